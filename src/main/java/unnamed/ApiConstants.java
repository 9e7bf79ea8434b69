package unnamed;

/**
 * A constant of a Play services API, read by ApiClientBuilder; its value is not known from its callers.
 */
public final class ApiConstants {
    public static int CODE;

    private ApiConstants() {
    }
}
