package com.zalmetix.library.common.adapter;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.zalmetix.library.common.util.ActivityUtils;

/**
 * The <code>MultiSelectAdvancedAdapter</code> extends the <code>MultiSelectAdapter</code> with zooming. This Adapter includes various functions to perform percentage or static zooming.
 * 
 */
public abstract class MultiSelectAdvancedAdapter extends MultiSelectAdapter
{
    public static final int DISPLAY_DETAILS = 0;
    public static final int DISPLAY_THUMBNAILS = 1;
    public static final int DISPLAY_ICONS = 2;

    /**
     * Static ZOOM_VALUES. Replaced by pixel values when static zooming is used
     */
    protected static int[] STATIC_ZOOM_VALUES = new int[] { 20, 30, 45, 65, 90, 120, 155, 195 };

    /**
     * The current zoom in percent.
     */
    private int mZoomPercentage = 200;

    /**
     * The maximum width used for static zooming.
     */
    protected int mMaximumWidth;

    /**
     * The current static zoom level
     */
    private int mZoomLevel = 2;

    /**
     * True to zoom by a percentage, false to zoom based on STATIC_ZOOM_VALUES
     */
    protected boolean mPercentageZoom;

    /**
     * Current zoom amount whenever the zoom is set. Saves the value locally so the <code>getThumbnailWidth</code> doesn't have to do
     * any calculations
     */
    protected float mZoomedWidth;

    /**
     * The amount of pixels in 1 percent, based on 48dp being 100%
     */
    private float mPixelsPerPercentage;

    public MultiSelectAdvancedAdapter(Handler handler, FragmentActivity activity)
    {
        this(handler, activity, true);
    }

    public MultiSelectAdvancedAdapter(Handler handler, FragmentActivity activity, boolean percentageZoom)
    {
        super(handler);

        mPercentageZoom = percentageZoom;

        if (percentageZoom)
        {
            int valueFromDp = ActivityUtils.getPixelsFromDp(activity, 48);
            mPixelsPerPercentage = ((float) valueFromDp) / 100;
            setZoomPercentage(mZoomPercentage, activity);
        }
        else
        {
            STATIC_ZOOM_VALUES = new int[15];
            for (int i = 0; i < STATIC_ZOOM_VALUES.length; i++)
            {
                STATIC_ZOOM_VALUES[i] = ActivityUtils.getPixelsFromDp(activity, (10 + i) * (10 + i));
            }

            mZoomedWidth = STATIC_ZOOM_VALUES[getZoomLevel()];
        }
    }

    /** Percentage Zoom ********************************************/

    /**
     * Gets the amount that the view will be zoomed by, as a percentage. The default is 200%
     */
    public float getZoomPercentage()
    {
        return mZoomPercentage;
    }

    /**
     * Sets the current zoom amount. The zoomed width is limited to the maximum width.
     * 
     * @param zoomPercentage
     *            The zoom in percent
     * @param activity
     *            The activity this adapter is being used in
     */
    public void setZoomPercentage(int zoomPercentage, FragmentActivity activity)
    {
        if (activity == null)
            return;

        float newZoomWidth = (mPixelsPerPercentage * zoomPercentage);
        if (newZoomWidth > getMaximumWidth(activity))
        {
            mZoomedWidth = getMaximumWidth(activity);
        }
        else
            mZoomedWidth = newZoomWidth;

        mZoomPercentage = zoomPercentage;

        notifyDataSetChangedSafe();
    }

    /**
     * Returns the current maximum width: the screen width when zooming by percentage, otherwise <code>mMaximumWidth</code>
     * 
     * @param activity
     *            The activity this adapter is being used in
     */
    private int getMaximumWidth(FragmentActivity activity)
    {
        return mPercentageZoom ? ActivityUtils.getScreenSize(activity).x : mMaximumWidth;
    }

    /** Static ZOOM ****************************************************************/

    /**
     * Gets the stored zoom multiplier index. Default is '2'
     * 
     * @return The current index of the zoom levels. Use <code>int</code> values expressed at the top of this class or use one of the various
     *         <code>ZOOM_VALUES</code>
     */
    public int getZoomLevel()
    {
        return mZoomLevel;
    }

    /**
     * Sets the current static zoom amount. No notifyDataSetChanged
     * 
     * @param level
     *            The index of the ZOOM_VALUES. Use <code>int</code> values expressed at the top of this class or use one of the various
     *            <code>ZOOM_VALUES</code>
     */
    public void setZoomLevelWithoutNotify(int level)
    {
        mZoomLevel = level;
        mZoomedWidth = STATIC_ZOOM_VALUES[getZoomLevel()];
    }

    /**
     * Sets the current static zoom amount and notifies that the data set has changed.
     * 
     * @param level
     *            The index of the ZOOM_VALUES. Use <code>int</code> values expressed at the top of this class or use one of the various
     *            <code>ZOOM_VALUES</code>
     */
    public void setZoomLevel(int level)
    {
        setZoomLevelWithoutNotify(level);
        notifyDataSetChanged();
    }

    /**
     * Increases the current static zoom level
     */
    public void increaseZoomLevel()
    {
        if (canIncreaseZoom())
        {
            setZoomLevel(getZoomLevel() + 1);
        }
    }

    /**
     * Decreases the current static zoom level
     */
    public void decreaseZoomLevel()
    {
        if (canDecreaseZoom())
        {
            setZoomLevel(getZoomLevel() - 1);
        }
    }

    /*
     * Returns if the current zoom level can be increased any more.
     * 
     * Checks the maximum zoom level, and the next zoom value in the array against the maximum width.
     */
    public boolean canIncreaseZoom()
    {
        return ((getZoomLevel() < (STATIC_ZOOM_VALUES.length - 1)) && (STATIC_ZOOM_VALUES[getZoomLevel() + 1] < mMaximumWidth));
    }

    /**
     * Returns if the current zoom level can be decreased any more
     * 
     * Checks that the current zoom level is above zero and that the next lower zoom value is positive.
     */
    public boolean canDecreaseZoom()
    {
        return ((getZoomLevel() > 0) && !(STATIC_ZOOM_VALUES[getZoomLevel() - 1] <= 0));
    }

    /**
     * Gets the thumbnail width. Sets the current size to the width of the thumbnail. The height is then set to aspect ratio.
     */
    public int getThumbnailWidth()
    {
        return (int) mZoomedWidth;
    }

    /**
     * Currently uses a preset aspect ratio of roughly 16:9
     */
    public int getThumbnailHeight()
    {
        float aspect = 1.77777f;
        return (int) (mZoomedWidth / aspect);
    }

}
