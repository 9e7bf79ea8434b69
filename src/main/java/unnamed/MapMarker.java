package unnamed;

/**
 * Marks enum values of messages (protobuf's Internal.EnumLite); MutableLinkedMap can't hash them.
 */
public interface MapMarker {
}
