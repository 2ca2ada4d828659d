/*
 * Registers the storage and HTTP client singletons that the data layer's caches and Http classes
 * get from Koin. Both read the Android context, so Koin must be started with androidContext.
 */
package tech.zendania.components.di

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import tech.zendania.components.local.EncryptedDataStore
import tech.zendania.phone.R

object ComponentsDI {
    val module: Module = module {
        single { EncryptedDataStore(androidContext()) }
        single {
            HttpClient(OkHttp) {
                // Any non-2xx answer throws instead of being decoded, so a 400 from verify
                // surfaces as an error in the calling flow.
                expectSuccess = true
                install(ContentNegotiation) { json() }
                defaultRequest {
                    // The server's address is the base_url setting among the string resources.
                    url(androidContext().getString(R.string.base_url))
                    // Relative paths such as client/otp/verify/ resolve against base_url, and
                    // every body is sent as JSON.
                    contentType(ContentType.Application.Json)
                }
            }
        }
    }
}
