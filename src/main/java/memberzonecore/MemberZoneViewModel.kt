/*
 * Loads a signed-in member's zone from the backend, hands it to the screen through LiveData
 * events, and runs the LINE binding flow. requestMemberZoneData fetches every name in PARTS, fills
 * the shared MemberZoneData with Gson, saves the raw JSON through dataSaver and then publishes it.
 * Alongside, it asks whether LINE binding is open and, if so, loads the joining reward. Binding
 * goes from the privacy event to startLineLogin, whose delegate emits an access token, and then to
 * bindLineMember, which emits the result popup. All subscriptions share one CompositeDisposable,
 * which onCleared clears.
 */
package memberzonecore

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import appconfig.AppSettings
import appcore.AppContextHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.linecorp.linesdk.LoginDelegate
import com.torlanix.R
import com.torlanix.data.model.memberzone.CrmMemberTier
import com.torlanix.data.model.memberzone.CrmShopMemberCard
import com.torlanix.data.model.memberzone.FullCostGift
import com.torlanix.data.model.memberzone.LineJoiningRewardInfoData
import com.torlanix.data.model.memberzone.MemberzoneSettingListReturnCode
import com.torlanix.data.model.memberzone.PresentStatus
import com.torlanix.data.model.memberzone.ReturnCode
import com.torlanix.data.model.memberzone.ShippingStatus
import com.torlanix.data.model.memberzone.TotalBalancePointData
import com.torlanix.data.model.memberzone.VipMemberDataRoot
import com.torlanix.data.model.memberzone.VipMemberDisplayLink
import com.torlanix.data.model.memberzone.VipMemberDisplaySettings
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.retrofit.TorlaNixApiClient
import g2.AppManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import loginstate.LoginManager
import user.UserInfo
import util.SingleLiveEvent

/** What a LINE binding came to, for the result popup. */
class LineBindingResult(val title: String, val subTitle: String, val btnText: String, val showNegative: Boolean, val onConfirmed: Boolean)

/** Loads the signed-in member's zone from the backend (part by part, kept for offline use) and binds LINE. */
class MemberZoneViewModel(private val userInfo: UserInfo) : ViewModel() {
    private val context = AppContextHolder.getAppContext()
    private val gson = Gson()
    /**
     * Holds every request started here, so onCleared can drop all of them at once.
     */
    private val disposables = CompositeDisposable()

    val memberZoneDataLiveData = MutableLiveData<MemberZoneData>()
    val errorEvent = SingleLiveEvent<Throwable>()
    val lineBindingResultEvent = SingleLiveEvent<LineBindingResult>()
    val lineLoginDelegateEvent = MutableLiveData<LoginDelegate>()
    val lineAccessTokenEvent = SingleLiveEvent<String>()
    val lineJoiningRewardEvent = MutableLiveData<LineJoiningRewardInfoData>()
    val lineEntryHiddenEvent = MutableLiveData<Boolean>()
    val lineBindingPrivacyEvent = SingleLiveEvent<Boolean>()
    val showLineBindingEvent = MutableLiveData<Boolean>()
    val logoutEvent = SingleLiveEvent<Boolean>()
    val loadingEvent = MutableLiveData<Boolean>()

    /**
     * The single instance that fill overwrites and memberZoneDataLiveData publishes each time.
     */
    val memberZoneData = MemberZoneData()
    val dataSaver = MemberZoneDataSaver(context)

    /**
     * True only when the tier answer's ReturnCode is API0001 and it carries Data; a null tier
     * gives false.
     */
    fun isCrmMemberTierEnabled() =
        memberZoneData.crmMemberTier?.let { it.ReturnCode == ReturnCode.API0001.name && it.Data != null } == true

