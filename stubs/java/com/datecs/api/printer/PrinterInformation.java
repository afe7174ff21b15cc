/*
 * Stand-in for the Datecs printer SDK, which isn't served. The app only keeps the object that
 * Printer.getInformation() returns.
 */
package com.datecs.api.printer;

public class PrinterInformation {
}
