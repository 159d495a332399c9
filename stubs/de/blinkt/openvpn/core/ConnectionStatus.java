// Stand-in for ics-openvpn, which cannot run here: the connection levels it reports.
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_START,
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED
}
