/*
 * Prints one product label on a Bluetooth SPP printer through the AutoReplyPrint library and
 * reports how it went in toasts. run() first checks the Bluetooth adapter. SetPrinter then loops
 * over the copies, and each pass calls Print, which opens the port, checks status, sends
 * PrintBody, waits for the print result and closes the port. Each attempt yields a PrintResult, or
 * null when it threw, and CalculateResults folds the list into one summary. Dialog and toast
 * updates go through the activity held by PrinterRepository using runOnUiThread, since run()
 * blocks on sleeps and printer timeouts.
 */
package adg.fastorderapp.printer.printer2Connect;

import adg.fastorderapp.entities.Product;
import adg.fastorderapp.printer.PrinterRepository;
import adg.fastorderapp.utils.CustomProgressBarSpinner;
import adg.fastorderapp.utils.MathUtils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.caysn.autoreplyprint.AutoReplyPrint;
import com.sun.jna.Pointer;

import java.util.ArrayList;
import java.util.List;

	public class P58C2ConnectLabels implements Runnable {

		private final String TAG = "P80C2Connect";
		private final int ChartLength = 30;
		private final String bluetoothAddress;
		private final CustomProgressBarSpinner progressDialog;
		private final int copies, interval;
		private final boolean printLogo, printBanner;
		private Product product;

		/**
		 * The printer address comes from the PrinterRepository user, upper-cased and trimmed. The
		 * progress dialog is built on the repository's activity and cannot be cancelled. copies is
		 * fixed at 1, so each run prints one label.
		 */
		public P58C2ConnectLabels(Product product) {
			this.product = product;
			copies = 1;
			printLogo = true;
			printBanner = true;
			interval = 1000; //in milliseconds, pause between print tasks

			String address = PrinterRepository.getUser().getBluetooth_address();
			bluetoothAddress = address.toUpperCase().trim();
			progressDialog = new CustomProgressBarSpinner(PrinterRepository.getActivity());
			progressDialog.setCancelable(false);
		}

		public void run() {
			EnableBluetooth();
			SetPrinter();
		}

		/**
		 * Acts only when an adapter exists and is off. The check is posted to the UI thread and
		 * run() does not wait for it, so SetPrinter starts right away.
		 */
		private void EnableBluetooth(){
			BluetoothAdapter bluetooth_adapter = P2ConnectUtils.getBluetoothAdapter(PrinterRepository.getActivity().getApplicationContext());
			if (bluetooth_adapter != null) {
				if (!bluetooth_adapter.isEnabled()) {
					PrinterRepository.getActivity().runOnUiThread(() -> {
						// Below API level 31 (S), it returns silently unless both legacy BLUETOOTH
						// and BLUETOOTH_ADMIN are granted. From S onward these checks are skipped.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
							if (ActivityCompat.checkSelfPermission(PrinterRepository.getActivity(), Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
								return;
							}
							if (ActivityCompat.checkSelfPermission(PrinterRepository.getActivity(), Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
								return;
							}
						}
						// Re-reads the adapter state on the UI thread and shows a long toast if it
						// is still disabled.
						if (!bluetooth_adapter.isEnabled()) {
							Toast.makeText(PrinterRepository.getActivity(), "Failed to enable bluetooth adapter", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}

		private void SetPrinter(){
			ShowProgressDialog("Iniciando");
			List<PrintResult> results = new ArrayList<PrintResult>();
			for (int nTestIndex = 0; nTestIndex < copies; ++nTestIndex) {
				Log.i(TAG,"Ejecutando" + (nTestIndex+1) + "prueba de carrera ");
				ShowProgressDialog("Imprimiendo copia " + (nTestIndex+1));
				PrintResult result = null;
				// Any Throwable from Print is printed and leaves result null. The null is still
				// added, so list positions keep matching copy numbers, and CalculateResults counts
				// it as an open failure.
				try {
					result = Print();
				} catch (Throwable throwable) {
					throwable.printStackTrace();
				}
				results.add(result);
				Log.i(TAG,"No." + (nTestIndex+1) + " Impresi\u00f3n " + ((result!=null && result.result_code == PrintResult.Result_OK)?"exitosa":"fallida") );
				ShowMessage("No." + (nTestIndex+1) + " Impresi\u00f3n " + ((result!=null && result.result_code == PrintResult.Result_OK)?"exitosa":"fallida"));
				// The pause follows every copy, the last one included, so the final summary comes
				// at least interval ms after the last print.
				if(interval > 0){
					try {
						Thread.sleep(interval);
					} catch (Throwable throwable) {
						throwable.printStackTrace();
					}
				}
			}
			HideProgressDialog();
			ShowMessage("Fin de la impresi\u00f3n\r\n" + CalculateResults(results));
		}

		private Pointer OpenPort(){
			Pointer pPrinter = AutoReplyPrint.INSTANCE.CP_Port_OpenBtSpp(bluetoothAddress, 0);
			Log.i(TAG, (pPrinter==(Pointer.NULL))?"OpenPort Failed":"OpenPort Success");
			return pPrinter;
		}

		/**
		 * Failures are reported by 1-based copy number. For example, [OK with open_ms 120, null,
		 * OK with 80] gives 2 passed, an average of 100 ms, and "2, " in the open-failure list.
		 * The average uses long division, so it truncates. It is skipped when nothing passed,
		 * which avoids dividing by zero. The three failure lines appear whenever any attempt did
		 * not pass, even if some of their lists are empty.
		 */
		private String CalculateResults(List<PrintResult> results){
			long test_ok_count = 0;
			long test_ok_open_ms = 0;
			StringBuilder open_failed_list = new StringBuilder();
			StringBuilder begin_query_failed_list = new StringBuilder();
			StringBuilder end_query_failed_list = new StringBuilder();
			for(int i = 0; i < results.size(); ++i){
				PrintResult result = results.get(i);
				if(result == null) {
					open_failed_list.append((i + 1)).append(", ");
				}else{
					switch (result.result_code){
						case PrintResult.Result_OK:
							++test_ok_count;
							test_ok_open_ms += result.open_ms;
							break;
						case PrintResult.Result_OpenFailed:
							open_failed_list.append((i + 1)).append(", ");
							break;
						case PrintResult.Result_BeginQueryFailed:
							begin_query_failed_list.append((i + 1)).append(",");
							break;
						case PrintResult.Result_EndQueryFailed:
							end_query_failed_list.append((i + 1)).append(",");
							break;
						default:
							break;
					}
				}
			}
			StringBuilder msg = new StringBuilder();
			msg.append("Impresi\u00f3n aprobada: ").append(test_ok_count).append("\r\n");
			if(test_ok_count > 0) msg.append("Tiempo promedio para abrir puertos: ").append((test_ok_open_ms/test_ok_count)).append("ms\r\n");
			if(test_ok_count < results.size()){
				msg.append("Fall\u00f3 al abrir: ").append(open_failed_list).append("\r\n");
				msg.append("Consulta fallida antes de imprimir: ").append(begin_query_failed_list).append("\r\n");
				msg.append("Consulta fallida despu\u00e9s de imprimir: ").append(end_query_failed_list).append("\r\n");
			}
			return msg.toString();
		}

		/**
		 * open_ms times only the OpenPort call. Success needs an open port, a nonzero real-time
		 * status within 3000 ms, and CP_Pos_QueryPrintResult returning true within 10000 ms. The
		 * port is closed after either query outcome but is not closed on the open-failure branch.
		 */
		private PrintResult Print(){
			PrintResult result = new PrintResult();
			long begin_time = System.currentTimeMillis();
			Pointer pPrinter = OpenPort();
			long end_time = System.currentTimeMillis();
			result.open_ms = end_time - begin_time;
			// Openness is judged by CP_Port_IsOpened, not by the Pointer.NULL comparison that
			// OpenPort only logs.
			if(AutoReplyPrint.INSTANCE.CP_Port_IsOpened(pPrinter)){
				boolean query_begin_ok = (AutoReplyPrint.INSTANCE.CP_Pos_QueryRTStatus(pPrinter, 3000)!=0);
				if(query_begin_ok){
					AutoReplyPrint.INSTANCE.CP_Printer_ClearPrinterBuffer(pPrinter);
					PrintBody(pPrinter);
					boolean result_ok = AutoReplyPrint.INSTANCE.CP_Pos_QueryPrintResult(pPrinter, 10000);
					if (result_ok) {
						result.result_code = PrintResult.Result_OK;
					} else {
						result.result_code = PrintResult.Result_EndQueryFailed;
					}
				}else{
					result.result_code = PrintResult.Result_BeginQueryFailed;
				}
				AutoReplyPrint.INSTANCE.CP_Port_Close(pPrinter);
			}else{
				result.result_code = PrintResult.Result_OpenFailed;
			}
			return result;
		}

		/**
		 * Layout from top to bottom: the product name in normal left-aligned text followed by a
		 * blank line, then a barcode of the reference (unit width 2, height 60), then the
		 * reference again as text, then the price centered and bold at scale 1,1, then four fed
		 * lines. Each text block sets scale, alignment and bold itself, so it does not depend on
		 * what the previous block left set.
		 */
		private void PrintBody(Pointer pPrinter) {
			// A dollar sign followed by whatever MathUtils.round2Decimals returns for
			// getPrice_to_use.
			String price = "$" + MathUtils.round2Decimals(product.getPrice_to_use());

			AutoReplyPrint.INSTANCE.CP_Pos_SetTextScale(pPrinter, 0, 0);
			AutoReplyPrint.INSTANCE.CP_Pos_SetAlignment(pPrinter, 0);
			AutoReplyPrint.INSTANCE.CP_Pos_SetTextBold(pPrinter, 0);
			AutoReplyPrint.INSTANCE.CP_Pos_PrintText(pPrinter, product.getName() + "\r\n\n");
			AutoReplyPrint.INSTANCE.CP_Pos_SetBarcodeUnitWidth(pPrinter, 2);
			AutoReplyPrint.INSTANCE.CP_Pos_SetBarcodeHeight(pPrinter, 60);
			AutoReplyPrint.INSTANCE.CP_Pos_SetBarcodeReadableTextFontType(pPrinter, 0);
			AutoReplyPrint.INSTANCE.CP_Pos_SetBarcodeReadableTextPosition(pPrinter, 0);
			AutoReplyPrint.INSTANCE.CP_Pos_PrintBarcode(pPrinter, 73, product.getReference());
			AutoReplyPrint.INSTANCE.CP_Pos_SetTextScale(pPrinter, 0, 0);
			AutoReplyPrint.INSTANCE.CP_Pos_SetAlignment(pPrinter, 0);
			AutoReplyPrint.INSTANCE.CP_Pos_SetTextBold(pPrinter, 0);
			AutoReplyPrint.INSTANCE.CP_Pos_PrintText(pPrinter, product.getReference() + "\r\n");
			AutoReplyPrint.INSTANCE.CP_Pos_SetTextScale(pPrinter, 1, 1);
			AutoReplyPrint.INSTANCE.CP_Pos_SetAlignment(pPrinter, 1);
			AutoReplyPrint.INSTANCE.CP_Pos_SetTextBold(pPrinter, 1);
			AutoReplyPrint.INSTANCE.CP_Pos_PrintText(pPrinter, price);
			AutoReplyPrint.INSTANCE.CP_Pos_FeedLine(pPrinter, 4);
		}

		private void ShowMessage(final String infoString) {
			PrinterRepository.getActivity().runOnUiThread(() -> Toast.makeText(PrinterRepository.getActivity(), infoString, Toast.LENGTH_LONG).show());
		}

		/**
		 * Sets the message on every call but shows the dialog only if it is hidden, so later calls
		 * just replace the text.
		 */
		private void ShowProgressDialog(final String infoString){
			PrinterRepository.getActivity().runOnUiThread(() -> {
				progressDialog.setMessage(infoString);
				if(!progressDialog.isShowing()){
					progressDialog.show();
				}
			});
		}

		/**
		 * Dismisses only when showing, so extra calls do nothing.
		 */
		private void HideProgressDialog(){
			PrinterRepository.getActivity().runOnUiThread(() -> {
				if(progressDialog.isShowing()){
					progressDialog.dismiss();
				}
			});
		}
	}
