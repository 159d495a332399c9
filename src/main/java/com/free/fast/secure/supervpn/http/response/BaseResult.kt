/*
 * Generic response envelope that pairs a status code, an optional message and a typed payload with
 * an optional IP info string.
 */
package com.free.fast.secure.supervpn.http.response

class BaseResult<T>(val code: Int, val msg: String?, val result: T, val ipinfo: String?)
