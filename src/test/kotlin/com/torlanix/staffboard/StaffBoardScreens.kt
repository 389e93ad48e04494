package com.torlanix.staffboard

import android.app.Activity
import android.os.Bundle
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torlanix.follow
import com.torlanix.nineyirouter.RouteMeta
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Opens the staff-board screens the way the router does; the works of the backend stand-in's data. */
object StaffBoardScreens {
    val data: JsonObject = JsonParser.parseString(File("stubs/backend/data/staffBoard.json").readText()).asJsonObject
    val works get() = data.getAsJsonArray("works").map { it.asJsonObject }

    /** Navigates [route] from the app and starts the activity it asked for. */
    fun open(route: String, args: Bundle): Activity {
        val app = RuntimeEnvironment.getApplication()
        RouteMeta(route, args).navigate(app, null)
        return follow()
    }
}
