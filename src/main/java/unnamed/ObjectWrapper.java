package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * An object handed across a binder call wrapped in a binder (Play services' IObjectWrapper).
 */
public interface ObjectWrapper extends IInterface {

    /**
     * Turns a binder into an ObjectWrapper (IObjectWrapper.Stub).
     */
    final class Stub {
        private Stub() {
        }

        /**
         * Null for a null binder; an ObjectWrapper of this process as it is; any other binder in a proxy.
         */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (local instanceof ObjectWrapper) {
                return (ObjectWrapper) local;
            }
            return new Proxy(binder);
        }
    }

    final class Proxy extends BaseBinderProxy implements ObjectWrapper {
        public Proxy(IBinder remote) {
            super(remote, "com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
