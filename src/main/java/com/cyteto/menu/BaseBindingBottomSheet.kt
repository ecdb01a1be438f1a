// The language sheet's Hilt base: gives the sheet the app's preferences and the application.
package com.cyteto.menu

import androidx.viewbinding.ViewBinding
import app.di.ActivityInjector
import components.HiltBindingBottomSheet
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory

abstract class BaseBindingBottomSheet<V : ViewBinding> : HiltBindingBottomSheet<V>() {
    override fun inject(component: Any) {
        val appComponent = (component as ActivityInjector).appComponent
        val sheet = this as LanguageSelectBottomSheet
        sheet.sharedPref = appComponent.provideSharedPref()
        sheet.application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.module)
    }
}
