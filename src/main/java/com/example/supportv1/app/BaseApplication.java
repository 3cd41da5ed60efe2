/*
 * Keeps the application context in a static field, set in onCreate and null before it.
 */
package com.example.supportv1.app;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

    public static Context APP_CONTEXT;

    @Override
    public void onCreate() {
        super.onCreate();
        APP_CONTEXT = getApplicationContext();
    }
}
