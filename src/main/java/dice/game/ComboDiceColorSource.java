/*
 * Gives each die in a throw a color by picking one predefined set of color resource ids sized to
 * the dice count. The constructor builds a table that holds, for each count from one to six, the
 * allowed color sets. setDiceCount draws one set at random, copies it into shared state and
 * shuffles it. colorAt then reads that state by die index and turns the id into a color value
 * through the ColorProvider. So setDiceCount must be called before colorAt, and again whenever the
 * count changes.
 */
package dice.game;

import net.dorbetix.dicing.R;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class ComboDiceColorSource implements DiceColorSource {
    /**
     * Resolves a stored color resource id into the value returned to callers; it is only consulted
     * in colorAt, so ids stay unresolved until a die asks for its color.
     */
    private final ColorProvider colorProvider;
    /**
     * Drives both the choice of color set and the shuffle of its order, so a Random with the same
     * seed and the same sequence of calls yields the same colors.
     */
    private final Random random;
    /**
     * Holds the color ids chosen by the latest setDiceCount, in shuffled order, one per die index;
     * it stays empty until the first successful call, and colorAt uses that emptiness as its
     * not-initialized check.
     */
    private final List selectedColors = new ArrayList();
    /**
     * This field and the eighteen after it hold Android color resource ids, not color values; they
     * are only used to build the combination table.
     */
    private final int firstColor;
    private final int secondColor;
    private final int thirdColor;
    private final int fourthColor;
    private final int fifthColor;
    private final int sixthColor;
    private final int seventhColor;
    private final int eighthColor;
    private final int ninthColor;
    private final int tenthColor;
    private final int eleventhColor;
    private final int twelfthColor;
    private final int thirteenthColor;
    private final int fourteenthColor;
    private final int fifteenthColor;
    private final int sixteenthColor;
    private final int seventeenthColor;
    private final int eighteenthColor;
    private final int nineteenthColor;
    /**
     * Six lists, one per dice count; entry count - 1 holds color sets of exactly count ids each,
     * so the set picked for two dice always yields two colors.
     */
    private final List combinationsByCount;

    public ComboDiceColorSource(ColorProvider colorProvider, Random random) {
        Intrinsics.checkNotNullParameter(colorProvider, "colorProvider");
        Intrinsics.checkNotNullParameter(random, "random");
        this.colorProvider = colorProvider;
        this.random = random;
        this.firstColor = R.color.dice_color_1;
        this.secondColor = R.color.dice_color_2;
        this.thirdColor = R.color.dice_color_3;
        this.fourthColor = R.color.dice_color_4;
        this.fifthColor = R.color.dice_color_5;
        this.sixthColor = R.color.dice_color_6;
        this.seventhColor = R.color.dice_color_7;
        this.eighthColor = R.color.dice_color_8;
        this.ninthColor = R.color.dice_color_9;
        this.tenthColor = R.color.dice_color_10;
        this.eleventhColor = R.color.dice_color_11;
        this.twelfthColor = R.color.dice_color_12;
        this.thirteenthColor = R.color.dice_color_13;
        this.fourteenthColor = R.color.dice_color_14;
        this.fifteenthColor = R.color.dice_color_15;
        this.sixteenthColor = R.color.dice_color_16;
        this.seventeenthColor = R.color.dice_color_17;
        this.eighteenthColor = R.color.dice_color_18;
        this.nineteenthColor = R.color.dice_color_19;
        // Slot i is filled with the sets for i + 1 dice; the slot order must match the count - 1
        // lookup in setDiceCount.
        List[] listArr = new List[6];
        // Six single-color sets for one die.
        listArr[0] = combine(CollectionsKt.listOf(this.thirdColor), CollectionsKt.listOf(this.sixthColor), CollectionsKt.listOf(this.seventhColor), CollectionsKt.listOf(this.tenthColor), CollectionsKt.listOf(this.fifteenthColor), CollectionsKt.listOf(this.nineteenthColor));
        // Sixteen two-color sets for two dice; since setDiceCount picks by uniform index, a pair
        // listed more than once is drawn more often.
        listArr[1] = combine(CollectionsKt.listOf(this.secondColor, this.eighthColor), CollectionsKt.listOf(this.firstColor, this.fourthColor), CollectionsKt.listOf(this.thirdColor, this.eighthColor), CollectionsKt.listOf(this.firstColor, this.tenthColor), CollectionsKt.listOf(this.thirdColor, this.tenthColor), CollectionsKt.listOf(this.firstColor, this.fourthColor), CollectionsKt.listOf(this.fifthColor, this.sixteenthColor), CollectionsKt.listOf(this.fifthColor, this.nineteenthColor), CollectionsKt.listOf(this.sixthColor, this.eleventhColor), CollectionsKt.listOf(this.fourthColor, this.seventeenthColor), CollectionsKt.listOf(this.sixthColor, this.nineteenthColor), CollectionsKt.listOf(this.eighthColor, this.eighteenthColor), CollectionsKt.listOf(this.eighthColor, this.seventeenthColor), CollectionsKt.listOf(this.tenthColor, this.seventeenthColor), CollectionsKt.listOf(this.ninthColor, this.sixteenthColor), CollectionsKt.listOf(this.fifteenthColor, this.seventeenthColor));
        // Eighteen three-color sets for three dice.
        listArr[2] = combine(CollectionsKt.listOf(this.thirdColor, this.tenthColor, this.fifthColor), CollectionsKt.listOf(this.thirdColor, this.sixthColor, this.fifteenthColor), CollectionsKt.listOf(this.thirdColor, this.fifteenthColor, this.fifthColor), CollectionsKt.listOf(this.firstColor, this.eleventhColor, this.fifteenthColor), CollectionsKt.listOf(this.firstColor, this.fifthColor, this.ninthColor), CollectionsKt.listOf(this.fifthColor, this.thirteenthColor, this.eighteenthColor), CollectionsKt.listOf(this.fifthColor, this.thirteenthColor, this.sixteenthColor), CollectionsKt.listOf(this.fifthColor, this.nineteenthColor, this.eighthColor), CollectionsKt.listOf(this.fifthColor, this.ninthColor, this.sixteenthColor), CollectionsKt.listOf(this.fifthColor, this.fifteenthColor, this.sixteenthColor), CollectionsKt.listOf(this.seventhColor, this.tenthColor, this.eighteenthColor), CollectionsKt.listOf(this.seventhColor, this.twelfthColor, this.nineteenthColor), CollectionsKt.listOf(this.seventhColor, this.sixteenthColor, this.eighthColor), CollectionsKt.listOf(this.eighthColor, this.seventeenthColor, this.ninthColor), CollectionsKt.listOf(this.ninthColor, this.seventeenthColor, this.sixteenthColor), CollectionsKt.listOf(this.tenthColor, this.eighteenthColor, this.sixteenthColor), CollectionsKt.listOf(this.tenthColor, this.fifteenthColor, this.seventeenthColor), CollectionsKt.listOf(this.eleventhColor, this.fifteenthColor, this.sixteenthColor));
        // Thirteen four-color sets for four dice.
        listArr[3] = combine(CollectionsKt.listOf(this.fourthColor, this.sixteenthColor, this.nineteenthColor, this.eleventhColor), CollectionsKt.listOf(this.fourthColor, this.fourteenthColor, this.firstColor, this.tenthColor), CollectionsKt.listOf(this.eighthColor, this.fourteenthColor, this.sixthColor, this.eighteenthColor), CollectionsKt.listOf(this.fourteenthColor, this.tenthColor, this.seventeenthColor, this.thirdColor), CollectionsKt.listOf(this.sixteenthColor, this.seventhColor, this.fourteenthColor, this.eighteenthColor), CollectionsKt.listOf(this.sixteenthColor, this.fourteenthColor, this.nineteenthColor, this.ninthColor), CollectionsKt.listOf(this.fourteenthColor, this.sixteenthColor, this.fourthColor, this.seventeenthColor), CollectionsKt.listOf(this.nineteenthColor, this.thirteenthColor, this.tenthColor, this.sixteenthColor), CollectionsKt.listOf(this.sixteenthColor, this.eleventhColor, this.fourthColor, this.seventeenthColor), CollectionsKt.listOf(this.fifthColor, this.sixthColor, this.tenthColor, this.sixteenthColor), CollectionsKt.listOf(this.nineteenthColor, this.sixthColor, this.fourteenthColor, this.seventhColor), CollectionsKt.listOf(this.fourteenthColor, this.thirdColor, this.sixteenthColor, this.fifthColor), CollectionsKt.listOf(this.ninthColor, this.sixteenthColor, this.seventhColor, this.sixthColor));
        // Eighteen five-color sets for five dice.
        listArr[4] = combine(CollectionsKt.listOf(this.ninthColor, this.sixteenthColor, this.seventhColor, this.sixthColor, this.nineteenthColor), CollectionsKt.listOf(this.sixteenthColor, this.seventhColor, this.firstColor, this.sixthColor, this.seventeenthColor), CollectionsKt.listOf(this.fifthColor, this.sixteenthColor, this.eighthColor, this.fourteenthColor, this.sixthColor), CollectionsKt.listOf(this.seventhColor, this.secondColor, this.eleventhColor, this.sixteenthColor, this.fourteenthColor), CollectionsKt.listOf(this.eighteenthColor, this.fifthColor, this.ninthColor, this.sixteenthColor, this.firstColor), CollectionsKt.listOf(this.eighthColor, this.fifteenthColor, this.fifthColor, this.seventeenthColor, this.seventhColor), CollectionsKt.listOf(this.seventhColor, this.firstColor, this.secondColor, this.eighthColor, this.sixthColor), CollectionsKt.listOf(this.sixteenthColor, this.sixthColor, this.firstColor, this.fourteenthColor, this.fourthColor), CollectionsKt.listOf(this.firstColor, this.fourthColor, this.tenthColor, this.sixteenthColor, this.seventeenthColor), CollectionsKt.listOf(this.firstColor, this.secondColor, this.eleventhColor, this.tenthColor, this.thirdColor), CollectionsKt.listOf(this.firstColor, this.thirdColor, this.eighteenthColor, this.sixthColor, this.eighthColor), CollectionsKt.listOf(this.eighthColor, this.sixteenthColor, this.fifthColor, this.firstColor, this.secondColor), CollectionsKt.listOf(this.twelfthColor, this.seventhColor, this.sixteenthColor, this.seventeenthColor, this.tenthColor), CollectionsKt.listOf(this.sixteenthColor, this.tenthColor, this.eighthColor, this.thirdColor, this.sixthColor), CollectionsKt.listOf(this.eighthColor, this.secondColor, this.ninthColor, this.nineteenthColor, this.seventeenthColor), CollectionsKt.listOf(this.fifthColor, this.sixthColor, this.secondColor, this.thirdColor, this.sixteenthColor), CollectionsKt.listOf(this.thirdColor, this.seventhColor, this.tenthColor, this.nineteenthColor, this.sixthColor), CollectionsKt.listOf(this.nineteenthColor, this.tenthColor, this.secondColor, this.sixteenthColor, this.seventhColor));
        // Thirteen six-color sets; six is the last slot, so setDiceCount rejects any larger count.
        listArr[5] = combine(CollectionsKt.listOf(this.fourteenthColor, this.sixteenthColor, this.secondColor, this.eighteenthColor, this.seventhColor, this.ninthColor), CollectionsKt.listOf(this.eighthColor, this.tenthColor, this.sixthColor, this.sixteenthColor, this.twelfthColor, this.fourthColor), CollectionsKt.listOf(this.secondColor, this.eighteenthColor, this.eleventhColor, this.seventeenthColor, this.eighthColor, this.thirdColor), CollectionsKt.listOf(this.sixthColor, this.seventeenthColor, this.secondColor, this.thirdColor, this.eleventhColor, this.fourthColor), CollectionsKt.listOf(this.sixteenthColor, this.sixthColor, this.fifteenthColor, this.firstColor, this.seventhColor, this.ninthColor), CollectionsKt.listOf(this.fifthColor, this.secondColor, this.sixthColor, this.eleventhColor, this.nineteenthColor, this.sixteenthColor), CollectionsKt.listOf(this.eighteenthColor, this.secondColor, this.ninthColor, this.fifthColor, this.eighthColor, this.thirdColor), CollectionsKt.listOf(this.eighteenthColor, this.seventeenthColor, this.seventhColor, this.thirdColor, this.fifthColor, this.eleventhColor), CollectionsKt.listOf(this.seventeenthColor, this.sixthColor, this.secondColor, this.nineteenthColor, this.fourteenthColor, this.sixteenthColor), CollectionsKt.listOf(this.tenthColor, this.eighthColor, this.sixteenthColor, this.eighteenthColor, this.nineteenthColor, this.seventhColor), CollectionsKt.listOf(this.eighthColor, this.nineteenthColor, this.firstColor, this.sixthColor, this.ninthColor, this.sixteenthColor), CollectionsKt.listOf(this.sixteenthColor, this.eighteenthColor, this.nineteenthColor, this.eighthColor, this.ninthColor, this.eleventhColor), CollectionsKt.listOf(this.eighteenthColor, this.fourthColor, this.seventeenthColor, this.nineteenthColor, this.firstColor, this.tenthColor));
        // The size of this list, six, is the upper bound that setDiceCount checks against.
        this.combinationsByCount = CollectionsKt.listOf(listArr);
    }

    /**
     * Adds the given sets, in order, to a new ArrayList as whole elements without flattening them,
     * so each element of the result is one color set.
     */
    private List combine(List... lists) {
        List arrayList = new ArrayList();
        CollectionsKt.addAll(arrayList, lists);
        return arrayList;
    }

    @Override
    public void setDiceCount(int count) {
        // Valid counts run from 1 to the table size, six; zero, negatives and larger counts throw
        // before any state changes, so the previous selection stays in place.
        if (count <= 0 || count > this.combinationsByCount.size()) {
            StringBuilder sb = new StringBuilder();
            sb.append("Unsupported dice count provided: ");
            sb.append(count);
            throw new IllegalArgumentException(sb.toString());
        }
        // The count is one-based, so two dice read slot 1.
        List list = (List) this.combinationsByCount.get(count - 1);
        // Picks one set uniformly by index; for three dice, nextInt(18) yields 0 to 17 across the
        // eighteen triples.
        int index = this.random.nextInt(list.size());
        // Clearing first replaces instead of appending, so exactly count entries remain and index
        // i matches die i.
        this.selectedColors.clear();
        // Copies the chosen set's ids; the set inside the table is left as it is and is not
        // shuffled.
        this.selectedColors.addAll((Collection) list.get(index));
        // Shuffling the copy varies which die gets which color within the set: the pair (second,
        // eighth) may give die 0 either color.
        Collections.shuffle(this.selectedColors, this.random);
    }

    /**
     * The index must be below the count last passed to setDiceCount; a larger index fails inside
     * List.get with an IndexOutOfBoundsException, not with the state error below.
     */
    @Override
    public int colorAt(int index) {
        // An empty selection means setDiceCount has never succeeded, because a successful call
        // always leaves between one and six ids.
        if (!this.selectedColors.isEmpty()) {
            return this.colorProvider.colorAt(((Number) this.selectedColors.get(index)).intValue());
        }
        throw new IllegalStateException("Color data is not initialized. Please, call setDiceCount");
    }
}
