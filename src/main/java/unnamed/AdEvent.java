package unnamed;

/**
 * An event of a shown ad, handed to the ads SDK's event reporter.
 */
public interface AdEvent {
}
