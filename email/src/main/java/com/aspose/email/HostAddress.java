/*
 * Holds a host name and port, and stores the host in ASCII form so internationalized names can be
 * used where only ASCII is accepted.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.net.IDN;

class HostAddress
{
    private final String host;
    private final int port;

    private DateTime createdAt = new DateTime();

    /**
     * A host containing characters such as 'ü' goes through IDN.toASCII, which turns each such
     * label into its ACE "xn--" form. Null, empty and pure ASCII hosts are stored unchanged.
     */
    public HostAddress(String host, int port)
    {
        if (!isAscii(host))
        {
            this.host = IDN.toASCII(host);
        }
        else
        {
            this.host = host;
        }

        this.port = port;
    }


    /**
     * Returns false at the first character above 0x7F; null and empty strings count as ASCII.
     */
    public static boolean isAscii(String host)
    {
        if (StringHelper.isNullOrEmpty(host))
        {
            return true;
        }

        for (int i = 0; i < host.length(); i++)
        {
            if (host.charAt(i) > 0x7f)
            {
                return false;
            }
        }

        return true;
    }

    final String getHost()
    {
        return host;
    }

    final int getPort()
    {
        return port;
    }
}
