package dice.game;

import app.resources.DiceConstants;
import collections.ListUtils;
import internal.NullChecks;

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
        NullChecks.checkNotNullParameter(colorProvider, "colorProvider");
        NullChecks.checkNotNullParameter(random, "random");
        this.colorProvider = colorProvider;
        this.random = random;
        this.firstColor = DiceConstants.firstColor;
        this.secondColor = DiceConstants.secondColor;
        this.thirdColor = DiceConstants.thirdColor;
        this.fourthColor = DiceConstants.fourthColor;
        this.fifthColor = DiceConstants.fifthColor;
        this.sixthColor = DiceConstants.sixthColor;
        this.seventhColor = DiceConstants.seventhColor;
        this.eighthColor = DiceConstants.eighthColor;
        this.ninthColor = DiceConstants.ninthColor;
        this.tenthColor = DiceConstants.tenthColor;
        this.eleventhColor = DiceConstants.eleventhColor;
        this.twelfthColor = DiceConstants.twelfthColor;
        this.thirteenthColor = DiceConstants.thirteenthColor;
        this.fourteenthColor = DiceConstants.fourteenthColor;
        this.fifteenthColor = DiceConstants.fifteenthColor;
        this.sixteenthColor = DiceConstants.sixteenthColor;
        this.seventeenthColor = DiceConstants.seventeenthColor;
        this.eighteenthColor = DiceConstants.eighteenthColor;
        this.nineteenthColor = DiceConstants.nineteenthColor;
        List[] listArr = new List[6];
        listArr[0] = combine(ListUtils.singletonList(this.thirdColor), ListUtils.singletonList(this.sixthColor), ListUtils.singletonList(this.seventhColor), ListUtils.singletonList(this.tenthColor), ListUtils.singletonList(this.fifteenthColor), ListUtils.singletonList(this.nineteenthColor));
        listArr[1] = combine(new List[]{ListUtils.listOf(new Integer[]{Integer.valueOf(this.secondColor), Integer.valueOf(this.eighthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.firstColor), Integer.valueOf(this.fourthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.thirdColor), Integer.valueOf(this.eighthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.firstColor), Integer.valueOf(this.tenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.thirdColor), Integer.valueOf(this.tenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.firstColor), Integer.valueOf(this.fourthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.sixteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.nineteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.sixthColor), Integer.valueOf(this.eleventhColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.fourthColor), Integer.valueOf(this.seventeenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.sixthColor), Integer.valueOf(this.nineteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.eighthColor), Integer.valueOf(this.eighteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.eighthColor), Integer.valueOf(this.seventeenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.tenthColor), Integer.valueOf(this.seventeenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.ninthColor), Integer.valueOf(this.sixteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.fifteenthColor), Integer.valueOf(this.seventeenthColor)})});
        listArr[2] = combine(ListUtils.listOf(new Integer[]{Integer.valueOf(this.thirdColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.fifthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.thirdColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.fifteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.thirdColor), Integer.valueOf(this.fifteenthColor), Integer.valueOf(this.fifthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.firstColor), Integer.valueOf(this.eleventhColor), Integer.valueOf(this.fifteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.firstColor), Integer.valueOf(this.fifthColor), Integer.valueOf(this.ninthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.thirteenthColor), Integer.valueOf(this.eighteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.thirteenthColor), Integer.valueOf(this.sixteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.eighthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.ninthColor), Integer.valueOf(this.sixteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.fifteenthColor), Integer.valueOf(this.sixteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.seventhColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.eighteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.seventhColor), Integer.valueOf(this.twelfthColor), Integer.valueOf(this.nineteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.seventhColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.eighthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.eighthColor), Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.ninthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.ninthColor), Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.sixteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.tenthColor), Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.sixteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.tenthColor), Integer.valueOf(this.fifteenthColor), Integer.valueOf(this.seventeenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.eleventhColor), Integer.valueOf(this.fifteenthColor), Integer.valueOf(this.sixteenthColor)}));
        listArr[3] = combine(ListUtils.listOf(new Integer[]{Integer.valueOf(this.fourthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.eleventhColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.fourthColor), Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.firstColor), Integer.valueOf(this.tenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.eighthColor), Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.eighteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.thirdColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.seventhColor), Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.eighteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.ninthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.fourthColor), Integer.valueOf(this.seventeenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.thirteenthColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.sixteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.eleventhColor), Integer.valueOf(this.fourthColor), Integer.valueOf(this.seventeenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.sixteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.seventhColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.thirdColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.fifthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.ninthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.seventhColor), Integer.valueOf(this.sixthColor)}));
        listArr[4] = combine(ListUtils.listOf(new Integer[]{Integer.valueOf(this.ninthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.seventhColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.nineteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.seventhColor), Integer.valueOf(this.firstColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.seventeenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.eighthColor), Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.sixthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.seventhColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.eleventhColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.fourteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.fifthColor), Integer.valueOf(this.ninthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.firstColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.eighthColor), Integer.valueOf(this.fifteenthColor), Integer.valueOf(this.fifthColor), Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.seventhColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.seventhColor), Integer.valueOf(this.firstColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.eighthColor), Integer.valueOf(this.sixthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.firstColor), Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.fourthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.firstColor), Integer.valueOf(this.fourthColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.seventeenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.firstColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.eleventhColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.thirdColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.firstColor), Integer.valueOf(this.thirdColor), Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.eighthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.eighthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.fifthColor), Integer.valueOf(this.firstColor), Integer.valueOf(this.secondColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.twelfthColor), Integer.valueOf(this.seventhColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.tenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.eighthColor), Integer.valueOf(this.thirdColor), Integer.valueOf(this.sixthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.eighthColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.ninthColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.seventeenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.thirdColor), Integer.valueOf(this.sixteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.thirdColor), Integer.valueOf(this.seventhColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.sixthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.seventhColor)}));
        listArr[5] = combine(ListUtils.listOf(new Integer[]{Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.seventhColor), Integer.valueOf(this.ninthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.eighthColor), Integer.valueOf(this.tenthColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.twelfthColor), Integer.valueOf(this.fourthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.secondColor), Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.eleventhColor), Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.eighthColor), Integer.valueOf(this.thirdColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.sixthColor), Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.thirdColor), Integer.valueOf(this.eleventhColor), Integer.valueOf(this.fourthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.fifteenthColor), Integer.valueOf(this.firstColor), Integer.valueOf(this.seventhColor), Integer.valueOf(this.ninthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.fifthColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.eleventhColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.sixteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.ninthColor), Integer.valueOf(this.fifthColor), Integer.valueOf(this.eighthColor), Integer.valueOf(this.thirdColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.seventhColor), Integer.valueOf(this.thirdColor), Integer.valueOf(this.fifthColor), Integer.valueOf(this.eleventhColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.secondColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.fourteenthColor), Integer.valueOf(this.sixteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.tenthColor), Integer.valueOf(this.eighthColor), Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.seventhColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.eighthColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.firstColor), Integer.valueOf(this.sixthColor), Integer.valueOf(this.ninthColor), Integer.valueOf(this.sixteenthColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.sixteenthColor), Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.eighthColor), Integer.valueOf(this.ninthColor), Integer.valueOf(this.eleventhColor)}), ListUtils.listOf(new Integer[]{Integer.valueOf(this.eighteenthColor), Integer.valueOf(this.fourthColor), Integer.valueOf(this.seventeenthColor), Integer.valueOf(this.nineteenthColor), Integer.valueOf(this.firstColor), Integer.valueOf(this.tenthColor)}));
        this.combinationsByCount = ListUtils.listOf(listArr);
    }

    private List combine(List... lists) {
        List arrayList = new ArrayList();
        ListUtils.addAll(arrayList, lists);
        return arrayList;
    }

    @Override
    public void setDiceCount(int i) {
        if (i <= 0 || i > this.combinationsByCount.size()) {
            StringBuilder sb = new StringBuilder();
            sb.append("Unsupported dice count provided: ");
            sb.append(i);
            throw new IllegalArgumentException(sb.toString());
        }
        List list = (List) this.combinationsByCount.get(i - 1);
        int index = this.random.nextInt(list.size());
        this.selectedColors.clear();
        this.selectedColors.addAll((Collection) list.get(index));
        Collections.shuffle(this.selectedColors, this.random);
    }

    @Override
    public int colorAt(int i) {
        if (!this.selectedColors.isEmpty()) {
            return this.colorProvider.colorAt(((Number) this.selectedColors.get(i)).intValue());
        }
        throw new IllegalStateException("Color data is not initialized. Please, call setDiceCount");
    }
}
