/*
 * Adds a view-type switcher to a results grid: an action-bar icon opens a dropdown panel where the
 * user picks icon, list or thumbnail display and drags a seek bar to zoom thumbnails. Each choice
 * passes through one of the switchTo methods, which records the mode in mDisplayType, updates the
 * action-bar image, asks the subclass to install a matching adapter and sets the grid's column
 * width. Zoom lives in the adapter; the seek bar shows it offset by MINIMUM_ZOOM. Display type and
 * zoom are saved to per-subclass shared preferences in onPause and reapplied in onResume. Most UI
 * work is posted to mHandler so it runs after the current click or touch callback returns.
 */
package com.zalmetix.library.common.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.zalmetix.library.R;
import com.zalmetix.library.actionbar.ActionBar;
import com.zalmetix.library.actionbar.ActionBarIcon;
import com.zalmetix.library.common.adapter.MultiSelectAdvancedAdapter;
import com.zalmetix.library.common.util.ActivityUtils;
import com.zalmetix.library.common.util.BundleUtils;
import com.zalmetix.library.view.CheckableFrameLayout;
import com.zalmetix.library.view.VerticalSeekBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Results Grid Display
 */
public abstract class ResultsFragmentAdvanced extends ResultsFragment
{

    /**
     * Prefix of the preferences file name; the subclass's simple class name is appended so each
     * subclass keeps its own saved view.
     */
    private static final String SHARED_PREFERENCES_VIEW_PRESETS = "viewPresets";

    private static final String SHARED_PREFS_VIEWTYPE = "viewType";

    private static final String SHARED_PREFS_ZOOM = "viewZoom";

    protected Checkable mThumbnailsIconButton;

    protected ImageView mThumbnailsIconImage;

    protected int mResultsViewType = 2;

    private VerticalSeekBar mSeekBar;

    private SeekBar mHorizontalSeekBar;

    /**
     * Chosen in getPanelView; decides which of the two seek bars is shown, read and restored.
     */
    private boolean mUseHorizontal = false;

    private ActionBarIcon mThumbnailsIcon;

    /**
     * Icons that behave as one exclusive group in onIconClicked; subclasses may add their own
     * icons to it.
     */
    protected List<ActionBarIcon> mCheckableIcons = Collections.synchronizedList(new ArrayList<ActionBarIcon>());

    /**
     * Seek bar progress is stored as zoom minus MINIMUM_ZOOM, so progress 0 means zoom 75 and
     * progress 25 means zoom 100.
     */
    protected static final int MINIMUM_ZOOM = 75;
    protected static final int MAXIMUM_ZOOM = 750;

    protected CheckableFrameLayout iconContainer;
    protected CheckableFrameLayout listContainer;
    protected CheckableFrameLayout thumbContainer;
    /**
     * Starts as icons, so a switchToIconView call before any other switch returns without changing
     * anything.
     */
    private int mDisplayType = MultiSelectAdvancedAdapter.DISPLAY_ICONS;

