/*
 * Request body that serializes a phone number under the JSON key phone_number.
 */
package tech.zendania.phone.data.http.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OtpRequest(
    @SerialName("phone_number") val phoneNumber: String
)
