package unnamed;

import android.os.IBinder;

import java.lang.reflect.Field;

/**
 * Gets the object out of a WrappedObject of this process (Play services' ObjectWrapper.unwrap).
 */
public final class Wrappers {
    private Wrappers() {
    }

    /**
     * The wrapper's binder holds the object in its only declared (non-synthetic), private field.
     * Throws IllegalArgumentException when there is not exactly one such field or it can't be read.
     */
    public static Object unwrap(WrappedObject wrapped) {
        IBinder binder = wrapped.asBinder();
        Field[] fields = binder.getClass().getDeclaredFields();
        Field field = null;
        int count = 0;
        for (Field candidate : fields) {
            if (!candidate.isSynthetic()) {
                count++;
                field = candidate;
            }
        }
        if (count != 1) {
            throw new IllegalArgumentException("Unexpected number of IObjectWrapper declared fields: " + fields.length);
        }
        if (field.isAccessible()) {
            throw new IllegalArgumentException("IObjectWrapper declared field not private!");
        }
        field.setAccessible(true);
        try {
            return field.get(binder);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException("Binder object is null.", e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Could not access the field in remoteBinder.", e);
        }
    }
}
