/* Stand-in for the signed-in user's profile held by the sign-in service (outside this code base): it reads
 * loginstate.LoginManager and what the member zone learnt from the backend (VIP, LINE binding offered). */
package user

import android.content.Context
import com.torlanix.R
import loginstate.LoginManager

class UserInfo(private val context: Context?) {
    /**
     * Needs a non-null context; the member code and phone below don't.
     */
    private fun prefs() = context!!.applicationContext.getSharedPreferences("com.torlanix.userinfo", Context.MODE_PRIVATE)

    fun getMemberCode(): String? = LoginManager.getInstance().memberCode()

    fun getCellPhone(): String = LoginManager.getInstance().cellPhone()

    /**
     * Falls back to the given defaults until values have been stored.
     */
    fun getCountryCode(): String = prefs().getString("countryCode", "886")!!

    fun getCountryId(): String = prefs().getString("countryId", "1")!!

    fun isVipMember(): Boolean = prefs().getBoolean("vip", false)

    fun isLineBindingEnabled(): Boolean = prefs().getBoolean("lineBinding", false)

    /** Kept from the member data and the LINE binding check. */
    fun update(vip: Boolean? = null, lineBinding: Boolean? = null) = prefs().edit().apply {
        // A null argument leaves the stored value as it was.
        vip?.let { putBoolean("vip", it) }
        lineBinding?.let { putBoolean("lineBinding", it) }
    }.apply()

    /**
     * Needs a non-null context.
     */
    fun getMemberZoneTitle(): String = context!!.getString(R.string.memberzone_title)
}
