/*
 * Callback that waitForConnection uses to receive an accepted printer socket.
 */
package adg.fastorderapp.printer.dpp;

import java.net.Socket;

public interface PrinterServerListener {
    void onConnect(Socket socket);
}
