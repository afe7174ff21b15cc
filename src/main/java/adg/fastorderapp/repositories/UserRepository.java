/*
 * Builds one user profile from a JSON object, stores it, and reads stored users back through the
 * user DAO. Reads and inserts run synchronously on the calling thread. create runs on a one-shot
 * background thread: it clears the stored users, maps the payload's fields onto a new User,
 * inserts it, then posts the optional callback to the main thread.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.User;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class UserRepository {

    public static ArrayList<User> getAll(Activity activity) {
        return (ArrayList<User>)AppDatabase.getDatabase(activity).getUserDao().getAll();
    }

    public static User get(Activity activity, String user_id) {
        return AppDatabase.getDatabase(activity).getUserDao().get(user_id);
    }

    public static void deleteAll(Activity activity) {
        AppDatabase.getDatabase(activity).getUserDao().delete();
    }

    public static void insert(Activity activity, User[] users) {
        AppDatabase.getDatabase(activity).getUserDao().insertAll(users);
    }

    public static void insert(Activity activity, User user) {
        AppDatabase.getDatabase(activity).getUserDao().insertAll(user);
    }

    /**
     * Returns the first stored user, or null when none is stored.
     */
    public static User get(Activity activity) {
        ArrayList<User> users = getAll(activity);

        if(users != null && !users.isEmpty()) {
            return users.get(0);
        }

        return null;
    }

    public static void create(final Activity activity, final JSONObject jsonObject, final Runnable postRunnable) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            try {
                // Clearing comes first, so a missing or mistyped key in the payload leaves no user
                // stored at all.
                deleteAll(activity);

                User user = new User();
                user.setId_reference(jsonObject.getString("usua_item").trim());
                user.setNickname(jsonObject.getString("usua_login").trim());
                user.setName(jsonObject.getString("usua_nombre").trim());
                user.setSeller_code(jsonObject.getString("vend_codigo").trim());
                user.setSeller_name("");
                // The price flags are read with getInt; a missing key or non-numeric value throws
                // before the insert.
                user.setPrice_one(jsonObject.getInt("usua_precio1"));
                user.setPrice_two(jsonObject.getInt("usua_precio2"));
                user.setPrice_three(jsonObject.getInt("usua_precio3"));
                user.setPrice_four(jsonObject.getInt("usua_precio4"));
                user.setPrice_default(jsonObject.getInt("usua_precio_predet"));
                // Unlike the other text fields, the Bluetooth address is stored without trimming.
                user.setBluetooth_address(jsonObject.getString("bluetooth_address"));
                user.setPrinter_model(jsonObject.getInt("printer_model"));

                insert(activity, user);
            } catch (Exception exception) {
                // Only printed; the callback still runs after any Exception.
                exception.printStackTrace();
            }

            // The main-looper handler runs postRunnable on the UI thread once per create call.
            handler.post(() -> {
                if(postRunnable != null) {
                    postRunnable.run();
                }
            });
        });
        // shutdown lets the submitted task finish and then releases the thread.
        executor.shutdown();
    }
}
