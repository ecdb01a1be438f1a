// A navigation action by its id, without arguments.
package navigation

import androidx.navigation.NavDirections
import android.os.Bundle

class ActionDirection(override val actionId: Int) : NavDirections {
    override val arguments: Bundle get() = Bundle()
}
