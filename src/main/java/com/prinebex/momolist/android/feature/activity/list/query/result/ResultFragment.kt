/*
 * Lists the vocabularies held by an activity-scoped ResultViewModel and handles taps on them. The
 * view model is fetched in onCreate and the binding in onCreateView, and onViewCreated then uses
 * both to set up the adapter and observe the list. A tapped entry is saved, handed to the listener
 * given through setListener, and then recorded as recent.
 */
package com.prinebex.momolist.android.feature.activity.list.query.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.databinding.FragmentResultBinding
import kotlinx.coroutines.launch

class ResultFragment : Fragment() {
    private lateinit var binding: FragmentResultBinding
    private lateinit var viewModel: ResultViewModel
    private var listener: ((Vocabulary) -> Unit)? = null
    private val adapter = ResultAdapter()

    fun setListener(listener: (Vocabulary) -> Unit) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        // Scoping to the activity gives every fragment of that activity that asks for
        // ResultViewModel the same instance.
        this.viewModel = ViewModelProvider(activity).get(ResultViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.resultListAlias
        adapter.apply { emptyView = View.inflate(activity, R.layout.item_query_voc_empty_view, null) }
        adapter.isEmptyViewEnable = true
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                // All three steps run in order in one coroutine tied to the fragment's lifecycle.
                lifecycleScope.launch {
                    viewModel.makeUniqueAndSave(listOf(it))
                    listener?.invoke(it)
                    viewModel.recordRecentVocabulary(it)
                }
            }
        }
        recyclerView.adapter = adapter
        // Using viewLifecycleOwner ends updates when the view is destroyed, so a recreated view
        // does not add a stale observer.
        viewModel.vocabularies.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }
}
