/*
 * Sends a DNS query to each server in turn and keeps the first parsed reply that carries answers.
 * sendMessage serializes the message once and calls queryServer per server, which resolves the
 * server string and exchanges bytes under the configured timeout; replies are parsed into
 * response. Servers default to the system resolver list, read once into a static cache shared by
 * all instances. Past the argument checks, failures are not thrown: they go to lastError and the
 * result is false.
 */
package com.aspose.email;

import com.aspose.email.internal.net.RandomSource;
import com.aspose.email.internal.net.ParseResult;
import com.aspose.email.internal.net.ResolverLookup;
import com.aspose.email.internal.net.ServerEntry;
import com.aspose.email.system.exceptions.FormatException;

import java.util.ArrayList;
import java.util.List;

import sun.net.dns.ResolverConfiguration;

class ProviderBase {
    public ProviderBase() {
    }

    public final boolean sendRequest(DnsQuestion request) {
        if (null == request) {
            throw new AsposeArgumentNullException(StringDecoder.decode(
                    new byte[]{}));
        }
        return sendMessage(new DnsMessage(request));
    }

    /**
     * If parsing as a literal fails and resolution gives nothing either, addr stays null and is
     * still passed to ServerEntry with the port.
     */
    private ServerEntry toResolverAddress(String server, int port) {
        RandomSource addr = null;
        try {
            addr = RandomSource.parse(server);
        } catch (FormatException ex) {
            // not a literal address, so take the first address the name resolves to
            ParseResult dnsAddresses;
            if ((dnsAddresses = ResolverLookup.resolve(server)) != null && dnsAddresses.getAddresses().length > 0) {
                addr = dnsAddresses.getAddresses()[0];
            }
        }
        return new ServerEntry(addr, port);
    }

    /**
     * The socket is disposed whether or not receive succeeds, and any runtime failure is rewrapped
     * as DnsException with its cause.
     */
    private byte[] queryServer(byte[] requestBytes, String server) {
        try {
            TimeoutController socket = new TimeoutController();
            try {
                socket.setTimeout(timeoutMillis);
                socket.send(
                        requestBytes,
                        requestBytes.length,
                        toResolverAddress(server, port));
                ServerEntry dummy = new ServerEntry(RandomSource.ANY, 0);
                ServerEntry[] remote = {dummy};
                return socket.receive(remote);
            } finally {
                if (socket != null) {
                    socket.dispose();
                }
            }

        } catch (RuntimeException ex) {
            throw new DnsException(StringDecoder.decode(
                    new byte[]{}), ex);
        }
    }

    public final boolean sendMessage(DnsMessage dnsMessage) {
        if (null == dnsMessage) {
            throw new AsposeArgumentNullException(StringDecoder.decode(
                    new byte[]{}));
        }
        if (dnsMessage.getQuestions() == null || dnsMessage.getQuestions().size() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(
                    new byte[]{}));
        }
        // Cleared per call; when several servers fail, only the last exception remains.
        lastError = null;
        try {
            // Thrown inside the try, so an empty server list ends as lastError and a false return.
            if (getServers() == null || getServers().length == 0) {
                throw new DnsException(StringDecoder.decode(
                        new byte[]{}));
            }
            byte[] requestBytes = dnsMessage.toBytes();
            for (String server : getServers()) {
                try {
                    byte[] responseBytes = queryServer(requestBytes, server);
                    if (null != responseBytes && responseBytes.length > 0) {
                        // Each parsed reply replaces response, so after a false return it may hold
                        // the last reply with zero answers.
                        response = DnsMessage.parse(responseBytes, 0, responseBytes.length);
                        if ((response.getAnswerCount() & 0xFFFF) > 0) {
                            return true;
                        }
                    }
                } catch (RuntimeException ex) {
                    lastError = ex;
                }
            }
            return false;

        } catch (RuntimeException e) {
            lastError = e;
            return false;
        }
    }

    private static List<String> nameServerCache;
    private RuntimeException lastError;

    /**
     * The first call reads the system resolver configuration; any Throwable caches an empty list,
     * so later calls return an empty array without retrying. Each call returns a new array.
     */
    public static String[] loadNameServers() {
        try {
            if (nameServerCache == null) {
                nameServerCache = ResolverConfiguration.open().nameservers();
            }
            if (nameServerCache.size() > 0) {
                return nameServerCache.toArray(new String[0]);
            } else {
                return new String[]{};
            }

        } catch (Throwable ex) {
            nameServerCache = new ArrayList<String>();
            return new String[]{};
        }
    }

    private String[] servers;

    /**
     * Unset or empty servers are replaced by the system list, so setServers(null) restores the
     * default.
     */
    public final String[] getServers() {
        if (servers == null || servers.length <= 0) {
            servers = loadNameServers();
        }
        return servers;
    }

    public final void setServers(String[] value) {
        servers = value;
    }

    /**
     * 53 is the well-known DNS port, used for every server.
     */
    private int port = 53;

    /**
     * Milliseconds, applied to each server's socket separately in queryServer.
     */
    private int timeoutMillis = 6000;

    public final void setTimeout(int value) {
        timeoutMillis = value;
    }

    private DnsMessage response;

    public final DnsMessage getResponse() {
        return response;
    }
}
