/*
 * Stores daily-average rows through the DAO from AppDatabase, looks rows up by warehouse and
 * product reference, and replaces the table from a server JSON array. create parses on a one-shot
 * background thread and swaps the rows only after the whole array has parsed. It then posts the
 * optional callback to the main thread, whether or not the parse succeeded.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.DailyAverage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailyAverageRepository
{
    public static ArrayList<DailyAverage> getAll(Activity activity)
    {
        // The cast requires the DAO to return an ArrayList.
        return (ArrayList<DailyAverage>) AppDatabase.getDatabase(activity).getDailyAverageDao().getAll();
    }

    public static void deleteAll(Activity activity)
    {
        AppDatabase.getDatabase(activity).getDailyAverageDao().delete();
    }

    public static void insert(Activity activity, DailyAverage[] dailyAverages)
    {
        AppDatabase.getDatabase(activity).getDailyAverageDao().insertAll(dailyAverages);
    }

    public static void insert(Activity activity, ArrayList<DailyAverage> dailyAverages)
    {
        AppDatabase.getDatabase(activity).getDailyAverageDao().insertAll(dailyAverages);
    }

    public static void insert(Activity activity, DailyAverage dailyAverage)
    {
        AppDatabase.getDatabase(activity).getDailyAverageDao().insertAll(dailyAverage);
    }

    /**
     * Returns the first row the DAO yields, or null when the table is empty.
     */
    public static DailyAverage get(Activity activity)
    {
        ArrayList<DailyAverage> dailyAverages = getAll(activity);

        if (dailyAverages == null || dailyAverages.isEmpty())
            return null;
        else
            return dailyAverages.get(0);
    }

    /**
     * Both keys go to the DAO query, which does the matching.
     */
    public static DailyAverage get(Activity activity, String warehouse_code, String reference)
    {
        return AppDatabase.getDatabase(activity).getDailyAverageDao().get(warehouse_code, reference);
    }



    /**
     * Returns before the work runs. An empty array clears the table. A parse failure is printed,
     * the stored rows stay as they were, and the callback still runs.
     */
    public static void create(final Activity activity, final JSONArray jsonArray, final Runnable runnable)
    {
        // A fresh executor for each call; shutdown lets its single task finish and then ends the
        // thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            try
            {
                if (jsonArray.length() > 0)
                {
                    ArrayList<DailyAverage> dailyAverages = new ArrayList<>();

                    for (int x = 0; x < jsonArray.length(); x++)
                    {
                        JSONObject daily_average_object = (JSONObject) jsonArray.get(x);

                        DailyAverage dailyAverage = new DailyAverage();
                        dailyAverage.setCompany_code(daily_average_object.getString("cia_codigo").trim());
                        dailyAverage.setReference(daily_average_object.getString("prod_referencia").trim());
                        dailyAverage.setWarehouse_code(daily_average_object.getString("alma_codigo").trim());
                        // getDouble and getInt also accept numeric strings; any other value throws
                        // and ends the load with the old rows kept.
                        dailyAverage.setAverage_daily_sales(daily_average_object.getDouble("promedio_diario_ventas"));
                        dailyAverage.setEntry_date(daily_average_object.getString("fecha_registro").trim());
                        // getInt truncates a fractional number, so 3.7 is stored as 3. The same
                        // holds for the display fields read below.
                        dailyAverage.setUser_id(daily_average_object.getInt("id_usuario"));
                        dailyAverage.setDepth(daily_average_object.getInt("profundidad"));
                        dailyAverage.setFace(daily_average_object.getInt("cara"));
                        dailyAverage.setHeight(daily_average_object.getInt("altura"));
                        dailyAverage.setDisplay(daily_average_object.getInt("exhibicion"));

                        dailyAverages.add(dailyAverage);
                    }

                    // The delete and insert happen only after the loop finishes, so a failure
                    // partway through keeps the stored rows rather than a part of the new ones.
                    deleteAll(activity);
                    insert(activity, dailyAverages);
                }
                else
                    deleteAll(activity);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Runs on the UI thread after the background task, on success and on failure alike.
            handler.post(() -> {
                if (runnable != null)
                    runnable.run();
            });
        });
        executorService.shutdown();
    }
}
