/*
 * Runnable that makes every view in the list it was built with clickable again; clickChangeClasses
 * posts it 400 ms after disabling those views for the panel animation.
 */
package com.veltetec.munchkinlevelcounter.activities;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class ButtonEnableRunnable
    implements Runnable {
    public final List buttons;

    public ButtonEnableRunnable(List buttons) {
        this.buttons = buttons;
    }

    @Override
    public final void run() {
        Iterator iterator = this.buttons.iterator();

        while (iterator.hasNext()) {
            View it = (View) iterator.next();
            Intrinsics.checkNotNullExpressionValue(it, "it");
            it.setClickable(true);
        }

    }
}
