/*
 * Colour matrix at full strength that scales red, green and blue by 0.7 and keeps alpha;
 * (100,150,200) becomes (70,105,140), and black stays black.
 */
package pe.talrolor.holiphotoframes2017.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Darker.
 */
public class ColorEffectI extends GPUImageColorMatrixFilter {

    public ColorEffectI(Context context) {
        super(1.0f, new float[]{
                0.7f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.7f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.7f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
