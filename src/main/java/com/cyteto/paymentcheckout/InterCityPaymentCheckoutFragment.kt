/*
 * Checkout screen for a scanned QR payment. It collects four streams from the view model, each
 * handled by a PaymentStateCollector chosen by index: loading state, payment state, countdown
 * events and payment-request events. Button taps go to PaymentCheckoutActionHandler by index, and
 * taps on the policy links go to PaymentCheckoutClickHandler. Continue is enabled only while the
 * terms box is checked. Once everything is wired, the QR details are requested first, then the
 * offers and payment methods are loaded.
 */
package com.cyteto.paymentcheckout

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import checkout.BaseBindingFragment
import app.diffcallback.EntityDiffCallback
import app.intercity.checkout.BookingInformationAdapter
import app.intercity.checkout.InterCityPaymentCheckoutFragmentArgs
import app.intercity.checkout.PaymentCheckoutActionHandler
import app.intercity.checkout.PaymentCheckoutClickHandler
import app.intercity.checkout.PaymentStateCollector
import app.intercity.checkout.PaymentSuccessEvent
import app.intercity.checkout.QRPaymentOfferAdapter
import checkoutbinding.FragmentInterCityPaymentCheckoutBinding
import com.cyteto.entity.intercity.PaymentDetailsEntity
import com.cyteto.entity.intercity.SavedPaymentMethod
import com.cyteto.jatriuser.util.autoCleared
import extensions.applyFontHolder
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import androidx.navigation.fragment.navArgs
import app.image.ImageLoader

class InterCityPaymentCheckoutFragment : BaseBindingFragment<FragmentInterCityPaymentCheckoutBinding>() {
    /**
     * Held as the Lazy itself rather than delegated with by, so readers call value and the
     * arguments are read only on first use.
     */
    val argsViewModel: Lazy<InterCityPaymentCheckoutFragmentArgs> = navArgs<InterCityPaymentCheckoutFragmentArgs>()
    val viewModel: InterCityPaymentCheckoutViewModel by viewModels()
    /**
     * Both adapters are cleared with the view and rebuilt in every initViews call.
     */
    var paymentMethodOfferAdapter: QRPaymentOfferAdapter by autoCleared()

    var bookingInformationAdapter: BookingInformationAdapter by autoCleared()

    /**
     * Nothing in this class reads or writes these three fields.
     */
    var paymentItems: List<SavedPaymentMethod>? = null
    var selectedPosition: Int? = null
    var paymentDetails: PaymentDetailsEntity? = null

    override fun createBinding() : FragmentInterCityPaymentCheckoutBinding{
        return FragmentInterCityPaymentCheckoutBinding.inflate(layoutInflater)
    }

    // The scanned QR's payment details, then the offers and the user's payment methods.
    fun initQrPayment() = PaymentCheckoutActionHandler(this, 4)()

    /**
     * Passes PaymentSuccessEvent to the view model's action lambda, which launches
     * CheckoutLoadCoroutine.
     */
    fun initOfferAndPaymentMethod() = viewModel.onPaymentResult(PaymentSuccessEvent)

    override fun initViews() {
        val owner = viewLifecycleOwner
        // Each stream gets its own launch because collect never returns. repeatOnLifecycle stops
        // collecting when the view falls below STARTED and starts again on return.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingState.collect(PaymentStateCollector(this@InterCityPaymentCheckoutFragment, 0))
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.paymentState.collect(PaymentStateCollector(this@InterCityPaymentCheckoutFragment, 1))
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // receiveAsFlow hands each channel event to one collector only once, so a
                // countdown tick or request result is not replayed after rotation the way
                // StateFlow values are.
                viewModel.countDownEvents.receiveAsFlow().collect(PaymentStateCollector(this@InterCityPaymentCheckoutFragment, 2))
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.paymentRequestEvents.receiveAsFlow().collect(PaymentStateCollector(this@InterCityPaymentCheckoutFragment, 3))
            }
        }

        bookingInformationAdapter = BookingInformationAdapter(EntityDiffCallback(11))
        requireContext().applyFontHolder(binding.rvBookingInformationList, bookingInformationAdapter)
        paymentMethodOfferAdapter = QRPaymentOfferAdapter(EntityDiffCallback(12))

        ImageLoader.setOnSafeClickListener(binding.btnBack) { PaymentCheckoutActionHandler(this, 0)() }
        ImageLoader.setOnSafeClickListener(binding.btnShowPaymentMethod) { PaymentCheckoutActionHandler(this, 1)() }

        // The listener fires only on changes, which is why the initial state is set separately
        // after the text is built.
        binding.cbAgreePnT.setOnCheckedChangeListener {
            buttonView, isChecked ->
            binding.btnContinue.isEnabled = isChecked
        }

        ImageLoader.setOnSafeClickListener(binding.btnContinue) { PaymentCheckoutActionHandler(this, 2)() }

        binding.cbAgreePnT.apply {
            val text = getString(R.string.i_agree_to_cyteto_bari_s_terms_amp_condition_s_and_privacy_policy)
            val word1 = getString(R.string.terms_and_conditions)
            val word2 = getString(R.string.cancellation_policy)
            // Only the terms and cancellation-policy words become clickable; the tapped item goes
            // to the click handler with index 0.
            val spannableText = ImageLoader.createClickableSpan(
                text,
                context = requireContext(),
                words = listOf(word1, word2),
                fontId = R.font.roboto_bold,
                onClickListener = { PaymentCheckoutClickHandler(this@InterCityPaymentCheckoutFragment, 0)(it) }
            )
            // Without LinkMovementMethod, the clickable spans would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableText, TextView.BufferType.SPANNABLE)
            isSelected = true
        }
        // Matches the button to the box's current state, since a restored check does not pass
        // through the listener set above.
        binding.btnContinue.isEnabled = binding.cbAgreePnT.isChecked

        // The QR details request is launched before the offers load.
        initQrPayment()
        initOfferAndPaymentMethod()
    }
}
