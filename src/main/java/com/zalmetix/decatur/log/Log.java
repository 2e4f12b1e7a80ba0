/*
 * Static logger that sends each message to Android's logcat when LOG_LEVEL allows it, and also
 * appends a timestamped, tab-separated line to a log file. init must run first: it builds a
 * timestamped file name inside the given directory, prunes old druidhill and decatur logs, and
 * calls startLog to open the shared static writer. Until that writer exists, messages reach logcat
 * only. Once it is open, every level is written to the file regardless of LOG_LEVEL. The overloads
 * that take stack traces or exceptions turn the frames into text and pass them to the five level
 * methods.
 */
package com.zalmetix.decatur.log;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zalmetix.library.coremod.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

public class Log {
  public static String LOG_DIRECTORY;
  public static String DRUIDHILL_LOG;
  /**
   * Shared by every log call and null until startLog runs, so writeLine skips the file while it is
   * null.
   */
  private static BufferedWriter mDruidHillFileWriter;

  public static final int VERBOSE = 0;
  public static final int DEBUG = 1;
  public static final int INFO = 2;
  public static final int WARN = 3;
  public static final int ERROR = 4;

  private static final String TAB = "\t";

  private static final String RETURN = "\n";
  
  /**
   * Only gates logcat output: a level method prints to logcat when LOG_LEVEL is at or below its
   * own level, so the default DEBUG drops VERBOSE messages there.
   */
  public static int LOG_LEVEL = DEBUG;

  /**
   * Upper bound on the files kept by the pruning in init, counted before the new log file is
   * created.
   */
  private static int MAX_LOG_COUNT = 20;
  
  public static boolean isLoggingEnabled(){
    // True only at VERBOSE, not at every level that still prints something.
    return LOG_LEVEL == VERBOSE;  
  }
  
  
  public static void v(String caller, String message) {
    try {
      if (LOG_LEVEL <= Log.VERBOSE) {
        android.util.Log.v(caller, message);
      }
      // Runs at every level, unlike the logcat call above; any exception from either path is
      // caught and printed, so logging never throws to the caller.
      writeLine("VERBOSE",caller, message);
    }
    catch (Exception e) {
      //log failed   
      e.printStackTrace();
      
    }
  }

  public static void d(String caller, String message) {
    try {
      if (LOG_LEVEL <= Log.DEBUG) {
        android.util.Log.d(caller, message);
      }
      writeLine("DEBUG",caller, message);
    }
    catch (Exception e) {
      //log failed  
      e.printStackTrace();
    }
  }

  public static void i(String caller, String message) {
    try {
      if (LOG_LEVEL <= Log.INFO) {
        android.util.Log.i(caller, message);
      }
      writeLine("INFO", caller, message);
    }
    catch (Exception e) {
      //log failed  
      e.printStackTrace();
    }
  }

  public static void w(String caller, String message) {
    try {
      if (LOG_LEVEL <= Log.WARN) {
        android.util.Log.w(caller, message);
      }
      writeLine("WARN", caller, message);
    }
    catch (Exception e) {
      //log failed
      e.printStackTrace();

    }
  }

  public static void e(String caller, String message) {
    try {
      if (LOG_LEVEL <= Log.ERROR) {
        android.util.Log.e(caller, message);
      }
      writeLine("ERROR", caller, message);
    }
    catch (Exception e) {
      //log failed   
      e.printStackTrace();   
    }
  }


  public static void logNotification(String caller, int notification,
                                     int error, int context1, int context2) {
	    // Logged at DEBUG, so it reaches the file even when logcat filters it out.
	    d(caller, "Notification: " + notification + ", Error: " + error
	              + ", Context: " + context1 + ", Extra: " + context2);
	}


  public static void v(String caller, String message, StackTraceElement[] stack) {
    v(caller, message + ". " + getStringFromStacktrace(stack));
  }

  public static void i(String caller, String message, StackTraceElement[] stack) {
    i(caller, message + ". " + getStringFromStacktrace(stack));
  }

  public static void e(String caller, String message, StackTraceElement[] stack) {
    e(caller, message + ". " + getStringFromStacktrace(stack));
  }

  public static void e(String caller, String message, Throwable e) {
    e(caller, message, e.getStackTrace());
  }

  public static String getStackTrace(Throwable e) {
    // The message goes on a tab-indented first line, followed by one line per frame.
    return TAB + e.getMessage() + RETURN + getStringFromStacktrace(e.getStackTrace());
  }

  private static String getStringFromStacktrace(StackTraceElement[] stack) {
    String stacktrace = "";
    for (StackTraceElement stackTraceElement : stack) {
      // Each frame becomes one line prefixed by a space, a tab and a space; an empty array yields
      // an empty string.
      stacktrace += " " + TAB + " " + stackTraceElement.toString() + RETURN;
    }
    return stacktrace; 
  }


  public static void i(Exception e) {
    i("Exception", e.getMessage(), e.getStackTrace());
  }

  public static void e(Exception e) {
    e("Exception", e.getMessage(), e.getStackTrace());
  }


