/*
 * Shows one tab per dictionary for the word passed in the fragment arguments, using a ViewPager2
 * whose adapter is filled from the shared view model's status. Loading starts in onCreate, while
 * onViewCreated wires the pager, the tabs, the settings button and the status observer. Loading
 * and Failure states go to a placeholder, and Success hides it and shows the content. A RESULT_OK
 * return from the settings screen starts a backup and a reload that refreshes the cache first.
 */
package com.prinebex.momolist.android.feature.activity.list.query.word.dictionary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.ext.setTabMargins
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.data.local.entities.PlaceHolder
import com.prinebex.momolist.android.databinding.FragmentQueryDictionaryBinding
import com.prinebex.momolist.android.feature.activity.setting.dictionarysetting.DictionarySettingActivity
import com.prinebex.momolist.android.feature.common.adapter.OnlineDictionaryAdapter

class QueryDictionaryFragment : Fragment() {

    companion object {
        /**
         * The word is stored under "KEY_WORD" and read back lazily by word, which becomes an empty
         * string if the argument is missing.
         */
        fun newInstance(word: String): QueryDictionaryFragment {
            val f = QueryDictionaryFragment()
            f.arguments = Bundle().apply { putString("KEY_WORD", word) }
            return f
        }
    }

    private val placeHolder by lazy { PlaceHolder(binding.placeHolder) }
    /**
     * Inflated on first access and kept for the fragment's lifetime, so every onCreateView call
     * returns the same root view.
     */
    private val binding by lazy {
        FragmentQueryDictionaryBinding.inflate(layoutInflater)
    }
    private val viewModel by lazy {
        // Scoped to the host activity, so the loaded list and status are shared with anything else
        // in that activity using this view model.
        ViewModelProvider(requireActivity()).get(DictionaryViewModel::class.java)
    }
    private val adapter by lazy { OnlineDictionaryAdapter(word) }
    /**
     * Registered as a property initializer so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onSettingsResult(it) }

    private val word: String by lazy { arguments?.getString("KEY_WORD") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here rather than in onViewCreated means a recreated view gets the last status
        // redelivered by LiveData instead of starting a new load.
        viewModel.loadDictionaries()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        bindSettingsButton()
        observeStatus()
    }

    private fun bindSettingsButton() {
        binding.menuContainer.setOnClickListener { onSettingsClick(it) }
    }

    private fun onSettingsClick(v: View) {
        activity?.let {
            settingsLauncher.launch(
                Intent(it, DictionarySettingActivity::class.java)
            )
        }
    }

    private fun observeStatus() {
        // Bound to the view lifecycle so the observer is removed with the view; Loading and
        // Failure are skipped when the fragment has no context.
        viewModel.status.observe(viewLifecycleOwner) { status ->
            when (status) {
                is LoadStatus.Loading -> placeHolder.setLoading(context ?: return@observe)
                is LoadStatus.Success -> {
                    placeHolder.hide()
                    binding.contentContainer.visibility = View.VISIBLE
                    adapter.submitList(status.data)
                    binding.tabLayout.setTabMargins(8f, 4f, 8f, 4f)
                }
                is LoadStatus.Failure -> placeHolder.setFailure(context ?: return@observe) {
                    // Retry reloads without refreshing the cache.
                    viewModel.loadDictionaries()
                }
            }
        }
    }

    private fun setupViewPager() {
        with(binding.pager) {
            // Swiping is disabled, so pages change only through the tabs.
            isUserInputEnabled = false
            adapter = this@QueryDictionaryFragment.adapter
        }
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Tab titles are read from the list last submitted to the adapter, indexed by the page
        // position.
        tab.text = adapter.items[position].displayName
    }

    private fun onSettingsResult(result: ActivityResult) {
        // Any other result code, such as a cancelled settings screen, leaves the data unchanged.
        if (result.resultCode != Activity.RESULT_OK) return
        viewModel.backUp()
        viewModel.loadDictionaries(isUpdate = true)
    }
}
