/*
 * Runs a millisecond-based counter on its own thread, from a start value to an end value, and
 * reports its start, each update and its finish to registered listeners. The thread wakes every
 * step milliseconds and recomputes the value from the wall-clock time since run began, minus any
 * paused time. While paused, the pause interval grows as fast as elapsed time, so the value holds
 * still even though sleeping and notifying go on. The whole run holds the animator's own monitor,
 * which blockingInterrupt uses to wait for the run to end.
 */
package com.zalmetix.library.anim;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SimpleAnimator extends Thread
{
    /**
     * Callback base with empty hooks that subclasses override as needed; every callback is invoked
     * on the animator thread.
     */
    public static class AnimationListener
    {
        /**
         * Shared by all listeners, so each named listener gets a unique numeric suffix, e.g. the
         * second listener named "fade" becomes "fade2".
         */
        private static int mCount = 0;
        private String mLoggingName;

        public AnimationListener(String loggingName)
        {
            mCount++;
            mLoggingName = loggingName + mCount;
        }

        public String getLoggingName()
        {
            // Listeners made with the no-argument constructor have no name and fall back to
            // toString().
            return mLoggingName == null ? this.toString() : mLoggingName;
        }

        public AnimationListener()
        {

        }

        public void onStarted()
        {
        }

        public void onUpdate(int current, int remaining)
        {
        }

        public void onFinished()
        {
        }
    }

    /**
     * A counter separate from the listener's, used the same way for animator names; the
     * three-argument constructor leaves the name null.
     */
    private static int mCount = 0;
    private String mLoggingName;
    private boolean mFinished = false;
    private boolean mStarted = false;

    private final int mStart;
    private final int mEnd;
    private final int mStep;
    protected int mCurrent;
    private long mThreadStartedAt;
    private long mTimerPausedAt = 0;
    private long mTimerResumedAt = 0;
    /**
     * Milliseconds of pauses folded into the total before the current pause began.
     */
    private int mEarlierPauses = 0;

    private List<AnimationListener> mListeners = Collections.synchronizedList(new ArrayList<AnimationListener>());

    public SimpleAnimator(int start, int end, int step)
    {
        mStart = start;
        mEnd = end;
        mStep = step;
    }

    public SimpleAnimator(int start, int end, int step, String loggingName)
    {
        this(start,end,step);
        mCount++;
        mLoggingName = loggingName + mCount;
    }

    public String getLoggingName()
    {
        return mLoggingName;
    }

    @Override
    public synchronized void start()
    {
        super.start();
    }

    public void run()
    {
        synchronized(this)
        {
            mStarted = true;
            onStart();

            // First Time
            mCurrent = mStart;
            // Wall-clock origin for the value; each update adds the elapsed milliseconds to
            // mStart.
            mThreadStartedAt = new Date().getTime();
            if(mCurrent >= mEnd)
            {
                // Sets the interrupt flag so the loop is skipped: a range that is already complete
                // gets onStart and onFinished but no onUpdate.
                interrupt();
            }

            // Running
            while(!isInterrupted())
            {
                try
                {
                    Thread.sleep(mStep);
                }
                catch(InterruptedException e)
                {
                    // Catching the exception clears the interrupt flag, so it is set again before
                    // leaving the loop.
                    interrupt();
                    break;
                }
                // Example: start 0, end 1000, 600 ms elapsed and 100 ms paused gives 500, so
                // listeners see remaining 500.
                mCurrent = (int) ((new Date().getTime() - mThreadStartedAt) + mStart) - getPauseInterval();
                // Clamping makes the last update report exactly mEnd, so the break below fires
                // even when a sleep overshoots.
                if(mCurrent > mEnd)
                {
                    mCurrent = mEnd;
                }
                onUpdate();

                if(mCurrent == mEnd)
                {
                    break;
                }
            }

            // Last Time
            onFinished();
            mFinished = true;
        }
    }

    public void blockingInterrupt()
    {
        // Setting the flag first lets the loop exit at its next sleep or check, so the wait below
        // is short.
        interrupt();
        // Waits until run() has released the lock
        synchronized(this)
        {

        }
    }

    public void pauseTimer()
    {
        // Folds the pause time so far into the total before restarting the pause clock, so calling
        // this twice without resuming does not count any time twice.
        mEarlierPauses = getPauseInterval();
        mTimerPausedAt = new Date().getTime();
        mTimerResumedAt = 0;
    }

    public void resumeTimer()
    {
        mTimerResumedAt = new Date().getTime();
    }

    /**
     * Example: a 200 ms pause that was resumed, then a new pause begun 50 ms ago, returns 200 + 50
     * = 250; the result is zero until the first pause.
     */
    public int getPauseInterval()
    {
        if(mTimerPausedAt > 0)
        {
            if(mTimerResumedAt > 0)
            {
                return mEarlierPauses + (int) (mTimerResumedAt - mTimerPausedAt);
            }
            else
            {
                return mEarlierPauses + (int) (new Date().getTime() - mTimerPausedAt);
            }
        }
        else
        {
            return 0;
        }
    }

    protected void onStart()
    {
        // Callbacks run while this thread holds the list lock and the animator monitor, so add and
        // remove calls from other threads wait until notification ends.
        synchronized(mListeners)
        {
            for(AnimationListener listener : mListeners)
            {
                listener.onStarted();
            }
        }
    }

    protected void onUpdate()
    {
        synchronized(mListeners)
        {
            for(AnimationListener listener : mListeners)
            {
                listener.onUpdate(mCurrent, mEnd - mCurrent);
            }
        }
    }

    protected void onFinished()
    {
        synchronized(mListeners)
        {
            for(AnimationListener listener : mListeners)
            {
                listener.onFinished();
            }
        }
    }

    public void addListener(AnimationListener listener)
    {
        synchronized(mListeners)
        {
            mListeners.add(listener);
        }
    }

    public void removeListener(AnimationListener listener)
    {
        synchronized(mListeners)
        {
            mListeners.remove(listener);
        }
    }

    public void clearListeners()
    {
        synchronized(mListeners)
        {
            mListeners.clear();
        }
    }

    public int getValue()
    {
        return mCurrent;
    }

    public boolean hasStarted()
    {
        return mStarted;
    }

    public boolean hasFinished()
    {
        return mFinished;
    }
}
