/*
 * Colour matrix at full strength that scales red, green and blue by 1.3 and keeps alpha;
 * (100,150,220) becomes (130,195,255), with blue's 286 clamped to 255.
 */
package pe.talrolor.holiphotoframes2017.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Brighter.
 */
public class ColorEffectH extends GPUImageColorMatrixFilter {

    public ColorEffectH(Context context) {
        super(1.0f, new float[]{
                1.3f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.3f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.3f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
