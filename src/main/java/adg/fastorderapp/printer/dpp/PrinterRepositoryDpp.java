/*
 * Holds one shared Datecs printer connection in static fields. The connection can be opened over
 * Bluetooth, over a direct TCP socket, or from a socket accepted by a PrinterServerRepository.
 * Each transport passes its streams to initPrinter, which wraps them in a ProtocolAdapter, starts
 * an event-polling thread when protocol mode is on, builds the Printer and runs an optional
 * callback. weakActivity and user must be set before init, error or any toast path runs, because
 * those paths dereference them. closeActiveConnection tears everything down before a new link is
 * made.
 */
package adg.fastorderapp.printer.dpp;

import adg.fastorderapp.R;
import adg.fastorderapp.entities.User;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.widget.Toast;

import com.datecs.api.printer.Printer;
import com.datecs.api.printer.PrinterInformation;
import com.datecs.api.printer.ProtocolAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.Set;
import java.util.UUID;

public class PrinterRepositoryDpp {

    private static ProgressDialog progressDialog;
    /**
     * Filled right after each successful initPrinter by querying the new Printer.
     */
    static PrinterInformation printerInformation;
    private static ProtocolAdapter protocolAdapter;
    /**
     * Public so label code can send commands to it; each successful initPrinter replaces it.
     */
    public static Printer printer;
    public static WeakReference<Activity> weakActivity;
    public static User user;

    // Connection
    public static boolean BLUETOOTH_IS_CONNECTED = false;
    /**
     * Set by establishBluetoothConnection and cleared by closeBluetoothConnection.
     */
    private static BluetoothSocket bluetoothSocket;

    /**
     * Shared by direct network connections and sockets accepted by the connection server, so
     * closing one kind also closes the other.
     */
    private static Socket printerSocket;

    public static final int REQUEST_GET_DEVICE = 0;
    /**
     * Starts false; while false, error does nothing at all.
     */
    public static boolean restart = false;

