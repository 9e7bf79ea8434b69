/*
 * Holds one SharedService built at class initialization; getInstance returns that same object
 * every time.
 */
package unnamed;

public abstract class ServiceHolder {

    public static final SharedService INSTANCE;

    public static SharedService getInstance() {
        return INSTANCE;
    }

    static {
        INSTANCE = new SharedService();
    }
}
