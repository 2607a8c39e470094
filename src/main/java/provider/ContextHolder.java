package provider;

/**
 * Builds the in-app update manager for the context it holds.
 */
public interface ContextHolder {
    Object createUpdateManager();
}
