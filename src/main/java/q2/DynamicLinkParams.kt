package q2

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** UTM tags of a shared link (source, medium, term, campaign, content). */
data class SocialParams(val source: String, val medium: String, val term: String, val campaign: String?, val content: String?)

/** A link to share and its tags; [toLink] gives the tagged link. */
data class DynamicLinkParams(val link: String, val socialParams: SocialParams) {
    /**
     * Tags are appended to the link's existing query and encoded by Uri.Builder. A tag the link
     * already has is added again, not replaced.
     */
    fun toLink(): String = Uri.parse(link).buildUpon().apply {
        appendQueryParameter("utm_source", socialParams.source)
        appendQueryParameter("utm_medium", socialParams.medium)
        appendQueryParameter("utm_term", socialParams.term)
        // Campaign and content are added only when non-null; source, medium and term always are.
        socialParams.campaign?.let { appendQueryParameter("utm_campaign", it) }
        socialParams.content?.let { appendQueryParameter("utm_content", it) }
    }.build().toString()
}

/** Opens the share sheet with [link]. */
fun Fragment.openShareSheet(link: String) =
    startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link), null))
