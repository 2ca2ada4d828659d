/*
 * Every get builds new instances, which share the ComponentsDI singletons for the HTTP client and
 * the data store.
 */
package tech.zendania.user.data.di

import org.koin.core.module.Module
import org.koin.dsl.module
import tech.zendania.user.data.UserRepositoryImpl
import tech.zendania.user.data.http.UserHttp
import tech.zendania.user.data.local.UserCache
import tech.zendania.user.domain.UserRepository

object UserDataDI {
    val module: Module = module {
        factory { UserHttp(get()) }
        factory { UserCache(get()) }
        factory<UserRepository> { UserRepositoryImpl(get(), get()) }
    }
}
