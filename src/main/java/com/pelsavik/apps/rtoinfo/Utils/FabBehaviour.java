/*
 * Keeps a floating action button clear of a Snackbar inside a CoordinatorLayout. layoutDependsOn
 * registers only snackbar layouts as dependencies, and each time one moves or resizes,
 * onDependentViewChanged lifts the button by the part of the snackbar that is on screen.
 */
package com.pelsavik.apps.rtoinfo.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

public class FabBehaviour extends CoordinatorLayout.Behavior<FloatingActionButton> {

    /**
     * This two-argument constructor lets the behaviour be named in layout XML; it keeps no state.
     */
    public FabBehaviour(Context context, AttributeSet attrs) {
    }

    public boolean isSnackbar(View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    // Moves the button up by the visible height of the snackbar
    public boolean offsetFabForSnackbar(FloatingActionButton fab, View dependency) {
        // For a 100px snackbar fully shown (translationY 0) this gives -100; sliding in at 40
        // gives -60; fully hidden at 100 gives 0, and min keeps the button from moving down.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        fab.setTranslationY(translationY);
        // Returning true tells the CoordinatorLayout that the child's position changed.
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return isSnackbar(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return offsetFabForSnackbar(child, dependency);
    }
}
