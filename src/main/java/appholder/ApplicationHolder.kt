package appholder

import android.app.Application
import appcore.AppContextHolder

/** The running Application, as held by [AppContextHolder] (set when the app starts). */
class ApplicationHolder private constructor() {
    /**
     * Throws if init has not run or the held context is not an Application.
     */
    val application: Application get() = AppContextHolder.getAppContext() as Application

    companion object {
        private val holder = ApplicationHolder()

        @JvmStatic
        fun getInstance() = holder
    }
}
