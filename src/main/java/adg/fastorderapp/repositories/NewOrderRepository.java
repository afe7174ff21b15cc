/*
 * Holds the header of the order being built and keeps its totals in step with the detail lines.
 * create wipes the header and all lines, then inserts a fresh header from the global settings, the
 * default cost center and the logged-in user. recalculate reads the first header and every stored
 * line. It reprices each line from price, quantity, the header's discount percent and the
 * settings, writes the lines back, and stores the sums on the header. Each asynchronous method
 * starts its own executor and posts its callback to the main thread, so separate calls run in no
 * fixed order.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.CostCenter;
import adg.fastorderapp.entities.GlobalSettings;
import adg.fastorderapp.entities.NewOrder;
import adg.fastorderapp.entities.NewOrderDetail;
import adg.fastorderapp.entities.User;
import adg.fastorderapp.login.LoginManager;
import adg.fastorderapp.utils.DateTime;
import adg.fastorderapp.utils.MathUtils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewOrderRepository
{
    public static ArrayList<NewOrder> getAll(Activity activity)
    {
        return (ArrayList<NewOrder>)AppDatabase.getDatabase(activity).getNewOrderDao().getAll();
    }

    /**
     * Treats the first stored header as the current order, or returns null when none exists.
     */
    public static NewOrder get(Activity activity)
    {
        ArrayList<NewOrder> new_order = getAll(activity);

        if(new_order != null && !new_order.isEmpty())
        {
            return new_order.get(0);
        }
        else
        {
            return null;
        }
    }

    public static void insert(Activity activity, NewOrder[] new_order)
    {
        AppDatabase.getDatabase(activity).getNewOrderDao().insertAll(new_order);
    }

    public static void insert(Activity activity, ArrayList<NewOrder> new_order)
    {
        AppDatabase.getDatabase(activity).getNewOrderDao().insertAll(new_order);
    }

    public static void insert(Activity activity, NewOrder new_order)
    {
        AppDatabase.getDatabase(activity).getNewOrderDao().insertAll(new_order);
    }

    public static void update(Activity activity, NewOrder new_order)
    {
        AppDatabase.getDatabase(activity).getNewOrderDao().updateAll(new_order);
    }

    public static void deleteAll(Activity activity)
    {
        AppDatabase.getDatabase(activity).getNewOrderDao().delete();
    }

    public static void create(Activity activity, Runnable runnable, String transaction_code)
    {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

            // Both tables are cleared because recalculate sums every stored line without filtering
            // by order; leftover lines from an earlier order would be added into the new totals.
            deleteAll(activity);
            NewOrderDetailRepository.deleteAll(activity);

            CostCenter cost_center = CostCenterRepository.getDefault(activity);
            GlobalSettings global_settings = GlobalSettingsRepository.get(activity);
            User user = LoginManager.getUser();

            // If the settings or default cost center are missing, both tables stay empty and the
            // runnable still runs.
            if(cost_center != null && global_settings != null)
            {
                NewOrder new_order = new NewOrder();
                new_order.setCompany_code(global_settings.getCompany_code());
                new_order.setCost_center_code(cost_center.getCode());
                new_order.setSeller_code(user.getSeller_code());
                new_order.setSeller_name(user.getSeller_name());
                new_order.setOrder_date(DateTime.getDate());
                new_order.setCreated_date_time(DateTime.getDateTime());
                // Type 2 and a starting discount percent of 0 are fixed for every header made
                // here.
                new_order.setType(2);
                new_order.setTransaction_code(transaction_code);
                new_order.setDiscount_percent(0);

                insert(activity, new_order);
            }

            handler.post(() -> {
                if (runnable != null) {
                    runnable.run();
                }
            });
        });
        executorService.shutdown();
    }

    public static void recalculate(Activity activity, Runnable runnable){

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

            GlobalSettings global_settings = GlobalSettingsRepository.get(activity);
            ArrayList<NewOrder> new_orders = getAll(activity);

            // With no header or no settings, nothing is repriced, but the runnable is still
            // posted.
            if(new_orders != null && !new_orders.isEmpty())
            {
                if(global_settings != null) {
                    double gross_amount_order = 0;
                    double tax_amount_order = 0;
                    double discount_amount_order = 0;
                    double amount_order = 0;
                    NewOrder new_order = new_orders.get(0);
                    // Every stored line is included, whatever its order id.
                    ArrayList<NewOrderDetail> new_orders_detail = NewOrderDetailRepository.getAll(activity);

                    for(NewOrderDetail new_order_detail : new_orders_detail)
                    {
                        new_order_detail.setGross_amount(new_order_detail.getPrice() * new_order_detail.getQuantity());
                        // The header's percent replaces whatever percent the line was created
                        // with, so changing the header discount and recalculating reprices every
                        // line.
                        new_order_detail.setDiscount_percent(new_order.getDiscount_percent());
                        // As in create, a line starts with no discount amount, so a percent
                        // lowered to 0 leaves none.
                        new_order_detail.setDiscount_amount(0);

                        if(new_order_detail.getPays_tax().equalsIgnoreCase("S"))
                        {
                            new_order_detail.setTax_format(global_settings.getTax_included() == 1 ? "-" : "+");

                            // Example with tax included, price 118, tax 18, quantity 1 and a 5%
                            // header discount. Gross is 100, discount 5, tax (100 − 5) × 0.18 =
                            // 17.1, and the amount is 112.1.
                            if (global_settings.getTax_included() == 1)
                            {
                                new_order_detail.setGross_amount(MathUtils.roundToDecimals((new_order_detail.getPrice() / (1 + (new_order_detail.getTax_percent() / 100))) * new_order_detail.getQuantity()));
                            }
                            else
                            {
                                new_order_detail.setGross_amount(MathUtils.roundToDecimals(new_order_detail.getPrice() * new_order_detail.getQuantity()));
                            }

                            // A line is discounted only if it is not marked "N", the settings
                            // accept discounts (value 1) and the percent is positive. A product
                            // not marked "N" gets it even if unset or marked otherwise.
                            if (!new_order_detail.getAccepts_discount().equalsIgnoreCase("N") && global_settings.getAccept_discounts() == 1 && new_order_detail.getDiscount_percent() > 0)
                            {
                                new_order_detail.setDiscount_amount((new_order_detail.getDiscount_percent() / 100) * new_order_detail.getGross_amount());
                            }

                            new_order_detail.setTax_amount(MathUtils.roundToDecimals(((new_order_detail.getGross_amount() - new_order_detail.getDiscount_amount()) * new_order_detail.getTax_percent() / 100)));
                        }
                        else
                        {
                            // Untaxed lines keep zero tax and the "=" format, so their amount is
                            // just gross minus discount.
                            new_order_detail.setTax_format("=");
                            new_order_detail.setTax_percent(0);
                            new_order_detail.setTax_amount(0);

                            if (!new_order_detail.getAccepts_discount().equalsIgnoreCase("N") && global_settings.getAccept_discounts() == 1 && new_order_detail.getDiscount_percent() > 0)
                            {
                                new_order_detail.setDiscount_amount((new_order_detail.getDiscount_percent() / 100) * new_order_detail.getGross_amount());
                            }
                        }

                        new_order_detail.setAmount((new_order_detail.getGross_amount() - new_order_detail.getDiscount_amount()) + new_order_detail.getTax_amount());

                        // The header totals are plain sums of the per-line values after rounding.
                        // For example, lines of 112.1 and 50 give an order amount of 162.1.
                        gross_amount_order = gross_amount_order + new_order_detail.getGross_amount();
                        tax_amount_order = tax_amount_order + new_order_detail.getTax_amount();
                        discount_amount_order = discount_amount_order + new_order_detail.getDiscount_amount();
                        amount_order = amount_order + new_order_detail.getAmount();

                        // Lines read from the table carry their ids, so upsert updates them in
                        // place rather than adding copies.
                        NewOrderDetailRepository.upsert(activity, new_order_detail);
                    }

                    new_order.setGross_amount(gross_amount_order);
                    new_order.setTax_amount(tax_amount_order);
                    new_order.setDiscount_amount(discount_amount_order);
                    new_order.setAmount(amount_order);

                    // The header is written last, after every line, so its totals match the lines
                    // just stored.
                    update(activity, new_order);
                }
            }

            handler.post(() -> {
                if (runnable != null) {
                    runnable.run();
                }
            });
        });
        executorService.shutdown();
    }

    /**
     * Saves the header (typically a changed discount percent) and then starts recalculate, which
     * runs on its own thread and delivers the runnable once the totals are rewritten.
     */
    public static void update(Activity activity, NewOrder new_order, Runnable runnable)
    {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

            update(activity, new_order);
            recalculate(activity, runnable);

            handler.post(() -> {

            });
        });
        executorService.shutdown();
    }

    /**
     * Deletes only the header, leaving the detail lines in place; create clears both.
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
