/*
 * toString returns the delegate's own toString and throws NullPointerException when getDelegate
 * returns null.
 */
package unnamed;

public abstract class ToStringDelegate {

    public abstract Object getDelegate();

    @Override
    public final String toString() {
        return getDelegate().toString();
    }
}
