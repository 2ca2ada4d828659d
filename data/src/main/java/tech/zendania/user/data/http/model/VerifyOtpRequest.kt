/*
 * JSON body for verification: {"phone_number": ..., "otp": ...}, the field names the server reads.
 */
package tech.zendania.user.data.http.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyOtpRequest(
    @SerialName("phone_number") val phoneNumber: String,
    @SerialName("otp") val otp: String
)
