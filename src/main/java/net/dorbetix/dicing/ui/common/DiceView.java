/*
 * Draws one die face in four layers: a rounded body, a colored inner panel, an outline and 1 to 6
 * pips, in that order. onSizeChanged computes all geometry from the shorter side into preallocated
 * paths and points and sets ready, and onDraw paints nothing until then. setPoints and setColor
 * only store the value and invalidate. SavedState carries color and points across recreation,
 * written and read as two ints after the parent state.
 */
package net.dorbetix.dicing.ui.common;

import android.content.Context;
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
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Random;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import net.dorbetix.dicing.R;

/**
 * A view presenting a single dice.
 */
public final class DiceView extends View {
    /**
     * Saved state holding the dice color and points.
     */
    public static final class SavedState extends BaseSavedState {
        public static final Companion Companion = new Companion(null);
        /**
         * Both fields stay 0 when built from a parent state until onSaveInstanceState calls the
         * setters.
         */
        private int color;
        private int points;
        /**
         * Saved state creator.
         */
        public static final Creator<SavedState> CREATOR = new Creator<>() {
            /**
             * {@inheritDoc}
             */
            @Override
            public SavedState createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "source");
                // Goes through the parcel constructor, so reading follows the same order that
                // writeToParcel writes.
                return new SavedState(source);
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        /**
         * Restores the state from a parcel.
         *
         * @param source the parcel to read from
         */
        public SavedState(Parcel source) {
            super(source);
            Intrinsics.checkNotNullParameter(source, "source");
            // Color is read before points, matching writeToParcel; swapping either side would
            // exchange the two values on restore.
            this.color = source.readInt();
            this.points = source.readInt();
        }

        /**
         * Creates the state on top of the parent state.
         *
         * @param superState current state
         */
        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Returns the persisted color value.
         */
        public final int getColor() {
            return color;
        }

        /**
         * Returns the persisted point count.
         */
        public final int getPoints() {
            return points;
        }

        /**
         * Sets the persisted color value.
         *
         * @param color new color value
         */
        public final void setColor(int color) {
            this.color = color;
        }

        /**
         * Sets the persisted point count.
         *
         * @param points new point value
         */
        public final void setPoints(int points) {
            this.points = points;
        }

        /**
         * {@inheritDoc}
         *
         * @param dest parcel destination
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            // The parent state must go first, because the parcel constructor calls super(source)
            // before it reads the two ints.
            super.writeToParcel(dest, flags);
            dest.writeInt(this.color);
            dest.writeInt(this.points);
        }

        /**
         * Companion object.
         */
        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            private Companion() {
            }
        }
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Holds a color resource id, not a color value; each use converts it with
     * ContextCompat.getColor.
     */
    private static final int DEFAULT_DOT_COLOR = R.color.dice_default;
    /**
     * Last width and height seen by onSizeChanged, kept so relayout can rerun the layout at the
     * same size.
     */
    private final Point size = new Point();
    private final RectF bounds = new RectF();
    private final RectF strokeBounds = new RectF();
    private final RectF fillBounds = new RectF();
    private final Path fillPath = new Path();
    private final Path strokePath = new Path();
    private final Path accentPath = new Path();
    private final Paint fillPaint;
    private final Paint strokePaint;
    private final Paint colorPaint;
    private final Paint dotPaint;
    /**
     * Six faces indexed by points - 1, each with six reusable points; face n fills and draws only
     * its first n entries.
     */
    private final List<List<PointF>> pipPositions;
    /**
     * Four random inward offsets, one per corner, used as top-left, top-right, bottom-right and
     * bottom-left by buildRoundedPath.
     */
    private final List<PointF> cornerOffsets;
    private final Random random;
    private final Matrix matrix;
    private float dotRadius;
    private int points;
    /**
     * Stays false until the first onSizeChanged has built the paths and pip positions.
     */
    private boolean ready;

