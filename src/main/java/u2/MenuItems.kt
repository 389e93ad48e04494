package u2

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.MenuItemCompat
import com.torlanix.base.menu.MenuType
import com.torlanix.base.menu.shareview.ShareActionProvider

/** Adds the item of [type] to [menu], shown in the action bar; Share carries a [ShareActionProvider]. */
fun addItem(activity: Activity, menu: Menu, type: MenuType): MenuItem {
    // Ids start at ordinal + 1 so that none equals Menu.NONE (0).
    val item = menu.add(Menu.NONE, type.ordinal + 1, Menu.NONE, com.torlanix.R.string.menu_share)
    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    // MenuItemCompat sets the provider on both platform and support menu items.
    MenuItemCompat.setActionProvider(item, ShareActionProvider(activity))
    return item
}
