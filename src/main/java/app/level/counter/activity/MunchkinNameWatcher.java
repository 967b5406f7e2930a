/*
 * Watches the munchkin editor's name field and asks the editor to refresh its save button after
 * every change. The two other TextWatcher callbacks stay empty because only the finished text is
 * used.
 */
package app.level.counter.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.veltetec.munchkinlevelcounter.activities.MunchkinEditorActivity;

/**
 * Keeps the editor's save button in step with the name as it is typed.
 */
public final class MunchkinNameWatcher implements TextWatcher {
    public final MunchkinEditorActivity activity;

    public MunchkinNameWatcher(MunchkinEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable text) {
        this.activity.updateSaveButton();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
