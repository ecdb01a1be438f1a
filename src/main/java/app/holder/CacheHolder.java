package app.holder;

import app.bid.BidDetailsPartBinding;

public final class CacheHolder
{
    public final BidDetailsPartBinding source;

    public CacheHolder(BidDetailsPartBinding bidApiService)
    {
        this.source = bidApiService;
    }
}
