/*
 * Sends a serialized DnsMessage to each name server in turn and stops at the first parsed reply
 * that has answers. Servers come from setServers or, when unset or empty, from the system resolver
 * configuration. That configuration is cached in a static list shared by all instances. Runtime
 * failures are kept in lastException, and queryMessage returns false.
 */
package com.aspose.email;

import com.aspose.email.internal.net.Dns;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.net.IPEndPoint;
import com.aspose.email.internal.net.IPHostEntry;
import com.aspose.email.system.exceptions.FormatException;

import java.util.ArrayList;
import java.util.List;

import sun.net.dns.ResolverConfiguration;

class DnsResolver
{

	private int dnsPort;
	private String[] servers;
	/**
	 * Loaded once; if loading fails it becomes an empty list, so later calls return no servers
	 * without retrying.
	 */
	private static List cachedNameServers;
	private int timeout;
	/**
	 * Set before the answer count is checked, so after a false result it may hold a reply with no
	 * answers, or one from an earlier query.
	 */
	private DnsMessage response;
	private RuntimeException lastException;

	public DnsResolver()
	{
		dnsPort = 53;
		timeout = 6000;
	}

	public static String[] getNameServers()
	{
		try
		{
			if (DnsResolver.cachedNameServers == null) {
				DnsResolver.cachedNameServers = ResolverConfiguration.open().nameservers();
			}

			if (cachedNameServers.size() > 0) {
				String[] dnsStrings = new String[0];
				return (String[]) cachedNameServers.toArray(dnsStrings);
			}
		}
		catch (Throwable thrown)
		{
			DnsResolver.cachedNameServers = new ArrayList();
		}
		return new String[]{};
	}

	public final boolean query(DnsQuestion query)
	{
		if (query == null)
		{
			throw new AsposeArgumentNullException( XorStringDecoder.decode(new byte[] {}));
		}
		return queryMessage(new DnsMessage(query));
	}

	/**
	 * A host that is not an IP literal is resolved by name and its first address taken. If nothing
	 * resolves, the address stays null.
	 */
	private IPEndPoint resolveAddress(String host, int outPort)
	{
		IPAddress address = null;
		try
		{
			address = IPAddress.parse(host);
		}
		catch (FormatException ex)
		{
			IPHostEntry addresses;
			if ((addresses = Dns.getHostEntry(host)) != null && addresses.getAddressList().length > 0)
			{
				address = addresses.getAddressList()[0];
			}
		}
		return new IPEndPoint(address, outPort);
	}

	/**
	 * Applies the timeout before sending and disposes the socket in finally. Runtime failures are
	 * wrapped in DnsResolverException.
	 */
	private byte[] sendRequest(byte[] buffer, String server)
	{
		try
		{
			SocketTimeoutHolder socket = new SocketTimeoutHolder();
			try
			{
				socket.applyTimeout(this.timeout);
				socket.send(buffer, buffer.length, resolveAddress(server, dnsPort));
	
				IPEndPoint localEp = new IPEndPoint(IPAddress.ANY, 0);
				return socket.receive(new IPEndPoint[] { localEp });
			}
			finally
			{
				socket.dispose();
			}
		}
		catch (RuntimeException exception)
		{
			throw new DnsResolverException( XorStringDecoder.decode(new byte[] {}), exception);
		}
	}

	public final boolean queryMessage(DnsMessage query)
	{
		if (query == null)
		{
			throw new AsposeArgumentNullException( XorStringDecoder.decode(new byte[] {}));
		}
		if (query.getQuestions() == null || query.getQuestions().size() == 0)
		{
			throw new AsposeArgumentException( XorStringDecoder.decode(new byte[] {}));
		}
		lastException = null;
		try
		{
			if (getServers() == null || getServers().length == 0)
			{
				throw new DnsResolverException( XorStringDecoder.decode(new byte[] {}));
			}

			byte[] queryBuffer = query.toBytes();
			for (String server : getServers())
			{
				try
				{
					byte[] buffer = sendRequest(queryBuffer, server);
					if (buffer != null && buffer.length > 0)
					{
						response = DnsMessage.parse(buffer, 0, buffer.length);
						// Masking keeps the low 16 bits as an unsigned count.
						if ((response.getAnswerCount() & 65535) > 0)
						{
							return true;
						}
					}
				}
				catch (RuntimeException exNested)
				{
					lastException = exNested;
				}
			}
			return false;
		}
		catch (RuntimeException ex)
		{
			lastException = ex;
		}
		return false;
	}

	public final String[] getServers()
	{
		if (this.servers == null || this.servers.length <= 0)
		{
			this.servers = getNameServers();
		}
		return this.servers;
	}

	/**
	 * A null or empty value makes the next getServers call fall back to the system servers.
	 */
	public final void setServers(String[] value)
	{
		this.servers = value;
	}

	public final void setTimeout(final int value)
	{
		this.timeout = value;
	}

	public final DnsMessage getResponse()
	{
		return response;
	}
}
