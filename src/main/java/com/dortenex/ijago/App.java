/*
 * Application subclass that stores itself in a static field during onCreate, so getInstance
 * returns it from then on and returns null before that.
 */
package com.dortenex.ijago;

import android.app.Application;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
