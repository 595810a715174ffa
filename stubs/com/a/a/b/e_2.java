// Universal Image Loader's ImageLoaderConfiguration and its Builder under their shrunk names: hand on to the real library.
package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class e_2 {
    final ImageLoaderConfiguration configuration;

    e_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class a_2 {
        private final ImageLoaderConfiguration.Builder builder;

        public a_2(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        /** memoryCache */
        public a_2 a(MemoryCache cache) {
            builder.memoryCache(cache);
            return this;
        }

        /** defaultDisplayImageOptions */
        public a_2 a(c_2 options) {
            builder.defaultDisplayImageOptions(options.options);
            return this;
        }

        /** build */
        public e_2 a() {
            return new e_2(builder.build());
        }
    }
}
