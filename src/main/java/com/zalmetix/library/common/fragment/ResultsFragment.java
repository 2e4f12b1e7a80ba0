/*
 * Abstract results grid whose subclass supplies a MultiSelectAdapter; an action drawer slides open
 * while any item is selected and closes when none is. getContentView inflates the layout and
 * restores the selected tokens, column count and multi-select mode from saved state. attachAdapter
 * routes grid clicks to the adapter and registers this fragment for selection changes, which open
 * or close the drawer. onSaveInstanceState writes the same three values back. Drawer listeners are
 * attached in onStart and removed in onStop, and the drawer callbacks recheck the selection so the
 * drawer follows it.
 */
package com.zalmetix.library.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zalmetix.library.R;
import com.zalmetix.library.common.adapter.MultiSelectAdapter;
import com.zalmetix.library.common.util.ActivityUtils;
import com.zalmetix.library.common.util.BundleUtils;
import com.zalmetix.library.view.SlidingDrawer;

/**
 * Results Grid Display
 */
public abstract class ResultsFragment extends BroadcastReceivingFragment implements MultiSelectAdapter.OnSelectionChangedListener,
        SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener
{

    private static final String SELECTED_RESULT = "selectedResult";

    private FrameLayout mHeader;

    protected SlidingDrawer mResultActionPanel;

    protected GridView mGridView;

    protected int mMinimumItemWidth;

    private View mSpacer;

    @Override
    protected View getContentView(final LayoutInflater inflater, Bundle savedInstanceState)
    {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_search_results, null);

        mHeader = (FrameLayout) v.findViewById(R.id.header);
        mResultActionPanel = (SlidingDrawer) v.findViewById(R.id.drawer);
        mGridView = (GridView) v.findViewById(R.id.resultsGrid);
        mSpacer = v.findViewById(R.id.spacer);

        // 150 dp is converted to pixels for the screen density; this class never reads the value
        // again, so it is left for subclasses.
        mMinimumItemWidth = ActivityUtils.getPixelsFromDp(getActivity(), 150);

        // If this attached via a replace then the bundle sits as arguments
        if (savedInstanceState == null && getArguments() != null)
        {
            // A fragment attached through a replace has no saved state, so its arguments are read
            // as if they were saved state, and the restore below treats both the same.
            savedInstanceState = BundleUtils.getSavedInstanceStateFromBundle(getArguments());
        }

        if (savedInstanceState != null)
        {
            int[] set = savedInstanceState.getIntArray(SELECTED_RESULT);
            if (set != null && set.length > 0)
            {
                // getAdapter must already return an adapter while the view is being created, or
                // this call fails.
                getAdapter().addSelectedToken(set);
            }
            mGridView.setNumColumns(BundleUtils.getColumnNumberFromBundle(savedInstanceState));
            getAdapter().setMultiSelectActive(BundleUtils.getMultiSelectActiveToBundle(savedInstanceState));
        }
        else
        {
            // On a fresh start AUTO_FIT lets the grid pick its own column count.
            mGridView.setNumColumns(GridView.AUTO_FIT);
        }

        return v;
    }

    /**
     * Attach the adapter to list view
     */
    protected void attachAdapter()
    {
        MultiSelectAdapter adapter = getAdapter();
        if (adapter == null)
        {
            return;
        }

        synchronized (this)
        {
            if (mGridView != null)
            {
                mGridView.setOnItemClickListener(adapter);
                mGridView.setOnItemLongClickListener(adapter);
                mGridView.setAdapter(adapter);
            }
            // Set the listener for when the number of selected items changes
            adapter.setOnSelectionChangedListener(this);
        }

    }

    public abstract MultiSelectAdapter getAdapter();

    @Override
    public void onStart()
    {
        super.onStart();

        // Selections that survived a restart reopen the drawer at once.
        if (getAdapter() != null && getAdapter().getSelectedTokens().size() > 0)
        {
            openActionPanel();
        }

        mResultActionPanel.setOnDrawerOpenListener(this);
        mResultActionPanel.setOnDrawerCloseListener(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // With the listeners cleared, a stopped fragment gets no drawer callbacks.
        mResultActionPanel.setOnDrawerOpenListener(null);
        mResultActionPanel.setOnDrawerCloseListener(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        MultiSelectAdapter a = getAdapter();
        synchronized (a)
        {
            // The selected tokens are copied in order, e.g. a selection of 3 and 7 is saved as {3,
            // 7}; getAdapter must not be null here, since the block locks on it.
            int[] toSaveArray = new int[a.getSelectedTokens().size()];
            for (int i = 0; i < toSaveArray.length; i++)
            {
                toSaveArray[i] = a.getSelectedTokens().get(i);
            }
            outState.putIntArray(SELECTED_RESULT, toSaveArray);
            // AUTO_FIT is stored when no grid exists, matching the default used on restore.
            BundleUtils.addColumnNumberToBundle(outState, (mGridView != null ? mGridView.getNumColumns() : GridView.AUTO_FIT));
            BundleUtils.addMultiSelectActiveToBundle(outState, getAdapter());
        }
    }

    @Override
    public void onSomethingSelected()
    {
        openActionPanel();

    }

    @Override
    public void onNothingSelected()
    {
        closeActionPanel();
    }

    protected void openActionPanel()
    {
        if (!mResultActionPanel.isOpened())
        {
            mHandler.post(new Runnable()
            {
                public void run()
                {
                    // The height is read inside the posted task, so it is the drawer content's
                    // height when the task runs, e.g. 120 px gives a spacer 120 px tall.
                    int h = mResultActionPanel.getContent().getHeight();
                    if (mSpacer != null) {
						mSpacer.setLayoutParams(new LinearLayout.LayoutParams(0, h));
					}
                    mResultActionPanel.animateOpen();
                }
            });
        }

    }

    protected void closeActionPanel()
    {
        if (mResultActionPanel.isOpened())
        {
            mHandler.post(new Runnable()
            {
                public void run()
                {
					if (mSpacer != null) {
						// A height of 0 removes the space the open drawer had reserved.
						mSpacer.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
					}
                    mResultActionPanel.animateClose();
                }
            });
        }
    }

    @Override
    public void onDrawerOpened()
    {
        // If the drawer opens with nothing selected, it is closed again; onDrawerClosed below does
        // the reverse, so the drawer settles to match the selection.
        if (getAdapter().getSelectedTokens().size() == 0)
        {
            closeActionPanel();
        }

    }

    @Override
    public void onDrawerClosed()
    {
        if (getAdapter().getSelectedTokens().size() > 0)
        {
            openActionPanel();
        }
    }

    public void addHeader(View v)
    {
        // mHeader is set in getContentView, so headers can be added only after the view exists;
        // each one fills the width and wraps its height.
        FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mHeader.addView(v, l);
    }

}
