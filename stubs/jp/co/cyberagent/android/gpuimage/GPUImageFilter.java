// Stand-in for GPUImage's base filter, on the CPU: it leaves the picture as it is.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Color;

public class GPUImageFilter {

    /** Filters the ARGB pixels of a picture of the given size in place. */
    void apply(int[] pixels, int width, int height) {
    }

    /** A colour's r, g, b and a, each from 0 to 1. */
    static float[] rgba(int color) {
        return new float[]{Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f,
                Color.alpha(color) / 255f};
    }

    /** The colour of r, g, b and a, each clamped to 0..1. */
    static int argb(float[] rgba) {
        int[] channels = new int[4];
        for (int k = 0; k < 4; k++) {
            channels[k] = Math.round(Math.max(0f, Math.min(1f, rgba[k])) * 255);
        }
        return Color.argb(channels[3], channels[0], channels[1], channels[2]);
    }
}
