package menu.handlers

import U8.r_2
import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import app.factory.ActionLambda
import com.cyteto.menu.MenuFragment

/**
 * Collects [menuFlow] inside [W_2.j] for [lifecycleOwner] and hands every value to the
 * fragment's collector.
 */
internal suspend fun collectMenuState(
    lifecycleOwner: v_2,
    menuFlow: r_2,
    fragment: MenuFragment,
) {
    W_2.j(lifecycleOwner) {
        // A new collector is built each time this block runs; kind 4 routes values to the
        // fragment.
        val collector = ActionLambda(fragment, 4)
        menuFlow.a(collector)
    }
}
