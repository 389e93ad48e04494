/*
 * Opens MainActivity from a plain launcher intent, whose content_frame holds a
 * MemberZoneFragmentV2, and checks the zone for a signed-in member, offline and signed out.
 * Helpers read the fragment's adapter items as MemberItem types or CommonItem titles. They lay the
 * RecyclerView out in a tall fixed box to reach a row's view, and click rows by type.
 * signedInZone() waits until both the member data and the extra entries are present, because they
 * come from background calls that finish at different times.
 */
package com.torlanix.memberzone

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.Backend
import com.torlanix.R
import com.torlanix.activity.MainActivity
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.memberzone.einvoicecarrier.EInvoiceCarrierDialogFragment
import com.torlanix.memberzone.einvoicecarrier.MemberBarCodeDialogFragment
import com.torlanix.memberzone.v2.MemberZoneFragmentV2
import com.torlanix.idle
import com.torlanix.waitFor
import com.torlanix.web.WebViewContentActivity
import listitem.CommonItem
import listitem.MemberItem
import listitem.MemberItem.Type
import loginstate.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The member zone as the launcher opens it with no link, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MemberZoneTest {
    /**
     * A new stub backend for each test. offlineShowsCachedCopy closes it partway through.
     */
    @get:Rule val backend = Backend()
    private val app get() = RuntimeEnvironment.getApplication()

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

    /**
     * The cast fails the test with a ClassCastException if content_frame holds any other fragment.
     */
    private fun MainActivity.zone() = supportFragmentManager.findFragmentById(R.id.content_frame) as MemberZoneFragmentV2

    private fun MemberZoneFragmentV2.rows() = adapter.items.filterIsInstance<MemberItem>().map { it.type }

    private fun MemberZoneFragmentV2.entries() = adapter.items.filterIsInstance<CommonItem>().map { it.title }

    /** The row's view, with the whole list laid out. */
    private fun MemberZoneFragmentV2.row(position: Int): View {
        // Exact specs of 1080 by 20000 px make the RecyclerView lay out and bind every row at
        // once, so findViewHolderForAdapterPosition finds any position. A row beyond that height
        // would have no holder and fail on !!.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 1080, 20000)
        return recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun MemberZoneFragmentV2.click(type: Type) {
        // indexOfFirst gives -1 when no MemberItem has the type, and row(-1) then fails on !!.
        // idle() runs what the click posted.
        row(adapter.items.indexOfFirst { it is MemberItem && it.type == type }).performClick()
        idle()
    }

    private fun MainActivity.signedInZone(): MemberZoneFragmentV2 {
        val zone = zone()
        waitFor("the member's zone and LINE entry") { zone.memberZoneData != null && "Bind LINE" in zone.entries() }
        return zone
    }

    /**
     * The MemberItem types expected from top to bottom for M1001. The offline test expects the
     * same list rebuilt from the stored copy.
     */
    private val order = listOf(
        Type.MemberInfo, Type.EInvoiceCarrier, Type.LoyaltyPoint, Type.VipMemberDisplayLink, Type.Birthday, Type.RegularOrder,
        Type.CouponPointExchange, Type.ShopQA, Type.Invoice, Type.LocationBook, Type.ChangePassword, Type.Logout,
    )

    /**
     * Reads the card at adapter position 0. The online and the offline test both use it, so each
     * checks the same three texts.
     */
    private fun assertCardOfM1001(zone: MemberZoneFragmentV2) {
        val card = zone.row(0)
        assertEquals("Lin Mei · Silver", card.findViewById<TextView>(R.id.mz_title).text.toString())
        assertEquals("Member code M1001", card.findViewById<TextView>(R.id.mz_code).text.toString())
        assertEquals("Points 450", card.findViewById<TextView>(R.id.mz_points).text.toString())
    }

    @Test
    fun signedInShowsCardPointsAndFunctionRowsInSettingsOrder() {
        LoginManager.getInstance().signIn("M1001", "0912345678")
        val zone = launch().signedInZone()
        assertCardOfM1001(zone)
        assertTrue(zone.row(1).findViewById<TextView>(R.id.mz_text).text.contains("To ship 1 · On the way 1"))
        assertEquals(listOf("Point swap", "Bind LINE"), zone.entries())
        assertEquals(order, zone.rows())
        // only the enabled link placed in the member section
        val links = zone.adapter.items.filterIsInstance<MemberItem>().filter { it.type == Type.VipMemberDisplayLink }
        assertEquals(listOf("Member benefits"), links.map { it.displayLinkData.title })
    }

    @Test
    fun customLinkRowOpensPxWebPageAndOutsideRoutesOpenNothingHere() {
        LoginManager.getInstance().signIn("M1001")
        val activity = launch()
        val zone = activity.signedInZone()
        zone.click(Type.VipMemberDisplayLink)
        // nextStartedActivity removes the intent it returns from the queue. The later null check
        // therefore sees only what the three other rows started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, started.component!!.className)
        val url = PxWebFragmentArgs.fromBundle(started.getBundleExtra(MainActivity.EXTRA_ARGS)!!).extraUrl
        assertEquals("https://shop.example/V2/VipMember/CustomLinkRelay?shopId=2&groupName=benefits", url)
        // the coupon, customer-service and invoice screens are outside this code base: their routes are handed on
        listOf(Type.Birthday, Type.ShopQA, Type.Invoice).forEach { zone.click(it) }
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun eInvoiceRowOpensCarrierDialogWithMembersCodeAndUpdatesIt() {
        LoginManager.getInstance().signIn("M1001")
        val activity = launch()
        val zone = activity.signedInZone()
        zone.click(Type.EInvoiceCarrier)
        val carrier = activity.supportFragmentManager.findFragmentByTag("eInvoiceCarrier") as EInvoiceCarrierDialogFragment
        assertEquals("/ABC1234", carrier.root.findViewById<TextView>(R.id.code_text).text.toString())
        assertNotNull(carrier.codeBitmap)
        carrier.positiveButton.performClick()
        // Saving the carrier is a background call. The test waits until the
        // "eInvoiceCarrierUpdated" fragment appears, then checks that the carrier dialog itself is
        // gone.
        waitFor("the carrier saved") { activity.supportFragmentManager.findFragmentByTag("eInvoiceCarrierUpdated") != null }
        assertFalse(carrier.isAdded)
        // the member code on the card shows the member's barcode
        zone.row(0).findViewById<View>(R.id.mz_code).performClick()
        idle()
        val code = activity.supportFragmentManager.findFragmentByTag("memberBarCode") as MemberBarCodeDialogFragment
        assertEquals("M1001", code.memberCodeText.text.toString())
        assertNotNull(code.codeBitmap)
        // the primary button stands out from its text
        assertNotEquals(code.positiveButton.currentTextColor, (code.positiveButton.background as ColorDrawable).color)
    }

    @Test
    fun offlineShowsCachedCopy() {
        LoginManager.getInstance().signIn("M1001")
        // The first launch loads the zone and is then paused, stopped and destroyed. Whatever the
        // zone keeps from that load is in place before the backend closes, and the second launch
        // has only that copy to show.
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().also {
            it.get().signedInZone()
        }.pause().stop().destroy()
        // Closing the stub and reporting a disconnected Wi-Fi network both cut the zone off. The
        // card, level and rows must come from the earlier load.
        backend.stub.close()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED),
        )
        val zone = launch().zone()
        idle()
        assertCardOfM1001(zone)
        assertEquals(1, zone.memberZoneData!!.memberCardLevel)
        assertEquals(order, zone.rows())
        // The progress bar must end up hidden even though no request succeeded.
        assertEquals(View.GONE, zone.progressBar.visibility)
    }

    @Test
    fun signedOutShowsNoMemberDataAndLogoutSignsOut() {
        // Before any sign-in, the zone has no items at all and no progress bar.
        val none = launch().zone()
        idle()
        assertTrue(none.adapter.items.isEmpty())
        assertEquals(View.GONE, none.progressBar.visibility)

        LoginManager.getInstance().signIn("M1001")
        val activity = launch()
        val zone = activity.signedInZone()
        zone.click(Type.Logout)
        // The logout row opens an AlertDialogFragment under this tag. Its positive button is
        // reached through the AlertDialog that the fragment holds.
        val confirm = activity.supportFragmentManager.findFragmentByTag("com.torlanix.dialogs.alertDialog") as AlertDialogFragment
        ((confirm as DialogFragment).dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(LoginManager.getInstance().isLoggedIn())
        assertTrue(zone.adapter.items.isEmpty())
        // Signing out clears the shown items and also the view model's cached data, so no copy of
        // the member's zone remains.
        assertFalse(zone.viewModel.dataSaver.hasCachedData())
    }
}
