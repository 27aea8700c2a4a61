/*
 * Builds shared OkHttp clients that differ in timeouts and interceptor chains, and hands out
 * lazily created Retrofit service proxies on top of them. Retrofit instances live in one map keyed
 * by base URL plus a suffix, locked on that map, so services with the same URL and client share an
 * instance. The application instance must already exist when this object is first touched, because
 * every client except sseClient passes it to the offline interceptor.
 */
package app.network

import com.valmevio.notes.base.MyApplication
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClientProvider {
    /**
     * Interceptors run in the order added, so the offline interceptor sits last before the network
     * and the auth and logging interceptors receive its synthetic 503 response instead of an
     * exception.
     */
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(AuthHeaderInterceptor())
        .addInterceptor(LoggingInterceptor())
        .addInterceptor(OfflineInterceptor(MyApplication.getInstance())) // ✅ 添加离线拦截器
        .connectTimeout(60, TimeUnit.SECONDS) // 添加超时设置
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    val longClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(AuthHeaderInterceptor())
        .addInterceptor(LoggingInterceptor())
        .addInterceptor(OfflineInterceptor(MyApplication.getInstance())) // ✅ 添加离线拦截器
        .connectTimeout(600, TimeUnit.SECONDS)
        .readTimeout(600, TimeUnit.SECONDS)
        .writeTimeout(600, TimeUnit.SECONDS)
        .build()

    /**
     * Carries only the auth interceptor, with no logging and no offline fallback, so network
     * failures reach the caller as exceptions; getRetrofit uses it for every non-JSON instance.
     */
    val sseClient = OkHttpClient.Builder()
        .addInterceptor(AuthHeaderInterceptor())
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    val fiveSecondClient=  OkHttpClient.Builder()
        .addInterceptor(AuthHeaderInterceptor())
        .addInterceptor(LoggingInterceptor())
        .addInterceptor(OfflineInterceptor(MyApplication.getInstance()))
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.SECONDS)
        .build()

    val tenSecondClient=  OkHttpClient.Builder()
        .addInterceptor(AuthHeaderInterceptor())
        .addInterceptor(LoggingInterceptor())
        .addInterceptor(OfflineInterceptor(MyApplication.getInstance()))
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * Shared by getRetrofit and longApiService; it is a plain map, so every read and write happens
     * inside synchronized(retrofitCache).
     */
    private val retrofitCache = mutableMapOf<String, Retrofit>()

    fun getRetrofit(
        baseUrl: String,
        isJson: Boolean = true
    ): Retrofit {
        synchronized(retrofitCache) {
        if (isJson) {
            // Example: getRetrofit(url) stores under url followed by "-true", so it never collides
            // with the non-JSON entry stored under the bare url.
            val cacheKey = "$baseUrl-$isJson"
            return retrofitCache[cacheKey] ?: Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .also { retrofitCache[cacheKey] = it }
        } else {
            // No converter factory is added, so service interfaces built here can only use types
            // Retrofit handles without one, such as ResponseBody.
            return retrofitCache[baseUrl] ?: Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(sseClient)
                .build()
                .also { retrofitCache[baseUrl] = it }
        }
        }
    }

    // === 普通接口 ===
    val apiService: NotesApi by lazy {
        val url = "https://api.company.example/api/v1/"
        getRetrofit(url).create(NotesApi::class.java)
    }

    val longApiService: FileApi by lazy {
        val url = "https://api.company.example/api/v1/"
        // The "-long" suffix keeps this longClient instance apart from the "-true" entry that
        // apiService holds for the same URL.
        val cacheKey = "$url-long"
        synchronized(retrofitCache) { retrofitCache[cacheKey] ?: Retrofit.Builder()
            .baseUrl(url)
            .client(longClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build().also { retrofitCache[cacheKey] = it } }.create(FileApi::class.java)
    }

    val bgService: PushApi by lazy {
        val url = "https://bg.company.example/api/v1/"
        getRetrofit(url).create(PushApi::class.java)
    }

    val braceletApiService: FitnessApi by lazy {
        val url = "https://api.company.example/api/v1/"
        getRetrofit(url).create(FitnessApi::class.java)
    }

    val apiNotLoggingService: NotesApi by lazy {
        val url = "https://api.company.example/api/v1/"
        getRetrofit(url, isJson = false).create(NotesApi::class.java)
    }

    val domainService: AiApi by lazy {
        val url = "http://203.0.113.10:9997/v1/"
        getRetrofit(url, isJson = false).create(AiApi::class.java)
    }

    val h5Service: VersionApi by lazy {
        val url = "https://upgrade.company.example/release/"
        getRetrofit(url).create(VersionApi::class.java)
    }

    val fiveSecondService: NotesApi by lazy {
        val url = "https://api.company.example/api/v1/"
        // Built directly rather than through getRetrofit, so it is not cached; the lazy delegate
        // still keeps it to one instance.
        Retrofit.Builder()
            .baseUrl(url)
            .client(fiveSecondClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(NotesApi::class.java)
    }

    val tenSecondService: NotesApi by lazy {
        val url = "https://api.company.example/api/v1/"
        Retrofit.Builder()
            .baseUrl(url)
            .client(tenSecondClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(NotesApi::class.java)
    }

    /**
     * The apiService property already compiles to a getter named getApiService, so this function
     * needs a different JVM name to avoid a clash.
     */
    @JvmName("apiServiceOf")
    fun getApiService() = apiService

    @JvmName("braceletApiServiceOf")
    fun getBraceletApiService() = braceletApiService
}
