/*
 * Acts as a no-argument function that returns either the ViewModelStore or the default
 * CreationExtras of a lazily resolved owner, picked by a case index fixed at construction.
 */
package app.factory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ViewModelStoreAndExtrasLambda(
    private val lazyOwner : Lazy<ViewModelStoreOwner>,
    private val caseIndex : Int
) : Function0<Any?> {
    // Even cases supply the owner's ViewModelStore, odd ones its default CreationExtras.
    override operator fun invoke(): Any? {
        // Only the listed even indices 0 to 28 return the store; an even index outside that range,
        // such as 30 or -2, falls to else and yields extras. Each call reads lazyOwner.value, so
        // the owner is resolved on first invocation, not at construction. An owner without a
        // default factory gives CreationExtras.Empty.
        return when(caseIndex){
            0    -> lazyOwner.value.viewModelStore
            10   -> lazyOwner.value.viewModelStore
            12   -> lazyOwner.value.viewModelStore
            14   -> lazyOwner.value.viewModelStore
            16   -> lazyOwner.value.viewModelStore
            18   -> lazyOwner.value.viewModelStore
            20   -> lazyOwner.value.viewModelStore
            22   -> lazyOwner.value.viewModelStore
            24   -> lazyOwner.value.viewModelStore
            26   -> lazyOwner.value.viewModelStore
            28   -> lazyOwner.value.viewModelStore
            2    -> lazyOwner.value.viewModelStore
            4    -> lazyOwner.value.viewModelStore
            6    -> lazyOwner.value.viewModelStore
            8    -> lazyOwner.value.viewModelStore
            else -> {
                (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
