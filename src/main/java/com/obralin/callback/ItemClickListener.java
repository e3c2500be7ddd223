/*
 * Callback with one method that receives an integer position, used for item clicks.
 */
package com.obralin.callback;

public interface ItemClickListener {
    void onItemClick(int position);
}
