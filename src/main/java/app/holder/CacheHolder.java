/*
 * Holds a RewardsRepository reference, set once at construction and final afterwards.
 */
package app.holder;

import rewardsdata.RewardsRepository;

public final class CacheHolder
{
    public final RewardsRepository source;

    public CacheHolder(RewardsRepository bidApiService)
    {
        this.source = bidApiService;
    }
}
