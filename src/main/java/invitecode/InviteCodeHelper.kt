package invitecode

import android.content.Context
import com.torlanix.R

/** Whether the shop runs member invite codes (res/values/memberzone.xml). */
class InviteCodeHelper(private val context: Context) {
    /**
     * This is read from the resources on every call, and nothing is cached.
     */
    fun isEnabled() = context.resources.getBoolean(R.bool.invite_code_enabled)
}
