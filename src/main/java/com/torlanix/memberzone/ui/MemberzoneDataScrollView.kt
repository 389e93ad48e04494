/*
 * Builds and runs a scrollable member profile form around a MemberCardForm. init loads the profile
 * columns either from the locally held required-profile setting, which goes through
 * resolveCountryAndBind to bindMemberData, or from the web API, whose results go to subscriber
 * objects that receive this view. bindMemberData gives the columns to the form and tells the
 * Listener when header and section are ready. members, form and countryCityList are shared state
 * for the later calls: validateInput checks the form's input views, buildPostData turns them into
 * the post payload, and setCity, setZipCodeByDistrict and the add methods change the bound form.
 * setOpenFlow must run before init, and the add methods need the container that bindMemberData
 * assigns.
 */
package com.torlanix.memberzone.ui

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.CompoundButtonCompat

import c6.ReturnCode

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.memberzone.CityArea
import com.torlanix.data.model.memberzone.CountryCityEntity
import com.torlanix.data.model.memberzone.DistrictList
import com.torlanix.data.model.memberzone.MemberCountryAliasCode
import com.torlanix.data.model.memberzone.VipKeyInData
import com.torlanix.data.model.memberzone.VipMemberItemCommon
import com.torlanix.data.model.memberzone.VipMemberItemData
import com.torlanix.data.model.memberzone.VipMemberPostData
import com.torlanix.membercard.MemberCardForm
import com.torlanix.membercard.MemberRightSpan
import com.torlanix.membercard.PrivacySpan
import com.torlanix.retrofit.TorlaNixApiClient

import dn.ApiParamUtils
import dn.DialogUtils

import g2.AppManager

import g8.LocationMemberFunction
import g8.LocationMemberSubscriber
import g8.MemberItemSubscriber
import g8.MemberItemZipFunction

import h2.ShopSettingKey

import h8.RegistrationSettingHolder
import h8.RegistrationSettingUtils

import i2.CountrySettings

import io.reactivex.Flowable

import java.util.Locale
import java.util.regex.Pattern

import n4.DensityUtils

import q3.ApiSubscribers
import q3.CompositeDisposableHelper

import rl.MemberzoneDataProcessor

import t1.FlowableUtils
import t1.IdManager
import t1.R
import t1.ResourcesProvider

import w3.InflaterUtils
import w3.InputValidator

class MemberzoneDataScrollView : ScrollView {

    /**
     * Disposables from the requests started here are added to this helper's composite, so
     * disposing it cancels loads in flight; while it is null the subscriptions are not tracked.
     */
    var mCompositeDisposableHelper: CompositeDisposableHelper? = null
    /**
     * Profile columns last bound by bindMemberData; buildPostData may append a country-alias
     * column to this same list.
     */
    var members: MutableList<VipMemberItemCommon>? = null
    /**
     * Country list used for city areas and for matching a stored country name; this class reads it
     * but never assigns it, so while it is null no country matches and the city areas are empty.
     */
    var countryCityList: ArrayList<CountryCityEntity>? = null
    var form: MemberCardForm? = null
    var listener: Listener? = null

    /**
     * When true, init skips the locally held required-profile path and loads from the network;
     * init reads it once, so it has effect only if set before init.
     */
    private var openFlow = false
    /**
     * Its memberCardId chooses between the zipped load and the location-member load in init, and
     * is sent in buildPostData.
     */
    private var mIdManager = IdManager()
    /**
     * Used only to compute hasRequiredValues; these are not the columns validateInput treats as
     * required.
     */
    private val requiredColumnNames = listOf(
        VipMemberItemCommon.TYPE.FIRST_NAME.toString(),
        VipMemberItemCommon.TYPE.LAST_NAME.toString(),
        VipMemberItemCommon.TYPE.BIRTHDAY.toString(),
        VipMemberItemCommon.TYPE.EMAIL.toString(),
        VipMemberItemCommon.TYPE.IDENTITY.toString(),
        VipMemberItemCommon.TYPE.LOCAL_PHONE.toString(),
        VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString()
    )
    /**
     * True once any column in requiredColumnNames has a non-empty value in the bound data; passed
     * to onSectionAdded.
     */
    private var hasRequiredValues = false

