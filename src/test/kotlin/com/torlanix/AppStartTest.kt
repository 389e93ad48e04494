package com.torlanix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.activity.MainActivity
import com.torlanix.nineyirouter.RouteMeta
import loginstate.LoginManager
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a person would, with the backend stand-in: the launcher with a link
 * (-Dstart.link=URL), a screen by its route name (-Dstart.route=NAME) or by its activity class
 * (-Dstart.screen=CLASS), with args or extras (-Dstart.extras=key=value,key:Type=value: a string, or
 * with a type a Boolean, Int, Long or a constant of the enum class named), on the launcher too (a push
 * notification's), with a member signed in (-Dstart.member=CODE) or none; follows the screens it
 * opens, prints what the last one shows and draws it to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule val backend = Backend()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        System.getProperty("start.member")?.let { LoginManager.getInstance().signIn(it) }
        val extras = Bundle()
        // Pairs without '=' are skipped. The value keeps any later '=' because the split stops at
        // the first one.
        System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
            val (name, value) = it.split('=', limit = 2)
            val key = name.substringBefore(':')
            // A name without ':' is stored as a string. Any type other than the three listed must
            // be an enum class, and first() throws if no constant has that name.
            when (val type = name.substringAfter(':', "")) {
                "" -> extras.putString(key, value)
                "Boolean" -> extras.putBoolean(key, value.toBoolean())
                "Int" -> extras.putInt(key, value.toInt())
                "Long" -> extras.putLong(key, value.toLong())
                else -> extras.putSerializable(key, Class.forName(type).enumConstants.first { e -> (e as Enum<*>).name == value } as Enum<*>)
            }
        }
        val screen = System.getProperty("start.screen")
        val route = System.getProperty("start.route")
        // A route wins over a screen class. With neither set, the launcher is started with the
        // extras.
        val intent = when {
            route != null -> {
                // The route starts its screen through the app. The intent is taken back from the
                // shadow so the test can build that activity itself.
                RouteMeta(route, extras).navigate(app, null)
                shadowOf(app).nextStartedActivity ?: error("no screen for the route $route")
            }
            screen != null -> Intent(app, Class.forName(screen)).putExtras(extras)
            else -> Intent(app, MainActivity::class.java).putExtras(extras)
        }
        // The link turns whichever intent was chosen into a view intent.
        System.getProperty("start.link")?.let { intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(it) }
        var activity: Activity = start(intent)
        while (true) {
            // a system request (e.g. for a permission) has no component: not an app screen to follow
            val next = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null } ?: break
            activity = start(next)
        }
        val deadline = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(100)
        }
        assertFalse("the app closed without a screen", activity.isFinishing)
        val root = activity.window.decorView
        println("screen: ${activity.javaClass.name} ${activity.intent.getStringExtra(MainActivity.EXTRA_FRAGMENT) ?: ""}")
        texts(root).forEach { println("  text: $it") }
        // Both sizes are at least 1, since a view that was never laid out measures 0 and
        // createBitmap refuses a zero size.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Hidden subtrees and blank texts are left out.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
