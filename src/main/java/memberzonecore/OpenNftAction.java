package memberzonecore;

import android.view.View;
import com.torlanix.nineyirouter.RouteMeta;
import listitem.CommonItem;

/** The member zone's entry to a screen outside this code base: hands its route to the router. */
public final class OpenNftAction implements CommonItem.Action {
    public static final OpenNftAction INSTANCE = new OpenNftAction();

    @Override
    public void onClick(View view) {
        new RouteMeta("com.torlanix.base.router.args.NftFragment", new android.os.Bundle()).navigate(view.getContext(), null);
    }
}
