/*
 * Checks that the settings screen opens each of its four jobs, and that a server saved on the host
 * screen is the one the next login talks to. Each test enters through settings(), which logs in
 * and opens SettingsActivity, then moves between screens by clicking and waiting for the next
 * activity. Export and send open no screen; each shows a confirmation dialog, checked by its
 * message.
 */
package adg.fastorderapp.activities;

import static org.junit.Assert.assertEquals;

import adg.fastorderapp.R;

import org.junit.Test;

import stubs.api.ApiServer;

/** The settings screen and its first job, changing the server. */
public class SettingsTest extends SettingsJobTestBase {

    @Test
    public void settingsOpensEachOfTheFourJobs() {
        SettingsActivity settings = settings();
        click(settings, R.id.btnHost);
        next(settings, HostActivity.class);
        click(settings, R.id.btnUpdate);
        next(settings, UpdateActivity.class);
        click(settings, R.id.btnExportDatabase);
        assertEquals("¿Está seguro que desea exportar la base de datos a la memoria del dispositivo?", dialogMessage());
        click(settings, R.id.btnSendDatabase);
        assertEquals("¿Está seguro de enviar la base de datos por correo?", dialogMessage());
    }

    /** The old server goes away; the one saved on the host screen is the one login then uses. */
    @Test
    public void changedServerIsTheOneUsedFromThenOn() throws Exception {
        SettingsActivity settings = settings();
        click(settings, R.id.btnHost);
        HostActivity host = next(settings, HostActivity.class);
        // Restarts the API server until it reports a port other than the old one, so the saved
        // host points at a different address; assigning port also changes the shared field the
        // other helpers read.
        int old = port;
        while (port == old) port = ApiServer.start(0);
        type(host, R.id.host_text, "127.0.0.1");
        type(host, R.id.port_text, String.valueOf(port));
        click(host, R.id.btnSave);
        // Saving the host leads straight to the login screen instead of back to settings.
        LoginActivity login = next(host, LoginActivity.class);
        type(login, R.id.user_text, "LUIS");
        type(login, R.id.password_text, "abcd");
        click(login, R.id.button_login);
        // Reaching the home screen proves the login went through the address just saved.
        next(login, MainActivityVertical.class);
    }
}
