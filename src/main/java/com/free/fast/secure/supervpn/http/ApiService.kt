/*
 * Retrofit interface whose suspend methods issue GET requests and decode the body into BaseResult.
 * getServerList sends all four of its arguments as query parameters. getConfiguration and
 * getAdConfig call the same configuration endpoint and differ only in their key value.
 */
package com.free.fast.secure.supervpn.http

import com.free.fast.secure.supervpn.http.response.BaseResult
import com.free.fast.secure.supervpn.model.VpnModel
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {

    @GET("serverList")
    suspend fun getServerList(
        @Query("chargeModel") chargeModel: String,
        @Query("timestamp") timestamp: Long,
        @Query("timeZone") timeZone: String,
        @Query("sign") sign: String
    ): BaseResult<List<VpnModel>>

    @GET("configuration")
    suspend fun getConfiguration(@Query("key") key: String): BaseResult<String>

    @GET("configuration")
    suspend fun getAdConfig(@Query("key") key: String): BaseResult<String>
}
