/*
 * A mutable holder whose only field, info, is null until assigned.
 */
package unnamed;

/**
 * An ad request.
 */
public class AdRequest {
    public AdRequestInfo info;
}
