/*
 * Drives the editor through its main paths under Robolectric: choosing a frame in the picker,
 * dragging and pinching the photo, saving the framed picture and previewing it, a save that fails,
 * and both ways back home. Each test opens the editor on a plain blue 200 x 200 photo with
 * openEditor. It then judges the result by what the views show, by the intents the editor starts
 * and by the media store rows a save writes.
 */
package pe.talrolor.holiphotoframes2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class EditorTest extends AppTestBase {

    /**
     * Bitmap behind an ImageView; the cast requires the view to hold a BitmapDrawable and throws
     * otherwise.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void chosenFrameLiesOverThePhoto() throws Exception {
        HoliFramesEditorActivity editor = openEditor(Color.BLUE);
        editor.findViewById(R.id.hairstyle).performClick();
        // The frame button is expected to start the picker for a result, and this same request
        // intent is later passed to receiveResult to route the answer back.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(HoliFramesActivity.class.getName(), pick.getComponent().getClassName());

        HoliFramesActivity frames = Robolectric.buildActivity(HoliFramesActivity.class, pick).setup().get();
        RecyclerView grid = frames.findViewById(R.id.grid);
        // Two frame assets are expected, and position 1 must map to frame2.png.
        assertEquals(2, grid.getAdapter().getItemCount());
        tapItem(grid, 1);
        assertTrue(frames.isFinishing());
        Intent result = shadowOf(frames).getResultIntent();
        assertEquals("assets://frames/frame2.png", result.getStringExtra("frms"));

        // Delivering the picker's result loads the frame into ivFrame. The checks expect it 320
        // wide, coloured at its corner and transparent in the middle, where the photo shows
        // through.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, result);
        Bitmap frame = shown(editor.findViewById(R.id.ivFrame));
        assertEquals(320, frame.getWidth());
        assertEquals(Color.rgb(32, 160, 96), frame.getPixel(5, 5));
        assertEquals(Color.TRANSPARENT, frame.getPixel(160, 160));
    }

    @Test
    public void dragMovesThePhotoAndPinchZoomsIt() throws Exception {
        HoliFramesEditorActivity editor = openEditor(Color.BLUE);
        ImageView photo = editor.findViewById(R.id.img);
        float[] before = new float[9];
        photo.getImageMatrix().getValues(before);

        // A one-finger drag by (30, 20) must shift the image matrix by exactly that amount and
        // leave its scale alone.
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, MotionEvent.ACTION_MOVE, 130, 120);
        touch(photo, MotionEvent.ACTION_UP, 130, 120);
        float[] moved = new float[9];
        photo.getImageMatrix().getValues(moved);
        assertEquals(before[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 20, moved[Matrix.MTRANS_Y], 0.01);
        assertEquals(before[Matrix.MSCALE_X], moved[Matrix.MSCALE_X], 0.01);

        // ACTION_POINTER_DOWN with index 1 shifted into the pointer-index bits says a second
        // finger went down, 50 px from the first. Moving it to 100 px away doubles the spacing, so
        // the scale must double.
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 100);
        touch(photo, MotionEvent.ACTION_MOVE, 100, 100, 200, 100);
        float[] zoomed = new float[9];
        photo.getImageMatrix().getValues(zoomed);
        assertEquals(before[Matrix.MSCALE_X] * 2, zoomed[Matrix.MSCALE_X], 0.01);
    }

    @Test
    public void saveWritesTheFramedPictureAndOpensThePreview() throws Exception {
        HoliFramesEditorActivity editor = openEditor(Color.BLUE);
        editor.findViewById(R.id.hairstyle).performClick();
        // Answers the frame request directly with frame1.png, without opening the picker screen.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("frms", "assets://frames/frame1.png"));
        pickSticker(editor, 0);
        // idle runs the save's posted work on the main looper before the preview intent is read.
        editor.findViewById(R.id.btnSave).performClick();
        idle();

        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(HoliFramesPreviewActivity.class.getName(), preview.getComponent().getClassName());
        String path = preview.getStringExtra("imagePath");
        assertTrue(path.startsWith(AppUtils.lastPath + "/"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved file has the size of flEditor2. Its pixels sample the frame at (5, 5), the
        // blue photo at (60, 60) and the sticker at (160, 160).
        assertEquals(editor.findViewById(R.id.flEditor2).getWidth(), saved.getWidth());
        assertEquals(editor.findViewById(R.id.flEditor2).getHeight(), saved.getHeight());
        assertEquals(Color.rgb(240, 160, 0), saved.getPixel(5, 5));
        assertEquals(Color.BLUE, saved.getPixel(60, 60));
        assertEquals(Color.rgb(224, 32, 32), saved.getPixel(160, 160));
        assertEquals(Color.BLUE, saved.getPixel(105, 105)); // the sticker's handles are hidden
        assertTrue(editor.isFinishing());

        Cursor row = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + " = ?", new String[]{path}, null);
        assertEquals(1, row.getCount());
        long now = System.currentTimeMillis() / 1000; // the media store counts seconds
        row.moveToFirst();
        // DATE_ADDED must be within 60 seconds of now, so the row carries a real timestamp and not
        // zero.
        assertEquals(now, row.getLong(row.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)), 60);
        row.close();
        // With a video MIME type, AppUtils.addToMediaStore must write a row into the video table,
        // again dated in seconds.
        AppUtils.addToMediaStore(editor, new File(path), "video/*");
        row = editor.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Video.Media.MIME_TYPE + " = ?", new String[]{"video/*"}, null);
        row.moveToFirst();
        assertEquals(now, row.getLong(row.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)), 60);
        row.close();

        // The preview screen built from the same intent must show the saved file at its full
        // width.
        ImageView shown = Robolectric.buildActivity(HoliFramesPreviewActivity.class, preview).setup().get()
                .findViewById(R.id.ivPreview);
        assertEquals(saved.getWidth(), shown(shown).getWidth());
    }

    @Test
    public void failedSaveSaysSoAndStaysInTheEditor() throws Exception {
        HoliFramesEditorActivity editor = openEditor(Color.BLUE);
        // Pointing lastPath at a folder that does not exist makes the write fail. The editor must
        // then toast, start nothing, stay open and add no media row.
        AppUtils.lastPath = new File(AppUtils.lastPath, "missing").getPath();
        editor.findViewById(R.id.btnSave).performClick();
        idle();

        assertEquals("Try Again to save Your Image!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        Cursor rows = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        assertEquals(0, rows.getCount());
        rows.close();
    }

    @Test
    public void backLeadsHomeAndSystemBackClearsTempFiles() throws Exception {
        HoliFramesEditorActivity editor = openEditor(Color.BLUE);
        editor.findViewById(R.id.btnBack).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // Plants a picture in lastPath/temp; system back must delete it as well as going home.
        File temp = new File(AppUtils.lastPath, "temp");
        temp.mkdirs();
        File tempPicture = photo("temp.png", Color.RED, 4, 4);
        // photo() always writes into the cache dir, so renameTo moves the file into the temp
        // folder.
        assertTrue(tempPicture.renameTo(new File(temp, "temp.png")));
        editor = openEditor(Color.BLUE);
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new File(temp, "temp.png").exists());
    }
}
