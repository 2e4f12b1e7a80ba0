package com.zalmetix.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zalmetix.decatur.log.Log;
import com.zalmetix.library.coremod.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains information about the currently signed appId. This function
 * performs the actual check to get that data.
 *
 */
public class SignedAppUtils {
	private static final String LOG_TAG = "SignedAppUtils";
	private static final String PACKAGE_NAME_PREFIX = "com.zalmetix.utils";
	private static final String PACKAGE_NAME_INVALID_SUFFIX = ".test";
	private static final String URL = "https://check.vendor.example/check.aspx";
	private static final String SERVICE = PACKAGE_NAME_PREFIX + ".URIReceiverService";


	private static final String SHARED_PREFERENCES_CACHED_APPID = "cachedAppId";

	// Whether the server reports this app as being on the Play Store; defaults to true
	private static boolean mIsOnPlayStore = true;

	/**
	 * Contains the appId for use with spawning the new activity
	 * <p>
	 * Initial value will always be null indicating we havnt done a check yet - if
	 * the webservice returns nothing this value will get set to "".
	 */
	private static String mSignedAppId;

	/**
	 * Cached version of mSignedAppID, if the ID comes through then
	 * this will be set to that ID, in the case where it loses connection
	 * then this will be used instead.
	 */
	private static String mCachedAppId;

	/**
	 * Objects that are listening for signed association to this app.
	 */
	private static final List<WebServiceUtils.ResponseListener> sResponseListeners = Collections.synchronizedList(new ArrayList<WebServiceUtils.ResponseListener>());

	/**
	 * Objects notified of the rotation adjustment returned by the server.
	 */
	private static final List<RotationAdjustmentListener> sRotationAdjustmentListeners = Collections.synchronizedList(new ArrayList<RotationAdjustmentListener>());

	/**
	 * Listener to be notified when the rotation configuration setting is returned from the server.
	 */
	public interface RotationAdjustmentListener {

		/**
		 * The server has responded with information about the how to adjust the rotation
		 * of the service app.
		 *
		 * @param rotation the rotation adjustment returned by the server
		 */
		void setRotationAdjustment(int rotation);
	}

	/**
	 * Adds the object to be notified when the webcall completes
	 *
	 * @param listener
	 */
	public static void addResponseListener(WebServiceUtils.ResponseListener listener) {
		sResponseListeners.add(listener);
	}

	/**
	 * Remove the object as the callback for webcall completes
	 *
	 * @param listener the listener to be removed.
	 */
	public static void removeResponseListener(WebServiceUtils.ResponseListener listener) {
		sResponseListeners.remove(listener);
	}

	/**
	 * Adds an object to be notified when the rotation is returned.
	 *
	 * @param listener
	 */
	public static void addRotationAdjustmentListener(RotationAdjustmentListener listener) {
		sRotationAdjustmentListeners.add(listener);
	}

	/**
	 * Removes an object as a callback for when the rotation is checked.
	 *
	 * @param listener the listener to be removed.
	 */
	public static void removeRotationAdjustmentListener(RotationAdjustmentListener listener) {
		sRotationAdjustmentListeners.remove(listener);
	}

	/**
	 * Performs the actual check of the signed appId for this build.
	 *
	 * @param ctx current context
	 */
	public static void startWebserviceCheck(final Context ctx) {
		// Get cached appID from shared preferences
		// previously stored by setCachedAppId
		mCachedAppId = getCachedAppId(ctx);

		String requestBody = getDeviceJSON(ctx);

		WebServiceUtils.sendJsonToServer(URL, requestBody, new WebServiceUtils.ResponseListener() {

			@Override
			public void onUtilUpdateAvailable(String addonPackageId) {

				if (addonPackageId == null) {
					mSignedAppId = "";
				} else {
					try {
						final JSONObject temp = new JSONObject(addonPackageId);
						mSignedAppId = temp.getString("addonpackageid");
						mIsOnPlayStore = temp.getInt("appstore") == 1;

						/**
						 * There is a possibility that the returned object will not contain a rotation
						 * setting. If this is the case, the return value will just be ignored.
						 */
						try {
							final int rotation = temp.getInt("rotationadjustment");
							// Notify all rotation listeners of the returned adjustment
							for (final RotationAdjustmentListener listener : sRotationAdjustmentListeners) {
								listener.setRotationAdjustment(rotation);
							}
						} catch (Exception ignored) {
							Log.e(ignored);
						}

						// make sure we never set null on the static object
						if (mSignedAppId == null) {
							mSignedAppId = "";
						}

						// once we have a valid return from server
						// app id is set & cached here
						mCachedAppId = mSignedAppId;
						try {
							setCachedAppId(ctx, mCachedAppId);
						} catch (NullPointerException e) {
							Log.e(e);
						}
					} catch (JSONException e) {
						mSignedAppId = "";
						Log.e(e);
					}
				}

				// Notify all objects of whether the check completed and if it was signed
				for (final WebServiceUtils.ResponseListener listener : sResponseListeners) {
					listener.onUtilUpdateAvailable(mSignedAppId);
				}

			}
		});

	}

