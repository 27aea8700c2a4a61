/*
 * Builds Koin modules that register singletons for the database and HTTP layers. The database
 * module opens SaverDatabase from the Android application and exposes its DAO. The HTTP module
 * creates header, cookie and logging interceptors and feeds them into one shared
 * OkHttpClient.Builder along with timeouts, a disk cache and a DNS resolver. From that builder it
 * derives both the OkHttpClient and a Retrofit-created KCApiService. Koin resolves these by type
 * when first requested, so their declaration order does not matter.
 */
package me.valmetor.base.di

import me.valmetor.base.BaseKit
import me.valmetor.base.netcoroutine.KCApiService
import me.valmetor.base.netcoroutine.cache.KCCache
import me.valmetor.base.netcoroutine.cache.LruDiskCache

import me.valmetor.base.network.interceptor.HeadersInterceptor
import me.valmetor.base.network.interceptor.HttpLoggingInterceptor
import me.valmetor.base.network.interceptor.ReceivedCookiesInterceptor
import me.valmetor.base.network.model.HttpHeaders
import me.valmetor.base.network.ohter.OkHttpDns
import me.valmetor.base.saver.SaverDatabase
import me.valmetor.base.tools.app.AppUtils
import me.valmetor.base.tools.app.Utils
import me.valmetor.base.tools.file.EnvironmentStorage
import me.valmetor.base.tools.json.GsonKit
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 数据库相关的依赖
 */
fun getDBModule() = module {
    single {
        SaverDatabase.getInstance(androidApplication())
    }
    single {
        get<SaverDatabase>().saverDao()
    }
}

/**
 * base 中的网络请求
 *
 */
fun getHttpModule() = module {
    // The client is built from the shared builder singleton declared below.
    single {
        (get<OkHttpClient.Builder>()).build()
    }

    single {
        val interceptor = HttpLoggingInterceptor("OkHttp")
        // BODY level logs complete request and response bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        interceptor.setLogEnable(true)
        interceptor
    }
    single {
        ReceivedCookiesInterceptor(false)
    }
    single {
        HttpHeaders().apply {
            put("Accept-Language", HttpHeaders.getAcceptLanguage())
            put("User-Agent", HttpHeaders.getUserAgent())
        }
    }
    single {
        OkHttpClient.Builder().apply {
            // Each timeout is 20000 ms, i.e. 20 seconds.
            connectTimeout(20000L, TimeUnit.MILLISECONDS)
            readTimeout(20000L, TimeUnit.MILLISECONDS)
            writeTimeout(20000L, TimeUnit.MILLISECONDS)
            // Application interceptors run in the order they are added, so the logger sees
            // requests after headers and cookies have been handled.
            addInterceptor(HeadersInterceptor(get<HttpHeaders>()))
            addInterceptor(get<ReceivedCookiesInterceptor>())
            addInterceptor(get<HttpLoggingInterceptor>())
            // 12582912 bytes is 12 MiB (12 × 1024 × 1024).
            cache(
                Cache(
                    File(
                        EnvironmentStorage.getPath(
                            Utils.app.cacheDir.absolutePath,
                            ".unKnow"
                        )
                    ),
                    12582912L
                )
            )
            dns(OkHttpDns.getInstance())
        }
    }
    single {
        Retrofit.Builder().apply {
            addConverterFactory(GsonConverterFactory.create(GsonKit.gson))
            validateEagerly(BaseKit.isDebug)
        }
    }
    single {
        // This configures the Retrofit.Builder singleton in place rather than a copy.
        get<Retrofit.Builder>().apply {
            client(get())
            // Retrofit refuses to build without a base URL, so a fixed fallback is used when
            // BaseKit.baseUrl is null.
            baseUrl(BaseKit.baseUrl ?: "https://x.com/")
        }.build().create(KCApiService::class.java)
    }
    single {
        // 104857600 bytes is 100 MiB.
        LruDiskCache(BaseKit.app.getExternalFilesDir("cacheFile"), AppUtils.getAppVersionCode(), 104857600L)
    }
    single {
        KCCache()
    }
}
