/*
 * Tests the settings screen's two database actions under Robolectric. Each test opens the settings
 * screen with settings(), clicks a button and calls yes(), then checks either a file or the dialog
 * or snackbar text the screen shows. The mail tests point the app at a host and port through two
 * system properties. The successful send runs against a GreenMail SMTPS server whose certificate
 * has been made trusted by the JVM's default SSL context. stopMail undoes all of this after every
 * test, since system properties and the default SSL context are shared by the whole JVM.
 * assertHoldsUser checks a file by opening it as a database on its own.
 */
package adg.fastorderapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adg.fastorderapp.R;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.TextView;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.DummySSLServerSocketFactory;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Collections;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Database export to external storage, and database by e-mail to the mail server's stand-in
 * (GreenMail, SMTPS on 127.0.0.1), which DBUtils reaches through fastorder.smtp.host and .port.
 * The JDK's TLS serves here: GreenMail's server socket asks for cipher suites Conscrypt lacks.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DatabaseMailTest extends SettingsJobTestBase {
    /**
     * Null unless the mail test started a server; stopMail checks for null before stopping it.
     */
    private GreenMail greenMail;
    /**
     * The default SSL context as it was before trustStandIn replaced it; null when trustStandIn
     * never ran.
     */
    private SSLContext jvmDefault;

    @After
    public void stopMail() {
        if (greenMail != null) greenMail.stop();
        if (jvmDefault != null) SSLContext.setDefault(jvmDefault);
        // The properties are process-wide; clearing them keeps later tests from reaching a server
        // or port that no longer exists.
        System.clearProperty("fastorder.smtp.host");
        System.clearProperty("fastorder.smtp.port");
    }

    @Test
    public void exportWritesTheCopyAndSaysWhere() throws Exception {
        // Sets the shadow's external storage state to mounted before the export runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingsActivity settings = settings();
        click(settings, R.id.btnExportDatabase);
        yes();
        File copy = new File(Environment.getExternalStorageDirectory(), "data/Backup/fast_order_database");
        assertHoldsUser(copy);
        // The snackbar shows after the export finishes, so its text is read only once the view
        // exists.
        waitFor(() -> settings.findViewById(R.id.snackbar_text) != null);
        assertEquals("Base de datos exportada correctamente! En el directorio " + copy.getPath(),
                ((TextView) settings.findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void databaseReachesTheMailServerAttached() throws Exception {
        // The stand-in takes any login, so the app's own account and password pass.
        greenMail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS))
                .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        // Port 0 lets GreenMail take any free port; the port it actually bound is read back after
        // start.
        greenMail.start();
        // Must come before the send, so the TLS handshake with GreenMail's own certificate
        // succeeds.
        trustStandIn();
        System.setProperty("fastorder.smtp.host", "127.0.0.1");
        System.setProperty("fastorder.smtp.port", String.valueOf(greenMail.getSmtps().getPort()));
        SettingsActivity settings = settings();
        click(settings, R.id.btnSendDatabase);
        yes();
        // Both the sent and the not-sent titles start with "Base de datos", so this waits for
        // either outcome and the assert below tells them apart.
        waitFor(() -> dialogTitle().startsWith("Base de datos"));
        assertEquals("Base de datos enviada!", dialogTitle());

        MimeMessage mail = greenMail.getReceivedMessages()[0];
        assertEquals("Database: Fast Order App Database!", mail.getSubject());
        // The attachment is the first body part of the multipart content.
        Part attached = ((Multipart) mail.getContent()).getBodyPart(0);
        assertEquals("fast_order_database", attached.getFileName());
        // The attachment's bytes go to a temporary file so SQLite can open them as a database.
        File received = File.createTempFile("received", ".db");
        Files.write(received.toPath(), attached.getInputStream().readAllBytes());
        assertHoldsUser(received);
    }

    /** The copy, opened on its own, holds the logged-in user's row. */
    private static void assertHoldsUser(File copy) {
        // Read-only, so the check cannot change the copy it inspects.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor users = db.rawQuery("SELECT nickname FROM users", null)) {
            assertTrue(users.moveToFirst());
            assertEquals("ANA", users.getString(0));
        } finally {
            db.close();
        }
    }

    @Test
    public void mailServerDownSaysNotSent() throws Exception {
        int free;
        // Binding port 0 and closing the socket again yields a port that was free a moment ago and
        // has nothing listening, so the app's connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            free = socket.getLocalPort();
        }
        System.setProperty("fastorder.smtp.host", "127.0.0.1");
        System.setProperty("fastorder.smtp.port", String.valueOf(free));
        SettingsActivity settings = settings();
        click(settings, R.id.btnSendDatabase);
        yes();
        waitFor(() -> dialogTitle().startsWith("Base de datos"));
        assertEquals("Base de datos no enviada!", dialogTitle());
    }

    /** The JVM's default SSL context trusts the stand-in's certificate (from its own key store). */
    private void trustStandIn() throws Exception {
        jvmDefault = SSLContext.getDefault();
        // GreenMail's dummy server socket factory keeps its server key and certificate in this key
        // store.
        KeyStore keys = new DummySSLServerSocketFactory().getKeyStore();
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty key store that can then take entries.
        trusted.load(null, null);
        for (String alias : Collections.list(keys.aliases())) {
            Certificate certificate = keys.getCertificate(alias);
            // Aliases that have no certificate return null and are skipped.
            if (certificate != null) trusted.setCertificateEntry(alias, certificate);
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers: the client presents no certificate of its own and only needs to trust
        // the server's.
        context.init(null, factory.getTrustManagers(), null);
        SSLContext.setDefault(context);
    }
}
