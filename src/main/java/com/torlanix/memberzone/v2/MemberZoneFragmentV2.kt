/*
 * Shows the member zone screen as one RecyclerView whose rows are typed list items built from a
 * MemberZoneData snapshot, and routes each row tap to a screen, web page or dialog. onCreate
 * builds UserInfo, reads a shared-preference flag and obtains the view model. onCreateView then
 * registers each item class with its view holder, layout and click handler, and subscribes the
 * fragment to the view model's streams through FragmentObservers. onResume requests fresh data
 * when online, or restores cached pieces offline, and pushes them into memberZoneDataLiveData.
 * refreshItemList rebuilds the whole list and needs memberZoneData to be set first, because it
 * dereferences it with !! throughout.
 */
package com.torlanix.memberzone.v2

import analytics.AnalyticsHelper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.Nullable
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apicommon.CustomLinkUrls
import appcommon.ActivityResumeHelper
import appcommon.DismissDialogAction
import appcommon.LineEntryClickAction
import appconfig.AppSettings
import appcore.AppContextHolder
import appconfig.MemberZoneFunctionType
import appconfig.ShopBrand
import apputil.AppInfo
import apputil.NavigationUtils
import com.linecorp.linesdk.LoginDelegate
import com.torlanix.R
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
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
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.memberzone.MemberConsumeInfoType
import com.torlanix.memberzone.linebind.LineBindingPrivacyDialog
import com.torlanix.memberzone.linebind.LineBindingResultPopup
import com.torlanix.memberzone.models.MemberConsumeInfo
import com.torlanix.memberzone.v2.viewholder.CommonItemViewHolder
import com.torlanix.memberzone.v2.viewholder.MemberItemViewHolder
import dialogutil.DialogArguments
import dialogutil.DialogUtils
import einvoice.EInvoiceCarrierHelper
import invitecode.InviteCodeHelper
import itemclick.OnItemClickListener
import launcher.FragmentLauncher
import linereward.LineJoiningRewardText
import listitem.CommonItem
import listitem.DashboardItem
import listitem.LevelExclusivePromotionItem
import listitem.ListItem
import listitem.MemberCardItem
import listitem.MemberItem
import loginstate.LoginManager
import memberzonecore.FragmentObservers
import memberzonecore.LineAlertConfirmAction
import memberzonecore.LineBindingResultConfirmAction
import memberzonecore.LinePrivacyDialogAction
import memberzonecore.LinePrivacyNextStepAction
import memberzonecore.MemberStatusHelper
import memberzonecore.MemberZoneData
import memberzonecore.MemberZoneViewModel
import memberzonecore.MemberZoneViewModelFactory
import memberzonecore.MultiTypeAdapter
import memberzonecore.OpenInviteCodeAction
import memberzonecore.OpenNftAction
import memberzonecore.OpenPointSwapAction
import network.NetworkUtils
import routebuilder.MemberRouteExtensions
import routebuilder.RouteNames
import routeext.RouteExtensions
import routeresolve.RouteResolver
import routes.Routes
import shopfeature.ShopFeature
import theme.Level
import theme.ThemeHelper
import user.UserInfo
import viewholders.DashboardViewHolder
import viewholders.LevelExclusivePromotionViewHolder
import viewholders.MemberCardViewHolder

class MemberZoneFragmentV2 : RetrofitActionBarFragment() {

    companion object {
        /**
         * Fallback id used when a present's SourceId cannot be parsed as an integer, for example
         * "12a" gives 0 instead of crashing the click handler.
         */
        @JvmField
        val DEFAULT_INT = 0
    }

    /**
     * The three view references are assigned in onCreateView, so any access before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: MultiTypeAdapter<ListItem>
    lateinit var progressBar: ProgressBar

    /**
     * Holds whichever bundle was last passed to onCreate or onSaveInstanceState; it may be null on
     * a first launch.
     */
    @JvmField
    var savedInstanceState: Bundle? = null

    /**
     * Set in onCreate before the view model is created, because the view model factory takes it as
     * an argument.
     */
    lateinit var userInfo: UserInfo
    /**
     * Obtained in onCreate; onCreateView, onResume and refreshItemList all rely on it being set by
     * then.
     */
    lateinit var viewModel: MemberZoneViewModel

    // Line login
    @JvmField
    var lineLoginDelegate: LoginDelegate? = null

    /**
     * LINE access token handed to bindLineMember as it stands; it starts empty until something
     * assigns it.
     */
    @JvmField
    var accessToken: String = ""

    /**
     * Reward text source for the LINE join entry; while it is null refreshItemList leaves that
     * entry out.
     */
    @JvmField
    var lineJoiningRewardInfo: LineJoiningRewardInfoData? = null

    /**
     * Loaded from shared preferences in onCreate; stays false when the key has never been written.
     */
    @JvmField
    var openFlowCheckMemberInfo: Boolean = false

    /**
     * Copied into the member card item on every rebuild, so a change only shows after
     * refreshItemList runs again.
     */
    @JvmField
    var shouldShowLineBinding: Boolean = false

    /**
     * Starts true, so the LINE join reward entry stays hidden until this is set to false.
     */
    @JvmField
    var lineEntryHidden = true

    /**
     * Current member zone snapshot; null until assigned, and every builder and click branch below
     * dereferences it with !!.
     */
    @JvmField
    var memberZoneData: MemberZoneData? = null

    /**
     * Reports LevelZero to the base fragment for this screen.
     */
    override fun getLevel(): Level {
        return Level.LevelZero
    }

    /**
     * Collects the phone number, country code and country id from userInfo, adds the stored LINE
     * access token and the app version, and hands them to the view model, which performs the
     * binding request.
     */
    fun bindLineMember() {
        val cellPhone = userInfo.getCellPhone()
        val countryCode = userInfo.getCountryCode()
        val countryId = userInfo.getCountryId().toInt()
        viewModel.bindLineMember(
            cellPhone,
            accessToken,
            AppInfo.getAppVersion(),
            countryCode,
            countryId,
        )
    }

