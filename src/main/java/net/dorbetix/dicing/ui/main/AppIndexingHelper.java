/*
 * Ties Firebase App Indexing to the owner's lifecycle for one title and url pair. The constructor
 * passes itself to the owner's Lifecycle. At ON_START an Indexable built from the pair goes to
 * FirebaseAppIndex.update and an Action built from it goes to FirebaseUserActions. At ON_STOP a
 * newly built Action from the same pair goes to FirebaseUserActions again.
 */
package net.dorbetix.dicing.ui.main;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;

public class AppIndexingHelper implements LifecycleObserver {
    private final String title;
    private final String url;

    AppIndexingHelper(LifecycleOwner owner, String title, String url) {
        this.title = title;
        this.url = url;
        owner.getLifecycle().a(this);
    }

    private Action buildAction() {
        return Actions.a(title, url);
    }

    private Indexable buildIndexable() {
        return new Indexable.Builder()
                .a(title)
                .b(url)
                .build();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void startIndexing() {
        FirebaseAppIndex.getInstance().update(buildIndexable());
        FirebaseUserActions.getInstance().b(buildAction());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopIndexing() {
        FirebaseUserActions.getInstance().a(buildAction());
    }
}