  private static void writeLine (String logLevel, String tag, String message) throws IOException{
    if (mDruidHillFileWriter!= null) {
      try {
        String timestamp = DateFormat.getDateTimeInstance().format(new Date());
        // Each line holds the timestamp, level, tag and message separated by tabs; flushing after
        // each line keeps the file current if the process dies.
        mDruidHillFileWriter.write(timestamp + TAB + logLevel + TAB +
            	tag + TAB + message + RETURN);
        mDruidHillFileWriter.flush();
      }
      catch (Exception e) {
        // On a write failure the same file is reopened in append mode, and the failed line is not
        // retried. After stopLog closes the writer, the next log call fails here and reopens it.
        startLog();
      }
    }    
  }
  
  private static Comparator<File> fileDateComparator = new Comparator <File> () {
	@Override
	public int compare(File file1, File file2) {
		// Null files sort first, then files sort by ascending modification time, so after sorting
		// the oldest file sits at index 0.
		if (file1 == null && file2 == null) return 0;
		
		if (file1 == null) return -1;
		
		if (file2 == null) return 1;
				
		if (file1.lastModified() > file2.lastModified()) return 1;
		
		if (file1.lastModified() == file2.lastModified()) return 0;
		
		return -1;
	}
  };

  public static void init (String logDir) throws IOException {
    LOG_DIRECTORY = logDir;

    Calendar cal = Calendar.getInstance();
    int year = cal.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, so January appears as 0 in the name; no field is zero-padded.
    int month = cal.get(Calendar.MONTH);
    int day = cal.get(Calendar.DATE);
    int hour = cal.get(Calendar.HOUR_OF_DAY);
    int minute = cal.get(Calendar.MINUTE);
    int second = cal.get(Calendar.SECOND);
    String date = (year + "." + month + "." + day + "." +
                   hour + "." + minute + "." + second);
    
    // Gives a name such as druidhill.Y.M.D.h.m.s.log under LOG_DIRECTORY, with each part taken
    // from the fields above.
    DRUIDHILL_LOG = LOG_DIRECTORY+"/druidhill." + date + ".log";
    
    // remove a file that is in the way of the log directory
    File logDirectory = new File(LOG_DIRECTORY);
    if (logDirectory.exists() && !logDirectory.isDirectory()) {
    	logDirectory.delete();
    }
    if (!logDirectory.exists()) {
    	logDirectory.mkdirs();
    }
    
    File[] files = logDirectory.listFiles();
    
    if (files != null) {
	  Arrays.sort(files, fileDateComparator);
	  
	  // delete the oldest log files until at most MAX_LOG_COUNT remain
	  for (int f = 0; f<files.length; f++) {
		  // Counts the files from index f onward; with 25 files, indices 0 to 4 are visited and
		  // the loop stops at f = 5, when 20 remain.
		  int numberToBeDeleted = (files.length - f);
		  
		  if (numberToBeDeleted <= MAX_LOG_COUNT) break;
		  
		  File file = files[f];
		  
		  // Files with other names still count toward the total but are never deleted, so fewer
		  // than the excess may be removed.
		  if (file.getName().startsWith("decatur") || file.getName().startsWith("druidhill")) {
			  file.delete();
		  }
	    }
    }
    
    // Pruning happens before the new file exists, so up to MAX_LOG_COUNT plus one files can
    // remain.
    startLog();
  }
  
  public static void startLog () throws IOException {
	  
	  FileWriter druidhillFileWriter;
	  try {
	    File file = new File(DRUIDHILL_LOG);
	    android.util.Log.d("Log","Created DruidHill Log: " + file.getAbsolutePath());
        // Append mode keeps earlier lines when the file is reopened after a write failure.
        druidhillFileWriter = new FileWriter(DRUIDHILL_LOG, true);
        mDruidHillFileWriter = new BufferedWriter(druidhillFileWriter);
      } catch (IOException e) {
        
        // Tries the same open once more; if it fails again, the IOException goes to the caller.
        druidhillFileWriter = new FileWriter(DRUIDHILL_LOG, true);
        mDruidHillFileWriter = new BufferedWriter(druidhillFileWriter);
      }
	  
  }
  
  public static void stopLog () throws IOException {

	  // The field stays non-null after closing, so later writes fail and go through the reopen in
	  // writeLine.
	  if (mDruidHillFileWriter != null) {
	     mDruidHillFileWriter.flush();
	     mDruidHillFileWriter.close();
      }
	  
  }


  public static void appInfo(Context context) {
    if (context == null) return;
    Context appContext = context.getApplicationContext();
    String appName = appContext.getString(R.string.productName);
    String appVersion;
    try {
      // The version comes from the installed package info; if the package lookup fails, the
      // exception is logged and the string resource is used instead.
      appVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Log.e(e);
      appVersion = appContext.getString(R.string.productVersion);
    }

    // Logged at DEBUG, so it is written to the file whenever the writer is open.
    d("APP_INFO", "Starting app."
        + "\nApp name: " + appName
        + "\nApp version: " + appVersion
        + "\nOS version: " + Build.VERSION.RELEASE
        + "\nSDK version: " + Build.VERSION.SDK_INT
        + "\nManufacturer: " + Build.MANUFACTURER
        + "\nModel: " + Build.MODEL
    );
  }
}
