/* Stand-in for the private gift library (com.haiwaizj.libgift.svga, not served): plays an SVGA movie from the app's assets in an SVGAImageView. */
package com.haiwaizj.libgift.svga;

import android.content.Context;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class SvgaAssetsRequest {
    private final Context context;
    private final String assetName;
    private int loops = 1;

    public SvgaAssetsRequest(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    public int getLoops() {
        return loops;
    }

    /** Rounds to play; 0 plays forever. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void into(SVGAImageView view) {
        new SVGAParser(context).decodeFromAssets(assetName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                view.setLoops(loops);
                view.setImageDrawable(new SVGADrawable(videoItem));
                view.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }
}
