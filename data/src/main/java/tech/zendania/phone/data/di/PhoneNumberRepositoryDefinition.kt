/*
 * A Koin definition returning the repository under its interface. Each scope.get() resolves by
 * constructor parameter type, so PhoneNumberHttp, PhoneNumberCache and CountryCache must all be
 * registered.
 */
package tech.zendania.phone.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tech.zendania.phone.data.PhoneNumberRepositoryImpl
import tech.zendania.phone.domain.PhoneNumberRepository

internal object PhoneNumberRepositoryDefinition : (Scope, ParametersHolder) -> PhoneNumberRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PhoneNumberRepository =
        PhoneNumberRepositoryImpl(scope.get(), scope.get(), scope.get())
}
