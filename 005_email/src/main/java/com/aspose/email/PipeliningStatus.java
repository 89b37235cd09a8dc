package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeCast;

/** 
 Gets current pipelining status of an SMTP client.
*/
public class PipeliningStatus
{
	private int clientMode;
	private boolean supportedByServer;

	/** 
	 Helper object to lock on.
	*/
	private final Object lock = new Object();

	/** 
	 Default constructor for PipeliningStatus class. Returns an instance with default values.
	*/
	PipeliningStatus()
	{
		this(false, PipeliningMode.Auto);
	}

	PipeliningStatus(boolean supportedByServer)
	{
		this(supportedByServer, PipeliningMode.Auto);
	}

	PipeliningStatus(int clientMode)
	{
		this(false, clientMode);
	}

	PipeliningStatus(boolean supportedByServer, int clientMode)
	{
		this.clientMode = clientMode;
		this.supportedByServer = supportedByServer;
	}

	/** 
	 Gets whether pipelining is supported by server;
	*/
	public final boolean getSupportedByServer()
	{
		synchronized (lock)
		{
			return this.supportedByServer;
		}
	}

	final void setSupportedByServer(boolean value)
	{
		synchronized (lock)
		{
			this.supportedByServer = value;
		}
	}

	/** 
	 Gets or sets the client's current pipelining mode.
	*/
	public final int getClientMode()
	{
		synchronized (lock)
		{
			return clientMode;
		}
	}

	public final void setClientMode(int value)
	{
		synchronized (lock)
		{
			this.clientMode = value;
		}
	}

	/** 
	 Gets pipelining status of the SMTP client. 
	 This is equivalent to casting to boolean.
	*/
	public final boolean getPipeliningEnabled()
	{
		return to_Boolean(this);
	}

	public static PipeliningStatus to_PipeliningStatus(boolean mode)
	{
		return new PipeliningStatus(mode ? PipeliningMode.Enabled : PipeliningMode.Disabled);
	}

	public static PipeliningStatus to_PipeliningStatus(int mode)
	{
		return new PipeliningStatus(mode);
	}

	public static boolean to_Boolean(PipeliningStatus status)
	{
		if (status == null)
		{
			throw new AsposeArgumentNullException();
		}
		switch (status.getClientMode())
		{
			case PipeliningMode.Auto:
				return status.getSupportedByServer();
			case PipeliningMode.Enabled:
				return true;
			case PipeliningMode.Disabled:
				return false;
			default:
				return false;
		}
	}

	/** 
	 Gets pipelining status of the SMTP client. 
	 This is equivalent to casting to boolean.
	*/
	public boolean to_Boolean()
	{
		return to_Boolean(this);
	}

	public static int to_PipeliningMode(PipeliningStatus status)
	{
		if (status == null)
		{
			throw new AsposeArgumentNullException();
		}
		return status.getClientMode();
	}

	/** 
	 Returns a string that represents the current object.
	 
	 @return A string that represents the current object.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(getSupportedByServer()), TypeCast.box(getClientMode())});
	}
}
