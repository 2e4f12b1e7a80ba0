/*
 * Abstract base for an Android service whose subclasses supply start() and stop(), with static
 * helpers that start, restart and stop it and tell callers when it has come up or gone down.
 * Starting adds a started-listener to a shared synchronized list and asks the platform for the
 * service. onCreate then runs handleOnCreate, which records the instance, calls start(), marks it
 * running, and fires and clears the queued listeners under one lock. Stopping stores a single
 * static finished-listener, which onDestroy calls once after stop() and after releasing the Wi-Fi
 * lock. The class also wraps Wi-Fi, multicast and wake locks held in instance fields, and offers
 * app-restart and device-ID helpers.
 */
package com.zalmetix.library.common.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.zalmetix.decatur.log.Log;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class NativeWrappingService extends Service
{
	private static final String TAG = "NativeWrappingServ";
	public interface ServiceStartedLifecycleListener
	{
		void onCreated();
	}

	public interface ServiceFinishedLifecycleListener
	{
		void onDestroyed();
	}


	/**
	 * Callers waiting for creation; each is called once by handleOnCreate and then removed.
	 */
	private static final List<ServiceStartedLifecycleListener> sStartListeners = Collections.synchronizedList(new ArrayList<ServiceStartedLifecycleListener>());
	/**
	 * Only one slot, so setting it again replaces any earlier listener.
	 */
	private static ServiceFinishedLifecycleListener sServiceFinishedListener;

	/**
	 * Most recently created instance; together with mRunning it decides isServiceStarted.
	 */
	protected static NativeWrappingService mInstance;
	private IBinder mBinder = new NativeBinder();
	private WifiManager.WifiLock mWifiLock;
	private PowerManager.WakeLock mCpuLock;
    private PowerManager.WakeLock mScreenLock;
    private PowerManager.WakeLock mBrightScreenLock;
    private WifiManager.MulticastLock mMulticastLock;
    protected Handler mHandler;
    private boolean mRunning;

    public NativeWrappingService()
    {
		mRunning = false;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		Log.d(TAG, "onBind()");
		return mBinder;
	}

	public static void setOnServiceFinishedListener(ServiceFinishedLifecycleListener listener)
	{
		sServiceFinishedListener = listener;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		Log.d(TAG, "onStartCommand()");
		return START_NOT_STICKY;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		Log.d(TAG, "onCreate()");
    	handleOnCreate();
	}

    protected void handleOnCreate()
    {
		// The no-argument Handler binds to the looper of the calling thread, which for onCreate is
		// the main thread; acquireBrightScreenLockForAWhile posts to it.
		mHandler = new Handler();
    	mInstance = this;
    	start();
		Log.appInfo(this);

		// startService uses the same lock, so a concurrent caller either queues before this drain
		// or sees mRunning true and is called back directly; no listener is left waiting.
		synchronized(sStartListeners)
		{
			mRunning = true;

			for (ServiceStartedLifecycleListener listener : sStartListeners)
			{
				listener.onCreated();
			}

			sStartListeners.clear();
		}
    }

    @Override
    public boolean stopService(Intent name)
    {
    	Log.d(TAG, "stopService()");
		return super.stopService(name);
    }

    @Override
    public void onDestroy()
    {
		Log.d(TAG, "onDestroy()");
    	super.onDestroy();
    	// Subclass shutdown runs before the Wi-Fi lock is released and before the
    	// finished-listener fires.
    	stop();
    	try
    	{
			releaseWifiLock();
		}
		catch (Exception e)
		{
			Log.e(e);
		}

		mRunning = false;
		sStartListeners.clear();

		if(sServiceFinishedListener != null)
		{
			sServiceFinishedListener.onDestroyed();
			// Cleared after the call so the listener fires only once.
			sServiceFinishedListener = null;
		}
    }

	/**
	 * When running, it installs a finished-listener that calls startService once onDestroy reports
	 * the stop, then requests the stop; otherwise it starts at once.
	 */
	public static void startOrRestartService(final Context context, final ServiceStartedLifecycleListener listener,
											 final Class<? extends NativeWrappingService> serviceClass)
	{
		if(isServiceStarted())
		{
			Log.d(TAG, "Restarting...");
			setOnServiceFinishedListener(new ServiceFinishedLifecycleListener()
			{
				@Override
				public void onDestroyed()
				{
					Log.d(TAG, "Service stopped - starting again...");
					startService(context, listener, serviceClass);
				}
			});

			context.stopService(new Intent(context, serviceClass));
		}
		else
		{
			startService(context, listener, serviceClass);
		}
	}

	public static void startService(Context context, ServiceStartedLifecycleListener inListener,
									Class<? extends NativeWrappingService> serviceClass)
	{
		startService(context, inListener, null, serviceClass);
	}

	public static void startService(Context context, ServiceStartedLifecycleListener inListener,
									ServiceFinishedLifecycleListener finishedListener,
									Class<? extends NativeWrappingService> serviceClass)
	{
		synchronized(sStartListeners)
		{
			if (isServiceStarted())
			{
				Log.d(TAG, "Service Started - continuing...");
				// Already running, so the listener runs synchronously on the caller's thread.
				inListener.onCreated();
			}
			else
			{
				Log.d(TAG, "Starting Service...");
				sStartListeners.add(inListener);
				sServiceFinishedListener = finishedListener;

				// From API 26 the platform expects a service started this way to call
				// startForeground shortly after it starts.
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				{
					context.startForegroundService(new Intent(context, serviceClass));
				}
				else
				{
					context.startService(new Intent(context, serviceClass));
				}
			}
		}
	}

	public static void stopService(ServiceFinishedLifecycleListener listener)
	{
		Log.d(TAG, "Stopping Service...");
		if(isServiceStarted())
		{
			sServiceFinishedListener = listener;
			// stopSelf leads to onDestroy later, and onDestroy invokes the listener stored just
			// above.
			mInstance.stopSelf();
		}
		else
		{
			// Not running, so the listener is called right away on the caller's thread.
			listener.onDestroyed();
		}
	}

	public static boolean isServiceStarted()
	{
		// True only between handleOnCreate setting mRunning and onDestroy clearing it.
		return mInstance != null &&  mInstance.mRunning;
	}

	public static boolean isExternalStorageWritable()
	{
	    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	
	/**
	 * Relaunches the launcher activity in a new task, then ends the process with status 0, so the
	 * launched activity runs in a fresh process.
	 */
	public static void restartAppAfterCrash(Context context)
	{
		{
			Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			if(context instanceof Activity)
			{
				((Activity)context).finish();
			}

			Runtime.getRuntime().exit(0);
		}

	}

	public static void restartApp(Activity current)
	{
		current.finish();
		startFirstActivity(current);
	}

	public static void startFirstActivity(Context current)
	{
		Intent i = current.getPackageManager().getLaunchIntentForPackage(current.getPackageName());
		current.startActivity(i);
	}

    /**
     * A second call before release replaces the field, and only the newest lock is released later;
     * the other acquire methods below follow the same pattern.
     */
    public void aquireWifiLock()
    {
    	WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        if(wm != null)
        {
        	mWifiLock = wm.createWifiLock("TutorWifiLock");
        	mWifiLock.acquire();
        }
    }
    
    public void releaseWifiLock()
    {
    	if (mWifiLock != null)
    	{
    		mWifiLock.release();
    		mWifiLock = null;
    	}
    }

    public void aquireMulticastLock()
    {
    	WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        if(wm != null)
        {
        	mMulticastLock = wm.createMulticastLock(getClass().getName());
        	mMulticastLock.acquire();
        }
    }
    
    public void releaseMulticastLock()
    {
    	if (mMulticastLock != null)
    	{
    		mMulticastLock.release();
    		mMulticastLock = null;
    	}
    }

    public void aquireCpuLock()
    {
    	PowerManager pm = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
    	if(pm != null)
    	{
            mCpuLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag");
	        mCpuLock.acquire();
    	}
    }

    public void releaseCpuLock()
    {
    	if(mCpuLock != null)
    	{
	    	mCpuLock.release();
	    	mCpuLock = null;
    	}
    }

    public void aquireScreenLock()
    {
    	PowerManager pm = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
    	if(pm != null)
    	{
            mScreenLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "MyScreenWakelockTag");
    		mScreenLock.acquire();
    	}
    }

    public void releaseScreenLock()
    {
    	if(mScreenLock != null)
    	{
	    	mScreenLock.release();
	    	mScreenLock = null;
    	}
    }

    public void acquireBrightScreenLock()
    {
    	PowerManager pm = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
    	if(pm != null)
    	{
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired instead of only
            // keeping it on.
            mBrightScreenLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP, "MyBrightScreenWakelockTag");
            mBrightScreenLock.acquire();
        }
    }

	public void releaseBrightScreenLock()
	{
		if(mBrightScreenLock != null)
		{
			mBrightScreenLock.release();
			mBrightScreenLock = null;
		}
	}

	public boolean isBrightScreenLockOn()
	{
		return mBrightScreenLock != null && mBrightScreenLock.isHeld();
	}

	/**
	 * Acquires the lock only if it is not already held, but every call posts its own release after
	 * 2000 ms, so an earlier post can end the lock before a later call's two seconds are up.
	 */
	public void acquireBrightScreenLockForAWhile()
	{
		if (!isBrightScreenLockOn()) acquireBrightScreenLock();

		mHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				releaseBrightScreenLock();
			}
		}, 2000);
	}

	/**
	 * Reads ANDROID_ID, falling back to a random value, then forces exactly 12 characters; for
	 * example "abc123" is padded to "abc123000000" and returned as "a2c123000000".
	 */
	public static String getDeviceID(Context context)
	{
		String id = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

		if(TextUtils.isEmpty(id))
		{
			SecureRandom random = new SecureRandom();
			// A 64-bit value written in base 12 has at most 18 digits, so the substring below
			// usually truncates it.
			id = new BigInteger(64, random).toString(12);
		}

		int width = 12;
		if(id.length() < width)
		{
			// Pads on the right with spaces and then turns them into '0', so short IDs keep their
			// leading characters.
			id = String.format("%-12s", id).replace(' ', '0');
		}

		StringBuilder builder = new StringBuilder(id.substring(0, width));
		// the second character of the ID is always '2'
		builder.setCharAt(1, '2');

		return builder.toString();
	}

	/**
	 * Default returns null; subclasses may override it.
	 */
	protected String getDialogSettings() {
		return null;
	}

	/**
	 * Called from handleOnCreate before mRunning is set and before the queued listeners fire.
	 */
	public abstract void start();
    public abstract void stop();

	/**
	 * Returned from onBind; getService lets clients in the same process reach the running instance
	 * directly.
	 */
	private class NativeBinder extends Binder
	{
		NativeWrappingService getService()
		{
			return NativeWrappingService.this;
		}
	}
}
