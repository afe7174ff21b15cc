/*
 * Builds order lines through NewOrderDetailRepository and reads the header back through
 * NewOrderRepository to check gross, discount, tax and amount to within 0.001. Each test first
 * stores the settings flags, a default cost center and a default warehouse, then inserts an empty
 * header with a discount percent. It then adds or removes lines, or changes the header percent,
 * waiting for each repository callback.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.entities.NewOrder;
import adg.fastorderapp.entities.NewOrderDetail;
import adg.fastorderapp.entities.Product;
import adg.fastorderapp.entities.ProductWarehouse;

import org.junit.Test;

/**
 * Order header totals after lines are added and removed through NewOrderDetailRepository.
 */
public class NewOrderTotalsTest extends TotalsTestBase {

    /**
     * The header is inserted before any line, with no callback to wait for.
     */
    private void newOrder(double discountPercent) {
        NewOrder order = new NewOrder();
        order.setDiscount_percent(discountPercent);
        NewOrderRepository.insert(activity, order);
    }

    private void add(Product product, double quantity) throws InterruptedException {
        ProductWarehouse productWarehouse = new ProductWarehouse();
        // Code "01" matches the default warehouse that settings() stores.
        productWarehouse.setWarehouse_code("01");
        // As NewOrderProductActivity calls it: no line discount, no deal, no offer.
        await(done -> NewOrderDetailRepository.create(activity, product, quantity, 0.0, done, 0, 0, productWarehouse));
    }

    /**
     * Deletes only the first line with that code; if there is none it throws, so a wrong code
     * cannot pass unnoticed.
     */
    private void remove(String productCode) throws InterruptedException {
        for (NewOrderDetail line : NewOrderDetailRepository.getAll(activity)) {
            if (line.getProduct_code().equals(productCode)) {
                await(done -> NewOrderDetailRepository.delete(activity, line, done));
                return;
            }
        }
        throw new AssertionError("no line for " + productCode);
    }

    private void assertOrder(double gross, double discount, double tax, double amount) {
        NewOrder order = NewOrderRepository.get(activity);
        assertTotals(new double[]{gross, discount, tax, amount}, order.getGross_amount(), order.getDiscount_amount(), order.getTax_amount(), order.getAmount());
    }

    @Test
    public void taxAddedOnTopSumsLinesAndDropsRemovedLine() throws Exception {
        settings(0, 1);
        newOrder(0);

        add(product("A", 100, 18, "S", "S"), 2);   // 200 + 36 tax
        add(product("B", 50, 18, "N", "S"), 1);    // untaxed: 50
        // Gross 200 + 50 = 250, tax only from A = 36, amount 250 + 36 = 286.
        assertOrder(250, 0, 36, 286);

        remove("A");
        // Only the untaxed B is left, so tax drops to 0.
        assertOrder(50, 0, 0, 50);
    }

    @Test
    public void taxIncludedAndOrderDiscountPercent() throws Exception {
        settings(1, 1);
        newOrder(10);

        // 118 includes 18% tax: gross 100 per unit; 10% off 200 = 20; tax on 180 = 32.4.
        add(product("A", 118, 18, "S", "S"), 2);
        // Amount = 200 - 20 + 32.4 = 212.4.
        assertOrder(200, 20, 32.4, 212.4);

        // A product marked "N" takes no discount: gross 100, tax 18.
        add(product("C", 118, 18, "S", "N"), 1);
        // Tax 32.4 + 18 = 50.4; amount 300 - 20 + 50.4 = 330.4.
        assertOrder(300, 20, 50.4, 330.4);

        // Changing the header percent reprices every line: 5% of 200 = 10, tax on 190 = 34.2.
        NewOrder order = NewOrderRepository.get(activity);
        order.setDiscount_percent(5);
        await(done -> NewOrderRepository.update(activity, order, done));
        // Tax 34.2 + 18 from C = 52.2; amount 300 - 10 + 52.2 = 342.2.
        assertOrder(300, 10, 52.2, 342.2);
    }

    @Test
    public void noDiscountWhenSettingsRefuseDiscounts() throws Exception {
        settings(0, 0);
        newOrder(10);

        add(product("A", 100, 18, "S", "S"), 1);
        // With discounts refused, the header's 10% is ignored: 100 gross and 18 tax.
        assertOrder(100, 0, 18, 118);
    }

    @Test
    public void untaxedLineTakesDiscountAndPercentBackToZeroDropsAll() throws Exception {
        settings(0, 1);
        newOrder(10);

        add(product("A", 100, 18, "S", "S"), 2);   // 20 off 200, tax on 180 = 32.4
        add(product("B", 50, 18, "N", "S"), 1);    // untaxed: 5 off 50
        // Discount 20 + 5 = 25; tax comes from A only; amount 250 - 25 + 32.4 = 257.4.
        assertOrder(250, 25, 32.4, 257.4);

        NewOrder order = NewOrderRepository.get(activity);
        order.setDiscount_percent(0);
        await(done -> NewOrderRepository.update(activity, order, done));
        // With the percent at 0, the totals match the case without discount: tax 36 on A's full
        // 200.
        assertOrder(250, 0, 36, 286);
    }
}
