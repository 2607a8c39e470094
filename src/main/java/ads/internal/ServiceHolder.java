package ads.internal;

/**
 * Builder seeded with the ServiceMessage default instance; the AppConfig argument is not used.
 */
public final class ServiceHolder extends MessageBuilder implements ReadableMessage {
    public ServiceHolder() {
        super(ServiceMessage.getDefaultInstance());
    }

    public ServiceHolder(AppConfig appConfig) {
        super(ServiceMessage.getDefaultInstance());
    }
}
