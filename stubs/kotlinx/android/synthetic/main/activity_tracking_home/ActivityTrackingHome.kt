// Stand-in for the Kotlin Android Extensions' synthetic views of res/layout/activity_tracking_home.xml (the compiler
// plugin that generated them is gone): the views the code names, found by their ids.
package kotlinx.android.synthetic.main.activity_tracking_home

import android.app.Activity
import android.widget.AutoCompleteTextView
import com.cyteto.jatriuser.R

val Activity.pick_location_at: AutoCompleteTextView get() = findViewById<AutoCompleteTextView>(R.id.pick_location_at)!!

val Activity.drop_location_at: AutoCompleteTextView get() = findViewById<AutoCompleteTextView>(R.id.drop_location_at)!!
