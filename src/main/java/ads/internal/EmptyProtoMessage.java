package ads.internal;

/**
 * Builder seeded with the default {@link ProtoRecord}.
 */
public final class EmptyProtoMessage extends ProtoMessageBuilder
    implements ProtoObject {
  public EmptyProtoMessage() {
    super(ProtoRecord.getDefaultInstance());
  }

  public EmptyProtoMessage(BuilderTag tag) {
    super(ProtoRecord.getDefaultInstance());
  }
}
