package unnamed;

public final class ActionRunner extends PendingAction {
    public final ServiceHolder holder;

    public ActionRunner(ServiceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void execute() {
        AbstractLogEventService.reset(this.holder.service);
        AbstractLogEventService.setPending(this.holder.service, null);
        AbstractLogEventService.setActive(this.holder.service, false);
    }
}
