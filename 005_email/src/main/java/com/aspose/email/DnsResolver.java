/*
 * Sends a request built from a TnefMessage to each configured server in turn and keeps the first
 * reply that parses with at least one attribute. When no servers are set, the system resolver's
 * nameserver list is used; it is read once and cached in a static list shared by all instances.
 * Each attempt goes through a DnsTransport using this instance's timeout and port. Failures are
 * stored in lastError instead of being thrown, and sendMessage returns false when no server gives
 * a usable reply.
 */
package com.aspose.email;

import com.aspose.email.internal.o.ProxyAuthEntry;
import com.aspose.email.internal.o.ProxyAuthEntrySet;
import com.aspose.email.internal.o.ProxyAuthInfo;
import com.aspose.email.internal.o.ProxyAuthParser;
import com.aspose.email.system.exceptions.FormatException;

import java.util.ArrayList;
import java.util.List;

import sun.net.dns.ResolverConfiguration;

class DnsResolver {
    /**
     * Wraps the attribute in a new TnefMessage and delegates to sendMessage. A null argument is
     * rejected before any network work.
     */
    public final boolean send(TnefAttribute msg) {
        if (null == msg)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        TnefMessage message = new TnefMessage(msg);

        return sendMessage(message);
    }

    /**
     * Parses the string as a single ProxyAuthInfo first. On FormatException it falls back to the
     * first entry of a parsed set. If neither yields an entry, info stays null and is passed on
     * with the default port.
     */
    private ProxyAuthEntry createRecord(String str, int defaultPort) {
        ProxyAuthInfo info = null;
        try {
            info = ProxyAuthInfo.parse(str);
        } catch (FormatException e) {
            ProxyAuthEntrySet set = ProxyAuthParser.parseSet(str);
            if (set != null && set.getEntries().length > 0)
                info = set.getEntries()[0];
        }

        return new ProxyAuthEntry(info, defaultPort);
    }

    /**
     * Sends the request to one server and returns the transport's answer. The transport is
     * disposed on every path, and any runtime failure is wrapped in a DnsException with the
     * original as its cause.
     */
    private byte[] queryServer(byte[] requestBytes, String server) {
        try {
            DnsTransport transport = new DnsTransport();

            try {
                transport.setTimeout(timeout);
                transport.send(requestBytes, requestBytes.length, createRecord(server, port));

                ProxyAuthEntry entry = new ProxyAuthEntry(ProxyAuthInfo.DEFAULT, 0);
                ProxyAuthEntry[] list = new ProxyAuthEntry[] { entry };

                return transport.query(list);
            } finally {
                if (transport != null)
                    transport.dispose();
            }
        } catch (RuntimeException ex) {
            throw new DnsException(ResourceStringDecoder.decode(new byte[] {}), ex);
        }
    }

    public final boolean sendMessage(TnefMessage message) {
        if (null == message)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        if (message.getAttributes() == null || message.getAttributes().size() == 0)
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));

        // Cleared here so that lastError reflects only this call.
        lastError = null;

        try {
            if (getServers() == null || getServers().length == 0)
                throw new DnsException(ResourceStringDecoder.decode(new byte[] {}));

            byte[] requestBytes = message.toBytes();

            // Servers are tried in array order. A failing server is recorded and the loop moves
            // on, so lastError holds the last failure seen.
            for (String server : getServers()) {
                try {
                    byte[] responseBytes = queryServer(requestBytes, server);

                    if (null != responseBytes && responseBytes.length > 0) {
                        // response is replaced even when the parsed reply has no attributes, so
                        // after a false return it may hold such an empty reply.
                        response = TnefMessage.parse(responseBytes, 0, responseBytes.length);

                        if ((response.getAttributeCount() & 0xFFFF) > 0)
                            return true;
                    }
                } catch (RuntimeException ex) {
                    lastError = ex;
                }
            }

        } catch (RuntimeException ex) {
            lastError = ex;
        }

        return false;
    }

    /**
     * The first call fills the static cache from the system configuration, and later calls reuse
     * it. If reading the configuration throws, the cache becomes an empty list, so later calls
     * return an empty array without trying again.
     */
    public static String[] loadNameservers() {
        try {
            if (cachedNameservers == null)
                cachedNameservers = ResolverConfiguration.open().nameservers();

            if (cachedNameservers.size() > 0)
                return cachedNameservers.toArray(new String[0]);
        } catch (Throwable t) {
            cachedNameservers = new ArrayList<String>();
        }

        return new String[] {};
    }

    public DnsResolver() {
    }

    private String[] servers;

    /**
     * A null or empty array is replaced on each call, so setServers(null) brings back the system
     * list.
     */
    public final String[] getServers() {
        if (servers == null || servers.length <= 0)
            servers = loadNameservers();

        return servers;
    }

    public final void setServers(String[] value) {
        servers = value;
    }

    private int port = 53;
    private int timeout = 6000;
    private RuntimeException lastError;
    private TnefMessage response;

    public final void setTimeout(int value) {
        timeout = value;
    }

    public final TnefMessage getResponse() {
        return response;
    }

    private static List<String> cachedNameservers;
}
