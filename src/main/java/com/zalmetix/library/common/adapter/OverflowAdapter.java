/*
 * Backs a list of overflow menu entries, each supplying its own label, optional icon and click
 * action. The constructor can put a title row first and then appends the supplied items in order.
 * getView builds each row from the item at that position and wires the row's click to that item's
 * onClick, while onItemClick runs the same action by index.
 */
package com.zalmetix.library.common.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmetix.library.R;

import java.util.ArrayList;

public class OverflowAdapter extends BaseAdapter{

    public interface OverflowItem{
        public String getLabel();
        public void onClick();
        public Drawable getIcon();
    }

    private ArrayList<OverflowItem> mItems;
    
    /**
     * True when the constructor put a title row at index 0, which shifts every supplied item down
     * by one.
     */
    private boolean mTitleIncluded = false;

    public OverflowAdapter(String title, OverflowItem [] items){
        mItems = new ArrayList<OverflowItem>();
        if (title != null)
        {            
            // Title row: label only, no icon, and clicking it does nothing.
            addOverflowItem(new OverflowItem() {
                
                @Override
                public void onClick()
                {
                    
                }
                
                @Override
                public Drawable getIcon()
                {
                    return null;
                }
                
                @Override
                public String getLabel()
                {
                    return title;
                }
            });
            mTitleIncluded = true;
        }
        // The items array must not be null, or this loop throws NullPointerException.
        for (OverflowItem item : items)
        {
            addOverflowItem(item);
        }
    }

    public void addOverflowItem(OverflowItem item){
        // Each add calls notifyDataSetChanged, so the constructor notifies once per row.
        mItems.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return mItems.size();
    }

    @Override
    public Object getItem(int i)
    {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A new row is inflated on every call; the recycled view argument is not reused.
        final View itemView = inflater.inflate(R.layout.listitem_overflowitem,null);

        ImageView icon = (ImageView) itemView.findViewById(R.id.image);
        TextView text = (TextView) itemView.findViewById(R.id.text);

        final OverflowItem overflowItem = (OverflowItem) getItem(i);

        if (overflowItem == null)
        {
            return itemView;
        }

        // With no icon, the image view keeps whatever the layout sets.
        if (overflowItem.getIcon() != null)
        {
            icon.setImageDrawable(overflowItem.getIcon());
        }
        text.setText(overflowItem.getLabel());

        itemView.setOnClickListener(new View.OnClickListener()
         {
             @Override
             public void onClick(View view)
             {
                 overflowItem.onClick();
             }
         });
        
        return itemView;
    }

    /**
     * The index counts the title row, so with a title, i = 1 runs the first supplied item.
     */
    public void onItemClick(int i){
        OverflowItem item = mItems.get(i);
        item.onClick();
    }

}
