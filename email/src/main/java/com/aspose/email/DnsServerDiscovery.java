/*
 * Gathers DNS server addresses from four sources into one set: two system properties, a resolver
 * file and the output of an external command. The file and the command are read only when checks
 * on system properties allow it. Each source returns its own set, and most failures inside a
 * source are swallowed, so a failing source adds nothing. Because the results go into one set, an
 * address reported by several sources appears once.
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

class DnsServerDiscovery
{
	public static String[] getDnsServers()
	{
		Set set = new HashSet();

		set.addAll(getPropertyDnsServers(ResourceStringDecoder.decode(new byte[]{})));
		set.addAll(getPropertyDnsServers(ResourceStringDecoder.decode(new byte[]{})));
		set.addAll(getResolvConfServers());
		set.addAll(getCommandDnsServers());

		// The array follows HashSet iteration order, not source order, so the first element does
		// not reflect which source reported it.
		return (String[])set.toArray(new String[]{});
	}
	
	/**
	 * Uses the numeric IP when the socket address was resolved, and falls back to the host name
	 * text when it was not.
	 */
	private static String toHostString(InetSocketAddress address)
	{
		return address.getAddress() != null ? address.getAddress().getHostAddress() : address.getHostName();
	}

	private static Set<String> getCommandDnsServers()
	{
		Set<String> set = new HashSet<String>();
		if (!System.getProperty(ResourceStringDecoder.decode(new byte[]{})).contains(ResourceStringDecoder.decode(new byte[]{})))
		{
			return set;
		}

		BufferedReader br;
		try {
			br = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec(ResourceStringDecoder.decode(new byte[]{})).getInputStream()));
		} catch (IOException e) {
			return set;
		}
		// After a header line matches the decoded prefix, the value after its first colon is
		// taken. Each following non-blank line without the decoded marker counts as another
		// address. Any other line ends the run.
		boolean expect = false;
		String line = null;
		try {
			while ((line = br.readLine()) != null)
			{
				if (expect && !line.trim().equals("") && !line.contains(ResourceStringDecoder.decode(new byte[]{})))
				{
					set.add(line.trim());
				}
				else
				{
					expect = false;
				}
				if (line.trim().toLowerCase().startsWith(ResourceStringDecoder.decode(new byte[]{})))
				{
					expect = true;
					set.add(line.split(":")[1].trim());
				}
			}
		} catch (IOException e) { }
		return set;
	}
	
	private static Set<String> getPropertyDnsServers(String property)
	{
		Set<String> set = new HashSet<String>();

		String value = System.getProperty(property);
		if (value != null)
		{
			// The property value is a comma-separated list, and each token is parsed on its own.
			StringTokenizer st = new StringTokenizer(value, ",");
			while (st.hasMoreTokens())
			{
				String address = st.nextToken();

				try
				{
					InetSocketAddress url = null;

					// A decoded prefix is added so that URI can split host and port. When no host
					// comes out, the raw token is used with port 53. The port is dropped later by
					// toHostString, so only the host text reaches the set.
					URI uri = new URI(ResourceStringDecoder.decode(new byte[]{}) + address);
					if (uri.getHost() == null)
					{
						url = new InetSocketAddress(address, 53);
					}
					else
					{
						int port = uri.getPort();
						if (port == -1) port = 53;

						url = new InetSocketAddress(uri.getHost(), port);
					}

					set.add(toHostString(url));
				}
				catch (Throwable t)
				{
				}
			}
		}

		return set;
	}

	private static Set<String> getResolvConfServers()
	{
		Set<String> servers = null;
		try
		{
			String os = System.getProperty(ResourceStringDecoder.decode(new byte[]{}));
			if (!os.contains(ResourceStringDecoder.decode(new byte[]{})) && !System.getProperty(ResourceStringDecoder.decode(new byte[]{})).toLowerCase().contains(ResourceStringDecoder.decode(new byte[]{})))
			{
				servers = loadServersFile(ResourceStringDecoder.decode(new byte[]{}));
				// The second path is tried only when loadServersFile returned null. A file that
				// exists but has no matching lines gives an empty set and stops the fallback.
				if (servers == null) servers = loadServersFile(ResourceStringDecoder.decode(new byte[]{}));
			}
		}
		catch (Throwable t)
		{
		}

		if (servers == null) servers = new HashSet<String>();
		return servers;
	}

	/**
	 * Returns null when the file is missing or reading it fails, which lets the caller tell this
	 * apart from a file with no entries.
	 */
	private static Set<String> loadServersFile(String path)
	{
		Path p = Paths.get(path);

		if (Files.exists(p))
		{
			try (InputStream in = Files.newInputStream(p))
			{
				return parseServers(in);
			}
			catch (IOException ignore)
			{
			}
		}

		return null;
	}

	private static Set<String> parseServers(InputStream in) throws IOException
	{
		Set<String> set = new HashSet<String>();
		try (InputStreamReader reader = new InputStreamReader(in))
		{
			try (BufferedReader br = new BufferedReader(reader))
			{
				String line;
		
				while ((line = br.readLine()) != null)
				{
					StringTokenizer tokenizer = new StringTokenizer(line);
		
					if (!tokenizer.hasMoreTokens()) continue;
					// Only lines whose first token equals the decoded keyword count, and their
					// second token is taken as the host.
					if (!ResourceStringDecoder.decode(new byte[]{}).equals(tokenizer.nextToken())) continue;
		
					int port = 53;
					String host = tokenizer.nextToken();
					InetSocketAddress address = new InetSocketAddress(host, port);
		
					set.add(toHostString(address));
				}
			}
		}

		return set;
	}
}
