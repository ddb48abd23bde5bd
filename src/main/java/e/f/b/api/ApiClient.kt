/*
 * Builds and caches the Retrofit ApiService every request goes through. The synchronized getter
 * works out the base URL on each read and rebuilds only when it differs from the cached one.
 * create adds an OkHttp interceptor that reads the token and dept from AppPrefs for each request,
 * so a new login or area applies without a rebuild.
 */
package e.f.b.api

import app.util.AppPrefs
import com.allera.life.LifeApp
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import util.AppMetaData

/**
 * The one ApiService. Its base URL is the manifest's API_BASE_URL; the system property
 * "api.base.url" overrides it (the start command and tests point it at the port the backend got).
 * Each request carries the stored token and area.
 */
class ApiClient {
    companion object {
        private var url: String? = null
        private var api: ApiService? = null
        /**
         * Read once, on first use; LifeApp.appContext must be set by then or the !! throws.
         */
        private val manifestUrl: String by lazy {
            AppMetaData.INSTANCE.getMetaData(LifeApp.appContext!!, "API_BASE_URL", null)
        }

        @get:Synchronized
        val service: ApiService
            get() {
                val base = System.getProperty("api.base.url") ?: manifestUrl
                if (api == null || base != url) {
                    api = create(base)
                    url = base
                }
                return api!!
            }

        private fun create(base: String): ApiService {
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request().newBuilder()
                val token = AppPrefs.instance.getToken()
                // Null or empty values add no header; for example, an area stored as "" sends no
                // deptId.
                if (!token.isNullOrEmpty()) request.header("Authorization", "Bearer $token")
                val dept = AppPrefs.instance.getDept()
                if (!dept.isNullOrEmpty()) request.header("deptId", dept)
                chain.proceed(request.build())
            }.build()
            // Scalars is added before Gson, so String results such as pay's body are read as plain
            // text, while BaseModel types fall through to Gson. Retrofit rejects a base URL whose
            // path lacks a trailing slash.
            return Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService::class.java)
        }
    }
}
