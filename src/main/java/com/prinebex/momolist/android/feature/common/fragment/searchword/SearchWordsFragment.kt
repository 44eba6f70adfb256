/*
 * Shows a full-screen search dialog over the words of one book, the new-word list or the
 * familiar-word list, chosen by the Type stored in the arguments. In onCreate the activity-scoped
 * view model loads the chosen list. Each change of the query text is passed to that view model,
 * and the filtered list comes back through its results LiveData into the adapter. Tapping a result
 * hands its vocId to the listener set with setOnWordClickListener, then hides the keyboard and
 * dismisses the dialog.
 */
package com.prinebex.momolist.android.feature.common.fragment.searchword

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseFullScreenDialogFragment
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.widget.SimpleDividerItemDecoration
import com.prinebex.momolist.android.databinding.FragmentSearchWordsBinding
import com.prinebex.momolist.android.databinding.ItemResultBinding

import app.ui.ext.setCursorColor

import kotlinx.parcelize.Parcelize

/**
 * 词本、生词、熟词的单词搜索页界面
 */
class SearchWordsFragment : BaseFullScreenDialogFragment() {

    /**
     * Parcelable so that the chosen case can be put into the arguments bundle under KEY_TYPE; the
     * case decides which list is loaded and which hint is shown.
     */
    sealed class Type : Parcelable {

        @Parcelize
        data class BookVoc(val bookId: String) : Type()

        @Parcelize
        data object NewWord : Type()

        @Parcelize
        data object FamiliarWord : Type()
    }


    private lateinit var binding: FragmentSearchWordsBinding

    /**
     * Taken from the activity's ViewModelProvider, so this fragment and anything else in the same
     * activity share one instance; every use goes through ?. because the field is nullable.
     */
    private var viewModel: SearchWordsViewModel? = null

    private lateinit var searchWordAdapter: SearchWordAdapter

    //key 词典id
    private var itemClickListener: ((String) -> Unit)? = null


    /**
     * Read once, on first access, which is in onCreate. It throws if there are no arguments or no
     * Type under KEY_TYPE, because requireArguments and !! both fail then.
     */
    val type: Type by lazy {
        BundleCompat.getParcelable(requireArguments(), KEY_TYPE, Type::class.java)!!
    }

    /**
     * True only when the arguments bundle itself is null; if a bundle exists without
     * KEY_IS_LEARNING, getBoolean gives false.
     */
    val isLearning: Boolean by lazy {
        arguments?.getBoolean(KEY_IS_LEARNING) ?: true
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one; it receives the vocId
     * of the tapped word.
     */
    fun setOnWordClickListener(l: (String) -> Unit) {
        itemClickListener = l
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load runs on every onCreate, including when the fragment is recreated, so the shared
        // view model reloads the list each time.
        viewModel = ViewModelProvider(requireActivity()).get(SearchWordsViewModel::class.java)
            .also {
                //加载搜索词
                it.loadWordsByType(type = type, isLearning = isLearning)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchWordsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeResults()
        setupSearchView()
        setupListeners()
    }

    private fun observeResults() {
        // Each list emitted by results replaces the adapter's items; an empty list brings up the
        // empty view set in setupSearchView.
        viewModel?.results?.observe(this) {
            searchWordAdapter.submitList(it)
        }
    }

    private fun setupSearchView() {
        // The text field inside the appcompat SearchView is found by its internal id so that its
        // hint, colours, text size and cursor can be styled.
        val searchViewEditText =
            binding.searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        searchViewEditText.apply {
            hint = when (type) {
                is Type.BookVoc -> getString(R.string.label_search_words_of_this_book)
                is Type.NewWord -> getString(R.string.label_search_unfamiliar_words)
                is Type.FamiliarWord -> getString(R.string.label_search_familiar_words)
            }
            setHintTextColor(
                context.resolveThemeColor(
                    R.attr.secondIconColor
                )
            )
            setTextColor(
                context.resolveThemeColor(
                    R.attr.mainTextColor
                )
            )
            textSize = 15f
            setCursorColor(context.getColor(R.color.color_theme_default))
            // Clearing the background leaves only the close icon, without its default pressed
            // background.
            binding.searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn).background =
                null
        }
        binding.searchView.setOnQueryTextListener(QueryListener())
        // Focus is requested so that the user can type at once.
        binding.searchView.requestFocus()
        //设置下录表
        binding.rvResult.apply {
            //初始隐藏
            visibility = View.INVISIBLE
            setHasFixedSize(true)
            addItemDecoration(
                SimpleDividerItemDecoration(
                    requireActivity(), ConvertUtils.dp2px(25f)
                )
            )
            // The adapter is created here, so setupSearchView must run before any results reach
            // the adapter.
            searchWordAdapter = SearchWordAdapter().apply {
                val emptyView =
                    View.inflate(activity, R.layout.item_search_word_empty_view, null)
                emptyView.findViewById<TextView>(R.id.tv_empty_hint).text =
                    getString(R.string.label_can_not_find_this_word)

                // While the submitted list is empty, this view shows the "cannot find this word"
                // hint in place of rows.
                this.emptyView = emptyView
                isEmptyViewEnable = true

                //点击事件
                this.setOnItemClickListener { _, _, idx ->
                    itemClickListener?.invoke(searchWordAdapter.items[idx].vocId)
                    // Focus is cleared and the keyboard hidden before dismiss, so the keyboard
                    // does not stay open after the dialog is gone.
                    binding.searchView.clearFocus()
                    KeyboardUtils.hideSoftInput(binding.searchView)
                    this@SearchWordsFragment.dismiss()
                }
            }
            this.adapter = searchWordAdapter
        }
    }

    fun setupListeners() {
        // Cancel removes this fragment through the activity's fragment manager; if activity is
        // null, nothing happens.
        binding.tvCancel.setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()
                ?.remove(this@SearchWordsFragment)?.commit()
        }
    }


    inner class QueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // Returning false leaves the default submit handling to the SearchView; filtering
            // happens only on text change.
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // A null or blank query hides the list, for example when "ab" is deleted back to "".
            // The text is still passed to filterWords either way.
            binding.rvResult.visibility =
                if (newText.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
            viewModel?.filterWords(newText)
            return false
        }

    }

    inner class SearchWordAdapter : BaseQuickAdapter<Vocabulary, SearchWordAdapter.VH>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = VH(parent)

        override fun onBindViewHolder(holder: VH, position: Int, item: Vocabulary?) {
            // Null items are skipped and no row text is set for them.
            if (item == null) return
            holder.binding.apply {
                tvSpelling.text = item.spelling
                tvInterpretation.text = item.interpretation
            }
        }

        /**
         * The default argument inflates the row layout into parent without attaching it, as
         * RecyclerView requires.
         */
        inner class VH(
            parent: ViewGroup,
            val binding: ItemResultBinding = ItemResultBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        ) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Keys of the arguments bundle read by type and isLearning.
     */
    companion object {
        private const val KEY_TYPE = "KEY_TYPE"
        private const val KEY_IS_LEARNING = "KEY_IS_LEARNING"
    }

}
