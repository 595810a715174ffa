/*
 * Colour matrix at full strength that mixes channels; the red row sums to 1.5, green's to 1.2 and
 * blue's to 1.0, so grey (100,100,100) becomes (150,120,100).
 */
package pe.talrolor.holiphotoframes2017.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Vintage: faded, warm colours.
 */
public class ColorEffectJ extends GPUImageColorMatrixFilter {

    public ColorEffectJ(Context context) {
        super(1.0f, new float[]{
                0.9f, 0.5f, 0.1f, 0.0f,
                0.3f, 0.8f, 0.1f, 0.0f,
                0.2f, 0.3f, 0.5f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
