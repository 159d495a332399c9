/*
 * Describes one app by name and package; isProxy defaults to true.
 */
package com.free.fast.secure.supervpn.model

class ProxyAppModel {

    var appName: String = ""
    var appPackageName: String = ""
    var isProxy: Boolean = true


}
