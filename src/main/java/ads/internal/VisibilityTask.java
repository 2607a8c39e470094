/*
 * Runnable that passes a stored window visibility value to the owner's view callback. The callback
 * is read when the task runs, so if it is null by then, nothing happens.
 */
package ads.internal;

public final class VisibilityTask implements Runnable {
    public final VisibilityReporter owner;
    public final int visibility;

    public VisibilityTask(VisibilityReporter owner, int visibility) {
        this.owner = owner;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        VisibilityReporter reporter = this.owner;
        int visibility = this.visibility;
        ViewCallback callback = reporter.callback;
        if (callback != null) {
            ((CallbackView) callback).onWindowVisibilityChanged(visibility);
        }
    }
}
