/*
 * Builds alert dialogs and a hand-built yes/no popup from one shared instance. Each button handler
 * reads the stored listener when it is tapped, not when the dialog is built. getInstance refreshes
 * a weak reference to the context on every call, and each show method builds with that reference,
 * so a dialog uses the context passed in last. Alert dialogs report through OnClickDialogListener
 * and the popup through OnClickCustomListener; the two fields are separate, so clearing one leaves
 * the other as it was.
 */
package com.ixronix.noor.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Shared alert dialogs and the yes/no popup window. Callers show a dialog first and set its
 * listener right after; the listener is read when a button is tapped. Showing a dialog drops
 * the listener of the previous one, so a dialog shown without a listener triggers nothing.
 */
public class DialogUtility {

    /**
     * Created once per process; every caller shares it and the listener fields below.
     */
    private static DialogUtility dialogUtility;
    /**
     * Weak, so the shared instance does not hold the context alive; get() returns null once that
     * context has been collected.
     */
    private WeakReference<Context> mContext;
    /**
     * Read inside the alert dialog button handlers at tap time, so a listener set just after
     * show() still receives the tap.
     */
    private OnClickDialogListener onClickDialogListener;
    /**
     * Used only by the popup buttons in showDataSourceWindow.
     */
    private OnClickCustomListener onClickCustomListener;

    /**
     * The context passed last is the one dialogs are built with.
     */
    public static DialogUtility getInstance(Context context) {
        if (dialogUtility == null) {
            dialogUtility = new DialogUtility();
        }
        // Replaced on every call, even when the instance already exists, so the next show method
        // builds with this context.
        dialogUtility.mContext = new WeakReference<>(context);
        return dialogUtility;
    }

    /**
     * Dialog with Yes and No buttons, reported to OnClickDialogListener.
     */
    public void showYesNoDialog(String title, String message) {
        // Cleared before building, so a tap here cannot reach the listener that an earlier
        // dialog's caller set.
        onClickDialogListener = null;
        // Not cancelable, so neither back nor an outside touch closes it; it closes through Yes or
        // No.
        new AlertDialog.Builder(mContext.get())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The null check lets a dialog shown without a listener close quietly.
                        if (onClickDialogListener != null) onClickDialogListener.onYesClick(dialog, which);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onClickDialogListener != null) onClickDialogListener.onNoClick(dialog, which);
                    }
                })
                .show();
    }

    /**
     * Dialog with one OK button, reported to OnClickDialogListener as a yes.
     */
    public void showOkDialog(String title, String message) {
        // This dialog keeps AlertDialog's default cancelable setting, so back can close it without
        // calling any listener method.
        onClickDialogListener = null;
        new AlertDialog.Builder(mContext.get())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK is reported as onYesClick; onNoClick is never called for this dialog.
                        if (onClickDialogListener != null) onClickDialogListener.onYesClick(dialog, which);
                    }
                })
                .show();
    }

    /**
     * Popup window over the anchor view with the message and Yes/No buttons, reported to
     * OnClickCustomListener. Either button, or a touch outside, closes it.
     */
    public void showDataSourceWindow(Activity activity, View anchorView, String message) {
        onClickCustomListener = null;
        // Converts 16 dp to pixels; at density 2.0 that is 32 px.
        int padding = dp(activity, 16);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        TextView txtMessage = new TextView(activity);
        txtMessage.setText(message);
        txtMessage.setTextColor(Color.BLACK);
        txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        layout.addView(txtMessage);

        LinearLayout buttonRow = new LinearLayout(activity);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.END);
        Button btnNo = new Button(activity);
        btnNo.setText(android.R.string.no);
        Button btnYes = new Button(activity);
        btnYes.setText(android.R.string.yes);
        buttonRow.addView(btnNo);
        buttonRow.addView(btnYes);
        layout.addView(buttonRow);

        // 85 percent of the screen width; for 720 px wide, (int) 612.0 gives 612.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
        // Passing true makes the popup focusable, so it takes touches and key events while it is
        // open.
        final PopupWindow popupWindow = new PopupWindow(layout, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(dp(activity, 8));

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before reporting. A touch outside dismisses without calling either
                // listener method.
                popupWindow.dismiss();
                if (onClickCustomListener != null) onClickCustomListener.onYesClick();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (onClickCustomListener != null) onClickCustomListener.onNoClick();
            }
        });

        // CENTER with zero offsets centres the popup in the anchor's window; anchorView only
        // supplies that window.
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    public void setOnClickDialogListener(OnClickDialogListener onClickDialogListener) {
        this.onClickDialogListener = onClickDialogListener;
    }

    public void setOnClickCustomListener(OnClickCustomListener onClickCustomListener) {
        this.onClickCustomListener = onClickCustomListener;
    }

    /**
     * Multiplies by the display density and truncates to int; 8 dp at density 1.5 gives 12.
     */
    private int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Receives the dialog and the which value that AlertDialog passes for the tapped button.
     */
    public interface OnClickDialogListener {
        void onYesClick(DialogInterface dialog, int which);

        void onNoClick(DialogInterface dialog, int which);
    }

    /**
     * Takes no arguments because the popup is a PopupWindow, not a DialogInterface.
     */
    public interface OnClickCustomListener {
        void onYesClick();

        void onNoClick();
    }
}
