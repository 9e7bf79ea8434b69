package unnamed;

/**
 * The options of one Play services API.
 */
public class ClientOptions {
}
