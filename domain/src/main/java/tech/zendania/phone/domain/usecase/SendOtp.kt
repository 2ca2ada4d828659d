/*
 * Delegates directly to the repository's sendOtp and returns its flow of nullable strings
 * unchanged.
 */
package tech.zendania.phone.domain.usecase

import kotlinx.coroutines.flow.Flow
import tech.zendania.phone.domain.PhoneNumberRepository

class SendOtp(private val repository: PhoneNumberRepository) {
    operator suspend fun invoke(): Flow<String?> = repository.sendOtp()
}