    /**
     * Requests run on the io scheduler and results arrive on the main thread, so the subscribers
     * can set LiveData values directly.
     */
    private fun <T> Flowable<T>.onMain() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Signed out, there is no member zone: the logout event tells so. */
    fun requestMemberZoneData() {
        val code = userInfo.getMemberCode()
        // Without a member code no request is made: loading ends and logoutEvent fires.
        if (code == null) {
            loadingEvent.value = false
            logoutEvent.value = true
            return
        }
        loadingEvent.value = true
        val api = TorlaNixApiClient.memberService()
        val shopId = AppManager.instance.shopId
        // concatMapEager subscribes to every part request at once but emits the answers in PARTS
        // order, each as a (name, JSON text) pair. toList waits for all of them, so one failed
        // part sends the whole load to the error branch and nothing is filled or saved.
        disposables.add(
            Flowable.fromIterable(PARTS).concatMapEager { part -> api.getMemberPart(part, shopId, code).map { part to it.toString() } }
                .toList().toFlowable().onMain()
                .subscribe({ parts ->
                    val json = parts.toMap()
                    // Filling comes before publishing, so observers receive the object already
                    // holding the new answers.
                    fill(json)
                    dataSaver.save(json)
                    loadingEvent.value = false
                    memberZoneDataLiveData.value = memberZoneData
                }, { loadingEvent.value = false; errorEvent.value = it }),
        )
        // This check runs apart from the parts load; if it fails, the LINE entry is only hidden
        // and errorEvent is not raised.
        disposables.add(
            api.getLineRegisterBindingEnable(shopId, code).onMain().subscribe({ r ->
                userInfo.update(lineBinding = r.data)
                showLineBindingEvent.value = r.data
                lineEntryHiddenEvent.value = !r.data
                // The joining reward is requested only when binding is enabled.
                if (r.data) requestLineJoiningReward(shopId)
            }, { lineEntryHiddenEvent.value = true }),
        )
    }

    /**
     * Failures are ignored, and only a Data member that is a JSON object becomes an event.
     */
    private fun requestLineJoiningReward(shopId: Int) = disposables.add(
        TorlaNixApiClient.memberService().getLineJoiningReward(shopId).onMain().subscribe({ r ->
            r.get("Data")?.takeIf { it.isJsonObject }?.let { lineJoiningRewardEvent.value = gson.fromJson(it, LineJoiningRewardInfoData::class.java) }
        }, { }),
    )

    /**
     * Every field of memberZoneData is overwritten, even the ones MemberZoneData starts non-null;
     * a part that Gson reads as null leaves that field null.
     */
    private fun fill(json: Map<String, String>) = memberZoneData.apply {
        fun <T> part(name: String, cls: Class<T>): T = gson.fromJson(json[name], cls)
        vipMemberDataRoot = part("vipmemberdataroot", VipMemberDataRoot::class.java)
        totalBalancePoint = part("totalbalancepoint", TotalBalancePointData::class.java)
        vipMemberDisplaySettings = part("vipmemberdisplaysettings", VipMemberDisplaySettings::class.java)
        vipMemberDisplayLink = part("vipmemberdisplaylink", VipMemberDisplayLink::class.java)
        memberzoneSettings = part("memberzonesettings", MemberzoneSettingListReturnCode::class.java)
        nonVipOpenCardPresentStatus = part("nonvipopencardpresentstatus", PresentStatus::class.java)
        openCardPresentStatus = part("opencardpresentstatus", PresentStatus::class.java)
        birthdayPresentStatus = part("birthdaypresentstatus", PresentStatus::class.java)
        crmMemberTier = part("crmmembertier", CrmMemberTier::class.java)
        crmShopMemberCard = part("crmshopmembercard", CrmShopMemberCard::class.java)
        crmMemberPromotion = part("crmmemberpromotion", PromotionDiscount::class.java)
        shippingStatus = part("shippingstatus", ShippingStatus::class.java)
        fullCostGift = part("fullcostgift", FullCostGift::class.java)
        // A function order from the settings answer, when present, is copied into the app
        // settings.
        memberzoneSettings?.functionOrder?.let { AppSettings.memberZoneFunctionOrder = it }
        // A status that is null, empty or "NonVIP" counts as not VIP; for example "NonVIP" gives
        // vip = false.
        userInfo.update(vip = !MemberStatusHelper.isNonVipStatus(getVipMemberData().getVipMember().getStatusTypeDef()))
    }

