package inject;

/**
 * Hands out one object on request; callers read it as the app's Context.
 */
public interface ContextProvider {
    Object get();
}
