package net.dorbetix.dicing;

import android.view.View;

/**
 * Plus and minus change the number of dice; a tap anywhere else re-rolls them.
 */
final class ClickHandler implements View.OnClickListener {
    private final WearActivity activity;

    ClickHandler(WearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dice_plus) {
            activity.setDiceCount(activity.diceCount + 1);
        } else if (id == R.id.dice_minus) {
            activity.setDiceCount(activity.diceCount - 1);
        } else {
            activity.rerollVisible();
        }
    }
}
