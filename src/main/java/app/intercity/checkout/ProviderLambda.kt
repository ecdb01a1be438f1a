/*
 * One Function0 class stands in for many small providers. Each instance pairs a receiver with a
 * case index, and invoke casts the receiver to the type that case expects and computes the value
 * from it. Several cases forward to another provider, including a nested ProviderLambda, so calls
 * can chain. A receiver of the wrong type throws ClassCastException.
 */
package app.intercity.checkout

import android.content.Context
import android.os.Build
import android.view.WindowManager
import androidx.lifecycle.W_2
import androidx.lifecycle.g0_2
import com.cyteto.help.HelpFragment
import com.cyteto.profile.ProfileUpdateFragment
import com.cyteto.promocode.PromoCodeFragment
import com.cyteto.rental_home.QuaveRexFragment
import com.cyteto.returntriphome.MisaLixFilterBottomSheet
import com.cyteto.returntriphome.MisaLixHomeFragment
import com.cyteto.reward_point_history.RewardPointHistoryFragment
import com.cyteto.rewards.RewardsFragment
import com.cyteto.rewardsleaderboard.RewardsLeaderboardFragment
import java.io.File
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.time.AbstractLongTimeSource
import owners.StoreOwnerProducer
import producers.OwnerProducer
import rentalpayment.RentalPaymentArgumentsProvider
import misalix.MisaLixArgumentsProvider
import rental.returnpicker.FragmentArgumentsLambda
import verifyotp.VerifyOtpProvider
import views.PostingView
import views.ViewTask

/**
 * This is needed for case 16, which casts the receiver to a List-returning function without
 * checking element types at runtime.
 */
@Suppress("UNCHECKED_CAST")
class ProviderLambda(
    val receiver: Any,
    val caseIndex: Int
) : Function0<Any?> {

    // Wraps a certificate list producer; an unverified peer yields an empty list
    constructor(function: () -> Any?) :
            this(receiver = function, caseIndex = 16)

    /**
     * Cases run from 0 to 28, and any other index, negative included, falls to the HelpFragment
     * branch.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> (receiver as FragmentArgumentsProvider).invoke() as g0_2
            1 -> (receiver as VerifyOtpProvider).invoke() as g0_2
            2 -> (receiver as RentalPaymentArgumentsProvider).invoke() as g0_2
            3 -> {
                receiver as AbstractLongTimeSource
                0L
            }
            4 -> (receiver as FragmentArgumentsLambda).invoke() as g0_2
            5 -> {
                val context = receiver as Context
                // From API level 30 the display comes from the context itself. On older levels it
                // is the window manager's default display, taken through the application context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) context.display else (context.applicationContext.getSystemService("window") as WindowManager).defaultDisplay
            }
            6 -> receiver as ProfileUpdateFragment
            // Cases 7, 10, 13, 23, 25 and 27 each call the nested ProviderLambda and cast its
            // result to g0_2.
            7 -> (receiver as ProviderLambda).invoke() as g0_2
            8 -> {
                val view = receiver as PostingView
                // Case 8 queues a ViewTask with index 3 on the view and returns Unit without
                // waiting for the task.
                view.post(ViewTask(view, 3))
                Unit
            }
            9 -> receiver as PromoCodeFragment
            10 -> (receiver as ProviderLambda).invoke() as g0_2
            11 -> (receiver as OwnerProducer).invoke() as g0_2
            12 -> receiver as QuaveRexFragment
            13 -> (receiver as ProviderLambda).invoke() as g0_2
            14 -> W_2.g(receiver as g0_2)
            15 -> {
                // Case 15 records the file's absolute path in the shared set. A path already
                // present throws IllegalStateException, so a second registration for the same file
                // fails.
                val file = (receiver as b0.G_2).a.invoke() as File
                val canonicalPath = file.absolutePath
                val lock = b0.G_2.j_2
                // Check and add happen under one lock, so two threads can't both pass the contains
                // test for the same path.
                synchronized(lock) {
                    val activeFiles = b0.G_2.i
                    if (activeFiles.contains(canonicalPath)) {
                        throw IllegalStateException("There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
                    }
                    activeFiles.add(canonicalPath)
                }
                file
            }
            16 -> try {
                (receiver as () -> List<*>).invoke()
            } catch (e: SSLPeerUnverifiedException) {
                emptyList<Any?>()
            }
            17 -> (receiver as MisaLixArgumentsProvider).invoke() as g0_2
            18 -> {
                val file = (receiver as B5.j).invoke() as File
                // Case 18 returns the file only when P8.l_2.m0 on its name gives preferences_pb;
                // any other result throws.
                if (P8.l_2.m0(file.name, "") != "preferences_pb") {
                    throw IllegalStateException("File extension for file: $file does not match required extension for Preferences file: preferences_pb")
                }
                file
            }
            19 -> i8.b_2.h(receiver as MisaLixFilterBottomSheet).f(2131231912)
            20 -> i8.b_2.h(receiver as MisaLixHomeFragment).f(2131231912)
            21 -> {
                // A null e field throws NullPointerException. Each element of a() is cast to
                // X509Certificate, and any other element throws ClassCastException.
                val source = (receiver as f9.j).e
                (source!!.a() as Iterable<*>).map { it as X509Certificate }
            }
            // Cases 6, 9, 12, 22, 24 and 26 return the receiver itself, checked as the named
            // fragment type.
            22 -> receiver as RewardPointHistoryFragment
            23 -> (receiver as ProviderLambda).invoke() as g0_2
            24 -> receiver as RewardsFragment
            25 -> (receiver as ProviderLambda).invoke() as g0_2
            26 -> receiver as RewardsLeaderboardFragment
            27 -> (receiver as ProviderLambda).invoke() as g0_2
            28 -> (receiver as StoreOwnerProducer).invoke() as g0_2
            else -> receiver as HelpFragment
        }
    }
}