    /**
     * Turns the display-link response into one MemberItem of the given type per usable link.
     * Nothing is built unless the return code equals the API0001 name and data is non-null. For
     * example, three links where one is disabled, one has no position toggles and one is enabled
     * with "MemberPersonalSection" in its toggles yield a list with exactly one item.
     */
    fun buildVipMemberDisplayItems(
        response: VipMemberDisplayLink,
        type: MemberItem.Type,
    ): MutableList<ListItem> {
        val itemList = mutableListOf<ListItem>()
        if (ReturnCode.API0001.name == response.returnCode && response.data != null) {
            if (response.data.size > 0) {
                for (data in response.data) {
                    // A link is skipped when it is disabled, has no toggle list, or its toggles do
                    // not include the member personal section.
                    if (!data.isEnable ||
                        data.positionToggles == null ||
                        !data.positionToggles.contains("MemberPersonalSection")
                    ) {
                        continue
                    }
                    val item = MemberItem(type)
                    item.displayLinkData = data
                    itemList.add(item)
                }
            }
        }
        return itemList
    }

    /**
     * True only when the message is exactly "Success", Data exists and EnablePresentBtn is true; a
     * null status fails the first comparison, so it also gives false.
     */
    fun isPresentStatusSuccess(status: PresentStatus?): Boolean {
        return status?.Message == "Success" && status?.Data != null && status?.Data?.EnablePresentBtn == true
    }

    /**
     * Defaults to showing VIP member info when no display settings are loaded; otherwise follows
     * IsShowVipMemberInfo.
     */
    fun isVipMemberInfoShown(): Boolean {
        val settings = memberZoneData?.vipMemberDisplaySettings
        // default = true
        return if (settings != null) settings.Data.IsShowVipMemberInfo else true
    }

