/*
 * Keeps the listening-mode screen in step with the shared view model's binder. On each non-null
 * binder it hides the focus pager and shows either the play animation or the empty hint, decided
 * by binder.isPlayVocsEmpty(). The play-mode icon is then picked from whichever of the two ended
 * up visible.
 */
package com.prinebex.momolist.android.feature.activity.hear.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.getDrawableCompat

class ListeningModeFragment : BaseModeFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.binderLiveData.observe(viewLifecycleOwner) { binder ->
            binder ?: return@observe
            binding.apply {
                // INVISIBLE rather than GONE, so the pager keeps its space in the layout.
                vp2Focus.visibility = View.INVISIBLE
                // The animation and the hint take opposite values, so exactly one of them is ever
                // shown.
                musicPlayAnimation.isInvisible = binder.isPlayVocsEmpty()
                tvEmptyHint.isInvisible = !binder.isPlayVocsEmpty()
                // Reads the visibility just set from binder.isPlayVocsEmpty(), so this must stay after
                // that assignment: an empty binder shows the hint and the fill icon.
                ivPlayMode.setImageDrawable(requireContext().getDrawableCompat(
                    if (musicPlayAnimation.isVisible)
                        R.drawable.selector_btn_eye_close_18
                    else
                        R.drawable.selector_btn_eye_fill_18
                ))
            }
        }
    }
}
