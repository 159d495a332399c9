/*
 * Sets up the process when it starts. onCreate stores the application as a static Context,
 * initializes MMKV storage, adds a local certificate key store provider to the Java security
 * providers and registers a network change receiver. The static fields hold a charge model string,
 * "free" by default, and a log flag, which other code reads and changes through the static
 * accessors.
 */
package com.free.fast.secure.supervpn.app;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.free.fast.secure.supervpn.receiver.NetworkChangeReceiver;
import com.tencent.mmkv.MMKV;

import org.strongswan.android.security.LocalCertificateKeyStoreProvider;

import java.security.Security;

public class App extends Application {

    /**
     * Stays null until onCreate runs, so getContext returns null if it is called before the
     * Application is created.
     */
    public static Context context;

    public static String chargeModel = "free";

    private static boolean showLog = false;

    public static Context getContext() {
        return context;
    }

    public static void setChargeModel(String model) {
        chargeModel = model;
    }

    public static boolean isShowLog() {
        return showLog;
    }

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, before the other setup steps, so that anything they trigger can already
        // reach the Context through getContext.
        context = this;
        MMKV.initialize(this);
        Security.addProvider(new LocalCertificateKeyStoreProvider());
        // The receiver is registered at runtime for CONNECTIVITY_ACTION, so it hears connectivity
        // broadcasts only while this process is alive.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
