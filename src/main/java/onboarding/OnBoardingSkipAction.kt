/*
 * Handles the onboarding buttons. Type 0 opens the link directly; any other type moves the pager
 * forward one page, or opens the link when the current page is the last one.
 */
package onboarding

import co.cyteto.onboarding.OnBoardingFragment

class OnBoardingSkipAction(
    private val context: OnBoardingFragment,
    private val type: Int
) : Function0<kotlin.Unit> {
    override fun invoke() {
        when(type) {
            0 -> {
                context.openLink()
            }
            else -> {
                val adapter = context.binding!!.pager.adapter
                val totalCount = adapter?.let { (it as OnBoardingPagerAdapter).items.size }
                val nextIdx = context.binding!!.pager.currentItem + 1
                // With three pages and the pager on index 2, nextIdx is 3 and equals totalCount,
                // so the link opens. A null adapter makes totalCount null, so the pager advances
                // instead.
                if (totalCount != nextIdx) {
                    context.binding!!.pager.setCurrentItem(context.binding!!.pager.currentItem + 1, true)
                } else {
                    context.openLink()
                }
            }
        }
    }

}
