/*
 * Message info made from a default message, an info string and an object table. The constructor
 * decodes a flags word from the string's leading characters. That word answers the wire-format and
 * syntax queries.
 */
package ads.internal;

public final class RawMessageInfo implements MessageInfo {
  public final ProtoValue info;
  public final String infoString;

  public final int flags;
  public final Object[] objects;

  public RawMessageInfo(ProtoValue info, String infoString, Object[] objects) {
    this.info = info;
    this.infoString = infoString;
    this.objects = objects;

    // The flags are packed 13 bits per character while characters are at or above 0xD800.
    int position = 0;
    int next = infoString.charAt(position++);
    if (next < 0xD800) {
      this.flags = next;
      return;
    }
    int result = next & 0x1FFF;
    int shift = 13;
    // For example, chars 0xD801 then 0x0005 give result 1 and then stop, so flags = 1 | (5 << 13)
    // = 40961.
    while ((next = infoString.charAt(position++)) >= 0xD800) {
      result |= (next & 0x1FFF) << shift;
      shift += 13;
    }
    this.flags = result | (next << shift);
  }

  @Override
  public ProtoValue getMessageInfo() {
    return info;
  }

  @Override
  public boolean isMessageSetWireFormat() {
    return (flags & 0x2) == 0x2;
  }

  @Override
  public int getSyntax() {
    // Bit 0 gives 1, then bit 2 gives 3; if neither is set, the result is 2.
    return (flags & 0x1) != 0 ? 1 : (flags & 0x4) == 0x4 ? 3 : 2;
  }
}
