/*
 * Builds the Koin module for the phone-number data layer, binding the HTTP wrapper, both caches
 * and the repository as factories so every injection creates a new instance.
 */
package tech.zendania.phone.data.di

import org.koin.core.module.Module
import org.koin.dsl.module
import tech.zendania.phone.data.http.PhoneNumberHttp
import tech.zendania.phone.data.local.CountryCache
import tech.zendania.phone.data.local.PhoneNumberCache
import tech.zendania.phone.domain.PhoneNumberRepository

object PhoneNumberDataDI {

    val module: Module =
        module {
            factory<PhoneNumberHttp>(definition = PhoneNumberHttpDefinition)
            // get() resolves the cache's single constructor dependency from the Koin graph each
            // time an instance is created.
            factory { PhoneNumberCache(get()) }
            factory { CountryCache(get()) }
            factory<PhoneNumberRepository>(definition = PhoneNumberRepositoryDefinition)
        }
}
