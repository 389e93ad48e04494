package logging

/** The app's debug log (its log calls are stripped from this build). */
object DebugLog
