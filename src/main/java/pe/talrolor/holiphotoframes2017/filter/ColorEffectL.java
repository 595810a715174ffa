/*
 * Saturation matrix at full strength: each row sums to 1.0, so greys stay as they are, while
 * colour draws together, for example (200,100,100) becomes (165,115,115).
 */
package pe.talrolor.holiphotoframes2017.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Soft: saturation halved.
 */
public class ColorEffectL extends GPUImageColorMatrixFilter {

    public ColorEffectL(Context context) {
        super(1.0f, new float[]{
                0.6495f, 0.2935f, 0.057f, 0.0f,
                0.1495f, 0.7935f, 0.057f, 0.0f,
                0.1495f, 0.2935f, 0.557f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
