/*
 * Stand-in for the Zebra printer SDK, which isn't served. Only the members the app's printer code
 * calls.
 */
package com.zebra.sdk.printer;

public enum PrinterLanguage {
    ZPL,
    CPCL,
    LINE_PRINT
}
