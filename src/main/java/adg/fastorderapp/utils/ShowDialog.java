/*
 * Builds modal dialogs from app layouts, filling a title and message and wiring buttons to
 * optional Runnable callbacks. Success, Error and Alert share one static dialog slot: each first
 * closes whatever the slot holds, then stores and shows its new dialog, so at most one of those
 * three is open through this class at a time. The question, action and image dialogs keep their
 * dialog in a local variable instead, so closeDialog neither sees nor closes them and they can
 * stack over the shared one.
 */
package adg.fastorderapp.utils;

import adg.fastorderapp.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShowDialog {
    /**
     * Holds the last dialog created by Success, Error or Alert, and stays null until the first of
     * them runs, which is why closeDialog checks for null. Being static, it keeps referring to
     * that dialog, and through it to its activity, after the dialog is dismissed.
     */
    static Dialog dialog;

    // Dialog for success alert.
    public static void Success(Activity activity, String tittle, String message) {

        // Init.
        View viewDialog = activity.getLayoutInflater().inflate(R.layout.dialog_success, activity.findViewById(R.id.parent_layout));

        TextView titleTxt = viewDialog.findViewById(R.id.titleTxt);
        TextView messageTxt = viewDialog.findViewById(R.id.messageTxt);
        Button btnOk = viewDialog.findViewById(R.id.btnOk);

        // Title and message are set on the views before the dialog is built, so they are already
        // in place when it first appears.
        titleTxt.setText(tittle);
        messageTxt.setText(message);

        // Dialog properties.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(viewDialog);
        // Cancelable, so back press or a tap outside also dismisses it; the slot then still refers
        // to the dismissed dialog, which closeDialog tolerates through its isShowing check.
        alertDialogBuilder.setCancelable(true);

        // Dismisses any previous Success, Error or Alert dialog before the slot is overwritten;
        // otherwise the old one would stay on screen with no reference left to close it.
        closeDialog();
        dialog = alertDialogBuilder.create();
        // The no-title feature must be requested before the window's content is installed, which
        // AlertDialog does during show, so this call has to stay between create and show.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        // Actions.
        btnOk.setOnClickListener(v -> {
            // The listener reads the static field when clicked, so it acts on whatever dialog the
            // slot holds at that moment; the isShowing guard skips dismiss if it is already
            // closed.
            if (dialog.isShowing())
                dialog.dismiss();
        });
    }

    // Dialog for error messages.
    public static void Error(Activity activity, String tittle, String message) {

        // Init.
        View viewDialog = activity.getLayoutInflater().inflate(R.layout.dialog_failed, activity.findViewById(R.id.parent_layout));

        // Same flow as Success, differing only in the dialog_failed layout.
        TextView titleTxt = viewDialog.findViewById(R.id.titleTxt);
        TextView messageTxt = viewDialog.findViewById(R.id.messageTxt);
        Button btnOk = viewDialog.findViewById(R.id.btnOk);

        titleTxt.setText(tittle);
        messageTxt.setText(message);

        // Dialog properties.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(viewDialog);
        alertDialogBuilder.setCancelable(true);

        // Same shared-slot replacement as in Success: close the old dialog, then store the new
        // one.
        closeDialog();
        dialog = alertDialogBuilder.create();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        // Actions.
        btnOk.setOnClickListener(v -> {
            if (dialog.isShowing())
                dialog.dismiss();
        });
    }

    // Dialog for alert messages.
    public static void Alert(Activity activity, String tittle, String message, boolean sound) {

        // Init.
        View viewDialog = activity.getLayoutInflater().inflate(R.layout.dialog_alert, activity.findViewById(R.id.parent_layout));

        TextView titleTxt = viewDialog.findViewById(R.id.titleTxt);
        TextView messageTxt = viewDialog.findViewById(R.id.messageTxt);
        Button btnOk = viewDialog.findViewById(R.id.btnOk);

        titleTxt.setText(tittle);
        messageTxt.setText(message);

        // Dialog properties.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(viewDialog);
        alertDialogBuilder.setCancelable(true);

        // Shares the slot with Success and Error, so opening an alert closes either of them if it
        // is showing.
        closeDialog();
        dialog = alertDialogBuilder.create();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        // Actions.
        btnOk.setOnClickListener(v -> {
            if (dialog.isShowing())
                dialog.dismiss();
        });

        // The sound plays after the dialog is shown and only when requested; the dialog appears
        // either way.
        if (sound)
            Sound.notification(activity);
    }

    // Dialog for alert messages with a customizable action.
    public static void AlertWithAction(Activity activity, String tittle, String message, String button_message, final Runnable action) {

        // Init.
        View viewDialog = activity.getLayoutInflater().inflate(R.layout.dialog_alert, activity.findViewById(R.id.parent_layout));

        TextView titleTxt = viewDialog.findViewById(R.id.titleTxt);
        TextView messageTxt = viewDialog.findViewById(R.id.messageTxt);
        Button btnOk = viewDialog.findViewById(R.id.btnOk);

        // The button label comes from the caller here, while the other alerts keep the label
        // defined in the layout.
        btnOk.setText(button_message);
        titleTxt.setText(tittle);
        messageTxt.setText(message);

        // Dialog properties.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(viewDialog);
        // Not cancelable: back press and outside taps are ignored, so the button is the only way
        // to close it from the UI, and the action gets its chance to run.
        alertDialogBuilder.setCancelable(false);

        // Kept in a local variable rather than the shared slot, so an open Success, Error or Alert
        // stays underneath, and later calls to those methods will not close this one.
        Dialog dialog = alertDialogBuilder.create();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        // Actions.
        btnOk.setOnClickListener(v -> {
            // The action runs before dismissal, so if it throws, the dialog stays open; a null
            // action turns the button into a plain close.
            if (action != null)
                action.run();

            if (dialog.isShowing())
                dialog.dismiss();
        });
    }

    // Dialog for yes no questions.
    public static void YesNo(Activity activity, String tittle, String message, final Runnable action_positive) {

        // Init.
        View viewDialog = activity.getLayoutInflater().inflate(R.layout.dialog_question, activity.findViewById(R.id.parent_layout));

        TextView titleTxt = viewDialog.findViewById(R.id.titleTxt);
        TextView messageTxt = viewDialog.findViewById(R.id.messageTxt);
        Button btnYes = viewDialog.findViewById(R.id.btnYes);
        Button btnNo = viewDialog.findViewById(R.id.btnNo);

        titleTxt.setText(tittle);
        messageTxt.setText(message);

        // Dialog properties.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(viewDialog);
        alertDialogBuilder.setCancelable(true);

        // A local dialog, independent of the shared slot and of closeDialog.
        Dialog dialog = alertDialogBuilder.create();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        // Actions.
        btnYes.setOnClickListener(v -> {
            // Yes runs the callback and then closes; No only closes. Back press or an outside tap
            // also closes without running anything, since the dialog is cancelable.
            if (action_positive != null)
                action_positive.run();

            if (dialog.isShowing())
                dialog.dismiss();
        });
        btnNo.setOnClickListener(v -> {
            if (dialog.isShowing())
                dialog.dismiss();
        });
    }

    // Dialog for yes no questions.
    public static void YesNo(Activity activity, String tittle, String message, final Runnable action_positive, final Runnable action_negative) {

        // Init.
        View viewDialog = activity.getLayoutInflater().inflate(R.layout.dialog_question, activity.findViewById(R.id.parent_layout));

        TextView titleTxt = viewDialog.findViewById(R.id.titleTxt);
        TextView messageTxt = viewDialog.findViewById(R.id.messageTxt);
        Button btnYes = viewDialog.findViewById(R.id.btnYes);
        Button btnNo = viewDialog.findViewById(R.id.btnNo);

        titleTxt.setText(tittle);
        messageTxt.setText(message);

        // Dialog properties.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(viewDialog);
        // Cancelable with no cancel listener, so closing by back press or outside tap runs neither
        // action_positive nor action_negative.
        alertDialogBuilder.setCancelable(true);

        Dialog dialog = alertDialogBuilder.create();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        // Actions.
        btnYes.setOnClickListener(v -> {
            if (action_positive != null)
                action_positive.run();

            if (dialog.isShowing())
                dialog.dismiss();
        });

        btnNo.setOnClickListener(v -> {
            // A null action_negative makes No a plain close, the same as in the four-argument
            // overload.
            if (action_negative != null)
                action_negative.run();

            if (dialog.isShowing())
                dialog.dismiss();
        });
    }

    // Dialog for yes no questions with custom icon.
    public static void YesNo(Activity activity, String tittle, String message, final Runnable action_positive, int icon) {

        // Init.
        View viewDialog = activity.getLayoutInflater().inflate(R.layout.dialog_question, activity.findViewById(R.id.parent_layout));

        // The trailing int sets a drawable resource on imgIcon, which is what tells this overload
        // apart from the two-Runnable one; here No has no callback.
        ImageView imgIcon = viewDialog.findViewById(R.id.imgIcon);
        imgIcon.setImageResource(icon);

        TextView titleTxt = viewDialog.findViewById(R.id.titleTxt);
        TextView messageTxt = viewDialog.findViewById(R.id.messageTxt);
        Button btnYes = viewDialog.findViewById(R.id.btnYes);
        Button btnNo = viewDialog.findViewById(R.id.btnNo);

        titleTxt.setText(tittle);
        messageTxt.setText(message);
        // Dialog properties.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(viewDialog);
        alertDialogBuilder.setCancelable(true);

        Dialog dialog = alertDialogBuilder.create();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        // Actions.
        btnYes.setOnClickListener(v -> {
            if (action_positive != null)
                action_positive.run();

            if (dialog.isShowing())
                dialog.dismiss();
        });

        btnNo.setOnClickListener(v -> {
            if (dialog.isShowing())
                dialog.dismiss();
        });
    }

    // Dialog for yes no cancel questions with custom actions.
    public static void YesNoNeutral(Activity activity, String tittle, String message, final Runnable action_positive, final Runnable action_negative, final Runnable action_neutral) {

        // Init.
        View viewDialog = activity.getLayoutInflater().inflate(R.layout.dialog_yes_no_neutral, activity.findViewById(R.id.parent_layout));

        TextView titleTxt = viewDialog.findViewById(R.id.titleTxt);
        TextView messageTxt = viewDialog.findViewById(R.id.messageTxt);
        Button btnYes = viewDialog.findViewById(R.id.btnYes);
        Button btnNo = viewDialog.findViewById(R.id.btnNo);
        // btnCancel is the neutral choice and runs action_neutral before closing.
        Button btnCancel = viewDialog.findViewById(R.id.btnCancel);

        titleTxt.setText(tittle);
        messageTxt.setText(message);

        // Dialog properties.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(viewDialog);
        // Cancelable with no cancel listener, so back press or an outside tap closes the dialog
        // without running any of the three actions.
        alertDialogBuilder.setCancelable(true);

        Dialog dialog = alertDialogBuilder.create();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        // Actions.
        btnYes.setOnClickListener(v -> {
            if (action_positive != null)
                action_positive.run();

            if (dialog.isShowing())
                dialog.dismiss();
        });

        btnNo.setOnClickListener(v -> {
            if (action_negative != null)
                action_negative.run();

            if (dialog.isShowing())
                dialog.dismiss();
        });

        btnCancel.setOnClickListener(v -> {
            if (action_neutral != null)
                action_neutral.run();

            if (dialog.isShowing())
                dialog.dismiss();
        });
    }

    // Dialog for delete, edit or cancel questions with custom icon and actions.
    public static void DeleteEditCancel(Activity activity, String tittle, String message, int icon, final Runnable action_positive, final Runnable action_neutral) {

        // Init.
        View viewDialog = activity.getLayoutInflater().inflate(R.layout.dialog_delete_edit_cancel, activity.findViewById(R.id.parent_layout));

        ImageView imgIcon = viewDialog.findViewById(R.id.imgIcon);
        imgIcon.setImageResource(icon);

        TextView titleTxt = viewDialog.findViewById(R.id.titleTxt);
        TextView messageTxt = viewDialog.findViewById(R.id.messageTxt);

        titleTxt.setText(tittle);
        messageTxt.setText(message);

        // Dialog properties.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(viewDialog);
        // These are the builder's standard buttons, not buttons from the layout, so AlertDialog
        // dismisses the dialog itself after each click; the empty Cancelar listener therefore only
        // closes it.
        alertDialogBuilder.setNegativeButton("Cancelar", (dialogInterface, i) -> {
        });
        // Editar sits in the positive slot but runs action_neutral, while Eliminar in the neutral
        // slot runs action_positive.
        alertDialogBuilder.setPositiveButton("Editar", (dialogInterface, i) -> {
            if (action_neutral != null)
                action_neutral.run();
        });
        alertDialogBuilder.setNeutralButton("Eliminar", (dialogInterface, i) -> {
            if (action_positive != null)
                action_positive.run();
        });
        // Cancelable, so back press or an outside tap closes the dialog without running either
        // action.
        alertDialogBuilder.setCancelable(true);

        Dialog dialog = alertDialogBuilder.create();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    // Dialog for showing the image.
    public static void showImage(Activity activity, Bitmap photo) {
        // A bare Dialog rather than an AlertDialog, holding only an ImageView, so no layout file
        // and no shared slot are involved.
        Dialog nagDialog = new Dialog(activity);
        // Requested before addContentView, because the window only accepts features before content
        // is added.
        nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background means no dialog frame is drawn around the bitmap.
        nagDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        nagDialog.setOnDismissListener(dialogInterface -> {
        });

        ImageView ivPreview = new ImageView(activity);
        ivPreview.setImageBitmap(photo);
        // MATCH_PARENT in both directions gives the image the whole dialog window, and the
        // ImageView's default fit-center scaling keeps the bitmap's aspect ratio inside it.
        nagDialog.addContentView(ivPreview, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        nagDialog.show();
    }

    // Closes the shared success, error or alert dialog if it is still showing.
    public static void closeDialog() {
        // The null check covers calls made before any shared dialog exists, and isShowing skips a
        // dialog already dismissed by its button, back press or an outside tap.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
