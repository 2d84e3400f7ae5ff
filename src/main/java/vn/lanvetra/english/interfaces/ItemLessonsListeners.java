/*
 * Callback for a tapped lesson list item, with its view and position.
 */
package vn.lanvetra.english.interfaces;

import android.view.View;

public interface ItemLessonsListeners {
    void onItemClicked(View v, int position);
}
