// The web view screen's toolbar: the activity's action bar with a title and an up arrow (h_2.n).
package androidx.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

fun AppCompatActivity.setupToolBar(toolbar: Toolbar, title: String) = h_2.n(this, toolbar, title)
