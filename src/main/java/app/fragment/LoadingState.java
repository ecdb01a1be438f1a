/*
 * An immutable list-change event flagging whether loading is in progress. Equality, hash and text
 * depend only on the flag.
 */
package app.fragment;

public final class LoadingState implements BidListChanged
{
    public final boolean isLoading;

    public LoadingState(boolean isLoading)
    {
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (!(o instanceof LoadingState))
            return false;
        LoadingState other = (LoadingState) o;
        return isLoading == other.isLoading;
    }

    @Override
    public final int hashCode()
    {
        // Matches Boolean.hashCode, giving 1231 for true and 1237 for false.
        return isLoading ? 1231 : 1237;
    }

    @Override
    public final String toString()
    {
        return "Loading(isLoading=" + isLoading + ")";
    }
}
