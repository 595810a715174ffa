// Stand-in for the onegravity colour picker's listener (shrunk name).
package com.onegravity.colorpicker;

public interface c {
    /** The colour chosen. */
    void a(int color);

    /** The dialog closed. */
    void p_();
}
