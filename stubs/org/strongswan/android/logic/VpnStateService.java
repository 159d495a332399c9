// Stand-in for strongSwan's VPN state service, in the form the app calls it: the IKEv2 tunnel cannot
// be had here. Started with a gateway it reports START, then CONNECTED when a gateway is named (it
// stays at START otherwise), and DISABLED when stopped. It moves no traffic.
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStateService extends Service {

    public static final String KEY_GATEWAY = "gateway";
    public static final String DISCONNECT_ACTION = "org.strongswan.android.CharonVpnService.DISCONNECT";

    public enum State {
        DISABLED,
        START,
        CONNECTED
    }

    public interface VpnStateListener {
        void stateChanged(State state);
    }

    public interface VpnByteListener {
        void byteChanged(long curInBytes, long totalIn, long curOutBytes, long totalOut);
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    private static final CopyOnWriteArrayList<VpnStateListener> listeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<VpnByteListener> byteListeners = new CopyOnWriteArrayList<>();

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    public static void registerListener(VpnStateListener listener) {
        listeners.addIfAbsent(listener);
    }

    public static void unregisterListener(VpnStateListener listener) {
        listeners.remove(listener);
    }

    public static void registerByteListener(VpnByteListener listener) {
        byteListeners.addIfAbsent(listener);
    }

    public static void unregisterByteListener(VpnByteListener listener) {
        byteListeners.remove(listener);
    }

    private static void setState(State state) {
        for (VpnStateListener listener : listeners) {
            listener.stateChanged(state);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacksAndMessages(null);
        if (DISCONNECT_ACTION.equals(intent.getAction())) {
            if (running) {
                running = false;
                setState(State.DISABLED);
            }
            return START_NOT_STICKY;
        }
        String gateway = intent.getStringExtra(KEY_GATEWAY);
        running = true;
        setState(State.START);
        // No tunnel is built and no IKEv2 exchange takes place: a non-blank gateway alone brings
        // CONNECTED on the next main-loop turn, with every byte count 0. strongSwan reports
        // connected only after the handshake succeeds, and a failing gateway never reaches
        // CONNECTED here.
        if (gateway != null && !gateway.trim().isEmpty()) {
            handler.post(() -> {
                setState(State.CONNECTED);
                for (VpnByteListener listener : byteListeners) {
                    listener.byteChanged(0, 0, 0, 0);
                }
            });
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