	/**
	 * Create the flat string of JSON object containing the data from this device.
	 * This is just the concatenation of a list of system values.
	 *
	 * @param ctx current android context.
	 * @return a string representing the JSON object created.
	 */
	public static String getDeviceJSON(Context ctx) {
		/**
		 * List of JSON names
		 */
		// BOARD
		// BOOTLOADER
		// BRAND
		// CPU_ABI
		// CPU_ABI2
		// DEVICE
		// DISPLAY
		// FINGERPRINT
		// HARDWARE
		// HOST
		// ID
		// MANUFACTURER
		// MODEL
		// PRODUCT
		// RADIO
		// SERIAL
		// TAGS
		// TIME
		// TYPE
		// UNKNOWN
		// USER
		// OS
		// PACKAGE

		final JSONObject myData = new JSONObject();
		try {
			// Contains information about version of util app being used
			String[] versionInfo = getVersionInfo(ctx);
			myData.put("BOARD", Build.BOARD);
			myData.put("BOOTLOADER", Build.BOOTLOADER);
			myData.put("BRAND", Build.BRAND);
			myData.put("CPU_ABI", Build.CPU_ABI);
			myData.put("CPU_ABI2", Build.CPU_ABI2);
			myData.put("DEVICE", Build.DEVICE);
			myData.put("DISPLAY", Build.DISPLAY);
			myData.put("FINGERPRINT", Build.FINGERPRINT);
			myData.put("HARDWARE", Build.HARDWARE);
			myData.put("HOST", Build.HOST);
			myData.put("ID", Build.ID);
			myData.put("MANUFACTURER", Build.MANUFACTURER);
			myData.put("MODEL", Build.MODEL);
			myData.put("PRODUCT", Build.PRODUCT);
			myData.put("RADIO", Build.RADIO);
			myData.put("SERIAL", Build.SERIAL);
			myData.put("TAGS", Build.TAGS);
			myData.put("TIME", Build.TIME);
			myData.put("TYPE", Build.TYPE);
			myData.put("UNKNOWN", Build.UNKNOWN);
			myData.put("USER", Build.USER);
			myData.put("OS", Build.VERSION.SDK_INT);
			myData.put("PACKAGE", ctx.getApplicationContext().getPackageName());
			// Get version name, string representation of the version number
			String versionNumber = ctx.getApplicationContext().getString(R.string.productVersion);
			myData.put("VERSION", versionNumber);
			String internalName = ctx.getApplicationContext().getString(R.string.internalName);
			myData.put("INTNAME", internalName);
			myData.put("ROOTED", RootChecker.isRooted(ctx));

			// Sent as the ISO 3166 alpha-3 country code of the default locale
			String language = Locale.getDefault().getISO3Country();
			myData.put("LANGUAGE", language);

			// insert JSON for utils app
			myData.put("UTILSVER", (versionInfo != null) ? versionInfo[0] : "0");
			myData.put("UTILSNAME", (versionInfo != null) ? versionInfo[1] : "");
			myData.put("UTILSPACKAGE", (versionInfo != null) ? versionInfo[2] : "");
		} catch (JSONException e) {
			Log.e(e);
		}
		return myData.toString();
	}

	public static ComponentName getScreenShareComponent(Context ctx) {
		final String appId = getAppId();
		if ((null == appId) || (appId.equals(""))) {
			return getAnyInstalledScreenShareComponent(ctx);
		} else {
			return getComponentNameForPackage(ctx, appId);
		}
	}

	/*
	 * Returns whether the server reported this app as being on the Play Store.
	 *
	 * @return True if the server reported the app as on the Play Store, true by default.
	 */
	public static boolean isOnPlayStore() {
		return mIsOnPlayStore;
	}

	/**
	 * Returns the appId this build was signed with, null if the check didnt
	 * complete and "" if respose was blank
	 *
	 * @return null if check doesnt complete, "" if its free, or a string representing the package name it was signed with
	 */
	public static String getSignedAppId() {
		return mSignedAppId;
	}

