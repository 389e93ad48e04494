package com.torlanix.memberzone.v2

import android.content.DialogInterface
import einvoice.EInvoiceCarrierHelper
import routebuilder.MemberRouteExtensions
import routes.Routes
import util.DialogUtils

enum class MemberzoneSettingName { RegularPurchase }

enum class PresentSourceType { Coupon, ECoupon }

/** OK on "fill in your card's data first": the member profile. */
class OpenCardNoticeDialogListener(private val fragment: MemberZoneFragmentV2) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        MemberRouteExtensions.toMemberProfile(Routes.INSTANCE).navigate(fragment.activity, null)
    }
}

/** "Update" on the suggest-update alert: the app's store page. */
open class StorePageListener(private val fragment: MemberZoneFragmentV2) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Opens nothing when the fragment is no longer attached to an activity.
        val activity = fragment.activity ?: return
        // The store link is built from the running package name, so every build variant opens its
        // own page.
        DialogUtils.openUrl(activity, "market://details?id=${activity.packageName}", false)
    }
}

/** OK on an alert that only tells something: closes it. */
open class CloseListener(@Suppress("unused") private val fragment: MemberZoneFragmentV2) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}

/**
 * These aliases take their behaviour from their superclass alone. The update positives and alert
 * confirms close the dialog; the update negatives open the store page.
 */
class OpenCardUpdatePositiveListener(f: MemberZoneFragmentV2) : CloseListener(f)
class OpenCardUpdateNegativeListener(f: MemberZoneFragmentV2) : StorePageListener(f)
class BirthdayUpdatePositiveListener(f: MemberZoneFragmentV2) : CloseListener(f)
class BirthdayUpdateNegativeListener(f: MemberZoneFragmentV2) : StorePageListener(f)
class FacebookAlertConfirmListener(f: MemberZoneFragmentV2) : CloseListener(f)
class ThirdPartyAlertConfirmListener(f: MemberZoneFragmentV2) : CloseListener(f)

/** OK on the logout confirmation: signs the member out. */
class LogoutConfirmListener(private val fragment: MemberZoneFragmentV2) : DialogInterface.OnClickListener {
    /**
     * Logs out for whichever button this listener is attached to; which is ignored.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) = fragment.viewModel.logout()
}

/** The carrier dialog's link to the member zone: the member's codes, and a reload after an update. */
class EInvoiceCarrierCallback(private val fragment: MemberZoneFragmentV2) : EInvoiceCarrierHelper.Callback {
    override fun memberCode() = fragment.userInfo.getMemberCode()

    /**
     * Returns null rather than throwing when the member zone data, VIP data or VIP info is not
     * loaded yet.
     */
    override fun carrierCode() = fragment.memberZoneData?.getVipMemberData()?.getVipMemberInfo()?.EInvoiceCarrier

    /**
     * Reloads the whole member zone, so the carrier shown afterwards comes from the server.
     */
    override fun onCarrierUpdated() = fragment.viewModel.requestMemberZoneData()
}
