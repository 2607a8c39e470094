package drag;

/**
 * Set on an adapter's itemTouchHelper to let a finished row drag store the new order. It has no
 * methods: only whether one is set is read.
 */
public interface DragListener {
}
