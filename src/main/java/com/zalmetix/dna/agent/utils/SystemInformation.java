/*
 * Collects hardware, OS, storage, display, network, Bluetooth, account and app details from an
 * Android device and renders them as one string of concatenated XML elements with no enclosing
 * root. getDeviceXML is the single public entry point: it calls the private helpers in a fixed
 * order and appends each fragment in the order it receives them. Some helpers return a complete
 * element, or an empty string when data is unavailable, so their tags can be absent from the
 * output. Others return only a bare value that getDeviceXML wraps itself. Several helpers read
 * kernel files through performConsoleCommand, which runs cat in a child process and returns its
 * output, or null when reading fails.
 */
package com.zalmetix.dna.agent.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.zalmetix.decatur.log.Log;
import com.zalmetix.dna.agent.R;
import com.zalmetix.dna.agent.activity.InformationSendingActivity;
import com.zalmetix.library.common.util.HexUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemInformation
{
	/**
	 * Builds the device report by string concatenation, so a null value appears as the text "null"
	 * inside its tag. A SocketException from getInterfaceXML propagates to the caller. Other
	 * helpers catch their own failures.
	 */
	public static String getDeviceXML(InformationSendingActivity c_activity) throws SocketException
	{
		// the following details are available on most devices. Could be null, but as we're using android.os.Build, should be available on all platforms.
			// Collect as much information as possible from the android.os.Build. Easy to check if there are great differences
		String sReturnXML = "";
		sReturnXML += "<BOARD>" + Build.BOARD + "</BOARD>";
		sReturnXML += "<BOOTLOADER>" + Build.BOOTLOADER + "</BOOTLOADER>";
		sReturnXML += "<BRAND>" + Build.BRAND + "</BRAND>";
		sReturnXML += "<CPU_ABI>" + Build.CPU_ABI + "</CPU_ABI>";
		sReturnXML += "<CPU_ABI2>" + Build.CPU_ABI2 + "</CPU_ABI2>";
		// These are static fields of the activity class, not values from this instance, so
		// whatever they hold at call time is emitted.
		sReturnXML += "<RENDERER>" + InformationSendingActivity.mRenderer + "</RENDERER>";
		sReturnXML += "<RENDERVENDOR>" + InformationSendingActivity.mVendor + "</RENDERVENDOR>";
		sReturnXML += "<HASBACKCAMERA>" + c_activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) + "</HASBACKCAMERA>";
		sReturnXML += "<HASFRONTCAMERA>" + c_activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT) + "</HASFRONTCAMERA>";
		// Converts the density scale to dots per inch. A scale of 2.0 gives 320.0, and the float
		// keeps its ".0" in the text.
		sReturnXML += "<DENSITY>" + 160 * c_activity.getResources().getDisplayMetrics().density + "</DENSITY>";
		sReturnXML += "<X64>" + "0" + "</X64>";
		sReturnXML += getCPUName();
		sReturnXML += "<CPUMAXMHZ>" + readCPUMhz() + "</CPUMAXMHZ>";
		// The FINGERPRINT element carries the Settings.Secure ANDROID_ID, not Build.FINGERPRINT.
		sReturnXML += "<FINGERPRINT>" + Settings.Secure.getString(c_activity.getContentResolver(), Settings.Secure.ANDROID_ID) + "</FINGERPRINT>";
		sReturnXML += "<HARDWARE>" + Build.HARDWARE + "</HARDWARE>";
		sReturnXML += "<HOST>" + android.os.Build.HOST + "</HOST>";
		sReturnXML += "<MANUFACTURER>" + android.os.Build.MANUFACTURER + "</MANUFACTURER>";
		// Both sizes are in bytes for the partition that holds Environment.getDataDirectory().
		sReturnXML += "<STORAGE>" + "<TOTAL>" + getTotalMemoryPre18() + "</TOTAL><FREE>" + getFreeMemoryPre18() + "</FREE>" + "</STORAGE>";
		// getRam can return an empty string, in which case no RAM element is written.
		sReturnXML += getRam(c_activity);
		sReturnXML += getRefreshRate(c_activity);
		sReturnXML += "<MODEL>" + Build.MODEL + "</MODEL>"; //This is the user-visible model eg. Galaxy 1 or S3		
		sReturnXML += "<PRODUCT>" + android.os.Build.PRODUCT + "</PRODUCT>"; //This is the production build eg. GT-I9300 for S3
		sReturnXML += getSerialNumber();
		sReturnXML += "<TIMEZONE>" + java.util.Calendar.getInstance().getTimeZone().getID() + "</TIMEZONE>";
		// Whole hours of the raw offset only. Daylight saving is reported separately on the next
		// line as DST savings converted to hours, so 3600000 ms becomes 1.
		sReturnXML += "<TIMEOFFSET>" + getTimeOffset() + "</TIMEOFFSET>";
		sReturnXML += "<TIMEDAYLIGHTSAVINGSTIME>" + TimeUnit.HOURS.convert(java.util.Calendar.getInstance().getTimeZone().getDSTSavings(), TimeUnit.MILLISECONDS) + "</TIMEDAYLIGHTSAVINGSTIME>";

		sReturnXML += "<OSVER>" + Build.VERSION.RELEASE + "</OSVER>";
		sReturnXML += "<APIVER>" + Build.VERSION.SDK_INT + "</APIVER>";
		sReturnXML += "<OSTYPE>" + "Android" + "</OSTYPE>";
		// The array always has two slots. Either slot may be null, and each element is written
		// only when its slot is non-null.
		String[] displayOS = getDisplayOSXML();
		if (displayOS[0] != null)
			sReturnXML += "<OSHUMAN>" + displayOS[0] + "</OSHUMAN>";
		if (displayOS[1] != null)
			sReturnXML += "<OSHUMANEXTRA>" + displayOS[1] + "</OSHUMANEXTRA>";
		sReturnXML += "<PACKAGE>" + c_activity.getApplicationContext().getPackageName() + "</PACKAGE>";
		// A non-empty display variant is appended in parentheses after the language name.
		sReturnXML += "<LANGUAGE>" + Locale.getDefault().getDisplayLanguage() + (!Locale.getDefault().getDisplayVariant().equals("") ? " (" + Locale.getDefault().getDisplayVariant() + ")" : "") + "</LANGUAGE>";
		sReturnXML += "<NETWORK>" + getInterfaceXML() + "</NETWORK>";
		sReturnXML += "<BLUETOOTH>" + getBluetoothXml() + "</BLUETOOTH>";
		sReturnXML += getDisplayXML(c_activity);
		sReturnXML += getActiveConnection(c_activity);
		sReturnXML += "<ACCOUNTNAME>" + getAccountName(c_activity) + "</ACCOUNTNAME>";
		sReturnXML += "<TOUCHPOINTS>" + getTouchPoints(c_activity) + "</TOUCHPOINTS>";
		sReturnXML += "<PRODUCTCODE>" + c_activity.getResources().getString(R.string.productCode) + "</PRODUCTCODE>";
		sReturnXML += "<CONTACTNAME>" + getContactName(c_activity) + "</CONTACTNAME>";
		/**
		 * Versioning
		*/
		sReturnXML += "<NSVER>" + c_activity.getResources().getString(R.string.versionCode) + "</NSVER>";
		sReturnXML += "<NSVERSTRING>" + c_activity.getResources().getString(R.string.productVersion) + "</NSVERSTRING>";
		// The identifier is wrapped in CDATA, so characters such as < or & in it do not break the
		// surrounding markup.
		sReturnXML += "<NAME><![CDATA[" + c_activity.getDeviceIdentifier() + "]]></NAME>";
		return sReturnXML;
	}

	private static String getSerialNumber()
	{
		return "<SERIAL>" + getSerialNumberValue() + "</SERIAL>";
	}

	/**
	 * Reads the hidden android.os.SystemProperties.get(key, default) by reflection, with "Error"
	 * passed as the default to detect a missing key. It tries sys.serialnumber first, then
	 * ril.serialnumber. If neither yields a value, or reflection throws, it falls back to
	 * Build.SERIAL.
	 */
	private static String getSerialNumberValue()
	{
		String reflectSerial = null;
		try
		{
			Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method method = systemPropertiesClass.getMethod("get", String.class, String.class);
			// The class object is passed as the receiver. For a static method, invoke ignores the
			// receiver.
			reflectSerial = (String)method.invoke(systemPropertiesClass, "sys.serialnumber", "Error");
			if (reflectSerial == null || reflectSerial.equals("Error"))
			{
				reflectSerial = (String)method.invoke(systemPropertiesClass, "ril.serialnumber", "Error");
			}
			if (reflectSerial != null && !reflectSerial.equals("Error"))
			{
				return reflectSerial;
			}
		}
		catch (Exception e)
		{
			Log.e(e);
		}
		return android.os.Build.SERIAL;
	}

	/**
	 * Maps the richest touchscreen feature reported to a rough touch-point count. Checks run from
	 * most to least capable, so the first match wins. Distinct and plain multitouch both map to 3,
	 * and no touchscreen feature gives 0.
	 */
	private static int getTouchPoints(Context c_context)
	{
		//The estimates for this are pretty broad. We can only +- 2 because of touchscreen v. multitouch on older devices.
		if (c_context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_JAZZHAND))
			return 5; //Full lovestruck multitouch
		else if (c_context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT))
			return 3;
		else if (c_context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH))
			return 3;
		else if (c_context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN))
			return 1;
		else
			return 0;
	}

	/**
	 * Returns a complete RAM element in bytes, or an empty string when the older path cannot parse
	 * the value.
	 */
	private static String getRam(Context c_context)
	{
		ActivityManager activityManager = (ActivityManager) c_context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(mi);
		long iramtotal;
		// API 16 and later expose MemoryInfo.totalMem directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			iramtotal = mi.totalMem;
		else
		{
			// From API 16. Otherwise just read from /proc/meminfo.
			try
			{
				String result = performConsoleCommand("/proc/meminfo");
				// Splitting on whitespace makes things[1] the number after the first label,
				// normally MemTotal, which is in kB. For "MemTotal: 1024000 kB" this gives 1024000
				// × 1024 = 1048576000 bytes.
				String[] things = result.split("\\s+");
				iramtotal = Integer.valueOf(things[1]) * 1024;
				Log.d("SystemInformation", "RAM: " + iramtotal);
			}
			catch (Exception e)
			{
				Log.e("SystemInformation", "Error parsing RAM for pre API level 16 Android device.");
				return "";
			}
		}
		return "<RAM>" + iramtotal + "</RAM>";
	}

	/**
	 * Returns the name of the first account AccountManager lists. With no accounts, the index
	 * fails, the exception is caught, and the result is an empty string.
	 */
	private static String getAccountName(Context c_context)
	{
		try
		{
			AccountManager accountmgr = AccountManager.get(c_context);
			Account[] userAccounts = accountmgr.getAccounts();
			return userAccounts[0].name;
		}
		catch (Exception e)
		{
			Log.e(e);
			return "";
		}
	}

	@SuppressWarnings("deprecation")
	private static String getContactName(Activity c_activity)
	{
		try
		{
			Cursor cursor = c_activity.getApplication().getContentResolver().query(
					ContactsContract.Profile.CONTENT_URI, null, null, null, null);
			cursor.moveToFirst();
			String[] fields = cursor.getColumnNames();
			for (String field : fields)
			{
				Log.d("Profile", "Field: " + field);
			}
			final int columnIndex = cursor.getColumnIndex(ContactsContract.Profile.DISPLAY_NAME);
			String data = cursor.getString(columnIndex);
			cursor.close();
			return data;
		}
		catch (Exception e)
		{
			Log.e("Exception", "Get contact name failed: " + e.toString());
			//Exception can happen if phone doesnt support profiles. Fall back to email account name.
			String accountName = getAccountName(c_activity);
			// For an account name containing "@", only the part before the first "@" is kept.
			// Names without "@", including the empty string from a failed lookup, give an empty
			// result.
			if (accountName != null && accountName.contains("@"))
				return accountName.substring(0, accountName.indexOf("@"));

			return "";
		}

	}

	/**
	 * Looks first for a line starting "Processor", as ARM cpuinfo has, then for a "model name"
	 * line. The lazy group captures the text after the colon up to the first line break. If
	 * neither pattern matches, CPUNAME is omitted, but CPUCORES is always appended.
	 */
	private static String getCPUName()
	{
		Pattern PROCESSOR_PATTERN = Pattern.compile("Processor.*?: *([^\n\r]*?)[\r\n]");
		Matcher matchedProcessor = PROCESSOR_PATTERN.matcher(readCPUinfo());

		String sCPUName = "";
		if (matchedProcessor.find())
		{
			final String strProcessor = matchedProcessor.group(1);
			sCPUName = "<CPUNAME>" + strProcessor + "</CPUNAME>";
		}
		else
		{
			PROCESSOR_PATTERN = Pattern.compile("model name.*?: *([^\n\r]*?)[\r\n]");
			matchedProcessor = PROCESSOR_PATTERN.matcher(readCPUinfo());
			if (matchedProcessor.find())
			{
				final String strProcessor = matchedProcessor.group(1);
				sCPUName = "<CPUNAME>" + strProcessor + "</CPUNAME>";
			}
		}
		int coreCount = 0;
		// Probes core numbers 0 through 9, so the reported count never exceeds 10. The loop
		// re-reads /proc/cpuinfo for every probe.
		for (int i = 0; i < 10; i++)
		{
			if (doesCoreExist(readCPUinfo(), i))
			{
				coreCount++;
			}
		}
		sCPUName += "<CPUCORES>" + coreCount + "</CPUCORES>";
		return sCPUName;
	}

	private static boolean doesCoreExist(final String cpuinfo, final int iCoreNumber)
	{
		// The match is case-sensitive on lowercase "processor", so the capitalised "Processor"
		// name line used above is not counted as a core. ".*?" does not cross line breaks, so the
		// number must be on the same line.
		String sPattern = "processor.*?: *" + iCoreNumber;
		Pattern PROCESSOR_PATTERN = Pattern.compile(sPattern);
		Matcher matchedProcessor = PROCESSOR_PATTERN.matcher(cpuinfo);
		return matchedProcessor.find();
	}

	private static String readCPUinfo()
	{
		return performConsoleCommand("/proc/cpuinfo");
	}

	/**
	 * cpuinfo_max_freq is in kHz, so "1500000\n" becomes 1500000 after stripping non-digits, then
	 * 1500 MHz after dividing by 1000. An empty file leaves an empty string, which fails to parse
	 * and yields 0.
	 */
	private static int readCPUMhz()
	{
		String output = performConsoleCommand("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
		//trim everything that isn't a number
		output = output.replaceAll("[^0-9]", "");
		int mhz;
		try
		{
			mhz = Integer.parseInt(output);
			return mhz / 1000;
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	/**
	 * Despite its parameter name, this runs /system/bin/cat on a file path and returns everything
	 * the process writes to stdout. It returns null if starting or reading throws an IOException.
	 */
	private static String performConsoleCommand(String sConsoleDirectory)
	{
		Process p;
		InputStream in = null;
		try
		{
			p = new ProcessBuilder("/system/bin/cat", sConsoleDirectory).start();
			in = p.getInputStream();
			byte[] inb = new byte[1024];
			String sOutput = "";
			int read;
			while ((read = in.read(inb)) != -1)
			{
				Log.d("SystemInformation", new String(inb, 0, read));
				// Each chunk of up to 1024 bytes is decoded separately with the default charset
				// and also logged.
				sOutput += new String(inb, 0, read);
			}
			return sOutput;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	@SuppressWarnings("deprecation")
	private static long getFreeMemoryPre18()
	{
		StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
		// Both factors are cast to long before multiplying. For example, 1,000,000 blocks of 4096
		// bytes is 4,096,000,000, which is past the int range.
		return ((long)stat.getAvailableBlocks() * (long)stat.getBlockSize());
	}

	@SuppressWarnings("deprecation")
	private static long getTotalMemoryPre18()
	{
		StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
		return ((long)stat.getBlockCount() * (long)stat.getBlockSize());
	}

	/**
	 * getRawOffset excludes daylight saving, and the conversion truncates toward zero. A +5:30
	 * zone (19800000 ms) gives 5, and a −3:30 zone gives −3.
	 */
	private static long getTimeOffset()
	{
		GregorianCalendar gc = new GregorianCalendar();
		int offset = gc.getTimeZone().getRawOffset();
		long offsetHours = TimeUnit.HOURS.convert(offset, TimeUnit.MILLISECONDS);
		return offsetHours;
	}

	/**
	 * Returns {readable name, maintenance-release suffix}, or {null, null} when no constant
	 * matches. For example, ICE_CREAM_SANDWICH_MR1 becomes "Ice cream sandwich mr1", then "Ice
	 * Cream Sandwich Mr1", and finally {"Ice Cream Sandwich", "MR1"}.
	 */
	private static String[] getDisplayOSXML()
	{
		// Find the VERSION_CODES constant matching the running API level and turn its name into a readable form
		Field[] acVersionCodesFields = Build.VERSION_CODES.class.getFields();
		for (Field oField : acVersionCodesFields)
		{
			String sName = oField.getName();
			int iValue = -1;
			try
			{
				// The fields are static, so the object argument is ignored. If the read throws,
				// iValue stays −1 and cannot equal SDK_INT.
				iValue = oField.getInt(new Object());
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
			catch (NullPointerException e)
			{
				e.printStackTrace();
			}
			if (iValue == Build.VERSION.SDK_INT)
			{
				String sTargetVersion = sName.replaceAll("_", " ");
				sTargetVersion = sTargetVersion.substring(0, 1).toUpperCase() + sTargetVersion.substring(1).toLowerCase();
				Matcher matcher = Pattern.compile(" [a-z]").matcher(sTargetVersion);					
				while (matcher.find())
				{
				    int position = matcher.start();
	                // The matcher still scans the original string, but uppercasing keeps the
	                // length unchanged, so each match position stays valid in the rebuilt string.
	                sTargetVersion = sTargetVersion.substring(0, position) + sTargetVersion.substring(position, position+2).toUpperCase() + sTargetVersion.substring(position+2);
				}
	              
	            matcher = Pattern.compile(" (Mr\\d)").matcher(sTargetVersion);
	            if (matcher.find())
	            {
	            	sTargetVersion = sTargetVersion.replaceAll(" Mr\\d", "");
	            	String sExtra = matcher.group(1).toUpperCase();
	            	return new String[] {sTargetVersion, sExtra};
	            }
	            else
	            	return new String[] {sTargetVersion, null};
			}
		}
		return new String[] {null, null};
	}
		
	private static String getRefreshRate(Context c_context)
	{
		// The rate is a float in frames per second, so it is written as text like "60.0".
		return "<REFRESHRATE>" + ((WindowManager)c_context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRefreshRate() + "</REFRESHRATE>";
	}
	
	/**
	 * Prefers the raw size from hidden Display methods. If they are missing or fail, it falls back
	 * by API level: getRealMetrics from 17, getSize from 13 to 16, and the deprecated
	 * getWidth/getHeight below 13. Every branch writes the larger dimension first, so a 1080-wide,
	 * 1920-tall screen gives "1920x1080".
	 */
	private static String getDisplayXML(Activity c_Activity)
	{
		String sReturnXML = "";
		try
		{
			sReturnXML = getRiskyDisplayXML(c_Activity);
		} 
		catch (Exception e)
		{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
            	Display display = c_Activity.getWindowManager().getDefaultDisplay(); 
            	DisplayMetrics metrics = new DisplayMetrics();
            	// getRealMetrics reports the full physical size, including areas taken by system
            	// bars.
            	display.getRealMetrics(metrics);
            	
            	int width = metrics.widthPixels;
            	int height = metrics.heightPixels;
            	if (width > height)
            		sReturnXML = "<DISPLAYRESOLUTION>" + width + "x" + height + "</DISPLAYRESOLUTION>";
            	else
            		sReturnXML = "<DISPLAYRESOLUTION>" + height + "x" + width + "</DISPLAYRESOLUTION>";
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN)
            {
            	Display display = c_Activity.getWindowManager().getDefaultDisplay(); 
            	Point size = new Point();
            	display.getSize(size);
            	int width = size.x;
            	int height = size.y;
            	if (width > height)
            		sReturnXML = "<DISPLAYRESOLUTION>" + width + "x" + height + "</DISPLAYRESOLUTION>";
            	else
            		sReturnXML = "<DISPLAYRESOLUTION>" + height + "x" + width + "</DISPLAYRESOLUTION>";
            }
            else
            {
            	@SuppressWarnings("deprecation")
            	Display display = c_Activity.getWindowManager().getDefaultDisplay(); 
            	int width = display.getWidth();  // deprecated
            	int height = display.getHeight();  // deprecated
            	if (width > height)
            		sReturnXML = "<DISPLAYRESOLUTION>" + width + "x" + height + "</DISPLAYRESOLUTION>";
            	else
            		sReturnXML = "<DISPLAYRESOLUTION>" + height + "x" + width + "</DISPLAYRESOLUTION>";
            }
        }
		return sReturnXML;
	}

	@SuppressWarnings("unchecked")
	private static String getRiskyDisplayXML(Activity c_Activity) throws Exception
	{
		Display display = c_Activity.getWindowManager().getDefaultDisplay(); 
    	// Using undocumented public methods. Any of these may change/break at any time.
    	Method getRawWidth = Display.class.getMethod("getRawWidth");
    	Method getRawHeight = Display.class.getMethod("getRawHeight");
        Integer width = (Integer) getRawWidth.invoke(display);
        Integer height = (Integer) getRawHeight.invoke(display);
        String sWxH = "";
    	if (width > height)
    		sWxH = "<DISPLAYRESOLUTION>" + width + "x" + height + "</DISPLAYRESOLUTION>";
    	else
    		sWxH = "<DISPLAYRESOLUTION>" + height + "x" + width + "</DISPLAYRESOLUTION>";
        return sWxH;
	}


    /**
     * Returns an empty string when there is no active network, so the ACTIVECONNECTION element is
     * omitted entirely. EXTRA is written only when extra info is non-null.
     */
    private static String getActiveConnection(Context c_context)
    {
    	String sActiveConnection = "";
    	@SuppressWarnings("all")
    	ConnectivityManager cm = (ConnectivityManager) c_context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo networkInfo = cm.getActiveNetworkInfo();
    	if (networkInfo != null)
    	{
    		sActiveConnection += "<ACTIVECONNECTION>";
        	sActiveConnection += "<TYPE>" + networkInfo.getTypeName() + "</TYPE>";
        	if (networkInfo.getExtraInfo() != null)
        	{
        		sActiveConnection += "<EXTRA>" + networkInfo.getExtraInfo() + "</EXTRA>";
        	}
        	sActiveConnection += "</ACTIVECONNECTION>";
    	}
    	return sActiveConnection;
    }

	/**
	 * Writes one INTERFACE element per interface that has at least one non-loopback address.
	 * Interfaces with only loopback addresses, or no addresses, are skipped. Within Addresses, all
	 * IPv6 entries come before all IPv4 entries.
	 */
	private static String getInterfaceXML() throws SocketException
	{
		List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
		String networkInterfaces = "";
		for (NetworkInterface intf : interfaces)
		{
			List<String> IPV6Addresses = new ArrayList<String>();
			List<String> IPV4Addresses = new ArrayList<String>();
	        List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
	        boolean bAble = false;
	        for (InetAddress addr : addrs)
	        {
	        	// Uppercased before splitting, so "fe80::1%wlan0" becomes "FE80::1%WLAN0", and
	        	// dropping the zone after "%" leaves "FE80::1".
	        	String sAddress = addr.getHostAddress().toUpperCase();
	            boolean isIPv4 = addr instanceof Inet4Address;
	            if (!addr.isLoopbackAddress())
	            {
	            	bAble = true;
	            	if (!isIPv4)
		            {
		            	int delim = sAddress.indexOf('%'); // drop Zone_ID
		            	IPV6Addresses.add("<IPV6Address>" + (delim < 0 ? sAddress : sAddress.substring(0, delim)) + "</IPV6Address>");
		            }
		            else
		            {
		            	IPV4Addresses.add("<IPV4Address>" + sAddress + "</IPV4Address>");
		            }
	            }
	        }
	        if (bAble)
	        {
        		// Get hardware address as well
        		networkInterfaces += "<INTERFACE>";
        		networkInterfaces += "<NAME>" + intf.getName() + "</NAME>";
        		// May be null, for example when no hardware address is available. MAC is then
        		// omitted.
        		byte[] mac = intf.getHardwareAddress();
            	if (mac != null)
            	{
            		networkInterfaces += "<MAC>" + HexUtils.bytesToHex(mac) + "</MAC>";
            	}
	            networkInterfaces += "<Addresses>";
		            for (String sAddress : IPV6Addresses)
		            {
		            	networkInterfaces += sAddress;
		            }
		            for (String sAddress : IPV4Addresses)
		            {
		            	networkInterfaces += sAddress;
		            }
	            networkInterfaces += "</Addresses>";
        		networkInterfaces += "</INTERFACE>";
	        }
		}
		return networkInterfaces;
	}
	
	/**
	 * Lists the paired devices of the default adapter. On a device without Bluetooth the adapter
	 * is null and the result is an empty string.
	 */
	private static String getBluetoothXml()
	{
		String xml = "";
		
	    BluetoothAdapter bondedAdapter = BluetoothAdapter.getDefaultAdapter();
	    if (bondedAdapter != null)
	    {
		    Set<BluetoothDevice> pairedDevices = bondedAdapter.getBondedDevices();
		    for (BluetoothDevice device: pairedDevices)
		    {
		    	xml += "<BLUETOOTHDEVICE>";
		    		xml += "<NAME>" + device.getName() + "</NAME>";
		    		xml += "<ADDRESS>" + device.getAddress() + "</ADDRESS>";
		    		// The bond state is re-read for each device at this moment, so it can differ
		    		// from the state when the paired set was fetched.
		    		xml += "<BONDED>" + (device.getBondState() == BluetoothDevice.BOND_BONDED ? "Bonded" : "Unbonded") + "</BONDED>";
		    	xml += "</BLUETOOTHDEVICE>";
		    }
	    }
	    return xml;
	}

}
