/*
 * Colour matrix at full strength, one row per output channel: red times 1.2, green kept, blue
 * times 0.8, so (200,100,100) becomes (240,100,80).
 */
package pe.talrolor.holiphotoframes2017.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Warm: more red, less blue.
 */
public class ColorEffectA extends GPUImageColorMatrixFilter {

    public ColorEffectA(Context context) {
        super(1.0f, new float[]{
                1.2f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.8f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
