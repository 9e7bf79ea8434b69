package unnamed;

/**
 * The extensions known while parsing messages (protobuf's ExtensionRegistryLite).
 */
public class ExtensionRegistry {
}
