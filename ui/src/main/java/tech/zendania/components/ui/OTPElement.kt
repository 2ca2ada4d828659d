package tech.zendania.components.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

data class IdentifierSpec(val name: String)

/** A field's value, complete once it holds all that the field asks for. */
data class FormFieldEntry(val value: String?, val isComplete: Boolean = false)

/** Holds a code of [length] digits; anything else typed is dropped. */
class OTPController(val length: Int) {
    val fieldValue = MutableStateFlow("")

    fun onValueChanged(text: String) {
        fieldValue.value = text.filter(Char::isDigit).take(length)
    }
}

class OTPElement(val identifier: IdentifierSpec, val controller: OTPController) {
    fun getFormFieldValueFlow(): Flow<List<Pair<IdentifierSpec, FormFieldEntry>>> =
        controller.fieldValue.map { listOf(identifier to FormFieldEntry(it, it.length == controller.length)) }
}
