/*
 * Shows one of several dialogs chosen by the constructor's kind, and every lifecycle step branches
 * on that same kind. createBinding inflates and checks the layout for the kind. initViews then
 * casts binding to the matching binding class, sets window placement, texts and images, and passes
 * the main button to ImageLoader.bind with a CallbackInvoker carrying a per-kind number. Because
 * kind is a val, the class built in createBinding always matches the cast in initViews: 0 gives
 * ChangeRequestedDialogBinding, 1 and 2 give MessageDialogBinding, and every other value,
 * negatives included, gives RideCompletedDialogBinding.
 */
package app.misalix.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.misalix.ui.DialogBindingFragment as BaseBindingFragment
import com.elvovel.button.ButtonRegular
import com.elvovel.layout.CustomLinearLayout
import com.elvovel.textview.TextViewBold
import com.elvovel.textview.TextViewMedium
import com.elvovel.textview.TextViewRegular
import com.cyteto.completed_trip_details.R
import confirmdialog.ChangeRequestedDialogBinding
import messagedialog.MessageDialogBinding
import app.notification.ui.CallbackInvoker
import ridedialog.RideCompletedDialogBinding
import app.image.ImageLoader
import androidx.viewbinding.ViewBindings

// kind selects which of the four dialog layouts this fragment shows
class ReviewDialogFragment(
    val handler: Function<*>,
    val kind: Int,
) : BaseBindingFragment() {

    /**
     * Each hand-inflated branch looks up its required children in a fixed order. It throws
     * NullPointerException for the first one missing and names it through getResourceName, so a
     * layout that drops one of these IDs fails here. Inflating with a null parent and attachToRoot
     * false leaves the root unattached.
     */
    override fun createBinding(): R0.a {
        when (kind) {
            0 -> {
                // Kind 0 checks five views but keeps only the root and the OK button. The message,
                // offer layout, logo and title are only verified to exist.
                val rootView = layoutInflater.inflate(com.cyteto.completed_trip_details.R.layout.completed_fragment_trip_details, null, false)
                val okBtn = ViewBindings.findChildViewById(rootView, com.cyteto.completed_trip_details.R.id.buttonOkChangeRequested) as ButtonRegular?
                if (okBtn != null) {
                    if (ViewBindings.findChildViewById(rootView, com.cyteto.completed_trip_details.R.id.messageChangeRequested) as TextViewRegular? != null) {
                        if (ViewBindings.findChildViewById(rootView, com.cyteto.completed_trip_details.R.id.offerLayoutDialog) as CustomLinearLayout? != null) {
                            if (ViewBindings.findChildViewById(rootView, com.cyteto.completed_trip_details.R.id.successLogo) as ImageView? != null) {
                                if (ViewBindings.findChildViewById(rootView, com.cyteto.completed_trip_details.R.id.titleChangeRequested) as TextViewBold? != null) {
                                    // The layout root must be a CardView, or this cast throws
                                    // ClassCastException.
                                    return ChangeRequestedDialogBinding(rootView as CardView, okBtn)
                                } else {
                                    throw NullPointerException(
                                        "Missing required view with ID: ${rootView.getResources().getResourceName(com.cyteto.completed_trip_details.R.id.titleChangeRequested)}",
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ${rootView.getResources().getResourceName(com.cyteto.completed_trip_details.R.id.successLogo)}",
                                )
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ${rootView.getResources().getResourceName(com.cyteto.completed_trip_details.R.id.offerLayoutDialog)}",
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ${rootView.getResources().getResourceName(com.cyteto.completed_trip_details.R.id.messageChangeRequested)}",
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ${rootView.getResources().getResourceName(com.cyteto.completed_trip_details.R.id.buttonOkChangeRequested)}",
                    )
                }
            }
            // Kinds 1 and 2 share the generated MessageDialogBinding, so only initViews tells them
            // apart.
            1 -> return MessageDialogBinding.inflate(layoutInflater)
            2 -> return MessageDialogBinding.inflate(layoutInflater)
            else -> {
                // Fallback for any kind other than 0, 1 or 2; kind 3 and kind -1 both land here.
                // Of the five checked views, only the ConstraintLayout frame is left out of the
                // binding.
                val rootView = layoutInflater.inflate(com.cyteto.completed_trip_details.R.layout.ride_completed_dialog, null, false)
                val deleteButton = ViewBindings.findChildViewById(rootView, com.cyteto.completed_trip_details.R.id.deleteButton) as ButtonRegular?
                if (deleteButton != null) {
                    val descriptionText = ViewBindings.findChildViewById(rootView, com.cyteto.completed_trip_details.R.id.descriptionDelete) as TextViewRegular?
                    if (descriptionText != null) {
                        // This layout's titleChangeRequested is expected to be a TextViewMedium,
                        // while kind 0 expects a TextViewBold under the same ID.
                        if (ViewBindings.findChildViewById(rootView, R.id.rental_photo_page_frame) as ConstraintLayout? != null) {
                            val imageView = ViewBindings.findChildViewById(rootView, com.cyteto.completed_trip_details.R.id.successLogo) as ImageView?
                            if (imageView != null) {
                                val titleText = ViewBindings.findChildViewById(rootView, com.cyteto.completed_trip_details.R.id.titleChangeRequested) as TextViewMedium?
                                if (titleText != null) {
                                    return RideCompletedDialogBinding(rootView as CardView, deleteButton, descriptionText, imageView, titleText)
                                } else {
                                    throw NullPointerException(
                                        "Missing required view with ID: ${rootView.getResources().getResourceName(com.cyteto.completed_trip_details.R.id.titleChangeRequested)}",
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ${rootView.getResources().getResourceName(com.cyteto.completed_trip_details.R.id.successLogo)}",
                                )
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ${rootView.getResources().getResourceName(R.id.rental_photo_page_frame)}",
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ${rootView.getResources().getResourceName(com.cyteto.completed_trip_details.R.id.descriptionDelete)}",
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ${rootView.getResources().getResourceName(com.cyteto.completed_trip_details.R.id.deleteButton)}",
                    )
                }
            }
        }
    }

    /**
     * Every branch reads binding with !!, so this throws NullPointerException if createBinding's
     * result has not been stored yet. Placement is applied only when the dialog and its window
     * exist; with no dialog, params stay null and nothing changes.
     */
    override fun initViews() {
        when (kind) {
            0 -> {
                // Kinds 0, 1 and the fallback make the Dialog non-cancelable. Kind 2 skips this
                // call and keeps whatever cancelable state the dialog already has.
                dialog?.setCancelable(false)
                val window = dialog?.getWindow()
                val params = window?.getAttributes()
                if (params != null) {
                    // Gravity 80 with a y offset of 100. The fallback kind uses the same gravity
                    // with an offset of 50. setAttributes is still called so that the changed
                    // params are applied to the window.
                    params.y = 100
                    params.gravity = 80
                    window?.setAttributes(params)
                }
                // The second CallbackInvoker argument differs per branch: 3 here, 5 for kind 1, 6
                // for kind 2 and 19 for the fallback. This number is all that distinguishes the
                // invokers built from this fragment.
                ImageLoader.bind((binding!! as ChangeRequestedDialogBinding).buttonOk, CallbackInvoker(this, 3))
            }
            // Kind 1 fills the shared message layout from resources and hides secondaryAction.
            1 -> {
                dialog?.setCancelable(false)
                val window = dialog?.getWindow()
                val params = window?.getAttributes()
                if (params != null) {
                    params.y = 100
                    params.gravity = 80
                    window?.setAttributes(params)
                }
                (binding!! as MessageDialogBinding).logo.setImageResource(R.drawable.rehla_transparent_logo)
                (binding!! as MessageDialogBinding).title.setText(getString(R.string.payment_complete_message))
                (binding!! as MessageDialogBinding).message.setText(getString(R.string.wait_for_driver_message))
                (binding!! as MessageDialogBinding).actionButton.setText(getString(R.string.ok))
                (binding!! as MessageDialogBinding).secondaryAction.setVisibility(View.GONE)
                ImageLoader.bind((binding!! as MessageDialogBinding).actionButton, CallbackInvoker(this, 5))
            }
            // Kind 2 sets no image, text or visibility, so it shows the message layout as
            // inflated.
            2 -> {
                val window = dialog?.getWindow()
                val params = window?.getAttributes()
                if (params != null) {
                    params.y = 100
                    params.gravity = 80
                    window?.setAttributes(params)
                }
                ImageLoader.bind((binding!! as MessageDialogBinding).actionButton, CallbackInvoker(this, 6))
            }
            else -> {
                // The fallback fills logo, title, description and button text from resources
                // before binding the button.
                dialog?.setCancelable(false)
                val window = dialog?.getWindow()
                val params = window?.getAttributes()
                if (params != null) {
                    params.y = 50
                    params.gravity = 80
                    window?.setAttributes(params)
                }
                (binding!! as RideCompletedDialogBinding).logo.setImageResource(R.drawable.ride_completed_logo)
                (binding!! as RideCompletedDialogBinding).title.setText(getString(R.string.ride_completed_message))
                (binding!! as RideCompletedDialogBinding).description.setText(getString(R.string.rate_earning))
                (binding!! as RideCompletedDialogBinding).button.setText(getString(R.string.submit))
                ImageLoader.bind((binding!! as RideCompletedDialogBinding).button, CallbackInvoker(this, 19))
            }
        }
    }

    /**
     * Every branch runs super.onCreate first and then setDialogStyle with DialogSlideAnim, so kind
     * has no effect on this step.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        when (kind) {
            0 -> {
                super.onCreate(savedInstanceState)
                setDialogStyle(R.style.DialogSlideAnim)
            }
            1 -> {
                super.onCreate(savedInstanceState)
                setDialogStyle(R.style.DialogSlideAnim)
            }
            2 -> {
                super.onCreate(savedInstanceState)
                setDialogStyle(R.style.DialogSlideAnim)
            }
            else -> {
                super.onCreate(savedInstanceState)
                setDialogStyle(R.style.DialogSlideAnim)
            }
        }
    }
}
