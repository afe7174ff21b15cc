/*
 * Stand-in for the Zebra printer SDK, which isn't served. It opens no Bluetooth link: open()
 * marks it connected and write() records what the app sends (the label's CPCL text), which a run
 * reads with getSent().
 */
package com.zebra.sdk.comm;

public class BluetoothConnection implements Connection {

    private static final StringBuilder sent = new StringBuilder();

    private final String macAddress;
    private boolean connected;

    public BluetoothConnection(String macAddress) {
        this.macAddress = macAddress;
    }

    /** Everything written through any connection since the last clearSent(). */
    public static synchronized String getSent() {
        return sent.toString();
    }

    public static synchronized void clearSent() {
        sent.setLength(0);
    }

    @Override
    public void open() throws ConnectionException {
        connected = true;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void close() throws ConnectionException {
        connected = false;
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        if (!connected) {
            throw new ConnectionException("Connection is not open");
        }
        synchronized (BluetoothConnection.class) {
            // The app builds the bytes with String.getBytes(), so the default charset reads them back.
            sent.append(new String(data));
        }
    }

    /** No device is behind this connection, so its address stands for the name. */
    public String getFriendlyName() {
        return macAddress;
    }
}
