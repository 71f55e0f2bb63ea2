/*
 * Runs a watch screen that shows one to six dice, each count having its own set of DiceView
 * widgets in the layout. onCreate only registers a listener on the layout stub; setup, which needs
 * the inflated views, binds all 21 views, colours each group, applies the saved dice count and
 * rolls every die. setDiceCount hides all views, shows the group for the chosen count, refreshes
 * the sum and stores the count in default shared preferences. The sum covers visible dice only,
 * and rolls weigh against a die repeating its current face.
 */
package net.dorbetix.dicing;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.wearable.view.WatchViewStub;
import android.view.View;
import android.widget.TextView;

import dice.game.ComboDiceColorSource;
import dice.game.DiceColorSource;

import ixvedex.ColorResolver;

import java.text.NumberFormat;
import java.util.Random;

public class WearActivity extends Activity {

    int diceCount;
    /**
     * Six groups packed end to end: index 0 for one die, then 1..2, 3..5, 6..9, 10..14 and 15..20,
     * so 1+2+...+6 = 21 slots.
     */
    private DiceView[] dice = new DiceView[21];
    private TextView sumView;
    private Random random;
    private View.OnClickListener clickListener;

    public WearActivity() {
        random = new Random();
        clickListener = new ClickHandler(this);
    }

    /**
     * Draws a face uniformly and, when it equals the die's current face, keeps it only with
     * probability 0.5^inRow, otherwise draws again. A die that has shown 4 once keeps a new 4 half
     * the time; after two 4s in a row, a quarter of the time.
     */
    private int rollPoints(DiceView dice) {
        boolean rolled = false;
        int newPoints = 0;

        while (!rolled) {
            newPoints = random.nextInt(6) + 1;

            if (dice.getPoints() == newPoints) {
                float p = (float)Math.pow(.5, dice.getInRow());

                if (random.nextFloat() < p)
                    rolled = true;
            } else {
                rolled = true;
            }
        }

        return newPoints;
    }

    private void bindDice() {
        DiceColorSource diceColorSource = new ComboDiceColorSource(new ColorResolver(this), random);

        dice[0] = (DiceView) findViewById(R.id.dice_1_0);
        assignColors(diceColorSource, 0, 0);

        dice[1] = (DiceView) findViewById(R.id.dice_2_0);
        dice[2] = (DiceView) findViewById(R.id.dice_2_1);
        assignColors(diceColorSource, 1, 2);

        dice[3] = (DiceView) findViewById(R.id.dice_3_0);
        dice[4] = (DiceView) findViewById(R.id.dice_3_1);
        dice[5] = (DiceView) findViewById(R.id.dice_3_2);
        assignColors(diceColorSource, 3, 5);

        dice[6] = (DiceView) findViewById(R.id.dice_4_0);
        dice[7] = (DiceView) findViewById(R.id.dice_4_1);
        dice[8] = (DiceView) findViewById(R.id.dice_4_2);
        dice[9] = (DiceView) findViewById(R.id.dice_4_3);
        assignColors(diceColorSource, 6, 9);

        dice[10] = (DiceView) findViewById(R.id.dice_5_0);
        dice[11] = (DiceView) findViewById(R.id.dice_5_1);
        dice[12] = (DiceView) findViewById(R.id.dice_5_2);
        dice[13] = (DiceView) findViewById(R.id.dice_5_3);
        dice[14] = (DiceView) findViewById(R.id.dice_5_4);
        assignColors(diceColorSource, 10, 14);

        dice[15] = (DiceView) findViewById(R.id.dice_6_0);
        dice[16] = (DiceView) findViewById(R.id.dice_6_1);
        dice[17] = (DiceView) findViewById(R.id.dice_6_2);
        dice[18] = (DiceView) findViewById(R.id.dice_6_3);
        dice[19] = (DiceView) findViewById(R.id.dice_6_4);
        dice[20] = (DiceView) findViewById(R.id.dice_6_5);
        assignColors(diceColorSource, 15, 20);
    }

    private void saveDiceCount(int diceCount) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(this).edit();
        prefs.putInt("pref_key_wear_dice_count", diceCount);
        prefs.apply();
    }

    private void showDice(int from, int to) {
        for (int i = from; i <= to; i++)
            dice[i].setVisibility(View.VISIBLE);
    }

    /**
     * Tells the colour source how many dice the group has, then asks for colours by position
     * within the group; for the group 6..9 that is a count of 4 and indices 0..3.
     */
    private void assignColors(DiceColorSource diceColorSource, int from, int to) {
        diceColorSource.setDiceCount(to - from + 1);

        for (int i = from; i <= to; i++)
            dice[i].setColor(diceColorSource.colorAt(i - from));
    }

    final void setup() {
        View root = findViewById(R.id.root);
        View plus = findViewById(R.id.dice_plus);
        View minus = findViewById(R.id.dice_minus);

        sumView = (TextView)findViewById(R.id.sum);

        // bindDice must run before setDiceCount and rollAll, which walk all 21 slots, and sumView
        // must be set before either of them calls updateSum.
        bindDice();

        root.setOnClickListener(clickListener);
        plus.setOnClickListener(clickListener);
        minus.setOnClickListener(clickListener);

        setDiceCount(loadDiceCount());
        rollAll();
    }

    /**
     * Clamps to 1..6 and saves the clamped value, so an out-of-range stored count is corrected on
     * the next setup.
     */
    final void setDiceCount(int diceCount) {
        if (diceCount > 6) diceCount = 6;
        if (diceCount < 1) diceCount = 1;

        this.diceCount = diceCount;

        // Hides every slot first so only the chosen group stays visible.
        for (DiceView dice : dice) {
            dice.setVisibility(View.GONE);
        }

        switch (this.diceCount) {
            case 1:
                showDice(0, 0);
                break;

            case 2:
                showDice(1, 2);
                break;

            case 3:
                showDice(3, 5);
                break;

            case 4:
                showDice(6, 9);
                break;

            case 5:
                showDice(10, 14);
                break;

            case 6:
                showDice(15, 20);
                break;
        }

        updateSum();
        saveDiceCount(diceCount);
    }

    private int loadDiceCount() {
        // Falls back to two dice when no count has been saved yet.
        return PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_key_wear_dice_count", 2);
    }

    private void rollAll() {
        // Hidden dice are rolled too, so every group already shows values when the count changes.
        for (DiceView dice : dice)
            dice.setPoints(rollPoints(dice));

        updateSum();
    }

    final void rerollVisible() {
        for (DiceView dice : dice)
            if (dice.getVisibility() == View.VISIBLE) {
                // Visible dice get a plain uniform roll here, and relayout re-jitters each outline
                // so the die looks freshly thrown.
                dice.setPoints(random.nextInt(6) + 1);
                dice.relayout();
            }

        updateSum();
    }

    private void updateSum() {
        int sum = 0;

        for (DiceView dice : dice)
            if (dice.getVisibility() == View.VISIBLE)
                sum += dice.getPoints();

        // Formats the total with the default locale's number format.
        sumView.setText(NumberFormat.getInstance().format(sum));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wear);

        final WatchViewStub stub = (WatchViewStub) findViewById(R.id.watch_view_stub);
        stub.setOnLayoutInflatedListener(new LayoutInflatedListener(this));
    }

}
