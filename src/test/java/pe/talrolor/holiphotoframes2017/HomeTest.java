/*
 * Exercises the home screen's two entries: choosing a photo with the system picker and opening it
 * in the editor, and listing saved pictures in My creations. Photos come from photo() and are
 * registered in the media store so their content URIs resolve. Each test follows the intents that
 * home starts and builds the next screen from them.
 */
package pe.talrolor.holiphotoframes2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class HomeTest extends AppTestBase {

    /**
     * Puts only the DATA column, which is enough to get a content URI that a picker result can
     * carry.
     */
    private static Uri addToMediaStore(Activity activity, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void chosenPhotoOpensInTheEditor() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnChoose).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A cancelled pick must start nothing.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.btnChoose).performClick();
        // Writes a 300 x 200 JPEG and sets its EXIF orientation tag to a quarter turn, so width
        // and height should swap when shown.
        File file = photo("photo.jpg", Color.GREEN, 300, 200);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Uri photo = addToMediaStore(home, file);
        // The picker's answer carries the media store URI as its data, and home must start the
        // editor in response.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(photo));
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(HoliFramesEditorActivity.class.getName(), edit.getComponent().getClassName());

        HoliFramesEditorActivity editor = Robolectric.buildActivity(HoliFramesEditorActivity.class, edit).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.img)).getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth()); // turned as its EXIF orientation says
        assertEquals(300, shown.getHeight());
        // Green must be within 2 of 255, since JPEG compression may shift the channel slightly.
        assertEquals(255, Color.green(shown.getPixel(10, 10)), 2);
    }

    @Test
    public void myCreationsListsTheSavedPicturesAndOpensTheTappedOne() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // first.png is registered at its cache path, then moved into lastPath as Img-1.jpg and
        // registered again. second.png is registered only at its new path. Only rows under
        // lastPath match the query, so the grid must show two items, not three.
        File first = photo("first.png", Color.RED, 40, 40);
        File second = photo("second.png", Color.BLUE, 60, 60);
        addToMediaStore(home, first);
        File saved = new File(AppUtils.lastPath, "Img-1.jpg");
        assertTrue(first.renameTo(saved));
        AppUtils.addToMediaStore(home, saved, "image/*");
        File savedToo = new File(AppUtils.lastPath, "Img-2.jpg");
        assertTrue(second.renameTo(savedToo));
        AppUtils.addToMediaStore(home, savedToo, "image/*");

        home.findViewById(R.id.btnCreations).performClick();
        HoliFramesCreation creations = Robolectric.buildActivity(HoliFramesCreation.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView grid = creations.findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getItemCount());

        // Thumbnails load asynchronously through the image loader. The test polls up to 250 times,
        // 20 ms apart (about 5 s), idling the main looper each time so the loaded drawable gets
        // set.
        ImageView thumb = grid.getChildAt(1).findViewById(R.id.ivPhotoThumb);
        for (int wait = 0; wait < 250 && !(thumb.getDrawable() instanceof BitmapDrawable); wait++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(thumb.getDrawable() instanceof BitmapDrawable);

        // Which picture sits at position 1 depends on the newest-first order, so the expected
        // width follows the path actually passed: 40 for Img-1, 60 for Img-2.
        tapItem(grid, 1);
        assertTrue(creations.isFinishing());
        Intent preview = shadowOf(creations).getNextStartedActivity();
        String path = preview.getStringExtra("imagePath");
        ImageView shown = Robolectric.buildActivity(HoliFramesPreviewActivity.class, preview).setup().get()
                .findViewById(R.id.ivPreview);
        assertEquals(path.equals(saved.getPath()) ? 40 : 60,
                ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void myCreationsIsEmptyWithNothingSaved() {
        // With nothing saved, the query finds no rows and the grid has zero items.
        HoliFramesCreation creations = Robolectric.buildActivity(HoliFramesCreation.class).setup().get();
        assertEquals(0, ((RecyclerView) creations.findViewById(R.id.grid)).getAdapter().getItemCount());
    }
}
