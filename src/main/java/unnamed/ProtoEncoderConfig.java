/*
 * Registers one shared encoder for RolloutAssignment and RolloutAssignmentAlias, so both types are
 * written the same way. The encoder writes five named fields in a fixed order: rolloutId,
 * variantId, parameterKey, parameterValue and templateVersion, the last one through addInt.
 */
package unnamed;

import java.io.IOException;

public final class ProtoEncoderConfig implements EncoderConfig {
    public static final EncoderConfig CONFIG = new ProtoEncoderConfig();

    /**
     * Stateless, so the single INSTANCE can serve both registered types.
     */
    public static final class RolloutAssignmentEncoder implements ObjectEncoder {
        public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
        public static final FieldDescriptor ROLLOUT_ID_KEY = FieldDescriptor.of("rolloutId");
        public static final FieldDescriptor VARIANT_ID_KEY = FieldDescriptor.of("variantId");
        public static final FieldDescriptor PARAMETER_KEY_KEY = FieldDescriptor.of("parameterKey");
        public static final FieldDescriptor PARAMETER_VALUE_KEY = FieldDescriptor.of("parameterValue");
        public static final FieldDescriptor TEMPLATE_VERSION_KEY = FieldDescriptor.of("templateVersion");

        public void encode(RolloutAssignment rolloutAssignment, ValueEncoderContext valueEncoderContext) throws IOException {
            valueEncoderContext.add(ROLLOUT_ID_KEY, rolloutAssignment.getRolloutId());
            valueEncoderContext.add(VARIANT_ID_KEY, rolloutAssignment.getVariantId());
            valueEncoderContext.add(PARAMETER_KEY_KEY, rolloutAssignment.getParameterKey());
            valueEncoderContext.add(PARAMETER_VALUE_KEY, rolloutAssignment.getParameterValue());
            valueEncoderContext.addInt(TEMPLATE_VERSION_KEY, rolloutAssignment.getTemplateVersion());
        }

        @Override
        public void encode(Object value, Object encoderContext) throws IOException {
            encode((RolloutAssignment) value, (ValueEncoderContext) encoderContext);
        }
    }

    @Override
    public void configure(ObjectEncoderBuilder builder) {
        // Both registrations point at the same INSTANCE, so a change to the field list affects
        // both types.
        builder.registerEncoder(RolloutAssignment.class, RolloutAssignmentEncoder.INSTANCE);
        builder.registerEncoder(RolloutAssignmentAlias.class, RolloutAssignmentEncoder.INSTANCE);
    }
}
