/*
 * Shows the signed-in user's avatar, name, UID and a profile summary, and lets the user change the
 * avatar, open the name and profile screens, or copy the UID. Data comes from UserDataViewModel
 * through LiveData observed in initView. A profile summary is shown or hidden from a flag the view
 * model reloads on every resume. A new avatar goes through three steps: the system image picker, a
 * UCrop square crop, then an upload through the view model, whose success is reported once by a
 * toast.
 */
package com.prinebex.momolist.android.feature.activity.setting.personal

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ClipboardUtils
import com.bumptech.glide.Glide
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore
import com.prinebex.momolist.android.core.extension.copyToTempAvatar
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.databinding.ActivityUserDataBinding
import com.prinebex.momolist.android.feature.activity.myprofile.MyProfileActivity
import com.prinebex.momolist.android.feature.activity.setting.alertname.AlertNameActivity
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.yalantis.ucrop.UCrop
import java.io.File

class UserDataActivity : BaseVBActivity<ActivityUserDataBinding>(), View.OnClickListener {

    private val viewModel by viewModels<UserDataViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    private val bindingLazy: ActivityUserDataBinding by lazy {
        ActivityUserDataBinding.inflate(layoutInflater)
    }

    override fun createBinding() = bindingLazy

    override fun initView() {

        observeViewModel()
        bindClickListeners()
    }

    private fun bindClickListeners() = with(bindingLazy) {
        clAvatar.setOnClickListener(this@UserDataActivity)
        clNickname.setOnClickListener(this@UserDataActivity)
        clProfile.setOnClickListener(this@UserDataActivity)
        tvUid.setOnClickListener(this@UserDataActivity)
    }

    private fun observeViewModel() = with(viewModel) {
        showProfileLiveData.observe(this@UserDataActivity) {
            bindingLazy.clProfile.isGone = !it
        }
        profileLiveData.observe(this@UserDataActivity) {
            // Missing profile text uses the theme color to prompt completion, otherwise the
            // secondary text color.
            bindingLazy.tvProfile.setTextColor(bindingLazy.tvProfile.context.resolveThemeColor(it.isProfileNotExist().let { isX -> if (isX) R.attr.themeColor else R.attr.secondTextColor }))
            bindingLazy.tvProfile.text = when (it.isProfileNotExist()) {
                true -> {
                    getString(R.string.label_to_be_complete)
                }
                else -> {
                    // Summary is education label, a slash, then target. For example, level "PUPIL"
                    // with type "EXAM" and target "X" gives the pupils label then "/X". Any
                    // non-"EXAM" type shows the self-improvement label instead of the target.
                    StringBuilder().apply {
                        append(getEducationLabel(it))
                        append("/")
                        val targetType = if (it.studyTargetType == "EXAM") it.studyTarget else getString(R.string.label_self_improvement)
                        append(targetType)
                    }.toString()
                }
            }
        }
        userList.observe(this@UserDataActivity) { users ->
            if (!users.isNullOrEmpty()) {
                // Only the first user in the list is shown; an empty or null list leaves the views
                // unchanged.
                val user = users[0]
                Glide.with(this@UserDataActivity)
                    .load(user.avatar)
                    .placeholder(ContextCompat.getDrawable(this@UserDataActivity, R.drawable.ic_avatar))
                    .into(bindingLazy.ivAvatar)
                // A blank name falls back to the phone number.
                bindingLazy.tvName.text = user.name.takeIf { it.isNotBlank() } ?: user.phone
                bindingLazy.tvUid.text = user.userId.toString()
            }
        }
        avatarUploaded.observe(this@UserDataActivity) {
            it?.let {
                if (it) {
                    showToast(getString(R.string.label_modify_avatar_successfully))
                }
                // Resetting to null consumes the event, so a later observer (for example after
                // recreation) does not repeat the toast; a false value is cleared without a toast.
                viewModel.avatarUploaded.value = null
            }
        }
    }

    private fun cropAvatar(uri: Uri) {
        // Output is a square JPEG at quality 30; free-style cropping is enabled but the aspect
        // ratio below starts at 1:1.
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(30)
        options.setFreeStyleCropEnabled(true)
        options.setShowCropGrid(false)
        // Every crop writes the same cache file, overwriting the previous one.
        val savePath = Uri.fromFile(File(cacheDir, "CropImage.jpg"))
        UCrop.of(uri, savePath)
            .withAspectRatio(1f, 1f)
            .withOptions(options)
            .start(this)
    }

    override fun onWindowReady() {

        bindingLazy.toolbar.startIcon.run {
            setImageRes(context, R.drawable.ic_back)
            show()
            setOnClickListener {
                finish()
            }
        }
        bindingLazy.toolbar.titleContent.text = getString(R.string.label_user_data)
    }

    override fun getViewModelList(): ArrayList<UserDataViewModel> {
        return arrayListOf(viewModel)
    }

    /**
     * Unknown levels map to an empty string, so the summary then starts with "/".
     */
    private fun getEducationLabel(it: UserCore.Profile): String {
        val str = when (it.educationLevel) {
            "FREELANCE" -> getString(R.string.label_freelance)
            "PUPIL" -> getString(R.string.label_pupils)
            "STAFF" -> getString(R.string.label_staff)
            "JUNIOR_HIGH_AND_HIGH_SCHOOL_STUDENT" -> getString(R.string.label_junior_high_school_students)
            "POSTGRADUATE" -> getString(R.string.label_postgraduate)
            "COLLEGE_STUDENT" -> getString(R.string.label_college_students)
            else -> ""
        }
        return str
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Successful results are routed by request code: the picker result goes on to cropping,
        // and the crop result goes on to upload.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                REQUEST_SELECT_PICTURE -> data?.data?.let {
                    cropAvatar(it)
                } ?: run {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show()
                }
                UCrop.REQUEST_CROP -> handleCropResult(data)
            }
        }
        // UCrop reports failure with its own result code, checked apart from RESULT_OK and
        // regardless of request code.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_avatar -> {
                pickImage()
            }
            R.id.cl_nickname -> {
                startActivity(Intent(this, AlertNameActivity::class.java))
            }
            R.id.cl_profile -> {
                MyProfileActivity.start(this, false)
            }
            R.id.tv_uid -> {
                ClipboardUtils.copyText(bindingLazy.tvUid.text.toString())
                showToastRes(R.string.label_copied)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the show-profile flag and profile so edits made in the name or profile screens
        // appear on return; with the view model's init this runs twice on first display.
        viewModel.loadShowProfile()
    }

    /**
     * Shows UCrop's error message, or a generic message when none is attached; a null intent is
     * ignored.
     */
    fun handleCropError(result: Intent?) {
        result ?: return
        UCrop.getError(result)?.let {
            showToast(it.message)
        } ?: run {
            showToast(getString(R.string.toast_unexpected_error))
        }
    }

    /**
     * Copies the cropped output with copyToTempAvatar and hands that file to the view model for
     * upload.
     */
    fun handleCropResult(result: Intent?) {
        result ?: return
        val resultUri = UCrop.getOutput(result)
        resultUri?.let { uri ->
            viewModel.uploadAvatar(uri.copyToTempAvatar(this))
        } ?: run {
            showToast(getString(R.string.toast_cannot_retrieve_cropped_image))
        }
    }

    companion object {
        /**
         * Tags the picker result apart from UCrop.REQUEST_CROP in onActivityResult.
         */
        private const val REQUEST_SELECT_PICTURE = 0x01
    }

    private fun pickImage() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        startActivityForResult(intent, REQUEST_SELECT_PICTURE)
    }

}
