/*
 * Builds the socket-backed StreamBuffer for a host entry by passing every argument to a new
 * SocketConnection.
 */
package com.aspose.email;

import com.aspose.email.system.TimeSpan;

class ConnectionFactory
{

	static StreamBuffer create(ConnectionBase connectionBase, HostEntry requestContext, TimeSpan ioTimeout, boolean requireCompletion)
	{
        return new SocketConnection(connectionBase, requestContext, ioTimeout, requireCompletion);
	}
}
