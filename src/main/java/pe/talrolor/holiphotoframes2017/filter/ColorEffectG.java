package pe.talrolor.holiphotoframes2017.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Channels turned: red from green, green from blue, blue from red.
 */
public class ColorEffectG extends GPUImageColorMatrixFilter {

    public ColorEffectG(Context context) {
        super(1.0f, new float[]{
                0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
