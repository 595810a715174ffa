/*
 * Checks the editor's colour filters and overlays by reading one pixel of the shown photo,
 * starting from a plain (100, 150, 200) picture. Tapping an item in the effect row applies that
 * filter or overlay. The tests cover one filter's numbers and an overlay stacked on it and then
 * removed. They also check that two open editors keep separate state, and that the row still holds
 * thirteen distinct filters after the editor is stopped and restarted.
 */
package pe.talrolor.holiphotoframes2017;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class FilterTest extends AppTestBase {

    /**
     * (50, 50) lies inside the 200 x 200 photo that openEditor makes.
     */
    private static int shownPixel(HoliFramesEditorActivity editor) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.img)).getDrawable()).getBitmap().getPixel(50, 50);
    }

    /**
     * Each channel may differ by one, which absorbs rounding in the filtered output.
     */
    private static void assertColor(int red, int green, int blue, int color) {
        assertEquals(red, Color.red(color), 1);
        assertEquals(green, Color.green(color), 1);
        assertEquals(blue, Color.blue(color), 1);
    }

    @Test
    public void filterChangesTheColoursAsItsMatrixSays() throws Exception {
        HoliFramesEditorActivity editor = openEditor(Color.rgb(100, 150, 200));
        editor.findViewById(R.id.effect).performClick();
        // Position 0 of the effect row; with the factors below, (100, 150, 200) becomes (120, 150,
        // 160).
        tapItem(editor.findViewById(R.id.my_recycler_effect), 0);
        // ColorEffectA: red x 1.2, green kept, blue x 0.8
        assertColor(120, 150, 160, shownPixel(editor));
    }

    @Test
    public void overlayBlendsOverTheFilteredPhotoAndNoneTakesItOff() throws Exception {
        HoliFramesEditorActivity editor = openEditor(Color.rgb(100, 150, 200));
        editor.findViewById(R.id.effect).performClick();
        tapItem(editor.findViewById(R.id.my_recycler_effect), 0);
        // The bokeh button fills the same list with overlays, three items in all.
        editor.findViewById(R.id.bokeh).performClick();
        assertEquals(3, ((RecyclerView) editor.findViewById(R.id.my_recycler_effect)).getAdapter().getItemCount());

        // Applied to the filtered (120, 150, 160): 255 - 191 x 135 / 255 ≈ 154, 255 - 191 x 105 /
        // 255 ≈ 176, 255 - 191 x 95 / 255 ≈ 184.
        tapItem(editor.findViewById(R.id.my_recycler_effect), 1);
        // screen blend of overlay_pic1's grey 64: 255 - (255 - 64) x (255 - c) / 255
        assertColor(154, 176, 184, shownPixel(editor));

        // Overlay position 0 removes the overlay but keeps the filter, so the pixel returns to
        // (120, 150, 160).
        tapItem(editor.findViewById(R.id.my_recycler_effect), 0);
        assertColor(120, 150, 160, shownPixel(editor));
    }

    @Test
    public void rowsOfAnEarlierEditorActOnThatEditor() throws Exception {
        // Filter, overlay and sticker are all applied to the first editor. The second must still
        // show the original colour and have no children in its content root.
        HoliFramesEditorActivity first = openEditor(Color.rgb(100, 150, 200));
        HoliFramesEditorActivity second = openEditor(Color.rgb(100, 150, 200));
        first.findViewById(R.id.effect).performClick();
        tapItem(first.findViewById(R.id.my_recycler_effect), 0);
        assertColor(120, 150, 160, shownPixel(first));
        first.findViewById(R.id.bokeh).performClick();
        tapItem(first.findViewById(R.id.my_recycler_effect), 1);
        assertColor(154, 176, 184, shownPixel(first));
        pickSticker(first, 0);
        assertEquals(1, ((ViewGroup) first.findViewById(R.id.rl_content_root)).getChildCount());
        assertColor(100, 150, 200, shownPixel(second));
        assertEquals(0, ((ViewGroup) second.findViewById(R.id.rl_content_root)).getChildCount());
    }

    @Test
    public void rowHoldsThirteenDifferentFiltersAfterReturningToTheEditor() throws Exception {
        AppUtils.lastUri = Uri.fromFile(photo("photo.png", Color.rgb(100, 150, 200), 8, 8));
        ActivityController<HoliFramesEditorActivity> controller =
                Robolectric.buildActivity(HoliFramesEditorActivity.class).setup();
        // After a full stop and restart cycle, the row must still hold exactly 13 items.
        controller.pause().stop().restart().start().resume();
        HoliFramesEditorActivity editor = controller.get();
        editor.findViewById(R.id.effect).performClick();
        assertEquals(13, ((RecyclerView) editor.findViewById(R.id.my_recycler_effect)).getAdapter().getItemCount());

        Set<Integer> colors = new HashSet<>();
        // Every entry of editor.filters is applied to the photo. Thirteen distinct pixels at (0,
        // 0) means no two filters give the same colour on this input.
        GPUImage gpuImage = new GPUImage(editor);
        Bitmap photo = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.img)).getDrawable()).getBitmap();
        for (int i = 0; i < editor.filters.size(); i++) {
            gpuImage.setFilter(editor.filters.get(i));
            colors.add(gpuImage.getBitmapWithFilterApplied(photo).getPixel(0, 0));
        }
        assertEquals(13, colors.size());
    }
}
