package com.zalmetix.library.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zalmetix.decatur.log.Log;
import com.zalmetix.library.R;
import com.zalmetix.library.common.adapter.SelectableListAdapter;
import com.zalmetix.library.common.fragment.ContentFragment;
import com.zalmetix.library.common.fragment.LoggingFragment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ActivityUtils {

    public static boolean isLargeScreen(Configuration configuration) {
        return ((configuration.screenLayout) & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLargeScreen(Context context) {
        return isLargeScreen(context.getResources().getConfiguration());
    }

    public static boolean isSmallScreen(Context context) {
        return !isLargeScreen(context);
    }

    public static boolean isLandscape(Configuration configuration) {
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscape(Context context) {
        return isLandscape(context.getResources().getConfiguration());
    }

    public static boolean isPortrait(Context context) {
        return !isLandscape(context);
    }

    /**
     * convert dps to pixels
     *
     * @param context - Activity Context
     * @param dps     - dps
     * @return -pixels
     */
    public static int getPixelsFromDp(Context context, int dps) {
        float scale = context.getResources().getDisplayMetrics().density;
        int pixels = (int) (scale * dps);

        return pixels;
    }

    /**
     * converts pixels to dps
     *
     * @param context - Activity Context
     * @param pixels  - number of pixels
     * @return - the dp value
     */
    public static int getDpfromPixels(Context context, int pixels) {
        float scale = context.getResources().getDisplayMetrics().density;
        int dp = (int) (pixels / scale);

        return dp;
    }

    /**
     * returns the Point of the screen size
     *
     * @param activity
     * @return - Point of the screen size
     */
    public static Point getScreenSize(FragmentActivity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        return new Point(width, height);
    }

    /**
     * Hides the keyboard from the screen
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {

        if (activity == null)
            return;

        hideKeyboard(activity, activity.getCurrentFocus() == null ? new View(activity) : activity.getCurrentFocus());
    }

    /**
     * Hides the keyboard from the screen
     *
     * @param activity
     * @param currentFocus
     */
    public static void hideKeyboard(Activity activity, View currentFocus) {

        Log.d("ActivityUtils", "Keyboard hidden");

        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManager != null)
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /**
     * Shows the Keyboard
     */
    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * takes an action and returns the associated fragment with that action.
     * <p/>
     * This returns a {@link ContentFragment} rather than
     * {@link LoggingFragment}.
     *
     * @return the fragment associated with the action that was passed in.
     */
    public static ContentFragment getFragmentFromAction(String action) {
        return (ContentFragment) getLoggingFragmentFromAction(action);
    }

    /**
     * takes an action and returns the associated fragment with that action.
     *
     * @return the fragment associated with the action that was passed in.
     */
    public static LoggingFragment getLoggingFragmentFromAction(String action) {
        LoggingFragment fragment = null;

        try {
            fragment = (LoggingFragment) Class.forName(action).newInstance();

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return fragment;
    }


    /**
     * Listener to check when the final layout of the view is finished.
     */
    public interface OnLayoutFinishedListenable {
        public void onLayoutFinished();
    }

    /**
     * Adds a listener to check when the final layout of the view is finished and no more layout is to be done.
     *
     * @param view     - view to add listener.
     * @param listener - {@link ActivityUtils.OnLayoutFinishedListenable} call back.
     */
    public static void onLayoutFinished(final View view, final OnLayoutFinishedListenable listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        new Thread() {
                            @Override
                            public void run() {
                                listener.onLayoutFinished();
                            }
                        }.start();
                    }
                });
    }

    /**
     * Interface for getting a callback when the sending of a feedback email is finished.
     */
    public interface OnDoneListener {
        /**
         * called once compiling of the feedback and launching the send feedback intent have been completed.
         */
        public void onDone();
    }

    /**
     * Collects the log files into a zip file and launches an email intent with it attached.
     *
     * @param context        context for accessing external directory.
     * @param callback       callback for notification of completion of the emailing intent launching.
     * @param crashLogPath   path of the crash log file to attach
     * @param androidLogPath path of the android log file to attach
     * @param recipient      recipient of the email
     * @param subject        subject of the email
     * @param body           body of the email
     * @param authority      file provider authority for the attachment uri
     */
    public static void sendFeedbackEmail(final Context context, final OnDoneListener callback, final String crashLogPath, final String androidLogPath, String recipient, String subject, String body, final String authority)
            throws ActivityNotFoundException {

        ArrayList<File> logFiles = new ArrayList<File>();

        //Look for temporary traces from anr's
        File anrDirectory = new File("/data/anr");
        File[] dirFiles = anrDirectory.listFiles();
        if (dirFiles != null) {
            for (File fchild : dirFiles) {
                logFiles.add(fchild);
            }
        }

        //look for permanent traces
        ArrayList<Long> tracesDates = new ArrayList<Long>();
        anrDirectory = new File("/data/tombstones");
        dirFiles = anrDirectory.listFiles();
        if (dirFiles != null) {
            for (File fchild : dirFiles) {
                tracesDates.add(fchild.lastModified());
            }
        }
        Collections.sort(tracesDates);

        //only keep the 2 most recent traces
        while (tracesDates.size() > 2) {
            tracesDates.remove(0);
        }
        if (dirFiles != null) {
            for (File fchild : dirFiles) {
                if (fchild.lastModified() >= tracesDates.get(0))
                    logFiles.add(fchild);
            }
        }

        //add crash logs etc..
        logFiles.add(new File(crashLogPath));
        logFiles.add(new File(androidLogPath));

        //restart the log
        try {
            Log.stopLog();
            Log.startLog();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //add log files
        try {
            File dir = new File(Log.LOG_DIRECTORY);

            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (File file : files) {
                    if (file.getName().startsWith("decatur") || file.getName().startsWith("druidhill") || file.getName().equalsIgnoreCase("UdpStats.txt"))
                        logFiles.add(file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //this compresses the logfiles into 1 file
        ActivityUtils.zip(logFiles, context.getExternalFilesDir(null).getAbsolutePath() + "/logs.zip");

        File file = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/logs.zip");

        if (file.exists()) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
            i.putExtra(Intent.EXTRA_SUBJECT, subject);
            i.putExtra(Intent.EXTRA_TEXT, body);
            i.putExtra(Intent.EXTRA_STREAM, FileUtils.getUriFromFile(context, authority, context.getExternalFilesDir(null).getAbsolutePath() + "/logs.zip"));
            context.startActivity(i);
        }

        //must notify the callback to inform thread has fired intent/email.
        callback.onDone();
    }

    private static final int BUFFER = 2048;

    /**
     * Compiles a collection of files into a zip file.
     *
     * @param logFiles
     * @param output   target save location
     */
    public static void zip(ArrayList<File> logFiles, String output) {
        String source = "";

        try {
            BufferedInputStream origin = null;
            FileOutputStream dest = new FileOutputStream(output);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
            byte data[] = new byte[BUFFER];

            for (File f : logFiles) {
                try {

                    if (!f.exists()) {
                        Log.d("Compress", f.getAbsolutePath() + " doesn't exist");
                        continue;
                    }
                    source = f.getAbsolutePath();
                    Log.v("Compress", "Adding: " + source);
                    FileInputStream fi = new FileInputStream(source);
                    origin = new BufferedInputStream(fi, BUFFER);

                    ZipEntry entry = new ZipEntry(source.substring(source.lastIndexOf("/") + 1));
                    out.putNextEntry(entry);
                    int count;

                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                    origin.close();
                } catch (Exception e) {
                    Log.d("FeedbackDialogFragment", "Error adding log file: " + f.getAbsolutePath() + ", " + e.getLocalizedMessage());
                }
            }

            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static LinearLayout getDropdownView(Context context, LayoutInflater inflater, int numColumns, String title,
                                               SelectableListAdapter adapter, final View.OnClickListener[] listeners) {

        LinearLayout dropdownView = (LinearLayout) inflater.inflate(R.layout.component_view_actionbar_dropdown, null);
        TextView titleTextView = (TextView) dropdownView.findViewById(R.id.title);
        ListView dropdownListView = (ListView) dropdownView.findViewById(R.id.dropdownListView);
        View rightSpacer = dropdownView.findViewById(R.id.rightSpacer);

        dropdownListView.setAdapter(adapter);

        dropdownListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listeners[position].onClick(view);
            }
        });

        titleTextView.setText(title);

        rightSpacer.setLayoutParams(new LinearLayout.LayoutParams(
                context.getResources().getDimensionPixelSize(R.dimen.actionbar_compat_width) * numColumns,
                0));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;

        dropdownView.setLayoutParams(layoutParams);
        dropdownView.setVisibility(View.GONE);

        return dropdownView;
    }

    public static boolean isDialogFragmentShown(FragmentActivity activity, String tag) {


        DialogFragment df = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return !(df == null || df.getDialog() == null || !df.getDialog().isShowing());
    }

}
