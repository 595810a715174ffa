/*
 * Draws one sticker bitmap through a Matrix that holds all of its placement (move, scale and
 * turn), so drawing, corner lookup and hit tests all map through that same matrix. On ACTION_DOWN,
 * onTouchEvent picks a mode from where the finger lands; later ACTION_MOVE deltas are applied to
 * the matrix, with lastX and lastY carrying the previous point between events. The owner is told
 * through StickerListener, which is called without a null check, so it must be set before touches
 * arrive. A bitmap must be set before the view is touched, because every touch reads its size.
 */
package pe.talrolor.holiphotoframes2017.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker over the whole photo: its bitmap is drawn through a matrix and dragged with a finger.
 * In edit it shows a border and handles at the bitmap's corners: delete (top left), bring to front
 * (top right) and scale and turn (bottom right). A touch on a sticker not in edit selects it;
 * touches off the bitmap pass through to the views below.
 */
public class StickerView extends View {

    /**
     * Callbacks to the owner. onDelete carries no view, so the owner must know which sticker is
     * meant. onSelect comes only from a touch on a sticker that is not in edit. onBringToFront is
     * called before the view raises itself.
     */
    public interface StickerListener {
        void onDelete();

        void onSelect(StickerView view);

        void onBringToFront(StickerView view);
    }

    /**
     * Touch modes set on ACTION_DOWN: NONE ignores moves, DRAG moves the sticker, and SCALE scales
     * and turns it about the bitmap's centre.
     */
    private static final int NONE = 0, DRAG = 1, SCALE = 2;

    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handle radius in pixels; it is both the drawn size and the hit distance for the corner
     * handles.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    private boolean inEdit;
    private StickerListener listener;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        // 12dp turned into pixels; at density 2.0 this gives 24 px.
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The sticker is centred only on the first layout, when the old width is 0; later size
        // changes keep the matrix. For example, a 1080x1080 view and a 200x100 bitmap give a
        // translation of (440, 490).
        if (oldw == 0 && bitmap != null) {
            // the sticker starts in the middle
            matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
        }
    }

    /** The bitmap's corners on the view: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        // Corners in bitmap space, listed clockwise from the top left; mapPoints overwrites them
        // in place with view coordinates.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    private boolean nearCorner(float[] corners, int corner, float x, float y) {
        // Distance from the touch to the given corner (0 to 3), read from the flat x,y array.
        return Math.hypot(x - corners[2 * corner], y - corners[2 * corner + 1]) <= handleRadius;
    }

    private boolean onBitmap(float x, float y) {
        // Hit test in bitmap space: the touch is mapped back through the inverse matrix, so a
        // turned or scaled sticker is tested against its real outline rather than a bounding box.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (!inEdit) {
            return;
        }
        float[] corners = corners();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // Border: each step joins a corner to the next one, and % 8 closes the last side back to
        // the top left.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], paint);
        }
        paint.setStyle(Paint.Style.FILL);
        int[] handleColors = {Color.RED, Color.BLUE, Color.GREEN};
        // Only the first three corners get handles, coloured in the order delete, front, scale;
        // the bottom-left corner has none.
        for (int corner = 0; corner < handleColors.length; corner++) {
            paint.setColor(handleColors[corner]);
            canvas.drawCircle(corners[2 * corner], corners[2 * corner + 1], handleRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] corners = corners();
                // Handles are checked before the body, so a press on a handle that overlaps the
                // bitmap acts as the handle.
                mode = NONE;
                if (inEdit && nearCorner(corners, 0, x, y)) {
                    // The delete handle leaves mode at NONE, so later moves in this gesture do
                    // nothing here.
                    listener.onDelete();
                } else if (inEdit && nearCorner(corners, 1, x, y)) {
                    listener.onBringToFront(this);
                    // Moves this view to the top of its parent's order, so it draws over its
                    // siblings and gets touches before them.
                    bringToFront();
                } else if (inEdit && nearCorner(corners, 2, x, y)) {
                    mode = SCALE;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                    if (!inEdit) {
                        listener.onSelect(this);
                    }
                } else {
                    // Returning false on ACTION_DOWN gives up the gesture, so the touch goes to
                    // the views below and lastX and lastY stay as they were.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE) {
                    // The pivot is the bitmap's centre mapped into view coordinates, worked out
                    // again on each move because the matrix keeps changing.
                    float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    // Scale is the ratio of the finger's new distance from the centre to its old
                    // one: 150 px after 100 px gives 1.5.
                    float scale = (float) (Math.hypot(x - centre[0], y - centre[1])
                            / Math.hypot(lastX - centre[0], lastY - centre[1]));
                    // Angle is the change in the finger's direction around the centre, in degrees;
                    // going from straight right (0°) to straight down (90°) turns the sticker by
                    // 90.
                    float angle = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0])
                            - Math.atan2(lastY - centre[1], lastX - centre[0]));
                    // Both are applied after the current matrix about the same pivot, so the
                    // centre stays still while the handle follows the finger.
                    matrix.postScale(scale, scale, centre[0], centre[1]);
                    matrix.postRotate(angle, centre[0], centre[1]);
                }
                invalidate();
                break;
        }
        // Stored on every handled event, ACTION_DOWN included, so the first move's delta is
        // measured from the press.
        lastX = x;
        lastY = y;
        return true;
    }
}
