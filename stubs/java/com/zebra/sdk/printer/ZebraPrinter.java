/*
 * Stand-in for the Zebra printer SDK, which isn't served. Only the members the app's printer code
 * calls.
 */
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.ConnectionException;

public interface ZebraPrinter {

    PrinterLanguage getPrinterControlLanguage() throws ConnectionException;
}
