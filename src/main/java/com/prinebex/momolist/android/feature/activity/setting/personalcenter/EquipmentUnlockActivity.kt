/*
 * Shows a web page through a UrlActivity subclass that adds a tips menu entry and reloads its
 * WebView each time the activity restarts after being stopped. Callers open it with start, which
 * sends the title, url and JavaScript flag as intent extras under the keys "title", "url" and
 * "enableJavaScript". The tips entry opens another UrlActivity, so coming back from it triggers
 * the reload.
 */
package com.prinebex.momolist.android.feature.activity.setting.personalcenter

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.url.UrlActivity

class EquipmentUnlockActivity : UrlActivity() {

    companion object Launcher {
        /**
         * The title defaults to empty and JavaScript to enabled, while url has no default and must
         * be given.
         */
        fun start(context: Context, title: String = "", url: String, enableJavaScript: Boolean = true) {
            val intent = Intent(context, EquipmentUnlockActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("enableJavaScript", enableJavaScript)
            context.startActivity(intent)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_equipment_unlock, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_tips) {
            // The tips page opens in a plain UrlActivity
            UrlActivity.start(context = this, url = UrlActivity.getFullUrl("/pages/equipments/tip"))
        }
        // Returns true for every item, so any selection counts as handled, not only the tips
        // entry.
        return true
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs only after the activity was stopped, for example on return from the tips
        // page, so the page refreshes then and not on the first launch.
        getWebView().reload()
    }
}
