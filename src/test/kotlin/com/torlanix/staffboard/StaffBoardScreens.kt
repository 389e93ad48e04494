package com.torlanix.staffboard

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import backend.BackendStub
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torlanix.activity.MainActivity
import com.torlanix.nineyirouter.RouteMeta
import g2.AppManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Opens the staff-board screens the way the router does, against the backend stand-in. */
object StaffBoardScreens {
    val data: JsonObject = JsonParser.parseString(File("stubs/backend/data/staffBoard.json").readText()).asJsonObject
    val works get() = data.getAsJsonArray("works").map { it.asJsonObject }

    fun startStub(): BackendStub = BackendStub.start().also { AppManager.instance.apiBaseUrl = it.url() }

    /** Navigates [route] from the app and starts the activity it asked for. */
    fun open(route: String, args: Bundle): Activity {
        val app = RuntimeEnvironment.getApplication()
        RouteMeta(route, args).navigate(app, null)
        return follow()
    }

    fun follow(): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until [done] holds (background calls to the stand-in take a moment). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
