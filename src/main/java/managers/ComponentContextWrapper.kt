package managers

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** The context (and layout inflater context) that the Hilt fragment bases give their fragment. */
open class ComponentContextWrapper : ContextWrapper {
    constructor(base: Context?, fragment: Fragment) : super(FragmentComponentManager.createContextWrapper(base, fragment))

    constructor(inflater: LayoutInflater, fragment: Fragment) :
        super(FragmentComponentManager.createContextWrapper(inflater, fragment))
}
