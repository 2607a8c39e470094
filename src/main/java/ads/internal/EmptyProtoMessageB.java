package ads.internal;

/**
 * Builder seeded with the default {@link ProtoClientRecord}.
 */
public final class EmptyProtoMessageB extends ProtoMessageBuilder
    implements ProtoObject {
  public EmptyProtoMessageB() {
    super(ProtoClientRecord.getDefaultInstance());
  }

  public EmptyProtoMessageB(BuilderTag tag) {
    super(ProtoClientRecord.getDefaultInstance());
  }
}
