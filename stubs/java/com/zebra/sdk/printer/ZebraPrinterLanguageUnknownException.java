/*
 * Stand-in for the Zebra printer SDK, which isn't served. Only the members the app's printer code
 * calls.
 */
package com.zebra.sdk.printer;

public class ZebraPrinterLanguageUnknownException extends Exception {

    public ZebraPrinterLanguageUnknownException(String message) {
        super(message);
    }
}
