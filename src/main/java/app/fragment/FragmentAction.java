/*
 * A Kotlin no-argument callback bound to a reward point history fragment. Kind 0 navigates back,
 * and any other kind sends RefreshHistory to the view model's pager; both return Unit.
 */
package app.fragment;

import com.cyteto.reward_point_history.PointHistoryViewModel;
import com.cyteto.reward_point_history.RewardPointHistoryFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.NavigationHelper;

public final class FragmentAction implements Function0
{
    public final int kind;
    public final RewardPointHistoryFragment fragment;

    public FragmentAction(RewardPointHistoryFragment fragment, int kind)
    {
        this.kind   = kind;
        this.fragment       = fragment;
    }

    @Override
    public final Object invoke()
    {
        RewardPointHistoryFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                NavigationHelper.navigateBack(fragment);
                return Unit.INSTANCE;
            // Every kind other than 0, negative values included, ends up here and refreshes.
            default:
                ((PointHistoryViewModel) fragment.getViewModel()).getPager().invoke(RefreshHistory.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
