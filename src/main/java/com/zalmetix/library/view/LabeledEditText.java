/*
 * LabeledView whose value is a TextInputEditText wrapped in a TextInputLayout. getValueView runs
 * from the LabeledView constructor and configures the field from the same XML attributes as the
 * outer view. The layout becomes mValueView, so every accessor reaches the text field through
 * getEditText().
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalmetix.library.R;

public class LabeledEditText extends LabeledView {

    public LabeledEditText (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getValueView (AttributeSet attrs, int valueStyle) {
        TextInputLayout layout = new TextInputLayout(getContext());
        layout.setPasswordVisibilityToggleEnabled(true);

        TextInputEditText edit;
        if (valueStyle == -1) {
            // The whole attribute set is passed on, so standard text attributes written on the
            // labeled view, such as inputType, also apply to the inner field.
            edit = new TextInputEditText(getContext(), attrs);
        } else {
            edit = new TextInputEditText(getContext(), attrs, valueStyle);
        }

        layout.addView(edit);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LabeledView, 0, 0);

        int maxLength = a.getInt(R.styleable.LabeledView_valueMaxLength, -1);
        // Only a positive length installs a filter, and that filter replaces any filters set from
        // XML; 10 stops input at ten characters.
        if (maxLength > 0) {
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        int ime = a.getInt(R.styleable.LabeledView_valueIMEOptions, -1);

        // Codes 1 to 7 map to IME actions; any other value, including the default -1, leaves the
        // field's own IME options in place.
        if (ime == 1) {
            edit.setImeOptions(EditorInfo.IME_ACTION_NONE);
        } else if (ime == 2) {
            edit.setImeOptions(EditorInfo.IME_ACTION_GO);
        } else if (ime == 3) {
            edit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        } else if (ime == 4) {
            edit.setImeOptions(EditorInfo.IME_ACTION_SEND);
        } else if (ime == 5) {
            edit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else if (ime == 6) {
            edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if (ime == 7) {
            edit.setImeOptions(EditorInfo.IME_ACTION_PREVIOUS);
        }

        boolean hintEnabled = a.getBoolean(R.styleable.LabeledView_valueHintEnabled, true);
        layout.setHintEnabled(hintEnabled);

        // This id goes on the edit text itself; LabeledView later gives the wrapping layout its
        // own separate value id.
        int editTextId = a.getResourceId(R.styleable.LabeledView_valueTextId, -1);

        // If no Id has been set, generate one
        if (editTextId == -1) {
            edit.setId(LabeledView.generateViewId());
        } else {
            // Use the Id already set
            edit.setId(editTextId);
        }

        int textSize = a.getInteger(R.styleable.LabeledView_valueTextSize, -1);
        if (textSize > 0) {
            // The integer goes to setTextSize(float), which treats it as scaled pixels, so 16
            // means 16sp.
            edit.setTextSize(textSize);
        }

        a.recycle();

        return layout;
    }

    @Override
    public void setEnabled (boolean flag) {
        getEditText().setEnabled(flag);
    }

    public Editable getText () {
        return ((TextInputLayout)mValueView).getEditText().getText();
    }

    public EditText getEditText () {
        return ((TextInputLayout)mValueView).getEditText();
    }

    public void setText (String s) {
        getEditText().setText(s);
    }

    public void addTextChangedListener (TextWatcher watcher) {
        getEditText().addTextChangedListener(watcher);
    }

    public void setTransformationMethod (PasswordTransformationMethod transformationMethod) {
        getEditText().setTransformationMethod(transformationMethod);
    }

    public void setSelection (int position) {
        getEditText().setSelection(position);
    }

    public void setError(String error) {
        ((TextInputLayout)mValueView).setError(error);
    }

    public void removeError() {
        ((TextInputLayout)mValueView).setError(null);
        ((TextInputLayout)mValueView).setErrorEnabled(false);
    }

    public void clearFocus () {
        getEditText().clearFocus();
    }
}
