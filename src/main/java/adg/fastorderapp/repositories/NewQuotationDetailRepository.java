/*
 * Stores and edits the line items of the quotation being built, kept in the local database through
 * the detail DAO. The plain static methods run DAO calls on the caller's thread. The overloads
 * that take a Runnable do their work on a one-task background executor and then post back to the
 * main looper. Adding or removing a line ends by posting NewQuotationRepository.recalculate, which
 * reprices every line and rebuilds the quotation totals before running the caller's callback;
 * deleteAll with a callback skips that step. Lookup and upsert both match a line on order id,
 * product code, reference and unit id.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.CostCenter;
import adg.fastorderapp.entities.GlobalSettings;
import adg.fastorderapp.entities.NewQuotationDetail;
import adg.fastorderapp.entities.Product;
import adg.fastorderapp.entities.Warehouse;
import adg.fastorderapp.utils.DateTime;
import adg.fastorderapp.utils.MathUtils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewQuotationDetailRepository {

    /**
     * The cast succeeds only if the DAO hands back an ArrayList; any other List type throws
     * ClassCastException here.
     */
    public static ArrayList<NewQuotationDetail> getAll (Activity activity) {

        return (ArrayList<NewQuotationDetail>) AppDatabase.getDatabase(activity).getNewQuotationDetailDao().getAll();

    }

    /**
     * Finds a product's line in the given order by product code, reference and unit id. A null
     * product or no match gives null, and with several matches the first in the DAO's order wins.
     */
    public static NewQuotationDetail get(Activity activity, long order_id, Product product) {

        if (product != null) {

            List<NewQuotationDetail> newOrderDetails = AppDatabase.getDatabase(activity).getNewQuotationDetailDao().get(order_id, product.getProduct_code(), product.getReference(), product.getUnit_id());

            if (newOrderDetails != null && !newOrderDetails.isEmpty())
                return newOrderDetails.get(0);

        }

        return null;

    }

    public static void deleteAll(Activity activity) {

        AppDatabase.getDatabase(activity).getNewQuotationDetailDao().delete();

    }

    public static void delete(Activity activity, NewQuotationDetail detail) {

        AppDatabase.getDatabase(activity).getNewQuotationDetailDao().delete(detail.getId());

    }

    public static void insert(Activity activity, NewQuotationDetail[] newOrderDetails) {

        AppDatabase.getDatabase(activity).getNewQuotationDetailDao().insertAll(newOrderDetails);

    }

    public static void insert(Activity activity, ArrayList<NewQuotationDetail> newOrderDetails) {

        AppDatabase.getDatabase(activity).getNewQuotationDetailDao().insertAll(newOrderDetails);

    }

    public static void insert(Activity activity, NewQuotationDetail newOrderDetails) {

        AppDatabase.getDatabase(activity).getNewQuotationDetailDao().insertAll(newOrderDetails);

    }

    /**
     * Returns the first stored line of the whole table, or null when it is empty, without
     * filtering by order.
     */
    public static NewQuotationDetail get(Activity activity) {

        ArrayList<NewQuotationDetail> newOrderDetails = getAll(activity);

        if (newOrderDetails != null && !newOrderDetails.isEmpty())
            return newOrderDetails.get(0);

        return null;

    }

    /**
     * Tries an update keyed on order id, product code, reference and unit id, passing the DAO only
     * quantity, price, amount and the two dates. When no row is affected, the whole entity is
     * inserted instead. Recalculate later saves each line whole, which brings its tax and discount
     * fields up to date.
     */
    public static void upsert(Activity activity, NewQuotationDetail newOrderDetail) {
        int affected_rows = AppDatabase.getDatabase(activity).getNewQuotationDetailDao().update(
                newOrderDetail.getOrder_id(),
                newOrderDetail.getProduct_code(),
                newOrderDetail.getProduct_reference(),
                newOrderDetail.getUnit_id(),
                newOrderDetail.getQuantity(),
                newOrderDetail.getPrice(),
                newOrderDetail.getAmount(),
                newOrderDetail.getDetail_date(),
                newOrderDetail.getCreated_date_time()
        );

        if (affected_rows == 0)
            AppDatabase.getDatabase(activity).getNewQuotationDetailDao().insertAll(newOrderDetail);
    }

    /**
     * Stamps an existing line with the default cost center, default warehouse, company code and
     * the current date and time, then upserts it on a background thread. If any of the three
     * lookups gives null, nothing is written, yet recalculate is still posted, so the callback
     * runs either way.
     */
    public static void create(final Activity activity, final NewQuotationDetail newOrderDetail, final Runnable runnable) {

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

           CostCenter costCenter = CostCenterRepository.getDefault(activity);
           Warehouse warehouse = WarehouseRepository.getDefault(activity);
           GlobalSettings globalSettings = GlobalSettingsRepository.get(activity);

           if (costCenter != null && warehouse != null && globalSettings != null) {

               newOrderDetail.setCompany_code(globalSettings.getCompany_code());
               newOrderDetail.setCost_center_code(costCenter.getCode());
               newOrderDetail.setWarehouse_code(warehouse.getCode());
               newOrderDetail.setDetail_date(DateTime.getDate());
               newOrderDetail.setCreated_date_time(DateTime.getDateTime());

               upsert(activity, newOrderDetail);

           }

           // Recalculate starts its own executor, and the caller's runnable runs only after the
           // totals are rebuilt.
           handler.post(() -> NewQuotationRepository.recalculate(activity, runnable));

        });
        // shutdown lets the already submitted task finish and only stops the executor from taking
        // more.
        executorService.shutdown();

    }

    /**
     * Builds a new line from a product, a quantity and a discount percent, prices it and upserts
     * it. Recalculate then reprices the line with the quotation header's stored percent.
     */
    public static void create(final Activity activity, final Product product, final double quantity, final double orderDiscountPercent, final Runnable runnable) {

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

            CostCenter costCenter = CostCenterRepository.getDefault(activity);
            Warehouse warehouse = WarehouseRepository.getDefault(activity);
            GlobalSettings globalSettings = GlobalSettingsRepository.get(activity);

            if (costCenter != null && warehouse != null && globalSettings != null) {

                NewQuotationDetail newOrderDetail = new NewQuotationDetail();

                newOrderDetail.setProduct_code(product.getProduct_code());
                newOrderDetail.setProduct_reference(product.getReference());
                newOrderDetail.setProduct_name(product.getName());
                newOrderDetail.setUnit_id(product.getUnit_id());
                newOrderDetail.setQuantity(quantity);
                newOrderDetail.setPrice(product.getPrice_to_use());
                newOrderDetail.setTax_percent(product.getTax_percent());
                newOrderDetail.setCompany_code(globalSettings.getCompany_code());
                newOrderDetail.setCost_center_code(costCenter.getCode());
                newOrderDetail.setWarehouse_code(warehouse.getCode());
                newOrderDetail.setDetail_date(DateTime.getDate());
                newOrderDetail.setCreated_date_time(DateTime.getDateTime());
                newOrderDetail.setPays_tax(product.getPays_tax());
                newOrderDetail.setAccepts_discount(product.getAccepts_discount());
                // Provisional gross. Taxed lines overwrite it below; untaxed lines keep this
                // unrounded product.
                newOrderDetail.setGross_amount(newOrderDetail.getPrice() * newOrderDetail.getQuantity());
                newOrderDetail.setDiscount_percent(orderDiscountPercent);

                // With tax included, the price holds tax, so tax is backed out before the
                // discount. For example, price 119, tax 19 and quantity 2 give gross 119 / 1.19 *
                // 2 = 200; a 10 percent discount is 20; tax is (200 - 20) * 19 / 100 = 34.2 before
                // rounding; the amount is 214.2. Without inclusion, price 100, quantity 3, tax 19
                // and no discount give gross 300, tax 57 and amount 357.
                if (newOrderDetail.getPays_tax().equalsIgnoreCase("S")) {

                    newOrderDetail.setTax_format(globalSettings.getTax_included() == 1 ? "-" : "+");

                    if (globalSettings.getTax_included() == 1)
                        newOrderDetail.setGross_amount(MathUtils.roundToDecimals(newOrderDetail.getPrice() / (1 + (newOrderDetail.getTax_percent() / 100)) * newOrderDetail.getQuantity()));
                    else
                        newOrderDetail.setGross_amount(MathUtils.roundToDecimals(newOrderDetail.getPrice() * newOrderDetail.getQuantity()));

                    // A discount applies only when the product's flag is anything but "N", the
                    // global setting is 1 and the percent is positive.
                    if (!newOrderDetail.getAccepts_discount().equalsIgnoreCase("N") && globalSettings.getAccept_discounts() == 1 && newOrderDetail.getDiscount_percent() > 0)
                        newOrderDetail.setDiscount_amount((newOrderDetail.getDiscount_percent() / 100) * newOrderDetail.getGross_amount());

                    newOrderDetail.setTax_amount( MathUtils.roundToDecimals(((newOrderDetail.getGross_amount() - newOrderDetail.getDiscount_amount()) * newOrderDetail.getTax_percent()) / 100) );
                } else {

                    // The "=" format goes with lines taxed at zero; percent and amount are forced
                    // to 0 whatever the product carried.
                    newOrderDetail.setTax_format("=");
                    newOrderDetail.setTax_percent(0);
                    newOrderDetail.setTax_amount(0);

                    // The same discount applies to untaxed lines, on their gross.
                    if (!newOrderDetail.getAccepts_discount().equalsIgnoreCase("N") && globalSettings.getAccept_discounts() == 1 && newOrderDetail.getDiscount_percent() > 0)
                        newOrderDetail.setDiscount_amount((newOrderDetail.getDiscount_percent() / 100) * newOrderDetail.getGross_amount());

                }

                // Both branches use gross minus discount plus tax, the same formula recalculate
                // applies.
                newOrderDetail.setAmount(newOrderDetail.getGross_amount() - newOrderDetail.getDiscount_amount() + newOrderDetail.getTax_amount());

                upsert(activity, newOrderDetail);

            }

            handler.post(() -> NewQuotationRepository.recalculate(activity, runnable));

        });
        executorService.shutdown();

    }

    /**
     * Removes one line by its id in the background, then posts recalculate so the totals drop it.
     */
    public static void delete(final Activity activity, final NewQuotationDetail newOrderDetail, final Runnable runnable) {

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

           delete(activity, newOrderDetail);

            handler.post(() -> NewQuotationRepository.recalculate(activity, runnable));

        });
        executorService.shutdown();

    }

    /**
     * Clears every line without recalculating the quotation totals; only the callback is posted,
     * and it runs only when it is not null.
     */
    public static void deleteAll(final Activity activity, final Runnable runnable) {

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

            deleteAll(activity);

            handler.post(() -> {
                if (runnable != null)
                    runnable.run();
            });

        });
        executorService.shutdown();

    }

}
