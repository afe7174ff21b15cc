package adg.fastorderapp.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.CostCenter;
import adg.fastorderapp.entities.GlobalSettings;
import adg.fastorderapp.entities.Product;
import adg.fastorderapp.entities.Warehouse;

import android.app.Activity;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Shared setup for the repository tests: a real Room database behind a plain Activity, the settings,
 * default cost center and default warehouse that the repositories require, and a wait for the
 * repositories' background work and main-thread callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TotalsTestBase {
    protected Activity activity;

    @Before
    public void openActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void closeDatabase() throws Exception {
        // Each test gets a fresh app data directory, so the singleton must not outlive the test.
        AppDatabase.getDatabase(activity).close();
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** taxIncluded and acceptDiscounts are the 0/1 flags of global_settings. */
    protected void settings(int taxIncluded, int acceptDiscounts) {
        GlobalSettings globalSettings = new GlobalSettings();
        globalSettings.setCompany_code("01");
        globalSettings.setTax_included(taxIncluded);
        globalSettings.setAccept_discounts(acceptDiscounts);
        GlobalSettingsRepository.insert(activity, globalSettings);

        CostCenter costCenter = new CostCenter();
        costCenter.setCode("1");
        costCenter.setCost_center_default(1);
        CostCenterRepository.insert(activity, costCenter);

        Warehouse warehouse = new Warehouse();
        warehouse.setCode("01");
        warehouse.setWarehouse_default(1);
        WarehouseRepository.insert(activity, warehouse);
    }

    protected static Product product(String code, double price, double taxPercent, String paysTax, String acceptsDiscount) {
        Product product = new Product();
        product.setProduct_code(code);
        product.setReference("REF-" + code);
        product.setName("Producto " + code);
        product.setUnit_id(1);
        product.setPrice_to_use(price);
        product.setTax_percent(taxPercent);
        product.setPays_tax(paysTax);
        product.setAccepts_discount(acceptsDiscount);
        return product;
    }

    /** Starts a repository call with a completion runnable and runs the main looper until it ran. */
    protected static void await(Consumer<Runnable> call) throws InterruptedException {
        final boolean[] done = {false};
        call.accept(() -> done[0] = true);
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("the repository never called back", done[0]);
    }

    /** Expected header totals, in the order gross, discount, tax, amount. */
    protected static void assertTotals(double[] expected, double gross, double discount, double tax, double amount) {
        assertEquals("gross", expected[0], gross, 0.001);
        assertEquals("discount", expected[1], discount, 0.001);
        assertEquals("tax", expected[2], tax, 0.001);
        assertEquals("amount", expected[3], amount, 0.001);
    }
}
