/*
 * Stand-in for the Zebra printer SDK, which isn't served. The printer it returns answers CPCL, the
 * language the app's labels are written in.
 */
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

public class ZebraPrinterFactory {

    public static ZebraPrinter getInstance(final Connection connection) throws ConnectionException, ZebraPrinterLanguageUnknownException {
        if (!connection.isConnected()) {
            throw new ConnectionException("Connection is not open");
        }
        return () -> PrinterLanguage.CPCL;
    }
}
