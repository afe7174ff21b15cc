/*
 * Replaces the stored warehouses with the entries of a JSON array and reads them back through the
 * warehouse DAO, either all rows, by user id, or the default one. Reads and inserts run
 * synchronously on the calling thread. create clears the table on a one-shot background thread,
 * parses the entries, inserts them as one batch, and then posts the optional callback to the main
 * thread.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.Warehouse;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class WarehouseRepository {

    public static ArrayList<Warehouse> getAll(Activity activity) {
        return (ArrayList<Warehouse>)AppDatabase.getDatabase(activity).getWarehouseDao().getAll();
    }

    /**
     * Overloads getAll with a user filter that goes through the DAO's get; the user_id it matches
     * is filled from usua_item in create.
     */
    public static ArrayList<Warehouse> getAll(Activity activity, String user_id) {
        return (ArrayList<Warehouse>)AppDatabase.getDatabase(activity).getWarehouseDao().get(user_id);
    }

    public static void deleteAll(Activity activity) {
        AppDatabase.getDatabase(activity).getWarehouseDao().delete();
    }

    public static void insert(Activity activity, Warehouse[] warehouses) {
        AppDatabase.getDatabase(activity).getWarehouseDao().insertAll(warehouses);
    }

    public static void insert(Activity activity, ArrayList<Warehouse> warehouses) {
        AppDatabase.getDatabase(activity).getWarehouseDao().insertAll(warehouses);
    }

    public static void insert(Activity activity, Warehouse warehouse) {
        AppDatabase.getDatabase(activity).getWarehouseDao().insertAll(warehouse);
    }

    public static Warehouse get(Activity activity) {
        ArrayList<Warehouse> warehouses = getAll(activity);

        if(warehouses != null && !warehouses.isEmpty()) {
            return warehouses.get(0);
        }

        return null;
    }

    /**
     * create stores the default flag as 1 or 0; which row comes back is decided by the DAO's
     * query.
     */
    public static Warehouse getDefault(Activity activity) {
        return AppDatabase.getDatabase(activity).getWarehouseDao().getDefault();
    }

    public static void create(final Activity activity, final JSONArray jsonArray, final Runnable runnable) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            try {
                // Deleting before parsing means an empty array or any bad entry leaves no
                // warehouses stored.
                WarehouseRepository.deleteAll(activity);

                if(jsonArray.length() > 0) {
                    ArrayList<Warehouse> warehouses = new ArrayList<>();

                    for (int x = 0; x < jsonArray.length(); x++) {
                        // A non-object element throws ClassCastException; nothing parsed so far is
                        // saved, because the insert follows the loop.
                        JSONObject warehouse_object = (JSONObject) jsonArray.get(x);
                        Warehouse warehouse = new Warehouse();

                        warehouse.setUser_id(warehouse_object.getString("usua_item").trim());
                        warehouse.setCode(warehouse_object.getString("alma_codigo").trim());
                        warehouse.setName(warehouse_object.getString("alma_nombre").trim());
                        // The JSON boolean is flattened to an int, so true becomes 1 and false
                        // becomes 0; a missing key throws and aborts the run.
                        warehouse.setWarehouse_default(warehouse_object.getBoolean("predeterminado") ? 1 : 0);

                        warehouses.add(warehouse);
                    }

                    // A single batch insert, reached only when every element parsed.
                    WarehouseRepository.insert(activity, warehouses);
                }
            } catch (Exception exception) {
                // Only printed; the callback still runs after any Exception.
                exception.printStackTrace();
            }

            handler.post(() -> {
                if(runnable != null) {
                    runnable.run();
                }
            });
        });
        // The submitted task still completes; shutdown only stops the executor from accepting more
        // work.
        executor.shutdown();
    }
}
