package com.aspose.email.internal.net;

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
        return address.getAddressFamily() == 23 ? "[" + address + "]:" + port : address + ":" + port;
    }
}
