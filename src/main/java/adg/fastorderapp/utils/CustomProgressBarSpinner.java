/*
 * Shows a loading dialog built around one layout inflated in the constructor, which holds a
 * message and a cancel button that starts hidden. Each show dismisses any earlier dialog and
 * detaches the view, then places it in a new AlertDialog using the cancelable flag in force at
 * that moment. setMessage can change the text while the dialog is open.
 */
package adg.fastorderapp.utils;

import adg.fastorderapp.R;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class CustomProgressBarSpinner {

    Activity activity;
    AlertDialog alertDialog;
    View view;
    TextView messageTxt;
    Button cancelBtn;
    boolean cancelable;

    public CustomProgressBarSpinner(Activity activity) {
        this.activity = activity;
        // With attachToRoot false the layout's own root view is returned and is not added to the
        // activity's parent layout; the parent only supplies layout parameters.
        view = activity.getLayoutInflater().inflate(R.layout.custom_progress_bar_spinner,activity.findViewById(R.id.parent_layout),false);
        messageTxt = view.findViewById(R.id.messageTxt);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        cancelBtn.setVisibility(View.GONE);
        this.cancelable = true;
    }

    public void show() {
        // The view must be detached from any earlier dialog before setView can place it in a new
        // one.
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(this.cancelable);
        alertDialog = builder.create();
        alertDialog.show();
    }

    public void show(String message) {
        if(messageTxt != null) messageTxt.setText(message);
        show();
    }

    public void show(String message, boolean cancelable) {
        if(messageTxt != null) messageTxt.setText(message);
        this.cancelable = cancelable;
        show();
    }

    public void dismiss(){
        if(alertDialog != null){
            if(alertDialog.isShowing()) alertDialog.dismiss();
        }
        // Unlike the dialog check above, the view is detached whenever it has a parent, even if no
        // dialog was ever built.
        if(view != null){
            if(view.getParent() != null){
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    public void setMessage(String message){
        if(messageTxt != null) messageTxt.setText(message);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isShowing() {
        return alertDialog != null && alertDialog.isShowing();
    }

    public void setNegativeButton(Runnable runnable) {
        if (cancelBtn != null){
            cancelBtn.setVisibility(View.VISIBLE);
            // The click only runs the callback; the dialog stays open unless the callback or the
            // caller dismisses it.
            cancelBtn.setOnClickListener(v -> {
                if (runnable != null) runnable.run();
            });
        }
    }

}
