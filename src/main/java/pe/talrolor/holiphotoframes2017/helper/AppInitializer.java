package pe.talrolor.holiphotoframes2017.helper;

import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

import pe.talrolor.holiphotoframes2017.AppUtils;

/**
 * App-wide set-up when the app starts: the folder the pictures are saved in, and the image loader
 * that the frame picker, My creations and the preview load pictures with.
 */
public class AppInitializer {

    /**
     * Must run before any screen reads AppUtils.lastPath or loads through ImageLoader.
     */
    public static void init(Context context) {
        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Holi Photo Frames");
        // The result is ignored. An existing folder is fine, and a failure only shows up later
        // when saving.
        folder.mkdirs();
        AppUtils.lastPath = folder.getAbsolutePath();

        // The memory cache lets grid thumbnails come back without being decoded again.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .build());
    }
}
