/*
 * Starts the app's two flows: one button opens the system picker for gallery images, the other
 * opens the creations screen. The URI of a picked photo is left in the static AppUtils.lastUri,
 * and then the editor is started. The editor intent itself carries no extras.
 */
package pe.talrolor.holiphotoframes2017;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The home screen: choose a photo to frame, or look at My creations.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Request code that ties the picker's result back to onActivityResult; results for any other
     * code are ignored there.
     */
    private static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        findViewById(R.id.btnChoose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
            }
        });

        findViewById(R.id.btnCreations).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, HoliFramesCreation.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick from this request is used; a cancelled pick or null data leaves
        // lastUri unchanged and opens nothing.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            // Set before startActivity, so the URI is in place by the time the editor is created.
            AppUtils.lastUri = data.getData();
            startActivity(new Intent(HomeActivity.this, HoliFramesEditorActivity.class));
        }
    }
}
