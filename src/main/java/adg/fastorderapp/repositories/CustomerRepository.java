/*
 * Stores customer rows through the DAO from AppDatabase and rebuilds that table from a server JSON
 * array. create clears the table and maps each JSON object field by field onto a Customer. It
 * inserts the whole list on a background thread, then posts the optional callback to the main
 * thread. The other helpers run on the calling thread.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.Customer;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerRepository
{
    public static ArrayList<Customer> getAll(Activity activity)
    {
        // The cast requires the DAO to return an ArrayList.
        return (ArrayList<Customer>) AppDatabase.getDatabase(activity).getCustomerDao().getAll();
    }

    public static void deleteAll(Activity activity)
    {
        AppDatabase.getDatabase(activity).getCustomerDao().delete();
    }

    /**
     * The array and single-item overloads are named insertAll, while the list overload below is
     * named insert; all three call the DAO's insertAll.
     */
    public static void insertAll(Activity activity, Customer[] customers)
    {
        AppDatabase.getDatabase(activity).getCustomerDao().insertAll(customers);
    }

    public static void insertAll(Activity activity, Customer customer)
    {
        AppDatabase.getDatabase(activity).getCustomerDao().insertAll(customer);
    }

    public static void insert(Activity activity, ArrayList<Customer> customers)
    {
        AppDatabase.getDatabase(activity).getCustomerDao().insertAll(customers);
    }

    /**
     * Returns at once. The work runs on a new single-thread executor, which shutdown ends after
     * its one task. The callback runs on the main thread even when parsing failed.
     */
    public static void create(final Activity activity, final JSONArray jsonArray, final Runnable runnable)
    {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            try
            {
                // The table is cleared before anything is parsed. If any element throws, nothing
                // is inserted and the table stays empty until the next successful call. An empty
                // array also leaves it empty.
                deleteAll(activity);

                if (jsonArray.length() > 0)
                {
                    ArrayList<Customer> customers = new ArrayList<>();

                    for (int x = 0; x < jsonArray.length(); x++)
                    {
                        JSONObject customer_object = (JSONObject) jsonArray.get(x);

                        Customer customer = new Customer();
                        customer.setCompany_code(customer_object.getString("cia_codigo").trim());
                        customer.setCustomer_code(customer_object.getString("clie_codigo").trim());
                        customer.setName(customer_object.getString("clie_nombre").trim());
                        customer.setOwner(customer_object.getString("clie_propietario").trim());
                        customer.setRnc(customer_object.getString("clie_cedula").trim());
                        customer.setPersonal_id(customer_object.getString("clie_beeper").trim());
                        customer.setAddress(customer_object.getString("clie_direccion").trim());
                        customer.setCountry(customer_object.getString("clie_pais").trim());
                        customer.setCity(customer_object.getString("clie_ciudad").trim());
                        customer.setPhone_numbers(customer_object.getString("clie_telefonos").trim());
                        customer.setCellphone_number(customer_object.getString("clie_celular").trim());
                        // Latitude and longitude are kept as trimmed strings, not numbers.
                        customer.setLatitude(customer_object.getString("clie_latitud").trim());
                        customer.setLongitude(customer_object.getString("clie_longitud").trim());
                        // getDouble also accepts a numeric string; any other value throws, and the
                        // load stops with the table already cleared.
                        customer.setDiscount(customer_object.getDouble("clie_descuento"));

                        customers.add(customer);
                    }

                    // The whole list goes to the DAO in one call, only after every element has
                    // parsed.
                    insert(activity, customers);
                }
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
