package memberzonecore;

import android.view.View;
import routing.Router;
import listitem.CommonItem;

/** The member zone's entry to a screen outside this code base: hands its route to the router. */
public final class OpenPointSwapAction implements CommonItem.Action {
    /**
     * Stateless, so one instance serves every row that uses it.
     */
    public static final OpenPointSwapAction INSTANCE = new OpenPointSwapAction();

    @Override
    public void onClick(View view) {
        // No arguments are passed; the route is opened from the tapped view's context.
        Router.build(Router.ARGS + "PointSwapFragment").navigate(view.getContext(), null);
    }
}
