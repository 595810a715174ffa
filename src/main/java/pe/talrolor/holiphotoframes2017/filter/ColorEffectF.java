/*
 * Colour matrix at full strength with ones across the red–blue corners: output red takes input
 * blue and the reverse, and green is kept, so (255,0,100) becomes (100,0,255).
 */
package pe.talrolor.holiphotoframes2017.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Red and blue swapped.
 */
public class ColorEffectF extends GPUImageColorMatrixFilter {

    public ColorEffectF(Context context) {
        super(1.0f, new float[]{
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f,
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
