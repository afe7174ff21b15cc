/*
 * Prints a product label on a Datecs printer over Bluetooth. Print stores the activity, product
 * and settings in static fields, gives the activity and user to PrinterRepositoryDpp, shows a
 * spinner that cannot be dismissed by back press, and asks the repository to connect to the user's
 * paired device. Once connected, printDPP350 queues a worker-thread job that sends an optional
 * logo, the bold name, a barcode of the reference, the reference as text and a large price, then
 * feeds paper and closes the dialog. All state is static, so a second Print call overwrites the
 * first call's product and activity.
 */
package adg.fastorderapp.printer.dpp;

import adg.fastorderapp.R;
import adg.fastorderapp.entities.GlobalSettings;
import adg.fastorderapp.entities.Product;
import adg.fastorderapp.entities.User;
import adg.fastorderapp.utils.MathUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

public class DatecsLabels {

    /**
     * Held weakly so the activity can still be collected; every UI helper calls get() on it and
     * assumes it is still alive.
     */
    private static WeakReference<Activity> weakActivity;
    private static Product product;
    private static GlobalSettings globalSettings;
    private static ProgressDialog progressDialog;

    public DatecsLabels() {

    }

    public static void Print(final Activity activity, final Product product, final GlobalSettings globalSettings,
                             User user) {
        weakActivity = new WeakReference<>(activity);
        DatecsLabels.product = product;
        DatecsLabels.globalSettings = globalSettings;
        PrinterRepositoryDpp.weakActivity = new WeakReference<>(activity);
        PrinterRepositoryDpp.user = user;

        // Showing the dialog is only posted to the UI thread, so connecting starts without waiting
        // for the dialog to appear.
        showProgressDialog();
        printOrEnabledPrinter();
    }

    private static void showProgressDialog() {
        weakActivity.get().runOnUiThread(() -> {
            progressDialog = new ProgressDialog(weakActivity.get());
            progressDialog.setTitle("Imprimiendo label");
            progressDialog.setMessage("Espere...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancelar",
                    (dialog, which) -> {
                        // here you can add functions for cancel
            });
            progressDialog.show();
        });
    }

    private static void hideProgressDialog() {
        weakActivity.get().runOnUiThread(() -> {
            // The null check covers a hide that runs before any dialog was ever created.
            if(progressDialog != null) progressDialog.dismiss();
        });
    }

    private void setProgressDialogMessage(final String message) {
        weakActivity.get().runOnUiThread(() -> {
            if(progressDialog != null) progressDialog.setMessage(message);
        });
    }

    private static void printOrEnabledPrinter() {
        // printDPP350 runs only after the Bluetooth link is up and the Printer is built; if the
        // configured device is not found, only a toast appears and the spinner stays open.
        PrinterRepositoryDpp.init(DatecsLabels::printDPP350);
    }

    private static void printDPP350() {
        // The price text is built once, before the job is queued, from the product's price rounded
        // to two decimals.
        final String price = "$" + MathUtils.round2Decimals(product.getPrice_to_use());
        PrinterRepositoryDpp.doJob(() -> {
            StringBuilder text = new StringBuilder();
            text.append("{reset}{left}{b}");
            text.append(product.getName());
            text.append("{/b}{br}");

            StringBuilder textCodeA = new StringBuilder();
            textCodeA.append("{reset}{left}");
            textCodeA.append(product.getReference());
            textCodeA.append("{br}");

            textCodeA.append("{reset}{center}{b}{w}{h}");
            textCodeA.append(price);
            textCodeA.append("{/h}{/w}{/b}{br}");

            try {

                // The download and decode run on the worker thread started by doJob; any failure,
                // including a null bitmap, just skips the logo.
                try {
                    URL url = new URL("http://printer-assets.example/logo.png");
                    InputStream stream = url.openConnection().getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    stream.close();

                    if (bitmap != null) {
                        final int width = bitmap.getWidth(),
                                height = bitmap.getHeight();
                        // One int per pixel in row order, so a 200 by 100 logo fills 20000 entries
                        // with rows 200 long.
                        final int[] argb = new int[width * height];

                        bitmap.getPixels(argb, 0, width, 0, 0, width, height);

                        PrinterRepositoryDpp.printer.reset();
                        PrinterRepositoryDpp.printer.printImage(argb, width, height, 2, false);
                    }

                } catch (Exception e) {
                    // Print without the logo if it can't be loaded
                }
                PrinterRepositoryDpp.printer.reset();
                PrinterRepositoryDpp.printer.printTaggedText(text.toString());

                PrinterRepositoryDpp.printer.reset();
                PrinterRepositoryDpp.printer.setBarcode(0, true, 2, 0, 30);

                // The barcode and the text block below it both carry the product reference.
                PrinterRepositoryDpp.printer.printBarcode(73, product.getReference());

                PrinterRepositoryDpp.printer.reset();
                PrinterRepositoryDpp.printer.printTaggedText(textCodeA.toString());
                PrinterRepositoryDpp.printer.reset();

                PrinterRepositoryDpp.printer.feedPaper(110);
                PrinterRepositoryDpp.printer.flush();

                // On success the dialog is closed only after flush has sent all queued output.
                hideProgressDialog();

            } catch (IOException e) {
                hideProgressDialog();
                e.printStackTrace();
                // error shows this message and restarts the connection server only while
                // PrinterRepositoryDpp.restart is true; otherwise the failure is only printed.
                PrinterRepositoryDpp.error( weakActivity.get().getString(R.string.msg_failed_to_print_text)
                        + ". " + e.getMessage(), PrinterRepositoryDpp.restart);
            }
        });
    }

}
