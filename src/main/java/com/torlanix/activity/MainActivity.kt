package com.torlanix.activity

import android.os.Bundle
import com.torlanix.R
import com.torlanix.data.model.NotifyMessage
import com.torlanix.memberzone.v2.MemberZoneFragmentV2
import linkhandler.LinkHandlerRegistry

/**
 * The app's entry and screen host. Opened with [EXTRA_FRAGMENT] it shows that screen with the
 * [EXTRA_ARGS] bundle as its arguments (what a route opens). Opened with a link, or with a push
 * notification's "TargetType" and "CustomField1", it opens the route that the link handler
 * resolves and closes; with neither, or with one that no route takes, it shows the member zone.
 */
open class MainActivity : NyBaseDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val fragmentName = intent.getStringExtra(EXTRA_FRAGMENT)
        if (fragmentName != null) {
            // Only on a fresh start, since after recreation the fragment manager restores the
            // shown screen.
            if (savedInstanceState == null) {
                val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentName)
                // A missing args bundle leaves the screen with null arguments.
                fragment.arguments = intent.getBundleExtra(EXTRA_ARGS)
                supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit()
            }
            return
        }
        // Without a handler, nothing but the empty layout is shown.
        val handler = LinkHandlerRegistry.handler ?: return
        val link = intent.dataString
        val notifyType = intent.getStringExtra("TargetType")
        val route = when {
            // A link wins over a notification when both are present.
            link != null -> handler.resolve(link)
            notifyType != null -> handler.resolve(NotifyMessage(notifyType, intent.getStringExtra("CustomField1").orEmpty()))
            else -> null
        }
        if (route == null) {
            // no link, or one that nothing routes: the member zone
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction().replace(R.id.content_frame, MemberZoneFragmentV2()).commit()
            }
            return
        }
        route.launch(this)
        // Closes once the route is launched so this activity isn't left under the opened screen.
        finish()
    }

    companion object {
        const val EXTRA_FRAGMENT = "com.torlanix.route.fragment"
        const val EXTRA_ARGS = "com.torlanix.route.args"
    }
}
