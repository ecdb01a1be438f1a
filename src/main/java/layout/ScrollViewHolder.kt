// The bidding screen's waiting layout binding as its fragment builds it ([kind] tells which layout).
package layout

import android.widget.ScrollView
import bridge.DateBinding

class ScrollViewHolder(rootView: ScrollView, val kind: Int) : DateBinding(rootView)
