/*
 * Shows a bottom sheet with a title, a list of round-rect menu items and a history button. Callers
 * set the title, items and listeners before showing it; the title must be set before onCreateView
 * runs, because it is read from a lateinit field there. Picking an item marks it as the selected
 * one, redraws the list, passes its position and item to the caller and closes the sheet. The
 * history button runs its listener, if one was set, and also closes the sheet.
 */
package com.prinebex.momolist.android.core.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.databinding.FragmentBackupBinding
import com.prinebex.momolist.android.feature.common.adapter.menu.roundrect.RoundRectMenuRvAdapter
import ui.menu.RoundRectMenuRvItem

class BackUpMenuDialog<Data>(
    mContext: Context
) : BaseBottomDialogFragment() {
    /** Used when the system re-creates the dialog; onCreate then closes it, as its items are gone. */
    constructor() : this(BaseApplication.application)

    private lateinit var binding: FragmentBackupBinding
    private lateinit var title: String
    private var onHistoryClickListener: (() -> Unit)? = null
    /**
     * The adapter is built with the constructor's context, so items and listeners can be set on it
     * before the view exists.
     */
    private val adapter = RoundRectMenuRvAdapter<Data>(mContext)


    fun setMenuItems(lsRvItem: List<RoundRectMenuRvItem<out Data>>) {
        adapter.items.roundRectMenuRvItems = lsRvItem
    }

    fun setOnHistoryClickListener(onButtonHistoryClickListener: () -> Unit) {
        onHistoryClickListener = onButtonHistoryClickListener
    }

    fun setOnItemClickListener(
        onCLick: (Int?, RoundRectMenuRvItem<out Data>) -> Unit
    ) {
        // Null or -1 positions are ignored, so neither the selection nor the caller changes. Any
        // other position becomes the selection and the list is refreshed before the callback runs;
        // after that the sheet dismisses.
        adapter.setOnItemClickListener { integer, newMenuRvItem ->
            if (integer == null) return@setOnItemClickListener
            if (integer == -1) return@setOnItemClickListener
            adapter.items.selectedItem = integer
            adapter.notifyDataSetChanged()
            onCLick(integer, newMenuRvItem)
            dismiss()
        }
    }

    fun setTitle(title: String) {
        this.title = title
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBackupBinding.inflate(inflater, container, false)
        // Throws if setTitle was not called before the sheet was shown, since title is lateinit.
        binding.tvTitle.text = title

        binding.rvList.layoutManager = LinearLayoutManager(activity)
        binding.rvList.adapter = adapter

        binding.btViewHistory.setOnClickListener {
            onHistoryClickListener?.invoke()
            dismiss()
        }

        return binding.root
    }

}
