/*
 * Pairs a server id and address with a Long delay, zero by default.
 */
package com.free.fast.secure.supervpn.model

class SpeedModel {

    var serverId = 0
    var serverIp = ""
    var delay: Long = 0

}
