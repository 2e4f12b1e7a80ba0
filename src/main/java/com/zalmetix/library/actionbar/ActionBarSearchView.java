/*
 * Search box item for the action bar that starts, cancels and tracks a Search over the core
 * interface. getView wires the search button (start or cancel), the keyboard Search action, a
 * clear button that shows only while the box has text, and a focus listener that hides the
 * keyboard. The running search sits in the static sSearch, shared by every instance, so a view
 * built during a search reports it to its listener at once. ActionBarSearchStateListener posts its
 * UI changes through a Handler, switching the button between search and cancel and setting sSearch
 * back to null when the search finishes.
 */
package com.zalmetix.library.actionbar;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.Search;
import com.zalmetix.library.R;

public class ActionBarSearchView extends ActionBarItem
{
    private View mView;
    private EditText mSearchBox;
    private ImageView mSearchButton;
    private TextView mSearchButtonLabel;
    private View mClearSearch;
    public static Search sSearch;
    private Handler mHandler;
    private SearchCancelListenable mSearchCancelListenable;
    private Search.SearchStateListenable mSearchListener;
    private ClearSelectionListenable mClearSelectionListenable;
    private String mSearchJson;
    private CoreInterfaceable mCoreInterface;

    /**
     * new Handler() binds to the current thread's Looper, so construction must happen on a thread
     * that has one; posted runnables then run on that thread.
     */
    public ActionBarSearchView(CoreInterfaceable coreInterface, String searchJson)
    {
        mCoreInterface = coreInterface;
        mHandler = new Handler();
        mSearchJson = searchJson;
    }

    /**
     * Also registers on a search that is already running; new searches get the listener through
     * the Search constructor in search.
     */
    public void setSearchStatusListener(Search.SearchStateListenable statusListener)
    {
        mSearchListener = statusListener;
        if(sSearch!=null)
        {
            sSearch.addSearchStateListener(statusListener);
        }
    }

    @Override
    public View getView ()
    {
        return mView;
    }

    public void setSearchCancelListener(SearchCancelListenable listenable)
    {
        mSearchCancelListenable = listenable;
    }

    public void setClearSelectionListener(ClearSelectionListenable listenable)
    {
        mClearSelectionListenable = listenable;
    }

    @Override
    public View getView(Activity context, ViewGroup container)
    {
        if (mView != null) return mView;

        mView = context.getLayoutInflater().inflate(R.layout.component_actionbar_searchview, container, false);
        mView.setTag(this);

        mSearchBox = (EditText) mView.findViewById(R.id.browseFilter);
        mSearchButton = (ImageView) mView.findViewById(R.id.browseFilterButton);
        mSearchButtonLabel = (TextView) mView.findViewById(R.id.browseFilterLabel);
        mClearSearch = mView.findViewById(R.id.clearSearch);
        mSeperatorLeft  = mView.findViewById(R.id.seperatorLeft);
        mSeperatorRight = mView.findViewById(R.id.seperatorRight);

        // A search still held in the static field switches this new view straight to its running
        // state, so mSearchListener must be set before getView.
        if(sSearch != null)
        {
            mSearchListener.onSearchStart();
        }

        mSearchButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // One button does both jobs: with a running search it notifies the cancel listener
                // and then cancels; otherwise it starts a search from the box text and asks for
                // the selection to be cleared.
                if (sSearch != null && sSearch.isRunning())
                {
                    if(mSearchCancelListenable!=null)
                    {
                        mSearchCancelListenable.onSearchCanceled();
                    }
                    sSearch.cancel();
                }
                else
                {
                    search(mSearchBox.getText().toString());
                    if(mClearSelectionListenable!=null)
                    {
                        mClearSelectionListenable.onClearSelection();
                    }
                }

            }
        });

        mClearSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Emptying the box fires the text watcher, which hides this clear button.
                mSearchBox.setText("");
            }
        });


        mSearchBox.setOnEditorActionListener(
                new TextView.OnEditorActionListener()
                {
                    @Override
                    public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent)
                    {
                        // The keyboard Search action starts a search but, unlike the button, never
                        // cancels a running one or clears the selection.
                        if (action == EditorInfo.IME_ACTION_SEARCH)
                        {
                            search(mSearchBox.getText().toString());
                            return true;
                        }
                        return false;
                    }
                });

        mSearchBox.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) { /* Unused */ }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) { /* Unused */ }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // Example: typing "a" gives length 1 and shows the clear button; deleting it gives
                // length 0 and hides it.
                if(editable != null && editable.length() > 0)
                    mClearSearch.setVisibility(View.VISIBLE);
                else
                    mClearSearch.setVisibility(View.GONE);
            }
        });


        mSearchBox.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean focused)
            {
                // The keyboard is hidden only on focus loss; gaining focus leaves it alone.
                if (!focused) hideKeyboard(view);
            }
        });

        return mView;
    }

    private void hideKeyboard(View view)
    {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * If the Search constructor throws CoreMissingException, sSearch keeps its earlier value; if
     * start throws it, sSearch already holds the new, unstarted object; either way the exception
     * is only logged.
     */
    public void search(String searchString)
    {
        try
        {
            sSearch = new Search(mCoreInterface, searchString, mSearchJson, mSearchListener);
            sSearch.start();
        }
        catch (CoreMissingException e)
        {
            Log.e(e);
        }
    }

    /**
     * Inner class, so it reaches this item's views and Handler; the posted runnables touch those
     * views, so it is usable only after getView has set them.
     */
    public class ActionBarSearchStateListener implements Search.SearchStateListenable
    {
        public void onSearchStart()
        {
            // Posting lets these callbacks arrive on another thread while the view changes run on
            // the Handler's thread.
            mHandler.post(new Runnable()
            {
                public void run()
                {
                    mSearchBox.setEnabled(false);
                    mSearchButton.setImageResource(R.drawable.ic_menu_close_clear_cancel);
                    mSearchButtonLabel.setText(R.string.cancelSearch);
                }
            });
        }

        public void onSearchFinished()
        {
            mHandler.post(new Runnable()
            {
                public void run()
                {
                    // Any exception from the view updates is logged; sSearch is cleared last, so
                    // it stays set if an update throws.
                    try
                    {
                        mSearchBox.setEnabled(true);
                        mSearchButton.setImageResource(R.drawable.ic_menu_search);
                        mSearchButtonLabel.setText(R.string.search);
                        sSearch = null;
                    }
                    catch (Exception e)
                    {
                        Log.e(e);
                    }
                }
            });
        }

    }

    public String getSearchJSON()
    {
        // Null when no search has started or the last one has finished.
        if(sSearch!=null)
        {
            return sSearch.getSearchJSON();
        }
        return null;
    }

    /**
     * Callback for when the user nulls the selection
     */
    public interface ClearSelectionListenable
    {
        public void onClearSelection();
    }

    /**
     * Callback for when the search has been cancelled
     */
    public interface SearchCancelListenable
    {
        public void onSearchCanceled();
    }
}
