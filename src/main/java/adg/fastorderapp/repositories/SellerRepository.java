/*
 * Replaces the stored sellers with the entries of a JSON array and reads them back through the
 * seller DAO. Plain reads and inserts run on the calling thread. create clears the table on a
 * one-shot background thread, parses every entry, inserts them as one batch, then posts the
 * optional callback to the main thread.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.Seller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class SellerRepository {

    public static ArrayList<Seller> getAll(Activity activity) {
        return (ArrayList<Seller>)AppDatabase.getDatabase(activity).getSellerDao().getAll();
    }

    public static void deleteAll(Activity activity) {
        AppDatabase.getDatabase(activity).getSellerDao().delete();
    }

    public static void insert(Activity activity, Seller[] sellers) {
        AppDatabase.getDatabase(activity).getSellerDao().insertAll(sellers);
    }

    public static void insert(Activity activity, Seller seller) {
        AppDatabase.getDatabase(activity).getSellerDao().insertAll(seller);
    }

    public static void insert(Activity activity, ArrayList<Seller> sellers) {
        AppDatabase.getDatabase(activity).getSellerDao().insertAll(sellers);
    }

    /**
     * Returns the first stored seller, or null when the table is empty.
     */
    public static Seller get(Activity activity) {
        ArrayList<Seller> sellers = getAll(activity);

        if(sellers != null && !sellers.isEmpty()) {
            return sellers.get(0);
        }

        return null;
    }

    public static void create(final Activity activity, final JSONArray jsonArray, final Runnable runnable) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            try {
                // Deletion precedes parsing, so an empty array or a bad entry leaves the table
                // empty.
                SellerRepository.deleteAll(activity);

                if(jsonArray.length() > 0) {
                    ArrayList<Seller> sellers = new ArrayList<>();

                    for(int x = 0; x < jsonArray.length(); x++) {
                        Seller seller = new Seller();
                        // A non-object element or a missing key throws and ends the loop; none of
                        // the sellers parsed so far are saved, because the insert follows the
                        // loop.
                        JSONObject seller_object = (JSONObject)jsonArray.get(x);
                        seller.setSeller_code(seller_object.getString("vend_codigo").trim());
                        seller.setSeller_name(seller_object.getString("vend_nombre").trim());
                        // The discount is read as a double; a non-numeric value throws
                        // JSONException and aborts the run.
                        seller.setSeller_discount(seller_object.getDouble("vend_descuento"));

                        sellers.add(seller);
                    }

                    SellerRepository.insert(activity, sellers);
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
        // Lets the executor's thread end after the submitted task completes, without cancelling
        // it.
        executor.shutdown();
    }
}
