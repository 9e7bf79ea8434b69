package unnamed;

/**
 * The component an AppSubcomponent belongs to.
 */
public interface ParentComponent {
}
