/*
 * Hosts a word-lookup screen whose single container, R.id.rl_content, switches between a history
 * list, a result list and a word detail fragment, depending on the search box. Text changes and
 * focus gains both go to runQuery. A non-blank query is emitted into the result view model's flow
 * and shows ResultFragment. A blank one reloads history and shows HistoryFragment. Picking an item
 * in either list calls showVocabulary, which puts the spelling into the search box with the
 * listener detached and then opens WordFragment.
 */
package com.prinebex.momolist.android.feature.activity.query

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.ext.getCloseButton
import app.ui.ext.getSearchEditText
import app.ui.ext.setCursorColor
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.databinding.ActivityQueryBinding
import com.prinebex.momolist.android.feature.activity.list.query.history.HistoryFragment
import com.prinebex.momolist.android.feature.activity.list.query.history.HistoryViewModel
import com.prinebex.momolist.android.feature.activity.list.query.result.ResultFragment
import com.prinebex.momolist.android.feature.activity.list.query.result.ResultViewModel
import com.prinebex.momolist.android.feature.activity.list.query.word.WordFragment
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.UploadCorrectViewModel
import com.prinebex.momolist.android.feature.activity.wordexpansion.correct.all.AllCorrectionsViewModel
import kotlinx.coroutines.launch

/**
 * 查词页承载分发 Activity
 */
class QueryActivity : BaseVBActivity<ActivityQueryBinding>() {

    override fun createBinding(): ActivityQueryBinding = binding

    private val binding by lazy { ActivityQueryBinding.inflate(layoutInflater) }
    private val historyViewModel: HistoryViewModel by viewModels()
    private val resultViewModel: ResultViewModel by viewModels()
    val uploadCorrectViewModel: UploadCorrectViewModel by viewModels()
    val allCorrectionsViewModel: AllCorrectionsViewModel by viewModels()
    /**
     * Lazy, so setSearchText can put back this same instance after detaching it.
     */
    private val searchListener by lazy { SearchQueryListener() }

    /**
     * Enabled from the start, so it handles every back press and the screen always finishes with
     * RESULT_OK.
     */
    private val onBackPress = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun initView() {
        onBackPressedDispatcher.addCallback(this, onBackPress)
        // Item callbacks are lambdas, so a fragment the manager recreates arrives without them;
        // this rebinds them on every attach.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            onFragmentAttached(fragment)
        }
        // A fragment already in the container before the attach listener was registered gets no
        // attach event, so it is bound here directly.
        supportFragmentManager.findFragmentById(R.id.rl_content)?.let { fragment ->
            bindFragmentCallbacks(fragment)
        }
        setupSearchView()
        bindClickListeners()
    }

    private fun onFragmentAttached(fragment: Fragment) {
        bindFragmentCallbacks(fragment)
    }

    private fun bindFragmentCallbacks(fragment: Fragment) {
        when (fragment) {
            is HistoryFragment -> {
                fragment.itemClickListener = { showVocabulary(it) }
            }

            is ResultFragment -> {
                fragment.setListener { showVocabulary(it) }
            }
        }
    }

    private fun bindClickListeners() {
        binding.tvCancel.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        setResult(RESULT_OK)
        finish()
    }

    private fun setupSearchView() {
        val searchView = binding.searchView
        val searchText = searchView.getSearchEditText()
        searchText.hint = getString(R.string.label_please_input_english_or_chinese_to_query_words)
        searchText.setHintTextColor(searchText.context.resolveThemeColor(R.attr.secondIconColor))
        searchText.setTextColor(searchText.context.resolveThemeColor(R.attr.mainTextColor))
        searchText.textSize = 16f
        searchText.setCursorColor(searchText.context.getColor(R.color.color_theme_default))
        searchView.getCloseButton().setBackground(null)
        searchView.setOnQueryTextListener(searchListener)
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }
        // If this gains focus, onSearchFocusChanged runs the current query, which shows history
        // while the box is empty.
        searchView.requestFocus()
    }

    private fun onSearchFocusChanged(@Suppress("UNUSED_PARAMETER") v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Regaining focus while a word's detail is shown keeps that page instead of replacing
            // it with results.
            if (supportFragmentManager.findFragmentById(R.id.rl_content) is WordFragment) {
                return
            }
            val query = binding.searchView.query
            runQuery(query.toString())
        }
    }

    private fun runQuery(query: String?) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.rl_content)
        // Null, empty and whitespace-only queries all take the history branch.
        if (!query.isNullOrBlank()) {
            // The emit runs in a coroutine, so the fragment swap below does not wait for it.
            lifecycleScope.launch {
                resultViewModel.queryFlow.emit(query)
            }
            // An existing ResultFragment is reused and only receives the new query, so typing does
            // not recreate it on each keystroke.
            if (currentFragment !is ResultFragment) {
                val fragment = ResultFragment()
                fragment.setListener { showVocabulary(it) }
                showFragment(fragment)
            }
        } else {
            historyViewModel.loadVocabularies()
            if (currentFragment !is HistoryFragment) {
                val fragment = HistoryFragment()
                fragment.itemClickListener = { showVocabulary(it) }
                showFragment(fragment)
            }
        }
    }

    private fun showVocabulary(vocabulary: Vocabulary) {
        setSearchText(vocabulary.spelling)
        // Losing focus runs nothing in onSearchFocusChanged, because it acts only when hasFocus is
        // true.
        binding.searchView.clearFocus()
        val fragment = WordFragment.newInstance(vocabulary.vocId, vocabulary.spelling)
        showFragment(fragment)
    }

    private fun setSearchText(text: String) {
        // Without detaching, setText would fire onQueryTextChange, and runQuery would replace the
        // word page with results.
        binding.searchView.setOnQueryTextListener(null)
        binding.searchView.getSearchEditText().setText(text)
        binding.searchView.setOnQueryTextListener(searchListener)
    }

    private fun showFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val currentFragment = fragmentManager.findFragmentById(R.id.rl_content)
        // The comparison is by instance, and each caller passes a new fragment, so the replace
        // always happens in practice.
        if (currentFragment != fragment) {
            transaction.replace(R.id.rl_content, fragment)
            // After the state is saved, commit would throw IllegalStateException.
            // commitAllowingStateLoss avoids that, but the change may be lost if the activity is
            // restored.
            if (fragmentManager.isStateSaved) {
                transaction.commitAllowingStateLoss()
            } else {
                transaction.commit()
            }
        }
    }

    /**
     * All four view models are passed to the base class, including the two correction models that
     * are exposed publicly.
     */
    override fun getViewModelList(): ArrayList<BaseAndroidViewModel> {
        return arrayListOf(historyViewModel, resultViewModel, uploadCorrectViewModel, allCorrectionsViewModel)
    }

    inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // Queries already run on every change, so submit adds nothing, and returning false
            // leaves the default SearchView handling in place.
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // Trimming turns " apple " into "apple", and "  " into "", which shows history. Null
            // stays null and also shows history.
            val query = newText?.trim()
            runQuery(query)
            return false
        }
    }
}
