/*
 * Always builds a SocketConnection, passing the listener, endpoint, send timeout and receive-only
 * flag straight through.
 */
package com.aspose.email;

import com.aspose.email.system.TimeSpan;

class ConnectionFactory {
    static ConnectionHandler create(AbstractConnection listener, Endpoint endpoint, TimeSpan sendTimeout, boolean receiveOnly) {
        return new SocketConnection(listener, endpoint, sendTimeout, receiveOnly);
    }
}
