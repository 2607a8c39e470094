// Stand-in for com.sprylab.android.widget.TextureVideoView of the texturevideoview library, which no
// served repository holds. The app lays it out (activity_weather_main) and drives it as the
// TextureView it is: its own MediaPlayer draws into the view's SurfaceTexture through the app's
// SurfaceTextureListener. So it is a plain TextureView, inflated from XML.
package com.sprylab.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class TextureVideoView extends TextureView {

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
