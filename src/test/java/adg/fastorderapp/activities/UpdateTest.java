/*
 * Tests the update screen against the server's version.json. search() opens the screen from
 * settings, checks the shown version name, presses search and waits for the search to end. With a
 * higher version, pressing download must schedule a DownloadService job. The test then takes the
 * work intent saved in the first notification and runs onHandleWork itself, by reflection, on the
 * test thread. It then checks the progress text, the install intent and the downloaded file. The
 * equal-version test edits the server's data before searching.
 */
package adg.fastorderapp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adg.fastorderapp.R;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelranix.autoupdate_library.DownloadService;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.api.ApiServer;

/** App update: the stand-in's version.json against the installed versionCode 29. */
public class UpdateTest extends SettingsJobTestBase {

    private UpdateActivity search() {
        SettingsActivity settings = settings();
        click(settings, R.id.btnUpdate);
        UpdateActivity update = next(settings, UpdateActivity.class);
        assertTrue(text(update, R.id.actual_version_name).startsWith("5.4 ("));
        click(update, R.id.btnSearchUpdate);
        // The search button being enabled again is taken as the end of the search, since it is
        // pressed just before.
        waitFor(() -> update.findViewById(R.id.btnSearchUpdate).isEnabled());
        return update;
    }

    @Test
    public void higherVersionDownloadsThePackageAndStartsTheInstall() throws Exception {
        UpdateActivity update = search();
        assertEquals(update.getString(R.string.update_found_tittle), text(update, R.id.new_update_tittle));
        assertEquals("Nueva versión disponible con mejoras.", text(update, R.id.new_update_message));
        // Not required: the download waits for the user's button.
        JobScheduler jobs = (JobScheduler) update.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Before the button is pressed nothing is scheduled, so the job checked below comes from
        // the click alone.
        assertTrue(jobs.getAllPendingJobs().isEmpty());
        assertTrue(update.findViewById(R.id.btnDownloadUpdate).isEnabled());
        click(update, R.id.btnDownloadUpdate);
        // After one click the button is disabled, and the job registered under
        // DownloadService.JOB_ID targets DownloadService.
        assertFalse(update.findViewById(R.id.btnDownloadUpdate).isEnabled());
        assertEquals(DownloadService.class.getName(), jobs.getPendingJob(DownloadService.JOB_ID).getService().getClassName());

        // The queued work is the notification's: run it as the job would, on this thread.
        NotificationManager manager = (NotificationManager) update.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification as the download's; if none was posted, get(0) throws
        // IndexOutOfBoundsException.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent work = shadowOf(notification.contentIntent).getSavedIntent();
        // The URL is built from the current server port plus /update/app.apk.
        assertEquals("http://127.0.0.1:" + port + "/update/app.apk", work.getStringExtra("url"));
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // getDeclaredMethod only finds onHandleWork if DownloadService declares it itself, and
        // setAccessible lifts the access check so the test can call it directly.
        Method onHandleWork = DownloadService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(service, work);
        // Runs the main-thread work the download posted, such as the progress text read below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("100%", text(update, R.id.progress_percent));
        // The install intent is started from the service, not from the update activity.
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("adg.fastorderapp.com.pelranix.autoupdate_library.provider", install.getData().getAuthority());
        // The file is reached through a content Uri of the library's provider, whose authority is
        // prefixed with the app's package.
        assertEquals("/external_cache/app.apk", install.getData().getPath());
        // The saved file must match the served body byte for byte.
        assertArrayEquals("stand-in package".getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(new File(service.getExternalCacheDir(), "app.apk").toPath()));
    }

    @Test
    public void equalVersionSaysUpToDate() throws Exception {
        // Changes the server's answer before the search, so versionCode equals the installed 29
        // and no download job may be queued.
        ApiServer.data().getJSONObject("update").put("versionCode", 29);
        UpdateActivity update = search();
        assertEquals(update.getString(R.string.app_already_updated), text(update, R.id.new_update_tittle));
        JobScheduler jobs = (JobScheduler) update.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertTrue(jobs.getAllPendingJobs().isEmpty());
    }

    /**
     * Casts the view to TextView, so an id that is missing or not a TextView fails with an
     * exception rather than an assertion.
     */
    private static String text(UpdateActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
