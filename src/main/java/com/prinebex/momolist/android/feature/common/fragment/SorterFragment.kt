/*
 * Shows a titled bottom sheet with a list of options drawn by RoundRectMenuRvAdapter, marks the
 * tapped option as selected and passes it to a callback from the caller. The caller constructs the
 * sheet with a Context, then calls setTitle, setItems and setOnItemSelectListener. This must
 * happen before the view is created, because onCreateView reads the title and attaches the adapter
 * that was already built at construction.
 */
package com.prinebex.momolist.android.feature.common.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.databinding.FragmentSortBinding
import com.prinebex.momolist.android.feature.common.adapter.menu.roundrect.RoundRectMenuRvAdapter
import ui.menu.RoundRectMenuRvItem

class SorterFragment<Data>(mContext: Context): BaseBottomDialogFragment() {
    /** Used when the system re-creates the sheet; onCreate then closes it, as its items are gone. */
    constructor() : this(BaseApplication.application)

    private lateinit var binding: FragmentSortBinding
    /**
     * The adapter is created with the constructor's Context, so it exists before any view, and
     * setItems and the listener setter can fill it early.
     */
    private val adapter = RoundRectMenuRvAdapter<Data>(mContext)
    /**
     * setTitle must set this before onCreateView runs, or reading it there throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var title: String
    /**
     * When false, the sheet stays open after a choice and shows the new selection.
     */
    var dismissOnSelect: Boolean = true

    val sorterContext: Context = mContext

    fun setItems(lsRvItem: List<RoundRectMenuRvItem<out Data>>) {
        adapter.items.roundRectMenuRvItems = lsRvItem
    }


    fun setOnItemSelectListener(onCLick: ((position: Int?, item: RoundRectMenuRvItem<out Data>) -> Unit)) {
        adapter.setOnItemClickListener { position: Int?, item: RoundRectMenuRvItem<out Data> ->
            onItemSelected(position, item, onCLick)
        }
    }

    private fun onItemSelected(
        position: Int?, item: RoundRectMenuRvItem<out Data>,
        onCLick: (position: Int?, item: RoundRectMenuRvItem<out Data>) -> Unit
    ) {
        // A null or NO_POSITION index is ignored, so the selection, the callback and the dismissal
        // are all skipped.
        position ?: return
        if (position == RecyclerView.NO_POSITION) return
        // The selection is stored before the callback runs. The whole list is then redrawn so that
        // both the previously selected row and the new one update.
        adapter.items.selectedItem = position
        adapter.notifyDataSetChanged()
        onCLick(position, item)
        if (dismissOnSelect) dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSortBinding.inflate(inflater, container, false)
        binding.tvTitle.text = title
        binding.rvList.layoutManager = LinearLayoutManager(activity)
        binding.rvList.adapter = adapter
        return binding.root
    }

    fun setTitle(title: String) {
        this.title = title
    }
}
