/*
 * Holds one integer per ad slot, all zero by default; click counterparts exist only for native
 * slots.
 */
package com.free.fast.secure.supervpn.model

class AdConfigModel {
    var interMain = 0
    var interConn = 0
    var nativeMain = 0
    var nativeConn = 0
    var nativeServer = 0
    var nativeIp = 0
    var nativeMainClick = 0
    var nativeConnClick = 0
    var nativeServerClick = 0
    var nativeIpClick = 0
}
