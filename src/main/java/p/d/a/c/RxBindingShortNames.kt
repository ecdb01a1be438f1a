// RxBinding 3 as R8 left it in the older program: a = RadioGroup.checkedChanges, c = TextView.textChanges (as an
// s.b.e, whose a(consumer) subscribes).
package p.d.a.c

import android.widget.RadioGroup
import android.widget.TextView
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable

fun a(view: RadioGroup): Observable<Int> = view.checkedChanges()

fun c(view: TextView): s.b.e<CharSequence> = s.b.e(view.textChanges())
