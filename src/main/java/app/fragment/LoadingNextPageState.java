/*
 * An immutable list-change event flagging whether the next page is loading. Equality and hash
 * depend only on the flag.
 */
package app.fragment;

public final class LoadingNextPageState implements BidListChanged
{
    public final boolean isLoading;

    public LoadingNextPageState(boolean isLoading)
    {
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
            return true;
        // This also rejects null and LoadingState, which has the same flag but is a different
        // event.
        if (!(o instanceof LoadingNextPageState))
            return false;
        LoadingNextPageState other = (LoadingNextPageState) o;
        return isLoading == other.isLoading;
    }

    @Override
    public final int hashCode()
    {
        // 1231 and 1237 are what Boolean.hashCode gives for true and false.
        return isLoading ? 1231 : 1237;
    }

    @Override
    public final String toString()
    {
        return "LoadingNextPage(isLoading=" + isLoading + ")";
    }
}
