package adg.fastorderapp.activities;

import static org.robolectric.Shadows.shadowOf;

import adg.fastorderapp.JobTestBase;
import adg.fastorderapp.R;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** The settings jobs start on the home screen's settings card after ANA's login. */
public abstract class SettingsJobTestBase extends JobTestBase {

    protected SettingsActivity settings() {
        MainActivityVertical home = login("ANA", "1234");
        click(home, R.id.card_view_settings_layout);
        return next(home, SettingsActivity.class);
    }

    /** Answers yes to the app's YesNo question. */
    protected static void yes() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title of the last dialog the app showed. */
    protected static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null ? null : dialog.findViewById(R.id.titleTxt);
        return title == null ? "" : title.getText().toString();
    }
}
