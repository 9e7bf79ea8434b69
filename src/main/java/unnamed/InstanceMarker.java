package unnamed;

/**
 * Marks a holder of instances.
 */
public interface InstanceMarker {
}
