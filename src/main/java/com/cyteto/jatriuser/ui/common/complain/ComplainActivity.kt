/*
 * Lets the user file a complaint about a bus. The user picks a company from a list cached in
 * preferences as JSON, picks a bus, chooses a fixed reason from a radio group or types one, can
 * attach a cropped image, and submits through the view model. Clicks on all four controls go
 * through ComplainClickListener, which switches on an integer id and casts its target back to this
 * activity to reach its state. The selection indices, company list and complaint text are public
 * fields for that reason. An options menu item opens the complaint history.
 */
package com.cyteto.jatriuser.ui.common.complain

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.model.VehicleCompanyList
import com.cyteto.jatriuser.ui.common.complainhistory.ComplainHistoryActivity
import com.theartofdev.edmodo.cropper.CropImage
import io.reactivex.functions.Consumer
import p.c.a.b.d.m.s_2
import com.cyteto.jatriuser.base.BaseActivity
import app.client.user.databinding.ActivityComplainBinding
import app.client.user.ui.common.complain.ComplainViewModel
import app.client.user.ui.common.complain.CompanyClickListener
import app.client.user.ui.common.complain.CompanyDialogClickListener
import app.client.user.ui.common.complain.ComplainResultObserver
import app.client.user.ui.common.complain.ComplainSubmitObserver

class ComplainActivity : BaseActivity<ActivityComplainBinding>() {
    /**
     * Set only from a successful crop result; while null, submit passes null for the image.
     */
    private var imageUri: Uri? = null
    private lateinit var viewModel: ComplainViewModel
    /**
     * Starts at -1; this is the value the bus selector passes to makeComplainResultRequest.
     */
    var selectedCompanyIndex = -1
    /**
     * Starts at -1 and is passed as it stands to the submit request.
     */
    var selectedBusIndex = -1
    var companyList: List<VehicleCompanyList>? = null
    /**
     * Holds the checked radio button's label, or is empty when the other option is checked.
     */
    var complainText: String = ""
    override fun getLayoutId(): Int = R.layout.activity_complain

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = dataBinding.toolBarL.toolBar
        s_2.a(this, toolbar, getString(R.string.complain_title))
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(ComplainViewModel::class.java)

        // Messages from the view model are shown while this activity is at least started.
        viewModel.message.observe(this, object : Observer<String> {
            override fun onChanged(message: String) {
                showMessage(message)
            }
        })

        // The company list is parsed from the ALL_BUS_COMPANY preference using the view model's
        // gson and type. The !! throws if the stored value is null. A null parse result leaves the
        // company selector doing nothing.
        val json = viewModel.gson.fromJson<List<VehicleCompanyList>>(
            viewModel.helper.preferences.getString("ALL_BUS_COMPANY", "")!!,
            viewModel.type
        )

        companyList = json
        val scrollView = dataBinding.parentSv
        scrollView.isVerticalScrollBarEnabled = false
        // Ids 0 to 3 choose the submit, company, bus and image branches in
        // ComplainClickListener.onClick; they must match its when cases.
        dataBinding.btnComplain.setOnClickListener(
            ComplainClickListener(
                0,
                this
            )
        )
        dataBinding.tvCompanySelect.setOnClickListener(
            ComplainClickListener(
                1,
                this
            )
        )
        dataBinding.tvBusSelect.setOnClickListener(
            ComplainClickListener(
                2,
                this
            )
        )
        dataBinding.btnSelectImage.setOnClickListener(
            ComplainClickListener(
                3,
                this
            )
        )
        // Kept in compositeDisposable so the subscription can be disposed with the others; each
        // checked id updates complainText.
        compositeDisposable.add(
            p.d.a.c.a(
                dataBinding.fixedComplainRadioGroup
            ).subscribe(object : Consumer<Int> {
                override fun accept(checkedId: Int) {
                    // A fixed reason hides the free-text field and stores the button's label. The
                    // other button shows the field and clears the text, so submit reads the edit
                    // text instead. For example, checking a reason and then switching to other
                    // leaves complainText empty.
                    if (checkedId != dataBinding.otherRbtn.id) {
                        dataBinding.complainEt.visibility = View.GONE
                        complainText = findViewById<RadioButton>(checkedId)!!.text.toString()
                    } else {
                        dataBinding.complainEt.visibility = View.VISIBLE
                        complainText = ""
                    }
                }
            })
        )
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 203 with RESULT_OK is handled; any other result leaves the previous
        // image and imageUri as they were.
        if (requestCode == 203) {
            if (resultCode == RESULT_OK) {
                val requestData = CropImage.getActivityResult(data)
                dataBinding.ivUser.setImageURI(requestData.uri)
                imageUri = requestData.uri
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_history) {
            startActivity(Intent(this, ComplainHistoryActivity::class.java))
        }

        // Super still runs after the history item, so its result is returned for every item.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_complain, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The target is typed Any and cast in each branch, so a target that is not a ComplainActivity
     * throws ClassCastException on click. A clickId outside 0 to 3 does nothing.
     */
    class ComplainClickListener(
        private val clickId: Int,
        private val target: Any
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (clickId) {
                0 -> {
                    with(target as ComplainActivity) {

                        // The edit text is used when no label is stored or when the free-text
                        // field is showing. For example, with a label stored and the field hidden,
                        // the label is sent unchanged.
                        if (complainText.isEmpty() || dataBinding.complainEt.visibility == View.VISIBLE)
                            complainText = s_2.a(dataBinding.complainEt)

                        val result = viewModel.makeComplainSubmitRequest(
                            complainText,
                            selectedBusIndex,
                            imageUri
                        )

                        // Each tap creates a new LiveData and a new observer, tied to this
                        // activity's lifecycle.
                        result.observe(this, ComplainSubmitObserver(this))
                    }
                }

                1 -> {
                    with(target as ComplainActivity) {
                        // Does nothing while companyList is null.
                        companyList?.let { companyList ->
                            val dialogData = ArrayAdapter(this,
                                R.layout.dialog_item, companyList)
                            val builder = AlertDialog.Builder(this)
                            val clickListener =
                                CompanyClickListener(this)
                            builder.setAdapter(dialogData, clickListener)
                            builder.show()
                        }
                    }
                }

                2 -> {
                    with(target as ComplainActivity) {
                        // Uses the current company index, which is still -1 if no company has been
                        // picked.
                        val result = viewModel.makeComplainResultRequest(selectedCompanyIndex)

                        result.observe(this, ComplainResultObserver(this))
                    }
                }

                3 -> {
                    with(target as ComplainActivity) {

                        s_2.d(this)

                    }
                }
            }
        }
    }

    companion object {

        /**
         * Builds the same dialog as the company branch, except that the click listener also
         * receives the list so it can read the chosen entry; JvmStatic makes it callable from Java
         * as a static method.
         */
        @JvmStatic
        fun showCompanyDialog(activity: ComplainActivity,
            companyList: List<VehicleCompanyList>) {

            val dialogData = ArrayAdapter(activity, R.layout.dialog_item, companyList)
            val builder = AlertDialog.Builder(activity)
            val clickListener =
                CompanyDialogClickListener(
                    activity,
                    companyList
                )
            builder.setAdapter(dialogData, clickListener)
            builder.show()
        }
    }

}
