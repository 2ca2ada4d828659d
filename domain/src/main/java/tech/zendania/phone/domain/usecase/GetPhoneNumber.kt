/*
 * Exposes the stored phone number as a flow by delegating straight to the repository.
 */
package tech.zendania.phone.domain.usecase

import kotlinx.coroutines.flow.Flow
import tech.zendania.phone.domain.PhoneNumberRepository

class GetPhoneNumber(private val repository: PhoneNumberRepository) {
    suspend operator fun invoke(): Flow<String> = repository.getPhoneNumber()
}
