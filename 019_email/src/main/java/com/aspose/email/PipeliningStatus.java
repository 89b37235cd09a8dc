/*
 * Holds whether the server supports pipelining and the client's PipeliningMode, and resolves them
 * into one effective on/off answer. Both fields are read and written under a private lock.
 * to_Boolean and getPipeliningEnabled combine them, while the static factories build instances
 * whose server flag is false.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;

/**
Pipelining status: server support and client mode.
*/
public class PipeliningStatus
{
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

	/**
	 * clientMode is stored with no range check; values other than the three PipeliningMode
	 * constants later resolve to false.
	 */
	PipeliningStatus(boolean supportedByServer, int clientMode)
	{
		this.clientMode = clientMode;
		this.supportedByServer = supportedByServer;
	}

	private boolean supportedByServer;
	public final boolean getSupportedByServer()
	{
		synchronized (this.lock)
		{
			return this.supportedByServer;
		}
	}

	final void setSupportedByServer(boolean value)
	{
		synchronized (this.lock)
		{
			this.supportedByServer = value;
		}
	}

	private int clientMode;
	public final int getClientMode()
	{
		synchronized (this.lock)
		{
			return this.clientMode;
		}
	}

	public final void setClientMode(int value)
	{
		synchronized (this.lock)
		{
			this.clientMode = value;
		}
	}

	private final Object lock = new Object();
	public final boolean getPipeliningEnabled()
	{
		return to_Boolean(this);
	}

	public static PipeliningStatus to_PipeliningStatus(boolean pipeliningEnabled)
	{
		// A boolean maps to an explicit mode, so the result ignores server support: true gives
		// Enabled and false gives Disabled.
		return new PipeliningStatus(pipeliningEnabled ? PipeliningMode.Enabled : PipeliningMode.Disabled);
	}

	public static PipeliningStatus to_PipeliningStatus(int clientMode)
	{
		return new PipeliningStatus(clientMode);
	}

	public static boolean to_Boolean(PipeliningStatus obj)
	{
		if (obj == null)
			throw new AsposeArgumentNullException();

		// Auto defers to the server flag. For example, the no-argument constructor's (false, Auto)
		// resolves to false, and after setSupportedByServer(true) it resolves to true.
		switch (obj.getClientMode())
		{
			case PipeliningMode.Auto :
				return obj.getSupportedByServer();

			case PipeliningMode.Enabled :
				return true;

			case PipeliningMode.Disabled :
				return false;

			default:
				return false;
		}
	}

	public boolean to_Boolean()
	{
		return PipeliningStatus.to_Boolean(this);
	}

	public static int to_PipeliningMode(PipeliningStatus obj)
	{
		if (obj == null)
			throw new AsposeArgumentNullException();

		return obj.getClientMode();
	}

	@Override
	public String toString()
	{
		return StringHelper.format(StringDecoder.decode(new byte[] {}), TypeHelper.box(this.getSupportedByServer()), TypeHelper.box(this.getClientMode()));
	}
}
