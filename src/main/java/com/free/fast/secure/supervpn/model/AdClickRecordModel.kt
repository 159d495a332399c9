/*
 * Holds one growable list of Long values per interstitial and native ad slot, each list starting
 * empty.
 */
package com.free.fast.secure.supervpn.model

class AdClickRecordModel {

    var interMainClickRecord: ArrayList<Long> = ArrayList()
    var interConnClickRecord: ArrayList<Long> = ArrayList()



    var nativeMainClickRecord: ArrayList<Long> = ArrayList()
    var nativeConnClickRecord: ArrayList<Long> = ArrayList()
    var nativeIpClickRecord: ArrayList<Long> = ArrayList()
    var nativeServerClickRecord: ArrayList<Long> = ArrayList()

}
