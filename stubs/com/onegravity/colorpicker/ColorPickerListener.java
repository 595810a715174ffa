// Stand-in for the onegravity colour picker's listener.
package com.onegravity.colorpicker;

public interface ColorPickerListener {
    /** The colour chosen. */
    void onColorChanged(int color);

    /** The dialog closed. */
    void onDialogClosing();
}
