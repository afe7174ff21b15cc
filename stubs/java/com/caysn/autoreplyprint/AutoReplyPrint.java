/*
 * Stand-in for the AutoReplyPrint printer SDK (2Connect printers), which isn't served; the real
 * one loads a native library through JNA. Only the members the app's printer code calls. Opening
 * a Bluetooth port always succeeds and the printer always answers, and each call that puts
 * something on the label is recorded as text (text as given, feeds as line breaks, barcodes,
 * QR codes, lines and images as bracketed lines), which a run reads with getSent().
 */
package com.caysn.autoreplyprint;

import android.graphics.Bitmap;

import com.sun.jna.Pointer;

import java.util.HashSet;
import java.util.Set;

public class AutoReplyPrint {

    public static final AutoReplyPrint INSTANCE = new AutoReplyPrint();

    private static final StringBuilder sent = new StringBuilder();
    private static final Set<Pointer> opened = new HashSet<>();
    private static long nextHandle = 1;

    /** Everything recorded since the last clearSent(). */
    public static synchronized String getSent() {
        return sent.toString();
    }

    public static synchronized void clearSent() {
        sent.setLength(0);
    }

    private static synchronized void record(String text) {
        sent.append(text);
    }

    public synchronized Pointer CP_Port_OpenBtSpp(String address, int autoreplyMode) {
        Pointer handle = new Pointer(nextHandle++);
        opened.add(handle);
        return handle;
    }

    public synchronized boolean CP_Port_IsOpened(Pointer handle) {
        return handle != null && opened.contains(handle);
    }

    public synchronized boolean CP_Port_Close(Pointer handle) {
        return opened.remove(handle);
    }

    public int CP_Pos_QueryRTStatus(Pointer handle, int timeout) {
        return CP_Port_IsOpened(handle) ? 1 : 0;
    }

    public boolean CP_Pos_QueryPrintResult(Pointer handle, int timeout) {
        return CP_Port_IsOpened(handle);
    }

    public boolean CP_Printer_ClearPrinterBuffer(Pointer handle) {
        return CP_Port_IsOpened(handle);
    }

    public boolean CP_Pos_PrintText(Pointer handle, String text) {
        record(text);
        return true;
    }

    public boolean CP_Pos_FeedLine(Pointer handle, int lines) {
        for (int i = 0; i < lines; i++) {
            record("\n");
        }
        return true;
    }

    public boolean CP_Pos_PrintBarcode(Pointer handle, int type, String data) {
        record("[BARCODE " + type + "] " + data + "\n");
        return true;
    }

    public boolean CP_Pos_PrintQRCode(Pointer handle, int version, int errorCorrectionLevel, String text) {
        record("[QRCODE] " + text + "\n");
        return true;
    }

    public boolean CP_Pos_PrintHorizontalLineSpecifyThickness(Pointer handle, int start, int end, int thickness) {
        record("[LINE]\n");
        return true;
    }

    public boolean CP_Pos_SetAlignment(Pointer handle, int alignment) {
        return true;
    }

    public boolean CP_Pos_SetTextBold(Pointer handle, int bold) {
        return true;
    }

    public boolean CP_Pos_SetTextScale(Pointer handle, int widthScale, int heightScale) {
        return true;
    }

    public boolean CP_Pos_SetBarcodeUnitWidth(Pointer handle, int width) {
        return true;
    }

    public boolean CP_Pos_SetBarcodeHeight(Pointer handle, int height) {
        return true;
    }

    public boolean CP_Pos_SetBarcodeReadableTextFontType(Pointer handle, int fontType) {
        return true;
    }

    public boolean CP_Pos_SetBarcodeReadableTextPosition(Pointer handle, int position) {
        return true;
    }

    public static class CP_Pos_PrintRasterImageFromData_Helper {

        public static boolean PrintRasterImageFromBitmap(Pointer handle, int width, int height, Bitmap bitmap, int binaryzationMethod, int compressionMethod) {
            record("[IMAGE " + width + "x" + height + "]\n");
            return true;
        }
    }
}
