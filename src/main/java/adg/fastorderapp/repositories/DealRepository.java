/*
 * Stores deal rows through the DAO from AppDatabase, finds the deals for a product by its
 * reference, and pairs each deal with its details from DealDetailRepository. create clears and
 * rebuilds the table from a server JSON array on a background thread, then runs the optional
 * callback on the UI thread. getHashMap reads both tables, so it expects both to be loaded with
 * matching codes.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.Deal;
import adg.fastorderapp.entities.DealDetail;
import adg.fastorderapp.entities.Product;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class DealRepository
{
    public static ArrayList<Deal> getAll(Activity activity)
    {
        return (ArrayList<Deal>) AppDatabase.getDatabase(activity).getDealDao().getAll();
    }

    /**
     * Matches the product's reference against the stored product reference.
     */
    public static ArrayList<Deal> get(Activity activity, Product product)
    {
        return (ArrayList<Deal>) AppDatabase.getDatabase(activity).getDealDao().get(product.getReference());
    }

    /**
     * Runs one detail query per deal: three deals for a product mean one deal query plus three
     * detail queries. Deals are the map keys, so entries follow Deal's equals and hashCode, and
     * the map keeps no order.
     */
    public static HashMap<Deal, ArrayList<DealDetail>> getHashMap(Activity activity, Product product)
    {
        ArrayList<Deal> deals = (ArrayList<Deal>) AppDatabase.getDatabase(activity).getDealDao().get(product.getReference());

        HashMap<Deal, ArrayList<DealDetail>> dealList = new HashMap<>();

        for (Deal deal : deals)
            dealList.put(deal, DealDetailRepository.get(activity, deal));

        return dealList;
    }

    /**
     * The DAO counts the matching rows for the product's reference.
     */
    public static int getCount(Activity activity, Product product)
    {
        return AppDatabase.getDatabase(activity).getDealDao().getCount(product.getReference());
    }

    public static void deleteAll(Activity activity)
    {
        AppDatabase.getDatabase(activity).getDealDao().delete();
    }

    public static void insert(Activity activity, Deal[] deals)
    {
        AppDatabase.getDatabase(activity).getDealDao().insertAll(deals);
    }

    public static void insert(Activity activity, ArrayList<Deal> deals)
    {
        AppDatabase.getDatabase(activity).getDealDao().insertAll(deals);
    }

    public static void insert(Activity activity, Deal deal)
    {
        AppDatabase.getDatabase(activity).getDealDao().insertAll(deal);
    }

    /**
     * Returns the first row the DAO yields, or null when there is none.
     */
    public static Deal get(Activity activity)
    {
        ArrayList<Deal> deals = getAll(activity);

        if (deals == null || deals.isEmpty())
            return null;
        else
            return deals.get(0);
    }



    /**
     * Returns at once. Parse errors are printed and swallowed, and the callback runs anyway.
     */
    public static void create(final Activity activity, final JSONArray jsonArray, final Runnable runnable)
    {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            try
            {
                // The table is cleared before parsing, so a failing element leaves no deals. An
                // empty array also clears it.
                deleteAll(activity);

                if (jsonArray.length() > 0)
                {
                    ArrayList<Deal> deals = new ArrayList<>();

                    for (int x = 0; x < jsonArray.length(); x++)
                    {
                        JSONObject deal_object = (JSONObject) jsonArray.get(x);

                        Deal deal = new Deal();

                        deal.setCompany_code(deal_object.getString("cia_codigo").trim());
                        // This code is the key DealDetailRepository.get uses to find the deal's
                        // details.
                        deal.setCode(deal_object.getInt("codigo"));
                        deal.setProduct_reference(deal_object.getString("prod_referencia").trim());
                        deal.setProduct_quantity(deal_object.getDouble("prod_cantidad"));
                        // The start and expiry dates are stored as the trimmed strings the server
                        // sent; no date parsing happens here.
                        deal.setInitial_date(deal_object.getString("prod_fecha_inicial").trim());
                        deal.setExpiration_date(deal_object.getString("prod_fecha_expira").trim());
                        // getInt parses a numeric string and truncates a fractional number; any
                        // other value throws and stops the load.
                        deal.setProduct_status(deal_object.getInt("prod_estado"));
                        deal.setOffer_type(deal_object.getInt("tipo_oferta"));
                        // The limit and used quantities are kept as doubles.
                        deal.setLimit_quantity(deal_object.getDouble("cantidad_limite"));
                        deal.setUsed_quantity(deal_object.getDouble("cantidad_usada"));
                        deal.setUnit_id(deal_object.getInt("id_unidad"));

                        deals.add(deal);
                    }

                    insert(activity, deals);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The Handler already runs this on the main thread, so runOnUiThread calls the
            // callback immediately, once.
            handler.post(() -> activity.runOnUiThread(() -> {
                if (runnable != null)
                    runnable.run();
            }));
        });
        executorService.shutdown();
    }
}
