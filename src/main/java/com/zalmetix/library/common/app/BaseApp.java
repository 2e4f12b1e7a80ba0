/*
 * Application subclass whose shouldRestart hook reports false unless a subclass overrides it.
 */
package com.zalmetix.library.common.app;

import android.app.Application;

public class BaseApp extends Application
{

    public boolean shouldRestart()
    {
        return false;
    }
}
