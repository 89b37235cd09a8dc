package com.aspose.email.internal.net;

/** What a name lookup found: the host name and its addresses. */
public class IPHostEntry
{
    private final String hostName;
    private final IPAddress[] addressList;

    public IPHostEntry(String hostName, IPAddress[] addressList)
    {
        this.hostName = hostName;
        this.addressList = addressList;
    }

    public String getHostName()
    {
        return hostName;
    }

    public IPAddress[] getAddressList()
    {
        return addressList;
    }
}
