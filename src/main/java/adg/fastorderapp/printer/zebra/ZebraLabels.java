/*
 * Prints a price label for one product on a Bluetooth printer while a spinner dialog that cannot
 * be cancelled reports progress. The constructor stores the product and posts the dialog to the UI
 * thread. printLabel then runs doConnectionTest on a worker thread: connect opens the link,
 * sendTestLabel writes the bytes built by getConfigLabel, and disconnect closes the link. The
 * printerConnection field is the state these steps share: connect sets it, and the later steps
 * write to it and close it. Every status message becomes the dialog's text, and both branches of
 * doConnectionTest end in disconnect, which hides the dialog.
 */
package adg.fastorderapp.printer.zebra;

import adg.fastorderapp.entities.Product;
import adg.fastorderapp.printer.PrinterRepository;
import adg.fastorderapp.utils.DateTime;
import adg.fastorderapp.utils.MathUtils;
import adg.fastorderapp.utils.ShowDialog;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Color;
import android.os.Looper;

import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.PrinterLanguage;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.ZebraPrinterFactory;
import com.zebra.sdk.printer.ZebraPrinterLanguageUnknownException;

public class ZebraLabels
{
    /**
     * Assigned only in connect, on the worker thread, and read afterwards by sendTestLabel and
     * disconnect.
     */
    private Connection printerConnection;
    private final Product product;
    /**
     * Assigned only inside the runnable that showProgressDialog posts; the hide and message
     * runnables check it for null before using it.
     */
    private ProgressDialog progressDialog;

    /**
     * The dialog appears at construction, and only the print path hides it, so construction should
     * be followed by printLabel.
     */
    public ZebraLabels(Product productSent)
    {
        this.product = productSent;

        showProgressDialog();
    }

    /**
     * Returns at once; connecting, writing, the status updates and hiding the dialog all happen
     * later on the new thread.
     */
    public void printLabel()
    {
        // Bluetooth work runs on its own thread, kept off the UI thread. Looper.prepare gives this
        // thread a message loop. The looper is quit once the work is done, so Looper.loop() then
        // handles what is already queued and returns, and the thread ends.
        new Thread(() -> {
            Looper.prepare();
            doConnectionTest();
            Looper.myLooper().quitSafely();
            Looper.loop();
        }).start();
    }

