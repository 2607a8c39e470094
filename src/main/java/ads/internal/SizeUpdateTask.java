/*
 * Runnable that passes a stored row and column to the owner's view callback when run. The callback
 * is read at run time, so if it is null by then, the task does nothing.
 */
package ads.internal;

public final class SizeUpdateTask implements Runnable {
    public final SizeReporter owner;
    public final int rowIndex;
    public final int columnIndex;

    public SizeUpdateTask(SizeReporter owner, int rowIndex, int columnIndex) {
        this.owner = owner;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }

    @Override
    public final void run() {
        ViewCallback callback = this.owner.callback;
        if (callback != null) {
            int row = this.rowIndex;
            int column = this.columnIndex;
            ((CallbackView) callback).updateSize(row, column);
        }
    }
}
