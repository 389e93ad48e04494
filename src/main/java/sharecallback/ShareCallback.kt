/*
 * Declares a single callback, onShare, that takes no arguments and returns nothing.
 */
package sharecallback

interface ShareCallback {
    fun onShare()
}
