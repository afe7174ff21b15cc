package adg.fastorderapp.printer.printer2Connect;

import adg.fastorderapp.utils.ADGString;
import adg.fastorderapp.utils.ImageUtil;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.caysn.autoreplyprint.AutoReplyPrint;
import com.sun.jna.Pointer;

/**
 * Static helpers over an open AutoReplyPrint printer handle. Style calls change printer state that
 * later prints inherit, so each helper sets only what it prints with.
 */
public class P2ConnectUtils {

	/**
	 * Imprime un código QR
	 * @param pPrinter puntero al objeto de la impresora
	 * @param text texto a imprimir
	 */
	public static void PrintQRCode(Pointer pPrinter, String text){
		// The unit width is set every time because label bodies set it to 2 on the same kind of
		// handle.
		AutoReplyPrint.INSTANCE.CP_Pos_SetBarcodeUnitWidth(pPrinter, 6);
		AutoReplyPrint.INSTANCE.CP_Pos_PrintQRCode(pPrinter, 10, 1, text);
	}
	public static void PrintBarcode(Pointer pPrinter, String text){
		AutoReplyPrint.INSTANCE.CP_Pos_SetBarcodeUnitWidth(pPrinter, 6);
		AutoReplyPrint.INSTANCE.CP_Pos_PrintBarcode(pPrinter, 7, text);
	}
	/**
	 * Imprime una imagen centrada, escalada a 384 px de ancho
	 * @param pPrinter puntero al objeto de la impresora
	 * @param image bitmap con la imagen
	 */
	public static void PrintImage(Pointer pPrinter, Bitmap image){
		// A null image prints nothing and leaves the alignment unchanged.
		if(image != null) {
			image = ImageUtil.scaleImageToWidth(image, 384);
			AutoReplyPrint.INSTANCE.CP_Pos_SetAlignment(pPrinter, 1);
			// Alignment stays centred after this; text printed next needs its own SetAlignment
			// call.
			AutoReplyPrint.CP_Pos_PrintRasterImageFromData_Helper.PrintRasterImageFromBitmap(pPrinter, image.getWidth(), image.getHeight(), image, 2, 0);
		}
	}
	/**
	 * Prints chart repeated length times, then one line feed.
	 */
	public static void PrintChartLine(Pointer pPrinter, String chart, int length){
		AutoReplyPrint.INSTANCE.CP_Pos_PrintText(pPrinter, ADGString.repeat(chart, length));
		AutoReplyPrint.INSTANCE.CP_Pos_FeedLine(pPrinter, 1);
	}
	public static void PrintHorizontalLine(Pointer pPrinter, int linewidth){
		AutoReplyPrint.INSTANCE.CP_Pos_PrintHorizontalLineSpecifyThickness(pPrinter, 0, 575, linewidth);
		AutoReplyPrint.INSTANCE.CP_Pos_FeedLine(pPrinter, 1);
	}
	/**
	 * Imprime un título centrado en negrita
	 * @param pPrinter puntero al objeto de la impresora
	 * @param title texto a imprimir
	 */
	public static void PrintTitle(Pointer pPrinter, String title){
		// Bold, double scale and centring stay set after the title; PrintNormalText resets all
		// three.
		AutoReplyPrint.INSTANCE.CP_Pos_SetAlignment(pPrinter, 1);
		AutoReplyPrint.INSTANCE.CP_Pos_SetTextBold(pPrinter, 1);
		AutoReplyPrint.INSTANCE.CP_Pos_SetTextScale(pPrinter, 1, 1);
		AutoReplyPrint.INSTANCE.CP_Pos_PrintText(pPrinter, title);
	}
	public static void PrintNormalText(Pointer pPrinter, String text){
		AutoReplyPrint.INSTANCE.CP_Pos_SetTextScale(pPrinter, 0, 0);
		AutoReplyPrint.INSTANCE.CP_Pos_SetAlignment(pPrinter, 0);
		AutoReplyPrint.INSTANCE.CP_Pos_SetTextBold(pPrinter, 0);
		AutoReplyPrint.INSTANCE.CP_Pos_PrintText(pPrinter, text);
	}
	public static void PrintDetailsHeader(Pointer pPrinter, String text){
		AutoReplyPrint.INSTANCE.CP_Pos_SetTextBold(pPrinter, 1);
		AutoReplyPrint.INSTANCE.CP_Pos_SetAlignment(pPrinter, 0);
		AutoReplyPrint.INSTANCE.CP_Pos_PrintText(pPrinter, text);
		// Only bold is restored; alignment stays left.
		AutoReplyPrint.INSTANCE.CP_Pos_SetTextBold(pPrinter, 0);
	}

	public static BluetoothAdapter getBluetoothAdapter(Context context) {
		BluetoothManager bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
		// Null on devices without a Bluetooth adapter; EnableBluetooth checks for that.
		return bluetoothManager.getAdapter();
	}
}
