// Stand-in for the onegravity colour picker's dialog registry (shrunk name): a listener is attached to
// an open dialog by the dialog's id, also again after its activity is made anew.
package com.onegravity.colorpicker;

import java.util.HashMap;
import java.util.Map;

public class i {
    static final Map<Integer, c> listeners = new HashMap<>();

    public static void a(int dialogId, c listener) {
        listeners.put(dialogId, listener);
    }
}