    /**
     * Creates the view-type icon and registers it in the exclusive group; onCreateActionBarView
     * and getPanelView both use mThumbnailsIcon and need this to have run first.
     */
    @Override
    protected void populateActionBar(ActionBar bar)
    {

        super.populateActionBar(bar);

        mThumbnailsIcon = new ActionBarIcon(R.drawable.ic_menu_viewtype_icons, R.string.viewType,
                new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        mHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                onIconClicked(mThumbnailsIcon);
                            }
                        });
                    }
                });
        mCheckableIcons.add(mThumbnailsIcon);
        bar.addActionBarItem(true, mThumbnailsIcon);
    }

    /**
     * Toggles the clicked icon and unchecks every other icon in the group, hiding its tagged
     * dropdown view. open becomes true only when the clicked icon goes from unchecked to checked
     * and has a tagged view. The XOR then toggles the overflow panel exactly when its state
     * differs from open: closed panel with open true opens it, and open panel with open false
     * closes it. Unchecking the clicked icon leaves its tagged view's visibility as it was but
     * closes the panel.
     */
    protected void onIconClicked(ActionBarIcon icon)
    {
        boolean open = false;
        for (ActionBarIcon s : mCheckableIcons)
        {
            if (s == icon)
            {
                if (s.getCheckable().isChecked())
                {
                    s.getCheckable().setChecked(false);
                }
                else
                {
                    s.getCheckable().setChecked(true);
                    if (s.getTag() != null)
                    {
                        ((View) s.getTag()).setVisibility(View.VISIBLE);
                        open = true;
                    }
                }
            }
            else
            {
                s.getCheckable().setChecked(false);
                if (s.getTag() != null)
                {
                    ((View) s.getTag()).setVisibility(View.INVISIBLE);
                }
            }
        }

        if (isOverflowPanelOpen() ^ open)
        {
            toggleOverflowPanel();
        }
    }

    @Override
    protected void onCreateActionBarView(ActionBar actionbar)
    {
        super.onCreateActionBarView(actionbar);

        // Caches the icon's checkable and image so hideOverflowPanel and the switchTo methods can
        // update them directly.
        mThumbnailsIconButton = mThumbnailsIcon.getCheckable();
        mThumbnailsIconImage = mThumbnailsIcon.getImageView();
    }

    @Override
    protected View getPanelView(LayoutInflater inflater, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_search_results_dropdown_overlay, null);
        View thumbnailsDropdownContainer = v.findViewById(R.id.thumbnailsDropdownContainer);
        // The tag links the action-bar icon to its dropdown, so onIconClicked can show or hide it.
        mThumbnailsIcon.setTag(thumbnailsDropdownContainer);
        iconContainer = (CheckableFrameLayout) v.findViewById(R.id.iconContainer);
        listContainer = (CheckableFrameLayout) v.findViewById(R.id.listContainer);
        thumbContainer = (CheckableFrameLayout) v.findViewById(R.id.thumbnailContainer);
        View iconView = v.findViewById(R.id.iconView);
        View listView = v.findViewById(R.id.listView);
        View thumbnailView = v.findViewById(R.id.thumbnailView);

        // Each choice is posted, so the switch and panel close run after the click has been
        // handled; hideOverflowPanel also refreshes the check marks.
        iconView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        switchToIconView();
                        hideOverflowPanel();
                    }
                });
            }
        });

        listView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        switchToListView();
                        hideOverflowPanel();
                    }
                });
            }
        });

        thumbnailView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        switchToThumbnailView();
                        hideOverflowPanel();
                    }
                });
            }
        });

        View horizontalSeekbarContainer = v.findViewById(R.id.horizontalSeekbarContainer);
        mHorizontalSeekBar = (SeekBar) v.findViewById(R.id.horizontalSeekBar);
        View verticalSeekbarContainer = v.findViewById(R.id.verticalSeekbarContainer);
        mSeekBar = (VerticalSeekBar) v.findViewById(R.id.seekBar);

        // Horizontal only on a screen that is not large and is in landscape; every other case uses
        // the vertical bar.
        mUseHorizontal = ActivityUtils.isLargeScreen(getActivity()) || !ActivityUtils.isLandscape(getActivity()) ? false : true;

        if (!mUseHorizontal)
        {

            horizontalSeekbarContainer.setVisibility(View.GONE);
            verticalSeekbarContainer.setVisibility(View.VISIBLE);

            // Both bars share the same range and offset, and their listeners route to the same
            // three fragment methods.
            mSeekBar.setMax(MAXIMUM_ZOOM);

            mSeekBar.setProgress(getZoomPercentage() - MINIMUM_ZOOM);

            mSeekBar.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener()
            {

                @Override
                public void onStartTrackingTouch(VerticalSeekBar v)
                {
                    ResultsFragmentAdvanced.this.onStartTrackingTouch();
                }

                @Override
                public void onStopTrackingTouch(VerticalSeekBar v)
                {
                    ResultsFragmentAdvanced.this.onStopTrackingTouch();
                }

                @Override
                public void onProgressChanged(VerticalSeekBar v, int progress, boolean fromUser)
                {
                    ResultsFragmentAdvanced.this.onProgressChanged(progress);
                }
            });
        }
        else
        {
            verticalSeekbarContainer.setVisibility(View.GONE);
            horizontalSeekbarContainer.setVisibility(View.VISIBLE);

            mHorizontalSeekBar.setMax(MAXIMUM_ZOOM);

            mHorizontalSeekBar.setProgress(getZoomPercentage() - MINIMUM_ZOOM);

            mHorizontalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
            {

                @Override
                public void onStartTrackingTouch(SeekBar v)
                {
                    ResultsFragmentAdvanced.this.onStartTrackingTouch();
                }

                @Override
                public void onStopTrackingTouch(SeekBar v)
                {
                    ResultsFragmentAdvanced.this.onStopTrackingTouch();
                }

                @Override
                public void onProgressChanged(SeekBar v, int progress, boolean fromUser)
                {
                    ResultsFragmentAdvanced.this.onProgressChanged(progress);
                }
            });
        }

        return v;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, Bundle savedInstanceState)
    {
        View v = super.getContentView(inflater, savedInstanceState);

        // Nothing else is set up while the activity is finishing.
        if (getActivity().isFinishing())
        {
            return v;
        }

        if (getArguments() != null)
        {
            // A token of 0 means none was passed, so no item is preselected.
            int token = BundleUtils.getIntFromBundle(getArguments());
            // Check if we have been passed a token, if we have autoselect it
            if (token != 0)
            {
                setPreselectedToken(token);
            }
        }

        return v;
    }

    /**
     * Dragging the zoom bar from icon or list mode switches to thumbnails first, so the zoom takes
     * effect at once, and updates the dropdown check marks to match.
     */
    protected void onStartTrackingTouch()
    {
        if (mDisplayType != MultiSelectAdvancedAdapter.DISPLAY_THUMBNAILS)
        {
            switchToThumbnailView();
            refreshSelectedDropdownIconState();
        }
    }

    /**
     * Posted, so the zoom and column width apply to whatever adapter getAdapter returns when the
     * runnable runs. Example: progress 125 sets zoom 200, then the column width is read back from
     * the adapter.
     */
    protected void onProgressChanged(final int progress)
    {
        mHandler.post(new Runnable()
        {
            public void run()
            {
                setZoomPercentage(progress + MINIMUM_ZOOM);
                mGridView.setColumnWidth(getThumbnailWidth());
            }
        });
    }

    /**
     * Reads whichever bar mUseHorizontal made visible.
     */
    protected int getProgress()
    {
        return mUseHorizontal ? mHorizontalSeekBar.getProgress() : mSeekBar.getProgress();
    }

    /**
     * Also called after every drag; if thumbnails are already shown, switchToThumbnailView returns
     * at once.
     */
    protected void onStopTrackingTouch()
    {
        switchToThumbnailView();
    }

    /**
     * Posted so it runs after the caller returns; if no adapter exists by then, the token is
     * dropped. Otherwise the selection is replaced by this single token and the action panel
     * opens.
     */
    protected void setPreselectedToken(final int token)
    {
        mHandler.post(new Runnable()
        {
            public void run()
            {
                final MultiSelectAdvancedAdapter adapter = (MultiSelectAdvancedAdapter) getAdapter();
                if (adapter == null)
                {
                    return;
                }
                adapter.clearSelections();
                adapter.addSelectedToken(token);

                openActionPanel();
            }
        });
    }

    @Override
    public void showOverflowPanel()
    {
        refreshSelectedDropdownIconState();
        super.showOverflowPanel();
    }

    @Override
    public void hideOverflowPanel()
    {
        refreshSelectedDropdownIconState();
        super.hideOverflowPanel();
        // The view-type icon is unchecked here so it matches the closed panel.
        mThumbnailsIconButton.setChecked(false);
    }

    /**
     * Marks exactly one of the three dropdown choices; any type other than thumbnails or details
     * counts as icons.
     */
    private void refreshSelectedDropdownIconState()
    {
        // Sets which one further indicating which is active
        if (mDisplayType == MultiSelectAdvancedAdapter.DISPLAY_THUMBNAILS)
        {
            iconContainer.setChecked(false);
            listContainer.setChecked(false);
            thumbContainer.setChecked(true);
        }
        else if (mDisplayType == MultiSelectAdvancedAdapter.DISPLAY_DETAILS)
        {
            iconContainer.setChecked(false);
            listContainer.setChecked(true);
            thumbContainer.setChecked(false);
        }
        else
        {
            iconContainer.setChecked(true);
            listContainer.setChecked(false);
            thumbContainer.setChecked(false);
        }
    }

    /**
     * Returns early when already in icon mode, so repeated calls do not rebuild the adapter. Icon
     * and list modes use the fixed column width dimension, not the zoom-based width.
     */
    protected void switchToIconView()
    {
        if (mDisplayType == MultiSelectAdvancedAdapter.DISPLAY_ICONS)
        {
            return;
        }
        else
        {
            mDisplayType = MultiSelectAdvancedAdapter.DISPLAY_ICONS;
            mThumbnailsIconImage.setImageResource(R.drawable.ic_menu_viewtype_icons);
            setAdapter(MultiSelectAdvancedAdapter.DISPLAY_ICONS);
            mGridView.setColumnWidth((int) getResources().getDimension(R.dimen.columnWidth));
        }
    }

    protected void switchToListView()
    {
        if (mDisplayType == MultiSelectAdvancedAdapter.DISPLAY_DETAILS)
        {
            return;
        }
        else
        {
            mDisplayType = MultiSelectAdvancedAdapter.DISPLAY_DETAILS;
            mThumbnailsIconImage.setImageResource(R.drawable.ic_menu_viewtype_list);
            setAdapter(MultiSelectAdvancedAdapter.DISPLAY_DETAILS);
            mGridView.setColumnWidth((int) getResources().getDimension(R.dimen.columnWidth));
        }
    }

    /**
     * onProgressChanged only posts its work, so the zoom from the current seek bar position is
     * applied after setAdapter below has run.
     */
    protected void switchToThumbnailView()
    {
        if (mDisplayType == MultiSelectAdvancedAdapter.DISPLAY_THUMBNAILS)
        {
            return;
        }
        else
        {
            onProgressChanged(getProgress());
            mDisplayType = MultiSelectAdvancedAdapter.DISPLAY_THUMBNAILS;
            mThumbnailsIconImage.setImageResource(R.drawable.ic_menu_viewtype_thumbnails);
            setAdapter(MultiSelectAdvancedAdapter.DISPLAY_THUMBNAILS);
            mGridView.setColumnWidth(getThumbnailWidth());
        }
    }

    /**
     * The adapter holds the zoom; the value is cast to int.
     */
    public int getZoomPercentage()
    {
        return (int) ((MultiSelectAdvancedAdapter) getAdapter()).getZoomPercentage();
    }

    /**
     * The activity is passed along with the percentage.
     */
    public void setZoomPercentage(int percent)
    {
        ((MultiSelectAdvancedAdapter) getAdapter()).setZoomPercentage(percent, getActivity());
    }

    /**
     * Column width for thumbnail mode, as computed by the adapter from its zoom.
     */
    private int getThumbnailWidth()
    {
        return ((MultiSelectAdvancedAdapter) getAdapter()).getThumbnailWidth();
    }

    /**
     * @param viewType the viewType to set
     */
    public abstract void setAdapter(int viewType);

    @Override
    public abstract MultiSelectAdvancedAdapter getAdapter();

    /**
     * Set the default view type
     */
    public abstract void setDefaultViewType();

    /**
     * Saves the current display type and zoom; apply writes the preferences asynchronously.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        final SharedPreferences listPreferences = getActivity().getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_VIEW_PRESETS + getClass().getSimpleName(), Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = listPreferences.edit();

        editor.putInt(SHARED_PREFS_VIEWTYPE, mDisplayType);
        editor.putInt(SHARED_PREFS_ZOOM, getZoomPercentage());

        editor.apply();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        final SharedPreferences listPreferences = getActivity().getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_VIEW_PRESETS + getClass().getSimpleName(), Context.MODE_PRIVATE);
        // -1 marks "nothing saved yet" and leads to setDefaultViewType; zoom defaults to 100 when
        // not stored.
        int viewType = listPreferences.getInt(SHARED_PREFS_VIEWTYPE, -1);
        int zoom = listPreferences.getInt(SHARED_PREFS_ZOOM, 100);

        // For thumbnails, the zoom and seek bar are restored before the switch, so the progress
        // that switchToThumbnailView reapplies gives the same zoom. Example: saved zoom 200 sets
        // progress 125, which the posted update turns back into 125 + 75 = 200.
        if (viewType == MultiSelectAdvancedAdapter.DISPLAY_THUMBNAILS)
        {
            setZoomPercentage(zoom);
            if (!mUseHorizontal)
            {
                mSeekBar.setProgress(getZoomPercentage() - MINIMUM_ZOOM);
                mSeekBar.requestFocus();
            }
            else
            {
                mHorizontalSeekBar.setProgress(getZoomPercentage() - MINIMUM_ZOOM);
                mHorizontalSeekBar.requestFocus();
            }
            switchToThumbnailView();
        }
        else if (viewType == MultiSelectAdvancedAdapter.DISPLAY_DETAILS)
        {
            switchToListView();
        }
        else if (viewType == MultiSelectAdvancedAdapter.DISPLAY_ICONS)
        {
            switchToIconView();
        }
        else
        {
            setDefaultViewType();
        }
    }
}
