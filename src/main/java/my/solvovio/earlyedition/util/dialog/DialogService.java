package my.solvovio.earlyedition.util.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** Builders of the app's plain dialogs; callers add their buttons and show them. */
public class DialogService {

    /** The rationale shown before a permission is asked; it can only be left by its buttons. */
    public AlertDialog.Builder generatePermissionDialog(Context context, String title, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false);
    }

    public AlertDialog.Builder genericDialog(Context context, String title, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message);
    }

    public AlertDialog.Builder genericLeaveDialog(Context context, String title, String message) {
        return genericDialog(context, title, message);
    }
}
