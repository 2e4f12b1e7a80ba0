package com.zalmetix.library.common.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.zalmetix.decatur.log.Log;
import com.zalmetix.library.R;
import com.zalmetix.library.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base adapter with functions for selecting items and detecting long, short and double clicks on items.
 */
public abstract class MultiSelectAdapter extends BaseAdapter implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, OnItemDoubleClickListener
{
    /**
     * Tokens of the items which are currently selected.
     */
    private List<Integer> mSelectedTokens = Collections.synchronizedList(new ArrayList<Integer>());

    /**
     * The index of the item which was last selected
     */
    private int mSelectedIndex = -1;

    /**
     * The adapter is in multi-select mode, which means that more than 1 item can be selected (just by tapping the items normally)
     */
    private boolean mMultiSelectActive = false;

    /**
     * Listener for when the adapters notifyDataSetChanged is called
     */
    private OnNotifyDataSetChangedListener mNotifyListener;

    /**
     * Listener for detecting if the user has selected any items
     */
    private OnSelectionChangedListener mSelectionListener;

    /**
     * Map for storing the last click time for each token in the list. This is used for a basic 'double click'.
     */
    private Map<Integer, Long> mLastClickMap = new HashMap<Integer, Long>();

    protected Handler mHandler;

    protected MultiSelectAdapter(Handler handler)
    {
        super();

        mHandler = handler;
    }

    /**
     * Apply the required 'selection' effect to the supplied item. This function should be called from within the
     * <code>getView</code> function for each item.
     * 
     * @param position
     *            the position of the item in the adapter
     * @param updateViews
     *            the view holding the specific item
     */
    protected void performMultiSelectEffect(int position, View updateViews)
    {
        if (getSelectedTokens().contains(position))
        {
            updateViews.setBackgroundResource(R.drawable.shape_square_secondarysolid_border_transparentteriary_fill);
        }
        else
        {
            if (isMultiSelectActive())
            {
                setMultiSelectEffectOnView(updateViews);
            }
            else
                updateViews.setBackgroundResource(android.R.color.transparent);
        }
    }

    public void setMultiSelectEffectOnView(View view)
    {
        view.setBackgroundResource(R.drawable.shape_square_secondarydash_border);
    }

    public List<Integer> getSelectedTokens()
    {
        return Collections.unmodifiableList(getModifiableSelectedTokens());
    }

    protected List<Integer> getModifiableSelectedTokens()
    {
        return mSelectedTokens;
    }

    /**
     * Gets the current selected tokens as an <code>int[]</code>
     */
    public int[] getSelectedTokensAsList()
    {
        int[] tokenArray = new int[getModifiableSelectedTokens().size()];

        for (int i = 0, count = getModifiableSelectedTokens().size(); i < count; i++)
            tokenArray[i] = getModifiableSelectedTokens().get(i);

        return tokenArray;
    }

    /**
     * Removes the supplied tokens from the current selection. This function also checks if all tokens have been de-selected and updates
     * the multi-select status if required.
     * 
     * @param token
     *            the token of the item to remove
     */
    public void removeSelectedToken(int... token)
    {
        for (int tk : token)
        {
            // Need Integer here
            getModifiableSelectedTokens().remove((Integer) tk);
        }

        if (getSelectedTokens().size() == 0)
        {
            mMultiSelectActive = false;
        }

        onSelectedTokensChanged();
    }

    /**
     * Adds the supplied tokens to the selection list. This function also updates the multi-select status based on the count of the
     * <code>List</code>.
     * 
     * @param token
     *            the token of the item to add
     */
    public void addSelectedToken(int... token)
    {
        for (int tk : token)
        {
            // Need Integer here
            if (!getModifiableSelectedTokens().contains((Integer) tk))
                getModifiableSelectedTokens().add((Integer) tk);
        }

        if (getSelectedTokens().size() == 0)
        {
            mMultiSelectActive = false;
        }
        else if (getSelectedTokens().size() > 1)
        {
            mMultiSelectActive = true;
        }

        onSelectedTokensChanged();
    }

    public void removeInvalidTokens()
    {
        List<Integer> toRemove = new ArrayList<Integer>();

        for (int tk : getSelectedTokens())
        {
            boolean isValid = false;
            for (int i = 0; i < getCount(); i++)
            {
                if (tk == getItemAsToken(getItem(i)))
                {
                    isValid = true;
                }
            }
            if (!isValid)
            {
                toRemove.add(tk);
            }
        }

        removeSelectedToken(CollectionUtils.convertIntegerListToArray(toRemove));
    }

    /**
     * Clears all selections from the current <code>List</code>.
     */
    public void clearSelections()
    {
        getModifiableSelectedTokens().clear();
        mMultiSelectActive = false;
        onSelectedTokensChanged();
    }

    public boolean isTokenSelected(int token)
    {
        return getModifiableSelectedTokens().contains(token);
    }

