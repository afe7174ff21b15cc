/*
 * Tests the home screen that login() opens. The first test checks that a card whose flag is zero
 * only shows a permission dialog, while the orders card starts OrderListActivity. The second test
 * checks that logout ends the session and that a home screen built afresh without a session goes
 * to LoginActivity.
 */
package adg.fastorderapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adg.fastorderapp.JobTestBase;
import adg.fastorderapp.R;
import adg.fastorderapp.login.LoginManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home screen's cards and the logout, from the launcher. */
public class HomeTest extends JobTestBase {

    @Test
    public void cardWithFlagZeroAlertsAndCardWithFlagOneOpens() {
        MainActivityVertical home = login("LUIS", "abcd");
        click(home, R.id.card_view_quotations_layout);
        assertEquals("No tiene permisos para esta opción.", dialogMessage());
        // peekNextStartedActivity leaves the started-intent queue as it is, while
        // getNextStartedActivity below takes the intent from the queue.
        assertNull(shadowOf(home).peekNextStartedActivity());

        click(home, R.id.card_view_orders_layout);
        assertEquals(OrderListActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsSessionAndReturnsToLogin() {
        MainActivityVertical home = login("ANA", "1234");
        // clickMenuItem returns true only if the activity handled the item.
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_logout));
        next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertFalse(new LoginManager(home).isUserLoggedIn());

        // Android restores the home screen: without a session it sends the user to the login screen.
        MainActivityVertical restored = Robolectric.buildActivity(MainActivityVertical.class).setup().get();
        next(restored, LoginActivity.class);
        assertTrue(restored.isFinishing());
    }
}
