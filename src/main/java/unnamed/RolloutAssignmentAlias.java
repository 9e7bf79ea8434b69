package unnamed;

/**
 * The generated subclass of RolloutAssignment; it is encoded the same way.
 */
public abstract class RolloutAssignmentAlias extends RolloutAssignment {
}
