// Stand-in for ics-openvpn, which cannot run here: holds the state and byte-count listeners and
// tells them what the service reports.
package de.blinkt.openvpn.core;

import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    private static final CopyOnWriteArrayList<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();
    private static long lastIn;
    private static long lastOut;

    /**
     * Unlike ics-openvpn, a state listener added here is not told the last state and hears only
     * later changes.
     */
    public static void addStateListener(StateListener listener) {
        stateListeners.addIfAbsent(listener);
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        listener.updateByteCount(lastIn, lastOut, 0, 0);
        byteCountListeners.addIfAbsent(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    /**
     * In this stub every state goes out with resource id 0 and a null intent.
     */
    static void updateStateString(String state, String message, ConnectionStatus level) {
        for (StateListener listener : stateListeners) {
            listener.updateState(state, message, 0, level, null);
        }
    }

    static void updateByteCount(long in, long out) {
        long diffIn = in - lastIn;
        long diffOut = out - lastOut;
        lastIn = in;
        lastOut = out;
        for (ByteCountListener listener : byteCountListeners) {
            listener.updateByteCount(in, out, diffIn, diffOut);
        }
    }
}
