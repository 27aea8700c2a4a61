/*
 * Fetches version info for upgrade checks from a caller-supplied address.
 */
package app.network

import com.valmevio.notes.bean.VersionInfo
import retrofit2.http.GET
import retrofit2.http.Url

interface VersionApi {
    /**
     * 版本升级 获取版本信息
     * @param urlPath 请求地址
     */
      @GET
      @JvmSuppressWildcards
      suspend fun getVersionInfo(
          @Url urlPath: String,
      ): VersionInfo
}
