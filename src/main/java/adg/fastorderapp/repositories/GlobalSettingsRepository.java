/*
 * Stores and reads the app-wide settings row that the other repositories use for company codes,
 * pricing and discount rules. Each helper gets the settings DAO through AppDatabase.getDatabase
 * and runs on the calling thread. The one exception is create, which does its work on a one-shot
 * background thread and then reports back on the main thread. get treats the first stored row as
 * the settings. For that reason create clears the table before it inserts the single row it parses
 * from a JSON object.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.GlobalSettings;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class GlobalSettingsRepository {

    public static ArrayList<GlobalSettings> getAll(Activity activity)
    {
        // The cast succeeds only if the DAO hands back an ArrayList; any other List type throws
        // ClassCastException here.
        return (ArrayList<GlobalSettings>) AppDatabase.getDatabase(activity).getGlobalSettingsDao().getAll();
    }

    public static void deleteAll(Activity activity)
    {
        AppDatabase.getDatabase(activity).getGlobalSettingsDao().delete();
    }

    public static void insert(Activity activity, GlobalSettings[] global_settings)
    {
        AppDatabase.getDatabase(activity).getGlobalSettingsDao().insertAll(global_settings);
    }

    public static void insert(Activity activity, ArrayList<GlobalSettings> global_settings)
    {
        AppDatabase.getDatabase(activity).getGlobalSettingsDao().insertAll(global_settings);
    }

    public static void insert(Activity activity, GlobalSettings global_settings)
    {
        AppDatabase.getDatabase(activity).getGlobalSettingsDao().insertAll(global_settings);
    }

    /**
     * Returns the first stored row, or null when the table is empty. Callers such as the order
     * repositories skip their work when they get null.
     */
    public static GlobalSettings get(Activity activity)
    {
        ArrayList<GlobalSettings> global_settings = getAll(activity);

        if(global_settings != null && !global_settings.isEmpty())
        {
            return global_settings.get(0);
        }
        else
        {
            return null;
        }
    }

    /**
     * A new single-thread executor is made for each call, so two create calls are not ordered
     * relative to each other.
     */
    public static void create(Activity activity, JSONObject global_settings_object, Runnable runnable)
    {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

            try
            {
                // The old row is deleted before the JSON is parsed. If a key is missing or
                // unreadable, getString or getInt throws after this delete, so the table stays
                // empty and get returns null.
                deleteAll(activity);

                GlobalSettings global_setting = new GlobalSettings();
                // The string values are trimmed, so surrounding spaces from the source JSON never
                // reach the database.
                global_setting.setCompany_code(global_settings_object.getString("company").trim());
                global_setting.setCompany_catalog_code(global_settings_object.getString("rdatos").trim());
                global_setting.setCost_center_code(global_settings_object.getString("numcen").trim());
                global_setting.setPrice(global_settings_object.getInt("precio"));
                global_setting.setTax_included(global_settings_object.getInt("itbis_incluido"));
                global_setting.setAccept_discounts(global_settings_object.getInt("descuento"));
                global_setting.setCompany_name(global_settings_object.getString("company_name").trim());
                global_setting.setBluetooth_address(global_settings_object.getString("bluetooth_address").trim());
                global_setting.setUpdate_url(global_settings_object.getString("update_url").trim());
                global_setting.setPrinter_zebra(global_settings_object.getInt("printer_zebra"));
                global_setting.setPrinter_2cp80(global_settings_object.getInt("printer_2cp80"));
                global_setting.setPrinter_2cp58(global_settings_object.getInt("printer_2cp58"));
                global_setting.setMenu_products(global_settings_object.getInt("menu_products"));
                global_setting.setMenu_orders(global_settings_object.getInt("menu_orders"));
                global_setting.setMenu_quotations(global_settings_object.getInt("menu_quotations"));
                global_setting.setMenu_settings(global_settings_object.getInt("menu_settings"));

                insert(activity, global_setting);
            }
            catch(Exception e) {
                // Parse and database failures are only printed, so the callback below still runs
                // and the caller is not told that nothing was saved.
                e.printStackTrace();
            }

            // Posting to the main looper runs the callback on the UI thread after the delete and
            // insert have returned, or after a failure.
            handler.post(() -> {
                if(runnable != null)
                {
                    runnable.run();
                }
            });
        });
        // shutdown lets the queued task finish and then lets the thread end; it does not wait or
        // cancel.
        executorService.shutdown();
    }
}
