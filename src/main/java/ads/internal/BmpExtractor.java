/*
 * Container extractor for BMP images that passes every call to one ImageFileExtractor set up with
 * the BMP signature and the image/bmp MIME type. The wrapper keeps no state of its own, so sniff,
 * init, read and seek behave exactly as that delegate does.
 */
package ads.internal;

import java.io.IOException;

public final class BmpExtractor implements ContainerExtractor {
    /**
     * Created in the constructor, so each BmpExtractor has its own delegate that is not shared
     * with other instances.
     */
    public final ImageFileExtractor extractor;

    public BmpExtractor() {
        // 16973 is 0x424D, the "BM" file signature.
        this.extractor = new ImageFileExtractor(16973, 2, "image/bmp");
    }

    @Override
    public final boolean sniff(ContainerInput input) throws IOException {
        return this.extractor.sniff(input);
    }

    @Override
    public final void init(ContainerOutput output) {
        this.extractor.init(output);
    }

    @Override
    public final int read(ContainerInput input, SeekPosition seekPosition) throws IOException {
        return this.extractor.read(input, seekPosition);
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.extractor.seek(position, timeUs);
    }
}
