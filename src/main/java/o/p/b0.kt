// ViewModelProvider as R8 left it in the older program: b = its Factory.
package o.p

import androidx.lifecycle.ViewModelProvider

object b0 {
    interface b : ViewModelProvider.Factory
}
