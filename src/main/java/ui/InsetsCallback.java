package ui;

/** Told the bottom system inset, in pixels, when it is applied to a window. */
public interface InsetsCallback {

    void onBottomInset(int bottomInset);
}