    protected void onSelectedTokensChanged()
    {
        if (mSelectionListener != null)
        {
            if (getSelectedTokens().size() > 0)
            {
                mSelectionListener.onSomethingSelected();
            }
            else
                mSelectionListener.onNothingSelected();
        }
    }

    /**
     * Returns the selected tokens as an array rather than a <code>List</code>
     */
    public int[] getSelectedTokenListAsArray()
    {
        int[] tkArray = new int[getSelectedTokens().size()];

        for (int i = 0; i < getSelectedTokens().size(); i++)
            tkArray[i] = getSelectedTokens().get(i);

        return tkArray;
    }

    /**
     * Select all items within the <code>Adapter</code>. Checks the current implementation of the <code>getItem()</code> and <code>getCount()</code>
     * functions
     */
    public void selectAll()
    {
        try
        {
            int[] tokens = new int[getCount()];

            for (int i = 0; i < getCount(); i++)
                tokens[i] = getItemAsToken(getItem(i));

            addSelectedToken(tokens);
        }
        catch (Exception e)
        {
            Log.e(e);
        }
    }

    /**
     * Removes the tokens of the items at the supplied indexes from the selection.
     */
    public void removeItemAtIndex(int... indexes)
    {
        for (int i = 0, count = indexes.length; i < count; i++)
        {
            removeSelectedToken(getItemAsToken(getItem(indexes[i])));
        }
    }

    /**
     * Toggles an index if it is already selected or not. If multi select mode is not active, the previous selection is cleared before
     * the item is selected. The stored index is set when an item is selected.
     * 
     * @param index
     *            the index to toggle
     */
    public void toggleSelectedIndex(int index)
    {
        Integer token = getTokenAtIndex(index);

        if (isTokenSelected(token))
        {
            removeSelectedToken(token);
        }
        else
        {
            if (!isMultiSelectActive())
            {
                clearSelections();
            }

            mSelectedIndex = index;
            addSelectedToken(token);
        }
    }

    /**
     * Sets the stored selected index.
     * 
     * @param index
     *            the index which was toggled
     */
    public void setSelectedIndex(int index)
    {
        mSelectedIndex = index;
    }

    /**
     * Gets the index of the item which was last selected
     */
    public int getSelectedIndex()
    {
        return mSelectedIndex;
    }

    /**
     * Checks if multiSelect is currently activated
     */
    public boolean isMultiSelectActive()
    {
        return mMultiSelectActive;
    }

    /**
     * Sets the multi-select status. No logic is in place for checking the count of the <code>Collection</code>
     * 
     * @param multiSelect
     *            The current multi-select state
     */
    public void setMultiSelectActive(boolean multiSelect)
    {
        mMultiSelectActive = multiSelect;
    }

    /**
     * Gets the token of the item which <code>getItem(index)</code> returns.
     */
    public int getTokenAtIndex(int index)
    {
        return getItemAsToken(getItem(index));
    }

    /** Overrides ***************************************************/

    public abstract Integer getItemAsToken(Object item);

    public abstract Object getItemFromToken(int token);

    /**
     * Returns 0 for every item.
     */
    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    /**
     * Notification for when <code>notifyDataSetChanged()</code> is called
     */
    public interface OnNotifyDataSetChangedListener
    {
        public void onNotifyDataSetChanged();
    }

    public void addOnNotifyDataSetChangedListener(OnNotifyDataSetChangedListener l)
    {
        mNotifyListener = l;
    }

    /**
     * Listener for when the list selection has changed, either to nothing selected or to something selected
     */
    public interface OnSelectionChangedListener
    {
        public void onNothingSelected();

        public void onSomethingSelected();
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener l)
    {
        mSelectionListener = l;
    }

    /** Standard listener calls *************************************************************/

    public void notifyDataSetChangedSafe()
    {
        synchronized(this)
        {

            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
        if (mNotifyListener != null)
        {
            mNotifyListener.onNotifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, int position, long id)
    {
        if (isMultiSelectActive()) // Already in multi select, just toggle selection
        {
            toggleSelectedIndex(position);
        }
        else
        // Not in multi select mode, then activate it
        {
            if (!isTokenSelected(getItemAsToken(getItem(position))))
            {
                setMultiSelectActive(true);
                toggleSelectedIndex(position);
            } else {
                setMultiSelectActive(true);
            }
        }

        notifyDataSetChanged();

        return true;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, int position, long rowId)
    {
        synchronized(this)
        {
            int pos = getTokenAtIndex(position);

            long clickTime = new Date().getTime();
            Long lastClickTime = mLastClickMap.get(pos);

            if (lastClickTime != null && (clickTime - lastClickTime) <= 250)
            {
                Log.d(MultiSelectAdapter.class.getSimpleName(), "Click time: " + (clickTime - lastClickTime));
                // double click
                onItemDoubleClick(parent, view, position, rowId);
                mLastClickMap.remove(pos);
            }
            else
            {
                mLastClickMap.put(pos, clickTime);
                toggleSelectedIndex(position);
            }

            notifyDataSetChanged();
        }
    }

}
