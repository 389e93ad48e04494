/* Stand-in for the app's sign-in service (outside this code base): it holds who is signed in and how,
 * in SharedPreferences. Nobody is signed in until the start (-Dstart.member) or a test signs a member in. */
package loginstate

import android.content.Context
import appcore.AppContextHolder

/**
 * One shared instance. All state lives in SharedPreferences, so every reader sees the same member.
 */
class LoginManager private constructor() {
    enum class LoginType { Password, Line, Facebook, ThirdParty }

    /**
     * type is null when nobody is signed in, so every check then gives false.
     */
    class LoginState(val type: LoginType?) {
        fun isPasswordLogin() = type == LoginType.Password
        fun isLineLogin() = type == LoginType.Line
        fun isFacebookLogin() = type == LoginType.Facebook
        fun isThirdPartyLogin() = type == LoginType.ThirdParty
    }

    private fun prefs() = AppContextHolder.getAppContext().getSharedPreferences("com.torlanix.login", Context.MODE_PRIVATE)

    /**
     * Overwrites all three keys at once, so a new sign-in replaces any earlier member.
     */
    fun signIn(memberCode: String, cellPhone: String = "", type: LoginType = LoginType.Password) {
        prefs().edit().putString("memberCode", memberCode).putString("cellPhone", cellPhone).putString("type", type.name).apply()
    }

    /**
     * Removes every key, including the sign-in type.
     */
    fun signOut() = prefs().edit().clear().apply()

    /**
     * Only the member code decides this; the phone and the type are not checked.
     */
    fun isLoggedIn() = memberCode() != null

    fun memberCode(): String? = prefs().getString("memberCode", null)

    /**
     * Empty string, never null, when no phone was stored.
     */
    fun cellPhone(): String = prefs().getString("cellPhone", "").orEmpty()

    /**
     * A stored name that matches no LoginType makes valueOf throw.
     */
    fun getLoginState() = LoginState(prefs().getString("type", null)?.let(LoginType::valueOf))

    companion object {
        private val manager = LoginManager()

        @JvmStatic
        fun getInstance() = manager
    }
}
