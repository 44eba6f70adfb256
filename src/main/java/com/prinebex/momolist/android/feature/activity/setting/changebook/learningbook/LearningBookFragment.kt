/*
 * Shows the user's learning books in a RecyclerView and lets them switch, re-plan, restudy or
 * delete a book, with state held in an activity-scoped LearningBookViewModel. onCreateView builds
 * the binding, registers with EventBus and creates the adapter; onViewCreated then attaches
 * observers that depend on both. The message LiveData drives the header and the add-book row,
 * bookItems feeds the adapter, and loading is treated as a finished book switch that restarts the
 * app at ListActivity. Adapter clicks open a per-book menu or a switch dialog that call into the
 * view model. EventBus messages and closing the help page both trigger loadInitialStats.
 */
package com.prinebex.momolist.android.feature.activity.setting.changebook.learningbook

import android.content.Context
import android.content.Intent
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
import com.prinebex.momolist.android.databinding.FragmentLearnigBookBinding
import com.prinebex.momolist.android.feature.activity.list.ListActivity
import com.prinebex.momolist.android.feature.activity.setting.alertplan.AlertPlanActivity
import com.prinebex.momolist.android.feature.activity.setting.changebook.ChangeBookActivity
import com.prinebex.momolist.android.feature.activity.setting.changebook.CustomBookRvAdapter
import com.prinebex.momolist.android.feature.activity.setting.changebook.DividerDecoration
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

class LearningBookFragment : Fragment() {
    private lateinit var binding: FragmentLearnigBookBinding
    private lateinit var customBookRvAdapter: CustomBookRvAdapter
    /**
     * Scoped to the host activity rather than this fragment, so the same instance is returned to
     * anything else asking from that activity, and it is created lazily on first use.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[LearningBookViewModel::class.java]
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLearnigBookBinding.inflate(inflater, container, false)
        // Paired with the unregister in onDestroyView, so the fragment is subscribed only while
        // its view exists and a recreated view does not register the same instance twice.
        EventBus.getDefault().register(this)
        binding.rvBook.addItemDecoration(
            DividerDecoration(binding.rvBook.context, binding.rvBook.context.resolveThemeColor(R.attr.settingBackgroundColor), 6f)
        )
        // customBookRvAdapter is lateinit and must be assigned here before the next line reads it
        // and before onViewCreated attaches observers that call setItems.
        setupAdapter(requireActivity())
        binding.rvBook.adapter = customBookRvAdapter
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.type == MessageType.DELETED_CUSTOM_BOOK ||
            event.type == MessageType.UPDATE_YUN_CI_KU
        ) {
            // Deleting a custom book and updating the cloud library both change the counts, so the
            // header stats are reloaded.
            viewModel.loadInitialStats()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btExpansion.setOnClickListener {
            showHelpWebView()
        }
        binding.addBookButton.setOnClickListener {
            (requireActivity() as ChangeBookActivity).openAddBook()
        }
        // The pair carries the header text first and a loading flag second; the help button stays
        // hidden while loading.
        viewModel.message.observe(viewLifecycleOwner) {
            val text = it.first
            val isLoading = it.second
            binding.clHeader.visibility = View.VISIBLE
            binding.headerText.text = text
            binding.btExpansion.visibility = if (isLoading) View.GONE else View.VISIBLE
            // The add-book entry is only shown while more books can still be added
            val needShowButton = viewModel.bookCount < viewModel.studiedCount
            // For example bookCount 2 and studiedCount 3 shows the row, while 3 and 3 hides it.
            binding.llAddBook.visibility = if (needShowButton) View.VISIBLE else View.GONE
        }
        viewModel.bookItems.observe(viewLifecycleOwner) {
            // The list starts hidden and becomes visible on the first delivery of items; later
            // deliveries skip the assignment.
            if (binding.rvBook.visibility != View.VISIBLE) {
                binding.rvBook.visibility = View.VISIBLE
            }
            customBookRvAdapter.setItems(it)
        }
        // The emitted value is not read, so any emission shows the success toast and opens
        // ListActivity.
        viewModel.loading.observe(viewLifecycleOwner) {
            showToastRes(R.string.label_book_change_successfully)
            val context: Context? = requireActivity()
            val intent = Intent(context, ListActivity::class.java)
            // NEW_TASK with CLEAR_TASK starts ListActivity in a fresh task and removes the
            // existing activities, including this one.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context?.startActivity(intent)
        }
    }

    private fun setupAdapter(context: Context) {
        customBookRvAdapter = CustomBookRvAdapter(context).apply {
            setOnItemClickListener(object : CustomBookRvAdapter.OnItemClickListener {
                override fun onBookMoreClick(bookItem: BookItem, position: Int) {
                    // The menu callback returns the chosen item, and the branches below match it
                    // by its string resource id.
                    MoreMenuFragment.newInstance(getMenuItems()) {
                        when (it.text) {
                            R.string.label_alert_study_plan -> {
                                // Books that are not modifiable get an explanatory dialog instead
                                // of the plan screen.
                                if (bookItem.isModifiable) {
                                    AlertPlanActivity.start(requireActivity(), bookItem.bookId)
                                } else {
                                    showCannotAlertDialog()
                                }
                            }
                            R.string.label_restudy -> {
                                showListSettings(bookItem)
                            }
                            R.string.label_delete_the_glossary -> {
                                // Only BookItem rows are counted and CatalogItem rows are skipped;
                                // a null list gives a null count, which falls through to the
                                // confirmation path.
                                val count = viewModel.bookItems.value?.filterIsInstance<BookItem>()?.size
                                // A count of exactly one means this is the only book, so deletion
                                // is refused.
                                if (count == 1) {
                                    showDeleteFailedDialog()
                                } else {
                                    showDeleteConfirmDialog {
                                        // Runs only when the user taps the delete button in the
                                        // confirmation dialog; the view model also receives the
                                        // selected-book id that getSelectedBookIdIfSelected
                                        // returns for this item.
                                        viewModel.deleteBook(bookItem.bookId, viewModel.getSelectedBookIdIfSelected(bookItem))
                                    }
                                }
                            }
                        }
                    }.show(requireActivity().supportFragmentManager, null)
                }

                // Catalog rows have no click action.
                override fun onCatalogClick(catalogItem: CatalogItem) {}
                override fun onBookClick(bookItem: BookItem) {
                    // Tapping the book already being studied only shows a toast, so selectBook is
                    // never called for it.
                    if (bookItem.isSelected) {
                        showToastRes(R.string.label_this_glossary_is_learning)
                    } else {
                        showChangeBookDialog(bookItem)
                    }
                }
            })
        }
    }

    /**
     * The list order sets the menu order, and its string ids are the values the when block in
     * onBookMoreClick matches.
     */
    private fun getMenuItems() = listOf(
        MoreMenuFragment.MoreMenuItem(R.string.label_alert_study_plan),
        MoreMenuFragment.MoreMenuItem(R.string.label_restudy),
        MoreMenuFragment.MoreMenuItem(R.string.label_delete_the_glossary, true),
    )

