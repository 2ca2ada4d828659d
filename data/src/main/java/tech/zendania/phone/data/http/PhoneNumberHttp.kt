/*
 * Sends a one-time-password request by posting a body holding the phone number to a relative path
 * on the injected Ktor client.
 */
package tech.zendania.phone.data.http

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import tech.zendania.phone.data.http.model.OtpRequest

class PhoneNumberHttp(private val httpClient: HttpClient) {
    companion object {
        private const val SEND_OTP_PATH = "client/otp/"
    }

    suspend fun sendOtp(phoneNumber: String) {
        val response =
            httpClient.post(SEND_OTP_PATH) {
                setBody(OtpRequest(phoneNumber))
            }
        // The response is read as Unit, so nothing is returned, and any exception from post or
        // body reaches the caller.
        response.body<Unit>()
    }
}
