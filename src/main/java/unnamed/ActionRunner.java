/*
 * Runs a three-step teardown on the service held by a LogServiceHolder. It resets the service,
 * clears its pending action and marks it inactive, in that order, through static helpers.
 */
package unnamed;

public final class ActionRunner extends PendingAction {
    public final LogServiceHolder holder;

    public ActionRunner(LogServiceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void execute() {
        AbstractLogEventService.reset(this.holder.service);
        AbstractLogEventService.setPending(this.holder.service, null);
        AbstractLogEventService.setActive(this.holder.service, false);
    }
}
