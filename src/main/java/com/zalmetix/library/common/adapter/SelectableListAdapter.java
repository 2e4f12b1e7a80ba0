/*
 * Backs a list view with fixed string arrays: labels, optional sub-labels and per-row enabled
 * flags are read by position in getView. Each row shows its label, grey when disabled, a divider
 * except on the last row, and a sub-label when any were given. In checkable mode, a tick box
 * appears and only the row equal to mSelected is checked; setSelected changes that row but does
 * not refresh the list itself.
 */
package com.zalmetix.library.common.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalmetix.library.R;

public class SelectableListAdapter extends BaseAdapter{
    
    /**
     * -1 means no row is ticked, since no position equals it.
     */
    protected int mSelected = -1;

    protected String [] mLabels;
    protected String [] mSubLabels;
    protected boolean [] mEnabled;
    protected boolean mIsCheckableList = false;
    
    /**
     * Leaves every array null, so a subclass must assign mLabels and mEnabled before getCount,
     * isEnabled or getView run.
     */
    protected SelectableListAdapter(){
        
    }

    public SelectableListAdapter(String [] labels){
        mLabels = labels;
        // Every row starts enabled; setEnabledFields can replace the flags later.
        mEnabled = new boolean[mLabels.length];
        for (int i=0;i<mLabels.length;i++)
        {
            mEnabled[i] = true;
        }
    }
    
    public SelectableListAdapter(String [] labels, boolean isCheckedList){
        mLabels = labels;
        mEnabled = new boolean[mLabels.length];
        for (int i=0;i<mLabels.length;i++)
        {
            mEnabled[i] = true;
        }
        mIsCheckableList = isCheckedList;
    }
    
    public SelectableListAdapter(String[] labels, String [] subLabels, boolean isCheckedList)
    {
        // Reuses the single-array constructor so the enabled flags are built the same way.
        this(labels);
        mSubLabels = subLabels;
        mIsCheckableList = isCheckedList;
    }

    @Override
    public int getCount()
    {
        return mLabels.length;
    }

    @Override
    public Object getItem(int position)
    {
        return mLabels[position];
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    
    public int getSelected()
    {
        return mSelected;
    }
    
    public void setSelected(int selected){
        mSelected = selected;
    }
    
    public void setEnabledFields(boolean [] enabledFields){
        // The array is stored as given and indexed by position, so it needs at least one entry per
        // label.
        mEnabled = enabledFields;
    }

    @Override
    public boolean isEnabled(int position)
    {
        return mEnabled[position];
    }

    @Override
    public View getView(int i, View view, ViewGroup parent)
    {
        if (view == null){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated with no parent, so recycled views are reused and only newly created views
            // are inflated.
            view = inflater.inflate(R.layout.listitem_netsupport_dropdown_item, null);
        }
        TextView text = (TextView) view.findViewById(R.id.text);
        TextView subText = (TextView) view.findViewById(R.id.subtext);
        
        if (isEnabled(i))
            text.setTextColor(Color.BLACK);
        else
            text.setTextColor(0xFFC5C5C5);
        
        text.setText(mLabels[i]);
        
        View divider = view.findViewById(R.id.divider);
        // Hides the divider only under the last row, e.g. position 2 of 3.
        if (i == getCount() -1){
            divider.setVisibility(View.INVISIBLE);
        }
        else{
            divider.setVisibility(View.VISIBLE);
        }
        
        // Sub-labels are indexed by the same position, so the array must be at least as long as
        // mLabels.
        if (mSubLabels != null){
            subText.setVisibility(View.VISIBLE);
            subText.setText(mSubLabels[i]);
        }else{
            subText.setVisibility(View.GONE);
        }
        
        CheckBox box = (CheckBox) view.findViewById(R.id.tick);
        if (mIsCheckableList){
            box.setVisibility(View.VISIBLE);
            if (i==mSelected){
                box.setChecked(true);
            }else{
                box.setChecked(false);
            }
        }else{
            box.setVisibility(View.GONE);
        }
        return view;
    }
}
