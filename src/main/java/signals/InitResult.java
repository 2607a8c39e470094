package signals;

/**
 * What a successful set-up of the signal web view hands back.
 */
public final class InitResult {
}
