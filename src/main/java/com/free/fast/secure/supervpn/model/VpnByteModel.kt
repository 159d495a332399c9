/*
 * Holds current in/out speeds and running in/out totals as Longs, all starting at zero.
 */
package com.free.fast.secure.supervpn.model

class VpnByteModel {

    var inSpeed: Long = 0
    var outSpeed: Long = 0
    var totalIn: Long = 0
    var totalOut: Long = 0

}
