/*
 * Builds a common frame around each subclass's screen, inflated from one layout in onCreateView:
 * an action bar strip, a content pane and an optional sliding overflow panel. Subclasses supply
 * the pieces through hooks called in a fixed order: populateActionBar, the action bar's own view
 * creation, onCreateActionBarView, getContentView, getPanelView and getPanelHandle. The first two
 * hooks must call super, or a RuntimeException is thrown. The remaining methods open and close the
 * drawer and forward navigation to the hosting activity, which is cast to AbstractPaneActivity or
 * DualPaneActivity.
 */
package com.zalmetix.library.common.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.zalmetix.library.R;
import com.zalmetix.library.actionbar.ActionBar;
import com.zalmetix.library.common.activity.AbstractPaneActivity;
import com.zalmetix.library.common.activity.DualPaneActivity;
import com.zalmetix.library.common.util.ActivityUtils;
import com.zalmetix.library.view.SlidingDrawer;

abstract public class ContentFragment extends LoggingFragment
{
    private ActionBar mActionBar;
    private SlidingDrawer mOverFlowPanel;
    protected FrameLayout mActionBarContainer;

    /**
     * Does the same as goBack(): hides the keyboard, then asks the hosting pane activity to go
     * back.
     */
    protected View.OnClickListener mOnCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            hideKeyboard();
            ((AbstractPaneActivity)getCustomActivity()).goBack();
        }
    };

    protected void hideKeyboard()
    {
        ActivityUtils.hideKeyboard( getCustomActivity() );
    }

    protected void goBack()
    {
        hideKeyboard();
        ((AbstractPaneActivity)getCustomActivity()).goBack();
    }



    protected boolean shouldShowActionbar()
    {
        return true;
    }
    /**
     * Overrides must call super, because onCreateView checks the flag set here.
     */
    protected void populateActionBar( ActionBar actionBar )
    {
        populateCalled = true;
    }

    /**
     * Set by the base versions of the two hooks and checked once each in onCreateView; they are
     * never reset to false.
     */
    private boolean populateCalled = false;
    private boolean onCreateActionCalled = false;

    protected void onCreateActionBarView( ActionBar actionBar )
    {
        onCreateActionCalled = true;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView( inflater, container, savedInstanceState );

        ViewGroup view = (ViewGroup) inflater.inflate( R.layout.fragment_content, container, false );
        mOverFlowPanel = (SlidingDrawer) view.findViewById( R.id.overflowPanel );
        mActionBarContainer = (FrameLayout) view.findViewById( R.id.actionBar );

        FrameLayout paneContainer = (FrameLayout) view.findViewById( R.id.pane );

        FrameLayout panelView = (FrameLayout) view.findViewById( R.id.panelContent );
        FrameLayout panelHandlerView = (FrameLayout) view.findViewById( R.id.panelHandle );

        // A new ActionBar is built on each view creation and kept for getActionBar.
        mActionBar = new ActionBar();
        populateActionBar( mActionBar );
        if (!populateCalled)
            throw new RuntimeException("Super not called - populateActionBar()");

        // Each isFinishing check returns the partly built frame as soon as the activity starts
        // finishing, and the remaining hooks are skipped.
        if (getActivity() != null && getActivity().isFinishing()) return view;

        View actionBarView = mActionBar.onCreateView( getCustomActivity(), inflater, null, savedInstanceState);

        if (getActivity() != null && getActivity().isFinishing()) return view;

        onCreateActionBarView(mActionBar);
        if (!onCreateActionCalled)
            throw new RuntimeException("Super not called - onCreateActionBarView()");

        if (getActivity() != null && getActivity().isFinishing()) return view;

        // The overload without a container is tried first, and the container overload is called
        // only when it returns null. At least one must return a view, because a null child cannot
        // be added to the pane below.
        View contentView = getContentView(inflater, savedInstanceState);
        if ( contentView == null )
            contentView = getContentView(inflater, container, savedInstanceState);

        if (getActivity() != null && getActivity().isFinishing()) return view;

        // When the bar is hidden, its view has still been created but is never added to the
        // container.
        if ( ! shouldShowActionbar() )
        {
            mActionBarContainer.setVisibility( View.GONE );
        }
        else
        {
            mActionBarContainer.addView( actionBarView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        paneContainer.addView( contentView );

        View panel = getPanelView(inflater, savedInstanceState);

        // A null panel view hides the whole drawer; a panel without a handle leaves the handle
        // area empty.
        if ( panel != null )
        {
            // Content
            panelView.addView( panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            // Handle
            View handle = getPanelHandle(inflater, savedInstanceState);
            if ( handle != null )
                panelHandlerView.addView(handle, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        else
        {
            mOverFlowPanel.setVisibility( View.GONE );
        }

        if (getActivity() != null && getActivity().isFinishing()) return view;

        // While the drawer is open, any touch on it closes it and is consumed; while it is closed,
        // touches pass through.
        mOverFlowPanel.setOnTouchListener( new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event)
            {
                if ( mOverFlowPanel.isOpened() )
                {
                    hideOverflowPanel();
                    return true;
                }

                return false;
            }
        } );
        // Clicking the panel's content area also closes the drawer.
        panelView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                hideOverflowPanel();
            }
        } );

        return view;
    }

    protected View getContentView( LayoutInflater inflater, Bundle savedInstanceState )
    {
        return null;
    }

    protected View getContentView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        return null;
    }

    protected View getPanelHandle( LayoutInflater inflater, Bundle savedInstanceState )
    {
        return null;
    }

    protected View getPanelView( LayoutInflater inflater, Bundle savedInstanceState )
    {
        return null;
    }


    /**
     * This and the other null-checked drawer methods do nothing until onCreateView has set the
     * drawer.
     */
    public void showOverflowPanel()
    {
        if ( mOverFlowPanel != null )
            mOverFlowPanel.animateOpen();
    }

    public void toggleOverflowPanel()
    {
        if ( mOverFlowPanel != null )
        {
            if ( ! mOverFlowPanel.isOpened() )
                showOverflowPanel();
            else
                hideOverflowPanel();
        }
    }

    public void hideOverflowPanel()
    {
        if ( mOverFlowPanel != null )
            mOverFlowPanel.animateClose();
    }

    /**
     * This method has no null check, so onCreateView must have run first.
     */
    public boolean isOverflowPanelOpen()
    {
        return mOverFlowPanel.isOpened();
    }

    /**
     * Overrides LoggingFragment.onBack without calling it, so nothing is logged; returns false.
     */
    public boolean onBack()
    {
        return false;
    }

    /**
     * Every host lookup in this class goes through this method, so overriding it changes which
     * activity they all use.
     */
    public FragmentActivity getCustomActivity()
    {
        return getActivity();
    }

    /**
     * Throws ClassCastException when the host is not a DualPaneActivity.
     */
    public DualPaneActivity getDualPaneActivity()
    {

        return (DualPaneActivity) getCustomActivity();
    }

    public Resources getCustomResources()
    {
        return getResources();
    }

    public View getActionBarView()
    {
        return mActionBarContainer;
    }

    public ActionBar getActionBar()
    {
        return mActionBar;
    }

    /**
     * Unlike the four-argument version, this makes no finishing check and casts the host to
     * AbstractPaneActivity.
     */
    public void setContentFragment(String fragmentClass, Bundle argsBundle)
    {
        ((AbstractPaneActivity)getActivity()).setFragment( fragmentClass, argsBundle );
    }

    /**
     * Ignored when the fragment is detached or the activity is finishing.
     */
    public void setContentFragment(String fragmentClass, Bundle argsBundle, int animationIn, int animationOut)
    {
        if ( getActivity() != null && ! getActivity().isFinishing() )
            ((DualPaneActivity) getActivity()).setContentFragment(fragmentClass, argsBundle, animationIn, animationOut);
    }

    public void setMenuFragment(final String fragmentName, final Bundle bundle)
    {

        if ( getActivity() != null && ! getActivity().isFinishing() )
            ((DualPaneActivity) getActivity()).setMenuFragment(fragmentName, bundle);
    }

    public void setMenuFragment(final String fragmentName, final Bundle bundle, int animationIn, int animationOut )
    {

        if ( getActivity() != null && ! getActivity().isFinishing() )
            ((DualPaneActivity) getActivity()).setMenuFragment(fragmentName, bundle, animationIn, animationOut);
    }
}
