/*
 * A Koin definition as a function object: it builds PhoneNumberHttp from whatever Koin resolves
 * for its constructor and ignores the parameters.
 */
package tech.zendania.phone.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tech.zendania.phone.data.http.PhoneNumberHttp

internal object PhoneNumberHttpDefinition : (Scope, ParametersHolder) -> PhoneNumberHttp {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PhoneNumberHttp = PhoneNumberHttp(scope.get())
}
