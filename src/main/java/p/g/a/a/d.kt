// dagger-android's injection entry points as R8 left them in the older program: a(fragment) =
// AndroidSupportInjection.inject, a(service) = AndroidInjection.inject.
package p.g.a.a

import android.app.Service
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection

object d {
    @JvmStatic
    fun a(fragment: Fragment) = AndroidSupportInjection.inject(fragment)

    @JvmStatic
    fun a(service: Service) = AndroidInjection.inject(service)
}
