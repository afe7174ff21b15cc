/*
 * Stand-in for the Datecs printer SDK, which isn't served. Only the members the app's printer code
 * calls. It reports protocol mode off, so the app prints over the raw streams it handed in.
 */
package com.datecs.api.printer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProtocolAdapter {

    private final InputStream inputStream;
    private final OutputStream outputStream;

    public ProtocolAdapter(InputStream inputStream, OutputStream outputStream) {
        this.inputStream = inputStream;
        this.outputStream = outputStream;
    }

    public boolean isProtocolEnabled() {
        return false;
    }

    public Channel getChannel(int index) {
        return new Channel(inputStream, outputStream);
    }

    public InputStream getRawInputStream() {
        return inputStream;
    }

    public OutputStream getRawOutputStream() {
        return outputStream;
    }

    public void release() {
    }

    public interface ChannelListener {
        void onReadEncryptedCard();

        void onReadCard();

        void onReadBarcode();

        void onPaperReady(boolean state);

        void onOverHeated(boolean state);

        void onLowBattery(boolean state);
    }

    public static class Channel {

        private final InputStream inputStream;
        private final OutputStream outputStream;

        Channel(InputStream inputStream, OutputStream outputStream) {
            this.inputStream = inputStream;
            this.outputStream = outputStream;
        }

        public void setListener(ChannelListener listener) {
        }

        /** No printer sends status events, so there is nothing to pull. */
        public void pullEvent() throws IOException {
        }

        public InputStream getInputStream() {
            return inputStream;
        }

        public OutputStream getOutputStream() {
            return outputStream;
        }
    }
}
