/*
 * Builds both use cases on each request, over the UserRepository that UserDataDI provides, so both
 * modules must be loaded together.
 */
package tech.zendania.user.domain.di

import org.koin.core.module.Module
import org.koin.dsl.module
import tech.zendania.user.domain.GetUserAuthStateInteractor
import tech.zendania.user.domain.UserRepository
import tech.zendania.user.domain.VerifyOtp

object UserDomainDI {
    val module: Module = module {
        factory { VerifyOtp(get<UserRepository>()) }
        factory { GetUserAuthStateInteractor(get<UserRepository>()) }
    }
}
