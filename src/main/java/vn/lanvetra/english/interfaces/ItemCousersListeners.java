/*
 * Callbacks for a course list item, either deleting it or opening it by position.
 */
package vn.lanvetra.english.interfaces;

import android.view.View;

public interface ItemCousersListeners {
    void onDeleteClicked(int position);

    void onItemClicked(View v, int position);
}
