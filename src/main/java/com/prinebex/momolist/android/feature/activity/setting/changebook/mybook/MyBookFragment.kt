/*
 * Shows the user's own word books in a list and turns list taps and menu picks into calls on two
 * activity-scoped view models. Taps either switch the current book or show a toast, and the
 * more-menu can restudy, rename or delete a book. Deletion takes two steps: the menu asks the view
 * model for a selection result, and the fragment observes that result to show a confirm or a
 * failure dialog. The book list is reloaded through the view model when the web page dialog closes
 * or when an EventBus message arrives. The observers set up in onViewCreated depend on the binding
 * and adapter created in onCreateView, so that order must hold.
 */
package com.prinebex.momolist.android.feature.activity.setting.changebook.mybook

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.showToastRes
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.core.widget.dialog.WebViewDialogFragment
import com.prinebex.momolist.android.databinding.FragmentMyBookBinding
import com.prinebex.momolist.android.feature.activity.setting.changebook.ChangeBookViewModel
import com.prinebex.momolist.android.feature.activity.setting.changebook.CustomBookRvAdapter
import com.prinebex.momolist.android.feature.activity.setting.listset.ListSettingActivity
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.feature.common.fragment.MoreMenuFragment
import com.prinebex.momolist.android.model.rv.bookrvItem.BookItem
import com.prinebex.momolist.android.model.rv.bookrvItem.CatalogItem
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds no list state of its own; the list, header text and deletion result all come from
 * MyBookViewModel LiveData.
 */
class MyBookFragment: Fragment() {

    /**
     * Both view models use the activity as their ViewModelProvider owner, so every fragment in the
     * same activity shares these instances and their data.
     */
    private val changeBookViewModel : ChangeBookViewModel by lazy { ViewModelProvider(requireActivity())[ChangeBookViewModel::class.java] }
    private val myBookViewModel : MyBookViewModel by lazy { ViewModelProvider(requireActivity())[MyBookViewModel::class.java] }

    private lateinit var binding : FragmentMyBookBinding
    private lateinit var customBookRvAdapter : CustomBookRvAdapter

    /**
     * Opens list settings for this book as a non-initial run, with the relearn dialog on and the
     * change-book dialog off.
     */
    private fun openListSetting(bookItem: BookItem) {
        ListSettingActivity.start(
            requireActivity(),
            ListSettingActivity.ListSettingParams(
                bookItem.parentId,
                bookItem.bookId,
                isInitial = false,
                isShowRelearnDialog = true,
                isShowChangeBookDialog = false
            )
        )
    }

    /**
     * Only the right-hand delete button runs onConfirm; cancel or touching outside closes the
     * dialog without deleting.
     */
    private fun showDeleteConfirmDialog(onConfirm: () -> Unit) {
        OperationDialog.Builder(requireActivity())
            .setTitle(getString(R.string.label_delete_the_glossary))
            .setMessage(getString(R.string.label_delete_the_glossary_tips))
            .setLeftButton(getString(R.string.label_cancel), requireActivity().resolveThemeColor(R.attr.mainTextColor))
            .setRightButton(getString(R.string.label_delete), requireActivity().resolveThemeColor(R.attr.errorColor)) { onConfirm() }
            .setCanceledOnTouchOutside(true)
            .create()
            .show()
    }

    private fun showDeleteFailedDialog() {
        OperationDialog.Builder(requireActivity())
            .setTitle(R.string.label_delete_failed)
            .setMessage(R.string.label_at_least_one_book_is_learning)
            .setRightButton(R.string.label_i_see)
            .create()
            .show()
    }

    /**
     * Shows a web page in a dialog over the activity's fragment manager.
     */
    private fun showGlossaryWebView() {
        val dialogFragment =
            WebViewDialogFragment.newInstance(UrlActivity.getFullUrl("/pages/equipments/equip/炭炭云词库?open_mode=2"))
        // Reloads the books on dismiss, so anything changed in the page shows up in the list.
        dialogFragment.setDismissCallback {
            myBookViewModel.loadBooks()
        }
        dialogFragment.show(requireActivity().supportFragmentManager,null)
    }

