/*
 * Wraps a StreamInput and forwards reads, skips and peeks to it. Position, peek position and
 * length are reported minus a fixed offset. A second form holds a string and an offset instead,
 * and isValid checks that form. The wrapped input is kept as Object, so each call casts it. skip,
 * skipFully, readFully and peekFully cast it to BufferedStreamInput.
 */
package ads.internal;

import java.io.IOException;

/**
 * Reports positions of a {@link StreamInput} relative to a given offset; can instead hold a
 * string with an offset.
 */
public final class OffsetExtractorInput implements StreamInput {

  public final Object input;
  public final long offset;

  public OffsetExtractorInput(StreamInput input, long offset) {
    this.input = input;
    // The wrapped input must already be at or past the offset, so the position reported at
    // construction is not negative.
    AppConfig.require(input.getPosition() >= offset);
    this.offset = offset;
  }

  public OffsetExtractorInput() {
    input = null;
    // An offset of -1 with no input marks the empty form; isValid returns false for it.
    offset = -1L;
  }

  public OffsetExtractorInput(String input, long offset) {
    this.input = input;
    this.offset = offset;
  }

  @Override
  public int read(byte[] target, int offset, int length) throws IOException {
    return ((StreamInput) input).read(target, offset, length);
  }

  @Override
  public boolean tryReadFully(byte[] target, int offset, int length,
      boolean allowEndOfInput) throws IOException {
    return ((StreamInput) input).tryReadFully(target, offset, length, allowEndOfInput);
  }

  @Override
  public void skipFully(int length) throws IOException {
    ((BufferedStreamInput) input).skipBytes(length);
  }

  @Override
  public void skip(int length) throws IOException {
    ((BufferedStreamInput) input).advancePeekPosition(length, false);
  }

  @Override
  public void readFully(byte[] target, int offset, int length) throws IOException {
    ((BufferedStreamInput) input).tryReadFully(target, offset, length, false);
  }

  @Override
  public int peek(byte[] target, int offset, int length) {
    throw null;
  }

  @Override
  public void peekFully(byte[] target, int offset, int length) throws IOException {
    ((BufferedStreamInput) input).tryPeekFully(target, offset, length, false);
  }

  @Override
  public boolean tryPeekFully(byte[] target, int offset, int length,
      boolean allowEndOfInput) throws IOException {
    return ((StreamInput) input).tryPeekFully(target, offset, length, allowEndOfInput);
  }

  @Override
  public long getPosition() {
    // For example, a wrapped position of 1500 with offset 1000 is reported as 500.
    return ((StreamInput) input).getPosition() - offset;
  }

  @Override
  public long getPeekPosition() {
    // The peek position uses the same offset, so reported peek and read positions stay the same
    // distance apart as the wrapped ones.
    return ((StreamInput) input).getPeekPosition() - offset;
  }

  @Override
  public long getLength() {
    return ((StreamInput) input).getLength() - offset;
  }

  @Override
  public int getBufferSize() {
    throw null;
  }

  @Override
  public void resetPeekPosition() {
    ((StreamInput) input).resetPeekPosition();
  }

  public boolean isValid() {
    // Covers the string form: true only when the string is non-null and the offset is zero or
    // more.
    return (String) input != null && offset >= 0L;
  }
}
