/*
 * Shows a bottom sheet that lists the verification methods open to the current user and acts on
 * the one they pick. When the view is created, it asks the activity-scoped view model to load the
 * options. When authStatus emits, the observer turns the pair into one or two menu labels, builds
 * the list, and resets authStatus to null. Picking phone/password verification opens
 * VerifyActivity. Picking WeChat starts a WeChat login through the view model. Either choice, or
 * the close icon, dismisses the sheet.
 */
package com.prinebex.momolist.android.feature.activity.setting.accountcacellation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.databinding.FragmentAccountCancellationBinding
import com.prinebex.momolist.android.feature.activity.setting.verify.VerifyActivity
import com.prinebex.momolist.android.feature.common.adapter.menu.roundrect.RoundRectMenuRvAdapter
import ui.menu.RoundRectMenuRvItem

class AccountCancellationFragment : BaseBottomDialogFragment() {

    private lateinit var binding: FragmentAccountCancellationBinding

    override fun isHideable(): Boolean {
        return false
    }

    override fun isDraggable(): Boolean {
        return false
    }

    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialog
    }

    /**
     * Scoped to the activity, so this sheet shares one instance with its host activity instead of
     * owning its own.
     */
    private val viewModel: AccountCancellationViewModel by lazy {
        val provider = ViewModelProvider(requireActivity())
        provider.get(AccountCancellationViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Loading starts before the view exists. The result is read only by the observer in
        // onViewCreated, and LiveData passes the latest value to that observer once it attaches.
        viewModel.loadVerificationOptions()
        binding =
            FragmentAccountCancellationBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.authStatus.observe(viewLifecycleOwner, Observer {
            // Null is the reset value written at the end of this observer, so it never builds a
            // list.
            if (it == null) return@Observer

            val items = mutableListOf<String>()

            // For example, (true, true) lists both labels with phone/password first, and (true,
            // false) lists only phone/password. (false, x) lists only WeChat, whatever x is.
            if (it.first && it.second) {
                items.add(getString(R.string.label_phone_number_password_verification))
                items.add(getString(R.string.label_wechat_verification))
            } else if (it.first) {
                items.add(getString(R.string.label_phone_number_password_verification))
            } else {
                items.add(getString(R.string.label_wechat_verification))
            }

            val context = requireContext()
            binding.list.layoutManager = LinearLayoutManager(requireActivity())
            val adapter = RoundRectMenuRvAdapter<String>(context).apply {
                this.items.roundRectMenuRvItems = items.map { RoundRectMenuRvItem<String>(it) }
                setOnItemClickListener { integer, item ->
                    onOptionSelected(integer, item)
                }
            }
            binding.list.adapter = adapter

            // Clearing the value means a later view observing the same activity-scoped LiveData
            // does not rebuild from an old emission. The null this dispatches is dropped by the
            // guard above.
            viewModel.authStatus.value = null
        })



        binding.closeIcon.setOnClickListener { dismissOnClick(it) }
    }

    /**
     * A null or -1 position returns early, leaving the sheet open. Labels are matched against the
     * same string resources used to build the list, so the two must stay in step. Any other
     * position dismisses the sheet after its branch, even when no label matches.
     */
    private fun onOptionSelected(integer: Int?, item: RoundRectMenuRvItem<out String>) {
        if (integer == null) return
        else if (integer == -1) return

        when (item.main) {
            getString(R.string.label_phone_number_password_verification) -> {
                requireActivity().apply {
                    startActivity(Intent(this, VerifyActivity::class.java))
                }
            }
            getString(R.string.label_wechat_verification) -> {
                viewModel.startWechatVerification()
            }
        }
        dismiss()
    }

    private fun dismissOnClick(view: View){
        dismiss()
    }

}
