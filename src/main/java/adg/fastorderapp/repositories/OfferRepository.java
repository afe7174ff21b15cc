/*
 * Keeps product offers in the local database and replaces them from a JSON array. Lookups are
 * keyed on the product's reference. create deletes every stored offer, parses each array element
 * into an Offer and inserts them in one batch on a background thread. It then runs the callback on
 * the main thread.
 */
package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.Offer;
import adg.fastorderapp.entities.Product;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfferRepository {

    public static ArrayList<Offer> getAll (Activity activity) {

        return (ArrayList<Offer>) AppDatabase.getDatabase(activity).getOfferDao().getAll();

    }

    /**
     * Returns all offers whose product reference matches the given product; a null product throws
     * before the DAO is reached.
     */
    public static ArrayList<Offer> get(Activity activity, Product product) {

        return (ArrayList<Offer>) AppDatabase.getDatabase(activity).getOfferDao().get(product.getReference());

    }

    public static Offer getOffer(Activity activity, Product product) {

        return AppDatabase.getDatabase(activity).getOfferDao().getOffer(product.getReference());

    }

    public static int getCount(Activity activity, Product product) {

        return AppDatabase.getDatabase(activity).getOfferDao().getCount(product.getReference());

    }

    public static void deleteAll(Activity activity) {

        AppDatabase.getDatabase(activity).getOfferDao().delete();

    }

    public static void insert(Activity activity, Offer[] offers) {

        AppDatabase.getDatabase(activity).getOfferDao().insertAll(offers);

    }

    public static void insert(Activity activity, ArrayList<Offer> offers) {

        AppDatabase.getDatabase(activity).getOfferDao().insertAll(offers);

    }

    public static void insert(Activity activity, Offer offer) {

        AppDatabase.getDatabase(activity).getOfferDao().insertAll(offer);

    }

    /**
     * Returns the first offer in the table, or null when it is empty, with no product filter.
     */
    public static Offer get(Activity activity) {

        ArrayList<Offer> offers = getAll(activity);

        if (offers != null && !offers.isEmpty())
            return offers.get(0);

        return null;

    }

    public static void create(final Activity activity, final JSONArray jsonArray, final Runnable runnable) {

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

            try {

                // Old offers are deleted before parsing, and new ones are inserted only after the
                // whole array is read. A missing key or a non-object element therefore leaves the
                // table empty.
                OfferRepository.deleteAll(activity);

                if (jsonArray.length() > 0) {

                    ArrayList<Offer> offers = new ArrayList<>();

                    for (int x = 0; x < jsonArray.length(); x++) {

                        JSONObject offer_object = (JSONObject) jsonArray.get(x);

                        Offer offer = new Offer();

                        // getString, getInt and getDouble throw JSONException when a key is absent
                        // or its value cannot be converted, which lands in the catch below. Text
                        // fields are trimmed; numbers are not.
                        offer.setCompany_code(offer_object.getString("cia_codigo").trim());
                        offer.setCode(offer_object.getInt("codigo"));
                        offer.setOffer_name(offer_object.getString("nombre").trim());
                        offer.setInitial_date(offer_object.getString("fecha_inicio").trim());
                        offer.setExpiration_date(offer_object.getString("fecha_lim").trim());
                        offer.setOffer_type(offer_object.getInt("tipo_oferta"));
                        offer.setProduct_reference(offer_object.getString("prod_referencia").trim());
                        offer.setProduct_quantity(offer_object.getDouble("cantidad"));
                        offer.setProduct_price(offer_object.getDouble("precio"));
                        offer.setLimit_quantity(offer_object.getDouble("cantidad_lim"));
                        offer.setUsed_quantity(offer_object.getDouble("cantidad_usada"));
                        offer.setUnit_id(offer_object.getInt("id_unidad"));

                        offers.add(offer);

                    }

                    OfferRepository.insert(activity, offers);

                }

            } catch (Exception ex) {

                // Failures are only printed; the callback still runs afterwards.
                ex.printStackTrace();

            }

            handler.post(() -> {

                // The handler already runs this on the main thread, where runOnUiThread executes
                // the action at once.
                activity.runOnUiThread(() -> {

                    if (runnable != null)
                        runnable.run();

                });

            });

        });
        executorService.shutdown();

    }

}
