/*
 * Application subclass that installs MultiDex support as soon as the base context is attached.
 */
package com.renvilin.net;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class RenviLinApp extends Application {

  @Override protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }
}
