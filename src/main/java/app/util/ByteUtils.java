/*
 * Static byte and file helpers: hex encoding, widening int arrays to long, and testing one byte
 * array as a prefix of another. It also holds thin wrappers over MediaMetadataRetriever and the
 * android.system.Os descriptor calls, which pass ErrnoException on to the caller.
 */
package app.util;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public final class ByteUtils {

    /**
     * Writes two lowercase digits per byte, with negative bytes shown as unsigned. For example,
     * {0x0A, -1} gives "0aff", and an empty array gives "".
     */
    public static String toHexString(byte[] bytes) {
        final StringBuilder builder = new StringBuilder(bytes.length * 2);

        for (int i = 0; i < bytes.length; ++i)
            builder.append(String.format("%02x", bytes[i]));

        return builder.toString();
    }

    /**
     * An int[] is copied with widening. A long[] is returned as the same instance, so writes to
     * the result reach the caller's array. Any other type, or null, yields null.
     */
    public static long[] toLongArray(Object array) {
        if (array instanceof int[]) {
            final int[] intArray = (int[]) array;
            final long[] longArray = new long[intArray.length];
            for (int i = 0; i < intArray.length; ++i) {
                longArray[i] = intArray[i];
            }
            return longArray;
        } else if (array instanceof long[]) {
            return (long[]) array;
        } else {
            return null;
        }
    }

    /**
     * True when b is a prefix of a. A null b gives false, and an empty b gives true.
     */
    public static boolean startsWith(byte[] a, byte[] b) {
        if (b == null) {
            return false;
        }
        if (a.length < b.length) {
            return false;
        }
        for (int i = 0; i < b.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    public static final class MediaRetrieverHelper {

        public static void attachDataSource(MediaMetadataRetriever mediaMetadataRetriever, MediaDataSource mediaDataSource) {
            mediaMetadataRetriever.setDataSource(mediaDataSource);
        }
    }

    public static final class FileDescriptorOps {

        public static void close(FileDescriptor fileDescriptor) throws ErrnoException {
            Os.close(fileDescriptor);
        }

        public static FileDescriptor dup(FileDescriptor fileDescriptor) throws ErrnoException {
            return Os.dup(fileDescriptor);
        }

        /**
         * The whence value goes straight to lseek, and the resulting offset is returned.
         */
        public static long seek(FileDescriptor fileDescriptor, long offset, int whence) throws ErrnoException {
            return Os.lseek(fileDescriptor, offset, whence);
        }
    }
}
