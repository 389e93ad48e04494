package memberzonecore;

import android.content.DialogInterface;

/** OK on the "LINE members can't change the password" alert: closes it. */
public final class LineAlertConfirmAction implements DialogInterface.OnClickListener {
    /**
     * Stateless, so one instance is shared by every alert.
     */
    public static final LineAlertConfirmAction INSTANCE = new LineAlertConfirmAction();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
