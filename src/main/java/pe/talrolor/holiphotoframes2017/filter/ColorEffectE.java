/*
 * Colour matrix at full strength; each output mixes all three inputs, and the red row sums to
 * 1.351, so white (255,255,255) is clamped to (255,255,239).
 */
package pe.talrolor.holiphotoframes2017.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Sepia.
 */
public class ColorEffectE extends GPUImageColorMatrixFilter {

    public ColorEffectE(Context context) {
        super(1.0f, new float[]{
                0.393f, 0.769f, 0.189f, 0.0f,
                0.349f, 0.686f, 0.168f, 0.0f,
                0.272f, 0.534f, 0.131f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
