package app.level.counter.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.veltetec.munchkinlevelcounter.activities.MunchkinEditorActivity;

/**
 * Keeps the editor's save button in step with the name as it is typed.
 */
public final class MunchkinNameWatcher implements TextWatcher {
    public final MunchkinEditorActivity activity;

    public MunchkinNameWatcher(MunchkinEditorActivity $outer) {
        this.activity = $outer;
    }

    @Override
    public void afterTextChanged(Editable text) {
        MunchkinEditorActivity.access$updateSaveButton(this.activity);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
