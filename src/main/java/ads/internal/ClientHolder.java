/*
 * Builder for ClientMessage that starts from the message's default instance; both constructors
 * build the same starting state.
 */
package ads.internal;

public final class ClientHolder extends MessageBuilder implements ReadableMessage {
    public ClientHolder() {
        super(ClientMessage.getDefaultInstance());
    }

    // The argument is not used.
    public ClientHolder(MacEngine marker) {
        super(ClientMessage.getDefaultInstance());
    }
}
