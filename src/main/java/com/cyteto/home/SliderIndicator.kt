// The slider's dots follow its pager (the dots indicator's attachTo, as newer versions name setViewPager2).
package com.cyteto.home

import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

fun DotsIndicator.attachTo(pager: ViewPager2) = setViewPager2(pager)
