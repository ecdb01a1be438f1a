/*
 * Shows a confirmed rental booking built from navigation arguments: vehicle, route, fare, pickup
 * time, an optional return time, and optional driver and owner cards. initViews reads
 * args.confirmArgs once and fills the view binding, hiding rows whose data is null. The toolbar
 * back action and the system back press both navigate with RentalBackDirections(1, 0) instead of a
 * plain pop. The phone icons go through callNumber, which opens the dialer or shows a message when
 * there is no number.
 */
package com.cyteto.jatriuser.featrental.presenter.biddingconfirm

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.h_2
import androidx.navigation.NavArgsLazy
import navigation.NavigationHelper
import com.cyteto.jatriuser.R
import f6.setAllOnClickListener
import extensions.setSafeOnClickListener
import h9.BaseFragment
import ib.OwnerInfoLayoutListener
import ib.ReminderClickListener
import ib.RentalBackDirections
import ib.RentalBiddingConfirmArgs
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import wa.RentalBookingConfirmBinding
import app.image.ImageLoader

class RentalBiddingConfirmFragment : BaseFragment<RentalBookingConfirmBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Resolved lazily on first access, so it needs the fragment's arguments to be set before
     * initViews runs.
     */
    private val args: RentalBiddingConfirmArgs by NavArgsLazy(
        RentalBiddingConfirmArgs::class,
        RentalBiddingConfirmArgumentsProvider(this)
    )

    override fun initViews(savedInstanceState: Bundle?) {
        // Sets the toolbar title and navigates back to the vehicle list on its back action
        h_2.j(binding.toolBarL.topAppBar, getString(R.string.confirmed_booking)) {
            NavigationHelper.findNavController(this).g(RentalBackDirections(1, 0))
        }

        binding.pickViaDropLocation.apply {
            // The via divider is always hidden; the via label is hidden only when via_address is
            // null.
            viaDivider.visibility = View.GONE
        }

        with(args.confirmArgs) {
            binding.vehicleNameTv.text = service_type.name
            binding.vehicleConditionTv.text = service_type.description

            binding.pickViaDropLocation.pickAddressTv.text = pick_address
            binding.pickViaDropLocation.dropAddressTv.text = drop_address
            binding.pickViaDropLocation.viaAddressTv.text = via_address

            if (via_address == null) {
                binding.pickViaDropLocation.viaLabelTv.visibility = View.GONE
            }


            binding.fareAmountTv.text = getString(R.string.item_biding_price, sub_total_amount)

            binding.vehicleRegTv.text = vehicle?.registration_number


            // date_time must match this pattern exactly. A null value leaves the text empty. A
            // value that does not match throws ParseException, which is logged and turned into
            // null, so it also leaves the text empty instead of crashing.
            val sourceFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val date = date_time?.let {
                try {
                    sourceFormat.parse(it)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    null
                }
            }

            // Gives a 12-hour time with an AM/PM marker, then the day, short month name and year.
            // Locale.US keeps the month name and marker in English on any device locale.
            val destFormat = SimpleDateFormat("hh:mm aa, dd MMM yyyy", Locale.US)
            var pickUpTime = ""
            date?.let {
                pickUpTime = destFormat.format(it)
            }

            binding.oneWayDateTv.text = pickUpTime

            binding.typeTv.text = type

            val img = ImageLoader.get()
                .load("https://storage.example/${service_type.logo}")
            img.placeholder(R.drawable.ic_bus)
            img.into(binding.vehicleIv, null)

            // Whether the booking counts as a round trip depends only on return_date_time being
            // non-null. An unparsable value still shows "yes" with an empty return date.
            return_date_time?.let {

                binding.roundTripStatusTv.text = getString(R.string.yes)

                val sourceFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                val date = return_date_time?.let {
                    try {
                        sourceFormat.parse(it)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        null
                    }
                }

                val destFormat = SimpleDateFormat("hh:mm aa, dd MMM yyyy", Locale.US)
                var pickUpTime2 = ""
                date?.let {
                    pickUpTime2 = destFormat.format(it)
                }
                binding.returningDateValueTv.text = pickUpTime2
            } ?: kotlin.run {
                binding.roundTripGroup.visibility = View.GONE
            }


            // The driver card is made visible only when a driver is present; otherwise it keeps
            // the layout's own visibility.
            driver?.let {
                binding.driverCv.visibility = View.VISIBLE
                binding.driverNameTv.text = driver.name
                binding.driverMobileTv.text = driver.mobile

                val img =
                    ImageLoader.get().load("https://storage.example/${driver.avatar}")
                img.placeholder(R.drawable.ic_profile_avatar)
                img.into(binding.driverIv, null)

                binding.callDriverIv.setOnClickListener {
                    callNumber(driver.mobile)
                }
            }

            // With no owner, the whole owner block is hidden; otherwise the call icon, the partner
            // info views and the avatar are all bound to this owner.
            owner?.let {
                binding.ownerCallIv.setOnClickListener {
                    callNumber(owner.mobile)
                }

                binding.partnerInfoGroup.setAllOnClickListener(
                    OwnerInfoLayoutListener(this@RentalBiddingConfirmFragment, this)
                )
                binding.ownerNameTv.text = owner.name
                binding.ownerPhoneTv.text = owner.mobile

                val img = ImageLoader.get().load("https://storage.example/${owner.avatar}")
                img.placeholder(R.drawable.ic_profile_avatar)
                img.into(binding.ownerProfileIv, null)
            } ?: kotlin.run {
                binding.ownerInfoCl.visibility = View.GONE
            }


            // The listener gets both the fragment and the confirm arguments it is reading.
            binding.setReminderBtn.setSafeOnClickListener(
                onSafeClick = ReminderClickListener(this@RentalBiddingConfirmFragment, this)
            )
        }
    }

    override fun inflateBinding(): RentalBookingConfirmBinding =
        RentalBookingConfirmBinding.inflate(layoutInflater)



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so the callback is dropped when the
        // fragment is destroyed. It replaces the default back behaviour with the same navigation
        // as the toolbar.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            NavigationHelper.findNavController(this@RentalBiddingConfirmFragment).g(RentalBackDirections(1, 0))
        }.isEnabled = true
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. A null or empty number shows a message instead of launching anything.
     */
    fun callNumber(phoneNumber: String?) {
        if(phoneNumber.isNullOrEmpty()){
            showMessage(getString(R.string.mobile_not_found))
        }else{
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.fromParts("tel", phoneNumber, null)
            startActivity(intent)
        }

    }

}