    /**
     * Receives events from the polling thread started in initPrinter, so each toast is posted to
     * the UI thread; card-read and barcode events are ignored.
     */
    private static final ProtocolAdapter.ChannelListener channelListener = new ProtocolAdapter.ChannelListener() {

        @Override
        public void onReadEncryptedCard() {
            weakActivity.get().runOnUiThread(() -> {
                Toast.makeText(weakActivity.get(), weakActivity.get().getString(R.string.msg_read_encrypted_card), Toast.LENGTH_SHORT).show();
            });
        }

        @Override
        public void onReadCard() {

        }

        @Override
        public void onReadBarcode() {
        }

        @Override
        public void onPaperReady(final boolean state) {
            // The toast appears only when the event reports true, not when the condition clears.
            weakActivity.get().runOnUiThread(() -> {
                if (state) {
                    Toast.makeText(weakActivity.get(), weakActivity.get().getString(R.string.msg_paper_ready), Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onOverHeated(final boolean state) {
            weakActivity.get().runOnUiThread(() -> {
                if (state) {
                    Toast.makeText(weakActivity.get(), weakActivity.get().getString(R.string.msg_overheated), Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onLowBattery(final boolean state) {
            weakActivity.get().runOnUiThread(() -> {
                if (state) {
                    Toast.makeText(weakActivity.get(), weakActivity.get().getString(R.string.msg_low_battery), Toast.LENGTH_SHORT).show();
                }
            });
        }

    };

    public PrinterRepositoryDpp() {

    }

    /**
     * When restart is true, this shows the text and then calls waitForConnection, which drops the
     * current link and listens for a new one.
     */
    public static void error(final String text, boolean restart) {
        if (restart) {
            weakActivity.get().runOnUiThread(() -> {
                Toast.makeText(weakActivity.get(), text, Toast.LENGTH_SHORT).show();
            });
            waitForConnection();
        }
    }

    private static void showProgressDialog() {
        weakActivity.get().runOnUiThread(() -> {
            progressDialog = new ProgressDialog(weakActivity.get());
            progressDialog.setTitle("Imprimiendo label");
            progressDialog.setMessage("Espere...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            progressDialog.setCancelable(false);
        });
    }

    /**
     * The null check covers a hide that arrives before the show task has run.
     */
    private static void hideProgressDialog() {
        weakActivity.get().runOnUiThread(() -> {
            if(progressDialog != null) progressDialog.dismiss();
        });
    }

    private static void setProgressDialogMessage(final String message) {
        weakActivity.get().runOnUiThread(() -> {
            if(progressDialog != null) progressDialog.setMessage(message);
        });
    }

    /**
     * Every job gets its own new thread with no queue, so two jobs can use the printer at the same
     * time. Exceptions that reach this level are printed and dropped.
     */
    public static void doJob(final Runnable job) {
        weakActivity.get().runOnUiThread(() -> {
            final Thread thread = new Thread(() -> {
                try {
                    job.run();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            });
            thread.start();
        });
    }

    private static void initPrinter(InputStream in, OutputStream out, final Runnable afterConnect) throws IOException {
        protocolAdapter = new ProtocolAdapter(in, out);

        // In protocol mode the printer talks through channel 1 while a thread polls for events
        // every 50 ms; the first IOException stops the loop for good. In raw mode no events are
        // read.
        if (protocolAdapter.isProtocolEnabled()) {
            final ProtocolAdapter.Channel channel = protocolAdapter.getChannel(1);
            channel.setListener(channelListener);
            Thread channelThread = new Thread(() -> {
                while (true) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    try {
                        channel.pullEvent();
                    } catch (IOException e) {
                        e.printStackTrace();
                        error(e.getMessage(), restart);
                        break;
                    }
                }
            });
            channelThread.start();

            PrinterRepositoryDpp.printer = new Printer(channel.getInputStream(), channel.getOutputStream());
        } else {
            PrinterRepositoryDpp.printer = new Printer(protocolAdapter.getRawInputStream(), protocolAdapter.getRawOutputStream());
        }

        // If this query throws, the IOException goes to the caller and afterConnect never runs.
        printerInformation = PrinterRepositoryDpp.printer.getInformation();

        // printer was just assigned, so in practice only a null afterConnect skips the callback.
        if (PrinterRepositoryDpp.printer != null && afterConnect != null) {
            afterConnect.run();
        }
    }

    private static PrinterServerRepository printerServerRepository;

    /**
     * Synchronized with the close methods so a restart cannot overlap a teardown. An accepted
     * socket is set up with no callback, so nothing prints until a later job uses the printer. If
     * the server cannot be created, a toast shows the error.
     */
    static synchronized void waitForConnection() {
        closeActiveConnection();
        try {
            printerServerRepository = new PrinterServerRepository(new PrinterServerListener() {
                @Override
                public void onConnect(final Socket socket) {
                    printerSocket = socket;
                    try {
                        final InputStream in = socket.getInputStream();
                        final OutputStream out = socket.getOutputStream();
                        initPrinter(in, out, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                        error(weakActivity.get().getString(R.string.msg_failed_to_init) + ". " + e.getMessage(), restart);
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            weakActivity.get().runOnUiThread(() -> {
                Toast.makeText(weakActivity.get(),e.getMessage(),Toast.LENGTH_SHORT).show();
            });
        }
    }

    public static void establishBluetoothConnection(final String address, final Runnable afterConnect) {
        // Any open link, the previous Bluetooth one included, is shut down first, so only one
        // transport is in use at a time.
        closeActiveConnection();
        doJob(() -> {
            boolean success = false;
            // getRemoteDevice rejects a malformed address with an IllegalArgumentException, which
            // doJob's wrapper catches; init checks the address before calling this.
            final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            final BluetoothDevice device = adapter.getRemoteDevice(address);
            final UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

            // Discovery is cancelled before connect because an ongoing scan slows down RFCOMM
            // connections.
            adapter.cancelDiscovery();

            InputStream in = null;
            OutputStream out = null;

            try {
                bluetoothSocket = device.createRfcommSocketToServiceRecord(uuid);
                // If the adapter is off, it is turned on just before connect.
                if (!adapter.isEnabled()) {
                    adapter.enable();
                }
                bluetoothSocket.connect();
                in = bluetoothSocket.getInputStream();
                out = bluetoothSocket.getOutputStream();
                success = true;
                BLUETOOTH_IS_CONNECTED = true;
            } catch (IOException e) {
                e.printStackTrace();
            }

            // When connecting fails, the job still runs if a Printer object from an earlier
            // connection is still set; otherwise the method returns with nothing printed and no
            // message.
            if (!success) {
                if (PrinterRepositoryDpp.printer != null && afterConnect != null) {
                    afterConnect.run();
                }
                return;
            }

            try {
                initPrinter(in, out, afterConnect);
            } catch (IOException e) {
                e.printStackTrace();
                error(weakActivity.get().getString(R.string.msg_failed_to_init) + ". " + e.getMessage(), restart);
            }
        });
    }

    /**
     * Only the server and the network socket are closed here, not a Bluetooth link or the current
     * Printer. Parsing works like this: "host:6101" gives port 6101, "host" gives port 9100, and
     * "host:abc" prints the NumberFormatException and keeps 9100.
     */
    public static void establishNetworkConnection(final String address) {
        closePrinterServer();
        doJob(() -> {
            Socket socket = null;
            try {
                String[] temp = address.split(":");

                String ip = temp[0];
                int port = 9100;
                try {
                    if (temp.length > 1) {
                        port = Integer.parseInt(temp[1]);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                socket = new Socket(ip, port);
                socket.setKeepAlive(true);
                socket.setTcpNoDelay(true);
            } catch (IOException e) {
                error(weakActivity.get().getString(R.string.msg_failed_to_connect) + ". " + e.getMessage(), restart);
                return;

            }
            InputStream in = null;
            OutputStream out = null;
            try {
                // The socket is stored before its streams are read, so closeNetworkConnection can
                // close it even if later steps fail.
                printerSocket = socket;
                in = printerSocket.getInputStream();
                out = printerSocket.getOutputStream();
            } catch (IOException e) {
                error(weakActivity.get().getString(R.string.msg_failed_to_connect) + ". " + e.getMessage(), restart);
                return;

            }
            try {
                initPrinter(in, out, null);
            } catch (IOException e) {
                error(weakActivity.get().getString(R.string.msg_failed_to_init) + ". " + e.getMessage(), restart);
            }
        });
    }

    /**
     * The field is swapped to null before the close, so a second call finds nothing and does not
     * close the socket again; the other close methods follow the same pattern.
     */
    private static synchronized void closeBluetoothConnection() {
        BluetoothSocket socket = bluetoothSocket;
        bluetoothSocket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static synchronized void closeNetworkConnection() {
        Socket socket = printerSocket;
        printerSocket = null;
        if (socket != null) {
            try {
                // Both directions are shut down before close; an IOException at any step skips the
                // remaining steps.
                socket.shutdownInput();
                socket.shutdownOutput();
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The network socket is closed first, then the accept server is stopped.
     */
    private static synchronized void closePrinterServer() {
        closeNetworkConnection();
        PrinterServerRepository server = printerServerRepository;
        printerServerRepository = null;
        if (server != null) {
            try {
                server.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The printer and adapter are released, but both fields keep their references afterwards.
     */
    private static synchronized void closePrinterConnection() {
        if (printer != null) {
            printer.release();
        }
        if (protocolAdapter != null) {
            protocolAdapter.release();
        }
    }

    /**
     * The protocol layer is released first, then the transports, then the server.
     * closeNetworkConnection runs twice here, and the second run does nothing because the field is
     * already null.
     */
    public static synchronized void closeActiveConnection() {
        closePrinterConnection();
        closeBluetoothConnection();
        closeNetworkConnection();
        closePrinterServer();
    }

    /**
     * Only ever set to true, so once a match is found it stays true for later init calls.
     */
    public static boolean exists = false;

    /**
     * Looks up the user's configured Bluetooth address among paired devices and, if it is found
     * and valid, connects and then runs operation. The toasts here are shown directly, so this
     * must be called on the UI thread.
     */
    public static void init(final Runnable operation) {
        String address_device = user.getBluetooth_address();

        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            Toast.makeText(weakActivity.get(), "El dispositivo no soporta Bluetooth", Toast.LENGTH_SHORT).show();
        } else {
            if (adapter.isEnabled()) {

                Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
                // If there are paired devices
                if (pairedDevices.size() > 0) {
                    // Loop through paired devices
                    for (BluetoothDevice device : pairedDevices) {
                        // Get the device MAC address
                        if (device.getAddress().equalsIgnoreCase(address_device)) {
                            // Takes the paired device's own spelling of the address, because
                            // checkBluetoothAddress rejects lowercase hex letters that the
                            // case-insensitive match accepts.
                            address_device = device.getAddress();
                            exists = true;
                            break;
                        }
                    }
                }
            } else {
                Toast.makeText(weakActivity.get(), "El Bluetooth esta inactivo en el dispositivo.", Toast.LENGTH_SHORT).show();
            }
        }

        // The not-found toast appears only with Bluetooth present and enabled. With no adapter, or
        // after a match, the flow continues to the address check.
        if (!exists && (adapter != null && adapter.isEnabled())) {
            Toast.makeText(
                    weakActivity.get(),
                    "El dispositivo configurado [" + address_device + "] no aparece en la lista de dispositivos conectados.",
                    Toast.LENGTH_SHORT).show();
        } else {
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
            // Connection happens only for a syntactically valid address; otherwise a toast is
            // shown and operation never runs.
            if (BluetoothAdapter.checkBluetoothAddress(address_device)) {
                PrinterRepositoryDpp.establishBluetoothConnection(address_device, operation);
            } else {
                Toast.makeText(weakActivity.get(), "La dirección Bluetooth no es valida", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
