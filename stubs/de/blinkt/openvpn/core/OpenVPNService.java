// Stand-in for ics-openvpn's service: the tunnel device cannot be had here. It takes the config
// the app built, reports START, then CONNECTED when the config names a remote server (it stays at
// START when it names none), and NOTCONNECTED when stopped. It moves no traffic, so its byte counts
// stay at what it moved: nothing.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.Locale;

public class OpenVPNService extends Service {

    public static final String EXTRA_CONFIG = "de.blinkt.openvpn.CONFIG";
    public static final String DISCONNECT_VPN = "de.blinkt.openvpn.DISCONNECT_VPN";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacksAndMessages(null);
        if (DISCONNECT_VPN.equals(intent.getAction())) {
            if (running) {
                running = false;
                VpnStatus.updateStateString("NOPROCESS", "stopped", ConnectionStatus.LEVEL_NOTCONNECTED);
                stopSelf();
            }
            return START_NOT_STICKY;
        }
        String remote = null;
        for (String line : intent.getStringExtra(EXTRA_CONFIG).split("\n")) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("remote") && words.length > 1) {
                remote = words[1];
            }
        }
        running = true;
        VpnStatus.updateStateString("CONNECTING", "", ConnectionStatus.LEVEL_START);
        if (remote != null) {
            String server = remote;
            handler.post(() -> {
                VpnStatus.updateStateString("CONNECTED", server, ConnectionStatus.LEVEL_CONNECTED);
                VpnStatus.updateByteCount(0, 0);
            });
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static String humanReadableByteCount(long bytes, boolean speed, Resources res) {
        double value = speed ? bytes * 8 : bytes;
        int unit = speed ? 1000 : 1024;
        String[] units = speed ? new String[]{"bit/s", "kbit/s", "Mbit/s", "Gbit/s"} : new String[]{"B", "KB", "MB", "GB"};
        int exp = 0;
        while (value >= unit && exp < units.length - 1) {
            value /= unit;
            exp++;
        }
        return exp == 0 ? String.format(Locale.US, "%.0f %s", value, units[0])
                : String.format(Locale.US, "%.1f %s", value, units[exp]);
    }
}
