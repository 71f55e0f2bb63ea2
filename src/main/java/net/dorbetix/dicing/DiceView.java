/*
 * Draws one die as three stacked rounded squares with a pattern of round pips on top, all sized
 * from the view's smaller side. onSizeChanged does all the geometry work: it jitters the corner
 * offsets, builds the outer, stroke and fill paths, and places the pips for every face. onDraw
 * only paints those cached paths and circles, and only once sized is set. setPoints and setColor
 * change state and invalidate the view, and the save and restore hooks carry colour and pip count
 * through SavedState. setPoints also counts, in inRow, how many times in a row the same value was
 * set, so callers can weigh repeats.
 */
package net.dorbetix.dicing;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.core.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Dice view
 */
public class DiceView extends View {

    /**
     * Parcelable state holding the fill colour and pip count; the Parcel constructor must read the
     * two ints in the same order writeToParcel writes them, after the superclass data.
     */
    public static class SavedState extends View.BaseSavedState {

        public static final Creator<SavedState> CREATOR = new SavedStateCreator();

        public int color;
        public int pips;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source) {
            super(source);

            color = source.readInt();
            pips = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            dest.writeInt(color);
            dest.writeInt(pips);
        }
    }

    /**
     * Current pip count, 0 until the constructor's first setPoints and 1 to 6 afterwards; onDraw
     * uses it both as the row index (points - 1) into pipPoints and as the number of circles
     * drawn.
     */
    private int points;
    /**
     * How many consecutive setPoints calls gave the same value, counting the current one; reset to
     * 1 on any change.
     */
    private int inRow;

    /**
     * False until the first onSizeChanged, so onDraw skips painting the still-empty paths and
     * unplaced pips.
     */
    private boolean sized = false;
    private Point size = new Point();
    private float dotRadius;

    private RectF bounds = new RectF();
    private RectF innerBounds = new RectF();
    private RectF edgeBounds = new RectF();

    private Path outerPath = new Path();
    private Path strokePath = new Path();
    private Path fillPath = new Path();

    private Paint outerPaint = new Paint();
    private Paint strokePaint = new Paint();
    private Paint fillPaint = new Paint();

    private Paint pipPaint = new Paint();
    /**
     * Row i holds the pip centres for a face with i + 1 pips; only entries 0..i of each row are
     * set by layoutPips and drawn.
     */
    private PointF[][] pipPoints = new PointF[6][6];
    /**
     * Per-corner inward offsets, index 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left,
     * shared by all three paths so their wobble lines up.
     */
    private PointF[] cornerOffsets = new PointF[4];

    private Random random;
    private Matrix matrix;

    public DiceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        random = new Random();
        matrix = new Matrix();

        points = 0;
        inRow = 1;

        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 6; j++) {
                pipPoints[i][j] = new PointF();
            }
        }

        initPaints();

        // Reads the points and color XML attributes, defaulting to five pips and the purple colour
        // resource; the array is recycled in finally even if a lookup throws.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.DiceView, 0, 0);
        try {
            // Because points starts at 0 and the value is clamped to at least 1, this first call
            // always resets inRow to 1.
            setPoints(arr.getInteger(R.styleable.DiceView_points, 5));
            setColor(arr.getColor(R.styleable.DiceView_color, ResourcesCompat.getColor(getResources(), R.color.dice_purple_a700, null)));
        } finally {
            arr.recycle();
        }

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Gives each corner a random offset in [0, size/43) on both axes; for a 172 px die that is up
     * to 4 px inward, so each layout produces a slightly irregular shape.
     */
    private void jitterCorners(float size) {
        float f = size / 43.f;
        for (PointF pt : cornerOffsets) {
            pt.set(random.nextFloat() * f, random.nextFloat() * f);
        }
    }

    /**
     * Stores pip centres for every face as fractions of a square pip area with side size, then
     * shifts them by padding so they sit inside the fill square. Example: size 160 and padding 10
     * put the single pip of face one at (90, 90).
     */
    private void layoutPips(float size, float padding) {
        pipPoints[0][0].set(size / 2f, size / 2f);

        pipPoints[1][0].set(size * .286f, size * .286f);
        pipPoints[1][1].set(size * .714f, size * .714f);

        pipPoints[2][0].set(size * .25f, size * .25f);
        pipPoints[2][1].set(size * .5f, size * .5f);
        pipPoints[2][2].set(size * .75f, size * .75f);

        pipPoints[3][0].set(size * .286f, size * .286f);
        pipPoints[3][1].set(size * .714f, size * .286f);
        pipPoints[3][2].set(size * .286f, size * .714f);
        pipPoints[3][3].set(size * .714f, size * .714f);

        pipPoints[4][0].set(size * .25f, size * .25f);
        pipPoints[4][1].set(size * .5f, size * .5f);
        pipPoints[4][2].set(size * .75f, size * .75f);
        pipPoints[4][3].set(size * .75f, size * .25f);
        pipPoints[4][4].set(size * .25f, size * .75f);

        pipPoints[5][0].set(size * .25f, size * .25f);
        pipPoints[5][1].set(size * .75f, size * .25f);
        pipPoints[5][2].set(size * .25f, size * .5f);
        pipPoints[5][3].set(size * .75f, size * .5f);
        pipPoints[5][4].set(size * .25f, size * .75f);
        pipPoints[5][5].set(size * .75f, size * .75f);

        for (int i = 0; i < 6; i++)
            for (int j = 0; j < 6; j++) {
                if (pipPoints[i][j] == null)
                    continue;

                pipPoints[i][j].x += padding;
                pipPoints[i][j].y += padding;
            }
    }

    /**
     * Traces a rounded rectangle clockwise from the top edge in local coordinates from (0,0) to
     * (width,height), each corner a quadratic curve whose control point is the jittered corner;
     * offsets are added at the left and top edges and subtracted at the right and bottom so they
     * always pull a corner inward.
     */
    private void buildRoundedPath(Path path, RectF bounds, float radius) {
        path.reset();

        float r = bounds.width();
        float b = bounds.height();

        path.moveTo(radius + cornerOffsets[0].x, 0 + cornerOffsets[0].y);
        path.lineTo(r - radius - cornerOffsets[1].x, 0 + cornerOffsets[1].y);
        path.quadTo(r - cornerOffsets[1].x, 0 + cornerOffsets[1].y, r - cornerOffsets[1].x, radius + cornerOffsets[1].y);
        path.lineTo(r - cornerOffsets[2].x, b - radius - cornerOffsets[2].y);
        path.quadTo(r - cornerOffsets[2].x, b - cornerOffsets[2].y, r - radius - cornerOffsets[2].x, b - cornerOffsets[2].y);
        path.lineTo(radius + cornerOffsets[3].x, b - cornerOffsets[3].y);
        path.quadTo(0 + cornerOffsets[3].x, b - cornerOffsets[3].y, 0 + cornerOffsets[3].x, b - radius - cornerOffsets[3].y);
        path.lineTo(0 + cornerOffsets[0].x, radius + cornerOffsets[0].y);
        path.quadTo(0 + cornerOffsets[0].x, 0 + cornerOffsets[0].y, radius + cornerOffsets[0].x, 0 + cornerOffsets[0].y);

        // Moves the local-coordinate path to the rectangle's position; without it the inner and
        // fill paths would sit at the view's top-left instead of being inset.
        matrix.setTranslate(bounds.left, bounds.top);
        path.transform(matrix);
    }

    private void initPaints() {
        Resources res = getResources();

        // outerPaint
        outerPaint.setAntiAlias(true);
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setColor(ResourcesCompat.getColor(res, R.color.dice_outer, null));

        // fillPaint
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ResourcesCompat.getColor(res, R.color.dice_purple_a700, null));

        // strokePaint
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(ResourcesCompat.getColor(res, R.color.dice_inner, null));

        // pipPaint
        pipPaint.setAntiAlias(true);
        pipPaint.setStyle(Paint.Style.FILL);
        pipPaint.setColor(ResourcesCompat.getColor(res, R.color.dice_outer, null));

        // Corner offsets are allocated here because jitterCorners only sets them, so they must
        // exist before the first onSizeChanged.
        for (int i = 0; i < cornerOffsets.length; i++)
            cornerOffsets[i] = new PointF();
    }

    /**
     * Recomputes all geometry at the last stored size, which also re-jitters the corners so the
     * outline changes.
     */
    public void relayout() {
        onSizeChanged(size.x, size.y, size.x, size.y);
    }

    public int getColor() {
        return fillPaint.getColor();
    }

    public int getInRow() {
        return inRow;
    }

    public int getPoints() {
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!sized)
            return;

        // Painted back to front: outer shape, coloured fill, inner stroke outline, then the pips
        // over everything.
        canvas.drawPath(outerPath, outerPaint);
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(strokePath, strokePaint);

        // Draws the first points centres from row points - 1, for example the five entries of row
        // 4 when showing five.
        for (int i = 0; i < points; i++) {
            canvas.drawCircle(
                    pipPoints[points - 1][i].x,
                    pipPoints[points - 1][i].y,
                    dotRadius,
                    pipPaint
            );
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState)state;

        // Restoring through setPoints counts against inRow: if the restored value equals the
        // current one, inRow grows instead of being reset.
        setColor(ss.color);
        setPoints(ss.pips);

        super.onRestoreInstanceState(ss.getSuperState());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable p = super.onSaveInstanceState();

        SavedState ss = new SavedState(p);

        ss.color = getColor();
        ss.pips = getPoints();

        return ss;
    }

    /**
     * Sizes everything from the smaller side and draws from the top-left, so a non-square view
     * leaves empty space on its longer axis. Example at 180 px: padding 10, inner padding about
     * 4.14, pip radius 18, stroke width 7.2, outer corner radius 36.
     */
    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldw, int oldh) {
        super.onSizeChanged(newWidth, newHeight, oldw, oldh);

        size.set(newWidth, newHeight);

        float size = Math.min(newWidth, newHeight);
        float padding = size / 18f;
        float innerPadding = (size / 20f) * .46f;

        dotRadius = size / 10f;

        // Corners must be jittered before any path is built, since buildRoundedPath reads
        // cornerOffsets.
        jitterCorners(size);

        bounds.set(0, 0, size, size);
        buildRoundedPath(outerPath, bounds, size / 5f);

        innerBounds.set(innerPadding, innerPadding, size - innerPadding, size - innerPadding);
        buildRoundedPath(strokePath, innerBounds, size / 5.6f);

        edgeBounds.set(padding, padding, size - padding, size - padding);
        buildRoundedPath(fillPath, edgeBounds, size / 6.5f);

        strokePaint.setStrokeWidth(size / 25.f);

        // The pip area is the fill square: side size minus both paddings, offset by padding.
        layoutPips(size - padding * 2, padding);

        sized = true;
    }

    public void setColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    /**
     * Clamps to 1..6, so 0 becomes 1 and 9 becomes 6, and counts repeats: setting 3, 3, 3 in a row
     * leaves inRow at 3, while a following 4 resets it to 1.
     */
    public void setPoints(int points) {
        if (points < 1) points = 1;
        if (points > 6) points = 6;

        if (points == this.points)
            inRow++;
        else
            inRow = 1;

        this.points = points;
        invalidate();
    }
}
