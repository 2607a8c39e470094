/*
 * Supplies a Glide DataRewinder for ByteBuffer data. The Factory wraps each buffer it is given,
 * and every rewindAndGet sets that buffer's position back to zero and returns the same buffer
 * object, so repeated reads start from the first byte.
 */
package app.data;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final void cleanup() {

    }

    @Override
    public final Object rewindAndGet() throws IOException {
        // Rewind to the start before handing the buffer out.
        ((Buffer) buffer).position(0);
        return this.buffer;
    }

    public static final class Factory implements DataRewinder.Factory {
        @Override
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public final DataRewinder build(Object data) {
            // The cast is unchecked here, so data must be a ByteBuffer, as getDataClass declares.
            ByteBuffer buffer = (ByteBuffer) data;
            return new ByteBufferRewinder(buffer);
        }
    }
}
