/*
 * Holds per-client SMTP settings and state that connector tasks read and change, and each
 * property's accessors lock on a separate object so tasks on different threads see consistent
 * values. createConnection picks the channel type from the mode. Message-sent and message-failed
 * notifications are queued onto a single-thread executor, so handlers run off the caller's thread,
 * one at a time, in the order they were raised.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class SmtpClientSession extends ConnectionPool
{
	/**
	 * Fallback EHLO name, built once from the local host name and suffix.
	 */
	private final String defaultEhloName;
	private String ehloName;
	private final Object ehloLock = new Object();
	public SmtpClientSession(SmtpClient parent)
	{
		super(getDefaultName(), parent, 25);
		// One of two format strings is chosen depending on whether the host suffix is empty; both
		// receive the host name and suffix as arguments.
		defaultEhloName = StringHelper.format(StringHelper.isNullOrEmpty(LocalHostInfo.getHostSuffix()) ? ByteStringHelper.decode(new byte[]{}) : ByteStringHelper.decode(new byte[]{}), new Object[]{LocalHostInfo.getHostName(), LocalHostInfo.getHostSuffix()});
	}

	public static String getDefaultName()
	{
		return ByteStringHelper.decode(new byte[]{});
	}

	@Override
	protected ProtocolChannel createConnection(int serverSocketType, int channelShutdownTimeout)
	{
		// Mode 0 gives a plain SmtpConnection; any other value gives a PipelineSmtpConnection.
		return getMode() == 0 ? new SmtpConnection(this, getAuthMechanisms(), serverSocketType, channelShutdownTimeout) : new PipelineSmtpConnection(this, getAuthMechanisms(), serverSocketType, channelShutdownTimeout);
	}

	private final Object byteCountLock = new Object();
	/**
	 * Boxed, so getByteCount maps null to 0. SmtpConnector uses it as a bit mask in
	 * supportsMechanism and sets it to 1 when EHLO is rejected.
	 */
	private Long byteCount = 0L;
	// properties
	public long getByteCount()
	{
		synchronized (byteCountLock)
		{
			return byteCount == null ? 0 : (byteCount.longValue());
		}
	}

	public void setByteCount(long value)
	{
		synchronized (byteCountLock)
		{
			byteCount = value;
		}
	}

	/**
	 * Second bit mask for supportsMechanism; 47 has bits 0, 1, 2, 3 and 5 set.
	 */
	private long maxLength = 47;
	private final Object maxLengthLock = new Object();
	// properties
	public long getMaxLength()
	{
		synchronized (maxLengthLock)
		{
			return maxLength;
		}
	}

	public void setMaxLength(long value)
	{
		synchronized (maxLengthLock)
		{
			maxLength = value;
		}
	}

	/**
	 * Checked by SmtpConnector before STARTTLS; unset reads as false.
	 */
	private Boolean secure2;
	private final Object secureLock2 = new Object();
	// properties
	public boolean isSecure2()
	{
		synchronized (secureLock2)
		{
			return secure2 == null ? false : (secure2.booleanValue());
		}
	}

	public void setSecure2(boolean value)
	{
		synchronized (secureLock2)
		{
			secure2 = value;
		}
	}

	private Boolean authRequired;
	private final Object authLock = new Object();
	// properties
	public final boolean isAuthRequired()
	{
		synchronized (authLock)
		{
			return authRequired == null ? false : (authRequired.booleanValue());
		}
	}

	public final void setAuthRequired(boolean value)
	{
		synchronized (authLock)
		{
			authRequired = value;
		}
	}

	/**
	 * A null or empty override falls back to defaultEhloName.
	 */
	public final String getEhloName()
	{
		synchronized (ehloLock)
		{
			return StringHelper.isNullOrEmpty(ehloName) ? defaultEhloName : ehloName;
		}
	}

	/**
	 * Sets the EHLO name override under the same lock getEhloName reads; null or empty restores
	 * the default.
	 */
	public final void incrementHostCount(String value)
	{
		synchronized (ehloLock)
		{
			ehloName = value;
		}
	}

	private final Object modeLock2 = new Object();
	/**
	 * Read by createConnection to choose the channel type.
	 */
	private int mode = 0;
	// properties
	public final int getMode()
	{
		synchronized (modeLock2)
		{
			return mode;
		}
	}

	public final void setMode(int value)
	{
		synchronized (modeLock2)
		{
			mode = value;
		}
	}

	private final Object clientHostLock = new Object();
	// clientHost
	private String clientHost;
	// properties
	public final String getClientHost()
	{
		synchronized (clientHostLock)
		{
			return clientHost;
		}
	}

	public final void setClientHost(String value)
	{
		synchronized (clientHostLock)
		{
			clientHost = value;
		}
	}
	private final Object serverNameLock = new Object();
	// serverName
	private String serverName;
	// properties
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

	private final Object readyLock = new Object();
	// ready
	private boolean ready;
	// properties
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

	private final Object closedLock = new Object();
	// closed
	private boolean closed;
	// properties
	public final boolean isClosed()
	{
		synchronized (closedLock)
		{
			return closed;
		}
	}

	public final void setClosed(boolean value)
	{
		synchronized (closedLock)
		{
			closed = value;
		}
	}

	private IAsyncResult asyncResult;
	private final Object asyncLock = new Object();
	// properties
	public final IAsyncResult getAsyncResult()
	{
		synchronized (asyncLock)
		{
			return asyncResult;
		}
	}

	public final void setAsyncResult(IAsyncResult value)
	{
		synchronized (asyncLock)
		{
			asyncResult = value;
		}
	}

	/**
	 * Fixed-size pool with an unbounded queue; core threads may time out, so an idle pool holds no
	 * thread.
	 */
	private static ExecutorService createExecutor(int threadCount, long idleTimeout, TimeUnit units)
	{
		ThreadPoolExecutor executor = new ThreadPoolExecutor(threadCount, threadCount, idleTimeout, units, new LinkedBlockingQueue<Runnable>());
		executor.allowCoreThreadTimeOut(true);
		return executor;
	}

	/**
	 * One thread that ends after 1000 ms idle, so events run one at a time in submit order.
	 */
	final ExecutorService executor = createExecutor(1, 1000, TimeUnit.MILLISECONDS);
	/**
	 * Captures the client now, then invokes failedMessageHandler on the executor; nothing happens
	 * if no handler is set, and a RuntimeException from the handler is dropped so it never reaches
	 * the sender.
	 */
	public final void raiseFailedMailMessage(final MailMessage message, final Throwable error)
	{
		final EmailClient client = getClient();

		executor.submit(new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (failedHandlerLock)
				{
					if (failedMessageHandler != null)
					{
						try
						{
							failedMessageHandler.invoke(client, new FailedMailMessageEventArgs(message, error));
						}
						catch (RuntimeException e)
						{

						}
					}
				}
			}
		});
	}

	private final Object failedHandlerLock = new Object();
	public EventHandler<FailedMailMessageEventArgs> failedMessageHandler;
	/**
	 * Same pattern as raiseFailedMailMessage, for messageHandler under messageHandlerLock.
	 */
	public final void raiseMailMessage(final MailMessage message)
	{
		final EmailClient client = getClient();
		executor.submit(new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (messageHandlerLock)
				{
					if (messageHandler != null)
					{
						try
						{
							messageHandler.invoke(client, new MailMessageEventArgs(message));
						}
						catch (RuntimeException e)
						{

						}
					}
				}
			}

		});
	}

	private final Object messageHandlerLock = new Object();
	public EventHandler<MailMessageEventArgs> messageHandler;

	@Override
	public int getDefaultPort() {
		// Same port the constructor passes to the base class.
		return 25;
	}
}