    private var rootLayout: LinearLayout? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        // The layout is attached to this ScrollView (attachToRoot true), and the inner root is
        // then looked up by id; form rows and header views go into that root.
        rootLayout = InflaterUtils.getLayoutInflater(this.context)
            .inflate(R.layout.memberzone_scrollview_layout, this, true)
            .findViewById(R.id.memberzone_scrollview_root)
    }

    fun setOpenFlow(openFlow: Boolean) {
        this.openFlow = openFlow
    }

    /**
     * Wires the form's link callbacks to dialogs, then starts loading; on the network paths
     * nothing is bound before the results arrive.
     */
    fun init(form: MemberCardForm, cardType: Int, compositeDisposableHelper: CompositeDisposableHelper) {
        mCompositeDisposableHelper = compositeDisposableHelper
        this.form = form
        form.callback = object : MemberCardForm.Callback {
            override fun onMemberRightClick() {
                DialogUtils.showMemberRight(context)
            }

            override fun onPrivacyClick() {
                DialogUtils.showPrivacy(context, true)
            }
        }

        // The local path needs openFlow false, registration settings enabled and a required
        // profile present; anything else falls through to the network loads.
        if (!openFlow && RegistrationSettingHolder.isEnabled &&
            RegistrationSettingUtils.hasRequiredProfile(RegistrationSettingHolder.registrationSettingMember)
        ) {
            val memberData = RegistrationSettingHolder.registrationSettingMember
            // A missing setting or column list gives an empty list, which still flows through
            // resolveCountryAndBind; bindMemberData then calls no listener, because members is
            // empty.
            val legoRequiredList = memberData?.registrationSettingEntity?.requiredProfile?.columnList ?: listOf()
            // Each required profile column is both used and required unless it says otherwise
            val vipMemberItemList = ArrayList(legoRequiredList.map { (column, isRequired, value, columnHint, customName, display) ->
                VipMemberItemCommon().apply {
                    columnName = column
                    setIsUsing(isRequired ?: true)
                    this.value = value
                    setIsRequire(isRequired ?: true)
                    this.columnHint = columnHint
                    this.customName = customName
                    this.display = display
                }
            })
            val vipMemberData = VipKeyInData().apply {
                members = vipMemberItemList
            }
            // Wrapped in VipMemberItemData, the type bindMemberData takes, so local and loaded
            // data share one binding path.
            val memberzoneResponse = VipMemberItemData().apply {
                datum = vipMemberData
            }
            resolveCountryAndBind(memberzoneResponse)
        } else {
            // Both requests are only built here; nothing is sent until one of the branches below
            // subscribes.
            val memberItemFlowable = FlowableUtils.applySchedulers(
                TorlaNixApiClientV2.webApiService.getVIPMemberItem(
                    AppManager.instance.userId(),
                    mIdManager.memberCardId,
                    cardType,
                    ApiParamUtils.getRequestParam(),
                    true
                ),
                "webApiService.getVIPMemb\u2026ils.schedulersHandling())"
            )

            // Country List
            val countryCityFlowable = FlowableUtils.applySchedulers(
                TorlaNixApiClientV2.webApiService.getCountryCityList(AppManager.instance.userId(), mIdManager.memberCardId),
                "webApiService.getCountry\u2026ils.schedulersHandling())"
            )

            // With a positive memberCardId both requests run together through zip, and
            // MemberItemZipFunction combines them once each has emitted; otherwise the
            // location-member setting is fetched first and LocationMemberFunction gets both
            // pending requests.
            if (mIdManager.memberCardId > 0) {
                val disposable = Flowable.zip(
                    memberItemFlowable, countryCityFlowable,
                    MemberItemZipFunction(this, 0)
                )
                    .subscribeWith(MemberItemSubscriber(this))
                mCompositeDisposableHelper?.compositeDisposable?.add(disposable)
            } else {
                val disposable = TorlaNixApiClient.getLocationMember(
                    AppManager.instance.userId(), AppManager.instance.getShopSetting(
                        ShopSettingKey.LocationMember
                    )
                )
                    .flatMap(
                        LocationMemberFunction(
                            memberItemFlowable,
                            countryCityFlowable,
                            this
                        )
                    )
                    .subscribeWith(
                        LocationMemberSubscriber(this)
                    )
                mCompositeDisposableHelper?.compositeDisposable?.add(disposable)
            }
        }
    }

    /**
     * A null response or datum leaves the view untouched. hasRequiredValues and members are set
     * before the listener callbacks that report them, and the form gets its container before
     * updateMembers runs.
     */
    fun bindMemberData(memberzoneResponse: VipMemberItemData?, currentCityAlias: String) {
        if (memberzoneResponse?.datum != null) {
            // For example, a LAST_NAME column with value "Lee" makes this true; a CELLPHONE value
            // alone does not, since CELLPHONE is not in the list.
            hasRequiredValues = memberzoneResponse.datum.members.any { item ->
                item.columnName in requiredColumnNames && !item.value.isNullOrEmpty()
            }
            form?.setCurrentCity(currentCityAlias)
            members = memberzoneResponse.datum.members
            form?.setMembers(members)

            MemberzoneDataProcessor(context).process(memberzoneResponse)

            form?.let {
                it.container = rootLayout
                var afterCurrentCityAlias: String = currentCityAlias
                // A blank alias, such as the "" passed when no country was resolved, is replaced
                // by the default country code from CountrySettings before the second
                // setCurrentCity.
                if (currentCityAlias.isBlank()) {
                    afterCurrentCityAlias = CountrySettings(context).getDefaultCountryCode()
                }
                it.setCurrentCity(afterCurrentCityAlias)
            }

            // Rows are built only when there are members and a listener is set; otherwise
            // updateMembers is not called and no callback fires.
            if (members?.isNotEmpty() == true) {
                listener?.let {
                    // Callback order: header first, then rows through updateMembers, then loading
                    // finished, then the section with the required-values flag.
                    it.onHeaderAdded(rootLayout!!)
                    form?.updateMembers(
                        members!!,
                        getCityAreas(countryCityList, form?.countryAliasCode ?: CountrySettings(context).getDefaultCountryCode()),
                        countryCityList
                    )
                    it.onLoadingFinished(true)
                    it.onSectionAdded(rootLayout!!, hasRequiredValues)
                }
            }
        }
    }

    /**
     * Finds the first country entity whose aliasCode contains the alias (a case-sensitive
     * substring test) and turns the city list of its first zip-code-state group into CityArea
     * objects.
     */
    private fun getCityAreas(countryCityEntities: List<CountryCityEntity>?, countryAliasName: String): List<CityArea> {
        val countryCityIndex = countryCityEntities?.indexOfFirst { countryCityEntity ->
            countryCityEntity.aliasCode?.contains(countryAliasName, false) == true
        }

        // indexOfFirst gives -1 for no match, and a null list also becomes -1, so getOrNull
        // returns null and the result is an empty list.
        val cityLists = countryCityEntities?.getOrNull(countryCityIndex ?: -1)?.zipCodeStates?.get(0)?.cityList ?: emptyList()

        return cityLists.map { cityList ->
            CityArea().apply {
                city = cityList.city
                cityName = cityList.cityName
                districtLists = cityList.districtList.map { districtList ->
                    DistrictList().apply {
                        // The zip code string is parsed to an Int, so "0123" becomes 123.
                        zipCode = districtList.zipCode?.toInt()
                        district = districtList.district
                        districtName = districtList.districtName
                    }
                }
            }
        }
    }

    /**
     * False while the form or checkbox is missing; the checkbox exists only after
     * addMemberRightCheckbox, which starts it checked.
     */
    fun isAgreementChecked(): Boolean {
        return form?.memberRightCheckbox?.isChecked ?: false
    }

    fun getOptInCheckValue(): Boolean {
        // False until the form holds an opt-in checkbox, which this class never creates.
        return form?.optInCheckbox?.isChecked ?: false
    }

    /**
     * Checks each used column's input view in memberItems order, marks errors on the view, and
     * moves to the next column at the first failing rule. The result is true only when no column
     * name was recorded and no required field was empty.
     */
    fun validateInput(): Boolean {
        var isValid = false
        form?.let {
            // Error state from the previous call is cleared first, so each call reflects only the
            // current input.
            it.errorFields.customNames.clear()
            it.hasError = false
            it.hasErrorOutBound = false

            for (memberItem in it.memberItems) {
                // Null entries and unused columns are skipped; a used column must have an input
                // view, or the !! below throws.
                if (memberItem != null && memberItem.columnName != null && it.isUsing(memberItem)) {
                    val torlaNixInputView = it.inputViews[memberItem.columnName]!!
                    var inputText = torlaNixInputView.inputView.realText

                    // An empty required field only sets hasError and is not added to customNames.
                    // Empty optional fields pass every later check, because each check tests for
                    // non-empty text or a match that empty text cannot give.
                    if (it.isRequired(memberItem)) {
                        if (TextUtils.isEmpty(inputText)) {
                            it.hasError = true
                            torlaNixInputView.setErrorMsg(it.context.getString(R.string.torlanix_input_view_error_msg))
                            torlaNixInputView.showError()
                            continue
                        }
                    }

                    // Names are trimmed and the trimmed text is written back to the view before
                    // checking, so "  Ann " is checked and kept as "Ann".
                    if (VipMemberItemCommon.TYPE.LAST_NAME.toString() == memberItem.columnName || VipMemberItemCommon.TYPE.FIRST_NAME.toString() == memberItem.columnName) {
                        if (inputText != null) {
                            inputText = inputText.toString().trim()
                            torlaNixInputView.inputView.setText(inputText)
                        }

                        // find() fails a name holding even one character of this set anywhere in
                        // it; this runs before the length check, so a long name with such a
                        // character gets the general message.
                        if (inputText?.let { text ->
                                Pattern.compile("[\uff5e\uff40\uff01\uff20\uff03\uff04\uff05\uff3e\uff06\uff0a\uff08\uff09\uff3f\uff0b\uff1d\u3001\u300c\u300d''\"\"\uff0f\uff5c\u300e\u300f\uff1a\uff1b\uff1f\u3002\u00b7\uff0e\uff0c~!@#\$%^&*\\(\\)_+=\\|\\[\\]\\{\\}<>\\?;:'\"`]+").matcher(text.toString()).find()
                            } == true
                        ) {
                            it.errorFields.customNames.add(memberItem.customName)
                            torlaNixInputView.setErrorMsg(it.context.getString(R.string.torlanix_input_view_error_msg))
                            torlaNixInputView.showError()
                            continue
                        }

                        // The limit counts the trimmed length: 50 characters pass and 51 fail. A
                        // failure also sets hasErrorOutBound and picks a message for the last or
                        // first name.
                        if (inputText != null && inputText.length > 50) {
                            it.errorFields.customNames.add(memberItem.customName)
                            it.hasErrorOutBound = true
                            if (memberItem.columnName == VipMemberItemCommon.TYPE.LAST_NAME.toString()) {
                                torlaNixInputView.setErrorMsg(it.context.getString(R.string.last_name_out_bound_error_msg))
                            } else if (memberItem.columnName == VipMemberItemCommon.TYPE.FIRST_NAME.toString()) {
                                torlaNixInputView.setErrorMsg(it.context.getString(R.string.first_name_out_bound_error_msg))
                            }
                            torlaNixInputView.showError()
                            continue
                        }
                    }

                    // Every column except email, cellphone, local phone and zip code, including
                    // names and identity, must fully match the character class below, unless it is
                    // a custom column or the form says to skip the format check.
                    if (VipMemberItemCommon.TYPE.EMAIL.toString() != memberItem.columnName &&
                        VipMemberItemCommon.TYPE.CELLPHONE.toString() != memberItem.columnName &&
                        VipMemberItemCommon.TYPE.LOCAL_PHONE.toString() != memberItem.columnName &&
                        VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() != memberItem.columnName
                    ) {
                        // contains makes any column whose name includes the CUSTOM text count as
                        // custom.
                        if (memberItem.columnName.contains(VipMemberItemCommon.TYPE.CUSTOM.toString()) || it.shouldSkipFormatCheck(memberItem)) {
                            continue
                        }

                        if (!TextUtils.isEmpty(inputText)) {
                            // matches() needs every character to be in the class, unlike find()
                            // above; no message is set before showError on this failure.
                            if (!(inputText?.let { text ->
                                    Pattern.compile("^[\\u3400-\\u4db5\\u4e00-\\u9fa5\\x{20000}-\\x{2a6d6}\\x{2a700}-\\x{2b734}\\x{2b740}-\\x{2b81d}\\x{2b820}-\\x{2cea1}\\x{2ceb0}-\\x{2ebe0}\\x{30000}-\\x{3134a}a-zA-Z0-9\\s\\-/.,#]+$").matcher(text.toString()).matches()
                                } == true)
                            ) {
                                it.errorFields.customNames.add(memberItem.customName)
                                torlaNixInputView.showError()
                                continue
                            }
                        }
                    }

                    if (VipMemberItemCommon.TYPE.EMAIL.toString() == memberItem.columnName) {
                        // Email format is left to InputValidator.isValidEmail; empty email passes
                        // here, since required fields were handled above.
                        if (!TextUtils.isEmpty(inputText) && !InputValidator.isValidEmail(inputText)) {
                            it.errorFields.customNames.add(memberItem.customName)
                            torlaNixInputView.showError()
                            continue
                        }
                    } else if (VipMemberItemCommon.TYPE.IDENTITY.toString() == memberItem.columnName) {
                        if (!TextUtils.isEmpty(inputText)) {
                            // Exactly one letter, then nine digits, ten characters in all:
                            // "A123456789" passes and "A12345678" fails. Lowercase letters pass
                            // here too, and buildPostData uppercases them.
                            if (!(inputText?.let { text ->
                                    Pattern.compile("[a-zA-Z]{1}\\d{9}").matcher(text.toString()).matches()
                                } == true)
                            ) {
                                it.errorFields.customNames.add(memberItem.customName)
                                torlaNixInputView.showError()
                                continue
                            }
                        }
                    } else if (VipMemberItemCommon.TYPE.LOCAL_PHONE.toString() == memberItem.columnName) {
                        if (!TextUtils.isEmpty(inputText)) {
                            // Allows only digits, whitespace and - # ( ) + *, so "+1 (23) 456-7890
                            // #12" passes and "12a" fails.
                            if (!(inputText?.let { text ->
                                    Pattern.compile("^[0-9\\s\\-#()+*]+$").matcher(text.toString()).matches()
                                } == true)
                            ) {
                                it.errorFields.customNames.add(memberItem.customName)
                                torlaNixInputView.showError()
                                continue
                            }
                        }
                    } else if (VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == memberItem.columnName) {
                        if (!TextUtils.isEmpty(inputText)) {
                            // Allows only letters, digits, whitespace and - / . , #.
                            if (!(inputText?.let { text ->
                                    Pattern.compile("^[a-zA-Z0-9\\s\\-/.,#]+$").matcher(text.toString()).matches()
                                } == true)
                            ) {
                                it.errorFields.customNames.add(memberItem.customName)
                                torlaNixInputView.showError()
                                continue
                            }
                        }
                    }
                }
            }
            // hasErrorOutBound is not tested, but every out-of-bound name was also added to
            // customNames, so it still fails.
            isValid = it.errorFields.customNames.size <= 0 && !it.hasError
        }
        return isValid
    }

    /**
     * Builds the payload map keyed by column name from the form's items, plus the client profile
     * id and memberCardId; the map stays null when form is null.
     */
    fun buildPostData(): VipMemberPostData {
        val vipMemberItemCommonList = members
        val countryAliasCode = form?.countryAliasCode
        val countryCodeKey = VipMemberItemCommon.TYPE.COUNTRY_ALIAS_CODE.toString()
        val vipMemberItemCommon = vipMemberItemCommonList?.firstOrNull {
            countryCodeKey == it.columnName }
        // Appends the country alias column to members only once: later calls find it and leave its
        // value as it was, and nothing is appended while members is null.
        if (vipMemberItemCommon == null && vipMemberItemCommonList != null) {
            val countryAliasItem = VipMemberItemCommon().apply {
                columnName = countryCodeKey
                value = countryAliasCode
            }
            vipMemberItemCommonList.add(countryAliasItem)
        }

        var vipMemberItems: HashMap<String, String?>? = null

        form?.let { memberCardForm ->
            vipMemberItems = HashMap()
            for (item in memberCardForm.memberItems) {
                var value: String? = ""
                // Columns without an input view post their stored value, or "" when it is null.
                if (memberCardForm.inputViews.containsKey(item.columnName)) {
                    val torlaNixInputView = memberCardForm.inputViews[item.columnName]
                    val text = torlaNixInputView!!.inputView.realText
                    val inputValue = if (text != null) {
                        // Identity is uppercased with the default locale, so "a123456789" posts as
                        // "A123456789".
                        if (VipMemberItemCommon.TYPE.IDENTITY.toString() == item.columnName) {
                            text.toString().uppercase(Locale.getDefault())
                        } else if (VipMemberItemCommon.TYPE.CELLPHONE.toString() == item.columnName) {
                            // Cellphone posts the item's stored value rather than the view text.
                            item.value
                        } else if (AppManager.instance.isBirthdayFormatted && VipMemberItemCommon.TYPE.BIRTHDAY.toString() == item.columnName) {
                            // With birthday formatting on, the day is replaced by 1; for example
                            // "1990-05-23" posts as "1990-05-1". Text without a dash (an optional
                            // birthday left empty) posts as it is.
                            val birthday = text.toString().split("-")
                            if (birthday.size < 2) text.toString() else birthday[0] + "-" + birthday[1] + "-1"
                        } else {
                            text.toString()
                        }
                    } else {
                        ""
                    }
                    // Drop-down items post the value of the option whose description was entered
                    val display = item.display
                    // When no option's desc equals the entered text, value keeps its initial "",
                    // so an unmatched entry posts empty.
                    if (display != null) {
                        for (entity in display.dropDownEntities) {
                            if (entity.desc == inputValue) {
                                value = entity.value
                                break
                            }
                        }
                    } else {
                        value = inputValue
                    }
                } else {
                    value = item.value ?: ""
                }
                // A repeated columnName overwrites the earlier entry in the map.
                vipMemberItems?.put(item.columnName, value)
            }
        }

        val clientProfileId = AppManager.instance.userId()
        val memberCardId = mIdManager.memberCardId
        return VipMemberPostData(vipMemberItems, clientProfileId, memberCardId)
    }

    /**
     * Chooses the country to bind. A stored country name that matches countryCityList binds
     * directly with that entity's alias; otherwise, even with no country column at all, the
     * default country is fetched and the address columns are reset.
     */
    private fun resolveCountryAndBind(memberzoneResponse: VipMemberItemData) {
        val memberItems = memberzoneResponse.datum.members
        // Any empty country column sends the flow straight to the default-country request below.
        val needGetCurrentCountry = memberItems.any {
            VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() == it.columnName &&
                    it.value.isNullOrEmpty()
        }

        if (!needGetCurrentCountry) {
            val countryObj = countryCityList
            val vipMemberItemCountry = memberzoneResponse.datum.members
            // The last country column decides whether its value is a known country
            var needBindCurrentCountry = false
            for (vipItem in vipMemberItemCountry) {
                if (VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() == vipItem.columnName) {
                    // contains is a case-sensitive substring test on displayName, so a stored
                    // value that is part of a longer name still counts as known.
                    needBindCurrentCountry = countryObj?.any { countryCityEntity ->
                        countryCityEntity.displayName.contains(vipItem.value, false)
                    } == true
                }
            }

            if (needBindCurrentCountry) {
                val countryList = countryCityList
                var countryBind: CountryCityEntity? = null
                memberzoneResponse.datum.members.forEach { item ->
                    if (VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() == item.columnName) {
                        // Each country column overwrites countryBind, so the last one's first
                        // matching entity wins; a null alias binds as "", and bindMemberData then
                        // uses the default code.
                        countryBind = countryList?.firstOrNull { entity ->
                            entity.displayName.contains(item.value, false)
                        }
                    }
                }
                bindMemberData(
                    memberzoneResponse,
                    countryBind?.aliasCode ?: ""
                )
                return
            }
        }

        var countryProfileId = memberzoneResponse.datum.members.firstOrNull {
            VipMemberItemCommon.TYPE.COUNTRY_PROFILE_ID.toString() == it.columnName
        }?.value

        // Null and blank ids both become "0" before the request.
        if (countryProfileId == null) {
            countryProfileId = "0"
        }
        if (countryProfileId.isBlank()) {
            countryProfileId = "0"
        }
        val disposable = FlowableUtils.applySchedulers(
            TorlaNixApiClientV2.webApiService.getDefaultLocationCountry(
                AppManager.instance.userId(), countryProfileId),
            "webApiService.getDefault\u2026ils.schedulersHandling())"
        )
            .subscribeWith(ApiSubscribers.create { defaultCountryResponse: MemberCountryAliasCode ->
                if (defaultCountryResponse.returnCode == ReturnCode.API0001.toString()) {
                    val clientCountryCode = defaultCountryResponse.data
                    val itemList = memberzoneResponse.datum.members
                    for (item in itemList) {
                        // Every address column is emptied, so values from the earlier country are
                        // not kept in the replaced form.
                        if (VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() == item.columnName ||
                            VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == item.columnName ||
                            VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == item.columnName ||
                            VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() == item.columnName ||
                            VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == item.columnName ||
                            VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString() == item.columnName
                        ) {
                            item.value = ""
                        }
                    }
                    // Unlike the substring matches above, this compares the alias exactly,
                    // ignoring case; with no match, null is passed and the address columns are
                    // removed with no form added.
                    val countryCityEntity = countryCityList?.firstOrNull {
                        it.aliasCode.equals(clientCountryCode, ignoreCase = true)
                    }
                    applyCountryAddressForm(countryCityEntity, itemList)
                    bindMemberData(memberzoneResponse, clientCountryCode)
                } else {
                    bindMemberData(memberzoneResponse, "")
                }
            })
        mCompositeDisposableHelper?.compositeDisposable?.add(disposable)
    }

    /**
     * Writes the city into the first used city or new-city column only, then refreshes the form's
     * city even when no such column exists; a null form makes this do nothing.
     */
    fun setCity(city: String?) {
        val memberCardForm = form ?: return

        for (item in memberCardForm.memberItems) {
            if (!memberCardForm.isUsing(item)) {
                continue
            }
            if (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == item.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == item.columnName
            ) {
                item.value = city
                break
            }
        }

        memberCardForm.refreshCity(city, true)
    }

    fun setZipCodeByDistrict(district: String?) {
        if (form == null) return

        // Looks up the selected city's districts in districtMap. The zip code of every district
        // whose name equals the argument is copied into the zip-code column, so with several
        // matches the last wins, and a null zipCode clears it. Only the item's value changes here.
        val city = form!!.getCityKey(form!!.getSelectedCity())
        var zipItem: VipMemberItemCommon? = null
        for (item in form!!.memberItems) {
            if (VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == item.columnName) {
                zipItem = item
                break
            }
        }
        // With no zip-code column, or no districtMap entry for the city, nothing changes.
        if (zipItem == null) return
        if (form!!.districtMap!!.containsKey(city)) {
            for (districtList in form!!.districtMap!![city]!!) {
                if (districtList.districtName == district) {
                    zipItem.value = districtList.zipCode?.toString()
                }
            }
        }
    }

    /**
     * Replaces the address columns in place. It notes where the first one sits, removes them all,
     * inserts the country's addressForm there, and writes the country's displayName into any
     * LOCATION_COUNTRY column. With a null entity or addressForm, the address columns are just
     * removed.
     */
    fun applyCountryAddressForm(
        countryCityEntity: CountryCityEntity?,
        vipMemberItem: MutableList<VipMemberItemCommon>?
    ) {
        // The new address form goes where the first address-related column was; with no such
        // column (index -1) it goes at the end.
        val addressIndex = vipMemberItem?.indexOfFirst {
            VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() == it.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == it.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == it.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() == it.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == it.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString() == it.columnName
        } ?: 0

        // Items before the first address column are never removed, so the recorded index still
        // marks the same spot: [NAME, COUNTRY, CITY, EMAIL] gives index 1, becomes [NAME, EMAIL],
        // and the form goes in at 1, before EMAIL.
        vipMemberItem?.removeIf {
            VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() == it.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == it.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == it.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() == it.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == it.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString() == it.columnName
        }

        if (countryCityEntity?.addressForm != null && vipMemberItem != null) {
            vipMemberItem.addAll(if (addressIndex < 0) vipMemberItem.size else addressIndex, countryCityEntity.addressForm)
        }

        // The old country columns were removed above, so only LOCATION_COUNTRY columns from the
        // inserted addressForm get the display name.
        vipMemberItem?.forEach {
            if (VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() == it.columnName) {
                it.value = countryCityEntity?.displayName
            }
        }
    }

    /**
     * Needs form.container, which bindMemberData assigns, so it must run after binding or the !!
     * throws. The label reads: agree text, a clickable member-rights part, the joining text, then
     * a clickable privacy part.
     */
    fun addMemberRightCheckbox() {
        if (form != null) {
            // Inflated with a null parent, then appended to the container by addView at the end.
            val view: View = LayoutInflater.from(form!!.context).inflate(R.layout.member_right_checkbox_layout, null)
            form!!.memberRightCheckbox = view.findViewById<AppCompatCheckBox>(R.id.member_right_checkbox)
            val memberRight = form!!.context.getString(R.string.memberzone_memberright_part)
            val memberRightSpan = MemberRightSpan(form)
            val privacy = form!!.context.getString(R.string.memberzone_privacy_announcement)
            val privacySpan = PrivacySpan(form)
            CompoundButtonCompat.setButtonTintList(
                form!!.memberRightCheckbox,
                ColorStateList.valueOf(form!!.context.resources.getColor(R.color.dark_sky_blue))
            )
            val agree = form!!.context.getString(R.string.memberzone_agree_part)
            val and = form!!.context.getString(R.string.memberzone_and)
            // LinkMovementMethod passes taps on the label text to the two spans, each of which is
            // given the form.
            form!!.memberRightCheckbox!!.movementMethod = LinkMovementMethod.getInstance()
            form!!.memberRightCheckbox!!.text = TextUtils.concat(
                TextUtils.concat(
                    SpannableString(agree),
                    SpannableString(memberRight).apply {
                        // The span covers only this part of the text, so the agree and joining
                        // texts do not react to taps.
                        setSpan(memberRightSpan, 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                ),
                TextUtils.concat(
                    SpannableString(and),
                    SpannableString(privacy).apply {
                        setSpan(privacySpan, 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                )
            )
            // Starts checked, so isAgreementChecked returns true until the user unchecks it.
            form!!.memberRightCheckbox!!.isChecked = true
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val needCheckboxMargin = RegistrationSettingUtils.shouldAddCheckboxMargin(RegistrationSettingHolder.registrationSettingMember)
            // The 10dp bottom margin is set only when registration settings are enabled and ask
            // for it; otherwise the checkbox keeps the params from its layout.
            if (RegistrationSettingHolder.isEnabled && needCheckboxMargin) {
                params.setMargins(
                    0, 0, 0, DensityUtils.dpToPx(
                        10f,
                        ResourcesProvider.getResources().displayMetrics
                    )
                )
                form!!.memberRightCheckbox!!.layoutParams = params
            }
            form!!.container!!.addView(view)
        }
    }

    /**
     * Also needs form.container from bindMemberData; the description goes after the rows the
     * container already holds.
     */
    fun addAddressDescription() {
        if (form != null) {
            val view: View = LayoutInflater.from(form!!.context).inflate(R.layout.membercard_setting_address_input_description_layout, null, false)
            form!!.container!!.addView(view)
        }
    }

    fun setHeaderView(view: View) {
        // Index 0 puts the header above every row already in the layout; nothing happens while
        // rootLayout is null.
        rootLayout?.addView(view, 0)
    }

    /**
     * bindMemberData calls these with rootLayout in the order onHeaderAdded,
     * onLoadingFinished(true), onSectionAdded.
     */
    interface Listener {
        fun onHeaderAdded(currentRootView: LinearLayout)
        fun onSectionAdded(currentRootView: LinearLayout, hasRequiredValues: Boolean)
        fun onLoadingFinished(result: Boolean)
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
