/*
 * Plain holder of eleven location and provider fields, each an empty string by default; lat and
 * lon are strings, not numbers.
 */
package com.free.fast.secure.supervpn.model

class IpInfo {
    var status: String = ""
    var country: String = ""
    var countryCode: String = ""
    var region: String = ""
    var regionName: String = ""
    var city: String = ""
    var lat: String = ""
    var lon: String = ""
    var timezone: String = ""
    var isp: String = ""
    var query: String = ""

}
