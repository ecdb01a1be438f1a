package com.cyteto.jatriuser.ui.common.profileupdate

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.client.core.prefs.SharedPrefHelper
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.base.BaseActivity
import com.cyteto.jatriuser.databinding.ActivityProfileUpdateBinding
import com.cyteto.jatriuser.model.UserProfile
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.network.resource.resourceLiveData
import com.cyteto.jatriuser.util.DialogUtils
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ProfileUpdateApi {
    @FormUrlEncoded
    @POST("v1/legacy/profile/update")
    suspend fun update(@Field("name") name: String, @Field("email") email: String): UserProfile
}

/** The user's name and e-mail (the older program's payments need an e-mail), saved on the user API. */
class ProfileUpdateViewModel @Inject constructor(retrofit: Retrofit, val prefs: SharedPrefHelper) : ViewModel() {
    private val api = retrofit.create(ProfileUpdateApi::class.java)

    fun update(name: String, email: String) = resourceLiveData {
        api.update(name, email).also {
            prefs.prefs.edit()
                .putString("com.cyteto.jatriuser.FULL_NAME", name)
                .putString("com.cyteto.jatriuser.EMAIL", it.user?.email ?: email)
                .apply()
        }
    }
}

/** The older program's profile update, where its payment screens send a user without an e-mail. */
class ProfileUpdateActivity : BaseActivity<ActivityProfileUpdateBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_profile_update

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogUtils.setupToolbar(this, binding.toolBar, getString(R.string.legacy_profile_update))
        val viewModel = ViewModelProvider(this, viewModelFactory).get(ProfileUpdateViewModel::class.java)
        binding.nameEt.setText(prefs.prefs.getString("com.cyteto.jatriuser.FULL_NAME", ""))
        binding.emailEt.setText(prefs.prefs.getString("com.cyteto.jatriuser.EMAIL", ""))
        binding.saveBtn.setOnClickListener {
            val email = binding.emailEt.text.toString().trim()
            if (!email.matches("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+".toRegex())) {
                binding.emailEt.error = getString(R.string.legacy_email_invalid)
                return@setOnClickListener
            }
            viewModel.update(binding.nameEt.text.toString().trim(), email).observe(this) {
                when (it) {
                    is Resource.Success -> finish()
                    is Resource.Failure -> showMessage(it.throwable.message)
                    is Resource.Loading -> binding.saveBtn.isEnabled = !it.isLoading
                }
            }
        }
    }
}
