/*
 * Queries the media store for images whose file path lies under AppUtils.lastPath, newest first by
 * DATE_ADDED, and hands the open cursor to a two-column grid adapter that draws and opens them.
 */
package pe.talrolor.holiphotoframes2017;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * My creations: the pictures saved in the app's folder, newest first, in a grid.
 */
public class HoliFramesCreation extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);

        // The LIKE pattern lastPath + "/%" matches any file inside that folder, subfolders
        // included. If no rows match, the grid simply has no items.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.DATA + " LIKE ?", new String[]{AppUtils.lastPath + "/%"},
                MediaStore.Images.Media.DATE_ADDED + " DESC");

        RecyclerView grid = findViewById(R.id.grid);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        grid.setAdapter(new GalleryAdapter(ImageLoader.getInstance(), this, cursor, getResources().getDisplayMetrics()));
    }
}
