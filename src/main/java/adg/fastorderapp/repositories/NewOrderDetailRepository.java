/*
 * Keeps the lines of the order being built. Synchronous helpers wrap the detail DAO. The
 * asynchronous create and delete methods write on a one-shot background thread, then post to the
 * main thread a call to NewOrderRepository.recalculate, which reprices every line and refreshes
 * the header totals before the caller's runnable runs. New lines are stamped with the company code
 * from the global settings, the default cost center, a warehouse code, and the current date and
 * date-time. The pricing in the product-based create is the same as the loop in
 * NewOrderRepository.recalculate, which overwrites each line's amounts from price and quantity. A
 * change to one must be made in the other too.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.CostCenter;
import adg.fastorderapp.entities.GlobalSettings;
import adg.fastorderapp.entities.NewOrderDetail;
import adg.fastorderapp.entities.Product;
import adg.fastorderapp.entities.ProductWarehouse;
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

public class NewOrderDetailRepository {
    public static ArrayList<NewOrderDetail> getAll(Activity activity)
    {
        return (ArrayList<NewOrderDetail>)AppDatabase.getDatabase(activity).getNewOrderDetailDao().getAll();
    }

    /**
     * Loads every row just to count them; a null list counts as 0.
     */
    public static int getCount(Activity activity)
    {
        ArrayList<NewOrderDetail> new_order_details = (ArrayList<NewOrderDetail>)AppDatabase.getDatabase(activity).getNewOrderDetailDao().getAll();

        return new_order_details != null ? new_order_details.size() : 0;
    }

    /**
     * Finds the line for this order whose product code, reference and unit id all match the
     * product, and returns the first match. A null product or no match gives null.
     */
    public static NewOrderDetail get(Activity activity, long order_id, Product product)
    {
        if(product != null)
        {
            List<NewOrderDetail> new_orders_detail = AppDatabase.getDatabase(activity).getNewOrderDetailDao().get(order_id, product.getProduct_code(), product.getReference(), product.getUnit_id());

            if (new_orders_detail != null && !new_orders_detail.isEmpty()) {
                return new_orders_detail.get(0);
            } else {
                return null;
            }
        }

        return null;
    }

    public static void deleteAll(Activity activity)
    {
        AppDatabase.getDatabase(activity).getNewOrderDetailDao().delete();
    }

    public static void delete(Activity activity, NewOrderDetail new_order_detail)
    {
        // Deletes by the line's id, so the passed object must carry a stored id; a null detail
        // throws NullPointerException.
        AppDatabase.getDatabase(activity).getNewOrderDetailDao().delete(new_order_detail.getId());
    }

    public static void insert(Activity activity, NewOrderDetail[] new_order_detail)
    {
        AppDatabase.getDatabase(activity).getNewOrderDetailDao().insertAll(new_order_detail);
    }

    public static void insert(Activity activity, ArrayList<NewOrderDetail> new_order_detail)
    {
        AppDatabase.getDatabase(activity).getNewOrderDetailDao().insertAll(new_order_detail);
    }

    public static void insert(Activity activity, NewOrderDetail new_order_detail)
    {
        AppDatabase.getDatabase(activity).getNewOrderDetailDao().insertAll(new_order_detail);
    }

    public static NewOrderDetail get(Activity activity)
    {
        ArrayList<NewOrderDetail> new_order_detail = getAll(activity);

        if(new_order_detail != null && !new_order_detail.isEmpty())
        {
            return new_order_detail.get(0);
        }
        else
        {
            return null;
        }
    }

    /**
     * Tries an update first. When it reports zero rows changed, the line is inserted instead. A
     * line read back from the table is therefore rewritten in place, and a fresh one is added.
     */
    public static void upsert(Activity activity, NewOrderDetail new_order_detail)
    {
        int affected_rows = AppDatabase.getDatabase(activity).getNewOrderDetailDao().updateAll(new_order_detail);

        if(affected_rows == 0)
        {
            AppDatabase.getDatabase(activity).getNewOrderDetailDao().insertAll(new_order_detail);
        }
    }

    /**
     * Fills in the company, cost center, default warehouse and dates on a line the caller built,
     * then stores it. If any of the three defaults is missing, nothing is stored, but the
     * recalculation and the runnable still run.
     */
    public static void create(Activity activity, NewOrderDetail new_order_detail, Runnable runnable)
    {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

            CostCenter cost_center = CostCenterRepository.getDefault(activity);
            Warehouse warehouse = WarehouseRepository.getDefault(activity);
            GlobalSettings global_settings = GlobalSettingsRepository.get(activity);

            if(cost_center != null && warehouse != null && global_settings != null) {
                new_order_detail.setCompany_code(global_settings.getCompany_code());
                new_order_detail.setCost_center_code(cost_center.getCode());
                new_order_detail.setWarehouse_code(warehouse.getCode());
                new_order_detail.setDetail_date(DateTime.getDate());
                new_order_detail.setCreated_date_time(DateTime.getDateTime());

                upsert(activity, new_order_detail);
            }

            // The runnable is not run directly. It is handed to recalculate, so it fires only
            // after the line amounts and order totals have been rewritten.
            handler.post(() -> {

                NewOrderRepository.recalculate(activity, runnable);
            });
        });
        executorService.shutdown();
    }

    /**
     * Builds a new line from the product and prices it. The warehouse code comes from
     * product_warehouse rather than the default warehouse, and a null product_warehouse skips the
     * insert. order_discount_percent lasts only until recalculate replaces it with the header's
     * discount percent.
     */
    public static void create(Activity activity, Product product, double quantity, double order_discount_percent, Runnable runnable, int deal_id, int offer_code, ProductWarehouse product_warehouse)
    {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

            CostCenter cost_center = CostCenterRepository.getDefault(activity);
            GlobalSettings global_settings = GlobalSettingsRepository.get(activity);

            if(cost_center != null && global_settings != null && product_warehouse != null)
            {
                NewOrderDetail new_order_detail = new NewOrderDetail();
                new_order_detail.setProduct_code(product.getProduct_code());
                new_order_detail.setProduct_reference(product.getReference());
                new_order_detail.setProduct_name(product.getName());
                new_order_detail.setUnit_id(product.getUnit_id());
                new_order_detail.setQuantity(quantity);
                new_order_detail.setPrice(product.getPrice_to_use());
                new_order_detail.setTax_percent(product.getTax_percent());
                new_order_detail.setCompany_code(global_settings.getCompany_code());
                new_order_detail.setCost_center_code(cost_center.getCode());
                new_order_detail.setWarehouse_code(product_warehouse.getWarehouse_code());
                new_order_detail.setDetail_date(DateTime.getDate());
                new_order_detail.setCreated_date_time(DateTime.getDateTime());
                new_order_detail.setPays_tax(product.getPays_tax());
                new_order_detail.setAccepts_discount(product.getAccepts_discount());
                new_order_detail.setDeal_id(deal_id);
                new_order_detail.setOffer_code(offer_code);
                // This unrounded price times quantity stands only for untaxed lines; the taxed
                // branch below replaces it with a rounded value.
                new_order_detail.setGross_amount(new_order_detail.getPrice() * new_order_detail.getQuantity());
                new_order_detail.setDiscount_percent(order_discount_percent);

                if(new_order_detail.getPays_tax().equalsIgnoreCase("S"))
                {
                    // With tax included, the price already contains tax, so the tax is taken out.
                    // Example: price 118, tax 18, quantity 2 gives 118 / 1.18 × 2 = 200 gross, tax
                    // 36, amount 236.
                    new_order_detail.setTax_format(global_settings.getTax_included() == 1 ? "-" : "+");

                    if (global_settings.getTax_included() == 1)
                    {
                        new_order_detail.setGross_amount(MathUtils.roundToDecimals((new_order_detail.getPrice() / (1 + (new_order_detail.getTax_percent() / 100))) * new_order_detail.getQuantity()));
                    }
                    else
                    {
                        // With tax excluded, tax is added on top. Example: price 100, tax 18,
                        // quantity 2 gives gross 200, tax 36, amount 236.
                        new_order_detail.setGross_amount(MathUtils.roundToDecimals(new_order_detail.getPrice() * new_order_detail.getQuantity()));
                    }

                    // A discount needs three things: the product not marked "N", global
                    // accept_discounts equal to 1, and a positive percent. Untaxed lines take it
                    // below, on their unrounded gross.
                    if (!new_order_detail.getAccepts_discount().equalsIgnoreCase("N") && global_settings.getAccept_discounts() == 1 && new_order_detail.getDiscount_percent() > 0)
                    {
                        // The discount amount is not rounded. Example: 10% of gross 200 is 20, and
                        // the tax below becomes (200 − 20) × 0.18 = 32.4.
                        new_order_detail.setDiscount_amount((new_order_detail.getDiscount_percent() / 100) * new_order_detail.getGross_amount());
                    }

                    new_order_detail.setTax_amount(MathUtils.roundToDecimals(((new_order_detail.getGross_amount() - new_order_detail.getDiscount_amount()) * new_order_detail.getTax_percent() / 100)));
                }
                else
                {
                    // Untaxed lines are stored with tax percent 0, so the product's own percent is
                    // lost on the line and recalculation keeps them at zero tax.
                    new_order_detail.setTax_format("=");
                    new_order_detail.setTax_percent(0);
                    new_order_detail.setTax_amount(0);

                    if (!new_order_detail.getAccepts_discount().equalsIgnoreCase("N") && global_settings.getAccept_discounts() == 1 && new_order_detail.getDiscount_percent() > 0)
                    {
                        new_order_detail.setDiscount_amount((new_order_detail.getDiscount_percent() / 100) * new_order_detail.getGross_amount());
                    }
                }

                // Net amount = gross − discount + tax. In the 10% example above that is 200 − 20 +
                // 32.4 = 212.4.
                new_order_detail.setAmount((new_order_detail.getGross_amount() - new_order_detail.getDiscount_amount()) + new_order_detail.getTax_amount());

                upsert(activity, new_order_detail);
            }

            handler.post(() -> {

                NewOrderRepository.recalculate(activity, runnable);
            });
        });
        executorService.shutdown();
    }

    /**
     * Removes the line in the background, then recalculates so the header totals drop its amounts
     * before the runnable fires.
     */
    public static void delete(Activity activity, NewOrderDetail new_order_detail, Runnable runnable)
    {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

            delete(activity, new_order_detail);

            handler.post(() -> {

                NewOrderRepository.recalculate(activity, runnable);
            });
        });
        executorService.shutdown();
    }

    /**
     * Clears every line but does not recalculate, so the header totals keep their old values until
     * something else recalculates.
     */
    public static void deleteAll(Activity activity, Runnable runnable)
    {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

            deleteAll(activity);

            handler.post(() -> {
                if (runnable != null) {
                    runnable.run();
                }
            });
        });
        executorService.shutdown();
    }
}
