package com.free.fast.secure.supervpn.http.error

import com.google.gson.JsonParseException
import java.io.IOException
import retrofit2.HttpException

/**
 * Turns any Throwable into an ErrorResult for display. HTTP failures keep their status code, and
 * other failures map to the negative constants defined here.
 */
object ErrorUtil {
    const val NETWORK_ERROR = -1
    const val PARSE_ERROR = -2
    const val UNKNOWN_ERROR = -3

    /**
     * The first matching branch wins. For example, a 404 HttpException gives code 404 with "Server
     * error: 404", and an unclassified error with a null message gives UNKNOWN_ERROR with "Unknown
     * error". Every result sets toast to true and the index to 0.
     */
    fun getError(e: Throwable): ErrorResult = when (e) {
        is HttpException -> ErrorResult(e.code(), "Server error: ${e.code()}", true, 0)
        is JsonParseException -> ErrorResult(PARSE_ERROR, "Data error", true, 0)
        is IOException -> ErrorResult(NETWORK_ERROR, "Network error, please try again", true, 0)
        else -> ErrorResult(UNKNOWN_ERROR, e.message ?: "Unknown error", true, 0)
    }
}
