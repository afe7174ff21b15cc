package adg.fastorderapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adg.fastorderapp.R;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;

import com.caysn.autoreplyprint.AutoReplyPrint;
import com.zebra.sdk.comm.BluetoothConnection;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Label printing from the lookup, by the user's printer model, over Bluetooth. */
public class PrintLabelTest extends ProductTestBase {

    @Test
    public void zebraPrintsLabelAndBluetoothOffAlerts() {
        ProductActivity product = products("ANA", "1234"); // printer model 3, Zebra
        lookup(product, "ARZ-001");
        BluetoothConnection.clearSent();

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(product, R.id.btnPrintLabel);
        waitFor(() -> "Bluetooth apagado".equals(dialogTitle()));
        assertEquals("", BluetoothConnection.getSent());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(product, R.id.btnPrintLabel);
        waitFor(() -> BluetoothConnection.getSent().contains("PRINT"));
        String label = BluetoothConnection.getSent();
        // Each CPCL command stands on its own line.
        assertTrue(label, label.startsWith("! 0 200 200 280 1\r\nON-FEED IGNORE\r\nSETBOLD 0\r\nSETMAG 1 2\r\nLEFT\r\n"));
        assertTrue(label, label.contains("\r\nSETMAG 2 3\r\nSETBOLD 2\r\nTEXT 0 0 50 0 ARROZ SELECTO 5 LB\r\n"));
        assertTrue(label, label.contains("BARCODE 128 1 0 60 60 80 ARZ-001"));
        assertTrue(label, label.contains("\r\nSETMAG 2 2\r\nTEXT 0 0 60 150 ARZ-001\r\n"));
        assertTrue(label, label.contains("TEXT 4 0 0 160 $250."));
    }

    @Test
    public void twoConnectP58PrintsLabel() {
        ProductActivity product = products("LUIS", "abcd"); // printer model 5, 2Connect P58
        lookup(product, "ARZ-001");
        AutoReplyPrint.clearSent();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        click(product, R.id.btnPrintLabel);
        // Name, reference as barcode and as text, LUIS's level-2 price, then a feed of four lines.
        waitFor(() -> AutoReplyPrint.getSent().endsWith("\n\n\n\n"));
        assertEquals("ARROZ SELECTO 5 LB\r\n\n[BARCODE 73] ARZ-001\nARZ-001\r\n$240.00\n\n\n\n", AutoReplyPrint.getSent());
    }

    /** The title of the last ShowDialog dialog (the printing progress dialog has none). */
    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog != null ? dialog.findViewById(R.id.titleTxt) : null;
        return title != null ? title.getText().toString() : null;
    }
}
