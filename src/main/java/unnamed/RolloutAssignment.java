/*
 * Abstract value read through getters: rollout, variant, parameter key and parameter value as
 * strings, plus an int template version.
 */
package unnamed;

/**
 * One remote-config rollout assignment, as encoded by ProtoEncoderConfig.
 */
public abstract class RolloutAssignment {
    public abstract String getRolloutId();

    public abstract String getVariantId();

    public abstract String getParameterKey();

    public abstract String getParameterValue();

    public abstract int getTemplateVersion();
}
