// Stand-in for GPUImage's screen blend filter, on the CPU: each channel is
// 1 - (1 - second) x (1 - first), the second picture scaled to the first.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
    @Override
    void apply(int[] pixels, int width, int height) {
        int[] second = secondPixels(width, height);
        for (int p = 0; p < pixels.length; p++) {
            float[] in = rgba(pixels[p]);
            float[] over = rgba(second[p]);
            for (int k = 0; k < 4; k++) {
                in[k] = 1 - (1 - over[k]) * (1 - in[k]);
            }
            pixels[p] = argb(in);
        }
    }
}
