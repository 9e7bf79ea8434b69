/*
 * Runnable that, when run, applies its fixed boolean to the target that FlagDispatcher.getTarget
 * returns for its owner.
 */
package unnamed;

public final class FlagRunnable implements Runnable {
    public final boolean flag;

    public final FlagDispatcher owner;

    public FlagRunnable(FlagDispatcher owner, boolean flag) {
        this.flag = flag;
        this.owner = owner;
    }

    @Override
    public final void run() {
        FlagDispatcher.getTarget(owner).applyFlag(flag);
    }
}
