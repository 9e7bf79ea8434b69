package unnamed;

/**
 * A component made of several others.
 */
public interface CombinedComponent {
}
