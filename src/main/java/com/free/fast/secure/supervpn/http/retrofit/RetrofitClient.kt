/*
 * Builds one shared Retrofit instance that turns the ApiService interface into HTTP calls. The
 * first read of instance constructs RetrofitClient through the nested holder object. Its init
 * block builds an OkHttp client with a persistent cookie jar and a logging interceptor, then
 * stores the Retrofit in a companion field that create() reads.
 */
package com.free.fast.secure.supervpn.http.retrofit

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.free.fast.secure.supervpn.app.App
import com.free.fast.secure.supervpn.http.ApiService
import com.free.fast.secure.supervpn.http.intercaptor.LoggingInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient {
    /**
     * Cookies are cached in memory and persisted through SharedPrefsCookiePersistor using
     * App.context, so App.context must be usable before the first instance is built.
     */
    private var cookieJar: PersistentCookieJar = PersistentCookieJar(
        SetCookieCache(),
        SharedPrefsCookiePersistor(App.context)
    )


    private object SingletonHolder { val instance = RetrofitClient() }

    companion object {
        val instance: RetrofitClient get() = SingletonHolder.instance
        private lateinit var retrofit: Retrofit
    }

    init {
        // The base URL comes from the supervpn.api.url system property, or a built-in default when
        // it is unset. Retrofit requires a base URL that ends in a slash.
        retrofit = Retrofit.Builder()
            .client(getOKHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(System.getProperty("supervpn.api.url", "http://203.0.113.1:8080/renren-fast-server/accelerator/external/"))
            .build()
    }

    private fun getOKHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS) // 连接超时时间
            .writeTimeout(10, TimeUnit.SECONDS) // 写入超时时间
            .cookieJar(cookieJar)
            .addInterceptor(LoggingInterceptor())
            .build()
    }

    fun create(): ApiService {
        return retrofit.create(ApiService::class.java)
    }
}
