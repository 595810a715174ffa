// Stand-in for the onegravity colour-picker dialog, which no registry serves: a small dialog with a
// swatch and a slider for each channel (alpha too when asked for). OK hands the colour to the listener
// attached with SetColorPickerListenerEvent.setListener(id, listener); closing the dialog calls its
// onDialogClosing().
package com.onegravity.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog {
    private static int lastDialogId;

    private final Activity activity;
    private final boolean alpha;
    private int color;

    public ColorPickerDialog(Activity activity, int color, boolean alpha) {
        this.activity = activity;
        this.alpha = alpha;
        this.color = alpha ? color : color | Color.BLACK;
    }

    /** Shows the dialog and returns its id. */
    public int show() {
        final int dialogId = ++lastDialogId;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final View swatch = new View(activity);
        swatch.setBackgroundColor(color);
        layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 96);
        for (final int shift : alpha ? new int[]{24, 16, 8, 0} : new int[]{16, 8, 0}) {
            SeekBar channel = new SeekBar(activity);
            channel.setMax(255);
            channel.setProgress((color >>> shift) & 0xff);
            channel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    color = (color & ~(0xff << shift)) | (progress << shift);
                    swatch.setBackgroundColor(color);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(channel);
        }
        new AlertDialog.Builder(activity)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ColorPickerListener listener = SetColorPickerListenerEvent.listeners.get(dialogId);
                        if (listener != null) {
                            listener.onColorChanged(color);
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ColorPickerListener listener = SetColorPickerListenerEvent.listeners.remove(dialogId);
                        if (listener != null) {
                            listener.onDialogClosing();
                        }
                    }
                })
                .show();
        return dialogId;
    }
}
