package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 The network channel a protocol client reads from and writes to (a socket connection).
*/
interface NetworkChannel {
    boolean open(Object startTls, boolean certificateValidation, int securityLevel, VoidDelegate certificateSelectionCallback);

    void reset();

    void unread(byte[] buffer, int offset, int count);

    boolean isEndOfStream();

    int read(byte[] buffer, int offset, int count);

    void write(byte[] buffer, int offset, int count);

    void flush();

    void upgradeToTls(Stream startTls);

    void setHandshakeTimeout(int handshakeTimeoutSeconds);

    void setTimeout(int value);

    Stream getStream();
}
