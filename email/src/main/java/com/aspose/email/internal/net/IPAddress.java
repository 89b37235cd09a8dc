/*
 * Wraps a java.net.InetAddress and builds one from text only when the text has the shape of an
 * address. tryParse strips square brackets and accepts either a dotted quad whose parts are all at
 * most 255, or text containing a colon. It then hands that text to InetAddress.getByName. Text
 * with no colon that is not a dotted quad is rejected before any lookup. parse calls tryParse and
 * turns false into a FormatException. Equality, hashing and text form all delegate to the wrapped
 * address.
 */
package com.aspose.email.internal.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import com.aspose.email.internal.enums.BufferCode;
import com.aspose.email.system.exceptions.FormatException;

/** An IPv4 or IPv6 address. Address families: 2 is IPv4, 23 is IPv6. */
public class IPAddress
{
    public static final IPAddress ANY = new IPAddress(new byte[] { 0, 0, 0, 0 });

    private final InetAddress address;

    public IPAddress(byte[] address)
    {
        try
        {
            // getByAddress accepts only 4- or 16-byte arrays; other lengths raise
            // UnknownHostException, rethrown here as IllegalArgumentException.
            this.address = InetAddress.getByAddress(address);
        }
        catch (UnknownHostException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    IPAddress(InetAddress address)
    {
        this.address = address;
    }

    /** Reads a numeric address; throws FormatException where the text is no address. */
    public static IPAddress parse(String text)
    {
        // A one-element array serves as the out parameter of tryParse.
        IPAddress[] result = { null };
        if (!tryParse(text, result))
        {
            throw new FormatException("An invalid IP address was specified.");
        }
        return result[0];
    }

    /** Reads a numeric address into result[0]; names are not looked up. */
    public static boolean tryParse(String text, IPAddress[] result)
    {
        // Cleared first, so every false return leaves result[0] null.
        result[0] = null;
        if (text == null)
        {
            return false;
        }
        String s = text.trim();
        if (s.startsWith("[") && s.endsWith("]"))
        {
            // Accepts the bracketed URL form, e.g. "[::1]" becomes "::1".
            s = s.substring(1, s.length() - 1);
        }
        boolean v4 = s.matches("\\d{1,3}(\\.\\d{1,3}){3}");
        boolean v6 = s.indexOf(':') >= 0 && s.matches("[0-9A-Fa-f:.%a-zA-Z0-9]+");
        if (!v4 && !v6)
        {
            return false;
        }
        if (v4)
        {
            for (String part : s.split("\\."))
            {
                if (Integer.parseInt(part) > 255)
                {
                    return false;
                }
            }
        }
        try
        {
            result[0] = new IPAddress(InetAddress.getByName(s));
            return true;
        }
        catch (UnknownHostException e)
        {
            // Text that passed the shape checks but still is no address ends here as false, not as
            // an exception.
            return false;
        }
    }

    public static boolean isLoopback(IPAddress address)
    {
        return address.address.isLoopbackAddress();
    }

    public int getAddressFamily()
    {
        // The family code follows the class of the wrapped address, not the form of the text it
        // was parsed from.
        return address instanceof Inet4Address ? BufferCode.InterNetwork : BufferCode.InterNetworkV6;
    }

    public byte[] getAddressBytes()
    {
        return address.getAddress();
    }

    InetAddress toInetAddress()
    {
        return address;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof IPAddress && ((IPAddress) obj).address.equals(address);
    }

    @Override
    public int hashCode()
    {
        return address.hashCode();
    }

    @Override
    public String toString()
    {
        return address.getHostAddress();
    }
}
