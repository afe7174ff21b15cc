/*
 * Covers two helpers: showing CustomProgressBarHorizontal twice still leaves it visible, and
 * DateTime.DaysBetween counts whole days across a forward clock change.
 */
package adg.fastorderapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adg.fastorderapp.JobTestBase;

import java.util.TimeZone;

import org.junit.Test;

/** The app's own helpers that no job test reaches: the horizontal progress dialog and day spans. */
public class UtilsTest extends JobTestBase {

    @Test
    public void progressDialogShowsAgain() {
        CustomProgressBarHorizontal progress = new CustomProgressBarHorizontal(launcher());
        progress.show("Descargando...");
        progress.show("Descargando...");
        assertTrue(progress.isShowing());
    }

    @Test
    public void daysBetweenCountsWholeDaysOverDaylightSaving() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is shared by the whole process, so it is restored in finally even when
        // the assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        try {
            // In this zone the span includes the night clocks move forward, so it lasts 47 hours,
            // yet two whole days are expected.
            assertEquals(2, DateTime.DaysBetween("2024-03-30", "2024-04-01", "yyyy-MM-dd"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
