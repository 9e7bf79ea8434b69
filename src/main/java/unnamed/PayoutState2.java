/*
 * A single callback with no arguments; the implementer decides what help to show.
 */
package unnamed;

/**
 * The screen behind the help header of the payout lists (rewards and status): it is told when
 * the user asks for help.
 */
public interface PayoutState2 {
    void onHelpClicked();
}
