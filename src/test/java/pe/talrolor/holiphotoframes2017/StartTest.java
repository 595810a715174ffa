/*
 * Builds the launcher activity as the system would, from the package's launch intent, after the
 * application class has set up the picture folder. collectTexts gathers the screen's visible,
 * non-empty texts, which are compared with the three expected strings. The decor view is then
 * drawn into a bitmap and written out.
 */
package pe.talrolor.holiphotoframes2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the app is made from its manifest and its launcher screen shows. Run alone (README) it
 * prints the screen's texts and writes its picture to target/start.png.
 */
public class StartTest extends AppTestBase {

    /**
     * Walks depth-first, parents before children, so texts come out in view-tree order. Children
     * of a hidden group are still visited, but isShown is false for them, so they are skipped.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void appStartsOnItsHomeScreen() throws Exception {
        // At start, the manifest's application class must have created the folder named by
        // lastPath.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ExApplication);
        assertTrue(new File(AppUtils.lastPath).isDirectory());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertEquals(HomeActivity.class, home.getClass());

        View screen = home.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts);
        assertEquals(List.of("Holi Photo Frames", "Choose a photo", "My creations"), texts);
        texts.forEach(System.out::println);

        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative, so the file lands under the working directory; if target/ does not
        // exist there, the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen picture: target/start.png");
    }
}
