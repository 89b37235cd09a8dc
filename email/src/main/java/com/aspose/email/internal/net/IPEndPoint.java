/*
 * Pairs an IPAddress with a port number and prints them in the usual host:port form.
 */
package com.aspose.email.internal.net;

import com.aspose.email.internal.enums.BufferCode;

/** An address and a port. */
public class IPEndPoint
{
    private final IPAddress address;
    private final int port;

    public IPEndPoint(IPAddress address, int port)
    {
        this.address = address;
        this.port = port;
    }

    public IPAddress getAddress()
    {
        return address;
    }

    public int getPort()
    {
        return port;
    }

    @Override
    public String toString()
    {
        return address.getAddressFamily() == BufferCode.InterNetworkV6 ? "[" + address + "]:" + port : address + ":" + port;
    }
}
