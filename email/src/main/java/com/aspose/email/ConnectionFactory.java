/*
 * Every channel it creates is a SocketConnection, built from the owner, the address, the timeout
 * and the happy-eyeballs flag.
 */
package com.aspose.email;

import com.aspose.email.system.TimeSpan;

class ConnectionFactory {

    static NetworkChannel create(
            ProtocolClient owner,
            HostAddress ipAddress,
            TimeSpan connectTimeout,
            boolean useHappyEyeballs) {
        return new SocketConnection(
                owner, ipAddress, connectTimeout, useHappyEyeballs);
    }
}
