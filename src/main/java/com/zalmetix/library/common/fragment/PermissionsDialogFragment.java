/*
 * Shows a permissions prompt whose text comes from the fragment arguments, and turns the user's
 * choice into the hosting activity's result. Confirm reports RESULT_OK and cancel reports
 * RESULT_CANCELED, and both then finish the activity, so the caller reads the answer from its
 * activity result.
 */
package com.zalmetix.library.common.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmetix.library.R;
import com.zalmetix.library.common.util.BundleUtils;

public class PermissionsDialogFragment extends LoggingFragment
{
    private TextView mTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_permissions, container, false);

        mTextView = (TextView) view.findViewById(R.id.text);

        View okButton = view.findViewById(R.id.ok);
        View cancelButton = view.findViewById(R.id.cancel);

        final String rights = BundleUtils.getStringFromBundle(getArguments());

        // A null or empty string leaves the layout's own text in place.
        if (rights != null && !rights.equals(""))
            mTextView.setText(rights);

        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PermissionsDialogFragment.this.onConfirm();
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PermissionsDialogFragment.this.onCancel();
            }
        });

        return view;
    }

    private void onConfirm()
    {
        // No data intent is returned, only the code; this relies on the fragment still being
        // attached, since getActivity is used twice.
        getActivity().setResult(Activity.RESULT_OK, null);
        getActivity().finish();
    }


    private void onCancel()
    {
        // Mirrors onConfirm, with only the result code differing.
        getActivity().setResult(Activity.RESULT_CANCELED, null);
        getActivity().finish();
    }
}
