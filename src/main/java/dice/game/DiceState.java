/*
 * Holds one die's fixed color, its current points and how many times in a row those points have
 * come up; the roller reads and updates the last two.
 */
package dice.game;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DiceState {
    private final int color;
    /**
     * Run length of the current points value; it is 1 after a change, and the roller uses it to
     * make repeats less likely.
     */
    private int inRow;
    private int points;

    public DiceState(int color, int points, int inRow) {
        this.color = color;
        this.points = points;
        this.inRow = inRow;
    }

    public final int getColor() {
        return this.color;
    }

    public final int getInRow() {
        return this.inRow;
    }

    public final int getPoints() {
        return this.points;
    }

    public final void setInRow(int inRow) {
        this.inRow = inRow;
    }

    public final void setPoints(int points) {
        this.points = points;
    }

    @Override
    public boolean equals(Object obj) {
        boolean same = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiceState)) {
            return false;
        }
        DiceState diceState = (DiceState) obj;
        if (this.color != diceState.color) {
            return false;
        }
        if (this.points != diceState.points) {
            return false;
        }
        if (this.inRow != diceState.inRow) {
            same = false;
        }
        return same;
    }

    @Override
    public int hashCode() {
        // Built from all three fields, so the hash changes whenever a roll changes points or
        // inRow, and a die used as a hash key would not be found after rolling; color 5, points 3
        // and inRow 1 give (5*31+3)*31+1 = 4899.
        return (((this.color * 31) + this.points) * 31) + this.inRow;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DiceState(color=");
        sb.append(this.color);
        sb.append(", points=");
        sb.append(this.points);
        sb.append(", inRow=");
        sb.append(this.inRow);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Mask bit 2 substitutes points 6 and bit 4 substitutes inRow 1; mask 6 replaces both.
     */
    public /* synthetic */ DiceState(int color, int points, int inRow, int mask, DefaultConstructorMarker defaultMarker) {
        this(color, (mask & 2) != 0 ? 6 : points, (mask & 4) != 0 ? 1 : inRow);
    }
}
