/*
 * Applies a language stored in the app's preferences to the activity's context, then sets up view
 * binding. attachBaseContext runs before onCreate, so the locale is already in place when the
 * layout inflates. onCreate calls createBinding, shows its root and then calls initViews, so
 * initViews can use binding.
 */
package app.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.util.Locale

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    abstract fun createBinding(): ViewBinding
    abstract fun initViews()

    /**
     * Wraps the base context with a locale-specific configuration
     * before it is used by the activity.
     *
     * @param newBase The original base context.
     */
    final override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            val config = Configuration()
            val language = newBase
                .getSharedPreferences("com.cyteto.cyteto.user.v.0", Context.MODE_PRIVATE)
                .getString("appLanguage", "")
            // An absent or empty stored language leaves the context unchanged, so the system
            // locale applies.
            if (language.isNullOrEmpty()) {
                super.attachBaseContext(newBase)
            } else {
                // Locale.forLanguageTag reads the stored value as a BCP 47 tag such as "en-US".
                config.setLocale(Locale.forLanguageTag(language!!))
                super.attachBaseContext(newBase.createConfigurationContext(config))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The unchecked cast does not check createBinding's result; a binding of the wrong type
        // fails only when a subclass reads binding as VB.
        @Suppress("UNCHECKED_CAST")
        binding = createBinding() as VB
        setContentView(binding.getRoot())
        initViews()
    }

    /**
     * Handles back arrow click for Up navigation.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow closes this activity, but the item still goes on to the superclass, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
