/*
 * Wraps a non-null byte array as a Resource that hands back the same array, reports its length as
 * size and does nothing on recycle.
 */
package app.data;

import java.util.Objects;

import app.resource.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        Objects.requireNonNull(data, "Argument must not be null");
        this.data = data;
    }

    @Override
    public final void recycle() {

    }

    @Override
    public final int getSize() {
        // Size is the byte count, e.g. a 1024-element array reports 1024.
        return this.data.length;
    }

    @Override
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final Object get() {
        return this.data;
    }
}
