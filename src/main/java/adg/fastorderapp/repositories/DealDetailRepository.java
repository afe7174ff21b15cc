/*
 * Stores deal-detail rows through the DAO from AppDatabase, lists the details of one deal by its
 * code, and rebuilds the table from a server JSON array. create clears the table, parses every
 * object into a DealDetail and inserts them on a background thread. It then runs the optional
 * callback on the UI thread.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.Deal;
import adg.fastorderapp.entities.DealDetail;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class DealDetailRepository
{
    public static ArrayList<DealDetail> getAll(Activity activity)
    {
        return (ArrayList<DealDetail>) AppDatabase.getDatabase(activity).getDealDetailDao().getAll();
    }

    /**
     * Details are matched on deal.getCode(), the integer read from "codigo" by both this class's
     * create and DealRepository.create. A deal and its details therefore line up only when both
     * tables were loaded with the same codes.
     */
    public static ArrayList<DealDetail> get(Activity activity, Deal deal)
    {
        return (ArrayList<DealDetail>) AppDatabase.getDatabase(activity).getDealDetailDao().get(deal.getCode());
    }

    public static void deleteAll(Activity activity)
    {
        AppDatabase.getDatabase(activity).getDealDetailDao().delete();
    }

    public static void insert(Activity activity, DealDetail[] dealDetails)
    {
        AppDatabase.getDatabase(activity).getDealDetailDao().insertAll(dealDetails);
    }

    public static void insert(Activity activity, ArrayList<DealDetail> dealDetails)
    {
        AppDatabase.getDatabase(activity).getDealDetailDao().insertAll(dealDetails);
    }

    public static void insert(Activity activity, DealDetail dealDetail)
    {
        AppDatabase.getDatabase(activity).getDealDetailDao().insertAll(dealDetail);
    }

    /**
     * Returns the first row the DAO yields, or null when there is none.
     */
    public static DealDetail get(Activity activity)
    {
        ArrayList<DealDetail> dealDetails = getAll(activity);

        if (dealDetails == null || dealDetails.isEmpty())
            return null;
        else
            return dealDetails.get(0);
    }


    /**
     * Returns at once; the work runs on a fresh single-thread executor that shutdown ends after
     * this one task.
     */
    public static void create(final Activity activity, final JSONArray jsonArray, final Runnable runnable)
    {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            try
            {
                // The table is cleared before parsing, so a failing element leaves it empty. An
                // empty array also ends with no rows.
                deleteAll(activity);

                if (jsonArray.length() > 0)
                {
                    ArrayList<DealDetail> dealDetails = new ArrayList<>();

                    for (int x = 0; x < jsonArray.length(); x++)
                    {
                        JSONObject deal_detail_object = (JSONObject) jsonArray.get(x);

                        DealDetail dealDetail = new DealDetail();

                        dealDetail.setCompany_code(deal_detail_object.getString("cia_codigo").trim());
                        // The integer code is the key that get(activity, deal) queries by; the
                        // query returns a list, so several details can carry one code.
                        dealDetail.setCode(deal_detail_object.getInt("codigo"));
                        dealDetail.setProduct_reference(deal_detail_object.getString("prod_referencia").trim());
                        dealDetail.setProduct_name(deal_detail_object.getString("prod_nombre").trim());
                        // getDouble also parses a numeric string; any other value throws and stops
                        // the load.
                        dealDetail.setProduct_quantity(deal_detail_object.getDouble("prod_cantidad"));
                        dealDetail.setProduct_price(deal_detail_object.getDouble("prod_precio"));
                        dealDetail.setUnit_id(deal_detail_object.getInt("id_unidad"));
                        dealDetail.setWarehouse_code(deal_detail_object.getString("alma_codigo").trim());

                        dealDetails.add(dealDetail);
                    }

                    insert(activity, dealDetails);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The Handler already runs this on the main thread, where runOnUiThread calls the
            // runnable right away, so the callback runs once on the UI thread.
            handler.post(() -> activity.runOnUiThread(() -> {
                if (runnable != null)
                    runnable.run();
            }));
        });
        executorService.shutdown();
    }
}
