/*
 * Recognises a RIFF/WAVE stream by peeking two four-byte tags. init, seek and read all go to the
 * SampleExtractor.
 */
package ads.internal;

import java.io.IOException;

/**
 * Extract Wav byte stream.
 */
public final class WavExtractor implements MediaExtractor {

  public final SampleExtractor reader;
  public final ParsableBuffer scratch;

  public WavExtractor() {

    scratch = new ParsableBuffer(4);
    reader = new SampleExtractor(-1, -1, "");
  }

  @Override
  public boolean sniff(StreamInput input) throws IOException {

    // The buffer is reset before each peek so readUnsignedInt starts at byte 0 of the new data.
    scratch.reset(4);
    BufferedStreamInput bufferedInput = (BufferedStreamInput) input;
    bufferedInput.tryPeekFully(scratch.data, 0, 4, false);
    if (scratch.readUnsignedInt() != 0x52494646) { // RIFF
      return false;
    }

    // This skips the four bytes between the tags, so the second peek starts at byte 8.
    bufferedInput.advancePeekPosition(4, false);

    scratch.reset(4);
    bufferedInput.tryPeekFully(scratch.data, 0, 4, false);
    return scratch.readUnsignedInt() == 0x57415645; // WAVE
  }

  @Override
  public void init(TrackSink output) {
    reader.init(output);
  }

  @Override
  public void seek(long position, long timeUs) {
    reader.seek(position, timeUs);
  }

  @Override
  public int read(StreamInput input, SeekTarget seekPosition)
      throws IOException {

    return reader.read(input, seekPosition);
  }

}
