/*
 * Sends a product label to one of four printer drivers, chosen by the logged-in user's
 * printer_model. Before dispatching, printLabel stores the activity (weakly), the settings and the
 * user in static fields, which are exposed through static getters. The setters therefore run
 * before any driver starts.
 */
package adg.fastorderapp.printer;

import adg.fastorderapp.entities.GlobalSettings;
import adg.fastorderapp.entities.Product;
import adg.fastorderapp.entities.User;
import adg.fastorderapp.login.LoginManager;
import adg.fastorderapp.printer.dpp.DatecsLabels;
import adg.fastorderapp.printer.printer2Connect.P58C2ConnectLabels;
import adg.fastorderapp.printer.printer2Connect.P80C2ConnectLabels;
import adg.fastorderapp.printer.zebra.ZebraLabels;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class PrinterRepository {

    /**
     * A weak reference lets the activity be garbage-collected. getActivity can then return null,
     * and it throws if setActivity was never called.
     */
    private static WeakReference<Activity> activity;

    private static GlobalSettings globalSettings;
    private static User user;

    public static void printLabel(Activity activity, GlobalSettings globalSettings, Product product) {
        if (product != null) {
            PrinterRepository.setActivity(activity);
            PrinterRepository.setGlobalSettings(globalSettings);
            // LoginManager.getUser needs an earlier LoginManager instance.
            PrinterRepository.setUser(LoginManager.getUser());

            // Only codes 2 to 5 print. Any other value, including the default 0 from an empty
            // login file, prints nothing.
            switch (PrinterRepository.getUser().getPrinter_model()) {
                case 3:
                    //*** Zebra printer
                    ZebraLabels zebra = new ZebraLabels(product);
                    // Zebra and Datecs printing run on the calling thread, while both 2Connect
                    // models run on a new thread each.
                    zebra.printLabel();
                    break;
                case 2:
                    //*** Datecs printer
                    DatecsLabels.Print(activity, product, globalSettings, user);
                    break;
                case 4:
                    //*** 2Connect P80 printer
                    new Thread(new P80C2ConnectLabels(product)).start();
                    break;
                case 5:
                    //*** 2Connect P58 printer
                    new Thread(new P58C2ConnectLabels(product)).start();
                    break;
            }
        }
    }

    public static Activity getActivity() {
        return activity.get();
    }

    public static void setActivity(Activity activity) {
        PrinterRepository.activity = new WeakReference<>(activity);
    }

    public static GlobalSettings getGlobalSettings() {
        return globalSettings;
    }

    public static void setGlobalSettings(GlobalSettings globalSettings) {
        PrinterRepository.globalSettings = globalSettings;
    }

    public static User getUser() {
        return user;
    }

    public static void setUser(User user) {
        PrinterRepository.user = user;
    }

}
