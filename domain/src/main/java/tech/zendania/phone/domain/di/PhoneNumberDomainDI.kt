/*
 * Registers a Koin module that builds the three phone-number use cases, each given a
 * PhoneNumberRepository resolved from the graph.
 */
package tech.zendania.phone.domain.di

import org.koin.core.module.Module
import org.koin.dsl.module
import tech.zendania.phone.domain.PhoneNumberRepository
import tech.zendania.phone.domain.usecase.GetPhoneNumber
import tech.zendania.phone.domain.usecase.SavePhoneNumber
import tech.zendania.phone.domain.usecase.SendOtp

object PhoneNumberDomainDI {
    val module: Module = module {
        // A factory creates a new instance on every injection rather than sharing one.
        factory {
            // Resolution fails at injection time if no PhoneNumberRepository binding is loaded.
            SendOtp(get<PhoneNumberRepository>())
        }
        factory {
            SavePhoneNumber(get<PhoneNumberRepository>())
        }
        factory {
            GetPhoneNumber(get<PhoneNumberRepository>())
        }
    }
}
