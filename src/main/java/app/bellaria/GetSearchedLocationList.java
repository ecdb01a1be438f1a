/*
 * Singleton BookingLoadFailed event that the text watcher sends to the picker's view model when
 * the search field is cleared.
 */
package app.bellaria;

public final class GetSearchedLocationList extends BookingLoadFailed {
   public static final GetSearchedLocationList INSTANCE = new GetSearchedLocationList();

   @Override
   public boolean equals(Object other) {
      // Every instance of this class equals every other, which matches the constant hash code
      // below.
      if (this == other) {
         return true;
      } else {
         return !(other instanceof GetSearchedLocationList) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      return 1026035316;
   }

   @Override
   public String toString() {
      return "GetSearchedLocationList";
   }
}
