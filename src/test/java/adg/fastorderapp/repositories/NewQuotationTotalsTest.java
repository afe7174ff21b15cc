/*
 * Does the same for quotations, through NewQuotationDetailRepository and NewQuotationRepository.
 * The tests cover adding and removing lines with a header discount, adding a product again, and
 * setting the header percent back to zero. They also check that a line stored with a discount
 * loses it when the header percent goes to zero.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.entities.NewQuotation;
import adg.fastorderapp.entities.NewQuotationDetail;
import adg.fastorderapp.entities.Product;

import org.junit.Test;

/**
 * Quotation header totals after lines are added and removed through
 * NewQuotationDetailRepository.
 */
public class NewQuotationTotalsTest extends TotalsTestBase {

    private void newQuotation(double discountPercent) {
        NewQuotation quotation = new NewQuotation();
        quotation.setDiscount_percent(discountPercent);
        NewQuotationRepository.insert(activity, quotation);
    }

    /**
     * Unlike the order's create, this one takes no warehouse, and its discount argument is 0.
     */
    private void add(Product product, double quantity) throws InterruptedException {
        // As NewQuotationProductActivity calls it: no line discount.
        await(done -> NewQuotationDetailRepository.create(activity, product, quantity, 0, done));
    }

    private void assertQuotation(double gross, double discount, double tax, double amount) {
        NewQuotation quotation = NewQuotationRepository.get(activity);
        assertTotals(new double[]{gross, discount, tax, amount}, quotation.getGross_amount(), quotation.getDiscount_amount(), quotation.getTax_amount(), quotation.getAmount());
    }

    @Test
    public void taxAddedWithDiscountAndRemovedLine() throws Exception {
        settings(0, 1);
        newQuotation(10);

        // 200 gross, 10% off = 20, tax on 180 = 32.4; untaxed B: 10% off 50 = 5.
        add(product("A", 100, 18, "S", "S"), 2);
        add(product("B", 50, 18, "N", "S"), 1);
        // Amount = 250 - 25 + 32.4 = 257.4.
        assertQuotation(250, 25, 32.4, 257.4);

        // Unlike the order test's remove, the loop goes on after a match, so every line with code
        // A is deleted, each awaited in turn.
        for (NewQuotationDetail line : NewQuotationDetailRepository.getAll(activity)) {
            if (line.getProduct_code().equals("A"))
                await(done -> NewQuotationDetailRepository.delete(activity, line, done));
        }
        // Only B remains: 10% off 50 is 5, it is untaxed, and 50 - 5 = 45.
        assertQuotation(50, 5, 0, 45);
    }

    @Test
    public void taxIncludedAndProductAddedAgainReplacesItsQuantity() throws Exception {
        settings(1, 1);
        newQuotation(0);

        add(product("A", 118, 18, "S", "S"), 1);
        add(product("A", 118, 18, "S", "S"), 3);   // same product and unit: one line of 3
        // Tax included: 118 holds 100 gross per unit, so 3 units give gross 300, tax 54 and amount
        // 354.
        assertQuotation(300, 0, 54, 354);
    }

    @Test
    public void headerPercentBackToZeroDropsLineDiscounts() throws Exception {
        settings(0, 1);
        newQuotation(10);
        // The line is stored with the header's percent: 20 off 200.
        await(done -> NewQuotationDetailRepository.create(activity, product("A", 100, 18, "S", "S"), 2, 10, done));

        NewQuotation quotation = NewQuotationRepository.get(activity);
        quotation.setDiscount_percent(0);
        await(done -> NewQuotationRepository.update(activity, quotation, done));
        // Gross 200 with no discount, tax 18% of 200 = 36, amount 236.
        assertQuotation(200, 0, 36, 236);
        // The stored line, as the screen shows it and the quotation sends it.
        NewQuotationDetail line = NewQuotationDetailRepository.get(activity);
        // Only one line exists here, so get returns it, and it too must show no discount.
        assertTotals(new double[]{200, 0, 36, 236}, line.getGross_amount(), line.getDiscount_amount(), line.getTax_amount(), line.getAmount());
    }
}
