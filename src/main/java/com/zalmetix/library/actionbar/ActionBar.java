/*
 * Builds an action bar view from item lists filled before inflation. Callers add ActionBarItem
 * objects to the left, center, right or right-snap lists and set a title, then onCreateView
 * inflates the layout once, asks each item for its view and places it in the matching container.
 * After attaching the items it turns on right-hand separators between neighbouring items and picks
 * one of two title views. The inflated container is cached, so items added after the first
 * onCreateView call are never attached; setTitle is the only setter that also updates a view that
 * is already built.
 */
package com.zalmetix.library.actionbar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmetix.library.R;
import com.zalmetix.library.common.activity.DualPaneActivity;
import com.zalmetix.library.common.util.ActivityUtils;

import java.util.ArrayList;

/**
 * Holds the item lists and view references for one bar, and one instance backs one inflated view.
 */
public class ActionBar
{
    /* Container */
    private View mActionBarContainer;

    /* Container left */
    private LinearLayout mIconContainerLeft;

    /* Container Right */
    private LinearLayout mIconContainerRight;

    /* Container Center */
    private LinearLayout mIconContainerCenter;

    /* buttons list */
    public ArrayList<ActionBarItem> mActionBarItemsAtRight = new ArrayList<ActionBarItem>() ;
    public ArrayList<ActionBarItem> mActionBarItemsAtLeft = new ArrayList<ActionBarItem>();
    public ArrayList<ActionBarItem> mActionbarItemsAtCenter = new ArrayList<ActionBarItem>();
    /**
     * Right-side items added with goToHeightOfActionBar true; they are attached after every entry
     * of mActionBarItemsAtRight, so they end up rightmost in the right container.
     */
    public ArrayList<ActionBarItem> mActionBarItemsAtRightSnap = new ArrayList<ActionBarItem>();

    /* Action Bar Title */
    private String mTitle;

    /* Action Bar Text View */
    private TextView mTitleView;

    /* Flag to embed title */
    private boolean mEmbedTitle = false;

    /* Whether to show seperators */
    private boolean mShowSeperators = true;

    /**
     * Static, so one setting is shared by every ActionBar; it is read only while onCreateView
     * first builds a bar, when it decides whether the panel toggle is added.
     */
    private static boolean mOverflowVisible;
    /**
     * Set only when onCreateView adds the panel toggle and null otherwise, so getOverflowIcon can
     * return null.
     */
    private ActionBarIcon mOverflowIcon;

