/*
 * Shows a saved picture at full screen width: onCreate passes the file path from the "imagePath"
 * extra to AppUtils.decodeSampledBitmap, with the screen width as both bounds, and shows the
 * result in the preview view.
 */
package pe.talrolor.holiphotoframes2017;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows a saved picture, named by the extra "imagePath".
 */
public class HoliFramesPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        int width = AppUtils.getScreenWidth(this);
        ((ImageView) findViewById(R.id.ivPreview)).setImageBitmap(
                AppUtils.decodeSampledBitmap(getIntent().getStringExtra("imagePath"), width, width));
    }
}