    /**
     * Creates the view and reads its points and color attributes.
     *
     * @param context  Android context
     * @param attrs    attribute set
     * @param defStyle style resource
     */
    public DiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.dice_fill));
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(ContextCompat.getColor(context, R.color.dice_stroke));
        colorPaint = new Paint();
        colorPaint.setAntiAlias(true);
        colorPaint.setStyle(Paint.Style.FILL);
        colorPaint.setColor(ContextCompat.getColor(context, DEFAULT_DOT_COLOR));
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        // Pips use the same color as the body fill.
        dotPaint.setColor(ContextCompat.getColor(context, R.color.dice_fill));
        // All points are allocated once here so layoutPips can update them in place on every size
        // change.
        pipPositions = CollectionsKt.listOf(
                CollectionsKt.listOf(new PointF(), new PointF(), new PointF(), new PointF(), new PointF(), new PointF()),
                CollectionsKt.listOf(new PointF(), new PointF(), new PointF(), new PointF(), new PointF(), new PointF()),
                CollectionsKt.listOf(new PointF(), new PointF(), new PointF(), new PointF(), new PointF(), new PointF()),
                CollectionsKt.listOf(new PointF(), new PointF(), new PointF(), new PointF(), new PointF(), new PointF()),
                CollectionsKt.listOf(new PointF(), new PointF(), new PointF(), new PointF(), new PointF(), new PointF()),
                CollectionsKt.listOf(new PointF(), new PointF(), new PointF(), new PointF(), new PointF(), new PointF())
        );
        cornerOffsets = CollectionsKt.listOf(new PointF(), new PointF(), new PointF(), new PointF());
        random = new Random();
        matrix = new Matrix();
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DiceView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");
        try {
            // A points attribute outside 1 to 6 makes setPoints throw; the default is 5, and the
            // finally block still recycles the array.
            setPoints(attributes.getInteger(R.styleable.DiceView_points, 5));
            int defaultColor = ContextCompat.getColor(context, DEFAULT_DOT_COLOR);
            setColor(attributes.getColor(R.styleable.DiceView_color, defaultColor));
        } finally {
            attributes.recycle();
        }
        // The face is drawn into a hardware layer.
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Creates the view with the default style.
     *
     * @param context Android context
     * @param attrs   attribute set
     */
    public DiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returns the current dice color.
     */
    public final int getColor() {
        return colorPaint.getColor();
    }

    /**
     * Returns the current dice point count.
     */
    public final int getPoints() {
        return points;
    }

    /**
     * {@inheritDoc}
     *
     * @param canvas the canvas to draw on
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Before the first size change the paths are empty and the pips are unset, so drawing is
        // skipped.
        if (!ready) {
            return;
        }
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(accentPath, colorPaint);
        canvas.drawPath(strokePath, strokePaint);
        // For example, points 3 draws face index 2: the three diagonal pips from layoutPips.
        for (int i = 0; i < points; i++) {
            canvas.drawCircle(pipPositions.get(points - 1).get(i).x, pipPositions.get(points - 1).get(i).y, dotRadius, dotPaint);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param state current state
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Intrinsics.checkNotNullParameter(state, "state");
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            // The parent view gets back only the state nested inside SavedState, then color and
            // points are reapplied.
            super.onRestoreInstanceState(savedState.getSuperState());
            setColor(savedState.getColor());
            setPoints(savedState.getPoints());
            return;
        }
        // Any other state type is handed to the parent unchanged.
        super.onRestoreInstanceState(state);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.setColor(getColor());
        savedState.setPoints(getPoints());
        return savedState;
    }

    /**
     * {@inheritDoc}
     *
     * @param width       new width
     * @param height      new height
     * @param oldWidth    previous width
     * @param oldHeight   previous height
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        size.set(width, height);
        // All geometry uses the shorter side, so the die stays square; for 180 x 240, min is 180,
        // padding 10, stroke offset 4.14 and pip radius 18.
        float min = Math.min(width, height);
        float padding = min / 18.0f;
        float strokeOffset = min / 20.0f * 0.46f;
        dotRadius = min / 10.0f;
        // Must run before the paths are built, since buildRoundedPath reads the offsets; each size
        // change, including relayout, draws new random offsets.
        jitterCorners(min);
        bounds.set(0.0f, 0.0f, min, min);
        // Three nested rounded squares; with min 180 the corner radii are 36 for the body, about
        // 32.1 for the outline and about 27.7 for the panel.
        buildRoundedPath(fillPath, bounds, min / 5.0f);
        strokeBounds.set(strokeOffset, strokeOffset, min - strokeOffset, min - strokeOffset);
        buildRoundedPath(strokePath, strokeBounds, min / 5.6f);
        fillBounds.set(padding, padding, min - padding, min - padding);
        buildRoundedPath(accentPath, fillBounds, min / 6.5f);
        // For min 180 the outline is 7.2 wide.
        strokePaint.setStrokeWidth(min / 25.0f);
        // Pips are laid out in the panel: with min 180, span is 160 and the margin is 10.
        layoutPips(min - padding * 2.0f, padding);
        this.ready = true;
    }

    private void jitterCorners(float size) {
        // Each offset lies in [0, size / 43); for size 180 that is below about 4.19.
        float jitter = size / 43.0f;
        for (PointF corner : cornerOffsets) {
            corner.set(random.nextFloat() * jitter, random.nextFloat() * jitter);
        }
    }

    private void layoutPips(float span, float margin) {
        // Positions are fractions of span; for span 160, 0.286 gives 45.76, which becomes 55.76
        // after the margin is added below.
        pipPositions.get(0).get(0).set(span / 2.0f, span / 2.0f);
        pipPositions.get(1).get(0).set(span * 0.286f, span * 0.286f);
        pipPositions.get(1).get(1).set(span * 0.714f, span * 0.714f);
        pipPositions.get(2).get(0).set(span * 0.25f, span * 0.25f);
        pipPositions.get(2).get(1).set(span * 0.5f, span * 0.5f);
        pipPositions.get(2).get(2).set(span * 0.75f, span * 0.75f);
        pipPositions.get(3).get(0).set(span * 0.286f, span * 0.286f);
        pipPositions.get(3).get(1).set(span * 0.714f, span * 0.286f);
        pipPositions.get(3).get(2).set(span * 0.286f, span * 0.714f);
        pipPositions.get(3).get(3).set(span * 0.714f, span * 0.714f);
        // Face five is the four corners of face four's grid at 0.25 and 0.75 plus the centre.
        pipPositions.get(4).get(0).set(span * 0.25f, span * 0.25f);
        pipPositions.get(4).get(1).set(span * 0.5f, span * 0.5f);
        pipPositions.get(4).get(2).set(span * 0.75f, span * 0.75f);
        pipPositions.get(4).get(3).set(span * 0.75f, span * 0.25f);
        pipPositions.get(4).get(4).set(span * 0.25f, span * 0.75f);
        // Face six is two columns at 0.25 and 0.75, each with three rows.
        pipPositions.get(5).get(0).set(span * 0.25f, span * 0.25f);
        pipPositions.get(5).get(1).set(span * 0.75f, span * 0.25f);
        pipPositions.get(5).get(2).set(span * 0.25f, span * 0.5f);
        pipPositions.get(5).get(3).set(span * 0.75f, span * 0.5f);
        pipPositions.get(5).get(4).set(span * 0.25f, span * 0.75f);
        pipPositions.get(5).get(5).set(span * 0.75f, span * 0.75f);
        // Moves every point, including ones no face draws, from panel coordinates into view
        // coordinates by adding the padding.
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 6; j++) {
                pipPositions.get(i).get(j).x += margin;
                pipPositions.get(i).get(j).y += margin;
            }
        }
    }

    /**
     * Builds the outline at the origin using the rect's width and height, then translates it to
     * the rect's top-left. Each corner is a quadratic curve whose control point is that corner,
     * and each corner is pulled inward by its jitter offset.
     */
    private void buildRoundedPath(Path path, RectF rect, float radius) {
        path.reset();
        float edge = rect.width();
        float lower = rect.height();
        // Starts on the top edge just right of the top-left corner, and the last quadTo closes
        // back at this point.
        path.moveTo(radius + cornerOffsets.get(0).x, cornerOffsets.get(0).y + 0);
        path.lineTo(edge - radius - cornerOffsets.get(1).x, cornerOffsets.get(1).y + 0);
        path.quadTo(edge - cornerOffsets.get(1).x, cornerOffsets.get(1).y + 0, edge - cornerOffsets.get(1).x, cornerOffsets.get(1).y + radius);
        path.lineTo(edge - cornerOffsets.get(2).x, lower - radius - cornerOffsets.get(2).y);
        path.quadTo(edge - cornerOffsets.get(2).x, lower - cornerOffsets.get(2).y, edge - radius - cornerOffsets.get(2).x, lower - cornerOffsets.get(2).y);
        path.lineTo(radius + cornerOffsets.get(3).x, lower - cornerOffsets.get(3).y);
        path.quadTo(cornerOffsets.get(3).x + 0, lower - cornerOffsets.get(3).y, cornerOffsets.get(3).x + 0, lower - radius - cornerOffsets.get(3).y);
        path.lineTo(cornerOffsets.get(0).x + 0, cornerOffsets.get(0).y + radius);
        path.quadTo(cornerOffsets.get(0).x + 0, cornerOffsets.get(0).y + 0, radius + cornerOffsets.get(0).x, 0 + cornerOffsets.get(0).y);
        // Without this translation all three paths would share the view's top-left corner instead
        // of being inset by their offsets.
        matrix.setTranslate(rect.left, rect.top);
        path.transform(matrix);
    }

    /**
     * Rebuilds the layout for the current size.
     */
    public final void relayout() {
        // Reuses the stored size, so it also draws new corner jitter; before any size change that
        // size is 0 x 0, which gives zero-sized paths but still sets ready.
        onSizeChanged(this.size.x, this.size.y, this.size.x, this.size.y);
    }

    /**
     * Updates the dice color.
     *
     * @param value new color
     */
    public final void setColor(int value) {
        // Only the inner panel uses this paint; the body, outline and pips keep their colors.
        colorPaint.setColor(value);
        invalidate();
    }

    /**
     * Updates the number of points displayed.
     *
     * @param value new point count
     */
    public final void setPoints(int value) {
        // This range check also keeps the points - 1 face index in onDraw within the six faces.
        if (value < 1 || value > 6) {
            throw new IllegalArgumentException("Invalid dice points provided: " + value);
        }
        points = value;
        invalidate();
    }

    /**
     * Companion helpers.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
