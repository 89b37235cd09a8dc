/*
 * Holds a server host and port. A host with any non-ASCII character is converted once, in the
 * constructor, to its ASCII form with java.net.IDN.toASCII.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.net.IDN;

class ServerEndpoint
{
	private final String host;
	private final int port;
	private DateTime created = new DateTime();

	public ServerEndpoint(String host, int port)
	{            
		// A host containing 'ü' (0xFC) fails isAscii and is stored in its IDNA ASCII form. A null
		// host passes isAscii and is stored as null.
		if (!isAscii(host))
		{
			this.host = IDN.toASCII(host);
		}
		else
		{
			this.host = host;
		}

		this.port = port;
	}

	public static boolean isAscii(String str)
	{
		// Null and empty strings count as ASCII, which keeps them away from IDN.toASCII.
		if (StringHelper.isNullOrEmpty(str))
		{
			return true;
		}

		for (int i = 0; i < str.length(); i++)
		{
			// Any character above 0x7F marks the string as non-ASCII. For example, 'z' is 0x7A and
			// passes, while 'é' is 0xE9 and fails.
			if (str.charAt(i) > 0x7f)
			{
				return false;
			}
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
