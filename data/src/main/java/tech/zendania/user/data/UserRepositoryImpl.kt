/*
 * Joins server verification to the local step cache. The answered step is written before it is
 * emitted, so any collector that sees the step can already read it back through
 * getRegistrationStep.
 */
package tech.zendania.user.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import tech.zendania.user.data.http.UserHttp
import tech.zendania.user.data.local.UserCache
import tech.zendania.user.domain.UserRepository
import tech.zendania.user.domain.model.RegistrationStep

class UserRepositoryImpl(private val http: UserHttp, private val cache: UserCache) : UserRepository {

    /** Verifies the code with the server and keeps the step it answers for this number. */
    override fun verifyOtp(otp: String, phoneNumber: String): Flow<RegistrationStep> = flow {
        // Nothing runs until collection; an HTTP error throws here, before anything is saved or
        // emitted.
        val step = http.verifyOtp(otp, phoneNumber).registrationStep
        cache.saveRegistrationStep(phoneNumber, step)
        emit(step)
    }

    override suspend fun getRegistrationStep(phoneNumber: String): RegistrationStep? = cache.getRegistrationStep(phoneNumber)
}
