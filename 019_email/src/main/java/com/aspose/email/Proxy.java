package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

public abstract class Proxy implements IDisposable
{
	// / <param name="address">Proxy address</param>
	// / <param name="port">Proxy port</param>
	// / <param name="username">User name</param>
	// / <param name="password">Password</param>
	Proxy(String address, int port, String username, String password)
	{
		setAddress(address);
		setPort(port);
		setUsername(username);
		setPassword(password);
	}

	private String address;

	// / <summary>
	// / Gets Proxy address.
	// / </summary>
	public final String getAddress()
	{
		return address;
	}

	public final void setAddress(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new AsposeException(StringHelper.format("Invalid host name or IP address '{0}'", (new Object[]{value})));
		}

		address = value;
	}

	private int port;

	// / <summary>
	// / Gets Proxy port.
	// / </summary>
	// / <value>The port.</value>
	public final int getPort()
	{
		return port;
	}

	public final void setPort(int value)
	{
		if (value < 1)
		{
			throw new AsposeException(StringHelper.format("Invalid port number '{0}'", (new Object[]{TypeHelper.box(value)})));
		}

		port = value;
	}

	private String username;

	// / <summary>
	// / Gets Proxy user name.
	// / </summary>
	// / <value>User Name.</value>
	public final String getUsername()
	{
		return username;
	}

	public final void setUsername(String value)
	{
		username = value;
	}

	private String password;

	// / <summary>
	// / Gets Proxy Password.
	// / </summary>
	// / <value>Password</value>
	public final String getPassword()
	{
		return password;
	}

	public final void setPassword(String value)
	{
		password = value;
	}

	// / <summary>
	// / Base implementation releases resources and provides no stream.
	// / </summary>
	// / <param name="destAddress">Destination Host.</param>
	// / <param name="destPort">Destination Port Number.</param>
	public Stream getStream(String destAddress, int destPort)
	{
		this.release();
		return null;
	}

	abstract void setUpStream(Stream stream, String destAddress, int destPort);

	private void release()
	{

	}

	@Override
	public void dispose()
	{
		this.release();
	}
}
