/*
 * Turns a HelpFragment and an action number into a no-argument click handler. Depending on the
 * number, invoke() goes back, opens the dialer or an email chooser with support details from
 * string resources, opens a fixed web page through UrlLauncher, opens a chat link built from the
 * support phone, or sends HelpLogout to the fragment's view model. Any number without its own
 * branch falls to the last branch, which also sends HelpLogout.
 */
package help

import android.content.Intent
import android.net.Uri
import com.cyteto.help.HelpFragment
import navigation.NavigationHelper
import util.UrlLauncher
import com.cyteto.jatriuser.R

class HelpAction(
    val fragment: HelpFragment,
    val action: Int,
)  : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                NavigationHelper.navigateBack(fragment)
            }
            1 -> {
                val dialNumberDeepLink =
                    Uri.fromParts("tel", fragment.getString(R.string.help_support_phone), null)
                // ACTION_DIAL only fills in the dialer and the user still places the call, so no
                // call permission is needed.
                val intent = Intent(Intent.ACTION_DIAL, dialNumberDeepLink)
                fragment.startActivity(intent)
            }
            2 -> {
                val mailUri = Uri.fromParts("mailto", fragment.getString(R.string.help_support_email), null)
                // SENDTO with a mailto URI limits the chooser to mail apps, and the subject and
                // body are prefilled.
                val emailIntent = Intent(Intent.ACTION_SENDTO, mailUri).apply {
                    putExtra(Intent.EXTRA_SUBJECT, "Northwind Support")
                    putExtra(Intent.EXTRA_TEXT, "Hello Northwind,")
                }
                fragment.startActivity(Intent.createChooser(emailIntent, "Send Email..."))
            }
            3 -> UrlLauncher.open(fragment.requireContext(), "https://northwind.example/user/privacy-policy")
            4 -> UrlLauncher.open(fragment.requireContext(), "https://rental.northwind.example/terms")
            5 -> UrlLauncher.open(fragment.requireContext(), "https://rental.northwind.example/faq")
            6 -> UrlLauncher.open(fragment.requireContext(), "https://northwind.example/")
            7 -> fragment.viewModel.eventHandler(HelpLogout)
            8 -> {
                val callIntent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.fromParts("tel", "999", null)
                )
                fragment.startActivity(callIntent)
            }
            // Keeps only the digits of the support phone, so "+1 (555) 010" becomes "1555010", and
            // appends them to the chat link.
            10 -> UrlLauncher.open(fragment.requireContext(), "https://wa.me/" + fragment.getString(R.string.help_support_phone).filter { it.isDigit() })
            else -> {
                fragment.viewModel.eventHandler(HelpLogout)
            }
        }
    }
}
