/*
 * Colour matrix at full strength, one row per output channel: red times 0.8, green kept, blue
 * times 1.2, so (100,100,200) becomes (80,100,240).
 */
package pe.talrolor.holiphotoframes2017.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Cool: less red, more blue.
 */
public class ColorEffectB extends GPUImageColorMatrixFilter {

    public ColorEffectB(Context context) {
        super(1.0f, new float[]{
                0.8f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.2f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
