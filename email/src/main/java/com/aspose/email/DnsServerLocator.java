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

// A Locator class that tries to figure out what DNS servers to use. It contains of 
// some platform specific implementations so that we honor the settings that is
// configured on the host.
class DnsServerLocator
{

    /**
     * Gets a list of DNS servers for the machine.
     * @return the DNS servers, this array could be empty if no DNS is found!
     */
    public static String[] getDnsServers()
    {
        Set configuredServers = new HashSet();

        configuredServers.addAll(getPropertyDnsServers(StringDecoder.decodeString(new byte[]{})));
        configuredServers.addAll(getPropertyDnsServers(StringDecoder.decodeString(new byte[]{})));
        configuredServers.addAll(getConfiguredDnsServers());
        configuredServers.addAll(getCommandDnsServers());

        // Return the servers
        return (String[]) configuredServers.toArray(new String[0]);
    }

    // Gets the host that should be used for connecting based on the address
    private static String hostOf(InetSocketAddress addr)
    {
        if (addr.getAddress() != null) {
            return addr.getAddress().getHostAddress();
        } else {
            return addr.getHostName();
        }
    }

    // Get the DNS servers from the output of a system command
    private static Set<String> getCommandDnsServers()
    {
        Set servers = new HashSet();

        // Only run the command on the matching operating system
        if (System.getProperty(StringDecoder.decodeString(new byte[]{})).contains(StringDecoder.decodeString(new byte[]{})))
        {
            try {
                // Create the reader to read the output of the command
                BufferedReader reader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec(StringDecoder.decodeString(new byte[]{})).getInputStream()));

                String line = null;

                // Loop while there are lines in the output
                // otherwise read the line
                boolean dnsLine = false;
                while ((line = reader.readLine()) != null) {

                    // If this is a continuation line of the DNS block
                    // otherwise disable the looking for DNS (end of block)
                    if (dnsLine && !line.trim().equals("") && !line.contains(StringDecoder.decodeString(new byte[]{}))) {
                        servers.add(line.trim());
                    } else {
                        dnsLine = false;
                    }

                    if (line.trim().toLowerCase().startsWith(StringDecoder.decodeString(new byte[]{})))
                    {
                        // This is the first servers line,
                        // check the next lines too
                        dnsLine = true;
                        servers.add(line.split(":")[1].trim());
                    }
                }
            } catch (IOException ioe) {
                // void
            }
        }

        // Return the servers (if any)
        return servers;
    }

    // Get the property values and add them to the internal list.
    // The DNS servers is specified as non-URI host and port elements.
    private static Set<String> getPropertyDnsServers(final String name)
    {
        Set servers = new HashSet();
        String servers_string = System.getProperty(name);
        if (servers_string != null) {
            StringTokenizer servers_tok = new StringTokenizer(servers_string, ",");
            while (servers_tok.hasMoreTokens()) {
                String serverPort = servers_tok.nextToken();
                try {
                    URI uri = new URI(StringDecoder.decodeString(new byte[]{}) + serverPort);
                    InetSocketAddress addr = null;
                    if (uri.getHost() == null) {
                        addr = new InetSocketAddress(serverPort, 53);
                    } else {
                        int port = uri.getPort();
                        if (port == -1) {
                            port = 53;
                        }
                        addr = new InetSocketAddress(uri.getHost(), port);
                    }
                    servers.add(hostOf(addr));
                }catch (Throwable uri_ex) {
                    // Ignore
                }
            }
        }

        // Return the servers
        return servers;
    }

    // Read DNS servers
    // configured in the DNS configuration files
    private static Set<String> getConfiguredDnsServers()
    {
        Set servers = null;
        try
        {
            // Skip the configuration files on the excluded operating systems
            if (!System.getProperty(StringDecoder.decodeString(new byte[]{})).contains(StringDecoder.decodeString(new byte[]{}))
                    && !System.getProperty(StringDecoder.decodeString(new byte[]{})).toLowerCase().contains(StringDecoder.decodeString(new byte[]{})))
            {
                // Read the file
                servers = readDnsFile(StringDecoder.decodeString(new byte[]{}));

                // If we found nothing
                // read the file in the other location
                if (servers == null) {
                    servers = readDnsFile(StringDecoder.decodeString(new byte[]{}));
                }
            }
        }catch (Throwable t) {
            // Catch everything here
        }

        // Return the servers found
        return servers == null ? new HashSet() : servers;
    }

    // Read a DNS configuration file and get the DNS servers to use
    private static Set<String> readDnsFile(final String path)
    {
        // Read the string as a path
        Path filePath = Paths.get(path);
        if (Files.exists(filePath)) {
            // Read the file
            try (InputStream stream = Files.newInputStream(filePath)) {
                return parseDnsConfig(stream);
            }catch (IOException e) {
                return null;
            }
        }

        // Return empty
        return null;
    }

    // Parse a DNS conf file
    // and find the found name servers
    private static Set<String> parseDnsConfig(final InputStream stream) throws IOException
    {
        Set servers = new HashSet();
        try (InputStreamReader reader = new InputStreamReader(stream);
             BufferedReader bufferedReader = new BufferedReader(reader)) {
            // Read and build the result
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                StringTokenizer tokenizer = new StringTokenizer(line);
                if (!tokenizer.hasMoreTokens() || !StringDecoder.decodeString(new byte[]{}).equals(tokenizer.nextToken())) {
                    continue;
                }
                String serverHost = tokenizer.nextToken();
                servers.add(hostOf(new InetSocketAddress(serverHost, 53)));
            }
        }

        return servers;
    }
}
