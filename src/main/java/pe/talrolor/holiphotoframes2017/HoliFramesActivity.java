package pe.talrolor.holiphotoframes2017;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

/**
 * The frame picker: the frames in assets/frames in a grid; the chosen one goes back to the editor.
 */
public class HoliFramesActivity extends AppCompatActivity {

    String[] paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);

        String[] files;
        try {
            files = getAssets().list("frames");
        } catch (IOException e) {
            // An unreadable asset folder gives an empty grid instead of an exception.
            files = new String[0];
        }
        paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = "assets://frames/" + files[i];
        }

        RecyclerView grid = findViewById(R.id.grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new FrameGridAdapter(this, paths, ImageLoader.getInstance(), getResources().getDisplayMetrics()));
    }

    public void selectFrame(int position) {
        Intent data = new Intent();
        data.putExtra("frms", paths[position]);
        setResult(RESULT_OK, data);
        finish();
    }
}
