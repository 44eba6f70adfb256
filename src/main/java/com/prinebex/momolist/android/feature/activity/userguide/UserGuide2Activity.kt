/*
 * Shows the tutorial as a tabbed pager of web pages, one tab for each title and URL pair in pages,
 * and a toolbar whose buttons depend on the isInitial extra that start() sets. initView wires the
 * pager and subscribes to the view model, and onWindowReady fills in the toolbar. In the initial
 * flow, the end button asks the view model to load the app setting. When showMyProfile emits, the
 * activity opens either the profile or the book selection screen and then finishes. Each page
 * holder loads its URL into a fresh WebView, and its client tracks main-frame errors so that
 * onPageFinished can swap between the web content and the error text.
 */
package com.prinebex.momolist.android.feature.activity.userguide

import com.blankj.utilcode.util.ActivityUtils
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.widget.ScrollConflictWebView
import com.prinebex.momolist.android.core.widget.WebProgress
import com.prinebex.momolist.android.databinding.ActivityUserGuide2Binding
import com.prinebex.momolist.android.feature.activity.bookselect.BookSelectActivity
import com.prinebex.momolist.android.feature.activity.myprofile.MyProfileActivity
import app.ui.ext.setImageRes
import app.ui.ext.setTabMargins
import app.ui.ext.show

class UserGuide2Activity : BaseVBActivity<ActivityUserGuide2Binding>() {

  companion object {
    /**
     * Flags are added only when non-null, and isInitial travels as an extra that the lazy
     * isInitial property reads back.
     */
    fun start(context: Context, isInitial: Boolean, flags: Int? = null) {
      Intent(context, UserGuide2Activity::class.java)
        .apply {
          putExtra(KEY_IS_INITIAL, isInitial)
          flags?.also { addFlags(it) }
        }.also { context.startActivity(it) }
    }

    private const val KEY_IS_INITIAL = "KEY_IS_INITIAL"
  }

  /**
   * Lazy, so createBinding and every other member share the same inflated binding.
   */
  val binding by lazy { ActivityUserGuide2Binding.inflate(layoutInflater) }
  override fun createBinding() = binding
  /**
   * Built with the application factory because the view model's constructor takes an Application.
   */
  val userGuideViewModel: UserGuide2ViewModel by viewModels {
    ViewModelProvider.AndroidViewModelFactory.getInstance(application)
  }
  override fun getViewModelList() = listOf(userGuideViewModel)
  private val adapter by lazy { UserGuideAdapter() }
  /**
   * Each pair is a tab title and its page URL, and list order sets both tab order and pager
   * position; for example, position 2 shows the third title and loads the third URL.
   */
  private val pages = listOf(
    "使用原理" to "https://guide.example/tutorial/principle.html",
    "新手指引" to "https://guide.example/tutorial/guide.html",
    "词典查询" to "https://guide.example/tutorial/dictionary.html",
    "我的内容" to "https://guide.example/tutorial/my-content.html",
    "听读模式" to "https://guide.example/tutorial/listening-mode.html",
    "拼写模式" to "https://guide.example/tutorial/spelling-mode.html",
    "选择题模式" to "https://guide.example/tutorial/choose-mode.html",
  )
  /**
   * A missing extra defaults to true, so a launch that bypasses start() behaves like the initial
   * flow.
   */
  private val isInitial by lazy { intent.getBooleanExtra(KEY_IS_INITIAL, true) }

  override fun initView() {
    setupPager()
    observeShowMyProfile()
  }

  private fun observeShowMyProfile() {
    // Any emitted value ends this screen; true opens the profile in initial mode, and false opens
    // book selection.
    userGuideViewModel.showMyProfile.observe(this) { show ->
      if (show) {
        MyProfileActivity.start(this, isInitial = true)
      } else {
        BookSelectActivity.start(this)
      }
      finish()
    }
  }

  /**
   * If ActivityUtils reports that no activity could handle the view intent, a short not-found
   * toast is shown instead.
   */
  private fun openVideoTutorial(view: View) {
    Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bilibili.com/video/BV1nP4y1T7GC/"))
      .also {
        if (ActivityUtils.startActivity(it).not()) ToastUtils.showShort(R.string.app_not_found)
      }
  }

  private fun openVideoTutorialFromButton(view: View) {
    Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bilibili.com/video/BV1nP4y1T7GC/"))
      .also {
        if (ActivityUtils.startActivity(it).not()) ToastUtils.showShort(R.string.app_not_found)
      }
  }

  private fun setupPager() {
    binding.viewPager.apply {
      // Pages are assigned before the adapter is attached, and the setter notifies the change, so
      // the item count is correct when the pager first lays out.
      this@UserGuide2Activity.adapter.pages = pages
      adapter = this@UserGuide2Activity.adapter

      // 连接 TabLayout 和 ViewPager
      TabLayoutMediator(binding.tabLayout, this) { tab, position ->
        tab.text = this@UserGuide2Activity.adapter.pages[position].first
      }.attach()

      // Runs after the mediator has attached, so the created tabs receive these margins.
      binding.tabLayout.setTabMargins(6f, 5f, 6f, 5f)
    }
  }

