/*
 * An EditText that adds nothing; its two-argument constructor lets layouts inflate it from XML.
 */
package pe.talrolor.holiphotoframes2017.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text screen's input field.
 */
public class MobEditView extends EditText {

    public MobEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
