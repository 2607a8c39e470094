package app.model;

import java.io.Serializable;

/**
 * Has no fields, so every instance carries the same empty state.
 */
public final class Snapshot implements Serializable {
}
