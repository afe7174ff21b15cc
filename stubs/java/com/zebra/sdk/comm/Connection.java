/*
 * Stand-in for the Zebra printer SDK, which isn't served. Only the members the app's printer code
 * calls; BluetoothConnection records what the app sends instead of opening a device.
 */
package com.zebra.sdk.comm;

public interface Connection {

    void open() throws ConnectionException;

    boolean isConnected();

    void close() throws ConnectionException;

    void write(byte[] data) throws ConnectionException;
}
