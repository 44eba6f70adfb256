/*
 * Shows the recently looked-up vocabulary and lets the user pick an entry or clear the history.
 * The ViewModel is scoped to the activity and shared with it. This fragment only observes
 * vocabularies and never calls loadVocabularies, so the list stays empty until something else
 * does. Item taps are forwarded through itemClickListener, which the host sets.
 */
package com.prinebex.momolist.android.feature.activity.list.query.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.databinding.FragmentHistoryBinding

class HistoryFragment : Fragment() {
    lateinit var binding: FragmentHistoryBinding

    lateinit var viewModel: HistoryViewModel

    val adapter = HistoryAdapter()

    var itemClickListener: ((Vocabulary) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope gives this fragment the same HistoryViewModel instance as anything else
        // in the activity that requests it.
        viewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            itemClickListener?.invoke(item)
        }
        binding.rvHistory.adapter = adapter
        binding.ivClear.setOnClickListener {
            // Clearing only empties the saved id list and hides the section; the adapter keeps its
            // items until the next load.
            AppConfigProvider.appConfig.recentVocIds = mutableListOf()
            binding.scrollViewHistory.visibility = View.GONE
        }
        viewModel.vocabularies.observe(viewLifecycleOwner) { list ->
            list ?: return@observe
            adapter.submitList(list)
            // The whole history section is hidden when there is nothing to show.
            binding.scrollViewHistory.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
