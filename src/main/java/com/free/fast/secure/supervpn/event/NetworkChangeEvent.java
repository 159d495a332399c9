/*
 * Immutable-style holder for whether the network is connected; the public field and the getter
 * return the same flag.
 */
package com.free.fast.secure.supervpn.event;

public class NetworkChangeEvent {

    public boolean isConnected;

    public NetworkChangeEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean isConnected() {
        return isConnected;
    }
}
