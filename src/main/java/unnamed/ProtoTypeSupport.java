/*
 * Primitive adapter for KeyPrimitive. createReader wraps the group in a WrappedPrimitive with a
 * null second argument, and both class getters return KeyPrimitive. A shared Logger is exposed
 * through getLogger.
 */
package unnamed;

import java.util.logging.Logger;

public final class ProtoTypeSupport implements PrimitiveAdapter {
    @Override
    public final Object createReader(PrimitiveGroup group) {
        return new WrappedPrimitive(group, null);
    }

    @Override
    public final Class getMessageClass() {
        return KeyPrimitive.class;
    }

    @Override
    public final Class getBuilderClass() {
        return KeyPrimitive.class;
    }

    public static final Logger logger = Logger.getLogger(ProtoTypeSupport.class.getName());

    public static Logger getLogger() {
        return logger;
    }
}
