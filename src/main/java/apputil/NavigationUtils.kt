/*
 * Builds launchers and routes for the member zone's other screens, each named by the router's args
 * prefix followed by a fragment name, with its arguments packed in a Bundle. The open functions
 * build a route and navigate at once from the given activity, while the launcher functions return
 * a FragmentLauncher that the caller starts. AppInfo passes the app version through from
 * AppManager.
 */
package apputil

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.torlanix.data.model.memberzone.CrmMemberTier
import com.torlanix.data.model.memberzone.CrmShopMemberCard
import com.torlanix.memberzone.models.MemberConsumeInfo
import g2.AppManager
import launcher.FragmentLauncher
import routing.Router
import util.DialogUtils

object AppInfo {
    fun getAppVersion() = AppManager.instance.getAppVersion()
}

/** Opens the member zone's other screens: by route (the router opens those in the build, hands on the rest). */
object NavigationUtils {
    /**
     * Prefix of every route name built here, joined to the fragment name with no separator.
     */
    private const val ARGS = Router.ARGS

    fun rewardPointLauncher(bundle: Bundle) = FragmentLauncher(ARGS + "RewardPointFragment").also { it.bundle = bundle }

    fun webFragmentLauncher(fragment: String, bundle: Bundle) = FragmentLauncher(fragment).also { it.bundle = bundle }

    fun shopInformationLauncher(bundle: Bundle) = FragmentLauncher(ARGS + "ShopInformationFragment").also { it.bundle = bundle }

    fun openFamilyWeb(activity: Activity?, url: String) = Router.build(ARGS + "FamilyWebFragment", bundleOf("url" to url)).navigate(activity, null)

    fun openCosmedWeb(activity: Activity?, url: String) = Router.build(ARGS + "CosmedWebFragment", bundleOf("url" to url)).navigate(activity, null)

    /**
     * With no activity nothing opens; finish is passed on to DialogUtils.openUrl.
     */
    fun openWeb(activity: Activity?, url: String, finish: Boolean) {
        if (activity != null) DialogUtils.openUrl(activity, url, finish)
    }

    fun openMemberOtherInfo(activity: Activity?, infos: ArrayList<MemberConsumeInfo>, subTitle: String?, title: String) =
        Router.build(ARGS + "MemberOtherInfoFragment", bundleOf("infos" to infos, "subTitle" to subTitle, "title" to title))
            .navigate(activity, null)

    /**
     * The level names are copied into an ArrayList, a type a Bundle can store; a null tier or null
     * cards puts null under that key.
     */
    fun openLevelDescription(activity: Activity?, tier: CrmMemberTier.Tier?, cards: CrmShopMemberCard.Cards?, level: Int) =
        Router.build(ARGS + "LevelDescriptionFragment", bundleOf("tierName" to tier?.TierName, "levelNames" to cards?.LevelNames?.let(::ArrayList), "level" to level))
            .navigate(activity, null)

    fun openMemberRight(activity: Activity?, fromRegister: Boolean) =
        Router.build(ARGS + "MemberRightFragment", bundleOf("fromRegister" to fromRegister)).navigate(activity, null)
}
