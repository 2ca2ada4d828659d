/*
 * Reads registration_step by enum name; a name missing from RegistrationStep makes decoding throw.
 */
package tech.zendania.user.data.http.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tech.zendania.user.domain.model.RegistrationStep

@Serializable
data class VerifyOtpResponse(
    @SerialName("registration_step") val registrationStep: RegistrationStep
)
