/*
 * Binds member-zone list items to their views: a member card that can open a barcode dialog, a
 * dashboard summary and the promotions for the member's tier. Each holder implements the adapter's
 * Binder and casts the item to its own type, so each holder must be paired with its matching item
 * class. To show the dialog, the card walks the context chain until it finds a FragmentActivity.
 */
package viewholders

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.torlanix.R
import com.torlanix.memberzone.einvoicecarrier.MemberBarCodeDialogFragment
import einvoice.Barcodes
import listitem.DashboardItem
import listitem.LevelExclusivePromotionItem
import listitem.MemberCardItem
import memberzonecore.MultiTypeAdapter

/**
 * Unwraps ContextWrapper base contexts until one is a FragmentActivity; it returns null once a
 * context is neither, and tailrec turns the recursion into a loop.
 */
internal tailrec fun Context.fragmentActivity(): FragmentActivity? =
    this as? FragmentActivity ?: (this as? ContextWrapper)?.baseContext?.fragmentActivity()

/** The member card: name, level, member code (a tap shows its barcode) and points. */
class MemberCardViewHolder(view: View) : RecyclerView.ViewHolder(view), MultiTypeAdapter.Binder {
    private val title: TextView = view.findViewById(R.id.mz_title)
    private val code: TextView = view.findViewById(R.id.mz_code)
    private val points: TextView = view.findViewById(R.id.mz_points)
    private val hint: TextView = view.findViewById(R.id.mz_hint)

    override fun bind(item: Any) {
        val card = item as MemberCardItem
        val res = itemView.resources
        // With CRM tiers enabled the level is the tier name; otherwise it is the VIP card's name.
        val level = if (card.isCrmMemberTierEnabled) card.crmMemberTierData?.TierName else card.vipShopMemberCard?.Name
        // Null and empty parts are left out, e.g. a name with a level gives "name · level", and a
        // name alone shows without the separator.
        title.text = listOfNotNull(card.vipMemberInfo?.Name, level).filter { it.isNotEmpty() }.joinToString(" · ")
        val memberCode = card.vipMemberInfo?.MemberCode.orEmpty()
        code.text = res.getString(R.string.memberzone_member_code, memberCode)
        code.setOnClickListener { showBarcode(memberCode) }
        // Missing points count as 0, and the total is truncated to a whole number, e.g. 123.9
        // shows 123.
        points.text = res.getString(R.string.memberzone_points, (card.totalBalancePoint?.Data?.TotalBalancePoint ?: 0.0).toLong())
        hint.visibility = if (card.showLineBinding) View.VISIBLE else View.GONE
    }

    private fun showBarcode(memberCode: String) {
        val activity = itemView.context.fragmentActivity() ?: return
        // An empty member code opens no dialog.
        if (memberCode.isEmpty()) return
        MemberBarCodeDialogFragment().apply {
            arguments = bundleOf(
                "com.torlanix.extra.positive.text" to activity.getString(R.string.ok),
                "com.torlanix.extra.member.code" to memberCode,
            )
            showMemberCode = true
            // The CODE_128 barcode is drawn before the dialog is shown and is handed to it as a
            // bitmap.
            codeBitmap = Barcodes.draw(memberCode, BarcodeFormat.CODE_128)
        }.show(activity.supportFragmentManager, "memberBarCode")
    }
}

/** The dashboard: trades, shipping and the spend-and-get gift. */
class DashboardViewHolder(view: View) : RecyclerView.ViewHolder(view), MultiTypeAdapter.Binder {
    private val text: TextView = view.findViewById(R.id.mz_text)

    override fun bind(item: Any) {
        val dashboard = item as DashboardItem
        val res = itemView.resources
        // Lines are joined by newlines. Trades and shipping always appear, with 0 when missing.
        // The gift line appears only with gift data, and the tier line only when tiers are enabled
        // and a next tier is named.
        text.text = listOfNotNull(
            res.getString(R.string.memberzone_dashboard_trades, dashboard.tradesInfo?.TradesCount ?: 0),
            res.getString(R.string.memberzone_dashboard_shipping, dashboard.shippingStatusData?.WaitingToShip ?: 0, dashboard.shippingStatusData?.Shipping ?: 0),
            dashboard.fullCostGiftData?.let { res.getString(R.string.memberzone_dashboard_gift, it.Title, it.AmountLeft.toLong()) },
            dashboard.crmMemberTierData?.takeIf { dashboard.isCrmMemberTierEnabled && it.NextTierName != null }
                ?.let { res.getString(R.string.memberzone_dashboard_tier, it.AmountToNextTier.toLong(), it.NextTierName) },
        ).joinToString("\n")
    }
}

/** The promotions kept for the member's tier. */
class LevelExclusivePromotionViewHolder(view: View) : RecyclerView.ViewHolder(view), MultiTypeAdapter.Binder {
    private val text: TextView = view.findViewById(R.id.mz_text)

    override fun bind(item: Any) {
        // Each promotion title takes one line; with no promotions the text is empty.
        text.text = (item as LevelExclusivePromotionItem).crmMemberPromotion?.Data.orEmpty().joinToString("\n") { it.Title }
    }
}
