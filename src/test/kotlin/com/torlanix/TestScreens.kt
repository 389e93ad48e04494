package com.torlanix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStub
import g2.AppManager
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The backend stand-in for a test class (`@get:Rule`) or all of it (`@ClassRule`): the app's API base URL points at it. */
class Backend : ExternalResource() {
    lateinit var stub: BackendStub

    override fun before() {
        stub = BackendStub.start()
        AppManager.instance.apiBaseUrl = stub.url()
    }

    override fun after() = stub.close()
}

/** Runs the paused main looper once. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [done] holds (background calls to the stand-in take a moment); at most 10 s. */
fun waitFor(what: String = "it", done: () -> Boolean) {
    // Each round idles before checking, so the check sees work that replies posted to the main
    // looper. The wait gives up after 10 s.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}

/** Starts (set up) the activity [intent] names. */
@Suppress("UNCHECKED_CAST")
fun <A : Activity> start(intent: Intent): A =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup().get()

/** Starts the activity the app asked for last, as the system would. */
fun <A : Activity> follow(): A = start(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: error("no activity started"))

/** Opens another screen over the one in content_frame, as the back stack does: the covered screen's view is destroyed. */
fun cover(activity: Activity) {
    (activity as FragmentActivity).supportFragmentManager.beginTransaction().replace(R.id.content_frame, Fragment()).addToBackStack(null).commit()
    // A commit runs on the looper. Idling here means the covered view is destroyed by the time
    // this returns.
    idle()
}

/** Goes back from [cover] to the covered screen, which creates its view again. */
fun back(activity: Activity) {
    (activity as FragmentActivity).supportFragmentManager.popBackStack()
    // Idling lets the pop run, so the covered screen's view exists again on return.
    idle()
}
