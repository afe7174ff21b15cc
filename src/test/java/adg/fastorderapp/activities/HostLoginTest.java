package adg.fastorderapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adg.fastorderapp.JobTestBase;
import adg.fastorderapp.R;
import adg.fastorderapp.login.LoginManager;
import adg.fastorderapp.repositories.GlobalSettingsRepository;
import adg.fastorderapp.repositories.HostRepository;
import adg.fastorderapp.repositories.UserRepository;
import adg.fastorderapp.repositories.WarehouseRepository;

import android.app.Activity;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.api.ApiServer;

/** Server setup on the launcher and login, against the API stand-in. */
public class HostLoginTest extends JobTestBase {

    @Test
    public void savedServerOpensLogin() {
        LoginActivity login = saveServer();
        // The stored host joins address and port as "address:port".
        assertEquals("127.0.0.1:" + port, HostRepository.get(login).getHost_ip());
    }

    @Test
    public void emptyHostOrPortShowsItsOwnErrorAndSendsNothing() {
        HostActivity host = launcher();
        click(host, R.id.btnSave);
        // With both fields empty, both layouts show their own error at the same time.
        assertEquals(host.getString(R.string.invalid_ip_message), error(host, R.id.host_layout));
        assertEquals(host.getString(R.string.invalid_port_message), error(host, R.id.port_layout));

        type(host, R.id.host_text, "127.0.0.1");
        click(host, R.id.btnSave);
        // error() turns a null error into "", so "" means this layout's error has been cleared.
        assertEquals("", error(host, R.id.host_layout));
        assertEquals(host.getString(R.string.invalid_port_message), error(host, R.id.port_layout));

        // A single space counts as an empty host.
        type(host, R.id.host_text, " ");
        type(host, R.id.port_text, String.valueOf(port));
        click(host, R.id.btnSave);
        assertEquals(host.getString(R.string.invalid_ip_message), error(host, R.id.host_layout));
        assertEquals("", error(host, R.id.port_layout));

        assertNotSent(host);
        assertNull(HostRepository.get(host));
        assertEquals(View.INVISIBLE, host.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void deadServerShowsErrorAndFormStays() {
        ApiServer.stop();
        HostActivity host = launcher();
        type(host, R.id.host_text, "127.0.0.1");
        type(host, R.id.port_text, String.valueOf(port));
        click(host, R.id.btnSave);
        // The connection attempt runs off the UI thread, so the test waits for the dialog before
        // reading it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(host.getString(R.string.invalid_host_message), dialogMessage());
        assertEquals(View.INVISIBLE, host.findViewById(R.id.progressBar).getVisibility());
        assertFalse(host.isFinishing());
        assertNotSent(host);
        assertNull(HostRepository.get(host));
    }

    @Test
    public void goodLoginStoresUserAndSettingsAndOpensHome() {
        // Typed in lower case, while the nickname asserted below is upper case.
        MainActivityVertical home = login("ana", "1234");
        assertTrue(new LoginManager(home).isUserLoggedIn());
        assertEquals("ANA", LoginManager.getUser().getNickname());
        assertEquals("V01", UserRepository.get(home).getSeller_code());
        assertEquals(1, GlobalSettingsRepository.get(home).getMenu_quotations());
        assertFalse(WarehouseRepository.getAll(home).isEmpty());
        // The password is kept neither in the session's preferences nor in the database.
        assertFalse(home.getSharedPreferences("LoginFile", 0).contains("password"));
        assertNull(UserRepository.get(home).getPassword());
    }

    @Test
    public void emptyFieldsSendNothingAndWrongPasswordAlerts() {
        LoginActivity login = saveServer();
        click(login, R.id.button_login);
        assertEquals(login.getString(R.string.invalid_user_message), error(login, R.id.user_layout));
        assertEquals(login.getString(R.string.invalid_pass_message), error(login, R.id.password_layout));
        assertNotSent(login);

        type(login, R.id.user_text, "ANA");
        type(login, R.id.password_text, "9999");
        click(login, R.id.button_login);
        // A wrong password is only found after the request, so the dialog comes later.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Usuario y/o contraseña incorrectos.", dialogMessage());
        assertNotSent(login);
        assertFalse(new LoginManager(login).isUserLoggedIn());
    }

    private static String error(Activity activity, int layout) {
        // getError returns null when no error is set.
        CharSequence error = ((TextInputLayout) activity.findViewById(layout)).getError();
        return error == null ? "" : error.toString();
    }

    private static void assertNotSent(Activity activity) {
        waitFor(() -> true);
        // No queued activity and a screen that is not finishing together mean the form neither
        // moved on nor closed.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
