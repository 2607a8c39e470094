/*
 * Fixed snapshot of ad display settings. Callers set the public fields of the nested Builder,
 * whose defaults are given inline, and pass it to the constructor, which copies each field once.
 */
package app.ads;

import com.google.android.gms.ads.VideoOptions;

@Deprecated
public final class AdOptions {

    public static final class Builder {

        public boolean returnImageUrls = false;

        public int orientation = -1;

        public int placement = 0;

        public boolean multipleImages = false;

        public int aspectRatio = 1;

        public VideoOptions videoOptions;

        public boolean muteButton = false;


    }

    public final boolean returnImageUrls;
    public final int orientation;
    public final int placement;
    public final boolean multipleImages;
    public final int aspectRatio;
    public final VideoOptions videoOptions;
    public final boolean muteButton;

    /**
     * Later changes to the builder do not reach this object. videoOptions is copied as a
     * reference, though, so both share the same VideoOptions instance.
     */
    public AdOptions(Builder builder) {
        this.returnImageUrls = builder.returnImageUrls;
        this.orientation = builder.orientation;
        this.placement = builder.placement;
        this.multipleImages = builder.multipleImages;
        this.aspectRatio = builder.aspectRatio;
        this.videoOptions = builder.videoOptions;
        this.muteButton = builder.muteButton;
    }


}
