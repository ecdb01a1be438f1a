// Hilt's FragmentContextWrapper as R8 named it in the return-trip bid screen's base (managers.ComponentContextWrapper).
package a8

import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import managers.ComponentContextWrapper

class j : ComponentContextWrapper {
    constructor(base: Context?, fragment: Fragment) : super(base, fragment)

    constructor(inflater: LayoutInflater, fragment: Fragment) : super(inflater, fragment)
}
