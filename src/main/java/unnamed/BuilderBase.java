package unnamed;

/**
 * Base of the builders handed out by DefaultBuilder.create().
 */
public class BuilderBase {
}
