/*
 * A mutable holder whose settings field stays null until assigned.
 */
package unnamed;

/**
 * What an ad request says about itself.
 */
public class AdRequestInfo {
    public RequestSettings settings;
}
