/*
 * Compresses a Bitmap resource to JPEG at quality 100 in memory and returns the bytes as a
 * BytesResource.
 */
package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import app.data.BytesResource;

import engine.Resource;

import load.Options;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

    /**
     * JPEG has no alpha channel, so transparency does not survive.
     */
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    public final int quality = 100;

    @Override // app.transcode.ResourceTranscoder
    public final Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        toTranscode.get().compress(this.format, this.quality, baos);
        toTranscode.b();
        return new BytesResource(baos.toByteArray());
    }
}
