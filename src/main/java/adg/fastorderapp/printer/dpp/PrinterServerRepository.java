package adg.fastorderapp.printer.dpp;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Listens on the printer port (9100, the same default PrinterRepositoryDpp uses for network
 * printers) on its own thread and hands every accepted socket to the listener. close() stops the
 * listening.
 */
public class PrinterServerRepository extends Thread {

    private static final int PORT = 9100;

    private final ServerSocket serverSocket;
    private final PrinterServerListener listener;

    public PrinterServerRepository(PrinterServerListener listener) throws IOException {
        this.serverSocket = new ServerSocket(PORT);
        this.listener = listener;
        start();
    }

    @Override
    public void run() {
        // accept() throws once the socket is closed, which ends the loop.
        while (!isInterrupted() && !serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                socket.setKeepAlive(true);
                socket.setTcpNoDelay(true);
                listener.onConnect(socket);
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public void close() throws IOException {
        interrupt();
        serverSocket.close();
    }
}
