/*
 * Message with an int count and a byte-sequence payload. The static initializer creates one shared
 * default instance and registers it. dynamicMethod switches on method minus one, returning a
 * marker byte, message info, a new message, a new builder, the default instance, or null. The
 * static helpers write fields directly.
 */
package ads.internal;

public final class ReturnDataMessage extends ProtoMessage
    implements ProtoObject {

  private int count_;
  /**
   * The payload starts as EMPTY, so a fresh or default message returns the empty sequence, not
   * null.
   */
  private ByteSequence payload_ = ByteSequence.EMPTY;

  public ByteSequence getPayload() {
    return payload_;
  }

  public int getCount() {
    return count_;
  }

  public static ReturnDataMessageBuilder newBuilder() {
    return (ReturnDataMessageBuilder)
        DEFAULT_INSTANCE.createBuilder();
  }

  private static final ReturnDataMessage
      DEFAULT_INSTANCE;
  static {
    ReturnDataMessage defaultInstance =
        new ReturnDataMessage();
    DEFAULT_INSTANCE = defaultInstance;
    // Registration runs once, when the class loads, before parseFrom or newBuilder can use the
    // default instance.
    ProtoMessage.registerDefault(
        ReturnDataMessage.class, defaultInstance);
  }

  public static ReturnDataMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ReturnDataMessage parseFrom(
      ByteSequence data,
      ProtoRegistry extensionRegistry)
      throws ProtoParseException {
    return (ReturnDataMessage) ProtoMessage.parsePartial(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  @Override
  public final Object dynamicMethod(int method, Object arg) {
    // For example, method 3 maps to case 2 and returns RawMessageInfo, and method 2 hits default
    // and returns null.
    switch (method - 1) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 2:
        return new RawMessageInfo(
            DEFAULT_INSTANCE,
            "",
            new Object[] { "", "" });
      case 3:
        return new ReturnDataMessage();
      case 4:
        return new ReturnDataMessageBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public static void clearCount(ReturnDataMessage message) {
    message.count_ = 0;
  }

  public static void setPayload(ReturnDataMessage message, ByteSequence value) {
    message.payload_ = value;
  }
}
