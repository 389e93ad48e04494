/*
 * Drives CouponMainActivityV2, a Compose screen, through its semantics tree instead of views.
 * findComposeRoot walks the window's views to the Compose root. node() searches its unmerged nodes
 * depth first. texts() collects every text under the root, or under the page whose test tag is a
 * tab's name. names() keeps only the known coupon names, and marked() keeps the names whose third
 * text is "Collected". keyIn() and click() call the nodes' SetText and OnClick actions directly.
 * waitFor() repeats until the backend's answers show, and on a timeout it reports all texts.
 */
package com.torlanix.module.coupon

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.torlanix.Backend
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.base.router.args.coupon.CouponMainTab
import com.torlanix.module.coupon.uiv2.CouponMainActivityV2
import com.torlanix.idle
import com.torlanix.waitFor
import com.torlanix.wallet.WalletActivity
import loginstate.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class CouponMainActivityV2Test {
    @get:Rule val backend = Backend()
    private val app get() = RuntimeEnvironment.getApplication()

    /** M1001 of member.json, whose collected coupons are 102, 103 and 106 in coupon.json. */
    @Before
    fun signIn() = LoginManager.getInstance().signIn("M1001")

    @Test
    fun opensOnTheArgsTabWithItsFilterOverTheDefault() {
        // Both tabs are checked after one open, because each tab's list loads when the screen
        // starts.
        var screen = open(CouponMainActivityV2Arg(CouponMainTab.CollectedCouponList, type = "Discount")).get()
        // the member's Discount coupons, in the collected list's default sort (ending soonest first)
        waitFor(screen) { names(screen, "CollectedCouponList") == listOf("Weekend 5% off", "NT$100 off NT$1000") }
        // A tab counts as selected through the Selected property of the node whose text is the tab
        // title. !! fails if that node or the property is missing.
        assertTrue(node(screen) { it.text == "My coupons" }!!.config.getOrNull(SemanticsProperties.Selected)!!)
        assertTrue("Type: Discount · Sort: Ending soon" in texts(screen, "CollectedCouponList"))
        // the other list keeps its own default: every type, newest first
        waitFor(screen) { names(screen, "CouponList").size == 6 }
        assertEquals("PX Pay NT$50 off", names(screen, "CouponList").first())

        // only the sort set: the default option with its sort changed
        screen = open(CouponMainActivityV2Arg(CouponMainTab.CouponList, sort = "EndSoon")).get()
        waitFor(screen) { names(screen, "CouponList").size == 6 }
        // With sort EndSoon, the first of the 6 is the coupon that ends soonest. It also heads the
        // collected Discount list above.
        assertEquals("Weekend 5% off", names(screen, "CouponList").first())
        assertTrue("Type: All · Sort: Ending soon" in texts(screen, "CouponList"))
        assertTrue(node(screen) { it.text == "Coupons" }!!.config.getOrNull(SemanticsProperties.Selected)!!)
    }

    @Test
    fun knownKeyInCodeIsAcceptedAndUnknownRefused() {
        val screen = open(CouponMainActivityV2Arg(CouponMainTab.CollectedCouponList)).get()
        waitFor(screen) { names(screen, "CollectedCouponList").size == 3 }
        // The code is sent with spaces around it, and it must still be accepted.
        keyIn(screen, " tote ")
        waitFor(screen) { "Added: Gift tote bag" in texts(screen) }
        // the accepted code re-runs the resume steps: the member's list now holds its coupon
        waitFor(screen) { "Gift tote bag" in names(screen, "CollectedCouponList") }

        keyIn(screen, "NOPE-1")
        waitFor(screen) { "This code is not valid" in texts(screen) }
        // The refused code adds nothing: the list stays at the 3 collected coupons plus the tote
        // bag.
        assertEquals(4, names(screen, "CollectedCouponList").size)
    }

    @Test
    fun eachMemberSeesOnlyTheirOwnCollectedCouponsAndSignedOutNone() {
        LoginManager.getInstance().signIn("M1002")
        var screen = open(CouponMainActivityV2Arg(CouponMainTab.CollectedCouponList)).get()
        waitFor(screen) { names(screen, "CollectedCouponList") == listOf("10% off shoes", "Free shipping") }
        waitFor(screen) { marked(screen) == setOf("10% off shoes", "Free shipping") }
        keyIn(screen, "tote")
        waitFor(screen) { names(screen, "CollectedCouponList") == listOf("10% off shoes", "Gift tote bag", "Free shipping") }

        // M1001 (same backend): their own coupons and marks, without M1002's key-in
        LoginManager.getInstance().signIn("M1001")
        screen = open(CouponMainActivityV2Arg(CouponMainTab.CollectedCouponList)).get()
        waitFor(screen) { names(screen, "CollectedCouponList") == listOf("Weekend 5% off", "NT$100 off NT$1000", "Free shipping") }
        waitFor(screen) { marked(screen) == setOf("Weekend 5% off", "NT$100 off NT$1000", "Free shipping") }

        // signed out: no coupons of one's own, no marks, and a known code is refused
        LoginManager.getInstance().signOut()
        screen = open(CouponMainActivityV2Arg(CouponMainTab.CollectedCouponList)).get()
        // Waiting for the coupon list's 6 entries makes sure loading has finished. Only then do
        // the empty collected list and the absent marks mean anything, since both also hold before
        // loading.
        waitFor(screen) { names(screen, "CouponList").size == 6 }
        assertEquals(emptyList<String>(), names(screen, "CollectedCouponList"))
        assertEquals(emptySet<String>(), marked(screen))
        keyIn(screen, "tote")
        waitFor(screen) { "This code is not valid" in texts(screen) }
    }

    @Test
    fun walletOkMarksTheKeyInActivatedAndReloadsOnResume() {
        val controller = open(CouponMainActivityV2Arg(CouponMainTab.CouponList))
        val screen = controller.get()
        waitFor(screen) { names(screen, "CouponList").size == 6 }
        keyIn(screen, "PXPAY50")
        waitFor(screen) { "Activate in wallet" in texts(screen) }

        // Taps the wallet button and checks that it started WalletActivity for a result. It then
        // pauses, delivers the result and resumes, as a return from another activity would, and
        // runs the looper after each step.
        fun walletReturns(resultCode: Int) {
            click(screen, "Activate in wallet")
            val started = shadowOf(screen).nextStartedActivityForResult
            assertEquals(WalletActivity::class.java.name, started.intent.component!!.className)
            // The pause, result, resume order matches what the activity sees on return. The reload
            // on resume is what the end of this test checks.
            controller.pause()
            shadowOf(screen).receiveResult(started.intent, resultCode, null)
            idle()
            controller.resume()
            idle()
        }
        walletReturns(Activity.RESULT_CANCELED)
        assertTrue("Activate in wallet" in texts(screen))
        assertFalse("PX Pay NT$50 off" in marked(screen))

        walletReturns(Activity.RESULT_OK)
        waitFor(screen) { "Activated: PX Pay NT$50 off" in texts(screen) && "PX Pay NT$50 off" in marked(screen) }
        assertFalse("Activate in wallet" in texts(screen))

        // the lists are reloaded once: a later key-in's resume steps leave the coupon list's marks
        keyIn(screen, "tote")
        waitFor(screen) { "Added: Gift tote bag" in texts(screen) }
        // Runs the looper for about half a second more, so that a second reload, if one were
        // triggered, would have time to change the marks before the assert.
        repeat(25) { idle(); Thread.sleep(20) }
        assertFalse("Gift tote bag" in marked(screen))
    }

    @Test
    fun withoutExtrasTheActivityFails() {
        try {
            // With no extras, setup must throw an IllegalStateException whose message ends with
            // "has null extras". The AssertionError from fail() is not caught here.
            Robolectric.buildActivity(CouponMainActivityV2::class.java, Intent(app, CouponMainActivityV2::class.java)).setup()
            fail("opened without extras")
        } catch (e: IllegalStateException) {
            assertTrue(e.message!!, e.message!!.endsWith("has null extras"))
        }
    }

    /**
     * The arg's bundle becomes the intent's extras, which is where the activity reads them.
     */
    private fun open(arg: CouponMainActivityV2Arg): ActivityController<CouponMainActivityV2> = Robolectric.buildActivity(
        CouponMainActivityV2::class.java,
        Intent(app, CouponMainActivityV2::class.java).putExtras(arg.toBundle()),
    ).setup()

    /** The coupons the coupon list marks as collected (a coupon's texts: name, validity, the mark). */
    private fun marked(screen: Activity): Set<String> {
        val texts = texts(screen, "CouponList")
        // Relies on each coupon's texts coming in order as name, validity, mark, so the mark is
        // two entries after the name. For example, the texts "Free shipping", a validity,
        // "Collected" mark Free shipping. Any other third text leaves the coupon unmarked.
        return texts.filterIndexed { i, t -> t in couponNames && texts.getOrNull(i + 2) == "Collected" }.toSet()
    }

    private fun keyIn(screen: Activity, code: String) {
        // The first node offering SetText is the code field, and its action receives the code.
        // idle() lets the new text settle before Send is clicked.
        node(screen) { SemanticsActions.SetText in it.config }!!.config[SemanticsActions.SetText].action!!(AnnotatedString(code))
        idle()
        click(screen, "Send")
    }

    private fun click(screen: Activity, text: String) {
        // Clicks only the first node whose joined text equals [text]. !! fails if there is no such
        // node or it has no OnClick action.
        node(screen) { it.text == text }!!.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    private fun waitFor(screen: Activity, done: () -> Boolean) =
        try { waitFor("the screen", done) } catch (e: AssertionError) { throw AssertionError("not shown: ${texts(screen)}", e) }

    private val SemanticsNode.text get() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /**
     * The unmerged tree keeps each child's text in its own node, so texts() and node() see them
     * separately.
     */
    private fun root(screen: Activity) = findComposeRoot(screen.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode

    private fun findComposeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findComposeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun node(screen: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        fun find(n: SemanticsNode): SemanticsNode? = if (match(n)) n else n.children.firstNotNullOfOrNull(::find)
        return find(root(screen))
    }

    /** The texts of the screen, or of the page tagged with [tag] (a tab's name). */
    private fun texts(screen: Activity, tag: String? = null): List<String> {
        // A tag that is not found gives an empty list rather than a failure, so callers can keep
        // waiting for the page to appear.
        val from = if (tag == null) root(screen) else node(screen) { it.config.getOrNull(SemanticsProperties.TestTag) == tag } ?: return emptyList()
        val out = mutableListOf<String>()
        fun collect(n: SemanticsNode) {
            n.text?.let { out += it }
            n.children.forEach(::collect)
        }
        collect(from)
        return out
    }

    private val couponNames = setOf("10% off shoes", "Free shipping", "NT$100 off NT$1000", "Gift tote bag", "PX Pay NT$50 off", "Weekend 5% off")

    private fun names(screen: Activity, tag: String) = texts(screen, tag).filter { it in couponNames }
}