    private fun createAdapter(context: Context): CustomBookRvAdapter {
        return CustomBookRvAdapter(context).apply {
            setOnItemClickListener(object : CustomBookRvAdapter.OnItemClickListener {
                override fun onBookMoreClick(bookItem: BookItem, position: Int) {
                    // Menu entries are told apart by their string resource id, so the ids here
                    // must match the ones built in buildMoreMenuItems.
                    MoreMenuFragment.newInstance(buildMoreMenuItems(bookItem)) { item ->
                        when (item.text) {
                            R.string.label_restudy -> openListSetting(bookItem)
                            R.string.label_rename -> showRenameDialog(bookItem)
                            // Starts deletion only by reporting the selection; the dialog comes
                            // later from the selectionState observer in onViewCreated.
                            R.string.label_delete_the_glossary -> myBookViewModel.updateSelection(bookItem.bookId, bookItem.isSelected)
                        }
                    }.show(requireActivity().supportFragmentManager,null)
                }

                override fun onCatalogClick(catalogItem: CatalogItem) {
                }

                // A book already being learned cannot be switched to again, so the user only gets
                // a toast.
                override fun onBookClick(bookItem: BookItem) {
                    if(bookItem.isLearning)
                        this@MyBookFragment.showToastRes(R.string.label_joined_to_study)
                    else{
                        changeBookViewModel.updateBookChange(bookItem.parentId,bookItem.bookId)
                    }
                }
            })
        }
    }

    /**
     * Rename and delete are always listed, and restudy is put first only when progress is above
     * zero: progress 0 gives [rename, delete], and progress 3 gives [restudy, rename, delete].
     */
    private fun buildMoreMenuItems(bookItem: BookItem): MutableList<MoreMenuFragment.MoreMenuItem> {
        return mutableListOf(
            MoreMenuFragment.MoreMenuItem(R.string.label_rename),
            MoreMenuFragment.MoreMenuItem(R.string.label_delete_the_glossary, true)
        ).also { items ->
            if (bookItem.progress > 0) items.add(0,MoreMenuFragment.MoreMenuItem(R.string.label_restudy))
        }
    }

    /**
     * Passes the current name and book id in the dialog's arguments, so they are still there if
     * the dialog is recreated.
     */
    private fun showRenameDialog(bookItem: BookItem) {
        val dialog = AlertBookNameFragment()
        dialog.arguments = Bundle().apply {
            putString("KEY_NAME", bookItem.name)
            putString("KEY_BOOK_ID", bookItem.bookId)
        }
        dialog.show(requireActivity().supportFragmentManager,null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyBookBinding.inflate(inflater, container, false)
        // Registration here is matched by unregistering in onDestroyView, so each view lifetime
        // registers exactly once and no events reach a destroyed view.
        EventBus.getDefault().register(this)
        customBookRvAdapter = createAdapter(requireActivity())
        binding.rvBook.adapter = customBookRvAdapter
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it leads to view model reloads that end in UI updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            // Both message types trigger the same full reload of the book list.
            MessageType.DELETED_CUSTOM_BOOK -> myBookViewModel.loadBooks()
            MessageType.UPDATE_YUN_CI_KU -> myBookViewModel.loadBooks()
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header text and the expansion button's visibility come from the event pair, but
        // header visibility is read from customBookNum on the view model.
        binding.btExpansion.setOnClickListener {
            showGlossaryWebView()
        }
        // 观察表头状态：表头文字 / 是否展开
        myBookViewModel.event.observe(viewLifecycleOwner) { (num, hasExpanded) ->
            binding.clHeader.visibility = if (myBookViewModel.customBookNum > 0) View.VISIBLE else View.GONE
            binding.tvHeader.text = num
            binding.btExpansion.visibility = if (hasExpanded) View.GONE else View.VISIBLE
        }
        // 观察列表，更新 adapter
        myBookViewModel.books.observe(viewLifecycleOwner) { list ->
            customBookRvAdapter.setItems(list)
        }
        // 观察删除结果，展示对应 Dialog
        myBookViewModel.selectionState.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            // The result unpacks as (canDelete, bookId, isSelected); bookId and isSelected are
            // captured for the confirm callback.
            val (canDelete, bookId, isSelected) = result
            if (canDelete) {
                showDeleteConfirmDialog {
                    myBookViewModel.replaceBook(bookId, isSelected)
                }
            } else {
                showDeleteFailedDialog()
            }
            // Clearing the value keeps a new observer, for example after the view is recreated,
            // from showing the same dialog again, and the null check above skips this reset.
            myBookViewModel.selectionState.value = null
        }

    }

}
