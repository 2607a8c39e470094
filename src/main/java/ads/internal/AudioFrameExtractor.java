/*
 * Detects and reads an AC-3 style audio stream by sync word and frame size. sniff peeks past any
 * leading ID3 tags and then needs four frames in a row that begin with 0x0B77, all found within
 * 8192 bytes of the tag end. init declares the track and a fixed seek map. Each read passes up to
 * 2786 bytes, through the shared scratch buffer, to the sample reader. The first read after
 * construction or seek starts a packet at time zero.
 */
package ads.internal;

import java.io.IOException;

public final class AudioFrameExtractor implements MediaExtractor {
  public final AudioSampleReader sampleReader;
  public final ParsableBuffer scratch;
  /**
   * seek clears this, so the next read starts a new packet.
   */
  public boolean seenFirstSample;

  public AudioFrameExtractor() {

    sampleReader = new AudioSampleReader(null);
    scratch = new ParsableBuffer(2786);
  }

  @Override
  public boolean sniff(StreamInput input) throws IOException {

    int start = 0;

    // This local 10-byte buffer hides the field, which is sized for reads and stays untouched
    // here.
    ParsableBuffer scratch = new ParsableBuffer(10);
    BufferedStreamInput bufferedInput = (BufferedStreamInput) input;

    // Skips leading tags whose header starts with "ID3" (4801587).
    while (true) {
      bufferedInput.tryPeekFully(scratch.data, 0, 10, false);
      scratch.setPosition(0);
      if (scratch.readUnsignedInt24() != 4801587) {

        break;
      }

      // After the 3-byte tag id, this skips version and flags so the sync-safe size is read from
      // byte 6.
      scratch.skip(3); 
      int framesize = scratch.readSyncSafeInt();
      // For example, a tag size of 1000 moves start on by 1010, which includes the 10-byte header.
      start += 10 + framesize;

      bufferedInput.advancePeekPosition(framesize, false);
    }

    // The peek is reset to zero and then advanced from there, so it lands exactly at the absolute
    // tag end.
    bufferedInput.peekOffset = 0;
    bufferedInput.advancePeekPosition(start, false);

    // Needs four frames in a row that start with the sync word 2935 (0x0B77).
    int headerPosition = start;
    int framesSinceStart = 0;
    while (true) {

      bufferedInput.tryPeekFully(scratch.data, 0, 6, false);
      scratch.setPosition(0);
      int x = scratch.readUnsignedShort();

      if (x != 2935) {

        // A miss clears the run of frames and retries one byte further on. At 8192 bytes past
        // start, sniff gives up.
        framesSinceStart = 0;

        bufferedInput.peekOffset = 0;
        headerPosition++;
        if (headerPosition - start >= 8192) {
          return false;
        }

        bufferedInput.advancePeekPosition(headerPosition, false);
      } else {
        framesSinceStart++;

        if (framesSinceStart >= 4) {
          return true;
        }

        byte audioSyncWord[] = scratch.data;
        int frameSize;
        if(audioSyncWord.length < 6) {
          frameSize = -1;
        } else {
          // The top five bits of byte 5 choose the layout: above 10, the size comes from an 11-bit
          // count in bytes 2 and 3.
          boolean isSbr = (audioSyncWord[5] & 0xF8) >> 3 > 10;
          if (isSbr) {
            // For example, byte 2 = 0x01 and byte 3 = 0x7F give (256 | 127) + 1 = 384, so
            // frameSize is 768.
            int halfFrameSize = ((audioSyncWord[2] & 0x07) << 8
                | audioSyncWord[3] & 0xFF) + 1;
            frameSize = halfFrameSize + halfFrameSize;
          } else {
            // Otherwise the top two bits of byte 4 and its low six bits are looked up in the
            // frame-size table.
            int sampleRateCode = (audioSyncWord[4] & 0xC0) >> 6;
            int frameSizeCode = audioSyncWord[4] & 0x3F;
            frameSize = Ac3Frames.getFrameSize(
                sampleRateCode, frameSizeCode);
          }
        }

        if (frameSize == -1) {
          return false;
        }

        // Six header bytes were already peeked, so only the rest of the frame is skipped.
        bufferedInput.advancePeekPosition(frameSize - 6, false);
      }
    }
  }

  @Override
  public void init(TrackSink output) {
    TrackIdGenerator trackOutput = new TrackIdGenerator(
        Integer.MIN_VALUE, 0, 1);
    sampleReader.createTracks(output, trackOutput);
    output.endTracks();
    output.setSeekMap(new FixedSeekMap(-9223372036854775807L, 0L));
  }

  @Override
  public void seek(long position, long timeUs) {
    seenFirstSample = false;
    sampleReader.reset();
  }

  @Override
  public int read(StreamInput input, SeekTarget seekPosition) throws IOException {

    // A short read is allowed; the limit keeps the reader to the bytes actually read. A result of
    // -1 ends the stream.
    int bytesRead = input.read(scratch.data, 0, 2786);
    if (bytesRead == -1) {
      return -1;
    }

    scratch.setPosition(0);
    scratch.setLimit(bytesRead);

    if (!seenFirstSample) {
      sampleReader.packetStarted(0L, 4);
      seenFirstSample = true;
    }

    sampleReader.consume(scratch);
    return 0;
  }

}
