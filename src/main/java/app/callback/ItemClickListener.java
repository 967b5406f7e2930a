/*
 * Callback for a tap on a list row, giving the row's position and its view.
 */
package app.callback;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(int position, View view);
}
