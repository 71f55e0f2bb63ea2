/*
 * Drives the TV dice screen: a Hilt-backed view model is created lazily, its dice-state and roll
 * LiveData feed the board view, and remote, gamepad or keyboard keys become roll and dice-count
 * commands. onCreate registers the observers before inflating the layout, and values reach them
 * only once the activity is started, by which time the binding is set. onResume asks the view
 * model to refresh the dice each time the screen returns.
 */
package net.dorbetix.dicing.ui.tv;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import databinding.TvBinding;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.List;

import util.EventObserver;

public final class TvActivity extends TvBaseActivity {
    private TvBinding binding;

    /**
     * Built on the first getValue and cached after that; the store, factory and extras come from
     * this activity, so the factory is the Hilt-wrapped one from TvBaseActivity.
     */
    private final Lazy<TvViewModel> viewModelLazy = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(TvViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this),
            new CreationExtrasProvider(null, this));

    public TvActivity() {
    }

    private final TvViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    private final void observeViewModel() {
        LiveData targetItems = getViewModel().getDiceStates();
        // Each emitted list of dice states is handed straight to the board view, replacing what it
        // showed.
        final class BoardObserver extends Lambda implements Function1 {
            public final void showDice(List states) {
                TvBinding binding = TvActivity.getBinding(TvActivity.this);
                // Throws an uninitialized-property exception if a value arrives before onCreate
                // has assigned the binding.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                
                binding.boardView.setDiceStates(states);
            }

            @Override
            public Object invoke(Object p1) {
                showDice((List) p1);
                return Unit.INSTANCE;
            }

            BoardObserver() {
                super(1);
            }
        }
        BoardObserver diceObserver = new BoardObserver();
        targetItems.observe(this, new FunctionObserver(diceObserver));

        // Roll events carry the points for the board to roll to; a null list is rejected before
        // the view is touched.
        final class RollObserver extends Lambda implements Function1 {
            public final void rollDice(List points) {
                Intrinsics.checkNotNullParameter(points, "points");
                TvBinding binding = TvActivity.getBinding(TvActivity.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                
                binding.boardView.roll(points);
            }

            @Override
            public Object invoke(Object p1) {
                rollDice((List) p1);
                return Unit.INSTANCE;
            }

            RollObserver() {
                super(1);
            }
        }
        // Rolls go through EventObserver, while board states use FunctionObserver.
        Observer rolls = new EventObserver(new RollObserver());
        getViewModel().getRolls().observe(this, rolls);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers are attached before the binding exists; this works because lifecycle-bound
        // LiveData only delivers once the activity is at least started, which is after onCreate
        // returns.
        observeViewModel();
        TvBinding binding = TvBinding.inflate(getLayoutInflater());
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setContentView(binding.getRoot());
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Left and right change the dice count, the other handled keys roll.
        switch (keyCode) {
            // Up, down, centre, both enter keys and the gamepad A and select buttons all trigger a
            // roll; returning true marks the key as consumed.
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                getViewModel().roll();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                getViewModel().decrement();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                getViewModel().increment();
                return true;
            default:
                // Keys not listed fall through to the platform's default handling, and its result
                // is returned.
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume makes the board pick up the controller's current dice
        // whenever the screen comes back.
        getViewModel().refreshDice();
    }

    /**
     * Static accessor the local observer classes use to reach the binding; it returns null until
     * onCreate has assigned it.
     */
    public static final TvBinding getBinding(TvActivity tvActivity) {
        return tvActivity.binding;
    }
}
