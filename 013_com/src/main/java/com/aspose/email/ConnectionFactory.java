/*
 * Builds the socket-backed channel for an endpoint, passing the logger, timeout and metering flag
 * on to SocketConnection.
 */
package com.aspose.email;

import com.aspose.email.system.TimeSpan;

class ConnectionFactory {

    static BufferedChannel create(ProtocolChannel logger, ServerEndpoint endpoint, TimeSpan timeout,
            boolean bandwidthMetering) {
        return new SocketConnection(logger, endpoint, timeout, bandwidthMetering);

    }

}
