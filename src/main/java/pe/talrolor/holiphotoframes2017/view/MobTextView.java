package pe.talrolor.holiphotoframes2017.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A {@link TextView} whose font is set from an asset path.
 */
public class MobTextView extends TextView {

    public MobTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFont(Context context, String fontPath) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
    }
}
