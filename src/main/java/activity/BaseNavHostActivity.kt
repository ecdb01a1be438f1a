package activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The host activities' base: a Hilt activity (as Hilt's generated Hilt_XxxActivity) whose navigation host is set up
 * by the subclass once the binding is set.
 */
abstract class BaseNavHostActivity<VB : ViewBinding> : BaseActivity<VB>(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    abstract fun setUpNavHost(savedInstanceState: Bundle?)

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
            if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
        }
        setUpNavHost(savedInstanceState)
    }

    override fun initViews() {}

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}

typealias BaseCredentialHostActivity<VB> = BaseNavHostActivity<VB>
typealias BaseRentalHostActivity<VB> = BaseNavHostActivity<VB>
typealias BaseDigitalBusTicketHostActivity<VB> = BaseNavHostActivity<VB>
