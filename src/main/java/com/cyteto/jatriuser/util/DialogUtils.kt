package com.cyteto.jatriuser.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.core.listener.DialogClickListener
import com.cyteto.jatriuser.listener.LocationPermissionCallback
import com.cyteto.jatriuser.ui.bazar.productdetails.BazarProductDetailsActivity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.theartofdev.edmodo.cropper.CropImage

/** The older program's UI helpers as its screens call them (R8 named the object s_2): toolbar, lists, dialogs, location, image. */
object DialogUtils {
    /** The screen's toolbar with its title and an up button that goes back. */
    @JvmStatic
    fun a(activity: AppCompatActivity, toolbar: Toolbar, title: String) {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.title = title
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { activity.onBackPressed() }
    }

    @JvmStatic
    fun setToolBar(activity: AppCompatActivity, toolbar: Toolbar, title: String) = a(activity, toolbar, title)

    @JvmStatic
    fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar, title: String) = a(activity, toolbar, title)

    /** A vertical list. */
    @JvmStatic
    fun a(activity: Activity, list: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        list.setHasFixedSize(true)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
    }

    /** A field's text, trimmed. */
    @JvmStatic
    fun a(view: TextView): String = view.text.toString().trim()

    @JvmStatic
    fun b(view: TextView): String = view.text.toString()

    @JvmStatic
    fun b(drawableId: Int): BitmapDescriptor = BitmapDescriptorFactory.fromResource(drawableId)

    /** Whether the location permission is granted; asks for it (request 102) when it is not. */
    @JvmStatic
    fun a(activity: Activity): Boolean {
        val granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                102
            )
        }
        return granted
    }

    /** Checks that the location settings meet the request; asks the user to turn location on (request 103) if not. */
    @JvmStatic
    fun a(activity: Activity, request: LocationRequest, context: Context, callback: LocationPermissionCallback) {
        val settings = LocationSettingsRequest.Builder().addLocationRequest(request).build()
        LocationServices.getSettingsClient(context).checkLocationSettings(settings)
            .addOnSuccessListener { callback.onLocationEnabled() }
            .addOnFailureListener { e -> if (e is ResolvableApiException) e.startResolutionForResult(activity, 103) }
    }

    /** A yes/no dialog; the listener hears the positive answer. */
    @JvmStatic
    fun a(
        activity: Activity, positiveButton: String, negativeButton: String, title: String?, message: String?,
        isCancelable: Boolean, listener: DialogInterface.OnClickListener
    ) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(isCancelable)
            .setPositiveButton(positiveButton, listener).setNegativeButton(negativeButton, null).show()
    }

    @JvmStatic
    fun showConfirmDialog(
        activity: Activity, positiveButton: String, negativeButton: String, title: String?, message: String?,
        isCancelable: Boolean, listener: DialogInterface.OnClickListener
    ) = a(activity, positiveButton, negativeButton, title, message, isCancelable, listener)

    /** A message with one button (OK unless named); the listener hears it. */
    @JvmStatic
    fun showMessageDialog(
        activity: Activity, title: String?, positiveButton: String?, message: String?, isCancelable: Boolean,
        listener: DialogInterface.OnClickListener
    ) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(isCancelable)
            .setPositiveButton(positiveButton ?: "OK", listener).show()
    }

    /** A yes/no dialog around a view; the listener hears the positive answer. */
    @JvmStatic
    fun showAlertDialog(
        activity: Activity, data: View, positiveButton: String, negativeButton: String, isCancelable: Boolean,
        change: DialogInterface.OnClickListener
    ) {
        AlertDialog.Builder(activity).setView(data).setCancelable(isCancelable)
            .setPositiveButton(positiveButton, change).setNegativeButton(negativeButton, null).show()
    }

    @JvmStatic
    fun showViewDialog(
        activity: Activity, data: View, positiveButton: String, negativeButton: String, isCancelable: Boolean,
        change: DialogInterface.OnClickListener
    ) = showAlertDialog(activity, data, positiveButton, negativeButton, isCancelable, change)

    @JvmStatic
    fun showAlertDialog(
        activity: Activity, data: View, positiveButton: String, negativeButton: String, isCancelable: Boolean,
        change: DialogClickListener
    ) {
        AlertDialog.Builder(activity).setView(data).setCancelable(isCancelable)
            .setPositiveButton(positiveButton) { _, _ -> change.onPositiveClick() }
            .setNegativeButton(negativeButton) { _, _ -> change.onNegativeClick() }.show()
    }

    /** A titled message (data, else message) with OK and Cancel. */
    @JvmStatic
    fun showAlertDialog(
        activity: Activity, title: String?, message: String?, data: String?, isCancelable: Boolean,
        change: DialogClickListener
    ) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(data ?: message).setCancelable(isCancelable)
            .setPositiveButton("OK") { _, _ -> change.onPositiveClick() }
            .setNegativeButton("Cancel") { _, _ -> change.onNegativeClick() }.show()
    }

    /** Opens a bazar product's details. */
    @JvmStatic
    fun a(activity: Activity, productId: Int, productName: String) {
        activity.startActivity(
            Intent(activity, BazarProductDetailsActivity::class.java)
                .putExtra("PRODUCT_ID_INTENT", productId).putExtra("PRODUCT_NAME_INTENT", productName)
        )
    }

    /** Picks an image to crop; the screen gets it in onActivityResult (request 203). */
    @JvmStatic
    fun d(activity: Activity) = CropImage.activity().start(activity)
}
