package com.aspose.email;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The name of this machine, split into its host name and its domain name (the part after the first dot).
 */
final class LocalHostInfo
{
	private LocalHostInfo()
	{
	}

	private static String fullName()
	{
		try
		{
			InetAddress local = InetAddress.getLocalHost();
			String name = local.getCanonicalHostName();
			// an address literal (no name found) is no name: fall back to the plain host name
			if (name.indexOf(':') >= 0 || name.matches("[0-9.]+"))
			{
				name = local.getHostName();
			}
			return name;
		}
		catch (UnknownHostException e)
		{
			return "localhost";
		}
	}

	/**
	 * The host name without its domain.
	 */
	static String getHostName()
	{
		String name = fullName();
		int dot = name.indexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	/**
	 * The domain the host is in, or the empty string.
	 */
	static String getDomainName()
	{
		String name = fullName();
		int dot = name.indexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}
}
