/*
 * Reduces each list of form-field entries to one nullable string: the first entry's value if that
 * entry is complete.
 */
package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.FlowCollector
import tech.zendania.components.ui.FormFieldEntry

internal class FirstCompleteValueCollector(private val downstream: FlowCollector<String?>) : FlowCollector<List<Pair<*, FormFieldEntry?>>> {
    override suspend fun emit(value: List<Pair<*, FormFieldEntry?>>) {
        // An empty list, a null first entry or an incomplete first entry each emit null, and later
        // entries are never examined.
        downstream.emit(value.firstOrNull()?.second?.takeIf { it.isComplete }?.value)
    }
}
