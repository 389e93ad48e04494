package appholder

import android.app.Application

/** Holds the running Application; the app's start sets it. */
class ApplicationHolder private constructor() {
    lateinit var application: Application

    companion object {
        private val holder = ApplicationHolder()

        @JvmStatic
        fun getInstance() = holder
    }
}
