/*
 * A plain mutable holder with public fields and no checks. Every field is null until a caller
 * assigns it.
 */
package unnamed;

/**
 * The fields of a support ticket; offerName and completedAt may be null.
 */
public class TicketData {
    public String name;
    public String email;
    public String message;
    public String clickId;
    public String offerId;
    public String subject;
    public String offerName;
    public String completedAt;
}
