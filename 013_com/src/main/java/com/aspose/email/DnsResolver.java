/*
 * Sends a DNS query to each name server in turn and stops at the first reply that holds at least
 * one answer record, keeping that parsed reply for getResponse. The name server list is the one
 * set by the caller, or else the system resolver's list, read once and cached for all instances.
 * Each server gets a fresh DnsClient with the configured timeout and port. Per-server failures are
 * stored in lastException and the next server is tried, so hasAnswer returns false rather than
 * throwing on lookup errors.
 */
package com.aspose.email;

import com.aspose.email.internal.net.HostResolver;
import com.aspose.email.internal.net.MailEndpoint;
import com.aspose.email.internal.net.MxLookupResult;
import com.aspose.email.internal.net.ParsedMailAddress;
import com.aspose.email.system.exceptions.FormatException;

import java.util.ArrayList;
import java.util.List;

import sun.net.dns.ResolverConfiguration;

class DnsResolver
{
    /**
     * Shared by all instances; null means not read yet, and an empty list after a failed read
     * means the read is not retried.
     */
    private static List<String> cachedNameServers;
    /**
     * Error from the latest failed attempt in hasAnswer; cleared at the start of each call.
     */
    private RuntimeException lastException;

    public DnsResolver()
    {
    }

    public final boolean query(DnsQuestion question)
    {
        if (null == question)
        {
            throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
        }

        return hasAnswer(new DnsMessage(question));
    }

    /**
     * A record that parses as an address is used directly; otherwise the name is resolved and its
     * first address taken, and if nothing resolves the endpoint is built with a null address.
     */
    private MailEndpoint parseRecord(String record, int port)
    {
        ParsedMailAddress address = null;
        try
        {
            address = ParsedMailAddress.parse(record);
        }
        catch (FormatException e) // no address, just name
        {
            MxLookupResult mxLookup = HostResolver.resolve(record);
            if (mxLookup != null && mxLookup.getAddressList().length > 0)
            {
                address = mxLookup.getAddressList()[0];
            }
        }

        return new MailEndpoint(address, port);
    }

    private byte[] sendToServer(byte[] bytes, String server)
    {
        try
        {
            DnsClient client = new DnsClient();

            try
            {
                client.setTimeout(timeoutMs);
                client.send(bytes, bytes.length, parseRecord(server, port));

                // receive reports the sender through this one-element array.
                MailEndpoint sourceServer = new MailEndpoint(ParsedMailAddress.ANY, 0);

                MailEndpoint[] sv = new MailEndpoint[] { sourceServer };
                byte[] r = client.receive(sv);
                sourceServer = sv[0];
                return r;
            }
            finally
            {
                if (client != null)
                {
                    client.dispose();
                }
            }
        }
        catch (RuntimeException e)
        {
            // Any failure is wrapped, and hasAnswer catches it for this server and moves on.
            throw new DnsLookupException(zbmn.a(new byte[]{}), e);
        }
    }

    public final boolean hasAnswer(DnsMessage message)
    {
        if (null == message)
        {
            throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
        }

        if (message.getQuestions() == null || message.getQuestions().size() == 0)
        {
            throw new AsposeArgumentException(zbmn.a(new byte[]{}));
        }

        lastException = null;
        try
        {
            if (getNameServers() == null || getNameServers().length == 0)
            {
                throw new DnsLookupException(zbmn.a(new byte[]{}));
            }

            // Serialized once; the same bytes go to every server.
            byte[] data = message.toBytes();
            for (String server : getNameServers())
            {
                try
                {
                    byte[] responseData = sendToServer(data, server);

                    if (null == responseData || responseData.length <= 0)
                    {
                        continue;
                    }

                    // Overwritten by each parsed reply, so after a false result it holds the last
                    // reply with no answers.
                    response = DnsMessage.parse(responseData, 0, responseData.length);

                    // The mask reads the count as unsigned 16-bit, so a stored -1 counts as 65535
                    // answers.
                    if ((response.getAnswerCount() & 65535) > 0)
                    {
                        return true;
                    }
                }
                catch (RuntimeException e) // ignore and try another server
                {
                    lastException = e;
                }
            }
        }
        catch (RuntimeException e)
        {
            lastException = e;
        }

        return false;
    }

    // reads the name servers of the system once and caches them
    public static String[] readNameServers()
    {
        try
        {
            if (cachedNameServers == null)
            {
                cachedNameServers = ResolverConfiguration.open().nameservers();
            }

            // An empty list, including one left by a failed read, falls through to the empty
            // array.
            if (cachedNameServers.size() > 0)
            {
                return (String[])cachedNameServers.toArray(new String[0]);
            }
        }
        catch (Throwable e)
        {
            cachedNameServers = new ArrayList<String>();
        }

        return new String[]{};
    }

    private String[] nameServers;

    public final String[] getNameServers()
    {
        // Null or empty both fall back to the system list, so setting an empty array does not
        // disable lookups.
        if (nameServers == null || nameServers.length <= 0)
        {
            nameServers = readNameServers();
        }
        return nameServers;
    }
    public final void setNameServers(String[] value)
    {
        nameServers = value;
    }

    /**
     * Standard DNS port; the timeout below is in milliseconds per server.
     */
    private int port = 53;
    private int timeoutMs = 6000;

    public final void setTimeout(int value)
    {
        timeoutMs = value;
    }

    private DnsMessage response;

    public final DnsMessage getResponse()
    {
        return response;
    }
}
