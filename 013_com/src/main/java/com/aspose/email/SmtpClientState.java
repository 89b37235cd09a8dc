/*
 * Holds the mutable settings and notification hooks of one SMTP client on top of ConnectionPool,
 * with 25 as the default port. Each setting has its own lock object, so reading or writing one
 * value never waits on another. createConnection reads connectionMode2 to choose the session type,
 * and the connect code reads the timeouts, flags and hello name from here. notifyFailed and
 * notifySent put handler calls on a single background thread, so the sending path never runs user
 * handlers itself.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** 
 Container of the state of the SMTP client.
 Includes control flow events.
*/
class SmtpClientState extends ConnectionPool
{
	/** 
	 Constructs connection settings for the speciffied client.
	 
	 @param client The SMTP client.
	*/
	public SmtpClientState(SmtpClient client)
	{
		// Passes port 25 to the pool, the same value getDefaultPort returns.
		super(defaultProtocol(), client, 25);

		// Identification string used when no hello name is set
		userAgent = StringHelper.format(StringHelper.isNullOrEmpty(ProductInfo.getVersion()) ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}), new Object[] { ProductInfo.getName(), ProductInfo.getVersion() });
	}

	/** 
	 Supply name of the constants of default protocol.
	*/
	public static String defaultProtocol()
	{
		return ResourceStringDecoder.decode(new byte[]{});
	}

	/** 
	 Factory method.
	 Returns new session object for the current connection mode.

	 @return New instance of connection.
	*/
	@Override
	protected ConnectionBase createConnection(int usage, int channels)
	{
		// Mode 0 yields a regular SmtpSessionTask; any other value yields SmtpNoConnectSession,
		// whose executeConnect does nothing. Both get the pool's protocol handlers and the usage
		// and channel arguments in the same order.
		SmtpSessionTask session;
		if (getConnectionMode2() == 0)
		{
			session = new SmtpSessionTask(this, getProtocolHandlers(), usage, channels);
		}
		else
		{
			session = new SmtpNoConnectSession(this, getProtocolHandlers(), usage, channels);
		}

		return session;
	}

	/**
	 * Boxed so it can be null, and the getter reads null as 0.
	 * SmtpConnectAction.isMechanismSupported ANDs this value with a mechanism's bits, and greet
	 * sets it to 1 after a HELO rejection.
	 */
	private Long sendTimeout2 = 0l;
	private final Object sendTimeoutLock = new Object();
	public long getSendTimeout2()
	{
            synchronized (sendTimeoutLock)
            {
		return sendTimeout2 == null ? 0 : sendTimeout2;
            }
	}
	public void setSendTimeout(long value)
	{
            synchronized (sendTimeoutLock)
            {
		sendTimeout2 = value;
            }
	}

	/**
	 * Starts at 47 and is the second mask that isMechanismSupported ANDs with a mechanism's bits,
	 * so a mechanism passes only if it shares a bit with both this value and the send timeout
	 * value.
	 */
	private long receiveTimeout = 47;
	private final Object receiveTimeoutLock = new Object();
        public long getReceiveTimeout()
	{
		synchronized (receiveTimeoutLock)
		{
			return receiveTimeout;
		}
	}
	public void setReceiveTimeout(long value)
	{
		synchronized (receiveTimeoutLock)
		{
			receiveTimeout = value;
		}
	}

	/**
	 * Null until set, and isPipeliningEnabled2 reads null as false. SmtpConnectAction needs it to
	 * be true for the mid-session stream upgrade of transport mode 1.
	 */
	private Boolean pipeliningEnabled2;
	private final Object pipeliningLock = new Object();
	public boolean isPipeliningEnabled2()
	{
            synchronized (pipeliningLock)
            {
		return pipeliningEnabled2 == null ? false : pipeliningEnabled2;
            }
	}
	public void setPipeliningEnabled2(boolean value)
	{
            synchronized (pipeliningLock)
            {
		pipeliningEnabled2 = value;
            }
	}

	/**
	 * Null until first set, and read as false.
	 */
	private Boolean loginRequired;
	private final Object loginRequiredLock = new Object();
	public final boolean isLoginRequired()
	{
            synchronized (loginRequiredLock)
            {
		return loginRequired == null ? false : loginRequired;
            }
	}
	public final void setLoginRequired(boolean value)
	{
            synchronized (loginRequiredLock)
            {
		loginRequired = value;
            }
	}

	/** 
	 Default hello name, used when none is set.
	*/
	private final String userAgent;
	
	
	/** 
	 Domain name or FQDN of the host.
	*/
	private String helloName;
	private final Object helloNameLock = new Object();
	public final String getHelloName()
	{
            synchronized(helloNameLock)
            {
		// A null or empty hello name falls back to the userAgent value fixed in the constructor,
		// so callers always get a name to send.
		return StringHelper.isNullOrEmpty(helloName) ? userAgent : helloName;
            }
	}
	/**
	 * Stores the name that getHelloName returns; passing null or empty brings back the userAgent
	 * fallback.
	 */
	public final void registerHost(String value)
	{
            
            synchronized (helloNameLock)
            {
		helloName = value;
            }
	}
	
	/** 
	 Connection mode of the protocol.
	*/
	private int connectionMode2 = 0;
	/**
	 * createConnection reads this each time it makes a session, so a change affects only sessions
	 * created afterwards.
	 */
	private final Object connectionModeLock = new Object();
	public final int getConnectionMode2()
	{
            synchronized (connectionModeLock)
            {
		return connectionMode2;
            }
	}
	public final void setConnectionMode2(int value)
	{
            
            synchronized (connectionModeLock)
            {
		connectionMode2 = value;
            }
	}
	
	private String serverName;
	private final Object serverNameLock = new Object();
	
	public final String getServerName()
	{
            synchronized (serverNameLock)
            {
		return serverName;
            }
	}
	
		public final void setServerName(String value)
	{
            synchronized (serverNameLock)
            {
		serverName = value;
            }
	}
		
	private String userName;
	private final Object userNameLock = new Object();
	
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
	
	private boolean secureChannel;
	private final Object secureChannelLock = new Object();
	
	
	public final boolean isSecureChannel()
	{
            synchronized (secureChannelLock)
            {
		return secureChannel;   
            }
	}
	
		public final void setSecureChannel(boolean value)
	{
            synchronized (secureChannelLock)
            {
		secureChannel = value;
            }
	}
		
	/** 
	 Async call result.
	*/
	private IAsyncResult asyncResult;
	private final Object asyncResultLock = new Object();
	
	
	public final IAsyncResult getAsyncResult()
	{
            synchronized (asyncResultLock)
            {
		return asyncResult;   
            }
	}
	
		public final void setAsyncResult(IAsyncResult value)
	{
            synchronized (asyncResultLock)
            {
		asyncResult = value;
            }
	}
		
	private boolean ready;
	private final Object readyLock = new Object();
	
	
	public final boolean isReady()
	{
            synchronized (readyLock)
            {
		return ready;   
            }
	}
	
		public final void setReady(boolean value)
	{
            synchronized (readyLock)
            {
		ready = value;
            }
	}

	@Override
	public int getDefaultPort()
	{
		return 25;
	}
	
	/**
	 * Core and maximum size are equal, so the pool never grows past poolSize threads, and the
	 * unbounded LinkedBlockingQueue holds extra tasks in arrival order.
	 */
	private static ExecutorService createExecutor(int poolSize, long keepAliveTime, TimeUnit unit) {
            ThreadPoolExecutor tpe = new ThreadPoolExecutor(poolSize, poolSize, 
                keepAliveTime, unit, new LinkedBlockingQueue<Runnable>());
            // Lets even the core thread end after keepAliveTime without work, so an idle client
            // keeps no thread alive.
            tpe.allowCoreThreadTimeOut(true);
            return tpe;
        }
	
	/**
	 * One worker with a FIFO queue means notifications run one at a time in the order they were
	 * submitted, and the worker exits after 1000 ms without work.
	 */
	final ExecutorService executor = createExecutor(1, 1000, TimeUnit.MILLISECONDS);
		
	/**
		 Handles notification messages on the failed attempts to send 
		 email messages.
		*/
		private final Object failedHandlerLock = new Object();
		/**
		 * Read when the task runs, not when it is submitted, so whichever handler is set at
		 * delivery time gets the event; if it is null, the notification is dropped.
		 */
		public EventHandler<FailedMailMessageEventArgs> failedMessageHandler;

		public final void notifyFailed(final MailMessage message, final Throwable error)
		{
			// The client is captured on the calling thread and passed to the handler as the event
			// sender.
			final EmailClient client = getClient();

			executor.submit(new Runnable()
			{
						public void run()
						{
							synchronized (failedHandlerLock)
							{
							if (failedMessageHandler != null)
							{
								// Forbid exceptions from event handler to break the
								// sending operation
								try
								{
									// A RuntimeException from the handler is swallowed here, so
									// handler faults never reach the code that is sending.
									failedMessageHandler.invoke(client, new FailedMailMessageEventArgs(message, error));
								}
								catch (RuntimeException ignore)
								{
								}
							}
						}
					}
					}
						);
		}

		/**
		 Handles notification messages on the succesful attempts of email sending.
		*/
		public EventHandler<MailMessageEventArgs> sentMessageHandler;
		private final Object sentHandlerLock = new Object();
		/**
		 * Follows the same pattern as notifyFailed: it returns at once, and the success handler
		 * runs later on the executor thread, after any notifications queued earlier.
		 */
		public final void notifySent(final MailMessage message)
		{
			final EmailClient client = getClient();

			executor.submit(new Runnable()
			{
				public void run()
				{
					synchronized (sentHandlerLock)
					{
						if (sentMessageHandler != null)
						{
							try
							{
								// RuntimeExceptions from the handler are dropped; Errors are not
								// caught.
								sentMessageHandler.invoke(client, new MailMessageEventArgs(message));
							}
							catch (RuntimeException ignore)
							{
							}
						}
					}
				}
					});
		}
}
