package app.callback;

/**
 * Listener for index-based selection events.
 */
public abstract class IndexListener {

    /**
     * Both callbacks are empty by default; subclasses override only the events they need.
     */
    public void onItemSelected(int index) {}

    public void onItemChanged(int index) {}
}
