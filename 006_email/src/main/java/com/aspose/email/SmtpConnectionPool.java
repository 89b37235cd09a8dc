/*
 * Pool for SMTP connections that holds per-client settings (sender name, host, user name, state,
 * busy and authenticated flags, pending async result) and raises sent and failed events. Each
 * field has its own lock object, so reading one setting never waits on another. The state value
 * decides which connection type createConnection builds, and three authenticators are handed to
 * the base pool at construction.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;

class SmtpConnectionPool extends ConnectionPool
{
	private final String defaultSenderName;

	private String senderName;
	private final Object senderLock = new Object();
	private int state = 0;
	private final Object stateLock = new Object();
	private String host;
	private final Object hostLock = new Object();
	private String userName;
	private final Object userNameLock = new Object();
	private boolean authenticated;
	private final Object authenticatedLock = new Object();
	private boolean busy;
	private final Object busyLock = new Object();
	private IAsyncResult pendingResult;
	private final Object pendingResultLock = new Object();

	private final Object sentHandlerLock = new Object();
	private final Object failedHandlerLock = new Object();

	/**
	 * Both event fields are public; raiseMessageSent and raiseMessageFailed read them under their
	 * own locks.
	 */
	public EventHandler sentHandler;
	public EventHandler failedHandler;

	private static ImapAuthenticator[] createAuthenticators()
	{
		// Built fresh for each pool, so authenticators that keep per-context state, such as the
		// credential authenticator's cache, are not shared between pools.
		return new ImapAuthenticator[]{
				new SmtpCredentialAuthenticator(),
				new SmtpPlainAuthenticator(),
				new SmtpLoginAuthenticator()};
	}

	@Override
	public String getProtocolName()
	{
		return StringDecoder.decode(new byte[]{});
	}

	public SmtpConnectionPool(SmtpClient client)
	{
		// Port 25 is passed as the base default, the same value getDefaultPort returns.
		super(client, createAuthenticators(), 25);
		// Picks one of two format patterns depending on whether the build version is empty, then
		// fills it with product and version. The result is used whenever no sender name is set.
		defaultSenderName = StringUtils.format(StringUtils.isNullOrEmpty(BuildInfo.getVersion()) ? StringDecoder.decode(new byte[]{}) :
						StringDecoder.decode(new byte[]{}), new Object[]{BuildInfo.getProduct(), BuildInfo.getVersion()});
	}

	@Override
	protected ConnectionBase createConnection(int port, int afterUse)
	{
		// State 0 gives a normal SmtpConnection; any other state gives a SmtpSilentSession, whose
		// dispatchRequest does nothing.
		if (this.getState() == 0)
			return new SmtpConnection(this, this.getEndpoints(), this.getLogger(), port, afterUse);
		return new SmtpSilentSession(this, this.getEndpoints(), this.getLogger(), port, afterUse);
	}

	public final String getSenderName()
	{
		synchronized (senderLock)
		{
			// Falls back to the build-derived default when the stored name is null or empty.
			return StringUtils.isNullOrEmpty(senderName) ? defaultSenderName : senderName;
		}
	}
	/**
	 * Despite its name, this only stores the sender name that getSenderName returns.
	 */
	public final void registerType(String value)
	{
		synchronized (senderLock)
		{
			senderName = value;
		}
	}
	public final int getState()
	{
		synchronized (stateLock)
		{
			return state;
		}
	}
	public final void setState(int value)
	{
		synchronized (stateLock)
		{
			state = value;
		}

	}
	public final String getHost()
	{
		synchronized (hostLock)
		{
			return host;
		}

	}
	public final void setHost(String value)
	{
		synchronized (hostLock)
		{
			host = value;
		}

	}
	public final String getUserName()
	{
		synchronized (userNameLock)
		{
			return userName;
		}

	}
	public final void setUserName(String value)
	{
		synchronized (userNameLock)
		{
			userName = value;
		}

	}

	public final void raiseMessageSent(MailMessage e)
	{
		synchronized (sentHandlerLock)
		{
			if (sentHandler != null)
			{
				// A RuntimeException thrown by the handler is swallowed, so a failing subscriber
				// cannot break the send path that raised the event.
				try
				{
					sentHandler.invoke(this.getClient(), new MailMessageEventArgs(e));
				}
				catch (RuntimeException ignored)
				{
				}
			}
		}
	}

	public final void raiseMessageFailed(MailMessage e)
	{
		synchronized (failedHandlerLock)
		{
			if (failedHandler != null)
			{
				// Handler exceptions are swallowed here for the same reason as in
				// raiseMessageSent.
				try
				{
					failedHandler.invoke(this.getClient(), new MailMessageEventArgs(e));
				}
				catch (RuntimeException ignored)
				{
				}
			}
		}
	}


	public final boolean isBusy()
	{
		synchronized (busyLock)
		{
			return busy;
		}

	}
	public final void setBusy(boolean value)
	{
		synchronized (busyLock)
		{
			busy = value;
		}
	}

	public final IAsyncResult getPendingResult()
	{
		synchronized (pendingResultLock)
		{
			return pendingResult;
		}

	}
	public final void setPendingResult(IAsyncResult value)
	{
		synchronized (pendingResultLock)
		{
			pendingResult = value;
		}

	}

	public final boolean isAuthenticated()
	{
		synchronized (authenticatedLock)
		{
			return authenticated;
		}
	}
	public final void setAuthenticated(boolean value)
	{
		synchronized (authenticatedLock)
		{
			authenticated = value;
		}
	}

	@Override
	public int getDefaultPort()
	{
		return 25;
	}
}
