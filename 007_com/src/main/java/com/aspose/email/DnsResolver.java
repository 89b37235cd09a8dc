/*
 * Sends a DNS query to a list of nameservers in turn and keeps the first reply that carries
 * answers. sendQuery serializes the message once; then, for each server, it resolves the address,
 * sends the packet and parses the reply. A server that fails or answers with zero records passes
 * control to the next one. After the argument checks, failures are recorded in lastException
 * rather than thrown. The parsed reply is exposed through getResponse.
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
	public DnsResolver()
	{
	}

	public final boolean query(DnsQuestion question)
	{
		if (question == null)
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		DnsMessage msg = new DnsMessage(question);
		return sendQuery(msg);
	}

	/**
	 * Accepts either an IP literal or a host name. For a name, the first resolved address is used,
	 * and ip stays null when resolution yields none.
	 */
	private IPEndPoint resolveAddress(String address, int port)
	{
		IPAddress ip = null;
		try
		{
			ip = IPAddress.parse(address);
		}
		catch (FormatException ex)
		{
			IPHostEntry hostEntry = Dns.getHostEntry(address);
			if (hostEntry != null && (hostEntry.getAddressList()).length > 0)
				ip = hostEntry.getAddressList()[0];
		}

		return new IPEndPoint(ip, port);
	}

	/**
	 * Any runtime failure while sending or receiving surfaces as a DnsException, which sendQuery
	 * catches for each server.
	 */
	private byte[] sendToServer(byte[] requestPacket, String serverAddress)
	{
		try
		{
			DnsClient client = new DnsClient();
			try
			{
				client.setTimeout(timeoutMillis);
				client.send(requestPacket, requestPacket.length, resolveAddress(serverAddress, port));
				IPEndPoint anyEP = new IPEndPoint(IPAddress.ANY, 0);
				return client.receive(new IPEndPoint[]{anyEP});
			}
			finally
			{
				client.dispose();
			}
		}
		catch (RuntimeException e)
		{
			throw new DnsException(beg.a(new byte[]{}), e);
		}

	}


	public final boolean sendQuery(DnsMessage query)
	{
		if (query == null)
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		if (query.getQuestions() == null || query.getQuestions().size() == 0)
			throw new AsposeArgumentException(beg.a(new byte[]{}));
		// Clear previous results
		lastException = null;
		try
		{
			// This exception is caught below, so an empty server list makes sendQuery return false
			// with lastException set.
			if ((getNameservers()) == null || (getNameservers()).length == 0)
			{
				// We do not have any nameservers to query.
				throw new DnsException(beg.a(new byte[]{}));
			}

			// Now build a byte[] array for the server

			byte[] packetData = query.toByteArray(); //build the request packet

			// If one name server fails, try the next
			for (String nameserver : getNameservers())
			{
				try
				{
					// Get a byte[] array back from the server
					byte[] answerPacket = sendToServer(packetData, nameserver);
					if (answerPacket != null && answerPacket.length > 0)
					{
						// response keeps the last parsed reply even when it has no answers and the
						// loop moves on.
						response = DnsMessage.parse(answerPacket, 0, answerPacket.length);
						// A positive count means this server answered; otherwise try the next one.
						if ((response.getAnswerCount() & 0xffff) > 0)
							// SUCCESS
							return true;
					}
				}
				catch (RuntimeException e)
				{
					// Hold on to any exceptions, and see if anyone else can handle it.
					lastException = e;
				}
			}

			return false;
		}
		catch (RuntimeException e)
		{
			lastException = e;
			return false;
		}

	}

	private static List cachedNameservers;
	/**
	 * Reads the system resolver configuration once and caches the list in a static field. After
	 * any failure the cache becomes an empty list, so later calls return an empty array without
	 * reading the configuration again.
	 */
	public static String[] getSystemNameservers()
	{
		try
		{
			if (cachedNameservers == null)
				cachedNameservers = ResolverConfiguration.open().nameservers();
			if (cachedNameservers.size() > 0)
				return (String[]) cachedNameservers.toArray(new String[0]);
		}
		catch (Throwable e)
		{
			// Fall back to no system nameservers.
			cachedNameservers = new ArrayList();
		}

		return new String[]{};
	}

	private String[] nameservers;
	/**
	 * A null or empty list falls back to the system nameservers, so setNameservers(null) restores
	 * the default.
	 */
	public final String[] getNameservers()
	{
		if (nameservers == null || nameservers.length <= 0)
		{
			nameservers = getSystemNameservers();
		}

		return nameservers;
	}
	public final void setNameservers(String[] value)
	{
		nameservers = value;
	}

	/**
	 * Requests go to port 53 and wait 6000 ms unless setTimeout changes the wait.
	 */
	private int port = 53;
	private int timeoutMillis = 6000;
	public final void setTimeout(int value)
	{
		timeoutMillis = value;
	}

	private DnsMessage response;
	public final DnsMessage getResponse()
	{
		return response;
	}

	private RuntimeException lastException;

}
