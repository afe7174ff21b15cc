package adg.fastorderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import adg.fastorderapp.activities.HostActivity;
import adg.fastorderapp.activities.LoginActivity;
import adg.fastorderapp.activities.MainActivityVertical;
import adg.fastorderapp.database.AppDatabase;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.api.ApiServer;

/**
 * Runs the app from its launcher under Robolectric against the API stand-in of stubs/, started on a
 * free port of 127.0.0.1 for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected int port;

    @Before
    public void startServer() throws Exception {
        port = ApiServer.start(0);
        // The launcher's permissions, so that its permission request starts no screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.CALL_PHONE);
    }

    @After
    public void stopServer() throws Exception {
        ApiServer.stop();
        // Each test gets a fresh app data directory, so the database singleton must not outlive it.
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds (the app's requests and executors run meanwhile). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that `from` starts next, created and resumed with its intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row at the position, laid out as the screen shows it. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The message of the last dialog the app showed (ShowDialog's layouts). */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return ((TextView) dialog.findViewById(R.id.messageTxt)).getText().toString();
    }

    /**
     * Sends the summary with the stand-in stopped: the error shows and the send button is back, the
     * progress bar hidden. Then sends again with the stand-in up on the same port: the list opens.
     */
    protected void failedSendThenRetry(Activity summary, Class<? extends Activity> list) throws Exception {
        ApiServer.stop();
        click(summary, R.id.btnSyncNewOrder);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, summary.findViewById(R.id.btnSyncNewOrder).getVisibility());
        assertEquals(View.INVISIBLE, summary.findViewById(R.id.progressBar).getVisibility());

        ApiServer.start(port);
        click(summary, R.id.btnSyncNewOrder);
        next(summary, list);
    }

    protected static HostActivity launcher() {
        return Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    /** Types the stand-in's host and port on the launcher and saves them: the login screen opens. */
    protected LoginActivity saveServer() {
        HostActivity host = launcher();
        type(host, R.id.host_text, "127.0.0.1");
        type(host, R.id.port_text, String.valueOf(port));
        click(host, R.id.btnSave);
        return next(host, LoginActivity.class);
    }

    /** From the launcher to the home screen as the given seed user. */
    protected MainActivityVertical login(String user, String password) {
        LoginActivity login = saveServer();
        type(login, R.id.user_text, user);
        type(login, R.id.password_text, password);
        click(login, R.id.button_login);
        return next(login, MainActivityVertical.class);
    }
}
