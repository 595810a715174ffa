/*
 * Colour matrix at full strength; red and blue each take 0.2 from another channel while green
 * drops to 0.85, so grey (100,100,100) becomes (140,85,130).
 */
package pe.talrolor.holiphotoframes2017.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Rose tint.
 */
public class ColorEffectN extends GPUImageColorMatrixFilter {

    public ColorEffectN(Context context) {
        super(1.0f, new float[]{
                1.0f, 0.2f, 0.2f, 0.0f,
                0.0f, 0.85f, 0.0f, 0.0f,
                0.2f, 0.1f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
