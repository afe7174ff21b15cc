package adg.fastorderapp.activities;

import static org.robolectric.Shadows.shadowOf;

import adg.fastorderapp.JobTestBase;
import adg.fastorderapp.R;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

/** Helpers for the order screens: from login to the order list, the list's date picker and rows. */
public abstract class OrderTestBase extends JobTestBase {

    /** ANA's home screen, orders card: the order list of today, loaded. */
    protected OrderListActivity orderList() {
        MainActivityVertical home = login("ANA", "1234");
        click(home, R.id.card_view_orders_layout);
        OrderListActivity list = next(home, OrderListActivity.class);
        waitFor(() -> list.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        return list;
    }

    /** The list's action_date, with the date set and accepted on the app's DatePickerDialog (month from 0). */
    protected static void pickDate(OrderListActivity list, int year, int month, int day) {
        shadowOf(list).clickMenuItem(R.id.action_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
    }

    /** Row i of a list, laid out. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static SearchView searchView(Activity activity) {
        return (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
    }

    /** What the API stand-in answers to a request, as the app would send it. */
    protected JSONObject standIn(String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
