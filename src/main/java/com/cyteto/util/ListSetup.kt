// The notification inbox's list setup.
package com.cyteto.util

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import recycler.setupList

fun setup(context: Context, recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) = setupList(context, recyclerView, adapter)
