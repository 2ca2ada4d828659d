/*
 * Koin module that supplies the phone-number and OTP view models, each built from dependencies
 * resolved with get.
 */
package tech.zendania.phone.presentation.di

import org.koin.core.module.Module
import org.koin.dsl.module
import tech.zendania.phone.domain.usecase.GetPhoneNumber
import tech.zendania.phone.domain.usecase.SavePhoneNumber
import tech.zendania.phone.domain.usecase.SendOtp
import tech.zendania.phone.presentation.PhoneNumberViewModel
import tech.zendania.phone.presentation.otp.OtpViewModel
import tech.zendania.user.domain.GetUserAuthStateInteractor
import tech.zendania.user.domain.VerifyOtp

object PhoneNumberPresentationDI {
    val module: Module = module {
        // factory builds a new PhoneNumberViewModel on every request, so no instance is shared
        // between injection sites.
        this.factory {
            PhoneNumberViewModel(
                get<GetUserAuthStateInteractor>(),
                get<SavePhoneNumber>(),
            )
        }
        // If any of these three types has no Koin definition, get throws when the view model is
        // requested.
        this.factory {
            OtpViewModel(
                get<VerifyOtp>(),
                get<SendOtp>(),
                get<GetPhoneNumber>()
            )
        }
    }
}