	public static boolean shouldShowUpdateButton(Context ctx) {
		return ((null != mSignedAppId) && !mSignedAppId.isEmpty() && (null == getComponentNameForPackage(ctx, mSignedAppId)) && isOnPlayStore());
	}

	public static ComponentName getComponentNameForPackage(Context ctx, String packageName) {
		if (null == ctx) {
			return null;
		}
		//check that the app is installed on the phone and return a component name if it is
		final PackageManager pMan = ctx.getPackageManager();
		PackageInfo versionInfo;

		try {
			versionInfo = pMan.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			if (null != versionInfo) {
				return new ComponentName(packageName, SignedAppUtils.SERVICE);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(LOG_TAG, "app with package " + packageName + " is not installed");
		}

		//default to returning null
		return null;
	}

	public static ComponentName getAnyInstalledScreenShareComponent(Context ctx) {
		if (null == ctx) {
			return null;
		}
		//return a component name for the first installed screen share app
		final PackageManager pm = ctx.getPackageManager();
		final List<ApplicationInfo> appMetaDataList = pm.getInstalledApplications(PackageManager.GET_META_DATA);

		for (ApplicationInfo packageInfo : appMetaDataList) {
			if (isScreenShareComponent(packageInfo)) {
				return new ComponentName(packageInfo.packageName, SERVICE);
			}
		}

		//default to returning null
		return null;
	}

	public static int getVersionCode(Context ctx) {
		final String[] versionInfo = getVersionInfo(ctx);
		if (null != versionInfo) {
			try {
				return Integer.valueOf(versionInfo[0]);
			} catch (NumberFormatException ex) {
				Log.e(ex);
			}
		}
		return -1;
	}

	public static String[] getVersionInfo(Context ctx) {
		final String appId = getAppId();
		if ((null == appId) || (appId.equals(""))) {
			return getVersionInfoForAnyInstalledScreenShareComponent(ctx);
		} else {
			return getVersionInfoForPackage(ctx, appId);
		}
	}

	private static String getAppId() {
		return (null != mSignedAppId) ? mSignedAppId : ((null != mCachedAppId) ? mCachedAppId : null);
	}

	/**
	 * Attempt to grab the version information from the appId set on this build.
	 * The appId may come from the cached value if the check to server has not completed.
	 *
	 * @param context the current android context
	 * @param appId   the package name of the screen sharing component
	 * @return String[3] where string [0] is the version code, string[1] is the version name, string[2] is the package name
	 */
	private static String[] getVersionInfoForPackage(Context context, String appId) {
		final PackageManager pMan = context.getPackageManager();
		PackageInfo versionInfo;
		try {
			versionInfo = pMan.getPackageInfo(appId, PackageManager.GET_ACTIVITIES);
			if (null != versionInfo) {
				return new String[]{
						Integer.toString(versionInfo.versionCode),
						versionInfo.versionName,
						versionInfo.packageName};
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(LOG_TAG, "app with package " + appId + " is not installed");
		}

		//default to returning null
		return null;
	}

	private static String[] getVersionInfoForAnyInstalledScreenShareComponent(Context context) {
		final PackageManager pm = context.getPackageManager();
		final List<ApplicationInfo> appMetaDataList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
		PackageInfo versionInfo;
		for (ApplicationInfo packageInfo : appMetaDataList) {
			if (isScreenShareComponent(packageInfo)) {
				try {
					versionInfo = pm.getPackageInfo(packageInfo.packageName, PackageManager.GET_ACTIVITIES);
					if (null != versionInfo) {
						return new String[]{
								Integer.toString(versionInfo.versionCode),
								versionInfo.versionName,
								versionInfo.packageName};
					}
				} catch (PackageManager.NameNotFoundException e) {
					Log.w(LOG_TAG, "app with package " + packageInfo.packageName + " is not installed");
				}
			}
		}

		//default to returning null
		return null;
	}

	private static boolean isScreenShareComponent(ApplicationInfo packageInfo) {
		return ((null != packageInfo.packageName) && packageInfo.packageName.startsWith(PACKAGE_NAME_PREFIX) && !packageInfo.packageName.endsWith(PACKAGE_NAME_INVALID_SUFFIX));
	}

	private static String getCachedAppId(Context context) {
		SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_CACHED_APPID, Context.MODE_PRIVATE);
		return prefs.getString(SHARED_PREFERENCES_CACHED_APPID, "");
	}

	private static void setCachedAppId(Context context, String appId) {
		SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_CACHED_APPID, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString(SHARED_PREFERENCES_CACHED_APPID, appId).apply();
	}
}
