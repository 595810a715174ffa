/*
 * Colour matrix at full strength that raises green by 1.2 and lowers red and blue to 0.9; grey
 * (100,100,100) becomes (90,120,90).
 */
package pe.talrolor.holiphotoframes2017.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Green tint.
 */
public class ColorEffectM extends GPUImageColorMatrixFilter {

    public ColorEffectM(Context context) {
        super(1.0f, new float[]{
                0.9f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.2f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.9f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
