/*
 * Stand-in for the Zebra printer SDK, which isn't served. Only the members the app's printer code
 * calls.
 */
package com.zebra.sdk.comm;

public class ConnectionException extends Exception {

    public ConnectionException(String message) {
        super(message);
    }
}
