/*
 * Mutable holder of an error code, a message, a toast flag and an API index.
 */
package com.free.fast.secure.supervpn.http.error

class ErrorResult(var code: Int, var errMsg: String?, var toastErrorMsg: Boolean, var apiIndex: Int)
