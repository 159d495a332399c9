package com.free.fast.secure.supervpn.http.intercaptor

import com.free.fast.secure.supervpn.utils.LogUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that logs the method, URL and headers of each request, then the status code
 * and body of its response, through LogUtil.
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        LogUtil.showHttpApiLog("${request.method} ${request.url}")
        LogUtil.showHttpHeaderLog(request.headers.toString())
        val response = chain.proceed(request)
        // peekBody copies at most 1 MiB of the body without consuming it, so the response returned
        // below can still be read in full downstream.
        LogUtil.showHttpLog("${response.code} ${response.peekBody(1024 * 1024).string()}")
        return response
    }
}
