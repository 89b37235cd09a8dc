package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

/** 
 Wraps necessary data for using the proxy

*/
public abstract class Proxy implements IDisposable
{
	
	/** 
	 Field to store host of proxy server.

	*/
	private String address;
	
	/** 
	 Field to store port of proxy server.

	*/
	private int port;
	
	/** 
	 Field to store username of proxy server.

	*/
	private String username;
	
	/** 
	 Field to store password of proxy server.

	*/
	private String password;
	
	/** 
	 Gets the host of proxy server.

	 Returns the host of proxy server.

	*/
	public final String getAddress()
	{
		return address;
	}
	/**
	 Sets the host of proxy server.

	 @param value The host of proxy server.

	*/
	public final void setAddress(String value)
	{
		if (StringUtil.isNullOrEmpty(value))
		{
			throw new AsposeException(StringUtil.format("Invalid host name or IP address '{0}'", new Object[]{value}));
		}
		address = value;
	}

	/** 
	 Gets the port of proxy server.

	 Returns the port of proxy server.

	*/
	public final int getPort()
	{
		return port;
	}
	/**
	 Sets the port of proxy server.

	 @param value The port of proxy server.

	*/
	public final void setPort(int value)
	{
		if (value < 1)
		{
			throw new AsposeException(StringUtil.format("Invalid port number '{0}'", new Object[]{TypeCaster.toText(value)}));
		}
		port = value;
	}

	/** 
	 Gets the user name of proxy server.

	 Returns the user name of proxy server.

	*/
	public final String getUsername()
	{
		return username;
	}
	/**
	 Sets the user name of proxy server.

	 @param value The user name of proxy server.

	*/
	public final void setUsername(String value)
	{
		username = value;
	}

	/** 
	 Gets the password of proxy server.

	 Returns the password of proxy server.

	*/
	public final String getPassword()
	{
		return password;
	}
	/**
	 Sets the password of proxy server.

	 @param value The password of proxy server.

	*/
	public final void setPassword(String value)
	{
		password = value;
	}

	/** 
	 Collect garbage protected resources.

	*/
	private void releaseResources()
	{
	}

	/** 
	 Releases pipeline resources.

	*/
	@Override
	public void dispose()
	{
		releaseResources();
	}		
	
	
	/** 
	 Creates base proxy connection object.

	 @param host Server host address.
	 @param port Server port address.
	 @param username User name.
	 @param password Password.

	*/
	Proxy(String host, int port, String username, String password)
	{
		setAddress(host);
		setPort(port);
		setUsername(username);
		setPassword(password);
	}
	
	/** 
	 Method for pipeline creation.

	 @param host Host name or IP address.
	 @param port Port number.

	*/
	public Stream getStream(String host, int port)
	{
		releaseResources();
        return null;
	}
	
	/** 
	 Abstract method for pipeline creation.

	 @param stream  Transport stream.
	 @param host Host name or IP address.
	 @param port Port number.

	*/
	abstract void setUpStream(Stream stream, String host, int port);
}
