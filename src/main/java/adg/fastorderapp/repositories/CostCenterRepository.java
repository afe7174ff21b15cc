/*
 * Reads and writes cost-center rows through the DAO that AppDatabase returns, and replaces the
 * whole table from a server JSON array. The read, delete and insert helpers run on the calling
 * thread. create moves the parse, delete and insert to a one-shot background thread, then posts
 * the optional callback to the main thread whether or not that work succeeded.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.CostCenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class CostCenterRepository
{
    /**
     * The cast requires the DAO to hand back an ArrayList; any other List type throws
     * ClassCastException here.
     */
    public static ArrayList<CostCenter> getAll(Activity activity)
    {
        return (ArrayList<CostCenter>) AppDatabase.getDatabase(activity).getCostCenterDao().getAll();
    }

    public static void deleteAll(Activity activity)
    {
        AppDatabase.getDatabase(activity).getCostCenterDao().delete();
    }

    public static void insert(Activity activity, CostCenter[] costCenters)
    {
        AppDatabase.getDatabase(activity).getCostCenterDao().insertAll(costCenters);
    }

    public static void insert(Activity activity, ArrayList<CostCenter> costCenters)
    {
        AppDatabase.getDatabase(activity).getCostCenterDao().insertAll(costCenters);
    }

    public static void insert(Activity activity, CostCenter costCenter)
    {
        AppDatabase.getDatabase(activity).getCostCenterDao().insertAll(costCenter);
    }

    /**
     * Returns the first row the DAO yields, or null when there is none.
     */
    public static CostCenter get(Activity activity)
    {
        ArrayList<CostCenter> costCenters = getAll(activity);

        if (costCenters == null || costCenters.isEmpty())
            return null;
        else
            return costCenters.get(0);
    }

    /**
     * Which row counts as the default is decided by the DAO query.
     */
    public static CostCenter getDefault(Activity activity)
    {
        return AppDatabase.getDatabase(activity).getCostCenterDao().getDefault();
    }



    /**
     * Can be called from any thread and returns before the work runs. An empty array clears the
     * table. Parse errors are printed and swallowed, and the callback still runs.
     */
    public static void create(final Activity activity, final JSONArray jsonArray, final Runnable runnable)
    {
        // Each call gets a fresh executor. shutdown below lets the queued task finish and then
        // ends its thread, so calls made close together run on separate threads at the same time.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // Posting through a main-looper Handler puts the callback on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            try
            {
                if (jsonArray.length() > 0)
                {
                    ArrayList<CostCenter> costCenters = new ArrayList<>();

                    for (int x = 0; x < jsonArray.length(); x++)
                    {
                        JSONObject cost_center_object = (JSONObject) jsonArray.get(x);

                        CostCenter costCenter = new CostCenter();
                        // getString throws if a key is missing, which ends the task before the
                        // table is touched.
                        costCenter.setUser_id(cost_center_object.getString("usua_item").trim());
                        costCenter.setCode(cost_center_object.getString("numcen").trim());
                        costCenter.setName(cost_center_object.getString("desccen").trim());
                        // The boolean flag is stored as 1 or 0.
                        costCenter.setCost_center_default(cost_center_object.getBoolean("predeterminado") ? 1 : 0);

                        costCenters.add(costCenter);
                    }

                    // The table is replaced only after every element parses. If any element
                    // fails, the stored rows stay and nothing is inserted.
                    deleteAll(activity);
                    insert(activity, costCenters);
                }
                else
                    deleteAll(activity);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            handler.post(() -> {
                if (runnable != null)
                    runnable.run();
            });
        });
        executorService.shutdown();
    }
}
