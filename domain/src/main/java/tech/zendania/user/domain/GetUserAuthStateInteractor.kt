package tech.zendania.user.domain

import tech.zendania.user.domain.model.RegistrationStep

/** The registration step of a number verified on this device, or null when it never was. */
class GetUserAuthStateInteractor(private val repository: UserRepository) {
    suspend operator fun invoke(phoneNumber: String): RegistrationStep? = repository.getRegistrationStep(phoneNumber)
}
