package com.aspose.email.internal.net;

import java.net.InetAddress;
import java.net.UnknownHostException;

import com.aspose.email.system.exceptions.SocketException;

/** Name lookups through the system resolver. */
public final class Dns
{
    private Dns()
    {
    }

    /** Looks up a host name (or takes a numeric address as it is); throws SocketException (11001, host not found) where nothing is found. */
    public static IPHostEntry getHostEntry(String host)
    {
        try
        {
            InetAddress[] found = InetAddress.getAllByName(host);
            IPAddress[] list = new IPAddress[found.length];
            for (int i = 0; i < found.length; i++)
            {
                list[i] = new IPAddress(found[i]);
            }
            return new IPHostEntry(found.length > 0 ? found[0].getHostName() : host, list);
        }
        catch (UnknownHostException e)
        {
            throw new SocketException(11001);
        }
    }

    public static String getHostName()
    {
        try
        {
            return InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException e)
        {
            return "localhost";
        }
    }
}
