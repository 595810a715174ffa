// Stand-in for the onegravity colour picker's dialog registry: a listener is attached to
// an open dialog by the dialog's id, also again after its activity is made anew.
package com.onegravity.colorpicker;

import java.util.HashMap;
import java.util.Map;

public class SetColorPickerListenerEvent {
    static final Map<Integer, ColorPickerListener> listeners = new HashMap<>();

    public static void setListener(int dialogId, ColorPickerListener listener) {
        listeners.put(dialogId, listener);
    }
}
