/*
 * Builds one shared Retrofit on first use and hands out service proxies from it. Requests pass
 * TokenInterceptor, and BaseResponse bodies pass ResponseCodeConverterFactory, so a non-200 code
 * reaches callers as ApiException.
 */
package com.pellavia.comm.http

import com.google.gson.reflect.TypeToken
import com.pellavia.comm.entity.BaseResponse
import java.lang.reflect.Type
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AppConfig
import unnamed.AppPreferences

/**
 * 网络请求, 服务器的地址来自`config/config.json`的`base_url`
 */
object RetrofitClient {
    const val SUCCESS_CODE = 200

    /**
     * Lazy, so base_url is read from AppConfig on the first create call; the config must be loaded
     * before then.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(AppConfig.instance.config.base_url)
            .client(OkHttpClient.Builder().addInterceptor(TokenInterceptor).build())
            .addConverterFactory(ResponseCodeConverterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    /**
     * 登录后请求带上`token`
     */
    private object TokenInterceptor : Interceptor {
        // The token is read for each request, so login or logout applies without rebuilding the
        // client; an empty token leaves the request unchanged.
        override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
            AppPreferences.token.takeIf { it.isNotEmpty() }
                ?.let { chain.request().newBuilder().header("token", it).build() } ?: chain.request()
        )
    }

    /**
     * `code`不是200的返回转为[ApiException]
     */
    private object ResponseCodeConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
            // Other types return null so Gson handles them; nextResponseBodyConverter skips this
            // factory, so Gson parses first and then the code is checked, e.g. code 401 throws
            // ApiException(401, msg).
            if (TypeToken.get(type).rawType != BaseResponse::class.java) return null
            val converter = retrofit.nextResponseBodyConverter<BaseResponse<*>>(this, type, annotations)
            return Converter<ResponseBody, BaseResponse<*>> { body ->
                converter.convert(body)!!.also { if (it.code != SUCCESS_CODE) throw ApiException(it.code, it.msg) }
            }
        }
    }
}
