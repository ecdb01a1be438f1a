/*
 * Immutable value recording whether loading is in progress; equality and hashing depend only on
 * that flag.
 */
package app.bellaria;

public final class LoadingState {
   public final boolean isLoading;

   public LoadingState(boolean isLoading) {
      this.isLoading = isLoading;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LoadingState)) {
         return false;
      } else {
         LoadingState otherState = (LoadingState) other;
         return this.isLoading == otherState.isLoading;
      }
   }

   @Override
   public int hashCode() {
      // 1231 and 1237 are what Boolean.hashCode gives for true and false, so equal states hash
      // alike.
      return this.isLoading ? 1231 : 1237;
   }

   @Override
   public String toString() {
      return "Loading(isLoading=" + this.isLoading + ")";
   }
}
