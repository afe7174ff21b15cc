/*
 * Keeps the single quotation header being built and rebuilds its totals from the stored lines.
 * create clears both the header and line tables before inserting a fresh header, and the reads
 * take the first row as the current quotation. recalculate reprices every line from price,
 * quantity and the header's discount percent, saves each line, and writes the summed gross, tax,
 * discount and amount to the header. The async overloads run on a one-task executor and post their
 * callback to the main looper.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.CostCenter;
import adg.fastorderapp.entities.GlobalSettings;
import adg.fastorderapp.entities.NewQuotation;
import adg.fastorderapp.entities.NewQuotationDetail;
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

public class NewQuotationRepository {

    public static ArrayList<NewQuotation> getAll (Activity activity) {

        return (ArrayList<NewQuotation>) AppDatabase.getDatabase(activity).getNewQuotationDao().getAll();

    }

    /**
     * Returns the first header row, or null. Because create clears the tables first, this row is
     * the current quotation.
     */
    public static NewQuotation get(Activity activity) {

        ArrayList<NewQuotation> newOrders = getAll(activity);

        if (newOrders != null && !newOrders.isEmpty())
            return newOrders.get(0);

        return null;

    }

    public static void insert(Activity activity, NewQuotation[] newOrders) {

        AppDatabase.getDatabase(activity).getNewQuotationDao().insertAll(newOrders);

    }

    public static void insert(Activity activity, ArrayList<NewQuotation> newOrders) {

        AppDatabase.getDatabase(activity).getNewQuotationDao().insertAll(newOrders);

    }

    public static void insert(Activity activity, NewQuotation newOrder) {

        AppDatabase.getDatabase(activity).getNewQuotationDao().insertAll(newOrder);

    }

    public static void update(Activity activity, NewQuotation newOrder) {

        AppDatabase.getDatabase(activity).getNewQuotationDao().updateAll(newOrder);

    }

    public static void deleteAll (Activity activity) {

        AppDatabase.getDatabase(activity).getNewQuotationDao().delete();

    }

    /**
     * Wipes any previous quotation and its lines, then inserts a header. The header gets the
     * company, the cost center, the seller from the logged-in user, today's date, type 2, the
     * given transaction code and a zero discount percent. If the default cost center or the
     * settings are missing, the tables stay empty, but the callback still runs.
     */
    public static void create(Activity activity, Runnable runnable, String transaction_code) {

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

            // Header and lines are cleared before the lookups, so a failed lookup still leaves no
            // old quotation behind.
            NewQuotationRepository.deleteAll(activity);
            NewQuotationDetailRepository.deleteAll(activity);

            CostCenter costCenter = CostCenterRepository.getDefault(activity);
            GlobalSettings globalSettings = GlobalSettingsRepository.get(activity);
            User user = LoginManager.getUser();

           if (costCenter != null && globalSettings != null) {

               NewQuotation newOrder = new NewQuotation();

               newOrder.setCompany_code(globalSettings.getCompany_code());
               newOrder.setCost_center_code(costCenter.getCode());
               newOrder.setSeller_code(user.getSeller_code());
               newOrder.setSeller_name(user.getSeller_name());
               newOrder.setOrder_date(DateTime.getDate());
               newOrder.setCreated_date_time(DateTime.getDateTime());
               newOrder.setType(2);
               newOrder.setTransaction_code(transaction_code);
               newOrder.setDiscount_percent(0);

               NewQuotationRepository.insert(activity, newOrder);

           }

           handler.post(() -> {

               if (runnable != null)
                   runnable.run();

           });

        });
        executorService.shutdown();

    }

    /**
     * Changes nothing in the database when there is no header or no settings; the callback is
     * posted either way.
     */
    public static void recalculate(final Activity activity, final Runnable runnable) {

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

            GlobalSettings globalSettings = GlobalSettingsRepository.get(activity);
            ArrayList<NewQuotation> newOrders = NewQuotationRepository.getAll(activity);

            if (newOrders != null && !newOrders.isEmpty() && globalSettings != null) {

                double gross_amount = 0;
                double tax_amount = 0;
                double discount_amount = 0;
                double amount = 0;

                NewQuotation newOrder = newOrders.get(0);
                // Totals cover every row of the line table, which create empties whenever a new
                // quotation starts.
                ArrayList<NewQuotationDetail> details = NewQuotationDetailRepository.getAll(activity);

                for (NewQuotationDetail newOrderDetail : details) {

                    // Reset de valores calculados a partir del precio y la cantidad
                    newOrderDetail.setGross_amount(newOrderDetail.getPrice() * newOrderDetail.getQuantity());
                    // The header's percent overrides the percent the line was created with, so
                    // changing the quotation discount and then recalculating reprices every line.
                    newOrderDetail.setDiscount_percent(newOrder.getDiscount_percent());
                    // As in create, a line starts with no discount amount, so a percent lowered
                    // to 0 leaves none.
                    newOrderDetail.setDiscount_amount(0);

                    if (newOrderDetail.getPays_tax().equalsIgnoreCase("S")) {

                        // Pricing matches NewQuotationDetailRepository.create. For example, with
                        // tax included, price 119, tax 19 and quantity 1 give gross 100; a 5
                        // percent discount gives 5; tax is (100 - 5) * 19 / 100 = 18.05 before
                        // rounding; the amount is 113.05.
                        newOrderDetail.setTax_format(globalSettings.getTax_included() == 1 ? "-" : "+");

                        if (globalSettings.getTax_included() == 1)
                            newOrderDetail.setGross_amount(MathUtils.roundToDecimals(newOrderDetail.getPrice() / (1 + (newOrderDetail.getTax_percent() / 100)) * newOrderDetail.getQuantity()));
                        else
                            newOrderDetail.setGross_amount(MathUtils.roundToDecimals(newOrderDetail.getPrice() * newOrderDetail.getQuantity()));

                        // discount_amount is assigned only when the line takes a discount;
                        // otherwise it stays 0.
                        if (!newOrderDetail.getAccepts_discount().equalsIgnoreCase("N") && globalSettings.getAccept_discounts() == 1 && newOrderDetail.getDiscount_percent() > 0)
                            newOrderDetail.setDiscount_amount((newOrderDetail.getDiscount_percent() / 100) * newOrderDetail.getGross_amount());

                        newOrderDetail.setTax_amount(MathUtils.roundToDecimals(((newOrderDetail.getGross_amount() - newOrderDetail.getDiscount_amount()) * newOrderDetail.getTax_percent()) / 100));
                    } else {

                        // Lines that do not pay tax keep their gross, take the same discount and
                        // carry zero tax.
                        newOrderDetail.setTax_format("=");
                        newOrderDetail.setTax_percent(0);
                        newOrderDetail.setTax_amount(0);

                        if (!newOrderDetail.getAccepts_discount().equalsIgnoreCase("N") && globalSettings.getAccept_discounts() == 1 && newOrderDetail.getDiscount_percent() > 0)
                            newOrderDetail.setDiscount_amount((newOrderDetail.getDiscount_percent() / 100) * newOrderDetail.getGross_amount());

                    }

                    newOrderDetail.setAmount(newOrderDetail.getGross_amount() - newOrderDetail.getDiscount_amount() + newOrderDetail.getTax_amount());

                    // Header totals are sums of the saved line values after each line's rounding,
                    // not figures recomputed from a header-level gross.
                    gross_amount += newOrderDetail.getGross_amount();
                    tax_amount += newOrderDetail.getTax_amount();
                    discount_amount += newOrderDetail.getDiscount_amount();
                    amount += newOrderDetail.getAmount();

                    // Each line is saved back whole by its id, so its stored percent, tax and
                    // discount match its amount.
                    AppDatabase.getDatabase(activity).getNewQuotationDetailDao().updateAll(newOrderDetail);

                }

                newOrder.setGross_amount(gross_amount);
                newOrder.setTax_amount(tax_amount);
                newOrder.setDiscount_amount(discount_amount);
                newOrder.setAmount(amount);

                NewQuotationRepository.update(activity, newOrder);

            }

            handler.post(() -> {
                if (runnable != null)
                    runnable.run();
            });

        });
        executorService.shutdown();

    }

    /**
     * Saves the header first, then calls recalculate from this background thread. Recalculate
     * starts its own executor and posts the caller's runnable itself, so the post below carries an
     * empty action.
     */
    public static void update(final Activity activity, final NewQuotation newOrder, final Runnable runnable) {

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

            NewQuotationRepository.update(activity, newOrder);
            NewQuotationRepository.recalculate(activity, runnable);

            handler.post(() -> {

            });

        });
        executorService.shutdown();

    }

    /**
     * Clears only the header table; lines stay in place.
     */
    public static void deleteAll(final Activity activity, final Runnable runnable) {

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

            NewQuotationRepository.deleteAll(activity);

            handler.post(() -> {
                if (runnable != null)
                    runnable.run();
            });

        });
        executorService.shutdown();

    }

}
