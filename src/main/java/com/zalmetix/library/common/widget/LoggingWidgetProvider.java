/*
 * Logs each AppWidgetProvider lifecycle callback at debug level under the tag "WidgetProvider",
 * but only when Log.isLoggingEnabled() returns true. Every override calls the superclass method
 * first, so the provider behaves like a plain AppWidgetProvider and subclasses can extend it by
 * overriding and calling super.
 */
package com.zalmetix.library.common.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalmetix.decatur.log.Log;

public class LoggingWidgetProvider extends AppWidgetProvider {
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        if (Log.isLoggingEnabled()) {
            Log.d("WidgetProvider", "onAppWidgetOptionsChanged()");
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        if (Log.isLoggingEnabled()) {
            Log.d("WidgetProvider", "onDeleted()");
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (Log.isLoggingEnabled()) {
            Log.d("WidgetProvider", "onDisabled()");
        }

    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        if (Log.isLoggingEnabled()) {
            Log.d("WidgetProvider", "onEnabled()");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base onReceive dispatches widget broadcasts to onUpdate, onDeleted, onEnabled,
        // onDisabled and onAppWidgetOptionsChanged, so their log lines come before this one; an
        // update broadcast logs "onUpdate()" then "onReceive()".
        super.onReceive(context, intent);
        if (Log.isLoggingEnabled()) {
            Log.d("WidgetProvider", "onReceive()");
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        if (Log.isLoggingEnabled()) {
            Log.d("WidgetProvider", "onUpdate()");
        }
    }


}