    private fun showListSettings(book: BookItem) {
        ListSettingActivity.start(
            requireActivity(),
            ListSettingActivity.ListSettingParams(book.parentId, book.bookId, false, true, false)
        )
    }

    private fun showChangeBookDialog(book: BookItem) {
        // Only the middle button switches books; the cancel button and an outside touch leave the
        // selection unchanged.
        OperationDialog.Builder(requireActivity())
            .setMessage(getString(R.string.format_is_change_to_book_to_continue_study, book.name))
            .setLeftButton(
                getString(R.string.label_cancel),
                textColor = requireActivity().resolveThemeColor(R.attr.mainTextColor),
            )
            .setMidButton(getString(R.string.label_toggle)) {
                viewModel.selectBook(book.bookId)
            }
            .setCanceledOnTouchOutside(true)
            .create()
            .show()
    }

    private fun showCannotAlertDialog() {
        OperationDialog.Builder(requireActivity())
            .setTitle(R.string.label_can_not_alert_title)
            .setMessage(R.string.label_can_not_alerlt_tips)
            .setCenterButton(R.string.label_i_see)
            .create()
            .show()
    }

    /**
     * The delete action arrives as a lambda, so the dialog needs no knowledge of the book it
     * removes.
     */
    private fun showDeleteConfirmDialog(action: () -> Unit) {
        OperationDialog.Builder(requireActivity())
            .setTitle(getString(R.string.label_delete_the_glossary))
            .setMessage(getString(R.string.label_delete_the_glossary_tips))
            .setLeftButton(getString(R.string.label_cancel))
            .setRightButton(getString(R.string.label_delete), textColor = requireActivity().resolveThemeColor(R.attr.errorColor)) {
                action()
            }
            .setCanceledOnTouchOutside(true)
            .create()
            .show()
    }

    private fun showDeleteFailedDialog() {
        OperationDialog.Builder(requireActivity())
            .setTitle(R.string.label_delete_failed)
            .setMessage(R.string.label_at_least_one_book_is_learning)
            .setCenterButton(R.string.label_i_see)
            .create()
            .show()
    }

    private fun showHelpWebView() {
        // getFullUrl expands this relative path into the full page address for the help dialog.
        val url = UrlActivity.getFullUrl("/pages/equipments/equip/炭炭云词库?open_mode=2")
        WebViewDialogFragment.newInstance(url)
            .apply {
                // The stats are reloaded when the help page closes, so the header shows fresh
                // numbers after the user returns.
                setDismissCallback {
                    viewModel.loadInitialStats()
                }
            }.show(requireActivity().supportFragmentManager, null)
    }
}
