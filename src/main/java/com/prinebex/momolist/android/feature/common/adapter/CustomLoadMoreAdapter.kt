/*
 * Supplies the trailing load-more row for a list, built on the library's TrailingLoadStateAdapter.
 * Each bind writes the three hint texts and then shows the end view, the loading view or the
 * failed view according to the LoadState, and none of them for LoadState.None. Tapping the failed
 * view calls the base adapter's retry. setLoadMoreCallbacks wraps two plain lambdas in the
 * listener the base class calls to load and to retry.
 */
package com.prinebex.momolist.android.feature.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.prinebex.momolist.android.databinding.ViewLoadMoreBinding

/**
 * loadingHint and failHint are vars read at every bind, so a new value appears the next time the
 * row is bound; isLoadEndDisplay goes unchanged to the base class.
 */
class CustomLoadMoreAdapter(
    var loadingHint: String,
    var failHint: String,
    val completeHint: String? = null,
    isLoadEndDisplay: Boolean = true
) : TrailingLoadStateAdapter<CustomLoadMoreAdapter.CustomVH>(
    isLoadEndDisplay) {

    class CustomVH(parent: ViewGroup, val viewBinding: ViewLoadMoreBinding = ViewLoadMoreBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onBindViewHolder(holder: CustomVH, loadState: LoadState) {
        holder.viewBinding.loadingText.text = loadingHint
        holder.viewBinding.loadFailedText.text = failHint
        /**
         * A null completeHint leaves the end text empty.
         */
        holder.viewBinding.loadCompleteText.text = completeHint
        when (loadState) {
            is LoadState.NotLoading -> {
                // NotLoading is shown as the end state, so the end view appears whenever no load
                // is running or failing.
                holder.viewBinding.loadMoreLoadEndView.isVisible = true
                holder.viewBinding.loadMoreLoadingView.isVisible = false
                holder.viewBinding.loadMoreLoadFailView.isVisible = false
            }
            is LoadState.Loading -> {
                holder.viewBinding.loadMoreLoadEndView.isVisible = false
                holder.viewBinding.loadMoreLoadingView.isVisible = true
                holder.viewBinding.loadMoreLoadFailView.isVisible = false
            }
            is LoadState.Error -> {
                holder.viewBinding.loadMoreLoadEndView.isVisible = false
                holder.viewBinding.loadMoreLoadingView.isVisible = false
                holder.viewBinding.loadMoreLoadFailView.isVisible = true
            }
            is LoadState.None -> {
                holder.viewBinding.loadMoreLoadEndView.isVisible = false
                holder.viewBinding.loadMoreLoadingView.isVisible = false
                holder.viewBinding.loadMoreLoadFailView.isVisible = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): CustomVH {
        return CustomVH(parent).apply {
            viewBinding.loadMoreLoadFailView.setOnClickListener {
                // invokeFailRetry here is the base adapter's member, not the lambda held by
                // LoadMoreCallbacks.
                invokeFailRetry()
            }
        }
    }

    fun setLoadMoreCallbacks(invokeFailRetry: () -> Unit, invokeLoad:() -> Unit) {
        // Each call builds a new LoadMoreCallbacks from the two lambdas and registers it with the
        // base adapter.
        setOnLoadMoreListener(LoadMoreCallbacks(invokeFailRetry, invokeLoad))
    }

    /**
     * Adapts two lambdas to the base callback interface: onLoad() runs invokeLoad and onFailRetry()
     * runs invokeFailRetry.
     */
    class LoadMoreCallbacks(
        val invokeFailRetry: () -> Unit,
        val invokeLoad: () -> Unit): TrailingLoadStateAdapter.OnTrailingListener {
        override fun onLoad() {
            invokeLoad.invoke()
        }

        override fun onFailRetry() {
            invokeFailRetry.invoke()
        }
    }
}
