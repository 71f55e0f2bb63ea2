/*
 * Supplies the creation extras a lazily built view model receives: the producer's extras when a
 * producer is given and it yields non-null, otherwise the activity's defaults.
 */
package net.dorbetix.dicing.ui.tv;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 producer;
    final ComponentActivity activity;

    public CreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.producer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 extrasProducer = this.producer;
        CreationExtras extras;
        // With a null producer, as TvActivity passes, this always falls back to the activity's
        // default extras.
        return extrasProducer != null && (extras = (CreationExtras) extrasProducer.invoke()) != null ? extras : this.activity.getDefaultViewModelCreationExtras();
    }
}
