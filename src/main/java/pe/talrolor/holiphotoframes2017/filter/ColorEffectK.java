/*
 * Saturation matrix at full strength: each row sums to 1.0, so greys stay as they are, while
 * colour spreads out, for example (200,100,100) becomes (235,85,85).
 */
package pe.talrolor.holiphotoframes2017.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Vivid: saturation one and a half times.
 */
public class ColorEffectK extends GPUImageColorMatrixFilter {

    public ColorEffectK(Context context) {
        super(1.0f, new float[]{
                1.3505f, -0.2935f, -0.057f, 0.0f,
                -0.1495f, 1.2065f, -0.057f, 0.0f,
                -0.1495f, -0.2935f, 1.443f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
