/*
 * Stand-in for the Datecs printer SDK, which isn't served. Only the members the app's printer code
 * calls. Nothing goes to the streams: each call that puts something on the label is recorded as
 * text (tagged text as given, barcodes, images and feeds as bracketed lines), which a run reads
 * with getSent().
 */
package com.datecs.api.printer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Printer {

    private static final StringBuilder sent = new StringBuilder();

    public Printer(InputStream inputStream, OutputStream outputStream) {
    }

    /** Everything recorded by any printer since the last clearSent(). */
    public static synchronized String getSent() {
        return sent.toString();
    }

    public static synchronized void clearSent() {
        sent.setLength(0);
    }

    private static synchronized void record(String text) {
        sent.append(text);
    }

    public PrinterInformation getInformation() throws IOException {
        return new PrinterInformation();
    }

    public void reset() throws IOException {
    }

    public void printImage(int[] argb, int width, int height, int align, boolean dither) throws IOException {
        record("[IMAGE " + width + "x" + height + "]\n");
    }

    public void printTaggedText(String text) throws IOException {
        record(text);
    }

    public void setBarcode(int align, boolean small, int scale, int hri, int height) throws IOException {
    }

    public void printBarcode(int type, String data) throws IOException {
        record("[BARCODE " + type + "] " + data + "\n");
    }

    public void feedPaper(int lines) throws IOException {
        record("[FEED " + lines + "]\n");
    }

    public void flush() throws IOException {
    }

    public void release() {
    }
}
