package com.prinebex.momolist.android

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.network.ServiceProvider
import com.prinebex.momolist.android.core.data.remote.entites.params.RegisterBody
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.widget.scrollpicker.WheelPicker
import com.prinebex.momolist.android.feature.activity.list.ListActivity
import com.prinebex.momolist.android.feature.activity.login.accountlogin.AccountLoginActivity
import com.prinebex.momolist.android.feature.activity.query.QueryActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * Test driver: the app as a user goes through it, from the launcher against stubs/server started
 * in-process. Screens are the app's own activities (built from the intents the app starts), and
 * input goes through their views: taps on texts, typed text, the started intents.
 *
 *   val journey = Journey()                  // stub server up, the app's server setting points at it
 *   val list = journey.onboard()             // launcher -> terms -> sign-up -> guide -> profile -> book -> plan -> ListActivity
 *   ...
 *   journey.stop()
 */
class Journey(val server: StubServer = StubServer.start(0)) {

    val app = RuntimeEnvironment.getApplication()!!
    val phone = "138" + (10_000_000 + (System.nanoTime() % 89_999_999)).toString()
    val password = "secret123"

    init {
        AppConfigProvider.appConfig.serverUrl = server.baseUrl()
    }

    fun stop() = server.stop()

    /** Runs the main looper, [ms] of its clock forward. */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (and lets background threads and the stub server work) until [done]. */
    fun await(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle(10)
            if (done()) return
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for $what; last toast: ${ShadowToast.getTextOfLatestToast()}")
            }
            Thread.sleep(10)
        }
    }

    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    /** Builds and shows [cls] (created, started, resumed, visible) from [intent]. */
    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        val controller = Robolectric.buildActivity(cls, intent.setClassName(app, cls.name)).setup()
        controllers[controller.get()] = controller
        idle()
        return controller.get()
    }

    /** Back on [activity] from the screens it started: stopped, then in front again as on a device. */
    fun back(activity: Activity) {
        controllers.getValue(activity).pause().stop().restart().resume()
        idle()
    }

    /** [activity] re-created by the system, as on a rotation; returns the new instance. */
    fun <T : Activity> recreate(activity: T): T {
        val controller = controllers.remove(activity)!!.recreate()
        controllers[controller.get()] = controller
        idle()
        @Suppress("UNCHECKED_CAST")
        return controller.get() as T
    }

    /** Waits until the app starts an activity, then builds and shows it. */
    fun next(what: String = "the next screen"): Activity {
        var intent: Intent? = null
        await(what) { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
        return start(cls, intent!!)
    }

    /** Waits for the app to start [cls] (skipping other started intents) and shows it. */
    fun <T : Activity> next(cls: Class<T>): T {
        var intent: Intent? = null
        await(cls.simpleName) {
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == cls.name }?.also { intent = it } != null
        }
        return start(cls, intent!!)
    }

    /** Starts the activity of the launcher's MAIN/LAUNCHER intent, resolved through the manifest, and lets its start-up run. */
    fun startFromLauncher(): Activity {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(info.name) as Class<Activity>, launch).also { idle(1500) }
    }

    /** The launcher's intent through the splash; agrees to the terms; returns the sign-in screen. */
    fun launch(): Activity {
        startFromLauncher()
        val terms = dialog()
        tapText(terms.window!!.decorView, app.getString(R.string.label_to_agree))
        return next("the sign-in screen")
    }

    /** An account of [phone] and [password] registered elsewhere (no backup yet); from the launcher, its sign-in screen. */
    fun accountLogin(): AccountLoginActivity {
        runBlocking {
            val service = ServiceProvider.provideApiService()
            service.verify(phone)
            service.register(RegisterBody(phone, password, server.lastSmsCode(phone)))
        }
        tapText(launch(), app.getString(R.string.label_phone_number_login))
        return next(AccountLoginActivity::class.java)
    }

    /** Signs in on [login] with [phone] and [password], the terms agreed. */
    fun signIn(login: Activity, password: String = this.password) {
        type(login, R.id.et_account, phone)
        type(login, R.id.et_pwd, password)
        if (!login.findViewById<CheckBox>(R.id.cb_policy).isChecked) tap(login, R.id.cb_policy)
        tap(login, R.id.login_button)
    }

    /** From the launcher: signs up [phone] with [password] on the register screen; returns the guide. */
    fun signUp(): Activity {
        val wechat = launch()
        tapText(wechat, app.getString(R.string.label_phone_number_login))
        val login = next("account login")
        tapText(login, app.getString(R.string.label_register))
        val register = next("register")
        type(register, R.id.et_phone, phone)
        tapText(register, app.getString(R.string.label_get_verify_code))
        var code: String? = null
        await("the SMS code") { server.lastSmsCode(phone)?.also { code = it } != null }
        type(register, R.id.et_verify_code, code!!)
        type(register, R.id.et_pwd, password)
        tap(register, R.id.cb_policy)
        tap(register, R.id.bt_register)
        return next("the guide")
    }

    /**
     * From the launcher: sign-up, then the guide's 打开, a profile (junior/high school,
     * self-improvement) and [book] in book select. Returns the plan set-up with its book loaded.
     */
    fun planSetUp(book: String = "中考核心词汇"): Activity {
        val guide = signUp()
        tapText(guide, app.getString(R.string.label_open))
        val profile = next("the profile")
        tapText(profile, app.getString(R.string.label_junior_high_school_students))
        tap(profile, R.id.self_improvement_text)
        tap(profile, R.id.save_button)
        val books = next("book select")
        await("the book $book") { findText(books.window.decorView, book) != null }
        tapText(books, book)
        val plan = next("plan set-up")
        await("the plan's book") { plan.findViewById<TextView>(R.id.word_num_text).text.isNotEmpty() }
        return plan
    }

    /** [planSetUp], [listSize] words a list (if given) on its wheel and its 开始学习. Returns the main list. */
    fun onboard(book: String = "中考核心词汇", listSize: Int? = null): ListActivity {
        val plan = planSetUp(book)
        if (listSize != null) pick(plan, R.id.list_picker, app.getString(R.string.format_individual, listSize))
        tap(plan, R.id.bt_start_study)
        return next(ListActivity::class.java)
    }

    /** The texts of the toasts shown so far (the app's toasts carry their own views). */
    fun toasts(): List<String> = shadowOf(app).shownToasts.map { toast ->
        fun all(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
            else if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
        toast.view?.let { all(it).joinToString(" ") } ?: ""
    }

    /** The dialog the app shows now (with [text]: the last shown dialog that holds it). */
    fun dialog(text: String? = null): Dialog {
        var shown: Dialog? = null
        await("a dialog ${text.orEmpty()}") {
            (if (text == null) listOfNotNull(ShadowDialog.getLatestDialog()) else ShadowDialog.getShownDialogs())
                .lastOrNull { it.isShowing && (text == null || findText(it.window!!.decorView, text) != null) }?.also { shown = it } != null
        }
        return shown!!
    }

    fun tap(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id) ?: error("no view ${app.resources.getResourceEntryName(id)} on ${activity.javaClass.simpleName}")
        view.performClick()
        idle()
    }

    /** Turns the wheel [id] to its item [item], as a user's swipe does. */
    fun pick(activity: Activity, id: Int, item: String) {
        val wheel = activity.findViewById<WheelPicker<String>>(id)
        wheel.setCurrentPosition(wheel.dataList.indexOf(item).also { check(it >= 0) { "no '$item' in ${wheel.dataList}" } }, false)
        idle()
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
        idle()
    }

    /** Taps the shown text [text] (the nearest clickable view that holds it). */
    fun tapText(activity: Activity, text: String) = tapText(activity.window.decorView, text)

    fun tapText(root: View, text: String) {
        val matches = findTexts(root, text)
        if (matches.isEmpty()) error("no shown text '$text'; shown: ${texts(root)}")
        // A title may carry the same words as a button: the view that is itself clickable wins.
        val view = matches.firstOrNull { it.isClickable } ?: matches.firstNotNullOfOrNull { m ->
            generateSequence<View>(m) { it.parent as? View }.firstOrNull { it.isClickable }
        } ?: error("'$text' is not in a clickable view")
        view.performClick()
        idle()
    }

    fun findText(root: View, text: String): TextView? = findTexts(root, text).firstOrNull()

    private fun findTexts(root: View, text: String): List<TextView> {
        if (!root.isShown) return emptyList()
        if (root is TextView && root.text?.toString() == text) return listOf(root)
        if (root is ViewGroup) return (0 until root.childCount).flatMap { findTexts(root.getChildAt(it), text) }
        return emptyList()
    }

    /** The shown texts under [root], top to bottom as the views are laid out. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Writes target/screenshots/[name].png of [activity] (and the dialog it shows, if any). Needs @GraphicsMode(NATIVE). */
    fun screenshot(activity: Activity, name: String): File {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(1, decor.width), maxOf(1, decor.height), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        ShadowDialog.getLatestDialog()?.takeIf { d -> d.isShowing && generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } }?.window?.decorView?.let { view ->
            canvas.drawColor(Color.argb(100, 0, 0, 0))
            canvas.save()
            canvas.translate((canvas.width - view.width) / 2f, (canvas.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        val out = File("target/screenshots/$name.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }

    /** From the main list: the search screen (its search icon) with [word] typed in. */
    fun search(list: Activity, word: String): QueryActivity {
        tap(list, R.id.iv_search)
        val query = next(QueryActivity::class.java)
        query.findViewById<SearchView>(R.id.search_view).setQuery(word, false)
        return query
    }

    /** [finished] has finished: its result goes back to [caller], which started it for a result. */
    fun returnTo(caller: Activity, finished: Activity) {
        await("${finished.javaClass.simpleName} to finish") { finished.isFinishing }
        shadowOf(caller).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        idle()
    }
}