    // Display dialog while printing
    private void showProgressDialog()
    {
        // Dialog views must be touched on the UI thread, and the status calls come from the worker
        // thread, so every dialog change is posted through the activity.
        PrinterRepository.getActivity().runOnUiThread(() -> {
            progressDialog = new ProgressDialog(PrinterRepository.getActivity());
            progressDialog.setTitle("Imprimiendo label");
            progressDialog.setMessage("Espere...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            // Once this is set, the back key and touches outside the dialog do not close it, so
            // disconnect's hide is what removes it.
            progressDialog.setCancelable(false);
        });
    }

    // Hide dialog
    private void hideProgressDialog()
    {
        PrinterRepository.getActivity().runOnUiThread(() -> {
            // Keeps a hide that runs before any dialog exists from throwing.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        });
    }

    // Set dialog message
    private void setProgressDialogMessage(final String message)
    {
        PrinterRepository.getActivity().runOnUiThread(() -> {
            if (progressDialog != null) {
                progressDialog.setMessage(message);
            }
        });
    }

    /**
     * A null printer sends the flow straight to disconnect, which closes any open link and hides
     * the dialog. A printer goes to sendTestLabel, whose finally block disconnects.
     */
    private void doConnectionTest()
    {
        final ZebraPrinter printer = connect();

        if (printer !=  null)
        {
            sendTestLabel();
        }
        else
        {
            disconnect();
        }
    }

    /**
     * Always true, so connect always builds a Bluetooth connection from the user's stored address.
     */
    private boolean isBluetoothSelected()
    {
        return true;
    }

    /**
     * Returns a ZebraPrinter only when the link opened and the printer reported its control
     * language, and null otherwise. If Bluetooth is off or the user has no address, it hides the
     * dialog, shows an alert and returns before any connection exists.
     */
    public ZebraPrinter connect()
    {
        setStatus("Conectando...", Color.YELLOW);
        // Cleared first, so a failed attempt cannot leave an earlier connection in the field.
        printerConnection = null;

        if (isBluetoothSelected())
        {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            if (!bluetoothAdapter.isEnabled())
            {
                hideProgressDialog();
                // The alert is built on the UI thread because this method runs on the worker
                // thread.
                PrinterRepository.getActivity().runOnUiThread(() -> ShowDialog.Alert(PrinterRepository.getActivity(), "Bluetooth apagado", "El Bluetooth esta apagado, por favor enciendalo...", true));
                return null;
            }

            if(PrinterRepository.getUser().getBluetooth_address().isEmpty())
            {
                hideProgressDialog();
                PrinterRepository.getActivity().runOnUiThread(() -> ShowDialog.Alert(PrinterRepository.getActivity(), "Bluetooth no asignado", "El usuario no posee un dispositivo Bluetooth asignado...", true));
                return null;
            }

            printerConnection = new BluetoothConnection(PrinterRepository.getUser().getBluetooth_address());
        }

        try
        {
            if (printerConnection != null)
            {
                printerConnection.open();
            }
            setStatus("Conectado", Color.GREEN);
        }
        catch (ConnectionException e)
        {
            // After an open failure, disconnect closes the connection and hides the dialog. The
            // isConnected check below is then false, so the lookup is skipped and null is
            // returned.
            setStatus("Comm Error! Desconectando: " + e.getMessage(), Color.RED);
            disconnect();
        }

        ZebraPrinter zebraPrinter = null;

        if (printerConnection.isConnected())
        {
            try
            {
                // The factory queries the printer over the open link to find its control language.
                // It throws ZebraPrinterLanguageUnknownException if it cannot tell.
                zebraPrinter = ZebraPrinterFactory.getInstance(printerConnection);

                setStatus("Verificando Printer...", Color.YELLOW);
                PrinterLanguage pl = zebraPrinter.getPrinterControlLanguage();
                setStatus("Printer Verificado " + pl, Color.BLUE);

            }
            catch (ConnectionException e)
            {
                e.printStackTrace();
                setStatus("Printer no pudo ser verificado", Color.RED);
                // Returning null here makes doConnectionTest call disconnect a second time.
                zebraPrinter = null;
                disconnect();

            }
            catch (ZebraPrinterLanguageUnknownException e)
            {
                e.printStackTrace();
                setStatus("Unknown Printer Language", Color.RED);
                zebraPrinter = null;
                disconnect();
            }
        }

        return zebraPrinter;
    }

    /**
     * Closes the link when one exists and hides the dialog after both a clean close and a
     * ConnectionException. It can run twice in one print, once in connect's error branch and once
     * in doConnectionTest.
     */
    private void disconnect()
    {
        try
        {
            setStatus("Desconectando...", Color.RED);
            if (printerConnection != null)
            {
                printerConnection.close();
            }
            setStatus("No conectado", Color.RED);
            hideProgressDialog();
        }
        catch (ConnectionException e)
        {
            e.printStackTrace();
            setStatus("COMM Error! Desconectando...", Color.RED);
            hideProgressDialog();
        }
    }

    private void setStatus(final String statusMessage, final int color)
    {
        setProgressDialogMessage(statusMessage);
    }

    /**
     * The bytes are written before the status updates, and the finally block always disconnects.
     * The last text shown therefore comes from disconnect, and a write error's message appears
     * just before it.
     */
    private void sendTestLabel()
    {
        try
        {
            byte[] configLabel = getConfigLabel();
            printerConnection.write(configLabel);
            setStatus("Enviando datos...", Color.BLUE);
            if (printerConnection instanceof BluetoothConnection)
            {
                String friendlyName = ((BluetoothConnection) printerConnection).getFriendlyName();
                setStatus(friendlyName, Color.MAGENTA);
            }
        }
        catch (ConnectionException e)
        {
            setStatus(e.getMessage(), Color.RED);
        }
        finally
        {
            disconnect();
        }
    }

    /**
     * Pauses the calling thread; an interrupt is printed and the method returns early.
     */
    private static void sleep(int ms)
    {
        try
        {
            Thread.sleep(ms);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds one CPCL label with the date and company name as vertical text, and the product name
     * on one or two lines. It adds a Code 128 barcode of the reference with the reference printed
     * below it, and the price split into two right-aligned text fields.
     */
    private byte[] getConfigLabel()
    {
        String price = "$" + MathUtils.round2Decimals(product.getPrice_to_use());

        final String name_line_one;
        final String name_line_two;

        // Names longer than 32 characters wrap once. For a 40-character name, characters 0–31 go
        // on the first line and 32–39 on the second; anything past 64 characters stays on the
        // second line uncut.
        if (product.getName().length() > 32) {
            name_line_one = product.getName().substring(0, 32);
        } else {
            name_line_one = product.getName();
        }

        if (product.getName().length() > 32) {
            name_line_two = product.getName().substring(32);
        } else
            name_line_two = "";

        String cpclConfigLabel = "SETBOLD 0" + "\r\n" + "SETMAG 1 2" + "\r\n" + "LEFT" + "\r\n" +
                "VTEXT 0 0 580 240 " + DateTime.getDateTime() + "\r\n" +
                "VTEXT 0 0 600 240 " + PrinterRepository.getGlobalSettings().getCompany_name() + "\r\n" +
                "SETMAG 2 3" + "\r\n" + "SETBOLD 2" + "\r\n" + "TEXT 0 0 50 0 " + name_line_one + "\r\n";


        // The second TEXT line, at y 30, is added only when the name wrapped.
        if (!name_line_two.isEmpty())
            cpclConfigLabel += "TEXT 0 0 50 30 " + name_line_two + "\r\n";


        // The price is split at its last two characters. For "$12.50", "50" goes in font 2
        // right-aligned to 575 at y 180, and "$12." goes in font 4 right-aligned to 500 at y 160.
        cpclConfigLabel += "BARCODE 128 1 0 60 60 80 " + product.getReference() + "\r\n" +
                "SETMAG 2 2" + "\r\n" + "TEXT 0 0 60 150 " + product.getReference() + "\r\n" +
                "RIGHT 575" + "\r\n" +
                "TEXT 2 0 0 180 " + price.substring(price.length() - 2) + "\r\n" +
                "RIGHT 500" + "\r\n" +
                "TEXT 4 0 0 160 " + price.substring(0, price.length() - 2) + "\r\n";

        cpclConfigLabel += "PRINT" + "\r\n";
        // The CPCL header goes in front: offset 0, 200 by 200 dpi, a label 280 dots tall, one
        // copy. ON-FEED IGNORE makes the printer ignore its feed key.
        String cpclData = "! 0 200 200 280 1" + "\r\n" + "ON-FEED IGNORE" + "\r\n" + cpclConfigLabel;
        // getBytes uses the platform default charset, so non-ASCII characters in the name are sent
        // in that encoding.
        return cpclData.getBytes();
    }
}