    public View onCreateView(final Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Repeat calls return the cached view, so the toggle is not inserted a second time and no
        // item is attached twice.
        if (mActionBarContainer != null) return mActionBarContainer;
        mActionBarContainer = inflater.inflate(R.layout.component_actionbar, container, false);
        mIconContainerLeft = (LinearLayout) mActionBarContainer.findViewById(R.id.iconContainerLeft);
        mIconContainerRight = (LinearLayout) mActionBarContainer.findViewById(R.id.iconContainerRight);
        mIconContainerCenter = (LinearLayout) mActionBarContainer.findViewById(R.id.iconContainerCenter);

        // The toggle appears only for a DualPaneActivity in portrait with the static flag on, and
        // index 0 puts it first in the left container.
        if (context instanceof DualPaneActivity && !ActivityUtils.isLandscape(context) && mOverflowVisible) {
            mOverflowIcon = new ActionBarIcon(R.drawable.ic_menu_moreoverflow, R.string.menu, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DualPaneActivity)context).togglePanel();
                }
            });
            mActionBarItemsAtLeft.add(0, mOverflowIcon);
        }

        /* Wire buttons together */
        for(ActionBarItem item : mActionBarItemsAtLeft)
        {
            // Lists are attached in the order left, right, right-snap, center, each in list order;
            // every item's getView casts context to Activity, so context must be an Activity.
            attachView(mIconContainerLeft, item.getView((Activity) context,mIconContainerLeft));
        }
        for(ActionBarItem item : mActionBarItemsAtRight)
        {
            attachView(mIconContainerRight, item.getView((Activity) context,mIconContainerLeft));
        }
        for(ActionBarItem item : mActionBarItemsAtRightSnap)
        {
            attachView(mIconContainerRight, item.getView((Activity) context,mIconContainerLeft));
        }
        for(ActionBarItem item : mActionbarItemsAtCenter)
        {
            attachView(mIconContainerCenter, item.getView((Activity) context,mIconContainerLeft));
        }


        // Each loop marks every child but the last, so three icons on one side give right
        // separators after the first two and none after the third; an empty container gives a
        // bound of -2 and the loop body never runs; each child's tag must be its ActionBarItem,
        // which the item classes set in getView.
        if(mShowSeperators) {
            /* Add in the separators */
            for (int i = 0; i <= mIconContainerLeft.getChildCount() - 2; i++)
            {
                ActionBarItem item = (ActionBarItem) mIconContainerLeft.getChildAt(i).getTag();
                item.showSeperatorRight();
            }

            for (int i = 0; i <= mIconContainerCenter.getChildCount() - 2; i++)
            {
                ActionBarItem item = (ActionBarItem) mIconContainerCenter.getChildAt(i).getTag();
                item.showSeperatorRight();
            }

            for (int i = 0; i < mIconContainerRight.getChildCount() - 1; i++)
            {
                ActionBarItem item = (ActionBarItem) mIconContainerRight.getChildAt(i).getTag();
                item.showSeperatorRight();
            }

        }

        /* Embed the title */
        if(mEmbedTitle)
            mTitleView = (TextView) mActionBarContainer.findViewById(R.id.embeddedTitle);
        else
            mTitleView = (TextView) mActionBarContainer.findViewById(R.id.title);


        // Only a non-empty title is written, so null or empty leaves the layout's own text; the
        // title view was chosen by mEmbedTitle, so embedTitle must be called before onCreateView.
        if(mTitle != null && !mTitle.equals(""))
        {
            mTitleView.setText(mTitle);
        }


        return mActionBarContainer;
    }

    /**
     * Method that binds a particular framework component to a particular xml view
     */
    private void attachView(LinearLayout container, View buttonView)
    {
        // Items are appended after any existing children, sized to wrap their content in both
        // directions.
        container.addView(buttonView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Removes all items from the action bar
     */
    public void clearActionBar()
    {
        // Empties the left, center and right lists and blanks the stored title; views already
        // attached to an inflated bar stay as they are.
        mActionbarItemsAtCenter.clear();
        mActionBarItemsAtLeft.clear();
        mActionBarItemsAtRight.clear();
        mTitle = "";
    }

    /**
     * Add action bar button to the left as new icon
     */
    public void addActionBarItemLeft(ActionBarItem button)
    {
        mActionBarItemsAtLeft.add(button);
    }

    /**
     * Add action bar center button
     */
    public void addActionBarItemCenter(ActionBarItem button)
    {
        mActionbarItemsAtCenter.add(button);
    }

    /**
     * Add action bar button to the right as new icon
     */
    public void addActionBarItem(ActionBarItem button)
    {
       // Same placement as passing false.
       addActionBarItem(false, button);
    }
    
    
    /**
     * Add action bar button to the right as new icon
     */
    public void addActionBarItem(boolean goToHeightOfActionBar, ActionBarItem button)
    {
        if(goToHeightOfActionBar)
        {
            mActionBarItemsAtRightSnap.add(button);
        }
        else
        {
            mActionBarItemsAtRight.add(button);
        }
    }

    /**
     * Set a title
     */
    public void setTitle(String title)
    {
        mTitle = title;
        // Before onCreateView the title is only stored and applied at inflation; afterwards it is
        // also pushed to the live title view.
        if(mTitleView!=null)
        {
            mTitleView.setText(title);
        }
    }

    public void embedTitle()
    {
        // Read only in onCreateView, so it takes effect only if called before the first inflation.
        mEmbedTitle = true;
    }

    public TextView getTitleView()
    {
        return mTitleView;
    }

    public View getView() {
        return mActionBarContainer;
    }

    public void showSeperators(boolean shouldShow)
    {
        // Also read only during the first onCreateView, so later calls do not add or remove
        // separators.
        mShowSeperators = shouldShow;
    }

    public ActionBarIcon getOverflowIcon() {
        return mOverflowIcon;
    }

    /**
     * Affects every ActionBar whose onCreateView first runs after this call.
     */
    public static void setToggleVisibleInHorizontal(boolean toggleVisible) {
        mOverflowVisible = toggleVisible;
    }
}
