/*
 * Collects DNS server addresses from four sources: two system properties, configuration files and
 * the output of a system command. The results go into one HashSet, so duplicates collapse and the
 * returned order is not defined. Each source catches its own I/O or parsing failures and adds
 * nothing for them, so one failing source does not stop the others.
 */
package com.aspose.email;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

class DnsServerLocator {

    /**
     * The array order comes from the HashSet, not from the order of the calls below, so a caller
     * that takes the first element gets an arbitrary one of the found servers.
     */
    public static String[] getDnsServers() {
        Set<String> servers = new HashSet<>();
        // Check the system properties
        servers.addAll(parseServerProperty(zbny.a(new byte[]{})));
        servers.addAll(parseServerProperty(zbny.a(new byte[]{})));
        // Read the DNS servers from configuration files
        servers.addAll(getFileDnsServers());
        // Read the DNS servers from the output of a system command
        servers.addAll(readSystemDnsServers());

        return servers.toArray(new String[0]);
    }

    /**
     * Returns the literal IP text when the address was resolved, and otherwise the host name
     * exactly as it was given.
     */
    private static String getAddressString(InetSocketAddress socketAddress) {
        return socketAddress.getAddress() != null ? socketAddress.getAddress().getHostAddress() : socketAddress.getHostName();
    }

    private static Set<String> readSystemDnsServers() {
        Set<String> _servers = new HashSet<String>();
        String os = System.getProperty(zbny.a(new byte[]{}));
        // This source is used only on operating systems whose name contains the marker; on any
        // other system it returns an empty set.
        if (!os.contains(zbny.a(new byte[]{}))) return _servers;
        try {
            Process p = Runtime.getRuntime().exec(zbny.a(new byte[]{}));
            BufferedReader lnr = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            boolean dnsFlag = false;
            while ((line = lnr.readLine()) != null) {
                // The flag marks continuation lines after a matching header line: non-blank lines
                // without the marker are taken whole as further servers, and a blank or marked
                // line ends the run. A header line first clears the flag here and then sets it
                // again below.
                if (dnsFlag && !line.trim().equals("") && !line.contains(zbny.a(new byte[]{})))
                    _servers.add(line.trim());
                else
                    dnsFlag = false;
                if (line.trim().toLowerCase().startsWith(zbny.a(new byte[]{}))) {
                    dnsFlag = true;
                    // Only the text after the first colon of the header line is kept as the
                    // server.
                    _servers.add(line.split(":")[1].trim());
                }
            }
        } catch (IOException ignored) {
        }
        return _servers;
    }

    private static Set<String> parseServerProperty(String key) {
        Set<String> servers = new HashSet<>();
        String serverProperty = System.getProperty(key);
        if (serverProperty != null) {
            StringTokenizer tokenizer = new StringTokenizer(serverProperty, ",");
            while (tokenizer.hasMoreTokens()) {
                String item = tokenizer.nextToken();
                try {
                    URI uri = new URI(zbny.a(new byte[]{}) + item);
                    InetSocketAddress socketAddress;
                    if (uri.getHost() == null)
                        socketAddress = new InetSocketAddress(item, 53);
                    else {
                        int port = uri.getPort();
                        if (port == -1)
                            port = 53;
                        socketAddress = new InetSocketAddress(uri.getHost(), port);
                    }
                    servers.add(getAddressString(socketAddress));
                } catch (Throwable throwable) {
                }
            }
        }
        return servers;
    }

    private static Set<String> getFileDnsServers() {
        Set<String> servers = null;
        try {
            // Files are read only when the operating system name contains neither marker.
            if (!System.getProperty(zbny.a(new byte[]{})).contains(zbny.a(new byte[]{})) && !System.getProperty(zbny.a(new byte[]{})).toLowerCase().contains(zbny.a(new byte[]{}))) {
                servers = readServersFile(zbny.a(new byte[]{}));
                // The fallback file is tried only when the first one is missing or unreadable
                // (null). A first file that exists but lists no servers gives an empty set, and
                // the fallback is not read.
                if (servers == null)
                    servers = readServersFile(zbny.a(new byte[]{})); // fallback location
            }
        } catch (Throwable ignored) {
        }
        return servers != null ? servers : new HashSet<>();
    }

    /**
     * Null means the file is missing or could not be read, while an empty set means it was read
     * but held no entries.
     */
    private static Set<String> readServersFile(String filePath) {
        Path serversPath = Paths.get(filePath);
        if (Files.exists(serversPath)) {
            try (InputStream serversStream = Files.newInputStream(serversPath)) {
                return parseServerLines(serversStream);
            } catch (IOException ignored) {
                return null;
            }
        }
        return null;
    }

    private static Set<String> parseServerLines(InputStream serversStream) throws IOException {
        Set<String> _servers = new HashSet<>();
        try (InputStreamReader reader = new InputStreamReader(serversStream);
             BufferedReader br = new BufferedReader(reader)) {
            String line;
            while ((line = br.readLine()) != null) {
                StringTokenizer st = new StringTokenizer(line);
                // Only lines whose first token equals the keyword count. The next token is taken
                // as the address, with port 53.
                if (st.hasMoreTokens() && zbny.a(new byte[]{}).equals(st.nextToken())) {
                    _servers.add(getAddressString(new InetSocketAddress(st.nextToken(), 53)));
                }
            }
            return _servers;
        }
    }

}
