/*
 * Adapts a seekable Source to MediaDataSource for the media framework. It tracks its own read
 * position so that the source is sought only when a read is not sequential. The size is reported
 * as unknown, and close does nothing.
 */
package app.util;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamDataSource extends MediaDataSource {
    public final BaseChartView.Source source;
    public long position;

    public StreamDataSource(BaseChartView.Source source) {
        this.source = source;
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // A zero-length read returns 0 before any position check.
        if (size == 0) {
            return 0;
        }
        if (position < 0) {
            return -1;
        }
        try {
            if (this.position != position) {
                // Rejects reads at or past the end without seeking. For example, at position 100
                // with 50 bytes available, a read at 150 returns -1. After a failure the position
                // is -1, so this check is skipped and the read seeks.
                if (this.position >= 0 && position >= this.position + this.source.available()) {
                    return -1;
                }
                this.source.seek(position);
                this.position = position;
            }
            // Clamps the request to what remains so the read cannot ask past the end.
            if (size > this.source.available()) {
                size = source.available();
            }
            int count = source.read(buffer, offset, size);
            if (count >= 0) {
                this.position += count;
                return count;
            }
        } catch (IOException e) {
            // Treated like end of data below.
        }
        // A failed or negative read marks the position unknown, forcing a seek on the next read.
        this.position = -1;
        return -1;
    }

    @Override
    public final long getSize() throws IOException {
        // MediaDataSource treats -1 as an unknown size.
        return -1;
    }

    @Override
    public final void close() throws IOException {
    }
}
