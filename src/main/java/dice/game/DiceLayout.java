/*
 * Places one square per dot inside a rectangle, for a dot count from one to six. For the set count
 * it takes a fixed pattern of fractional positions and scales it to the bounds. Every dot starts
 * as large as the shorter side allows, overlapping or protruding dots are then shrunk step by
 * step, and each circle is turned into a capped square. Layout runs lazily on the first
 * getDotBounds after setBounds or setDiceCount, which both discard the previous result, and both
 * must be called before it.
 */
package dice.game;

import android.graphics.PointF;
import android.graphics.Rect;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class DiceLayout {
    /**
     * Laid-out dots for the current bounds and count; an empty list means layout has not run since
     * the last change.
     */
    private final List dots;
    /**
     * Entry count - 1 holds count positions as fractions of width and height in portrait; for
     * example, (0.5, 0.5) centers a single dot.
     */
    private final List patterns;
    private final Rect bounds = new Rect();
    /**
     * Stays zero until setDiceCount is called; a layout before then reads pattern -1 and throws.
     */
    private int diceCount;

    public DiceLayout() {
        this.patterns = CollectionsKt.mutableListOf(CollectionsKt.listOf(new PointF(0.5f, 0.5f)), CollectionsKt.mutableListOf(new PointF(0.37f, 0.27f), new PointF(0.64f, 0.73f)), CollectionsKt.mutableListOf(new PointF(0.7f, 0.53f), new PointF(0.32f, 0.81f), new PointF(0.42f, 0.21f)), CollectionsKt.mutableListOf(new PointF(0.34f, 0.2f), new PointF(0.69f, 0.79f), new PointF(0.74f, 0.4f), new PointF(0.28f, 0.6f)), CollectionsKt.mutableListOf(new PointF(0.31f, 0.28f), new PointF(0.57f, 0.82f), new PointF(0.2f, 0.64f), new PointF(0.7f, 0.2f), new PointF(0.8f, 0.515f)), CollectionsKt.mutableListOf(new PointF(0.28f, 0.79f), new PointF(0.22f, 0.22f), new PointF(0.65f, 0.17f), new PointF(0.36f, 0.5f), new PointF(0.7f, 0.82f), new PointF(0.75f, 0.46f)));
        this.dots = new ArrayList();
    }

    // Shrinks dots that overlap another dot or leave the bounds, cycling through the dots
    private final void separateDots(int width, int height) {
        int size = this.dots.size();
        boolean separated = false;
        int step = 0;
        outer:
        while (!separated || step % size != 0) {
            int nextStep = step + 1;
            int index = step % size;
            Dot dot = (Dot) this.dots.get(index);
            for (int other = 0; other < size; other++) {
                // The other != index test wraps the bounds check too, so a lone dot is never
                // tested and keeps its starting radius.
                if (other != index && (overlaps(dot, (Dot) this.dots.get(other)) || isOutOfBounds(dot, width, height))) {
                    // Shrinks one dot by 10% per step, for example radius 100, then 90, then 81,
                    // until the checks pass.
                    dot.setRadius(dot.getRadius() * 0.9f);
                    step = nextStep;
                    separated = false;
                    continue outer;
                }
            }
            step = nextStep;
            separated = true;
        }
    }

    private final int clamp(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    private final boolean isOutOfBounds(Dot dot, int width, int height) {
        // Tests the dot's square extent x ± r, y ± r against (0,0) to (width,height); the bounds'
        // own left and top are not added, so all positions are measured from the bounds' corner.
        if (dot.getX() - dot.getRadius() >= 0.0f && dot.getX() + dot.getRadius() <= width && dot.getY() - dot.getRadius() >= 0.0f && dot.getY() + dot.getRadius() <= height) {
            return false;
        }
        return true;
    }

    private final void createDots(int width, int height) {
        int min = Math.min(width, height);
        for (PointF pointF : (List<PointF>) this.patterns.get(this.diceCount - 1)) {
            Dot dot = new Dot();
            // Portrait uses the pattern as it is; landscape and square bounds swap the x and y
            // fractions so the pattern fits the wider shape.
            if (height > width) {
                dot.setX(pointF.x * width);
                dot.setY(pointF.y * height);
            } else {
                dot.setX(pointF.y * width);
                dot.setY(pointF.x * height);
            }
            // The starting radius is half the shorter side; for 200 by 400 bounds that is 100.
            dot.setRadius(min / 2.0f);
            this.dots.add(dot);
        }
    }

    private final void layoutDots() {
        int width = this.bounds.width();
        int height = this.bounds.height();
        createDots(width, height);
        separateDots(width, height);
        // Caps the square at 45% of the shorter side in portrait and at 50% otherwise.
        int maxSize = (int) ((height > width ? width : height) * (height > width ? 0.45f : 0.5f));
        for (Dot dot : (List<Dot>) this.dots) {
            centerDot(dot, maxSize);
        }
    }

    private final void centerDot(Dot dot, int maxSize) {
        // Worked case: 200 by 400 bounds, one dot at (100, 200) with radius 100 gives maxSize 90
        // and halfSize min(80, 45) = 45, so the square is at left 55, top 155, with size 90.
        int halfSize = clamp((int) (dot.getRadius() * 0.8f), 0, maxSize / 2);
        dot.setLeft((int) (dot.getX() - halfSize));
        dot.setTop((int) (dot.getY() - halfSize));
        dot.setSize(halfSize * 2);
    }

    private final boolean overlaps(Dot dot, Dot dot2) {
        float dx = dot2.getX() - dot.getX();
        float dy = dot2.getY() - dot.getY();
        float radii = dot.getRadius() + dot2.getRadius();
        // Compares squared values so no square root is needed; touching counts as overlap, as with
        // centers 10 apart and radii 5 and 5.
        return (dx * dx) + (dy * dy) <= radii * radii;
    }

    /**
     * Lays out lazily after any change and then returns a new Rect on each call, so callers cannot
     * alter the stored dot; the index must be below the dice count.
     */
    public final Rect getDotBounds(int index) {
        if (this.dots.size() == 0) {
            layoutDots();
        }
        Dot dot = (Dot) this.dots.get(index);
        return new Rect(dot.getLeft(), dot.getTop(), dot.getLeft() + dot.getSize(), dot.getTop() + dot.getSize());
    }

    public final void setBounds(Rect rect) {
        Intrinsics.checkNotNullParameter(rect, "bounds");
        // Copies the rectangle's values and drops the old dots, so the next getDotBounds lays out
        // again for the new size.
        this.bounds.set(rect);
        this.dots.clear();
    }

    public final void setDiceCount(int count) {
        // Accepts 1 to 6, the number of patterns.
        if (count <= 0 || count > this.patterns.size()) {
            StringBuilder sb = new StringBuilder();
            sb.append("Unsupported dice count provided: ");
            sb.append(count);
            throw new IllegalArgumentException(sb.toString());
        }
        this.diceCount = count;
        this.dots.clear();
    }

    /**
     * Holds a working circle (x, y, radius) during layout and the final square (left, top, size)
     * that getDotBounds reads.
     */
    private static final class Dot {
        private float radius;
        private int size;
        private int left;

        public final int getLeft() {
            return this.left;
        }

        public final float getRadius() {
            return this.radius;
        }

        public final int getSize() {
            return this.size;
        }

        public final int getTop() {
            return this.top;
        }

        public final float getX() {
            return this.x;
        }

        public final float getY() {
            return this.y;
        }

        public final void setLeft(int left) {
            this.left = left;
        }

        public final void setRadius(float radius) {
            this.radius = radius;
        }

        public final void setSize(int size) {
            this.size = size;
        }

        public final void setTop(int top) {
            this.top = top;
        }

        public final void setX(float x) {
            this.x = x;
        }

        public final void setY(float y) {
            this.y = y;
        }

        private int top;
        private float x;
        private float y;
    }
}
