/*
 * Lists subnet strings held in a synchronized list, rendering each with a divider and handing the
 * row to the inherited multi-select styling. Callers add, remove or clear entries and then call
 * notifyDataSetChanged, which refreshes the view and then tells one optional listener.
 * getSubnetString joins the entries with commas.
 */
package com.zalmetix.library.common.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalmetix.library.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubnetAdapter extends MultiSelectAdapter
{

    /**
     * Public and synchronized, so other threads may change it directly; getSubnetString makes
     * several separate calls and can see changes between them.
     */
    public List<String> mSubnets = Collections.synchronizedList(new ArrayList<String>());

    private OnNotififyDataSetChangedListener mListener;

    public SubnetAdapter(Handler handler)
    {
        super(handler);

    }

    @Override
    public int getCount()
    {
        return mSubnets.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mSubnets.get(position);
    }

    @Override
    public Integer getItemAsToken(Object item)
    {
        // The token is the item's list index, or -1 when the item is absent.
        return mSubnets.indexOf(item);
    }

    @Override
    public Object getItemFromToken(int token)
    {
        // Returns null for every token, so tokens cannot be mapped back to items here.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.listitem_subnets, null);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.text);
        tv.setText(mSubnets.get(position));

        View divider = convertView.findViewById(R.id.divider);
        if (position == getCount() - 1)
        {
            divider.setVisibility(View.INVISIBLE);
        }
        else
        {
            divider.setVisibility(View.VISIBLE);
        }

        // Applied after text and divider are set, on every bind, so recycled rows get their
        // multi-select look refreshed.
        performMultiSelectEffect(position, convertView);

        return convertView;
    }

    /**
     * Example: entries "a", "b", "c" give "a,b,c"; an empty list gives "" because neither the loop
     * nor the final step runs.
     */
    public String getSubnetString()
    {
        String s = "";

        for (int i = 0; i < mSubnets.size() - 1; i++)
        {
            s += mSubnets.get(i) + ",";
        }

        if (mSubnets.size() > 0)
        {
            s += mSubnets.get(mSubnets.size() - 1);
        }

        return s;
    }

    @Override
    public void onItemDoubleClick(AdapterView<?> parent, View view, int position, long id)
    {
        
    }

    public void setOnNotififyDataSetChangedListener(OnNotififyDataSetChangedListener listener)
    {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged()
    {
        // The super call runs first, so the listener fires after observers have been notified.
        super.notifyDataSetChanged();
        if (mListener != null)
        {
            mListener.onNotifyDataSetChanged();
        }
    }

    /**
     * Does not notify; call notifyDataSetChanged afterwards to refresh the view.
     */
    public void addSubnet(String subnet)
    {
        mSubnets.add(subnet);
    }

    public void removeSubnet(String subnet)
    {
        // Removes only the first equal entry; duplicates stay.
        mSubnets.remove(subnet);
    }

    public void clearSubnets()
    {
        mSubnets.clear();
    }

    public interface OnNotififyDataSetChangedListener
    {
        public void onNotifyDataSetChanged();
    }

}
