// A fragment value cleared with its view (com.cyteto.jatriuser.util.AutoClearedValue), as the leaderboard declares it.
package autoclear

import androidx.fragment.app.Fragment
import com.cyteto.jatriuser.util.AutoClearedValue

fun <T : Any> Fragment.createNonNull() = AutoClearedValue<T>(this)
