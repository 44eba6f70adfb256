/*
 * Shows one tabbed pager page per online dictionary, driven by the activity-scoped
 * WordExpansionViewModel. onViewCreated sets up the pager and its tab mediator, the settings menu
 * icon, and an observer on the dictionaries load status. That observer switches a placeholder
 * between loading, failure with retry, and hidden. Coming back from the dictionary settings screen
 * with RESULT_OK empties the pager and asks the view model to reload with its flag set to true.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.data.local.entities.PlaceHolder
import com.prinebex.momolist.android.databinding.FragmentOnlineDictionaryBinding
import com.prinebex.momolist.android.feature.activity.setting.dictionarysetting.DictionarySettingActivity
import com.prinebex.momolist.android.feature.common.adapter.OnlineDictionaryAdapter

import app.ui.ext.setTabMargins

class OnlineDictionaryFragment : Fragment() {

    /**
     * Wraps the binding's placeholder view. It is lazy, so first access also inflates the binding
     * if that has not happened yet.
     */
    private val placeHolder: PlaceHolder by lazy { PlaceHolder(binding.placeHolder) }
    /**
     * Inflated once per fragment instance with no parent, and the same view is returned by
     * onCreateView.
     */
    private val binding by lazy { FragmentOnlineDictionaryBinding.inflate(layoutInflater) }
    /**
     * Shared with the host activity, so other fragments scoped to that activity see the same word
     * and dictionary list.
     */
    private val viewModel: WordExpansionViewModel by activityViewModels()
    /**
     * Receives viewModel.word when the adapter is first used.
     */
    private val adapter by lazy { OnlineDictionaryAdapter(viewModel.word) }

    /**
     * Registered in a field initializer, so registration happens before the fragment reaches
     * STARTED, as the Activity Result API requires.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSettingsResult(result)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        bindClickListeners()
        observeLoadStatus()
    }

    private fun setupViewPager() {
        binding.pager.apply {
            // Swiping is off, so pages change only through tab selection.
            isUserInputEnabled = false
            adapter = this@OnlineDictionaryFragment.adapter
        }
        // attach() links tabs to pages and rebuilds the tabs when the adapter's data changes,
        // calling configureTab for each position.
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager
        ) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // position indexes the adapter's current list, so each tab label comes from the dictionary
        // shown on that page.
        tab.text = adapter.items[position].displayName
    }

    private fun bindClickListeners() {
        binding.menuIcon.setOnClickListener {
            openDictionarySettings(it)
        }
    }

    private fun openDictionarySettings(view: View) {
        // Returns silently when the fragment has no context. The clicked view is not used.
        val context = context ?: return
        val intent = Intent(context, DictionarySettingActivity::class.java)
        settingsLauncher.launch(intent)
    }

    private fun observeLoadStatus() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // never touches a stale binding.
        viewModel.dictionaries.observe(viewLifecycleOwner) { loadStatus ->
            when (loadStatus) {
                is LoadStatus.Loading -> {
                    val ctx = context ?: return@observe
                    placeHolder.setLoading(ctx)
                }
                is LoadStatus.Failure -> {
                    val ctx = context ?: return@observe
                    // Retry with the default loading mode
                    placeHolder.setFailure(ctx) {
                        viewModel.loadDictionaries()
                    }
                }
                is LoadStatus.Success -> {
                    placeHolder.hide()
                    // Success data replaces the pages, and the mediator rebuilds the tabs to
                    // match.
                    adapter.submitList(loadStatus.data)
                    binding.tabLayout.setTabMargins(8F, 4F, 8F, 4F)
                }
            }
        }
    }

    private fun onSettingsResult(result: ActivityResult) {
        // Any other result code, including a cancel, leaves the current pages as they are.
        if (result.resultCode == Activity.RESULT_OK) {
            // Clears the old pages and tabs before the reload starts.
            adapter.submitList(emptyList())
            // Passing true selects a different loading mode from the retry path, which uses the
            // default.
            viewModel.loadDictionaries(true)
        }
    }
}
