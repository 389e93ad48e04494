package loadstate

/** Where a screen's load is. */
sealed interface LoadState

/**
 * Loading and success carry no data, so a single shared object serves for each.
 */
object LoadingState : LoadState
object SuccessState : LoadState
/**
 * Equality follows the Throwable's own equals.
 */
data class ErrorState(val error: Throwable) : LoadState
