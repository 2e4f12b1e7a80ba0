/*
 * Abstract FrameLayout that shows a text label beside a value view that each subclass supplies
 * through getValueView. initViews reads the LabeledView attributes, builds the label, asks the
 * subclass for the value view and gives both width-based or weight-based layout params.
 * addViewsToContainer then places them in a LinearLayout, in reversed order for right-to-left, and
 * adds a flexible spacer when no weights are used. View ids come from a static counter shared by
 * all instances.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmetix.library.R;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class LabeledView extends FrameLayout {

    // Views
    protected LinearLayout mContainer = null;
    protected TextView mLabelTextView = null;
    /**
     * Holds whatever getValueView returned; subclasses cast it to their own type, for example the
     * TextInputLayout in LabeledEditText.
     */
    protected View mValueView = null;
    protected View mSpacer = null;

    // Whether the label and value are placed in the opposite order to the language default
    protected boolean mSwithOrientation = false;

    // Whether or not we're only using weights
    private boolean mUsingWeights = false;

    // Field for Id generation
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * getValueView runs from here, before subclass field initializers run, so subclass
     * implementations can rely only on attrs, valueStyle and getContext().
     */
    public LabeledView (Context context, AttributeSet attrs) {
        super(context, attrs);

        // Create the view
        mContainer = new LinearLayout(context);
        addView(mContainer);

        // Init views
        initViews(attrs);

        // Add views to the container
        addViewsToContainer();
    }

    public LabeledView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Create the view
        mContainer = new LinearLayout(context, attrs, defStyle);

        // Init views
        initViews(attrs);

        // Add views to the container
        addViewsToContainer();
    }

    /**
     * Nothing is created when attrs is null. Absent attributes fall back to -1 for ids, styles and
     * spacing, -3 for widths, weight 1 and a single-line label.
     */
    private void initViews (AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LabeledView, 0, 0);

            int labelStyle = a.getResourceId(R.styleable.LabeledView_labelStyle, -1);
            int valueStyle = a.getResourceId(R.styleable.LabeledView_valueStyle, -1);
            // A width of -3 means the width is taken from the weight
            int labelWidth = (int)a.getDimension(R.styleable.LabeledView_labelWidth, -3);
            // getDimension is truncated to whole pixels, so 10.7 becomes 10; -1 and -2 keep their
            // MATCH_PARENT and WRAP_CONTENT meanings in getLayoutParamsFromWidthWeight.
            int valueWidth = (int)a.getDimension(R.styleable.LabeledView_valueWidth, -3);
            int labelWidthWeight = a.getInt(R.styleable.LabeledView_labelWeight, 1);
            int valueWidthWeight = a.getInt(R.styleable.LabeledView_valueWeight, 1);
            int labelValueSpace = (int)a.getDimension(R.styleable.LabeledView_labelValueSpace, -1);
            boolean labelSingleLine = a.getBoolean(R.styleable.LabeledView_labelSingleLine, true);
            int labelGravity = a.getInt(R.styleable.LabeledView_labelGravity, -1);
            int labelId = a.getResourceId(R.styleable.LabeledView_labelId, -1);
            int valueId = a.getResourceId(R.styleable.LabeledView_valueId, -1);
            mSwithOrientation = a.getBoolean(R.styleable.LabeledView_switchOrientation, false);

            // If no value Id has been set, generate one
            if (valueId == -1) {
                valueId = LabeledView.generateViewId();
            }

            // Create the views
            mLabelTextView = new TextView(getContext(), null);
            mLabelTextView.setSingleLine(labelSingleLine);
            mValueView = getValueView(attrs, valueStyle);
            mValueView.setId(valueId);

            if (labelId != -1) {
                mLabelTextView.setId(labelId);
            }

            if (labelStyle != -1) {
                mLabelTextView.setTextAppearance(getContext(), labelStyle);
            }

            if (labelValueSpace != -1) {
                // The gap goes on the side of the value view that faces the label: its right side
                // in reversed order and its left side otherwise. For example, 8px of space added
                // to an existing left padding of 4 gives 12.
                if (isRightToLeft()) {
                    mValueView.setPadding(mValueView.getPaddingLeft(), mValueView.getPaddingTop(), mValueView.getPaddingRight() + labelValueSpace, mValueView.getPaddingBottom());
                } else {
                    mValueView.setPadding(mValueView.getPaddingLeft() + labelValueSpace, mValueView.getPaddingTop(), mValueView.getPaddingRight(), mValueView.getPaddingBottom());
                }
            }

            // Computing these params can set mUsingWeights, which addViewsToContainer reads
            // afterwards.
            LinearLayout.LayoutParams labelParams = getLayoutParamsFromWidthWeight(labelWidth, labelWidthWeight);

            // Set gravity
            if (labelGravity == 0) {
                labelParams.gravity = Gravity.TOP;
            } else if (labelGravity == 1) {
                labelParams.gravity = Gravity.LEFT;
            } else if (labelGravity == 2) {
                labelParams.gravity = Gravity.BOTTOM;
            } else if (labelGravity == 3) {
                labelParams.gravity = Gravity.RIGHT;
            } else if (labelGravity == 4) {
                labelParams.gravity = Gravity.TOP | Gravity.LEFT;
            }

            // The same gravity aligns the text inside the label and the label within the row.
            mLabelTextView.setGravity(labelParams.gravity);
            mLabelTextView.setLayoutParams(labelParams);
            mValueView.setLayoutParams(getLayoutParamsFromWidthWeight(valueWidth, valueWidthWeight));

            int label = a.getResourceId(R.styleable.LabeledView_label, -1);

            if (label != -1) {
                mLabelTextView.setText(getResources().getString(label));
            }

            a.recycle();
        }
    }

    private void addViewsToContainer () {
        // Reversed order is spacer, value, label, which pushes both views to the right edge;
        // normal order is label, value, spacer. The spacer is added only when neither view is
        // weighted, because weighted views already fill the row.
        if (isRightToLeft()) {
            if (!mUsingWeights) {
                mContainer.addView(getSpacer(getContext()));
            }
            mContainer.addView(mValueView);
            mContainer.addView(mLabelTextView);
        } else {
            mContainer.addView(mLabelTextView);
            mContainer.addView(mValueView);
            if (!mUsingWeights) {
                mContainer.addView(getSpacer(getContext()));
            }
        }
    }

    public abstract View getValueView (AttributeSet attrs, int valueStyle);

    /**
     * Acts as an exclusive or of the language check and switchOrientation; an Arabic default
     * locale with switchOrientation true gives false, the normal left-to-right order.
     */
    public boolean isRightToLeft () {
        if (isRightToLeftLanguage()) {
            return !mSwithOrientation;
        } else {
            return mSwithOrientation;
        }
    }

    public static boolean isRightToLeftLanguage () {
        Locale locale = Locale.getDefault();
        if (locale.getISO3Language().equalsIgnoreCase("ara")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Generate a value suitable for use in {@link #setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     */
    public static int generateViewId () {
        // Retries until compareAndSet succeeds, so concurrent callers each get a different value.
        // The first call returns 1, and once the counter wraps, ids repeat.
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00ffffff) {
                newValue = 1; // Roll over to 1, not 0.
            }
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Heights are always WRAP_CONTENT. Width -3 gives zero width plus the weight and sets
     * mUsingWeights; with both widths -3 and weights 1 and 2, the label gets one third of the row.
     */
    private LinearLayout.LayoutParams getLayoutParamsFromWidthWeight (int width, int weight) {
        LinearLayout.LayoutParams params;

        if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (width == -3) {
            mUsingWeights = true;
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = weight;
        } else {
            params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Set vertical center
        params.gravity = Gravity.CENTER_VERTICAL;

        return params;
    }

    private View getSpacer (Context context) {
        // A zero-size view with weight 1 takes up all the width left over in the row.
        View spacer = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
        params.weight = 1;
        spacer.setLayoutParams(params);
        return spacer;
    }

    public TextView getLabel () {
        return mLabelTextView;
    }

    /**
     * Only the value view changes; the label and the frame keep their enabled state.
     */
    public void setEnabled (boolean flag) {
        mValueView.setEnabled(flag);
    }
}
