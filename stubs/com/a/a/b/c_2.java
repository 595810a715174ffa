// Universal Image Loader's DisplayImageOptions and its Builder under their shrunk names: hand on to the real library.
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a_2 {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        /** showImageOnLoading */
        public a_2 a(int imageRes) {
            builder.showImageOnLoading(imageRes);
            return this;
        }

        /** showImageForEmptyUri */
        public a_2 b(int imageRes) {
            builder.showImageForEmptyUri(imageRes);
            return this;
        }

        /** showImageOnFail */
        public a_2 c(int imageRes) {
            builder.showImageOnFail(imageRes);
            return this;
        }

        /** resetViewBeforeLoading */
        public a_2 a() {
            return a(true);
        }

        /** cacheInMemory */
        public a_2 b() {
            return b(true);
        }

        /** resetViewBeforeLoading */
        public a_2 a(boolean reset) {
            builder.resetViewBeforeLoading(reset);
            return this;
        }

        /** cacheInMemory */
        public a_2 b(boolean cache) {
            builder.cacheInMemory(cache);
            return this;
        }

        /** cacheOnDisk */
        public a_2 c(boolean cache) {
            builder.cacheOnDisk(cache);
            return this;
        }

        /** bitmapConfig */
        public a_2 a(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        /** displayer */
        public a_2 a(BitmapDisplayer displayer) {
            builder.displayer(displayer);
            return this;
        }

        /** build */
        public c_2 c() {
            return new c_2(builder.build());
        }
    }
}
