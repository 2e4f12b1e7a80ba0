/*
 * Callback contract for a double-click on an item in an adapter view.
 */
package com.zalmetix.library.common.adapter;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemDoubleClickListener
{
    public void onItemDoubleClick(AdapterView<?> parent, View view, int position, long id);
}
