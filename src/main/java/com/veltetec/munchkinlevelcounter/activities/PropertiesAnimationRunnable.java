/*
 * Runs the delayed steps of PartyActivity.clickProperties, chosen by step. Steps 0 and 1 run at
 * 400 ms and call PanelAnimator.animatePanels to swap the two panel pairs. Steps 2 and 3 run at
 * 700 ms and call ButtonClickableCallback.enableButtons on the buttons that were just shown. The
 * later steps must run after the earlier ones, because animatePanels makes the shown buttons
 * unclickable.
 */
package com.veltetec.munchkinlevelcounter.activities;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ViewIds;

import com.veltetec.munchkinlevelcounter.R;

import kotlin.collections.CollectionsKt;

public final class PropertiesAnimationRunnable
    implements Runnable {
    public final int step;
    public final Object activity;
    /**
     * Cast on each run to PanelAnimator for steps 0 and 1 and to ButtonClickableCallback for steps
     * 2 and 3, so it must match the step.
     */
    public final Object callback;

    @Override
    public final void run() {
        switch (this.step) {
            // Hides level and items and shows gender/class and kill/dice; the class labels and the
            // gender, classes, kill and dice buttons replay their show animations, and the
            // properties button gets the back icon.
            case 0:
                ((PartyActivity.PanelAnimator) this.callback).animatePanels(R.drawable.ic_back,
                        CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) ((PartyActivity) this.activity).findViewCached(ViewIds.linearLayoutLevel), (LinearLayout) ((PartyActivity) this.activity).findViewCached(ViewIds.linearLayoutItems), (LinearLayout) ((PartyActivity) this.activity).findViewCached(ViewIds.linearLayoutGenderAndClass), (LinearLayout) ((PartyActivity) this.activity).findViewCached(ViewIds.linearLayoutKillAndDice)}),
                        CollectionsKt.listOf(new TextView[]{(TextView) ((PartyActivity) this.activity).findViewCached(ViewIds.textViewPartyFirstClass), (TextView) ((PartyActivity) this.activity).findViewCached(ViewIds.textViewPartySecondClass)}),
                        CollectionsKt.listOf(new ImageButton[]{(ImageButton) ((PartyActivity) this.activity).findViewCached(ViewIds.buttonGender), (ImageButton) ((PartyActivity) this.activity).findViewCached(ViewIds.buttonClasses), (ImageButton) ((PartyActivity) this.activity).findViewCached(ViewIds.buttonKill), (ImageButton) ((PartyActivity) this.activity).findViewCached(ViewIds.buttonDice)}));
                break;
            // The reverse swap: gender/class and kill/dice are hidden, level and items are shown,
            // and the properties button gets the member's gender icon.
            case 1:
                ((PartyActivity.PanelAnimator) this.callback).animatePanels(PartyActivity.getGenderIcon((PartyActivity) this.activity),
                        CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) ((PartyActivity) this.activity).findViewCached(ViewIds.linearLayoutGenderAndClass), (LinearLayout) ((PartyActivity) this.activity).findViewCached(ViewIds.linearLayoutKillAndDice), (LinearLayout) ((PartyActivity) this.activity).findViewCached(ViewIds.linearLayoutLevel), (LinearLayout) ((PartyActivity) this.activity).findViewCached(ViewIds.linearLayoutItems)}),
                        CollectionsKt.listOf(new TextView[]{(TextView) ((PartyActivity) this.activity).findViewCached(ViewIds.textViewPartyLevel), (TextView) ((PartyActivity) this.activity).findViewCached(ViewIds.textViewPartyItems)}),
                        CollectionsKt.listOf(new ImageButton[]{(ImageButton) ((PartyActivity) this.activity).findViewCached(ViewIds.buttonLevelUp), (ImageButton) ((PartyActivity) this.activity).findViewCached(ViewIds.buttonLevelDown), (ImageButton) ((PartyActivity) this.activity).findViewCached(ViewIds.buttonItemUp), (ImageButton) ((PartyActivity) this.activity).findViewCached(ViewIds.buttonItemDown)}));
                break;
            // Enables gender, classes, kill and dice after step 0, along with the properties and
            // battle buttons.
            case 2:
                ((PartyActivity.ButtonClickableCallback) this.callback).enableButtons(CollectionsKt.listOf(new ImageButton[]{(ImageButton) ((PartyActivity) this.activity).findViewCached(ViewIds.buttonGender), (ImageButton) ((PartyActivity) this.activity).findViewCached(ViewIds.buttonClasses), (ImageButton) ((PartyActivity) this.activity).findViewCached(ViewIds.buttonKill), (ImageButton) ((PartyActivity) this.activity).findViewCached(ViewIds.buttonDice)}));
                break;
            // Enables the level and item buttons after step 1, along with the properties and
            // battle buttons.
            case 3:
                ((PartyActivity.ButtonClickableCallback) this.callback).enableButtons(CollectionsKt.listOf(new ImageButton[]{(ImageButton) ((PartyActivity) this.activity).findViewCached(ViewIds.buttonLevelUp), (ImageButton) ((PartyActivity) this.activity).findViewCached(ViewIds.buttonLevelDown), (ImageButton) ((PartyActivity) this.activity).findViewCached(ViewIds.buttonItemUp), (ImageButton) ((PartyActivity) this.activity).findViewCached(ViewIds.buttonItemDown)}));
                break;
            default:
                throw null;
        }

    }

    public PropertiesAnimationRunnable(int step, Object activity, Object callback) {
        this.step = step;
        this.activity = activity;
        this.callback = callback;
    }
}
