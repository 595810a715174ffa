/*
 * Checks sticker behaviour in the editor by sending touches to the content root or to the sticker
 * view itself. The private inEdit flag and matrix are read through reflection. Only the sticker
 * last picked or touched is expected to be in edit, and taps on its corners act as handles.
 */
package pe.talrolor.holiphotoframes2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import pe.talrolor.holiphotoframes2017.sticker.view.StickerView;

/**
 * Stickers are 96 x 96 and start in the middle of the 320 x 320 photo: corners at 112 and 208.
 */
public class StickerTest extends AppTestBase {

    private static boolean inEdit(StickerView sticker) {
        return ReflectionHelpers.getField(sticker, "inEdit");
    }

    @Test
    public void pickedStickerLiesOnThePhotoInEditAndDeleteTakesItOff() throws Exception {
        HoliFramesEditorActivity editor = openEditor(Color.BLUE);
        ViewGroup root = editor.findViewById(R.id.rl_content_root);
        StickerView sticker = pickSticker(editor, 0);
        assertEquals(1, root.getChildCount());
        assertTrue(inEdit(sticker));
        assertEquals(96, sticker.getBitmap().getWidth());

        // (112, 112) is the new sticker's top-left corner, where a tap must delete it.
        tap(root, 112, 112);
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void touchSelectsAnotherStickerAndItsHandleBringsItToTheFront() throws Exception {
        HoliFramesEditorActivity editor = openEditor(Color.BLUE);
        ViewGroup root = editor.findViewById(R.id.rl_content_root);
        StickerView first = pickSticker(editor, 0);
        StickerView second = pickSticker(editor, 1);
        assertFalse(inEdit(first));

        // A drag from the shared middle must move only the second, topmost sticker, 100 px down
        // and right, and keep it in edit.
        touch(root, MotionEvent.ACTION_DOWN, 160, 160);
        touch(root, MotionEvent.ACTION_MOVE, 260, 260);
        touch(root, MotionEvent.ACTION_UP, 260, 260);
        assertTrue(inEdit(second));

        // With the second sticker moved away, a tap at 160 reaches the first one.
        tap(root, 160, 160);
        assertTrue(inEdit(first));
        assertFalse(inEdit(second));

        // (208, 112) is the first sticker's top-right corner. Tapping it must make that sticker
        // the last child, drawn on top.
        tap(root, 208, 112);
        assertEquals(first, root.getChildAt(1));
        assertTrue(inEdit(first));

        // A tap on empty photo removes no sticker.
        tap(root, 20, 20);
        assertEquals(2, root.getChildCount());
    }

    @Test
    public void scaleHandleScalesAndTurnsTheSticker() throws Exception {
        HoliFramesEditorActivity editor = openEditor(Color.BLUE);
        StickerView sticker = pickSticker(editor, 0);
        // Dragging the bottom-right corner from 208 to 256 takes its distance from the middle from
        // 48√2 to 96√2, a scale of 2. The next move keeps that distance at 45 degrees further
        // round. That leaves the top-left corner straight above the middle, at 160 - 96√2.
        touch(sticker, MotionEvent.ACTION_DOWN, 208, 208);
        touch(sticker, MotionEvent.ACTION_MOVE, 256, 256); // twice as far from the middle
        // a quarter turn further round the middle, as far out: turned by 45 degrees
        touch(sticker, MotionEvent.ACTION_MOVE, 160, (float) (160 + 96 * Math.sqrt(2)));
        Matrix matrix = ReflectionHelpers.getField(sticker, "matrix");
        assertEquals(2, matrix.mapRadius(1), 0.05);
        float[] corner = {0, 0};
        matrix.mapPoints(corner);
        assertEquals(160, corner[0], 1);
        assertEquals(160 - 96 * Math.sqrt(2), corner[1], 1);
    }
}
