/*
 * Routes in-app navigation requests, carried as ordered broadcasts, to whichever fragment of this
 * kind is currently resumed. startOrderedBroadcast packs an activity name, an action and a restart
 * flag into the extras and sends the broadcast within this app. Each resumed fragment's receiver
 * passes these values to onBroadcastAction, which starts an activity, opens a dialog over the
 * fragment or swaps the pane's fragment. A receiver that handles the request sets result code 0
 * and aborts the broadcast. Otherwise the final receiver brings the app forward and parks the
 * intent in the shared static mPersistedBroadcast, which the next fragment to resume replays once.
 */
package com.zalmetix.library.common.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.zalmetix.decatur.log.Log;
import com.zalmetix.library.common.activity.AbstractPaneActivity;
import com.zalmetix.library.common.activity.DialogActivity;
import com.zalmetix.library.common.activity.DialogActivityNonDismissable;
import com.zalmetix.library.common.util.BundleUtils;

abstract public class BroadcastReceivingFragment extends ContentFragment
{

    /**
     * Action string shared by the sender's intent and the receiver's filter; both must use the
     * same value for delivery.
     */
    private static String ORDERED_BROADCAST_RECEIVER = "ORDERED_BROADCAST_RECEIVER";

    /**
     * Intent waiting to be replayed by the next fragment to resume. It is static, so it is shared
     * by all instances and outlives the fragment that set it. resumeBackgroundApp and
     * onBroadcastAction set it, and onResume clears it after replaying it.
     */
    public static Intent mPersistedBroadcast;

    /**
     * Registered only between onResume and onPause. A true result from onBroadcastAction marks the
     * request as handled: result code 0 tells the final receiver in startOrderedBroadcast to do
     * nothing, and aborting stops lower-priority receivers from seeing the request.
     */
    private BroadcastReceiver mBroadcastActionReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            final String activity = BundleUtils.getActivityFromBundle(intent.getExtras());
            final String action = BundleUtils.getActionFromBundle(intent.getExtras());
            final boolean modal = BundleUtils.getRestartFlagFromBundle(intent.getExtras());

            final boolean shouldAbort = BroadcastReceivingFragment.this.onBroadcastAction(intent, activity, action, modal);


