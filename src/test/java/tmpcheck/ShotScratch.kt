package tmpcheck

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h640dp-mdpi")
class ShotScratch {

    private fun save(v: View, name: String, w: Int, h: Int) {
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp); c.drawColor(Color.WHITE)
        v.draw(c)
        val out = File("target/screenshots/$name.png"); out.parentFile!!.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SHOT $name")
        texts(v, name)
    }

    private fun texts(v: View, name: String) {
        if (!v.isShown) return
        if (v is TextView && !v.text.isNullOrBlank()) println("  [$name] ${v.text.toString().replace('\n', ' ')}")
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), name)
    }

    private val acts = listOf(
        "feature.activity.login.wechatlogin.WechatLoginActivity",
        "feature.activity.login.accountlogin.AccountLoginActivity",
        "feature.activity.register.RegisterActivity",
        "feature.activity.forgetpwd.ForgetPwdActivity",
        "feature.activity.userguide.UserGuide2Activity",
        "feature.activity.myprofile.MyProfileActivity",
        "feature.activity.bookselect.BookSelectActivity",
        "feature.activity.setting.listset.ListSettingActivity",
        "feature.activity.list.ListActivity",
        "feature.activity.planlist.PlanListActivity",
        "feature.activity.setting.personalcenter.PersonalCenterActivity",
        "feature.activity.setting.setting.SettingActivity",
        "feature.activity.query.QueryActivity",
    )

    private fun shootActs(only: List<String>, suffix: String, w: Int, h: Int) {
        val server = StubServer.start(0)
        try {
            AppConfigProvider.appConfig.serverUrl = server.baseUrl()
            for (a in only) {
                val name = a.substringAfterLast('.') + suffix
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName("com.prinebex.momolist.android.$a") as Class<Activity>
                    val act = Robolectric.buildActivity(cls).setup().get()
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
                    save(act.window.decorView, name, w, h)
                } catch (t: Throwable) {
                    println("FAIL $name: $t"); t.printStackTrace(System.out)
                }
            }
        } finally { server.stop() }
    }

    @Test
    fun activities() = shootActs(acts, "", 320, 640)

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp-mdpi")
    fun tablet() = shootActs(listOf("feature.activity.list.ListActivity"), "_sw600", 600, 960)

    @Test
    fun layouts() {
        val ctx = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val names = (System.getProperty("shot.layouts") ?: "").split(',').filter { it.isNotBlank() } +
            listOf("dialog_agree_policy", "dialog_operation", "toolbar")
        val extra = File("target/screenshots/layouts.txt")
        val all = names + (if (extra.exists()) extra.readLines().filter { it.isNotBlank() } else emptyList())
        for (n in all) {
            try {
                val id = ctx.resources.getIdentifier(n, "layout", ctx.packageName)
                val root = FrameLayout(ctx)
                LayoutInflater.from(ctx).inflate(id, root, true)
                root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.AT_MOST))
                root.layout(0, 0, 320, root.measuredHeight)
                save(root, "L_$n", 320, maxOf(1, root.measuredHeight))
            } catch (t: Throwable) { println("FAIL L_$n: $t") }
        }
    }
}
