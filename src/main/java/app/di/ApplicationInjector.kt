package app.di

import app.prefs.PreferenceStore

/** What the application takes from the singleton component (Hilt's UserApplication_GeneratedInjector). */
interface ApplicationInjector {
    fun sharedPrefHelper(): PreferenceStore
}