  /**
   * In initial mode the toolbar offers the video tutorial and a continue button; otherwise it
   * offers a back icon that finishes and a video tutorial button.
   */
  override fun onWindowReady() {
    binding.toolbar.apply {
      titleContent.apply {
        show()
        text = getString(R.string.label_tutorial)
      }
      if (isInitial) {
        startText.apply {
          show()
          setTextColor(context.resolveThemeColor(R.attr.themeColor))
          text = getString(R.string.label_video_tutorial)
          setOnClickListener(::openVideoTutorial)
        }
        endText.apply {
          show()
          text = getString(R.string.label_open)
          setTextColor(resolveThemeColor(R.attr.themeColor))
          // Navigation does not happen here; it follows from the showMyProfile observer once the
          // setting has loaded.
          setOnClickListener { userGuideViewModel.loadShowMyProfile() }
        }
      } else {
        startIcon.apply {
          show()
          setImageRes(this@UserGuide2Activity, R.drawable.ic_back)
          setOnClickListener { finish() }
        }
        endText.apply {
          show()
          text = getString(R.string.label_video_tutorial)
          setTextColor(resolveThemeColor(R.attr.themeColor))
          setOnClickListener(::openVideoTutorialFromButton)
        }
      }
    }
  }

  /**
   * Each pager page binds only the URL of its pair, while the tab titles come from the same list
   * through the mediator.
   */
  inner class UserGuideAdapter : RecyclerView.Adapter<UserGuideHolder>() {

    var pages = listOf<Pair<String, String>>()
      set(value) {
        field = value
        notifyDataSetChanged()
      }

    override fun onBindViewHolder(holder: UserGuideHolder, position: Int) {
      holder.bind(pages[position].second)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
      UserGuideHolder(parent)

    override fun getItemCount(): Int = pages.size
  }

  /**
   * Inflates item_online_dictionary and expects it to contain the tvError, content and progress
   * views.
   */
  inner class UserGuideHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    constructor(parent: ViewGroup) : this(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.item_online_dictionary, parent, false)
    )

    private val errorText: TextView = itemView.findViewById(R.id.tvError)
    /**
     * Nullable because each bind replaces it with a new instance.
     */
    private var webView: WebView? = null
    private val contentLayout: FrameLayout = itemView.findViewById(R.id.content)
    private val progressBar: WebProgress = itemView.findViewById(R.id.progress)

    fun bind(url: String) {
      // The previous WebView is removed and destroyed first, so a recycled holder never stacks two
      // pages or keeps the old one alive.
      webView?.also { contentLayout.removeView(it); it.destroy() }
      // Created with the application context, with JavaScript, DOM storage and pinch zoom enabled,
      // on-screen zoom buttons hidden, and a wide viewport that fits the page to the screen width.
      webView = ScrollConflictWebView(BaseApplication.application).apply {
        overScrollMode = View.OVER_SCROLL_NEVER
        settings.apply {
          javaScriptEnabled = true
          domStorageEnabled = true
          setSupportZoom(true)
          builtInZoomControls = true
          displayZoomControls = false
          useWideViewPort = true
          loadWithOverviewMode = true
        }
        webChromeClient = object : WebChromeClient() {
          override fun onProgressChanged(view: WebView?, newProgress: Int) {
            progressBar.setWebProgress(newProgress)
          }
        }
        // A new client for each WebView keeps the error flag scoped to that view's loads.
        webViewClient = GuideWebViewClient()
        layoutParams = LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.MATCH_PARENT
        )
      }
      contentLayout.addView(webView)
      webView?.loadUrl(url)
      // The progress bar is tinted and started for every bind, and the chrome client then feeds it
      // load percentages.
      progressBar.setColor(self.resolveThemeColor(R.attr.themeColor))
      progressBar.start()
    }

    inner class GuideWebViewClient : WebViewClient() {
      /**
       * Set by the error callbacks during a load, then read and cleared in onPageFinished.
       */
      var hasError = false
      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
      }

      /**
       * If the main page failed, hasError is true, so the error text shows, the content hides and
       * the flag resets for the next load; otherwise the content shows.
       */
      override fun onPageFinished(view: WebView?, url: String?) {
        progressBar.reset()
        if (hasError) {
          hasError = false
          errorText.visibility = View.VISIBLE
          contentLayout.visibility = View.GONE
        } else {
          errorText.visibility = View.GONE
          contentLayout.visibility = View.VISIBLE
        }
      }

      /**
       * Returning false lets the WebView itself load any link tapped inside the page.
       */
      override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
      ) = false

      override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
      ) {
        // Only a failed main page counts as an error, as with the legacy callback
        if (request?.isForMainFrame == true) hasError = true
      }

      /**
       * This is the older callback, which carries no frame information, so any error it reports
       * marks the page as failed.
       */
      @Deprecated("Deprecated in Java")
      override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
      ) {
        hasError = true
      }
    }
  }
}