    /**
     * Rebuilds the full row list in a fixed order: member card, dashboard, then the optional NFT,
     * point swap, level promotion, invite code and LINE reward entries, and finally the
     * configurable function rows in the order given by AppSettings.memberZoneFunctionOrder.
     */
    fun refreshItemList() {
        val items = mutableListOf<ListItem>()
        // Reads the LINE binding flag once, so the card is built from one consistent value for
        // this rebuild.
        val lineBindingShown = shouldShowLineBinding

        // MemberCard
        MemberCardItem().apply {
            // Every read from memberZoneData in this block uses !!, so calling refreshItemList
            // before the snapshot is assigned throws a NullPointerException.
            memberCardLevel = memberZoneData!!.memberCardLevel
            vipMemberInfo = memberZoneData!!.getVipMemberData().getVipMemberInfo()
            vipShopMemberCard = memberZoneData!!.getVipMemberData().getVipShopMemberCard()
            totalBalancePoint = memberZoneData!!.totalBalancePoint
            displaySettings = memberZoneData!!.vipMemberDisplaySettings.Data
            stickerPointInfo = memberZoneData!!.getVipMemberData().getStickerPointInfo()

            // Tier and shop card data go onto the card only when the CRM member tier is enabled;
            // otherwise the card is only told the tier is off.
            if (viewModel.isCrmMemberTierEnabled()) {
                crmMemberTierData = memberZoneData!!.crmMemberTier.Data
                crmShopMemberCardData = memberZoneData!!.crmShopMemberCard.Data
                isCrmMemberTierEnabled = true
            } else {
                isCrmMemberTierEnabled = false
            }
            showLineBinding = lineBindingShown

            items.add(this)
        }

        // Dashboard
        DashboardItem().apply {
            // Unlike the card, the dashboard always receives crmMemberTier.Data and reads the
            // enabled state separately.
            tradesInfo = memberZoneData!!.getVipMemberData().getTradesInfo()
            vipMemberData = memberZoneData!!.getVipMemberData()
            shippingStatusData = memberZoneData!!.shippingStatus.Data
            crmMemberTierData = memberZoneData!!.crmMemberTier.Data
            fullCostGiftData = memberZoneData!!.getFullCostGiftData()
            isCrmMemberTierEnabled = viewModel.isCrmMemberTierEnabled()
            displaySettings = memberZoneData!!.vipMemberDisplaySettings.Data

            items.add(this)
        }

        // NFT
        if (memberZoneData!!.vipMemberDisplaySettings.Data.IsEnableNFT && context != null) {
            items.add(
                CommonItem(
                    getString(R.string.memberzone_dashboard_nft),
                    getString(R.string.icon_common_nft),
                    "",
                    getString(R.string.memberzone_item_notice_new),
                    OpenNftAction.INSTANCE,
                ),
            )
        }

        // Point swap
        if (memberZoneData!!.vipMemberDisplaySettings.Data.isShowPointSwapEntry && context != null) {
            items.add(
                CommonItem(
                    getString(R.string.memberzone_point_swap),
                    getString(R.string.icon_function_change),
                    getString(R.string.memberzone_point_swap_description),
                    "",
                    OpenPointSwapAction.INSTANCE,
                ),
            )
        }

        // Level Exclusive Promotion
        if (viewModel.isCrmMemberTierEnabled()) {
            // The level exclusive promotion row exists only when the CRM member tier is enabled,
            // and it carries the cached promotion data.
            LevelExclusivePromotionItem().apply {
                crmMemberPromotion = memberZoneData!!.crmMemberPromotion
                items.add(this)
            }
        }

        // Invite code
        if (InviteCodeHelper(requireContext()).isEnabled() && context != null) {
            items.add(
                CommonItem(
                    getString(R.string.invite_code_member_zone_entrance_title),
                    getString(R.string.icon_gift),
                    getString(R.string.invite_code_member_zone_entrance_hint),
                    "",
                    OpenInviteCodeAction.INSTANCE,
                ),
            )
        }

        // LINE join reward
        if (!lineEntryHidden && userInfo.isLineBindingEnabled() && lineJoiningRewardInfo != null && context != null) {
            // The LINE join reward entry needs four things: the entry not hidden, LINE binding
            // enabled for the user, reward info loaded and an attached context. Its title and
            // description come from LineJoiningRewardText, and its click action wraps this
            // fragment.
            val lineInfo = LineJoiningRewardText(requireContext(), lineJoiningRewardInfo!!)
            items.add(
                CommonItem(
                    lineInfo.getTitle(),
                    getString(R.string.icon_line),
                    lineInfo.getDescription(),
                    "",
                    LineEntryClickAction(this),
                ),
            )
        }

        // A null order list appends no function rows. Each string is mapped to a function type,
        // and branches that match nothing add an empty list, so a type listed twice shows its rows
        // twice.
        val functionOrder = AppSettings.memberZoneFunctionOrder
        functionOrder?.forEach { type ->
            val memberZoneFunctionType = MemberZoneFunctionType.fromString(type)
            // Each branch returns the rows for one function type, possibly empty, so hiding a
            // feature means returning an empty list rather than skipping the iteration.
            val functions: List<ListItem> = when (memberZoneFunctionType) {
                // 會員資訊
                MemberZoneFunctionType.MEMBER_INFO -> {
                    // Member info appears only when VIP info is shown and either the
                    // location-member or member-module feature is on; the item carries the whole
                    // VIP data root.
                    val data = mutableListOf<MemberItem>()
                    if (isVipMemberInfoShown() && (
                            AppSettings.isFeatureEnabled(ShopFeature.LocationMember) ||
                                AppSettings.isFeatureEnabled(ShopFeature.MemberModule)
                            )
                    ) {
                        MemberItem(MemberItem.Type.MemberInfo).apply {
                            vipMemberDataRoot = memberZoneData!!.vipMemberDataRoot
                            data.add(this)
                        }
                    }
                    data
                }

                // 紅利點數
                MemberZoneFunctionType.LOYALTY_POINT -> {
                    val data = mutableListOf<MemberItem>()
                    // The loyalty point row follows IsShowLoyaltyPointInfo in the loaded display
                    // settings.
                    if (memberZoneData!!.vipMemberDisplaySettings.Data.IsShowLoyaltyPointInfo) {
                        data.add(MemberItem(MemberItem.Type.LoyaltyPoint))
                    }
                    data
                }

                // 會員等級說明
                MemberZoneFunctionType.LEVEL_DESCRIPTION -> {
                    val data = mutableListOf<MemberItem>()
                    // The level description row requires the CRM tier, and it carries the tier
                    // data that its click handler passes on.
                    if (viewModel.isCrmMemberTierEnabled()) {
                        MemberItem(MemberItem.Type.LevelDescription).apply {
                            crmMemberTierData = memberZoneData!!.crmMemberTier.Data
                            data.add(this)
                        }
                    }
                    data
                }

                // 電子發票載具
                MemberZoneFunctionType.E_INVOICE_CARRIER -> {
                    // The e-invoice carrier row has no condition and is added whenever this type
                    // is in the order list.
                    mutableListOf(MemberItem(MemberItem.Type.EInvoiceCarrier))
                }

                // 自訂連結
                MemberZoneFunctionType.CUSTOM_LINK -> {
                    // The brand only picks the item type; both calls apply the same link filter,
                    // and the type later decides which click branch opens the link.
                    val isCosmedBrand =
                        AppSettings.getShopBrand() == ShopBrand.COSMED

                    val displayLinkResponse = memberZoneData!!.vipMemberDisplayLink
                    val data = mutableListOf<ListItem>()

                    if (isCosmedBrand) {
                        data.addAll(
                            buildVipMemberDisplayItems(
                                displayLinkResponse,
                                MemberItem.Type.CosmedVipMemberDisplayLink,
                            ),
                        )
                    } else {
                        data.addAll(
                            buildVipMemberDisplayItems(
                                displayLinkResponse,
                                MemberItem.Type.VipMemberDisplayLink,
                            ),
                        )
                    }
                    data
                }

                // 訂單
                MemberZoneFunctionType.REGULAR_ORDER_MANAGEMENT -> {
                    val data = mutableListOf<MemberItem>()
                    // Adds one RegularOrder row for every enabled RegularPurchase setting, so two
                    // such settings would give two rows; a missing settings object or a return
                    // code other than API0001 gives none.
                    if (memberZoneData!!.memberzoneSettings != null &&
                        ReturnCode.API0001.name == memberZoneData!!.memberzoneSettings.returnCode
                    ) {
                        for (setting in memberZoneData!!.memberzoneSettings.data) {
                            if (MemberzoneSettingName.RegularPurchase.name == setting.name &&
                                setting.isEnable
                            ) {
                                data.add(MemberItem(MemberItem.Type.RegularOrder))
                            }
                        }
                    }
                    data
                }

                // 優惠兌換
                MemberZoneFunctionType.COUPON_POINT_EXCHANGE -> {
                    val data = mutableListOf<MemberItem>()
                    // Uses safe calls, so missing settings or Data count as false here instead of
                    // throwing.
                    if (memberZoneData!!.vipMemberDisplaySettings?.Data?.IsShowPointExchangeECoupon == true) {
                        data.add(MemberItem(MemberItem.Type.CouponPointExchange))
                    }
                    data
                }

                // 開卡禮
                MemberZoneFunctionType.PRESENT_OPEN_CARD -> {
                    val data = mutableListOf<MemberItem>()
                    // Non-VIP members get the NonVIPOpenCard row only when their non-VIP present
                    // status succeeds and VIP info is shown; other members get the OpenCard row
                    // when the open card present status succeeds.
                    if (MemberStatusHelper.isNonVipStatus(memberZoneData!!.getVipMemberData().getVipMember().getStatusTypeDef())) {
                        if (isPresentStatusSuccess(memberZoneData!!.nonVipOpenCardPresentStatus) && isVipMemberInfoShown()) {
                            MemberItem(MemberItem.Type.NonVIPOpenCard).apply {
                                vipMemberDataRoot = memberZoneData!!.vipMemberDataRoot
                                data.add(this)
                            }
                        }
                    } else {
                        if (isPresentStatusSuccess(memberZoneData!!.openCardPresentStatus)) {
                            data.add(MemberItem(MemberItem.Type.OpenCard))
                        }
                    }
                    data
                }

                // 生日禮
                MemberZoneFunctionType.PRESENT_BIRTHDAY -> {
                    val data = mutableListOf<MemberItem>()
                    // The birthday row depends only on the birthday present status passing
                    // isPresentStatusSuccess.
                    if (isPresentStatusSuccess(memberZoneData!!.birthdayPresentStatus)) {
                        data.add(MemberItem(MemberItem.Type.Birthday))
                    }
                    data
                }

                // 獎勵兌換
                MemberZoneFunctionType.REWARD_POINT -> {
                    val data = mutableListOf<MemberItem>()
                    // The reward point row is tied to the LocationWizard shop feature, not to any
                    // member data.
                    if (AppSettings.isFeatureEnabled(ShopFeature.LocationWizard)) {
                        data.add(MemberItem(MemberItem.Type.RewardPoint))
                    }
                    data
                }

                // 問與答
                MemberZoneFunctionType.QUESTION -> {
                    val data = mutableListOf<MemberItem>()
                    // The question row follows isShowQuestionInsert in the display settings.
                    if (memberZoneData!!.vipMemberDisplaySettings.Data.isShowQuestionInsert) {
                        data.add(MemberItem(MemberItem.Type.Question))
                    }
                    data
                }

                // 客服諮詢
                MemberZoneFunctionType.SHOP_QA -> {
                    val data = mutableListOf<MemberItem>()
                    // The customer service row has no condition.
                    data.add(MemberItem(MemberItem.Type.ShopQA))
                    data
                }

                // 會員其他資訊
                MemberZoneFunctionType.VIP_OTHER_INFO -> {
                    val data = mutableListOf<MemberItem>()
                    // Needs a VIP member with a non-empty custom rule list. Each rule becomes a
                    // CUSTOM row with its title and value, then one FOOTER row with the
                    // last-update text is appended, so two rules give three entries inside a
                    // single MemberItem.
                    val vipMemberData = memberZoneData!!.getVipMemberData()
                    if (userInfo.isVipMember() && vipMemberData.getVipMemberCustomRuleList() != null && !vipMemberData.getVipMemberCustomRuleList()
                            .isEmpty()
                    ) {
                        val infos: MutableList<MemberConsumeInfo> =
                            vipMemberData.getVipMemberCustomRuleList().map { rule ->
                                MemberConsumeInfo().apply {
                                    title = rule.getRuleTitle()
                                    value = rule.getRuleValue()
                                    isVipMember = userInfo.isVipMember()
                                    this.type = MemberConsumeInfoType.CUSTOM.getName()
                                }
                            }.toMutableList()

                        // The footer title is the localized last-update label followed directly by
                        // the trades info timestamp.
                        val lastUpdateTimeString =
                            (
                                context!!.getString(R.string.memberzone_buydetail_lastupdate) +
                                    vipMemberData.getTradesInfo().getLastTradesDataUpdatedDateTime()
                                )

                        val footer = MemberConsumeInfo().apply {
                            title = lastUpdateTimeString
                            this.type = MemberConsumeInfoType.FOOTER.getName()
                        }
                        infos.add(footer)

                        MemberItem(MemberItem.Type.VipMemberOtherInfo).apply {
                            consumeInfoList = infos
                            data.add(this)
                        }
                    }
                    data
                }

                // 會員權益
                MemberZoneFunctionType.MEMBER_RIGHT -> {
                    val data = mutableListOf<MemberItem>()
                    // The member right row has no condition; its click handler checks the data
                    // instead.
                    data.add(MemberItem(MemberItem.Type.MemberRight))
                    data
                }

                // 發票存放
                MemberZoneFunctionType.INVOICE -> {
                    val data = mutableListOf<MemberItem>()
                    // The invoice row has no condition.
                    data.add(MemberItem(MemberItem.Type.Invoice))
                    data
                }

                // 地址簿
                MemberZoneFunctionType.LOCATION_BOOK -> {
                    val data = mutableListOf<MemberItem>()
                    // The address book row follows isShowAddressBook.
                    if (memberZoneData!!.vipMemberDisplaySettings.Data.isShowAddressBook) {
                        data.add(MemberItem(MemberItem.Type.LocationBook))
                    }
                    data
                }

                // 信用卡存放
                MemberZoneFunctionType.CREDIT_CARD_COMMON -> {
                    val data = mutableListOf<MemberItem>()
                    // The credit card row follows isShowCreditCard.
                    if (memberZoneData!!.vipMemberDisplaySettings.Data.isShowCreditCard) {
                        data.add(MemberItem(MemberItem.Type.CreditCardCommon))
                    }
                    data
                }

                // 修改密碼
                MemberZoneFunctionType.CHANGE_PASSWORD -> {
                    // Reads the live data value rather than memberZoneData. A null value or a null
                    // flag both fall back to true, so the row shows unless the setting is
                    // explicitly false.
                    val showChangePwItem =
                        viewModel.memberZoneDataLiveData.value?.let {
                            it.vipMemberDisplaySettings.Data?.isShowChangePassword
                        } ?: true

                    val data = mutableListOf<MemberItem>()
                    if (showChangePwItem) {
                        data.add(MemberItem(MemberItem.Type.ChangePassword))
                    }
                    data
                }

                // 登出
                MemberZoneFunctionType.LOGOUT -> {
                    // The logout row has no condition.
                    mutableListOf(MemberItem(MemberItem.Type.Logout))
                }

                MemberZoneFunctionType.DELETE_ACCOUNT_ENTRY -> {
                    // The delete-account row has no condition; its click opens the shop
                    // information screen.
                    mutableListOf(MemberItem(MemberItem.Type.DeleteAccountEntry))
                }

                else -> {
                    // Unmatched function types contribute nothing.
                    mutableListOf<ListItem>()
                }
            }

            // Appends this type's rows after everything added before it, which keeps the
            // configured order.
            if (functions.isNotEmpty()) {
                items.addAll(functions)
            }
        }

        // Replaces the adapter's list wholesale and redraws every row, since no per-item change is
        // computed.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows the LINE binding result popup. showNegative is forced non-null with !!, so callers
     * must pass a value. The title, subtitle, positive button text and negative-button flag travel
     * to the popup in its arguments bundle. Confirm goes to LineBindingResultConfirmAction with
     * onConfirmed, and cancel only dismisses the popup. The fragment must be attached, because the
     * activity is taken with !!.
     */
    fun showLineBindingResultPopup(
        title: String,
        subTitle: String,
        btnText: String,
        showNegative: Boolean?,
        onConfirmed: Boolean?,
    ) {
        val showNegativeBtn: Boolean = showNegative!!
        val popup = LineBindingResultPopup()
        val bundle = bundleOf(
            "com.torlanix.title.text" to title,
            "com.torlanix.subtitle.text" to subTitle,
        )
        bundle.putString("com.torlanix.show.positive.btn.text", btnText)
        bundle.putBoolean("com.torlanix.show.negative.btn", showNegativeBtn)
        popup.arguments = bundle
        val confirmAction = LineBindingResultConfirmAction(this, onConfirmed, popup)
        val cancelAction = DismissDialogAction(popup)
        popup.onConfirmBtnClick = confirmAction
        popup.onCancelBtnClick = cancelAction
        popup.show(getActivity()!!.supportFragmentManager, "lineBindingResultPopup")
    }

    /**
     * Builds the LINE binding privacy dialog: taps go to LinePrivacyDialogAction with this
     * fragment and 1, next step goes to LinePrivacyNextStepAction, and cancel dismisses it. It is
     * shown through the activity's fragment manager.
     */
    fun showLineBindingPrivacyDialog() {
        val privacyDialog = LineBindingPrivacyDialog()
        privacyDialog.onClick = LinePrivacyDialogAction(this, 1)
        val nextStepAction = LinePrivacyNextStepAction(this, privacyDialog)
        val cancelAction = DismissDialogAction(privacyDialog)
        privacyDialog.onNextStepBtnClick = nextStepAction
        privacyDialog.onCancelBtnClick = cancelAction
        privacyDialog.show(getActivity()!!.supportFragmentManager, "lineBindingPrivacyDialog")
    }

    /**
     * Sets the action bar title from userInfo, which onCreate has already created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(userInfo.getMemberZoneTitle())
    }

    /**
     * Passes activity results on to the LINE login delegate when one is set, so a LINE login flow
     * gets its result back through the SDK delegate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, @Nullable data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        lineLoginDelegate?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The order matters here: userInfo must exist before the view model factory is built from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState

        // UserInfo is built from the fragment's context, which is available once onCreate runs.
        userInfo = UserInfo(context)

        // get value from share preference (open my member flow to my member FlowCheckMemberInfo)
        openFlowCheckMemberInfo =
            if (AppContextHolder.getAppContext().getSharedPreferences(
                    "com.torlanix.memberzone.v2.memberzonedatasaver.memberzonedata",
                    Context.MODE_PRIVATE,
                ).contains(
                    "com.torlanix.memberzone.v2.memberzonedatasaver.openflowcheckmemberinfo",
                )
            ) {
                // The boolean is read only when the key is present, with false as the default; an
                // absent key ends as false either way.
                AppContextHolder.getAppContext().getSharedPreferences(
                    "com.torlanix.memberzone.v2.memberzonedatasaver.memberzonedata",
                    Context.MODE_PRIVATE,
                ).getBoolean(
                    "com.torlanix.memberzone.v2.memberzonedatasaver.openflowcheckmemberinfo",
                    false,
                )
            } else {
                false
            }
        // ViewModelProvider scopes the view model to this fragment, so the same instance survives
        // configuration changes while the fragment lives.
        viewModel = ViewModelProvider(this, MemberZoneViewModelFactory(userInfo)).get(MemberZoneViewModel::class.java)
    }

    /**
     * Inflates the layout, wires the list and its adapter, and subscribes to view model streams
     * against viewLifecycleOwner.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.memberzone_layout_v2, null, false)

        progressBar = rootView.findViewById(R.id.memberzone_progressbar)
        recyclerView = rootView.findViewById(R.id.memberzone_recyclerview)

        // A vertical linear list; the background colour comes from ThemeHelper, given the gradient
        // background resource colour.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.setBackgroundColor(
            ThemeHelper.getInstance().getBackgroundColor(rootView.resources.getColor(R.color.bg_gradient)),
        )
        // Each register call maps an item class to its view holder class, layout and click
        // listener; the card gets no listener at all.
        adapter = MultiTypeAdapter<ListItem>()
        adapter.register(
            MemberCardItem::class.java,
            MemberCardViewHolder::class.java,
            R.layout.memberzone_membercard_viewholder,
            null,
        )
        // The dashboard listener body is empty, so taps on that row trigger nothing from this
        // fragment.
        adapter.register(
            DashboardItem::class.java,
            DashboardViewHolder::class.java,
            R.layout.memberzone_dashboard_viewholder,
            object : OnItemClickListener {
                override fun onItemClick(content: Any?, position: Int) {
                }
            },
        )
        // The level promotion listener body is empty as well.
        adapter.register(
            LevelExclusivePromotionItem::class.java,
            LevelExclusivePromotionViewHolder::class.java,
            R.layout.memberzone_level_exclusive_promotion_viewholder,
            object : OnItemClickListener {
                override fun onItemClick(content: Any?, position: Int) {
                }
            },
        )
        // All function rows share one listener that dispatches on the MemberItem type; each branch
        // either logs an analytics event, navigates, or opens a dialog.
        adapter.register(
            MemberItem::class.java,
            MemberItemViewHolder::class.java,
            R.layout.memberzone_item_viewholder,
            object : OnItemClickListener {
                override fun onItemClick(content: Any?, position: Int) {
                    // The content is cast to MemberItem; this listener is registered only for
                    // MemberItem rows.
                    val itemType = (content as MemberItem).type
                    // A non-VIP member tapping the open card gift logs the missing-data event,
                    // then sees an error dialog with the open card notice; its click goes to
                    // OpenCardNoticeDialogListener.
                    if (itemType == MemberItem.Type.NonVIPOpenCard) {
                        AnalyticsHelper.getInstance().trackEvent(
                            getString(R.string.ga_category_ui_action),
                            getString(R.string.ga_action_member),
                            getString(R.string.ga_label_open_card_button_missing_data),
                        )
                        val fragmentActivity = getActivity()!!
                        val title = fragmentActivity.getString(R.string.dialog_error_title)
                        val message = fragmentActivity.getString(R.string.membercard_opencard_notice)
                        val listener = OpenCardNoticeDialogListener(this@MemberZoneFragmentV2)
                        val fragmentManager = fragmentActivity.supportFragmentManager
                        val fragment = ErrorDialogFragment()
                        fragment.clickListener = listener
                        DialogArguments.putTitleAndMessage("title", title, "message", message, fragment)
                        fragment.show(fragmentManager, "com.torlanix.dialog.errorDialog")
                    } else if (itemType == MemberItem.Type.OpenCard) {
                        AnalyticsHelper.getInstance().trackEvent(
                            getString(R.string.ga_category_ui_action),
                            getString(R.string.ga_action_member),
                            getString(R.string.ga_label_open_card_button_information_already),
                        )
                        // A SourceId that does not parse, including a null one, throws
                        // NumberFormatException and falls back to DEFAULT_INT; "345" gives 345.
                        val sourceId: Int = try {
                            Integer.valueOf(memberZoneData!!.openCardPresentStatus.Data.SourceId)
                        } catch (e: NumberFormatException) {
                            DEFAULT_INT
                        }
                        // The source type picks the target: Coupon opens the coupon detail,
                        // ECoupon opens the e-coupon detail with the same id, and any other type
                        // shows a non-cancelable update suggestion with OK and update buttons.
                        if (PresentSourceType.Coupon.toString() == memberZoneData!!.openCardPresentStatus.Data.SourceType) {
                            Routes.toCouponDetail(sourceId, false).navigate(getActivity(), null)
                        } else if (PresentSourceType.ECoupon.toString() == memberZoneData!!.openCardPresentStatus.Data.SourceType) {
                            Routes.toECouponDetail(sourceId, 0L, "arg_from_other").navigate(getActivity(), null)
                        } else {
                            val fragmentActivity = getActivity()!!
                            val message = fragmentActivity.getString(R.string.alert_suggest_update_to_download)
                            val positiveListener = OpenCardUpdatePositiveListener(this@MemberZoneFragmentV2)
                            val positiveText = fragmentActivity.getString(R.string.ok)
                            val negativeListener = OpenCardUpdateNegativeListener(this@MemberZoneFragmentV2)
                            val negativeText = fragmentActivity.getString(R.string.infomodule_update)
                            val fragmentManager = fragmentActivity.supportFragmentManager
                            val fragment = AlertDialogFragment()
                            // The title is left null so that only the message shows; the button
                            // texts and the cancelable flag are added to the same bundle.
                            val bundle = bundleOf("title" to null, "message" to message)
                            bundle.putBoolean("cancelable", false)
                            bundle.putString("positiveButtonText", positiveText)
                            bundle.putString("negativeButtonText", negativeText)
                            fragment.arguments = bundle
                            fragment.positiveListener = positiveListener
                            fragment.negativeListener = negativeListener
                            fragment.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
                        }
                    } else if (itemType == MemberItem.Type.Birthday) {
                        AnalyticsHelper.getInstance().trackEvent(
                            getString(R.string.ga_category_ui_action),
                            getString(R.string.ga_action_member),
                            getString(R.string.ga_label_birthday_present_has_data),
                        )
                        // Same parsing and fallback as the open card gift, read from the birthday
                        // present status instead.
                        val sourceId: Int = try {
                            Integer.valueOf(memberZoneData!!.birthdayPresentStatus.Data.SourceId)
                        } catch (e: NumberFormatException) {
                            DEFAULT_INT
                        }
                        // Here ECoupon opens the e-coupon list rather than a detail page, so the
                        // parsed id is used only for the Coupon case.
                        if (PresentSourceType.Coupon.toString() == memberZoneData!!.birthdayPresentStatus.Data.SourceType) {
                            Routes.toCouponDetail(sourceId, false).navigate(getActivity(), null)
                        } else if (PresentSourceType.ECoupon.toString() == memberZoneData!!.birthdayPresentStatus.Data.SourceType) {
                            Routes.toMyECoupon("myecoupon", "ecoupon").navigate(getActivity(), null)
                        } else {
                            val fragmentActivity = getActivity()!!
                            val message = fragmentActivity.getString(R.string.alert_suggest_update_to_download)
                            val positiveListener = BirthdayUpdatePositiveListener(this@MemberZoneFragmentV2)
                            val positiveText = fragmentActivity.getString(R.string.ok)
                            val negativeListener = BirthdayUpdateNegativeListener(this@MemberZoneFragmentV2)
                            val negativeText = fragmentActivity.getString(R.string.infomodule_update)
                            val fragmentManager = fragmentActivity.supportFragmentManager
                            val fragment = AlertDialogFragment()
                            val bundle = bundleOf("title" to null, "message" to message)
                            bundle.putBoolean("cancelable", false)
                            bundle.putString("positiveButtonText", positiveText)
                            bundle.putString("negativeButtonText", negativeText)
                            fragment.arguments = bundle
                            fragment.positiveListener = positiveListener
                            fragment.negativeListener = negativeListener
                            fragment.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
                        }
                    } else if (itemType == MemberItem.Type.RewardPoint) {
                        AnalyticsHelper.getInstance().trackEvent(
                            getString(R.string.ga_category_ui_action),
                            getString(R.string.ga_action_member),
                            getString(R.string.ga_label_reward_point),
                        )
                        // Opens the reward point screen with an empty bundle after logging the
                        // tap.
                        NavigationUtils.rewardPointLauncher(Bundle()).launch(getActivity())
                    } else if (itemType == MemberItem.Type.MemberInfo) {
                        // Navigation to the profile happens only when the VIP data root exists;
                        // the analytics label depends on whether the member status counts as
                        // non-VIP.
                        if (memberZoneData!!.vipMemberDataRoot != null) {
                            if (MemberStatusHelper.isNonVipStatus(memberZoneData!!.getVipMemberData().getVipMember().getStatusTypeDef())) {
                                AnalyticsHelper.getInstance().trackEvent(
                                    getString(R.string.ga_category_ui_action),
                                    getString(R.string.ga_action_member),
                                    getString(R.string.ga_label_member_button_missing_data),
                                )
                            } else {
                                AnalyticsHelper.getInstance().trackEvent(
                                    getString(R.string.ga_category_ui_action),
                                    getString(R.string.ga_action_member),
                                    getString(R.string.ga_label_member_button_information_already),
                                )
                            }
                            MemberRouteExtensions.toMemberProfile(Routes.INSTANCE).navigate(getActivity(), null)
                        }
                    } else if (itemType == MemberItem.Type.EInvoiceCarrier) {
                        // Opens the e-invoice carrier flow, with a callback that holds this
                        // fragment.
                        EInvoiceCarrierHelper().open(getActivity(), EInvoiceCarrierCallback(this@MemberZoneFragmentV2))
                    } else if (itemType == MemberItem.Type.LevelDescription) {
                        // Passes the tier data, shop card data and card level from the current
                        // snapshot to the level description screen.
                        val data = memberZoneData!!
                        NavigationUtils.openLevelDescription(
                            getActivity(),
                            data.crmMemberTier.Data,
                            data.crmShopMemberCard.Data,
                            data.memberCardLevel,
                        )
                    } else if (itemType == MemberItem.Type.Question) {
                        // Opens the question form through the router with default arguments.
                        RouteNames.buildRouteWithArgs(
                            "com.torlanix.base.router.args.QuestionInsert",
                            QuestionInsertFragmentArgs().toBundle(),
                        ).navigate(getActivity(), null)
                    } else if (itemType == MemberItem.Type.ShopQA) {
                        // Opens the shopping guide inside the web activity.
                        RouteExtensions.toWebActivity(
                            Routes.INSTANCE,
                            WebActivityArgs("com.torlanix.base.router.args.ShoppingGuideFragment"),
                        ).navigate(getActivity(), null)
                    } else if (itemType == MemberItem.Type.LocationBook) {
                        // Opens the address book screen by route name.
                        RouteNames.buildRoute("com.torlanix.base.router.args.MyLocationBooksFragment")
                            .navigate(getActivity(), null)
                    } else if (itemType == MemberItem.Type.Invoice) {
                        // Invoice storage opens as a web fragment with an empty bundle.
                        NavigationUtils.webFragmentLauncher("com.torlanix.web.MyInvoiceBooksFragment", Bundle())
                            .launch(getActivity())
                    } else if (itemType == MemberItem.Type.CreditCardCommon) {
                        // Saved credit cards open the same way under their own fragment name.
                        NavigationUtils.webFragmentLauncher("com.torlanix.web.MyCreditCardsFragment", Bundle())
                            .launch(getActivity())
                    } else if (itemType == MemberItem.Type.ChangePassword) {
                        // The first matching login state wins. Password logins open the
                        // change-password screen, while LINE, Facebook and other third-party
                        // logins only get an alert saying the password cannot be changed; if no
                        // state matches, nothing happens.
                        if (LoginManager.getInstance().getLoginState().isPasswordLogin()) {
                            val fragmentActivity = getActivity()
                            val launcher = FragmentLauncher.of("com.torlanix.memberzone.MemberzonChangePasswordFragment")
                            launcher.bundle = Bundle()
                            launcher.launch(fragmentActivity)
                        } else if (LoginManager.getInstance().getLoginState().isLineLogin()) {
                            DialogUtils.showAlert(
                                getActivity(),
                                getString(R.string.memberzone_cant_change_password),
                                getString(R.string.memberzone_change_password_line_alert),
                                LineAlertConfirmAction.INSTANCE,
                            )
                        } else if (LoginManager.getInstance().getLoginState().isFacebookLogin()) {
                            AlertDialog.Builder(getActivity()!!)
                                .setTitle(getString(R.string.memberzone_cant_change_password))
                                .setMessage(getString(R.string.memberzone_change_password_fb_alert))
                                .setPositiveButton(
                                    getString(R.string.login_process_confirm),
                                    FacebookAlertConfirmListener(this@MemberZoneFragmentV2),
                                )
                                .show()
                        } else if (LoginManager.getInstance().getLoginState().isThirdPartyLogin()) {
                            AlertDialog.Builder(getActivity()!!)
                                .setTitle(getString(R.string.memberzone_cant_change_password))
                                .setMessage(
                                    getString(R.string.memberzone_change_password_thirdparty_alert),
                                )
                                .setPositiveButton(
                                    getString(R.string.login_process_confirm),
                                    ThirdPartyAlertConfirmListener(this@MemberZoneFragmentV2),
                                )
                                .show()
                        }
                    } else if (itemType == MemberItem.Type.VipMemberDisplayLink) {
                        // The group name is read from the adapter's item at this position. It is
                        // turned into a group URL and opened by brand: two brands use brand web
                        // helpers, one uses a router web fragment with controls, the NONE brand
                        // uses the generic web opener, and any other brand does nothing.
                        val groupName = (adapter.items[position] as MemberItem).displayLinkData.getGroupName()
                        when (AppSettings.getShopBrand()) {
                            ShopBrand.FAMILY -> {
                                NavigationUtils.openFamilyWeb(
                                    getActivity(),
                                    CustomLinkUrls.buildGroupUrl(groupName),
                                )
                            }

                            ShopBrand.PX -> {
                                val url = CustomLinkUrls.buildGroupUrl(groupName)
                                RouteNames.buildRouteWithArgs(
                                    "com.torlanix.base.router.args.PxWebWithControlFragment",
                                    PxWebFragmentArgs(url).toBundle(),
                                ).navigate(getActivity(), null)
                            }

                            ShopBrand.COSMED -> {
                                NavigationUtils.openCosmedWeb(
                                    getActivity(),
                                    CustomLinkUrls.buildGroupUrl(groupName),
                                )
                            }

                            ShopBrand.NONE -> {
                                NavigationUtils.openWeb(
                                    getActivity(),
                                    CustomLinkUrls.buildGroupUrl(groupName),
                                    false,
                                )
                            }

                            else -> {
                            }
                        }
                    } else if (itemType == MemberItem.Type.CosmedVipMemberDisplayLink) {
                        // This link type always opens through the same brand web helper, whatever
                        // the current shop brand is.
                        val groupName = (adapter.items[position] as MemberItem).displayLinkData.getGroupName()
                        NavigationUtils.openCosmedWeb(
                            getActivity(),
                            CustomLinkUrls.buildGroupUrl(groupName),
                        )
                    } else if (itemType == MemberItem.Type.VipMemberOtherInfo) {
                        // The consume info list, custom rules plus footer, is copied into an
                        // ArrayList for the other-info screen, together with its title.
                        val vipMemberOtherInfo = adapter.items[position] as MemberItem
                        NavigationUtils.openMemberOtherInfo(
                            getActivity(),
                            ArrayList(vipMemberOtherInfo.consumeInfoList),
                            null,
                            getString(R.string.memberzone_member_other_info),
                        )
                    } else if (itemType == MemberItem.Type.LoyaltyPoint) {
                        RouteExtensions.toLoyaltyPoint(Routes.INSTANCE).navigate(getActivity(), null)
                    } else if (itemType == MemberItem.Type.CouponPointExchange) {
                        RouteResolver.fromStringRes(R.string.routingCouponPointExchangeListActivity)
                            .navigate(getActivity(), null)
                    } else if (itemType == MemberItem.Type.RegularOrder) {
                        RouteNames.buildRoute("com.torlanix.base.router.args.RegularOrderFragment")
                            .navigate(getActivity(), null)
                    } else if (itemType == MemberItem.Type.MemberRight) {
                        // Member rights open only when a snapshot with a VIP data root exists;
                        // otherwise the tap is ignored.
                        val fragment = this@MemberZoneFragmentV2
                        val data = fragment.memberZoneData
                        if (data != null && data.vipMemberDataRoot != null) {
                            NavigationUtils.openMemberRight(fragment.getActivity(), false)
                        }
                    } else if (itemType == MemberItem.Type.Logout) {
                        // Logout asks for confirmation in a non-cancelable dialog. Only the OK
                        // button has a listener, so cancel just closes the dialog.
                        val fragmentActivity = getActivity()!!
                        val message = fragmentActivity.getString(R.string.user_confirm_logout)
                        val positiveListener = LogoutConfirmListener(this@MemberZoneFragmentV2)
                        val positiveText = fragmentActivity.getString(R.string.ok)
                        val negativeText = fragmentActivity.getString(R.string.cancel)
                        val fragmentManager = fragmentActivity.supportFragmentManager
                        val fragment = AlertDialogFragment()
                        val bundle = bundleOf("title" to null, "message" to message)
                        bundle.putBoolean("cancelable", false)
                        bundle.putString("positiveButtonText", positiveText)
                        bundle.putString("negativeButtonText", negativeText)
                        fragment.arguments = bundle
                        fragment.positiveListener = positiveListener
                        fragment.negativeListener = null
                        fragment.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
                    } else if (itemType == MemberItem.Type.DeleteAccountEntry) {
                        // Account deletion opens the shop information screen with the customer
                        // service tab preselected.
                        NavigationUtils.shopInformationLauncher(
                            Bundle().apply {
                                putString(
                                    "shop_information_default_tab",
                                    "shop_information_type_customer_service",
                                )
                            },
                        ).launch(
                            getActivity(),
                        )
                    }
                }
            },
        )
        // CommonItem rows carry their own action objects, and this listener body is empty.
        adapter.register(
            CommonItem::class.java,
            CommonItemViewHolder::class.java,
            R.layout.memberzone_common_item_viewholder,
            object : OnItemClickListener {
                override fun onItemClick(content: Any?, position: Int) {
                }
            },
        )
        // The adapter is attached after every type is registered, so each item class already has a
        // view holder when rows are bound.
        recyclerView.adapter = adapter

        // Each view model stream is subscribed with viewLifecycleOwner under its own integer, from
        // 0 to 10, so the subscriptions end with the view. The data stream uses 0 and loading,
        // registered last, uses 1.
        FragmentObservers.observe(this, 0, viewModel.memberZoneDataLiveData, viewLifecycleOwner)
        FragmentObservers.observe(this, 2, viewModel.errorEvent, viewLifecycleOwner)
        FragmentObservers.observe(this, 3, viewModel.lineBindingResultEvent, viewLifecycleOwner)
        FragmentObservers.observe(this, 4, viewModel.lineLoginDelegateEvent, viewLifecycleOwner)
        FragmentObservers.observe(this, 5, viewModel.lineAccessTokenEvent, viewLifecycleOwner)
        FragmentObservers.observe(this, 6, viewModel.lineJoiningRewardEvent, viewLifecycleOwner)
        FragmentObservers.observe(this, 7, viewModel.lineEntryHiddenEvent, viewLifecycleOwner)
        FragmentObservers.observe(this, 8, viewModel.lineBindingPrivacyEvent, viewLifecycleOwner)

        FragmentObservers.observe(this, 9, viewModel.showLineBindingEvent, viewLifecycleOwner)
        FragmentObservers.observe(this, 10, viewModel.logoutEvent, viewLifecycleOwner)
        FragmentObservers.observe(this, 1, viewModel.loadingEvent, viewLifecycleOwner)

        return rootView
    }

    /**
     * Runs on every resume, so the data reloads each time the screen returns to the foreground,
     * with the progress bar shown first.
     */
    override fun onResume() {
        super.onResume()

        // Logs the screen view to the analytics helper on every resume.
        AnalyticsHelper.getInstance().trackFaScreen(getString(R.string.fa_vip_member), null, null, false)

        // Hands the activity to the shared resume helper.
        ActivityResumeHelper.INSTANCE.onResume(activity)

        progressBar.visibility = View.VISIBLE

        val context = requireContext()
        // Online, it requests fresh data. Offline with a cache, it rebuilds the snapshot from the
        // cache. Offline without a cache, it still issues the request.
        if (NetworkUtils.isNetworkConnected(context)) {
            viewModel.requestMemberZoneData()
        } else if (viewModel.dataSaver.hasCachedData()) {
            // Offline: restore the last saved member zone data
            val saver = viewModel.dataSaver
            // The view model's snapshot object is updated in place, one cached JSON entry per
            // field; tier and display settings come through dedicated getters on the saver.
            val data = viewModel.memberZoneData
            data.vipMemberDataRoot = saver.fromJson(
                saver.getCachedJson("com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberdataroot"),
                VipMemberDataRoot::class.java,
            )
            data.crmMemberTier = saver.getCrmMemberTier()
            data.vipMemberDisplayLink = saver.fromJson(
                saver.getCachedJson("com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberdisplaylink"),
                VipMemberDisplayLink::class.java,
            )
            data.nonVipOpenCardPresentStatus = saver.fromJson(
                saver.getCachedJson("com.torlanix.memberzone.v2.memberzonedatasaver.nonvipopencardpresentstatus"),
                PresentStatus::class.java,
            )
            data.openCardPresentStatus = saver.fromJson(
                saver.getCachedJson("com.torlanix.memberzone.v2.memberzonedatasaver.opencardpresentstatus"),
                PresentStatus::class.java,
            )
            data.birthdayPresentStatus = saver.fromJson(
                saver.getCachedJson("com.torlanix.memberzone.v2.memberzonedatasaver.birthdaypresentstatus"),
                PresentStatus::class.java,
            )
            data.crmShopMemberCard = saver.fromJson(
                saver.getCachedJson("com.torlanix.memberzone.v2.memberzonedatasaver.crmshopmembercard"),
                CrmShopMemberCard::class.java,
            )
            data.crmMemberPromotion = saver.fromJson(
                saver.getCachedJson("com.torlanix.memberzone.v2.memberzonedatasaver.crmmemberpromotion"),
                PromotionDiscount::class.java,
            )
            data.shippingStatus = saver.fromJson(
                saver.getCachedJson("com.torlanix.memberzone.v2.memberzonedatasaver.shippingstatus"),
                ShippingStatus::class.java,
            )
            data.vipMemberDisplaySettings = saver.getVipMemberDisplaySettings()
            data.fullCostGift = saver.fromJson(
                saver.getCachedJson("com.torlanix.memberzone.v2.memberzonedatasaver.fullcostgift"),
                FullCostGift::class.java,
            )
            data.totalBalancePoint = saver.fromJson(
                saver.getCachedJson("com.torlanix.memberzone.v2.memberzonedatasaver.totalbalancepoint"),
                TotalBalancePointData::class.java,
            )
            data.memberzoneSettings = saver.fromJson(
                saver.getCachedJson("com.torlanix.memberzone.v2.memberzonedatasaver.memberzonesettings"),
                MemberzoneSettingListReturnCode::class.java,
            )
            // Setting the live data value notifies the observer registered under 0 with the
            // restored snapshot, the same path fresh network data takes.
            viewModel.memberZoneDataLiveData.value = data
        } else {
            viewModel.requestMemberZoneData()
        }
    }

    /**
     * Keeps a reference to the outgoing state bundle in the public field.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        this.savedInstanceState = savedInstanceState
    }

    override fun onStart() {
        super.onStart()
        // Logs the page view on every start, separately from the screen view logged on every
        // resume.
        AnalyticsHelper.getInstance().trackGaScreen(getString(R.string.ga_member_page))
    }
}
