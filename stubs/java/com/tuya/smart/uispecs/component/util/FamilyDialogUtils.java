// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class FamilyDialogUtils {
    private FamilyDialogUtils() {}

    public interface ConfirmAndCancelListener {
        void onConfirmClick();

        void onCancelClick();
    }

    public static void showConfirmAndCancelDialog(Context context, String title, String message, String confirm,
                                                  String cancel, final ConfirmAndCancelListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface d, int w) { if (listener != null) listener.onConfirmClick(); }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface d, int w) { if (listener != null) listener.onCancelClick(); }
                })
                .show();
    }
}
