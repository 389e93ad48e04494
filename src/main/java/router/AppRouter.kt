package router

/** The app's route builders; each screen area adds its own as extensions. */
object AppRouter
