/*
 * Builder for ConfigMessage that starts from the message's default instance; both constructors
 * build the same starting state.
 */
package ads.internal;

public final class ConfigHolder extends MessageBuilder implements ReadableMessage {
    public ConfigHolder() {
        super(ConfigMessage.getDefaultInstance());
    }

    // The argument is not used.
    public ConfigHolder(SignatureEngine marker) {
        super(ConfigMessage.getDefaultInstance());
    }
}
