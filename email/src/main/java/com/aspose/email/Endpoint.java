/*
 * Host and port pair fixed at construction; a host with non-ASCII characters is converted to its
 * ASCII form with IDN before it is stored.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;

import java.net.IDN;

class Endpoint
{
	// Host part of the endpoint
	private final String host;
	// Port part of the endpoint
	private final int port;
	private DateTime createdAt = new DateTime();
	
	public Endpoint(String ip, int port)
	{
		if (!isAsciiOnly(ip))
		{
			host = IDN.toASCII(ip);
		}
		else
		{
			host = ip;
		}
		this.port = port;
	}
	
	/**
	 * True for null or empty text; otherwise false as soon as any character above 127 appears.
	 */
	public static boolean isAsciiOnly(String str)
	{
		if (StringUtil.isNullOrEmpty(str))
			return true;
		for (int i = 0; i < str.length(); i++)
		{
			if ((int)str.charAt(i) > 127)
				return false;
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
