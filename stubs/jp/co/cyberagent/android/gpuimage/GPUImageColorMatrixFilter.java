// Stand-in for GPUImage's colour-matrix filter, on the CPU as its shader does it: output channel k is
// the sum over i of input channel i x matrix[4k + i] (r, g, b, a), mixed with the input by intensity.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorMatrixFilter extends GPUImageFilter {
    private final float intensity;
    private final float[] colorMatrix;

    public GPUImageColorMatrixFilter(float intensity, float[] colorMatrix) {
        this.intensity = intensity;
        this.colorMatrix = colorMatrix;
    }

    @Override
    void apply(int[] pixels, int width, int height) {
        for (int p = 0; p < pixels.length; p++) {
            float[] in = rgba(pixels[p]);
            float[] out = new float[4];
            for (int k = 0; k < 4; k++) {
                for (int i = 0; i < 4; i++) {
                    out[k] += in[i] * colorMatrix[4 * k + i];
                }
                out[k] = intensity * out[k] + (1 - intensity) * in[k];
            }
            pixels[p] = argb(out);
        }
    }
}
