package app.di

import android.app.Activity
import android.app.Service
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent as HiltFragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewModelComponent as HiltViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

// The builders of the Hilt component tree (singleton > retained > activity > fragment, and the view model and
// service components), which Hilt's generated code held and the decompiled component classes lack.

class RetainedComponentBuilder(private val appComponent: AppComponent) : ActivityRetainedComponentBuilder {
    override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this

    override fun build(): ActivityRetainedComponent = ViewModelModule(appComponent)
}

class ActivityComponentBuilderImpl(
    private val appComponent: AppComponent,
    private val retained: ViewModelModule
) : ActivityComponentBuilder {
    override fun activity(activity: Activity) = this

    override fun build(): ActivityComponent = ViewModelKeys(appComponent, retained)
}

class FragmentComponentBuilderImpl(
    private val appComponent: AppComponent,
    private val activity: ViewModelKeys
) : FragmentComponentBuilder {
    override fun fragment(fragment: Fragment) = this

    override fun build(): HiltFragmentComponent = ActivityInjector(appComponent, activity)
}

class ViewModelComponentBuilderImpl(
    private val appComponent: AppComponent,
    private val retained: ViewModelModule
) : ViewModelComponentBuilder {
    private var savedStateHandle: SavedStateHandle? = null

    override fun savedStateHandle(handle: SavedStateHandle) = apply { savedStateHandle = handle }

    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this

    override fun build(): HiltViewModelComponent = ViewModelComponent(appComponent, retained, savedStateHandle!!)
}

class ServiceComponentBuilderImpl(private val appComponent: AppComponent) : ServiceComponentBuilder {
    override fun service(service: Service) = this

    override fun build(): ServiceComponent = FragmentComponent(appComponent)
}
