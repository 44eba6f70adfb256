/*
 * Shows a list of debug entries, each opening a tool screen or dialog, and reacts to server URL
 * changes reported by DebugViewModel. initView builds a fixed list of Debug entries and hands it
 * to DebugAdapter, which renders a title and an optional message per row. A row click passes its
 * position back into that same list, and onItemClick chooses the action by resource id, then by
 * literal title. The loginResult observer turns a true result into a fresh WeChat login task and a
 * false one into a toast, then clears the value.
 */
package com.prinebex.momolist.android.feature.activity.setting.debug.debug

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.databinding.ActivityDebugBinding
import com.prinebex.momolist.android.databinding.ItemDebugBinding
import com.prinebex.momolist.android.feature.activity.bookselect.BookSelectActivity
import com.prinebex.momolist.android.feature.activity.list.RatingFragment
import com.prinebex.momolist.android.feature.activity.login.wechatlogin.WechatLoginActivity
import com.prinebex.momolist.android.feature.activity.myprofile.MyProfileActivity
import com.prinebex.momolist.android.feature.activity.setting.aboutus.AlertDomainFragment
import com.prinebex.momolist.android.feature.activity.setting.debug.jiguangpush.JiGuangPushActivity
import com.prinebex.momolist.android.feature.activity.setting.setting.FrontDebugActivity
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.feature.activity.userguide.UserGuide2Activity
import app.ui.ext.setImageRes
import app.ui.ext.show

class DebugActivity : BaseVBActivity<ActivityDebugBinding>() {

    /**
     * Lazily inflated so the instance returned by createBinding to the base class is the same one
     * this class uses for the views and the toolbar.
     */
    val binding by lazy { ActivityDebugBinding.inflate(layoutInflater) }
    override fun createBinding() = binding
    /**
     * A factory is needed because DebugViewModel takes an Application in its constructor;
     * AndroidViewModelFactory supplies it.
     */
    private val viewModel: DebugViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    override fun getViewModelList(): List<DebugViewModel> =
        listOf(viewModel)

    lateinit var debugAdapter: DebugAdapter

    /**
     * A row sets either titleResId or title. Click handling matches titleResId first, so entries
     * with only a title fall through to matching the literal string. mes is an optional second
     * line shown under the title.
     */
    data class Debug(
        @StringRes val titleResId: Int? = null,
        val title: String = "",
        val mes: String? = null
    )

    override fun initView() {
        val rv = binding.rv
        /**
         * Positions in this list are the click positions, because onItemClick indexes the same
         * list. The alert-domain row shows the server URL read once here, so the text stays the
         * same until the view is built again.
         */
        val list = listOf(
            Debug(titleResId = R.string.label_alert_domain, mes = AppConfigProvider.appConfig.serverUrl),
            Debug(titleResId = R.string.label_front_page_debug),
            Debug(titleResId = R.string.label_scoring_dialog),
            Debug(titleResId = R.string.label_front_end_and_client_interactive),
            Debug(titleResId = R.string.label_tutorial),
            Debug(title = "打开我的档案"),
            Debug(title = "打开书籍选择"),
            Debug(titleResId = R.string.label_jiguang_push),
        )

        debugAdapter = DebugAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                onItemClick(list, this@DebugActivity, adapter, view, position)
            }
            submitList(list)
        }
        rv.adapter = debugAdapter

        /**
         * LiveData delivers its last value again to a new observer. Resetting to null after
         * handling, and returning early on null, stops a result from being acted on twice.
         */
        viewModel.loginResult.observe(this) { saveResult ->
            if (saveResult == null) {
                return@observe
            }
            if (saveResult) {    //切换环境成功
                launchWechatLogin()
            } else {
                showToast("格式错误，请检查后重试")
            }
            viewModel.loginResult.value = null
        }
    }

    private fun onItemClick(list: List<Debug>, activity: DebugActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Title-only rows have a null titleResId, so they reach the else branch. A title that
        // matches neither string does nothing.
        when (list[position].titleResId) {
            R.string.label_alert_domain -> {
                AlertDomainFragment().show(activity.supportFragmentManager, null)
            }
            R.string.label_front_page_debug -> {
                activity.startActivity(Intent(activity, FrontDebugActivity::class.java))
            }
            R.string.label_scoring_dialog -> {
                RatingFragment().apply {
                    // Not cancelable, so the rating dialog cannot be dismissed by back press or by
                    // tapping outside it.
                    isCancelable = false
                }.show(activity.supportFragmentManager, null)
            }
            R.string.label_front_end_and_client_interactive -> {
                // The page path is resolved against a base URL by getFullUrl, so it follows the
                // configured server.
                UrlActivity.start(
                    activity, getString(R.string.label_front_end_and_client_interactive),
                    UrlActivity.getFullUrl("/bridge-test/index.html")
                )
            }
            R.string.label_tutorial -> {
                UserGuide2Activity.start(activity, false)
            }
            R.string.label_jiguang_push -> {
                activity.startActivity(Intent(activity, JiGuangPushActivity::class.java))
            }
            else ->
                when (list[position].title) {
                    "打开我的档案" -> {
                        MyProfileActivity.start(activity, true)
                    }
                    "打开书籍选择" -> {
                        activity.startActivity(Intent(activity, BookSelectActivity::class.java))
                    }
                }
        }
    }

    private fun launchWechatLogin() {
        val intent = Intent(this, WechatLoginActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes the existing back stack, this screen included,
        // so login starts in a fresh task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun onWindowReady() {
        binding.toolbar.apply {
            startIcon.run {
                setImageRes(this@DebugActivity, R.drawable.ic_back)
                show()
                // The back icon only finishes this activity. The view argument is not used.
                setOnClickListener { view -> onBackClick(this@DebugActivity, view) }
            }
            titleContent.text = getString(R.string.label_debug_page)
        }
    }

    private fun onBackClick(activity: DebugActivity, view: View) {
        activity.finish()
    }

    class DebugAdapter : BaseQuickAdapter<Debug, DebugAdapter.VH>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        override fun onBindViewHolder(holder: VH, position: Int, item: Debug?) {
            // A null item leaves the row unbound.
            item ?: return
            with(holder.binding) {
                titleView.text = item.titleResId?.let { titleView.context.getString(it) } ?: item.title
                item.mes?.let {
                    // The message line is made visible only for items that carry mes, such as the
                    // alert-domain row. For other rows the layout's default visibility applies.
                    messageView.visibility = View.VISIBLE
                    messageView.text = item.mes!!
                }
            }
        }

        /**
         * The binding defaults to inflating from the parent's context without attaching, because
         * RecyclerView attaches the root view itself.
         */
        class VH(
            parent: ViewGroup,
            val binding: ItemDebugBinding = ItemDebugBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) : RecyclerView.ViewHolder(binding.root)
    }
}