    fun requestLineBindingPrivacy() {
        lineBindingPrivacyEvent.value = true
    }

    /** Starts LINE login; its result comes back through the delegate as an access token. */
    fun startLineLogin(fragment: Fragment) {
        // The screen forwards activity results to this delegate. It claims only results with
        // LINE_LOGIN_REQUEST, and it emits the token only on RESULT_OK with a non-empty
        // access_token extra, so a cancelled login passes silently.
        lineLoginDelegateEvent.value = LoginDelegate { requestCode, resultCode, data ->
            val token = data?.getStringExtra("access_token")
            if (requestCode != LINE_LOGIN_REQUEST) return@LoginDelegate false
            if (resultCode == Activity.RESULT_OK && !token.isNullOrEmpty()) lineAccessTokenEvent.value = token
            true
        }
        // When no activity handles LINE_LOGIN_ACTION, the exception goes to errorEvent instead of
        // crashing the app.
        try {
            fragment.startActivityForResult(Intent(LINE_LOGIN_ACTION), LINE_LOGIN_REQUEST)
        } catch (e: ActivityNotFoundException) {
            errorEvent.value = e
        }
    }

    /**
     * A missing member code is sent as an empty string.
     */
    fun bindLineMember(cellPhone: String, accessToken: String, appVersion: String, countryCode: String, countryId: Int) {
        val body = mapOf<String, Any>(
            "shopId" to AppManager.instance.shopId, "memberCode" to userInfo.getMemberCode().orEmpty(), "cellPhone" to cellPhone,
            "accessToken" to accessToken, "appVersion" to appVersion, "countryCode" to countryCode, "countryId" to countryId,
        )
        disposables.add(
            TorlaNixApiClient.memberService().bindLineMember(body).onMain().subscribe({ r: JsonObject ->
                val ok = r.get("ReturnCode")?.asString == ReturnCode.API0001.name
                lineBindingResultEvent.value = LineBindingResult(
                    context.getString(if (ok) R.string.memberzone_line_binding_done else R.string.memberzone_line_binding_failed),
                    r.get("Message")?.asString.orEmpty(), context.getString(R.string.ok), false, ok,
                )
                // After a successful binding the LINE entry is hidden.
                if (ok) lineEntryHiddenEvent.value = true
            }, { errorEvent.value = it }),
        )
    }

    fun logout() {
        // The cache is cleared before signing out, so the saved answers do not stay behind after
        // the session ends.
        dataSaver.clear()
        LoginManager.getInstance().signOut()
        logoutEvent.value = true
    }

    /**
     * Disposing pending requests keeps their callbacks from touching LiveData after the model is
     * gone.
     */
    override fun onCleared() = disposables.clear()

    companion object {
        // The request code the login delegate checks before it claims a result.
        const val LINE_LOGIN_REQUEST = 0x4C49
        const val LINE_LOGIN_ACTION = "com.linecorp.linesdk.LOGIN"
        // These names are the endpoint parts, the cache key suffixes and the keys that fill reads,
        // so a new part needs all three to agree.
        val PARTS = listOf(
            "vipmemberdataroot", "totalbalancepoint", "vipmemberdisplaysettings", "vipmemberdisplaylink", "memberzonesettings",
            "nonvipopencardpresentstatus", "opencardpresentstatus", "birthdaypresentstatus", "crmmembertier",
            "crmshopmembercard", "crmmemberpromotion", "shippingstatus", "fullcostgift",
        )
    }
}

/**
 * A factory is needed because the model takes userInfo; it returns MemberZoneViewModel whatever
 * class is asked for.
 */
class MemberZoneViewModelFactory(private val userInfo: UserInfo) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MemberZoneViewModel(userInfo) as T
}

object MemberStatusHelper {
    /** A member who has not yet filled in the card's data (not a VIP yet). */
    fun isNonVipStatus(statusTypeDef: String?) = statusTypeDef.isNullOrEmpty() || statusTypeDef == "NonVIP"
}
