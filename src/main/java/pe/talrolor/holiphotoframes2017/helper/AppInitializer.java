package pe.talrolor.holiphotoframes2017.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import pe.talrolor.holiphotoframes2017.AppUtils;

/**
 * App-wide set-up when the app starts: the folder the pictures are saved in, and the image loader
 * that the frame picker, My creations and the preview load pictures with.
 */
public class AppInitializer {

    public static void init(Context context) {
        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Holi Photo Frames");
        folder.mkdirs();
        AppUtils.lastPath = folder.getAbsolutePath();

        com.a.a.b.c_2 options = new com.a.a.b.c_2.a_2()
                .b(true)
                .c();
        com.a.a.b.d_2.a().a(new com.a.a.b.e_2.a_2(context)
                .a(options)
                .a());
    }
}
