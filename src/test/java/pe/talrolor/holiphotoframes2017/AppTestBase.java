package pe.talrolor.holiphotoframes2017;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.providers.media.MediaProvider;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import pe.talrolor.holiphotoframes2017.sticker.view.StickerView;

/**
 * What every test runs on: the host's media provider stand-in, background tasks run in line, and
 * the image loader reset after each test (it outlives the app).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

    private MediaProvider mediaProvider;

    @Before
    public void setUpHost() {
        // Registered under the "media" authority so MediaStore queries from the app and the tests
        // reach this provider.
        mediaProvider = Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Runs AsyncTasks in the calling thread, so a save's outcome is visible once idle()
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @After
    public void tearDownHost() {
        // ImageLoader is a process-wide singleton. Destroying it lets the next test's app start
        // initialise it again.
        mediaProvider.shutdown();
        ImageLoader.getInstance().destroy();
    }

    /**
     * Runs everything queued on the main looper, such as posted clicks and adapter updates.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A photo of one colour, written as a JPEG or PNG file as its name says. */
    static File photo(String name, int color, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The editor, opened on a photo as the home screen opens it. */
    static HoliFramesEditorActivity openEditor(int color) throws Exception {
        // The editor opens whatever AppUtils.lastUri points at, here a 200 x 200 photo of one
        // colour.
        AppUtils.lastUri = Uri.fromFile(photo("photo.png", color, 200, 200));
        return Robolectric.buildActivity(HoliFramesEditorActivity.class).setup().get();
    }

    /** Picks the sticker at the position in the editor's row; it is the top view on the photo. */
    static StickerView pickSticker(HoliFramesEditorActivity editor, int position) {
        editor.findViewById(R.id.sticker).performClick();
        tapItem(editor.findViewById(R.id.my_recycler_sticker), position);
        ViewGroup root = editor.findViewById(R.id.rl_content_root);
        // Each picked sticker is added last, so the newest one is the final child.
        return (StickerView) root.getChildAt(root.getChildCount() - 1);
    }

    /** Taps the list's item at the position, as the user does. */
    static void tapItem(RecyclerView list, int position) {
        // Lets the list lay out first. Otherwise no view holder is bound at the position and the
        // lookup returns null.
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.flGridRowCell).performClick();
        idle();
    }

    /** Sends a touch to the view, with a finger at each (x, y) given. */
    static void touch(View view, int action, float... xy) {
        // xy is read in (x, y) pairs, so an odd trailing value is ignored. Pointer ids run 0, 1,
        // ... in the order given.
        int fingers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0. x and y precision are 1, so coordinates are taken as given.
        MotionEvent event = MotionEvent.obtain(0, 0, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger's tap: down and up at (x, y). */
    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }
}
