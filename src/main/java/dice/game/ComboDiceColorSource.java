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
    private final ColorProvider colorProvider;
    private final Random random;
    private final List selectedColors = new ArrayList();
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
        List[] listArr = new List[6];
        listArr[0] = combine(CollectionsKt.listOf(this.thirdColor), CollectionsKt.listOf(this.sixthColor), CollectionsKt.listOf(this.seventhColor), CollectionsKt.listOf(this.tenthColor), CollectionsKt.listOf(this.fifteenthColor), CollectionsKt.listOf(this.nineteenthColor));
        listArr[1] = combine(new List[]{CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.secondColor), Integer.valueOf(this.eighthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.firstColor), Integer.valueOf(this.fourthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.thirdColor), Integer.valueOf(this.eighthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.firstColor), Integer.valueOf(this.tenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.thirdColor), Integer.valueOf(this.tenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.firstColor), Integer.valueOf(this.fourthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.sixteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.nineteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.sixthColor), Integer.valueOf(this.eleventhColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fourthColor), Integer.valueOf(this.seventeenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.sixthColor), Integer.valueOf(this.nineteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.eighthColor), Integer.valueOf(this.eighteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.eighthColor), Integer.valueOf(this.seventeenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.tenthColor), Integer.valueOf(this.seventeenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.ninthColor), Integer.valueOf(this.sixteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fifteenthColor), Integer.valueOf(this.seventeenthColor)})});
        listArr[2] = combine(CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.thirdColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.fifthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.thirdColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.fifteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.thirdColor), Integer.valueOf(this.fifteenthColor), Integer.valueOf(this.fifthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.firstColor), Integer.valueOf(this.eleventhColor), Integer.valueOf(this.fifteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.firstColor), Integer.valueOf(this.fifthColor), Integer.valueOf(this.ninthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.thirteenthColor), Integer.valueOf(this.eighteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.thirteenthColor), Integer.valueOf(this.sixteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.eighthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.ninthColor), Integer.valueOf(this.sixteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.fifteenthColor), Integer.valueOf(this.sixteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.seventhColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.eighteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.seventhColor), Integer.valueOf(this.twelfthColor), Integer.valueOf(this.nineteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.seventhColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.eighthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.eighthColor), Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.ninthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.ninthColor), Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.sixteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.tenthColor), Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.sixteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.tenthColor), Integer.valueOf(this.fifteenthColor), Integer.valueOf(this.seventeenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.eleventhColor), Integer.valueOf(this.fifteenthColor), Integer.valueOf(this.sixteenthColor)}));
        listArr[3] = combine(CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fourthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.eleventhColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fourthColor), Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.firstColor), Integer.valueOf(this.tenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.eighthColor), Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.eighteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.thirdColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.seventhColor), Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.eighteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.ninthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.fourthColor), Integer.valueOf(this.seventeenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.thirteenthColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.sixteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.eleventhColor), Integer.valueOf(this.fourthColor), Integer.valueOf(this.seventeenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.sixteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.seventhColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.thirdColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.fifthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.ninthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.seventhColor), Integer.valueOf(this.sixthColor)}));
        listArr[4] = combine(CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.ninthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.seventhColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.nineteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.seventhColor), Integer.valueOf(this.firstColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.seventeenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.eighthColor), Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.sixthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.seventhColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.eleventhColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.fourteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.fifthColor), Integer.valueOf(this.ninthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.firstColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.eighthColor), Integer.valueOf(this.fifteenthColor), Integer.valueOf(this.fifthColor), Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.seventhColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.seventhColor), Integer.valueOf(this.firstColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.eighthColor), Integer.valueOf(this.sixthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.firstColor), Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.fourthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.firstColor), Integer.valueOf(this.fourthColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.seventeenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.firstColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.eleventhColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.thirdColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.firstColor), Integer.valueOf(this.thirdColor), Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.eighthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.eighthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.fifthColor), Integer.valueOf(this.firstColor), Integer.valueOf(this.secondColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.twelfthColor), Integer.valueOf(this.seventhColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.tenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.eighthColor), Integer.valueOf(this.thirdColor), Integer.valueOf(this.sixthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.eighthColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.ninthColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.seventeenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.thirdColor), Integer.valueOf(this.sixteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.thirdColor), Integer.valueOf(this.seventhColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.sixthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.seventhColor)}));
        listArr[5] = combine(CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.seventhColor), Integer.valueOf(this.ninthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.eighthColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.twelfthColor), Integer.valueOf(this.fourthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.secondColor), Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.eleventhColor), Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.eighthColor), Integer.valueOf(this.thirdColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.sixthColor), Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.thirdColor), Integer.valueOf(this.eleventhColor), Integer.valueOf(this.fourthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.fifteenthColor), Integer.valueOf(this.firstColor), Integer.valueOf(this.seventhColor), Integer.valueOf(this.ninthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.eleventhColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.sixteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.ninthColor), Integer.valueOf(this.fifthColor), Integer.valueOf(this.eighthColor), Integer.valueOf(this.thirdColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.seventhColor), Integer.valueOf(this.thirdColor), Integer.valueOf(this.fifthColor), Integer.valueOf(this.eleventhColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.sixteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.tenthColor), Integer.valueOf(this.eighthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.seventhColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.eighthColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.firstColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.ninthColor), Integer.valueOf(this.sixteenthColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.eighthColor), Integer.valueOf(this.ninthColor), Integer.valueOf(this.eleventhColor)}), CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.fourthColor), Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.firstColor), Integer.valueOf(this.tenthColor)}));
        this.combinationsByCount = CollectionsKt.listOf(listArr);
    }

    private List combine(List... lists) {
        List arrayList = new ArrayList();
        CollectionsKt.addAll(arrayList, lists);
        return arrayList;
    }

    @Override
    public void setDiceCount(int count) {
        if (count <= 0 || count > this.combinationsByCount.size()) {
            StringBuilder sb = new StringBuilder();
            sb.append("Unsupported dice count provided: ");
            sb.append(count);
            throw new IllegalArgumentException(sb.toString());
        }
        List list = (List) this.combinationsByCount.get(count - 1);
        int index = this.random.nextInt(list.size());
        this.selectedColors.clear();
        this.selectedColors.addAll((Collection) list.get(index));
        Collections.shuffle(this.selectedColors, this.random);
    }

    @Override
    public int colorAt(int index) {
        if (!this.selectedColors.isEmpty()) {
            return this.colorProvider.colorAt(((Number) this.selectedColors.get(index)).intValue());
        }
        throw new IllegalStateException("Color data is not initialized. Please, call setDiceCount");
    }
}
