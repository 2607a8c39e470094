/*
 * Binary-search seeker for transport streams, set up with a TsTimestampSearcher and a 188-byte
 * packet size.
 */
package ads.internal;

public final class TsSeeker extends SearchSeeker {

  public TsSeeker(TimestampSource dataSource, long startPositionUs,
                           long durationUs) {
    super(
        new DefaultComponent(),
        new TsTimestampSearcher(dataSource),
        startPositionUs,
        startPositionUs + 1L,
        0L,
        durationUs,
        188L,
        1000);
  }

  /**
   * Reads four bytes big-endian: for example, 00 00 01 00 gives 256.
   */
  public static int readInt(byte[] buffer, int position) {
    return (buffer[position] & 0xFF) << 24
        | (buffer[position + 1] & 0xFF) << 16
        | (buffer[position + 2] & 0xFF) << 8
        | (buffer[position + 3] & 0xFF);
  }

}
