/*
 * Posts the number and code to the verify path, relative to base_url, and decodes the answer into
 * VerifyOtpResponse. Since the client expects success, a 400 throws rather than decoding.
 */
package tech.zendania.user.data.http

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import tech.zendania.user.data.http.model.VerifyOtpRequest
import tech.zendania.user.data.http.model.VerifyOtpResponse

class UserHttp(private val httpClient: HttpClient) {
    companion object {
        private const val VERIFY_OTP_PATH = "client/otp/verify/"
    }

    suspend fun verifyOtp(otp: String, phoneNumber: String): VerifyOtpResponse =
        httpClient.post(VERIFY_OTP_PATH) {
            setBody(VerifyOtpRequest(phoneNumber, otp))
        }.body()
}
