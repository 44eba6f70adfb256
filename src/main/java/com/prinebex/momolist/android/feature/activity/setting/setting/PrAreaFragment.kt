/*
 * A bottom-sheet dialog that lets the user choose one of three pronunciation tap areas, stored as
 * the string "DEFAULT", "LEFT" or "RIGHT" in AppConfigProvider.appConfig.pronunciationArea.
 * onCreateView inflates the binding, and onViewCreated draws the stored choice and then wires the
 * three images. Each tap writes the new value to the config and redraws. The hint text comes from
 * the host SettingActivity's pronunciationModes list, so the dialog relies on being shown from
 * that activity.
 */
package com.prinebex.momolist.android.feature.activity.setting.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.databinding.FragmentSoundClickAreaBinding

class PrAreaFragment : BaseBottomDialogFragment() {
    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSoundClickAreaBinding
    private fun bindClickListeners() {
        binding.run {
            ivAll.setOnClickListener {
                onDefaultClick()
            }
            ivLeft.setOnClickListener {
                onLeftClick()
            }
            ivRight.setOnClickListener {
                onRightClick()
            }
        }
    }


    private fun onDefaultClick() {
        // Tapping the area that is already chosen returns here, so nothing is written and nothing
        // is redrawn.
        if ("DEFAULT" == AppConfigProvider.appConfig.pronunciationArea) return
        AppConfigProvider.appConfig.pronunciationArea = "DEFAULT"
        updateUi()
    }

    private fun onLeftClick() {
        if ("LEFT" == AppConfigProvider.appConfig.pronunciationArea) return
        AppConfigProvider.appConfig.pronunciationArea = "LEFT"
        updateUi()
    }

    private fun onRightClick() {
        if ("RIGHT" == AppConfigProvider.appConfig.pronunciationArea) return
        AppConfigProvider.appConfig.pronunciationArea = "RIGHT"
        updateUi()
    }

    private fun updateUi() {
        val currentMode = AppConfigProvider.appConfig.pronunciationArea
        // 获取当前发音模式
        val mode = (activity as SettingActivity).pronunciationModes.find { it.data == currentMode }

        // The cast above fails if the host is not SettingActivity. If no mode's data matches the
        // stored string, the hint keeps whatever text it had before.
        mode?.let {
            binding.tvPrAreaMes.text = mode.hint
        }
        // Each image shows its highlight drawable only when its string equals currentMode. For
        // example, "LEFT" highlights ivLeft while ivAll and ivRight get their default drawables.
        // If the fragment has no context, context?. yields null and each image is cleared.
        binding.run {
            ivAll.setImageDrawable(
                context?.getDrawableCompat(
                    if ("DEFAULT" == currentMode) {
                        R.drawable.ic_pic_all_highlight
                    } else {
                        R.drawable.ic_pic_all_default
                    }
                )
            )
            ivLeft.setImageDrawable(
                context?.getDrawableCompat(
                    if ("LEFT" == currentMode) {
                        R.drawable.ic_pic_left_highlight
                    } else {
                        R.drawable.ic_pic_left_default
                    }
                )
            )
            ivRight.setImageDrawable(
                context?.getDrawableCompat(
                    if ("RIGHT" == currentMode) {
                        R.drawable.ic_pic_right_highlight
                    } else {
                        R.drawable.ic_pic_right_default
                    }
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSoundClickAreaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view first shows the stored choice, and only then do taps start changing it.
        updateUi()
        bindClickListeners()
    }
}
