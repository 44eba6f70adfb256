/*
 * Shows two buttons for making a record public or private, starting from a flag passed through
 * newInstance and read back from the fragment arguments. Taps are reported to a host through
 * VisibilityListener, set with setListener. The host may veto a change through canChangeVisibility
 * before onVisibilityChanged fires. Tapping the option that is already selected reports
 * onLockedActionBlocked instead. The fragment does not redraw its check marks after a change, so
 * the host must call updateDrawables.
 */
package com.prinebex.momolist.android.feature.activity.correctdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.databinding.FragmentVisibilityBinding

class VisibilityFragment : Fragment() {

    /**
     * Host callbacks; with no listener set, every tap is silently ignored.
     */
    interface VisibilityListener {
        fun onVisibilityChanged(isVisible: Boolean)

        fun onLockedActionBlocked()

        fun canChangeVisibility(isVisible: Boolean): Boolean
    }

    /**
     * Inflated on first access, and onCreateView returns its root.
     */
    val binding: FragmentVisibilityBinding by lazy {
        FragmentVisibilityBinding.inflate(layoutInflater)
    }

    /**
     * Read once on first access, so later visibility changes do not alter which taps are blocked;
     * with no arguments it is false.
     */
    val isPublic: Boolean by lazy {
        arguments?.getBoolean(KEY_IS_PUBLIC) ?: false
    }

    private var listener: VisibilityListener? = null

    companion object {
        private const val KEY_IS_PUBLIC = "KEY_IS_PUBLIC"

        fun newInstance(isOpen: Boolean) = VisibilityFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_IS_PUBLIC, isOpen)
            }
        }
    }

    /**
     * Bound to the public button: when already public it reports a block, otherwise it requests
     * visibility true.
     */
    private fun onLockClicked(v: View) {
        if (isPublic) {
            listener?.onLockedActionBlocked()
        } else {
            notifyVisibilityChanged(true)
        }
    }

    /**
     * Bound to the private button: when already private it reports a block, otherwise it requests
     * visibility false.
     */
    private fun onUnlockClicked(v: View) {
        if (isPublic.not()) {
            listener?.onLockedActionBlocked()
        } else {
            notifyVisibilityChanged(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateDrawables(isPublic)
        binding.publicButton.setOnClickListener(::onLockClicked)
        binding.privateButton.setOnClickListener(::onUnlockClicked)
    }

    fun setListener(listener: VisibilityListener) {
        this.listener = listener
    }

    // The listener may veto the change before it is applied.
    fun notifyVisibilityChanged(isVisible: Boolean) {
        // A missing listener makes this comparison false, so nothing is notified.
        if (listener?.canChangeVisibility(isVisible) == true) {
            listener?.onVisibilityChanged(isVisible)
        }
    }

    /**
     * Each button keeps its lock icon on the left, and a zero slot means no drawable; for example,
     * updateDrawables(true) puts the check mark on the public button and leaves the private button
     * without one.
     */
    fun updateDrawables(isVisible: Boolean) {
        binding.privateButton.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_lock_main,
            0,
            if (isVisible) 0 else R.drawable.ic_check_small_primary,
            0
        )
        binding.publicButton.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_lock_open_main,
            0,
            if (isVisible.not()) 0 else R.drawable.ic_check_small_primary,
            0
        )
    }
}