            if ( shouldAbort )
            {
                setResultCode( 0 );
                abortBroadcast();
            }

        }
    };

    /**
     * Written on the main thread by onLayoutFinished and polled by the dialog thread in
     * onBroadcastAction; volatile so the polling thread sees the change.
     */
    private volatile boolean  layoutFinishedDrawing;

    @Override
    public void onResume()
    {
        super.onResume();


        IntentFilter filter = new IntentFilter();
        filter.addAction(ORDERED_BROADCAST_RECEIVER);
        // Priority 10 delivers to this receiver ahead of receivers for the same action that are
        // left at the default priority 0.
        filter.setPriority(10);
        // Not exported, so only broadcasts sent from inside the app reach it; this matches the
        // package set on the outgoing intent.
        ContextCompat.registerReceiver(getActivity(), mBroadcastActionReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Replays a request parked by another fragment or by resumeBackgroundApp. Its return value
        // is ignored because no broadcast is in progress, and the field is cleared afterwards so
        // the request runs only once.
        if (mPersistedBroadcast != null)
        {
            final String activity = BundleUtils.getActivityFromBundle(mPersistedBroadcast.getExtras());
            final String action = BundleUtils.getActionFromBundle(mPersistedBroadcast.getExtras());
            final boolean modal = BundleUtils.getBooleanFromBundle(mPersistedBroadcast.getExtras());

            onBroadcastAction(mPersistedBroadcast, activity, action, modal);

            mPersistedBroadcast = null;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        try
        {
            // Any exception from unregistering, such as the receiver not being registered, is
            // swallowed so onPause always completes.
            getActivity().unregisterReceiver(mBroadcastActionReceiver);
        }
        catch (Exception e)
        {

        }
    }


    @Override
    protected void onLayoutFinished(Bundle savedInstanceState)
    {
        super.onLayoutFinished(savedInstanceState);

        // Releases the waiting thread started in onBroadcastAction, which opens its dialog only
        // after this flag turns true.
        layoutFinishedDrawing = true;
    }

    /**
     * May be overridden by the subclass to handle actions specific to the given application.
     *
     * @param intent   broadcast received intent for action
     * @param activity class name of the activity to be launched, if any
     * @param action   action to be executed, optionally followed by "|" and a dialog action
     * @param modal    a flag indicating whether the current activity should be finished
     */
    protected boolean onBroadcastAction(final Intent intent, String activity, String action, final boolean modal)
    {
        // Synchronized on this fragment, so concurrent callers run the routing one at a time.
        // Returns true when the request was handled and the broadcast should be aborted, and false
        // when it should continue.
        synchronized (this)
        {
            if (activity == null)
                activity = "";
            if (action == null)
                action = "";

            String uri = "";
            String target = action;

            // An action of the form A|B splits into target A, a fragment class name, and uri B, a
            // dialog action. For "A|B", target is "A" and uri is "B". An action without a pipe
            // leaves uri empty and makes target the whole action. Only the first two pieces are
            // used.
            if (action.contains("|"))
            {
                uri = action.split("\\|")[1];
                target = action.split("\\|")[0];

            }

            // A non-empty activity name takes precedence: that class is started with the full
            // action and the incoming extras, or with an empty bundle when there are none. An
            // unknown class name is only logged.
            if (!activity.equals(""))
            {
                try
                {
                    Intent intent1 = new Intent(getActivity(), Class.forName(activity));
                    intent1.setAction(action);

                    Bundle extra = new Bundle();

                    intent1.putExtras(intent != null && intent.getExtras() != null ? intent.getExtras() : extra);

                    startActivity(intent1);
                }
                catch (ClassNotFoundException e)
                {
                    Log.e(e);
                }
            }
            else
            {
                //if view and intent has matching
                if (target.equals(getClass().getCanonicalName()))
                {

                    // The request names this fragment's own class, so it is handled here. Any
                    // dialog action is opened over this fragment, and true is returned whether or
                    // not there is one.
                    if (uri != null && !uri.equals(""))
                    {
                        final String uri2 = uri;

                        // Create a new thread
                        new Thread()
                        {
                            // Runs off the main thread so that polling every 100 ms until
                            // layoutFinishedDrawing turns true does not block the UI. The dialog
                            // activity then receives the dialog action as its intent action, along
                            // with the incoming extras.
                            public void run()
                            {
                                // Wait for layout to complete
                                while (!layoutFinishedDrawing)
                                {
                                    try
                                    {
                                        Thread.sleep(100);
                                    }
                                    catch (InterruptedException e)
                                    {
                                        Log.e(e);
                                    }
                                }

                                Intent intent1 = new Intent(getActivity(), DialogActivityNonDismissable.class);
                                intent1.setAction(uri2);
                                intent1.putExtras(intent.getExtras());

                                startActivity(intent1);
                            }
                        }.start();
                    }

                    return true;
                }
                else if (!target.equals(""))
                {
                    // Inside a dialog activity the request is not handled: the dialog closes, and
                    // returning false lets the broadcast continue to other receivers.
                    if (getActivity() instanceof DialogActivity)
                    {
                        getActivity().finish();

                        return false;
                    }

                    final Bundle dataBundle = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();

                    // With a dialog action pending, the intent is parked. The fragment shown next
                    // replays it in its own onResume, where the target matches that fragment's
                    // class and the dialog opens.
                    if (!uri.equals(""))
                        mPersistedBroadcast = intent;

                    ((AbstractPaneActivity) getActivity()).setFragment(action, dataBundle);
                }
            }

            // A set flag finishes the hosting activity (unless it is already finishing) and
            // returns false, letting the broadcast continue to other receivers.
            if (modal)
            {
                if (!getActivity().isFinishing())
                    getActivity().finish();

                return false;
            }
        }


        // Reached when no modal finish happened, including when activity and action were both
        // empty and nothing was done; the request still counts as handled.
        return true;
    }


    /**
     * Sends an ordered broadcast carrying the given activity, action and restart flag in its extras.
     */
    public static void startOrderedBroadcast(Context context, String activity, String action, boolean modal, Bundle extraData)
    {
        // Without a fallback runnable, an unhandled request ends in resumeBackgroundApp.
        startOrderedBroadcast(context, activity, action, modal, extraData, null, null );
    }

    public static void startOrderedBroadcast( Context context, String activity, String action, boolean modal, Bundle extraData, BroadcastReceiver finalReceiver)
    {
        startOrderedBroadcast(context, activity, action, modal, extraData, finalReceiver, null);
    }

    public static void startOrderedBroadcast( Context context, String activity, String action, boolean modal, Bundle extraData, BroadcastReceiver finalReceiver, final Runnable toRunIfTaskNotInForeground)
    {
        Intent intent = new Intent(ORDERED_BROADCAST_RECEIVER);
        intent.setPackage(context.getPackageName());

        // The routing values are stored in extraData through BundleUtils, and that bundle is then
        // attached as the intent's extras.
        BundleUtils.addActionToBundle( extraData, action );
        BundleUtils.addActivityToBundle( extraData, activity );
        BundleUtils.addRestartFlagToBundle( extraData, modal );

        intent.putExtras(extraData);

        // Final receiver, run after every other receiver. Result code 0 means a fragment handled
        // the request. The initial code -1 passed below means none did, so the fallback runs, or
        // the app is brought forward with the intent parked for replay.
        BroadcastReceiver oprFin = new BroadcastReceiver()
        {

            public void onReceive(Context context, Intent intent)
            {
                if ( getResultCode() == 0 )
                    return;

                if ( toRunIfTaskNotInForeground != null )
                {
                    toRunIfTaskNotInForeground.run();
                }
                else
                {
                    resumeBackgroundApp(context, intent, true);
                }

            }
        };

        // broadcast intent to intercept
        context.sendOrderedBroadcast(intent, null, oprFin, null, -1, null, null);
    }


    /**
     * Parks the intent for the next fragment's onResume and starts the app's launcher activity.
     * With clearActivityStack set, NEW_TASK allows the start from a non-activity context, and
     * CLEAR_TOP finishes activities above an existing launcher instance.
     */
    private static void resumeBackgroundApp(Context context, Intent intent, boolean clearActivityStack)
    {
        // store our current intent
        mPersistedBroadcast = intent;

        PackageManager manager = context.getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(context.getPackageName());
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        if (clearActivityStack)
        {
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(i);
    }
}
