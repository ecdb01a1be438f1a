/*
 * Unwraps a kotlin.Lazy holding a ViewModelStoreOwner and returns either its ViewModelStore or its
 * default creation extras, with the kind number picking which. Reading Lazy.value runs the lazy
 * initializer on first access, so the owner is resolved only when the lambda is invoked.
 */
package app.misalix.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// kind selects between the owner's view model store, its creation extras and the owner itself
class ViewModelStoreLambda(
    val lazyOwner: Any?,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Mapping by kind: 0 to 7 return the store for even kinds and the extras for odd kinds. 8
     * returns lazyOwner itself. From 9 to 28 the parity flips, with the store for odd kinds and
     * the extras for even kinds. Any other value, including negatives and numbers above 28,
     * returns the store. For example, kind 3 gives extras, kind 13 gives the store and kind 28
     * gives extras.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Every kind except 8 needs lazyOwner to be a Lazy whose value is a
            // ViewModelStoreOwner; any other object throws ClassCastException here.
            0 -> ((lazyOwner as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            // An owner that does not implement HasDefaultViewModelProviderFactory makes the safe
            // cast yield null, so the result falls back to p0.a.b.
            1 -> (((lazyOwner as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a.b
            2 -> ((lazyOwner as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            3 -> (((lazyOwner as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a.b
            4 -> ((lazyOwner as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            5 -> (((lazyOwner as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a.b
            6 -> ((lazyOwner as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            7 -> (((lazyOwner as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a.b
            // The only branch that does not touch the Lazy, so it returns whatever object was
            // passed in.
            8 -> lazyOwner
            9 -> ((lazyOwner as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            10 -> (((lazyOwner as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a.b
            11 -> ((lazyOwner as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            12 -> (((lazyOwner as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a.b
            13 -> ((lazyOwner as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            14 -> (((lazyOwner as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a.b
            15 -> ((lazyOwner as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            16 -> (((lazyOwner as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a.b
            17 -> ((lazyOwner as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            18 -> (((lazyOwner as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a.b
            19 -> ((lazyOwner as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            20 -> (((lazyOwner as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a.b
            21 -> ((lazyOwner as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            22 -> (((lazyOwner as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a.b
            23 -> ((lazyOwner as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            24 -> (((lazyOwner as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a.b
            25 -> ((lazyOwner as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            26 -> (((lazyOwner as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a.b
            27 -> ((lazyOwner as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            // 28 is the highest kind that returns extras; 29 and above fall to the else branch and
            // return the store.
            28 -> (((lazyOwner as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: p0.a.b
            else -> ((lazyOwner as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
        }
    }
}
