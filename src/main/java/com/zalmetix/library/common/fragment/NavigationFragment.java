/*
 * ContentFragment whose subclasses must supply a BaseAdapter through getAdapter.
 */
package com.zalmetix.library.common.fragment;

import android.widget.BaseAdapter;

abstract public class NavigationFragment extends ContentFragment
{
    abstract public BaseAdapter getAdapter();
}
