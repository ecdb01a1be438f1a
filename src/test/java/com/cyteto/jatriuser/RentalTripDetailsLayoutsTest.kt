package com.cyteto.jatriuser

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.ScrollView
import androidx.constraintlayout.widget.Group
import app.ui.binding.RentalInProgressBinding
import com.elvovel.layout.CustomConstraintLayout
import com.elvovel.textview.TextViewMedium
import com.elvovel.textview.TextViewRegular
import com.elvovel.view.CustomView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The trip details layouts hold every view their fragments look up by number, of the type they expect. */
@RunWith(RobolectricTestRunner::class)
class RentalTripDetailsLayoutsTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    private fun has(root: View, id: Int, type: Class<*>) {
        val view = root.findViewById<View>(id)
        assertNotNull("view $id", view)
        assertTrue("view $id is ${type.simpleName}", type.isInstance(view))
    }

    @Test
    fun confirmedLayout() {
        val root = inflater.inflate(2131427438, null, false)
        assertTrue(root is CustomConstraintLayout)
        listOf(2131230934, 2131230944, 2131231684, 2131232037, 2131232039).forEach { has(root, it, ImageView::class.java) }
        listOf(2131230943, 2131231681, 2131232035).forEach { has(root, it, CustomConstraintLayout::class.java) }
        listOf(2131230946, 2131231026, 2131231364, 2131231682, 2131231685, 2131232040).forEach { has(root, it, TextViewMedium::class.java) }
        listOf(2131231119, 2131231120, 2131232365, 2131232406).forEach { has(root, it, CustomView::class.java) }
        listOf(2131231324, 2131231325, 2131231329, 2131231336, 2131231339).forEach { has(root, it, View::class.java) }
        has(root, 2131231365, Group::class.java)
        has(root, 2131232004, ScrollView::class.java)
        has(root, 2131232426, com.elvovel.vsl.ConstraintLayout::class.java)
        assertNotNull(com.cyteto.jatriuser.databinding.RentalConfirmedTripDetailsBinding.bind(root).otpText)
    }

    @Test
    fun completedLayout() {
        val root = inflater.inflate(2131427437, null, false)
        assertTrue(root is CustomConstraintLayout)
        listOf(2131230870, 2131230944).forEach { has(root, it, ImageView::class.java) }
        has(root, 2131230942, CustomConstraintLayout::class.java)
        listOf(2131230946, 2131231364).forEach { has(root, it, TextViewMedium::class.java) }
        listOf(2131231324, 2131231325, 2131231337, 2131231340).forEach { has(root, it, View::class.java) }
        has(root, 2131231365, Group::class.java)
        has(root, 2131231979, ScrollView::class.java)
        has(root, 2131232365, CustomView::class.java)
        has(root, 2131232426, com.elvovel.vsl.ConstraintLayout::class.java)
        val rating: View = root.findViewById<View>(2131231335)!!
        has(rating, 2131231962, TextViewMedium::class.java)
        has(rating, 2131232271, RatingBar::class.java)
        has(rating, 2131232274, CustomConstraintLayout::class.java)
        has(rating, 2131232275, Group::class.java)
        has(rating, 2131232276, ImageView::class.java)
        listOf(2131232278, 2131232469).forEach { has(rating, it, TextViewRegular::class.java) }
        listOf(2131232365, 2131232366).forEach { has(rating, it, CustomView::class.java) }
        assertNotNull(com.cyteto.jatriuser.databinding.RentalCompletedTripDetailsBinding.bind(root).rentalTdRatingCard)
    }

    @Test
    fun inProgressLayout() {
        val binding = RentalInProgressBinding.inflate(inflater)
        assertNotNull(binding.ownerDriverCard.driverCallButton)
        assertNotNull(binding.details.phone)
        assertNotNull(binding.stateLayout)
    }
}
