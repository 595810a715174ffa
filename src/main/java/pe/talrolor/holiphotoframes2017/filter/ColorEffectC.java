/*
 * Colour matrix at full strength whose three colour rows are the same, so every channel becomes
 * 0.299R + 0.587G + 0.114B; pure red (255,0,0) turns to grey (76,76,76).
 */
package pe.talrolor.holiphotoframes2017.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Grey: each channel the picture's luminance.
 */
public class ColorEffectC extends GPUImageColorMatrixFilter {

    public ColorEffectC(Context context) {
        super(1.0f, new float[]{
                0.299f, 0.587f, 0.114f, 0.0f,
                0.299f, 0.587f, 0.114f, 0.0f,
                0.299f, 0.587f, 0.114f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
