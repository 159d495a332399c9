package com.free.fast.secure.supervpn.model

import java.io.Serializable

class VpnModel : Serializable {
    var serverId = 0
    var serverIp = ""
    var serverName: String? = null
    var countryName: String? = null
    var regionName: String? = null
    var city: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var nationalFlagUrl: String? = null

    // "0" TCP, "1" UDP, "2" IKEv2, "4" auto; in auto mode protocolMode holds the protocol in use
    var protocolType: String? = null
    var protocolMode: String? = null

    // OpenVPN profile of the server (remote lines included) and the CA certificate of its IKEv2 gateway
    var ovpn: String? = null
    var ca: String? = null

    var connSuccessTime = 0L
    var isConnected = false
    var delay = 0L
}
