/*
 * Wraps one inflated layout in an AlertDialog that can be opened again. The layout holds a
 * progress bar, a message, a percent label, a count label and a cancel button that starts hidden.
 * The view is inflated once in the constructor and reused: each show closes the previous dialog,
 * detaches the view and builds a new dialog around it. setMax and setProgress update the bar, then
 * refresh the count label through setProgressValueText, which in turn refreshes the percent label.
 * The cancelable flag is read only when a dialog is built, so a change takes effect on the next
 * show.
 */
package adg.fastorderapp.utils;

import adg.fastorderapp.R;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class CustomProgressBarHorizontal {

    Activity activity;
    AlertDialog alertDialog;
    View view;
    TextView messageTxt, progressPercentTxt, progressValueTxt;
    ProgressBar progressBar;
    Button cancelBtn;
    /**
     * Defaults to true and is read only by show, so changing it does not affect a dialog already
     * on screen.
     */
    boolean cancelable;

    public CustomProgressBarHorizontal(Activity activity) {
        this.activity = activity;
        view = activity.getLayoutInflater().inflate(R.layout.custom_progress_bar_horizontal,activity.findViewById(R.id.parent_layout));
        progressBar = view.findViewById(R.id.progressBar);
        messageTxt = view.findViewById(R.id.messageTxt);
        progressPercentTxt = view.findViewById(R.id.progressPercentTxt);
        progressValueTxt = view.findViewById(R.id.progressValueTxt);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        // The cancel button stays hidden until setNegativeButton attaches a handler to it.
        cancelBtn.setVisibility(View.GONE);
        this.cancelable = true;
    }

    public void show() {
        // Closing and detaching first lets the single inflated view be placed in the new dialog,
        // because a view that still has a parent cannot be added to another one.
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
        if (alertDialog != null){
            if(alertDialog.isShowing()) alertDialog.dismiss();
            // Detaching only happens here when a dialog was built earlier; it is what lets the
            // next show reuse the view.
            if(view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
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
            // A click runs the callback first, if one was given, and then closes the dialog.
            cancelBtn.setOnClickListener(v -> {
                if (runnable != null) runnable.run();
                dismiss();
            });
        }
    }

    public void setMax(int max){
        if (progressBar != null) {
            progressBar.setMax(max);
            setProgressValueText();
        }
    }

    public void setProgress(int value){
        if (progressBar != null) {
            progressBar.setProgress(value);
            setProgressValueText();
        }
    }

    private void setProgressValueText(){
        if (progressValueTxt != null){
            // Both numbers are read back from the bar rather than taken from the caller, so the
            // labels show the bar's current state whichever setter ran.
            int max = (progressBar != null) ? progressBar.getMax() : 0;
            int progress = (progressBar != null) ? progressBar.getProgress() : 0;
            // Produces a count label such as 37/200.
            String progressValue = progress + "/" + max;
            progressValueTxt.setText(progressValue);
            setProgressPercentText();
        }
    }

    private void setProgressPercentText(){
        if (progressPercentTxt != null){
            int max = (progressBar != null) ? progressBar.getMax() : 0;
            int progress = (progressBar != null) ? progressBar.getProgress() : 0;
            // Integer percentage truncated toward zero, e.g. progress 37 of max 200 gives 3700 /
            // 200 = 18, shown as 18%; a max of zero or less shows 0% instead of dividing.
            int percent = (max > 0) ? (progress * 100) / max : 0;
            String progressPercent = percent + "%";
            progressPercentTxt.setText(progressPercent);
        }
    }

}
