/*
 * Carries one PNR string as a RewardsAction; RewardsClickAction sends it to the view model's
 * pager.
 */
package app.rewards

data class PnrSubmitApi(
    val pnr: String
): RewardsAction {
    override fun toString(): String = "PostPNRSubmitApi(pnr=$pnr)"
}
