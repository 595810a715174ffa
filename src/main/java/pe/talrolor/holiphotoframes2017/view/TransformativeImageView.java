/*
 * Keeps its own copy of the image matrix, taken on the first touch from the layout the scale type
 * made, and then switches to MATRIX so later changes stay. A move with one finger shifts the
 * picture. A move with two fingers scales the picture about the midpoint of the first two
 * pointers, by the change in their spacing since the last event.
 */
package pe.talrolor.holiphotoframes2017.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An {@link ImageView} whose picture is moved with one finger and zoomed with two, through its image
 * matrix. The picture starts as the scale type lays it out.
 */
public class TransformativeImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private float lastX, lastY, lastSpacing;

    public TransformativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int remaining = 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Copied before the switch, because the current image matrix still holds the scale
                // type's layout; the check means this runs only once.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Sets the spacing baseline when a second finger lands, so the first move with two
                // fingers scales from there.
                lastSpacing = spacing(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger that stays goes on moving the picture
                remaining = event.getActionIndex() == 0 ? 1 : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float spacing = spacing(event);
                    // For example, spacing that grows from 200 to 300 px gives a scale of 1.5 for
                    // this step.
                    float scale = spacing / lastSpacing;
                    matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2,
                            (event.getY(0) + event.getY(1)) / 2);
                    lastSpacing = spacing;
                } else {
                    // With one pointer, the delta from the last stored point shifts the picture;
                    // lastX and lastY are kept across pointer changes so the picture does not
                    // jump.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                setImageMatrix(matrix);
                break;
        }
        // Stores the position of the pointer that carries on: index 0 normally, or index 1 when
        // pointer 0 lifts.
        lastX = event.getX(remaining);
        lastY = event.getY(remaining);
        return true;
    }
}
