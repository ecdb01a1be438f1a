/*
 * Builds the rental trip request screen, where the user picks pick-up, drop-off and optional via
 * places, outbound and return dates and times, a round-trip switch and a note for the chosen
 * vehicle. initView sets vehicleInfo either from the plain service argument or from a past
 * booking. For a past booking it also prefills places and note through setPlaceSearchIntent. It
 * then attaches click actions, observers and listeners, and each one is handed this fragment. The
 * public fields and methods here are the state and entry points that those helpers share, and
 * setPlaceSearchIntent and showTimePicker restyle or open views on their behalf.
 */
package com.cyteto.pick_drop

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.cyteto.jatriuser.util.autoCleared
import colors.ColorCompat
import com.google.android.material.timepicker.MaterialTimePicker
import com.cyteto.entity.rental.RentalAvailableServiceListApiEntity
import com.cyteto.entity.rental.intent.PlaceSearchIntentEntity
import com.cyteto.jatriuser.R
import databinding.RentalPickDropBinding
import dateresult.ReturnDateObserver
import extensions.click
import extensions.loadImage
import fonts.FontProvider
import location.LocationObserver
import navigation.NavigationHelper
import navresult.CustomModelObserver
import navresult.TripDetailsObserver
import observer.ValueObserver
import picker.TimePickerPositiveListener
import pickdrop.AddPlaceClickAction
import pickdrop.AdditionalNoteTextWatcher
import pickdrop.BackClickAction
import pickdrop.BaseFragment
import pickdrop.DropAddressClickAction
import pickdrop.NextClickAction
import pickdrop.PickUpAddressClickAction
import pickdrop.RemovePlaceClickAction
import pickdrop.RentalPickDropFragmentArgs
import pickdrop.ReturnScheduleDateClickAction
import pickdrop.ReturnScheduleTimeClickAction
import pickdrop.ScheduleDateClickAction
import pickdrop.ScheduleTimeClickAction
import pickdrop.VehicleEditClickAction
import pickdrop.ViaLocationClickAction
import prefs.SharedPrefs
import roundtrip.RoundTripCheckListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class RentalPickDropFragment :
    BaseFragment<RentalPickDropBinding>() {

    @Inject
    lateinit var sharedPref: SharedPrefs
    /**
     * Arguments come from the navigation graph. They decide whether the screen starts fresh from a
     * service type or is prefilled from a booking in trip history.
     */
    private val navArgs: RentalPickDropFragmentArgs by navArgs()
    private val viewModel by viewModels<RentalPickDropViewModel>()
    /**
     * Cleared with the view lifecycle. initView reads it right after the argument branch, so that
     * branch must assign it first.
     */
    var vehicleInfo: RentalAvailableServiceListApiEntity by autoCleared()
    /**
     * Exposed as a plain field rather than a property, so Java callers reach it directly. It stays
     * null until setPlaceSearchIntent stores a value.
     */
    @JvmField
    var placeSearchIntent: PlaceSearchIntentEntity? = null
    /**
     * Empty until set elsewhere. initView always writes the two dates into their views, but writes
     * the two times only when they are non-empty, so the layout's default time text stays
     * otherwise.
     */
    var scheduleTime = ""
    var returnScheduleTime = ""
    var scheduleDate = ""
    var returnScheduleDate = ""
    override fun inflateBinding(): RentalPickDropBinding {
        return RentalPickDropBinding.bind(layoutInflater.inflate(R.layout.fragment_rental_pick_drop, null, false))
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.includeToolbar.toolbarTitleTV.text = getString(R.string.rental)
        binding.includeToolbar.toolbarSubTitleTV.visibility = View.VISIBLE
        binding.includeToolbar.toolbarSubTitleTV.text = getString(R.string.label_sub_request_a_trip)
        // Any value other than "NO" takes the booking branch. If that branch's booking argument is
        // null, neither vehicleInfo nor the places are set here.
        if (navArgs.modifyTripAvailable == "NO") {
            navArgs.serviceType?.let {
                vehicleInfo = it
            }
        } else {
            navArgs.rentalTripHistoryBooking?.let {
                vehicleInfo = it.service_type
                // This local shadows the field of the same name. The field is only assigned inside
                // setPlaceSearchIntent, which also fills the address views.
                val placeSearchIntent = PlaceSearchIntentEntity()
                placeSearchIntent.pickLocationAddress = it.pick_address
                placeSearchIntent.pickLocationLat = it.pick_latitude
                placeSearchIntent.pickLocationLng = it.pick_longitude
                placeSearchIntent.dropLocationAddress = it.drop_address
                placeSearchIntent.dropLocationLat = it.drop_latitude
                placeSearchIntent.dropLocationLng = it.drop_longitude
                placeSearchIntent.viaLocationAddress = it.via_address
                placeSearchIntent.viaLocationLat = it.via_latitude
                placeSearchIntent.viaLocationLng = it.via_longitude
                setPlaceSearchIntent(placeSearchIntent)

                binding.additionalNoteEt.setText(it.comment)
            }
        }
        binding.vehicleNameTv.text = vehicleInfo.name
        binding.vehicleCapacityTv.text = getString(R.string.format_seat_capacity, vehicleInfo.description)
        // The stored logo is a relative path. It is appended to a fixed storage base before
        // loading.
        val path = vehicleInfo.logo
        binding.vehicleIv.loadImage("https://storage.example/" + path)
        binding.scheduleDateTv.text = scheduleDate
        binding.returnScheduleDateTv.text = returnScheduleDate
        if (scheduleTime.isNotEmpty()) binding.scheduleTimeTv.text = scheduleTime
        if (returnScheduleTime.isNotEmpty()) binding.returnScheduleTimeTv.text = returnScheduleTime

        binding.vehicleEditIv.click(action = VehicleEditClickAction(this))
        binding.includeToolbar.toolbarBackIV.click(action = BackClickAction(this))
        binding.scheduleTimeTv.click(action = ScheduleTimeClickAction(this))
        binding.returnScheduleTimeTv.click(action = ReturnScheduleTimeClickAction(this))
        binding.nextBtn.click(action = NextClickAction(this))
        binding.pickUpAddressTv.click(action = PickUpAddressClickAction(this))
        binding.viaLocationValueTv.click(action = ViaLocationClickAction(this))
        binding.dropAddressTv.click(action = DropAddressClickAction(this))
        binding.scheduleDateTv.click(action = ScheduleDateClickAction(this))
        binding.returnScheduleDateTv.click(action = ReturnScheduleDateClickAction(this))
        binding.addPlaceIv.click(action = AddPlaceClickAction(this))
        binding.removePlaceIv.click(action = RemovePlaceClickAction(this))
        binding.additionalNoteEt.addTextChangedListener(AdditionalNoteTextWatcher(this))
        // The view model's combined selection state is observed for the view's lifetime, so
        // updates stop when the view is destroyed.
        viewModel.allSelected.observe(viewLifecycleOwner, ValueObserver(this, 11))
        // Results handed back by other destinations through the back stack entry
        NavigationHelper.findNavController(this).c()?.savedStateHandle?.getLiveData<Any>("customModel")
            ?.observe(viewLifecycleOwner, CustomModelObserver(this, 10))

        // A vehicle chosen on the edit screen comes back under the "vehicleEdit" key of the saved
        // state handle.
        NavigationHelper.findNavController(this).c()?.savedStateHandle?.getLiveData<Any>("vehicleEdit")
            ?.observe(viewLifecycleOwner, TripDetailsObserver(this, 8))

        // Date results for the outbound and return rows arrive under separate keys, so each row
        // gets its own observer.
        NavigationHelper.getNavigationResult(this, "dateSelection")
            ?.observe(viewLifecycleOwner, LocationObserver(this, 4))
        NavigationHelper.getNavigationResult(this, "returnDateSelection")
            ?.observe(viewLifecycleOwner, ReturnDateObserver(this, 5))
        // The round-trip switch is wired last, after the date and time rows it may affect already
        // have their handlers.
        binding.roundTripSwitch.setOnCheckedChangeListener(RoundTripCheckListener(this, 1))
    }

    fun showTimePicker(view: TextView) {
        // Only the outbound time row adds the hint that the time must be more than one hour ahead.
        // The return row shows the plain title.
        val title = if (view.id == binding.scheduleTimeTv.id) {
            getString(R.string.title_enter_time) + "\n(" + getString(R.string.msg_select_time_more_than_one_hour) + ")"
        } else {
            getString(R.string.title_enter_time)
        }

        var timeArray: List<String>
        // An existing time such as "02:30 PM" is read in the 12-hour "hh:mm aa" form and
        // reformatted as "14:30". That gives hour 14 and minute 30 for the picker.
        if (view.text.isNotEmpty()) {
            val time = view.text.toString()
            var time24 = ""
            time24 = try {
                val sdf = SimpleDateFormat("hh:mm aa", Locale.US)
                val dt = sdf.parse(time)
                val sdfs = SimpleDateFormat("H:mm", Locale.US)
                sdfs.format(dt!!)
            } catch (e: ParseException) {
                ""
            }
            timeArray = time24.split(":")
        } else {
            // No time chosen yet: start the picker one hour from now
            var time24 = ""
            // For example, at 09:40 the calendar moves to 10:40, so the picker opens at hour 10,
            // minute 30 less ten, that is minute 40.
            time24 = try {
                val cal = Calendar.getInstance()
                cal.add(Calendar.HOUR, 1)
                val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                val date = cal.time
                simpleDateFormat.format(date)
            } catch (e: ParseException) {
                "12:00"
            }
            timeArray = time24.split(":")
        }
        val hour = timeArray[0].toInt()
        val min = timeArray[1].toInt()
        val currentMin = min % 60
        val picker: MaterialTimePicker
        picker = MaterialTimePicker.Builder()
            .setTimeFormat(
                0)
            .setHour(hour)
            .setMinute(currentMin)
            .setTitleText(title)
            .build()
        picker.show(childFragmentManager, "RentalPickDropFragment")
        // The listener receives the tapped view and the picker itself. That lets this one method
        // serve both the outbound and the return time rows.
        picker.addOnPositiveButtonClickListener(TimePickerPositiveListener(this, view, picker, 2))
    }

    /**
     * Passing null stores null but leaves the address views and selection state as they were.
     */
    fun setPlaceSearchIntent(placeSearchIntent: PlaceSearchIntentEntity?) {
        this.placeSearchIntent = placeSearchIntent
        if (placeSearchIntent != null) {
            binding.pickUpAddressTv.text = placeSearchIntent!!.pickLocationAddress
            binding.dropAddressTv.text = placeSearchIntent!!.dropLocationAddress
            binding.viaLocationValueTv.text = placeSearchIntent!!.viaLocationAddress
            // With a via address the via row and remove button are shown and the add button is
            // hidden. With an empty via address the reverse happens.
            if (placeSearchIntent!!.viaLocationAddress.isNotEmpty()) {
                binding.viaLocationGroup.visibility = View.VISIBLE
                binding.removePlaceIv.visibility = View.VISIBLE
                binding.addPlaceIv.visibility = View.GONE

                applyTextStyle(binding.viaLocationTv, R.color.color8D8D8F, "fonts/Inter-Regular.ttf", resources.getDimensionPixelSize(R.dimen._12sdp).toFloat())
                applyTextStyle(binding.viaLocationValueTv, R.color.color_black, "fonts/Inter-SemiBold.ttf", resources.getDimensionPixelSize(R.dimen._13sdp).toFloat())
            } else {
                binding.viaLocationGroup.visibility = View.GONE
                binding.removePlaceIv.visibility = View.GONE
                binding.addPlaceIv.visibility = View.VISIBLE
            }
            // Selection slots 0 and 1 are marked true whenever a non-null place set arrives,
            // whether or not its addresses are empty.
            viewModel.updateSelection(0, true)
            viewModel.updateSelection(1, true)
            applyTextStyle(binding.pickUpLocationTitleTv, R.color.color8D8D8F, "fonts/Inter-Regular.ttf", resources.getDimensionPixelSize(R.dimen._12sdp).toFloat())
            applyTextStyle(binding.pickUpAddressTv, R.color.color_black, "fonts/Inter-SemiBold.ttf", resources.getDimensionPixelSize(R.dimen._13sdp).toFloat())
            applyTextStyle(binding.dropOffLocationTitleTv, R.color.color8D8D8F, "fonts/Inter-Regular.ttf", resources.getDimensionPixelSize(R.dimen._12sdp).toFloat())
            applyTextStyle(binding.dropAddressTv, R.color.color_black, "fonts/Inter-SemiBold.ttf", resources.getDimensionPixelSize(R.dimen._13sdp).toFloat())
        }
    }
    /**
     * Applies color, font asset and size together so that title and value rows share one styling
     * path.
     */
    fun applyTextStyle(textView: TextView, colorId: Int, fontPath: String, textSize: Float) {
        textView.setTextColor(ColorCompat.getColor(requireContext(), colorId))
        val context = requireContext()
        textView.typeface = FontProvider.getTypeface(fontPath, context)
        // The size comes from getDimensionPixelSize, which has already converted it to pixels.
        // COMPLEX_UNIT_PX prevents it from being scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

}
