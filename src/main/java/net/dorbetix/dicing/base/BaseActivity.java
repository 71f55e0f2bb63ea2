package net.dorbetix.dicing.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import base.DicingAppBase;

/**
 * Base of the splash and intro screens: injects the screen from the app's object graph before
 * it is created.
 */
public abstract class BaseActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((DicingAppBase) getApplication()).inject(this);
        super.onCreate(savedInstanceState);
    }
}
