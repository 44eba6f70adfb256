/*
 * Bottom sheet that shows a coins string handed in through newInstance, a tappable guide text that
 * opens a help page, and a button that closes it. Hiding and dragging are turned off, so the sheet
 * leaves only through that button or the guide link, and each of these calls dismiss.
 */
package com.prinebex.momolist.android.feature.activity.list

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.extension.clickableText
import com.prinebex.momolist.android.databinding.FragmentJoinedBinding
import com.prinebex.momolist.android.feature.activity.url.UrlActivity

class JoinedFragment : BaseBottomDialogFragment() {
    /**
     * Read lazily from the arguments bundle set by newInstance; falls back to an empty string when
     * there are no arguments or no KEY_COIN entry.
     */
    val coins: String by lazy {
        arguments?.getString(KEY_COIN) ?: ""
    }
    lateinit var binding: FragmentJoinedBinding

    fun onCloseClick(v: View) {
        dismiss()
    }

    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialog
    }

    override fun isSkipCollapsed(): Boolean = false
    /**
     * Together with isDraggable, this keeps the user from swiping the sheet down.
     */
    override fun isHideable(): Boolean {
        return false
    }

    override fun isDraggable(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentJoinedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置应得灵珠
        binding.coinsText.text = coins

        // 为文本控件设置可点击文本
        binding.raidersText.apply {
            // 添加移动事件
            movementMethod = LinkMovementMethod.getInstance()
            val guideStr = getString(R.string.label_how_to_get_free_tantan_coins)
            // The span reacts to taps only because LinkMovementMethod is set on this view just
            // before; a tap opens the help URL in UrlActivity, titled with label_get_the_guide,
            // and then closes the sheet.
            text = guideStr.clickableText {
                // 打开新的webview, 获取新手指引文案
                val titleStr = getString(R.string.label_get_the_guide)
                UrlActivity.start(
                    requireActivity(),
                    titleStr,
                    UrlActivity.getHelpUrl()
                )
                dismiss()
            }
        }

        // 设置关闭按钮
        binding.ensureButton.setOnClickListener { onCloseClick(it) }
    }

    companion object {
        /**
         * Passes coins through fragment arguments rather than a constructor, so the value is
         * restored with the fragment if the system recreates it.
         */
        fun newInstance(coins: String): JoinedFragment {
            val fragment = JoinedFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_COIN, coins)
            }
            return fragment
        }

        private const val KEY_COIN = "KEY_COIN"
    }
}
