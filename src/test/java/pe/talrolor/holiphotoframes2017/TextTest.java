/*
 * Covers the text screen on its own and the path of styled text from that screen onto the photo.
 * openTextScreen builds the screen; pickColor drives the colour picker dialog through its sliders.
 * The main test sets text, font, size, fill and shadow colours, checking the preview after each
 * step. It then hands the result to the editor and checks the placed text and its delete control.
 */
package pe.talrolor.holiphotoframes2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import pe.talrolor.holiphotoframes2017.text.StyledTextView;

public class TextTest extends AppTestBase {

    private static EditTextActivityNew openTextScreen(Intent intent) {
        ActivityController<EditTextActivityNew> controller =
                Robolectric.buildActivity(EditTextActivityNew.class, intent).setup();
        // Focus is delivered and the looper idled before the screen is used, so work done on
        // focus, or posted from it, has run.
        controller.windowFocusChanged(true);
        idle();
        return controller.get();
    }

    /** Opens the colour picker with the control, sets its sliders (a, r, g, b) and presses OK. */
    private static void pickColor(View control, int... argb) {
        control.performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The picker's view holds one child before the sliders, so slider i is child i + 1, in the
        // order alpha, red, green, blue.
        ViewGroup sliders = (ViewGroup) shadowOf(picker).getView();
        for (int i = 0; i < argb.length; i++) {
            ((SeekBar) sliders.getChildAt(i + 1)).setProgress(argb[i]);
        }
        // OK applies the chosen colour; idle lets posted updates reach the preview.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void okWithoutTextAsksForIt() {
        EditTextActivityNew screen = openTextScreen(null);
        // With the text field empty, OK must toast and keep the screen open.
        screen.findViewById(R.id.ok).performClick();
        assertEquals("Enter Text!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void textSizeStopsAt18And60() {
        EditTextActivityNew screen = openTextScreen(null);
        TextView preview = screen.findViewById(R.id.txtPreview);
        // Five taps down and thirty up go past both ends, so the size must stop at 18 and at 60.
        for (int i = 0; i < 5; i++) {
            screen.findViewById(R.id.lay_smalltxt).performClick();
        }
        assertEquals(18, preview.getTextSize(), 0.01);
        for (int i = 0; i < 30; i++) {
            screen.findViewById(R.id.lay_largetxt).performClick();
        }
        assertEquals(60, preview.getTextSize(), 0.01);
    }

    @Test
    public void styledTextGoesFromTheTextScreenOntoThePhoto() throws Exception {
        HoliFramesEditorActivity editor = openEditor(Color.BLUE);
        editor.findViewById(R.id.text).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        EditTextActivityNew screen = openTextScreen(request);
        TextView preview = screen.findViewById(R.id.txtPreview);

        ((EditText) screen.findViewById(R.id.txtText)).setText("Holi");
        assertEquals("Holi", preview.getText().toString());
        Spinner fonts = screen.findViewById(R.id.spinner_font);
        // Two fonts are offered, and index 1 must give fonts/fonts2.ttf in the result. One tap on
        // larger text leads to the size 24 checked below.
        assertEquals(2, fonts.getAdapter().getCount());
        fonts.setSelection(1);
        idle();
        screen.findViewById(R.id.lay_largetxt).performClick();

        // Alpha 255, red 200, green and blue 0: an opaque red fill.
        pickColor(screen.findViewById(R.id.fontcolor), 255, 200, 0, 0);
        assertEquals(Color.rgb(200, 0, 0), preview.getCurrentTextColor());

        screen.findViewById(R.id.shadowcolor).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Swatch c3 sets the shadow colour and slider progress 16 must give radius 2. The picker
        // then replaces the swatch colour with opaque (0, 0, 100).
        popup.findViewById(R.id.c3).performClick();
        assertEquals(Color.parseColor("#e72d2d"), preview.getShadowColor());
        ((SeekBar) popup.findViewById(R.id.seekBar_shadow)).setProgress(16);
        assertEquals(2, preview.getShadowRadius(), 0.01);
        pickColor(popup.findViewById(R.id.shadowPicker), 255, 0, 0, 100);
        assertEquals(Color.rgb(0, 0, 100), preview.getShadowColor());

        // The result bundle carries the text, the font path and the size under text, font and
        // txsize.
        screen.findViewById(R.id.ok).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        Bundle style = result.getExtras();
        assertEquals("Holi", style.getString("text"));
        assertEquals("fonts/fonts2.ttf", style.getString("font"));
        assertEquals(24, style.getInt("txsize"));

        // In the editor, the styled text must become the first child of the content root. It is a
        // group whose child 0 is the text and child 1 the delete control, and it keeps every style
        // set above.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, result);
        ViewGroup root = editor.findViewById(R.id.rl_content_root);
        StyledTextView styled = (StyledTextView) root.getChildAt(0);
        TextView text = (TextView) styled.getChildAt(0);
        assertEquals("Holi", text.getText().toString());
        assertEquals(24, text.getTextSize(), 0.01);
        assertEquals(Color.rgb(200, 0, 0), text.getCurrentTextColor());
        assertEquals(Color.rgb(0, 0, 100), text.getShadowColor());
        assertEquals(2, text.getShadowRadius(), 0.01);

        View delete = styled.getChildAt(1);
        // A drag by (30, 20) from (10, 10) must leave the group at x = 30 with the delete control
        // visible; touching the photo then hides that control.
        touch(styled, MotionEvent.ACTION_DOWN, 10, 10);
        touch(styled, MotionEvent.ACTION_MOVE, 40, 30);
        assertEquals(30, styled.getX(), 0.01);
        assertEquals(View.VISIBLE, delete.getVisibility());
        touch(editor.findViewById(R.id.img), MotionEvent.ACTION_DOWN, 100, 100);
        assertEquals(View.INVISIBLE, delete.getVisibility());
    }
}
