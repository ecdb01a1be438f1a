/*
 * A clickable text span that opens the terms page through UrlLauncher, using the fragment's
 * context, when it is tapped.
 */
package app.registration

import android.text.style.ClickableSpan
import android.view.View
import com.cyteto.registration.RegistrationFragment
import util.UrlLauncher

class TermsClickableSpan(private val fragment: RegistrationFragment) : ClickableSpan() {
    override fun onClick(textView: View) {
        UrlLauncher.openUrl(fragment.requireContext(), "https://rental.example/terms")
    }
}
