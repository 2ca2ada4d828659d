package tech.zendania.components.ui

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** The typed phone number, read in the device's region unless it starts with +country code. */
class PhoneNumberController(private val defaultRegion: String = Locale.getDefault().country) {
    private val util = PhoneNumberUtil.getInstance()

    val phoneNumber = MutableStateFlow("")

    private val complete = phoneNumber.map { runCatching { util.isValidNumber(parse(it)) }.getOrDefault(false) }

    private fun parse(number: String = phoneNumber.value): Phonenumber.PhoneNumber =
        util.parse(number, defaultRegion)

    fun isComplete(): Flow<Boolean> = complete

    fun e164Number(): String = util.format(parse(), PhoneNumberUtil.PhoneNumberFormat.E164)

    /** The ISO region of the number, such as US. */
    fun region(): String? = util.getRegionCodeForNumber(parse())
}
