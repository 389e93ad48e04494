package com.torlanix.staffboard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torlanix.R
import com.torlanix.follow
import com.torlanix.nineyirouter.RouteMeta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Opens the staff-board screens the way the router does; the works of the backend stand-in's data. */
object StaffBoardScreens {
    /**
     * A relative path, read against the working directory, so tests must run from the project
     * root. The file is parsed once, when the object is first used.
     */
    val data: JsonObject = JsonParser.parseString(File("stubs/backend/data/staffBoard.json").readText()).asJsonObject
    /**
     * Builds a new list from the parsed data on each access.
     */
    val works get() = data.getAsJsonArray("works").map { it.asJsonObject }

    /** Navigates [route] from the app and starts the activity it asked for. */
    fun open(route: String, args: Bundle): Activity {
        val app = RuntimeEnvironment.getApplication()
        RouteMeta(route, args).navigate(app, null)
        return follow()
    }

    /** Taps the toolbar's Share and gives the link of the share sheet that opens, as a Uri. */
    fun share(activity: Activity): Uri {
        val found = ArrayList<View>()
        // Finds Share by its content description. single() fails if none or several views match.
        activity.window.decorView.findViewsWithText(found, activity.getString(R.string.menu_share), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        found.single().performClick()
        val sheet = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        // A second started activity would mean one tap opened more than one screen.
        assertNull(shadowOf(activity).nextStartedActivity)
        // The link is the EXTRA_TEXT of the intent wrapped in the chooser.
        return Uri.parse(sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }
}
