/*
 * Offers a static factory that returns a new DefaultBuilder on each call.
 */
package unnamed;

public class DefaultBuilder extends BuilderBase {

    public static DefaultBuilder create() {
        return new DefaultBuilder();
    }
}
