/*
 * Single-line text entry item for the action bar: getView inflates the edit layout once, shows an
 * optional icon and waits for the keyboard's Done action. On Done it hides the soft keyboard,
 * drops focus and hands the current text to the DoneClickedListener given at construction.
 */
package com.zalmetix.library.actionbar;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmetix.library.R;

public class ActionBarEditView extends ActionBarItem
{
    private ImageView mIcon;
    private EditText mEditText;
    private int mIconId;
	private View mView;
	private DoneClickedListener mDoneClickedListener;

    /**
     * Pass -1 as iconId to hide the icon; a null listener means Done only hides the keyboard and
     * clears focus.
     */
    public ActionBarEditView(int iconId, DoneClickedListener doneClickedListener)
    {
        mIconId = iconId;
        mDoneClickedListener = doneClickedListener;
    }

    /**
     * Returns null until getView(Activity, ViewGroup) has inflated the layout.
     */
    @Override
    public View getView ()
    {
    	return mView;
    }
    
    @Override
    public View getView(Activity context, ViewGroup container)
    {
    	// Repeat calls return the same view, so the editor listener is set only once.
    	if (mView != null) return mView;
    	
    	mView = context.getLayoutInflater().inflate(R.layout.component_actionbar_edit, container, false);
    	// The tag lets ActionBar read this item back from the container's child when it adds
    	// separators.
    	mView.setTag(this);
    	
        mIcon = (ImageView) mView.findViewById(R.id.icon);
        mEditText = (EditText) mView.findViewById(R.id.editText);

    	mSeperatorLeft  = mView.findViewById(R.id.seperatorLeft);
    	mSeperatorRight = mView.findViewById(R.id.seperatorRight);

        if(mIconId != -1)
            mIcon.setImageResource(mIconId);
        else
            mIcon.setVisibility(View.GONE);

        mEditText.setOnEditorActionListener(
                new TextView.OnEditorActionListener()
                {
                    @Override
                    public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent)
                    {
                        // Only IME_ACTION_DONE is consumed; returning false leaves other actions
                        // to the default handling.
                        if (action == EditorInfo.IME_ACTION_DONE)
                        {
                            onDone(mEditText.getText().toString());
                            return true;
                        }
                        return false;
                    }
                });

    	return mView;
    }

    private void onDone(String text)
    {
        // Keyboard first, then focus, then the callback, so the listener runs with the keyboard
        // already dismissed.
        hideKeyboard(mEditText);

        mEditText.clearFocus();

        if(mDoneClickedListener!=null)
            mDoneClickedListener.onDoneClicked(text);
    }

    private void hideKeyboard(View view)
    {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static interface DoneClickedListener
    {
        public void onDoneClicked(String text);
    }
}
