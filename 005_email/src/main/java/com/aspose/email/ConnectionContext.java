/*
 * Holds the state of one socket connection: the connector, its request settings, a caller-supplied
 * object and the reader and writer channel streams. The other fields are package-visible and start
 * at Java defaults (0, false, null) because the constructor does not set them.
 */
package com.aspose.email;

import com.aspose.email.internal.channels.ChannelStream;
import com.aspose.email.internal.net.ProxyAuthInfo;

class ConnectionContext {

    SocketConnector endpoint;
    ChannelStream reader;
    ChannelStream writer;
    Object state;
    ProxyAuthInfo[] handlers;
    int stage;
    int retryCount;
    int timeout;
    boolean secure;
    ConnectionRequest settings;

    ConnectionContext(SocketConnector endpoint, ConnectionRequest settings, Object state, ChannelStream reader, ChannelStream writer) {
        this.endpoint = endpoint;
        this.settings = settings;
        this.state = state;
        this.reader = reader;
        this.writer = writer;
    }

}
