/*
 * Wraps a text view and a red "X" label in a FrameLayout that is dragged by changing its own x and
 * y. Text and style setters pass through to the inner text view, and each of the two shadow
 * setters keeps the other part of the shadow layer. Touching the frame shows the X, and a click on
 * the X removes the whole frame from its parent.
 */
package pe.talrolor.holiphotoframes2017.text;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import pe.talrolor.holiphotoframes2017.AppUtils;
import pe.talrolor.holiphotoframes2017.view.MobTextView;

/**
 * Styled text on the photo, moved with a finger. Its delete control shows when it is touched.
 */
public class StyledTextView extends FrameLayout {

    private final MobTextView textView;
    private final TextView deleteView;
    private float lastX, lastY;

    public StyledTextView(Context context) {
        super(context);
        int padding = AppUtils.dpToPx(12);
        textView = new MobTextView(context, null);
        textView.setPadding(padding, padding, padding, padding);
        addView(textView);

        deleteView = new TextView(context);
        deleteView.setText("X");
        deleteView.setTextColor(Color.WHITE);
        deleteView.setBackgroundColor(Color.RED);
        // Removes the whole frame from its parent, not just the text; the parent must be a
        // ViewGroup.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StyledTextView.this);
            }
        });
        // Pinned to the top end corner, and drawn over the text because it is added last.
        addView(deleteView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setFontType(String fontPath) {
        textView.setFont(getContext(), fontPath);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    public void setTextShadowColor(int color) {
        // Keeps the current radius and a fixed (-1, 1) offset and changes only the colour; with a
        // radius of 0, no shadow shows.
        textView.setShadowLayer(textView.getShadowRadius(), -1, 1, color);
    }

    public void setTextShadowRadius(float radius) {
        // Keeps the current colour and the same fixed offset, so the two shadow setters can be
        // called in either order.
        textView.setShadowLayer(radius, -1, 1, textView.getShadowColor());
    }

    public void setControlsVisibility(boolean visible) {
        // INVISIBLE rather than GONE, so the frame keeps its size when the X is hidden.
        deleteView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setControlsVisibility(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the event's getX and getY are relative
                // to this view, which moves under the finger.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                break;
        }
        // Stored after every event, so ACTION_DOWN sets the starting point for the first move.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
