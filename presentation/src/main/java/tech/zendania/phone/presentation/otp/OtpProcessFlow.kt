/*
 * Builds the OTP verification stream. Verifier flows for every phone number run concurrently and
 * merge, are narrowed to complete-profile results, and are preceded by a focus request, with any
 * failure turned into an Error result.
 */
package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onStart

internal class OtpProcessFlow(private val viewModel: OtpViewModel) {
    suspend operator fun invoke(otp: String): Flow<OtpResults> {
        val phoneNumbers = viewModel.getPhoneNumber()
        // Inner verifier flows are collected concurrently, so results for different phone numbers
        // may interleave in any order.
        val mergedResults = phoneNumbers.flatMapMerge { phoneNumber ->
            phoneNumberVerifier(viewModel, otp, phoneNumber)
        }

        val completeProfiles: Flow<OtpResults.CompleteProfile> = CompleteProfileFlow(mergedResults)
        // Only complete-profile results are passed on.
        val filtered: Flow<OtpResults> = completeProfiles.filterIsInstance<OtpResults.CompleteProfile>()

        // catch comes before onStart, so it handles failures from verification and mapping but not
        // from the RequestFocus emission, and the flow ends after emitting the Error.
        return filtered.catch { cause ->
            ErrorOnCatch().run { emitError(cause) }
        }.onStart {
            RequestFocusOnStart().run { emitRequestFocus() }
        }
    }
}
