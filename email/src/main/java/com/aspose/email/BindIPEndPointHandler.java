package com.aspose.email;

import java.net.InetSocketAddress;

/**
 * Chooses the local end point a client connection is bound to before it connects.
 */
public interface BindIPEndPointHandler
{
    /**
     * @param remoteEndPoint The server end point the connection goes to.
     * @param retryCount The number of the attempt (0 for the first).
     * @return The local end point to bind to, or null to let the system choose.
     */
    InetSocketAddress invoke(InetSocketAddress remoteEndPoint, int retryCount);
}
