package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * <p> Allows applications to send e-mail by using Simple Mail Transfer Protocol
 * (SMTP). </p>
 **/
public final class SmtpClient extends EmailClient implements IMailTransferAgent
{
	/**
	 * <p> Initializes an empty instance of the SmtpClient class.
	 * </p>
	 **/
	public SmtpClient()
	{
		super(protocolName);
	}

	/**
	 * <p> Initializes the instance of SmtpClient with default port. </p>
	 * 
	 * @param host
	 *          A string that contains the name or IP address of the SMTP mail server. </p>
	 **/
	public SmtpClient(String host)
	{
		super(protocolName, host, 25);
	}

	public SmtpClient(String host, short securityOptions)
	{
		super(protocolName, host, 25, securityOptions);
	}

	/**
	 * <p> Initializes the instance of SmtpClient with port. </p>
	 * 
	 * @param host
	 *          A string that contains the name or IP address of the SMTP mail server. </p>
	 * @param port
	 *          An integer that specifies the port number used by the SMTP mail server.
	 *          </p>
	 **/
	public SmtpClient(String host, int port)
	{
		super(protocolName, host, port);
	}

	public SmtpClient(String host, int port, int secureOption)
	{
		super(protocolName, host, port, secureOption);
	}

	public SmtpClient(String host, String userName, String password)
	{
		super(protocolName, host, 25, userName, password);
	}

	public SmtpClient(String host, String userName, String password, int securityOptions)
	{
		super(protocolName, host, 25, userName, password, securityOptions);
	}

	public SmtpClient(String host, int port, String userName, String password)
	{
		super(protocolName, host, port, userName, password);
	}

	public SmtpClient(String host, int port, String userName, String password, int secure_option)
	{
		super(protocolName, host, port, userName, password, secure_option);
	}

	public SmtpClient(String host, String username, String key, boolean isOAuth)
	{
		super(protocolName, host, 25, username, key, isOAuth);
	}

	public SmtpClient(String host, String username, String key, boolean isOAuth, int secure_option)
	{
		super(protocolName, host, 25, username, key, isOAuth, secure_option);
	}

	/**
	 * <p> Initializes the instance of SmtpClient with port and OAuth2 token info </p>
	 * 
	 * @param host
	 *          A string that contains the name or IP address of the SMTP mail server.
	 *          </p>
	 * @param port
	 *          An integer that specifies the port number used by the SMTP mail server.
	 *          </p>
	 * @param username
	 *          A string that contains the user name to access the SMTP mail server account.
	 *          </p>
	 * @param key
	 *          A string that contains either password to access the SMTP mail server account or the OAuth2 access token,
	 *          depending on the value of parameter isOAuth
	 * @param isOAuth
	 *          If True use OAuth, otherwise password.
	 **/
	public SmtpClient(String host, int port, String username, String key, boolean isOAuth)
	{
		super(protocolName, host, port, username, key, isOAuth);
	}

	public SmtpClient(String host, int port, String username, String key, boolean isOAuth, int secure_option)
	{
		super(protocolName, host, port, username, key, isOAuth, secure_option);
	}

	public SmtpClient(String host, String userName, ITokenProvider tokenProvider)
	{
		super(protocolName, host, 25, userName, tokenProvider);
	}

	public SmtpClient(String host, String userName, ITokenProvider tokenProvider, int securityOptions)
	{
		super(protocolName, host, 25, userName, tokenProvider, securityOptions);
	}

	public SmtpClient(String host, int port, String userName, ITokenProvider tokenProvider)
	{
		super(protocolName, host, port, userName, tokenProvider);
	}

	public SmtpClient(String host, int port, String userName, ITokenProvider tokenProvider, int secure_option)
	{
		super(protocolName, host, port, userName, tokenProvider, secure_option);
	}

	/**
	 * <p> The protocol name for the object. </p>
	 **/
	private static final String protocolName =
			ResourceStringReader.decodeString(new byte[]{});

	private SmtpSettings core;

	@Override
	void initialize()
	{
		this.core = new SmtpSettings(this);
	}

	@Override
	ClientSettings getInternalClient()
	{
		return this.core;
	}

	final SmtpSettings getImpl()
	{
		return this.core;
	}

	@Override
	public int getDefaultPort()
	{
		return 25;
	}

	public final String getHelloMessage()
	{
		return getImpl().getHelloName();
	}

	public final void setHelloMessage(String value)
	{
		getImpl().registerOwnerName(value);
	}

	public final int getDeliveryMethod()
	{
		return getImpl().getPipelineMode();
	}

	public final void setDeliveryMethod(int value)
	{
		getImpl().setPipelineMode(value);
	}

	public final String getPickupDirectoryLocation()
	{
		return getImpl().getServerName();
	}

	public final void setPickupDirectoryLocation(String value)
	{
		getImpl().setServerName(value);
	}

	public final String getSmtpQueueLocation()
	{
		return getImpl().getClientName();
	}

	public final void setSmtpQueueLocation(String value)
	{
		getImpl().setClientName(value);
	}

	public void setFailedSending(EventHandler<FailedMailMessageEventArgs> value)
	{
		getImpl().mailFailedHandler = value;
	}

	public void setSucceededSending(EventHandler<MailMessageEventArgs> MessageSentEvent)
	{
		getImpl().mailSentHandler = MessageSentEvent;
	}

	@Override
	public boolean getUseDefaultCredentials()
	{
		switch (getDeliveryMethod())
		{
			case SmtpDeliveryMethod.SpecifiedPickupDirectory:
			case SmtpDeliveryMethod.PickupDirectoryFromIis:
			{
				return false;
			}
			default:
			{
				return getInternalClient().isSuppressed();
			}
		}
	}

	@Override
	public void setUseDefaultCredentials(boolean value)
	{
		switch (getDeliveryMethod())
		{
			case SmtpDeliveryMethod.SpecifiedPickupDirectory:
			case SmtpDeliveryMethod.PickupDirectoryFromIis:
			{
				break;
			}
			default:
			{
				getInternalClient().setSuppressed(value);
				break;
			}
		}
	}

	public final boolean getUseTnef()
	{
		return getImpl().isPipelineFlag();
	}

	public final void setUseTnef(boolean value)
	{
		getImpl().setPipelineFlag(value);
	}

	public final long getAllowedAuthentication()
	{
		return getImpl().getAuthFlags();
	}

	public final void setAllowedAuthentication(long value)
	{
		getImpl().setAuthFlags(value);
	}

	public final long getSupportedAuthentication()
	{
		return getImpl().getTimeoutMs();
	}

	/**
	 * <p> Starts an asynchronous transfer of an e-mail message to an SMTP server. </p>
	 *
	 * @param connection
	 * @param from
	 *          The address information of the sender. </p>
	 * @param to
	 *          The address information of the recipient. </p>
	 * @param message
	 *          The message to send. </p>
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginForward(IConnection connection, String from, String to,
			MailMessage message)
	{
		return beginForward(connection, from, MailAddressCollection.to_MailAddressCollection(to),
				message, null, null);
	}

	/**
	 * <p> Starts an asynchronous transfer of an e-mail message to an SMTP server. </p>
	 *
	 * @param from
	 *          The address information of the sender. </p>
	 * @param to
	 *          The address information of the recipient. </p>
	 * @param message
	 *          The message to send. </p>
	 * @param callback
	 *          The object to be notified when the operation completes.
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginForward(IConnection connection, String from, String to,
			MailMessage message, AsyncCallback callback)
	{
		return beginForward(connection, from, MailAddressCollection.to_MailAddressCollection(to),
				message, callback, null);
	}

	/**
	 * <p> Starts an asynchronous transfer of an e-mail message to an SMTP server. </p>
	 *
	 * @param connection
	 * @param from
	 *          The address information of the sender. </p>
	 * @param to
	 *          The address information of the recipient. </p>
	 * @param message
	 *          The message to send. </p>
	 * @param callback
	 *          The object to be notified when the operation completes.
	 * @param context
	 *          The object to be associated with this operation.
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginForward(IConnection connection, String from, String to,
			MailMessage message, AsyncCallback callback, Object context)
	{
		return beginForward(connection, from, MailAddressCollection.to_MailAddressCollection(to),
				message, callback, context);
	}

	/**
	 * <p> Starts an asynchronous transfer of an e-mail message to an SMTP server. </p>
	 *
	 * @param from
	 *          The address information of the sender. </p>
	 * @param to
	 *          The address information of the recipient. </p>
	 * @param message
	 *          The message to send. </p>
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginForward(String from, String to, MailMessage message)
	{
		return beginForward(null, from, MailAddressCollection.to_MailAddressCollection(to), message,
				null, null);
	}

	/**
	 * <p> Starts an asynchronous transfer of an e-mail message to an SMTP server. </p>
	 *
	 * @param from
	 *          The address information of the sender. </p>
	 * @param to
	 *          The address information of the recipient. </p>
	 * @param message
	 *          The message to send. </p>
	 * @param callback
	 *          The object to be notified when the operation completes.
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginForward(String from, String to, MailMessage message,
			AsyncCallback callback)
	{
		return beginForward(null, from, MailAddressCollection.to_MailAddressCollection(to), message,
				callback, null);
	}

	/**
	 * <p> Starts an asynchronous transfer of an e-mail message to an SMTP server. </p>
	 *
	 * @param from
	 *          The address information of the sender. </p>
	 * @param to
	 *          The address information of the recipient. </p>
	 * @param message
	 *          The message to send. </p>
	 * @param callback
	 *          The object to be notified when the operation completes.
	 * @param context
	 *          The object to be associated with this operation.
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginForward(String from, String to, MailMessage message,
			AsyncCallback callback, Object context)
	{
		return beginForward(null, from, MailAddressCollection.to_MailAddressCollection(to), message,
				callback, context);
	}

	/**
	 * <p> Starts an asynchronous transfer of an e-mail message to an SMTP server. </p>
	 *
	 * @param connection
	 * @param from
	 *          The address information of the sender. </p>
	 * @param to
	 *          The address information of the recipient. </p>
	 * @param message
	 *          The message to send. </p>
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginForward(IConnection connection, String from, MailAddressCollection to,
			MailMessage message)
	{
		return beginForward(connection, from, to, message, null, null);
	}

	/**
	 * <p> Starts an asynchronous transfer of an e-mail message to an SMTP server. </p>
	 *
	 * @param connection
	 * @param from
	 *          The address information of the sender. </p>
	 * @param to
	 *          The address information of the recipient. </p>
	 * @param message
	 *          The message to send. </p>
	 * @param callback
	 *          The object to be notified when the operation completes.
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginForward(IConnection connection, String from, MailAddressCollection to,
			MailMessage message, AsyncCallback callback)
	{
		return beginForward(connection, from, to, message, callback, null);
	}

	/**
	 * <p> Starts an asynchronous transfer of an e-mail message to an SMTP server. </p>
	 *
	 * @param connection
	 * @param from
	 *          The address information of the sender. </p>
	 * @param to
	 *          The address information of the recipient. </p>
	 * @param message
	 *          The message to send. </p>
	 * @param callback
	 *          The object to be notified when the operation completes.
	 * @param context
	 *          The object to be associated with this operation.
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginForward(IConnection connection, String from, MailAddressCollection to,
			MailMessage message, AsyncCallback callback, Object context)
	{
		if (from == null)
		{
			throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}

		if (to == null)
		{
			throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (message == null)
		{
			throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}

		MailSendingTask task;
		if (connection == null)
		{
			task = new MailSendingTask(this, MailAddress.to_MailAddress(from), to, message);
		}
		else
		{
			task = new MailSendingTask(connection, MailAddress.to_MailAddress(from), to, message);
		}
		return task.startAsync(callback, context);
	}

	/**
	 * <p> Starts an asynchronous transfer of an e-mail message to an SMTP server. </p>
	 *
	 * @param from
	 *          The address information of the sender. </p>
	 * @param to
	 *          The address information of the recipient. </p>
	 * @param message
	 *          The message to send. </p>
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginForward(String from, MailAddressCollection to, MailMessage message)
	{
		return beginForward(null, from, to, message, null, null);
	}

	/**
	 * <p> Starts an asynchronous transfer of an e-mail message to an SMTP server. </p>
	 *
	 * @param from
	 *          The address information of the sender. </p>
	 * @param to
	 *          The address information of the recipient. </p>
	 * @param message
	 *          The message to send. </p>
	 * @param callback
	 *          The object to be notified when the operation completes.
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginForward(String from, MailAddressCollection to, MailMessage message,
			AsyncCallback callback)
	{
		return beginForward(null, from, to, message, callback, null);
	}

	/**
	 * <p> Starts an asynchronous transfer of an e-mail message to an SMTP server. </p>
	 *
	 * @param from
	 *          The address information of the sender. </p>
	 * @param to
	 *          The address information of the recipient. </p>
	 * @param message
	 *          The message to send. </p>
	 * @param callback
	 *          The object to be notified when the operation completes.
	 * @param context
	 *          The object to be associated with this operation.
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginForward(String from, MailAddressCollection to, MailMessage message,
			AsyncCallback callback, Object context)
	{
		return beginForward(null, from, to, message, callback, context);
	}

	/**
	 * <p> Ends an asynchronous SMTP message send operation. </p>
	 *
	 * @param value
	 *          The object that characterizes the asynchronous operation to end.
	 **/
	public final void endForward(IAsyncResult value)
	{
		endOperation(value);
	}

	/**
	 * <p> Forwards an e-mail message to an SMTP server for delivery. </p>
	 *
	 * @param c
	 * @param from
	 *          The address information of the sender. </p>
	 * @param to
	 *          The address information of the recipient. </p>
	 * @param message
	 *          The message to send. </p>
	 **/
	public final void forward(IConnection c, String from, String to, MailMessage message)
	{
		forward(c, from, MailAddressCollection.to_MailAddressCollection(to), message);
	}

	/**
	 * <p> Forwards an e-mail message to an SMTP server for delivery. </p>
	 *
	 * @param c
	 * @param from
	 *          The address information of the sender. </p>
	 * @param to
	 *          The address information of the recipient. </p>
	 * @param message
	 *          The message to send. </p>
	 **/
	public final void forward(IConnection c, String from, MailAddressCollection to, MailMessage message)
	{
		endForward(beginForward(c, from, to, message, null, null));
	}

	/**
	 * <p> Forwards an e-mail message to an SMTP server for delivery. </p>
	 *
	 * @param from
	 *          The address information of the sender. </p>
	 * @param to
	 *          The address information of the recipient. </p>
	 * @param message
	 *          The message to send. </p>
	 **/
	public final void forward(String from, String to, MailMessage message)
	{
		forward(null, from, MailAddressCollection.to_MailAddressCollection(to), message);
	}

	/**
	 * <p> Forwards an e-mail message to an SMTP server for delivery. This is a
	 * blocking method. </p>
	 *
	 * @param from
	 *          The address of sender. </p>
	 * @param to
	 *          The address of recipient. </p>
	 * @param message
	 *          The message to send. </p>
	 **/
	public final void forward(String from, MailAddressCollection to, MailMessage message)
	{
		forward(null, from, to, message);
	}

	/**
	 * <p> Forwards an e-mail message to an SMTP server for delivery. This is a
	 * blocking method.
	 * </p>
	 *
	 * @param c
	 *          The server connection used to perform operation.
	 * @param from
	 *          The address information of the sender. </p>
	 * @param to
	 *          The address information of the recipient. </p>
	 * @param message
	 *          The message content should be accessible through stream. </p>
	 **/
	public final void forward(IConnection c, String from, MailAddressCollection to, InputStream message)
	{
		forwardStream(c, from, to, Stream.fromJava(message));
	}

	void forwardStream(IConnection c, String from, MailAddressCollection to,
			Stream message)
	{
		if (to == null || to.size() == 0)
		{
			throw new AsposeInvalidOperationException(
					"A recipient must be specified.");
		}

		if (from == null)
		{
			throw new AsposeInvalidOperationException(
					"Parameter can not be null");
		}
		if (message == null)
		{
			throw new AsposeInvalidOperationException(
					"Parameter can not be null");
		}

		if (getDeliveryMethod() != SmtpDeliveryMethod.Network)
		{
			throw new AsposeInvalidOperationException(
					"This feature is not supported in current implementation");
		}

		MailSendingTask task;

		if (c == null)
		{
			task = new MailSendingTask(this, MailAddress.to_MailAddress(from), to, message);
		}
		else
		{
			task = new MailSendingTask(c, MailAddress.to_MailAddress(from), to, message);
		}
		task.run();
	}

	/**
	 * <p> Forwards an e-mail message to an SMTP server for delivery. This is a
	 * blocking method. </p>
	 *
	 * @param from
	 *          The address of sender. </p>
	 * @param to
	 *          The address of recipient. </p>
	 * @param message
	 *          The content of message should be accessible through stream.
	 **/
	public final void forward(String from, MailAddressCollection to, InputStream message)
	{
		forwardStreamDefault(from, to, Stream.fromJava(message));
	}

	void forwardStreamDefault(String from, MailAddressCollection to, Stream message)
	{
		forwardStream(null, from, to, message);
	}

	/**
	 * <p> Begins an asynchronous SMTP NOOP operation.
	 * </p>
	 *
	 * @param c
	 * @return An <code>IAsyncResult</code> object that references the asynchronous operation.
	 * </p>
	 **/
	public final IAsyncResult beginNoop(IConnection c)
	{
		return beginNoop(c, null, null);
	}

	/**
	 * <p> Begins an asynchronous SMTP NOOP operation.
	 * </p>
	 *
	 * @param c
	 * @param callback
	 * @return An <code>IAsyncResult</code> object that references the asynchronous operation.
	 * </p>
	 **/
	public final IAsyncResult beginNoop(IConnection c, AsyncCallback callback)
	{
		return beginNoop(c, callback, null);
	}

	/**
	 * <p> Begins an asynchronous SMTP NOOP operation.
	 * </p>
	 *
	 * @param c
	 * @param callback
	 * @param context
	 * @return An <code>IAsyncResult</code> object that references the asynchronous operation.
	 **/
	public final IAsyncResult beginNoop(IConnection c, AsyncCallback callback, Object context)
	{
		switch (getDeliveryMethod())
		{
			case SmtpDeliveryMethod.SpecifiedPickupDirectory:
			case SmtpDeliveryMethod.PickupDirectoryFromIis:
			{
				throw new AsposeInvalidOperationException(
						"This feature is not supported in current implementation");
			}
		}

		SmtpStartCommand task;

		if (c == null)
		{
			task = new SmtpStartCommand(this);
		}
		else
		{
			task = new SmtpStartCommand(c);
		}

		return task.startAsync(callback, context);
	}

	/**
	 * <p> Begins an asynchronous SMTP NOOP operation.
	 * </p>
	 *
	 * @return An <code>IAsyncResult</code> object that references the asynchronous operation.
	 * </p>
	 **/
	public final IAsyncResult beginNoop()
	{
		return beginNoop(null, null, null);
	}

	/**
	 * <p> Begins an asynchronous SMTP NOOP operation.
	 * </p>
	 *
	 * @param callback
	 * @return An <code>IAsyncResult</code> object that references the asynchronous operation.
	 * </p>
	 **/
	public final IAsyncResult beginNoop(AsyncCallback callback)
	{
		return beginNoop(null, callback, null);
	}

	/**
	 * <p> Begins an asynchronous SMTP NOOP operation.
	 * </p>
	 *
	 * @param callback
	 * @param context
	 * @return An <code>IAsyncResult</code> object that references the asynchronous operation.
	 * </p>
	 **/
	public final IAsyncResult beginNoop(AsyncCallback callback, Object context)
	{
		return beginNoop(null, callback, context);
	}

	/**
	 * <p> Ends an asynchronous NOOP operation. </p>
	 *
	 * @param value
	 *          The object that characterizes the asynchronous operation to end.
	 **/
	public final void endNoop(IAsyncResult value)
	{
		endOperation(value);
	}

	/**
	 * <p> Sends NOOP command to a server for a health check.
	 *
	 * @param connection
	 **/
	@Override
	public void noop(IConnection connection)
	{
		endNoop(beginNoop(connection, null, null));
	}

	/**
	 * <p> Sends NOOP command to a server for a health check.
	 *
	 **/
	@Override
	public void noop()
	{
		noop((IConnection) null);
	}

	@Override
	void handleCommand(ConnectionBase connection, int type)
	{
		SmtpStartCommand command = new SmtpStartCommand(connection);
		command.setOption(type);
		endNoop(command.execute());
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery. The "From" and
	 * "To" attributes should be specified in the MailMessage
	 * </p>
	 *
	 * @param connection
	 * @param m
	 *          The message to be sent. </p>
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(IConnection connection, MailMessage m)
	{
		return beginSend(connection, Array.toGenericList(new MailMessage[]{m}), null, null, null);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery. The "From" and
	 * "To" attributes should be specified in the MailMessage
	 * </p>
	 *
	 * @param m
	 *          The message to be sent. </p>
	 * @param callback
	 *          Method that should be called upon completion
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(IConnection connection, MailMessage m, AsyncCallback callback)
	{
		return beginSend(connection, Array.toGenericList(new MailMessage[]{m}), null, callback, null);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery. The "From" and
	 * "To" attributes should be specified in the MailMessage
	 * </p>
	 *
	 * @param m
	 *          The message to be sent. </p>
	 * @param callback
	 *          Method that should be called upon completion
	 * @param context
	 *          Object that will be returned by the callback method
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(IConnection connection, MailMessage m, AsyncCallback callback, Object context)
	{
		return beginSend(connection, Array.toGenericList(new MailMessage[]{m}), null, callback, context);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery.
	 * </p>
	 *
	 * @param connection
	 * @param from
	 *          The address of sender. </p>
	 * @param to
	 *          The address of recipient. </p>
	 * @param subject
	 *          The subject of the message. </p>
	 * @param body
	 *          The text of the message. </p>
	 **/
	public final IAsyncResult beginSend(IConnection connection, String from, String to, String subject,
			String body)
	{
		MailMessage m = new MailMessage(from, to, subject, body);
		return beginSend(connection, Array.toGenericList(new MailMessage[]{m}), null, null, null);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery.
	 * </p>
	 *
	 * @param connection
	 * @param from
	 *          The address of sender. </p>
	 * @param to
	 *          The address of recipient. </p>
	 * @param subject
	 *          The subject of the message. </p>
	 * @param body
	 *          The text of the message. </p>
	 * @param callback
	 *          Method that should be called upon completion
	 **/
	public final IAsyncResult beginSend(IConnection connection, String from, String to, String subject,
			String body, AsyncCallback callback)
	{
		MailMessage m = new MailMessage(from, to, subject, body);
		return beginSend(connection, Array.toGenericList(new MailMessage[]{m}), null, callback, null);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery.
	 * </p>
	 *
	 * @param from
	 *          The address of sender. </p>
	 * @param to
	 *          The address of recipient. </p>
	 * @param subject
	 *          The subject of the message. </p>
	 * @param body
	 *          The text of the message. </p>
	 * @param callback
	 *          Method that should be called upon completion
	 * @param context
	 *          Object that will be returned by the callback method
	 **/
	public final IAsyncResult beginSend(IConnection connection, String from, String to, String subject, String body,
			AsyncCallback callback, Object context)
	{
		MailMessage m = new MailMessage(from, to, subject, body);
		return beginSend(connection, Array.toGenericList(new MailMessage[]{m}), null, callback, context);
	}

	/**
	 * <p> Sends one or several e-mail messages to an SMTP server for delivery. The
	 * "From" and "To" attributes should be specified in each MailMessage
	 * </p>
	 *
	 * @param connection
	 * @param messages
	 *          The messages to be sent. </p>
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(IConnection connection, MailMessage... messages)
	{
		return beginSend(connection, Array.toGenericList(messages), null, null, null);
	}

	/**
	 * <p> Sends one or several e-mail messages to an SMTP server for delivery. The
	 * "From" and "To" attributes should be specified in each MailMessage
	 * </p>
	 *
	 * @param connection
	 * @param messages
	 *          The messages to be sent. </p>
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages)
	{
		return beginSend(connection, messages, null, null, null);
	}

	/**
	 * <p> Sends one or several e-mail messages to an SMTP server for delivery. The
	 * "From" and "To" attributes should be specified in each MailMessage
	 * </p>
	 *
	 * @param connection
	 * @param messages
	 *          The messages to be sent. </p>
	 * @param callback
	 *          Method that should be called upon completion
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages,
			AsyncCallback callback)
	{
		return beginSend(connection, messages, null, callback, null);
	}

	public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages,
			AsyncCallback callback, Object context)
	{
		return beginSend(connection, messages, null, callback, context);
	}

	/**
	 * <p> Sends one e-mail message to an SMTP server for delivery. The "From" and
	 * "To" attributes should be specified in the MailMessage
	 * </p>
	 *
	 * @param m
	 *          The messages to be sent. </p>
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(MailMessage m)
	{
		return beginSend(null, Array.toGenericList(new MailMessage[]{m}), null, null, null);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery. The "From" and
	 * "To" attributes should be specified in MailMessage
	 * </p>
	 *
	 * @param m
	 *          The message to be sent. </p>
	 * @param callback
	 *          Method that should be called upon completion
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(MailMessage m, AsyncCallback callback)
	{
		return beginSend(null, Array.toGenericList(new MailMessage[]{m}), null, callback, null);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery. The "From" and
	 * "To" attributes should be specified in MailMessage
	 * </p>
	 *
	 * @param m
	 *          The message to be sent. </p>
	 * @param context
	 *          Object that will be returned by the callback method
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(MailMessage m, AsyncCallback callback, Object context)
	{
		return beginSend(null, Array.toGenericList(new MailMessage[]{m}), null, callback, context);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery.
	 * </p>
	 *
	 * @param from
	 *          The address of sender. </p>
	 * @param to
	 *          The address of recipient. </p>
	 * @param subject
	 *          The subject of the message. </p>
	 * @param body
	 *          The text of the message. </p>
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(String from, String to, String subject, String body)
	{
		MailMessage m = new MailMessage(from, to, subject, body);
		return beginSend(null, Array.toGenericList(new MailMessage[]{m}), null, null, null);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery.
	 * </p>
	 *
	 * @param from
	 *          The address of sender. </p>
	 * @param to
	 *          The address of recipient. </p>
	 * @param subject
	 *          The subject of the message. </p>
	 * @param body
	 *          The text of the message. </p>
	 * @param callback
	 *          Method that should be called upon completion
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(String from, String to, String subject, String body,
			AsyncCallback callback)
	{
		MailMessage m = new MailMessage(from, to, subject, body);
		return beginSend(null, Array.toGenericList(new MailMessage[]{m}), null, callback, null);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery.
	 * </p>
	 *
	 * @param from
	 *          The address of sender. </p>
	 * @param to
	 *          The address of recipient. </p>
	 * @param subject
	 *          The subject of the message. </p>
	 * @param body
	 *          The text of the message. </p>
	 * @param callback
	 *          Method that should be called upon completion
	 * @param context
	 *          Object that will be returned by the callback method
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(String from, String to, String subject, String body,
			AsyncCallback callback, Object context)
	{
		MailMessage m = new MailMessage(from, to, subject, body);
		return beginSend(null, Array.toGenericList(new MailMessage[]{m}), null, callback, context);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery. The "From" and
	 * "To" attributes should be specified in each MailMessage
	 * </p>
	 *
	 * @param messages
	 *          The messages to be sent. </p>
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(MailMessage... messages)
	{
		return beginSend(null, Array.toGenericList(messages), null, null, null);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery. The "From" and
	 * "To" attributes should be specified in each MailMessage
	 * </p>
	 *
	 * @param messages
	 *          The messages to be sent. Cannot be null.
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(Iterable<MailMessage> messages)
	{
		return beginSend(null, messages, null, null, null);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery. The "From" and
	 * "To" attributes should be specified in each MailMessage
	 * </p>
	 *
	 * @param messages
	 *          The messages to be sent. Cannot be null.
	 * @param callback
	 *          Method that should be called upon completion
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(Iterable<MailMessage> messages, AsyncCallback callback)
	{
		return beginSend(null, messages, null, callback, null);
	}

	public final IAsyncResult beginSend(Iterable<MailMessage> messages, AsyncCallback callback,
			Object context)
	{
		return beginSend(null, messages, null, callback, context);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery. The "From" and
	 * "To" attributes should be specified in each MailMessage
	 * </p>
	 *
	 * @param connection
	 * @param messages
	 *          The messages to be sent. Cannot be null.
	 * @param messageSentDelegate
	 *          The delegated called when message is sent.
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages,
			EventHandler<MailMessageEventArgs> messageSentDelegate)
	{
		return beginSend(connection, messages, messageSentDelegate, null, null);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery. The "From" and
	 * "To" attributes should be specified in each MailMessage
	 * </p>
	 *
	 * @param connection
	 * @param messages
	 *          The messages to be sent. Cannot be null.
	 * @param messageSentDelegate
	 *          The delegated called when message is sent.
	 * @param callback
	 *          Method that should be called upon completion
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages,
			EventHandler<MailMessageEventArgs> messageSentDelegate, AsyncCallback callback)
	{
		return beginSend(connection, messages, messageSentDelegate, callback, null);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery. The "From" and
	 * "To" attributes should be specified in each MailMessage
	 * </p>
	 *
	 * @param connection
	 * @param messages
	 *          The messages to be sent. Cannot be null.
	 * @param messageSentDelegate
	 *          The delegated called when message is sent.
	 * @param callback
	 *          Method that should be called upon completion
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	@Deprecated
	public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages,
			EventHandler<MailMessageEventArgs> messageSentDelegate, AsyncCallback callback, Object context)
	{
		if (messages == null)
		{
			throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		MailSendingTask task;
		if (connection == null)
		{
			task =
					new MailSendingTask(this, messages, null, getDeliveryMethod(), getPickupDirectoryLocation());
		}
		else
		{
			task =
					new MailSendingTask(connection, messages, null, getDeliveryMethod(),
							getPickupDirectoryLocation());
		}

		if (messageSentDelegate != null)
		{
			setSucceededSending(messageSentDelegate);
		}
		return task.startAsync(callback, context);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery. The "From" and
	 * "To" attributes should be specified in each MailMessage
	 * </p>
	 *
	 * @param messages
	 *          The messages to be sent. Cannot be null.
	 * @param messageSentDelegate
	 *          The delegated called when message is sent.
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(Iterable<MailMessage> messages,
			EventHandler<MailMessageEventArgs> messageSentDelegate)
	{
		return beginSend(null, messages, messageSentDelegate, null, null);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery. The "From" and
	 * "To" attributes should be specified in each MailMessage
	 * </p>
	 *
	 * @param messages
	 *          The messages to be sent. Cannot be null.
	 * @param messageSentDelegate
	 *          The delegated called when message is sent.
	 * @param callback
	 *          Method that should be called upon completion
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSend(Iterable<MailMessage> messages,
			EventHandler<MailMessageEventArgs> messageSentDelegate, AsyncCallback callback)
	{
		return beginSend(null, messages, messageSentDelegate, callback, null);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery. The "From" and
	 * "To" attributes should be specified in each MailMessage
	 * </p>
	 *
	 * @param messages
	 *          The messages to be sent. Cannot be null.
	 * @param messageSentDelegate
	 *          The delegated called when message is sent.
	 * @param callback
	 *          Method that should be called upon completion
	 * @param context
	 *          Object that will be returned by the callback method
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/

	public final IAsyncResult beginSend(Iterable<MailMessage> messages,
			EventHandler<MailMessageEventArgs> messageSentDelegate, AsyncCallback callback, Object context)
	{
		return beginSend(null, messages, messageSentDelegate, callback, context);
	}

	/**
	 * <p> Ends an asynchronous send operation.
	 * </p>
	 *
	 * @param value
	 *          The object that characterizes the asynchronous operation to end.
	 **/
	public final void endSend(IAsyncResult value)
	{
		endOperation(value);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery. This is a blocking
	 * method. </p>
	 *
	 * @param from
	 *          The address of sender. </p>
	 * @param to
	 *          The address of recipient. </p>
	 * @param subject
	 *          The subject of message. </p>
	 * @param body
	 *          The body of message. </p>
	 **/
	public final void send(String from, String to, String subject, String body)
	{
		send(null, Array.toGenericList(new MailMessage[]{new MailMessage(from, to, subject, body)}));
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery. This is a blocking
	 * method.
	 * <p>
	 * <p>
	 * The "From" and "To" attributes should be specified in the MailMessage. From
	 * and MailMessage. To properties.
	 * </p>
	 *
	 * @param message
	 *          The message to be sent. </p>
	 **/
	@Override
	public final void send(MailMessage message)
	{
		send(null, Array.toGenericList(new MailMessage[]{message}));
	}

	/**
	 * <p> Sends one or several e-mail messages to an SMTP server for delivery. This
	 * is a blocking method.
	 * <p>
	 * <p>
	 * The "From" and "To" attributes should be specified in the MailMessage. From
	 * and MailMessage. To properties for each message.
	 * </p>
	 *
	 * @param messages
	 *          The messages to be sent. </p>
	 **/
	public final void send(MailMessage... messages)
	{
		send(null, Array.toGenericList(messages));
	}

	/**
	 * <p> Sends one or several e-mail messages to an SMTP server for delivery. This
	 * is a blocking method.
	 * <p>
	 * <p>
	 * The "From" and "To" attributes should be specified in the MailMessage. From
	 * and MailMessage. To properties for each message.
	 * </p>
	 *
	 * @param messages
	 *          The messages to be sent. </p>
	 **/
	public final void send(MailMessageCollection messages)
	{
		send((IConnection) null, (Iterable<MailMessage>) messages);
	}

	/**
	 * <p> Sends one or several e-mail messages to an SMTP server for delivery. This
	 * is a blocking method.
	 * <p>
	 * <p>
	 * The "From" and "To" attributes should be specified in the MailMessage. From
	 * and MailMessage. To properties for each message.
	 * </p>
	 *
	 * @param messages
	 *          The messages to be sent. </p>
	 **/
	public final void send(Iterable<MailMessage> messages)
	{
		send(null, messages);
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery. This
	 * is a blocking method.
	 * </p>
	 *
	 * @param connection
	 * @param from
	 * @param to
	 * @param subject
	 * @param body
	 **/
	public final void send(IConnection connection, String from, String to, String subject,
			String body)
	{
		send(connection, Array.toGenericList(new MailMessage[]{new MailMessage(from, to, subject, body)}));
	}

	/**
	 * <p> Sends an e-mail message to an SMTP server for delivery. This is a blocking
	 * method.
	 * <p>
	 * <p>
	 * The "From" and "To" attributes should be specified in the MailMessage. From
	 * and MailMessage. To properties.
	 * </p>
	 *
	 * @param connection
	 * @param message
	 *          The message to be sent. </p>
	 **/
	public final void send(IConnection connection, MailMessage message)
	{
		send(connection, Array.toGenericList(new MailMessage[]{message}));
	}

	/**
	 * <p> Sends one or several e-mail messages to an SMTP server for delivery. This
	 * is a blocking method.
	 * <p>
	 * <p>
	 * The "From" and "To" attributes should be specified in the MailMessage. From
	 * and MailMessage. To properties for each message.
	 * </p>
	 *
	 * @param connection
	 * @param messages
	 *          The messages to be sent. </p>
	 **/
	public final void send(IConnection connection, MailMessage... messages)
	{
		send(connection, Array.toGenericList(messages));
	}

	/**
	 * <p> Sends one or several e-mail messages to an SMTP server for delivery. This
	 * is a blocking method.
	 * <p>
	 * <p>
	 * The "From" and "To" attributes should be specified in the MailMessage. From
	 * and MailMessage. To properties for each message.
	 * </p>
	 *
	 * @param connection
	 * @param messages
	 *          The messages to be sent. </p>
	 **/
	public final void send(IConnection connection, MailMessageCollection messages)
	{
		send(connection, (Iterable<MailMessage>) messages);
	}

	/**
	 * <p> Sends one or several e-mail messages to an SMTP server for delivery. This
	 * is a blocking method.
	 * <p>
	 * <p>
	 * The "From" and "To" attributes should be specified in the MailMessage. From
	 * and MailMessage. To properties for each message.
	 * </p>
	 *
	 * @param connection
	 * @param messages
	 *          The messages to be sent. </p>
	 **/

	public final void send(IConnection connection, Iterable<MailMessage> messages)
	{
		endSend(beginSend(connection, messages, null, null, null));
	}

	/**
	 * <p> Begins asynchronous sending of the messages stored in the SMTP queue location.
	 * </p>
	 *
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/

	public final IAsyncResult beginSendQueue()
	{
		return beginSendQueue(null, null);
	}

	/**
	 * <p> Begins asynchronous sending of the messages stored in the SMTP queue location.
	 * </p>
	 *
	 * @param callback
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSendQueue(AsyncCallback callback)
	{
		return beginSendQueue(callback, null);
	}

	/**
	 * <p> Begins asynchronous sending of the messages stored in the SMTP queue location.
	 * If such an operation is already pending, its result is returned.
	 * </p>
	 *
	 * @param callback
	 * @param context
	 * @return An <code>IAsyncResult</code> object that references the asynchronous send operation.
	 * </p>
	 **/
	public final IAsyncResult beginSendQueue(AsyncCallback callback, Object context)
	{
		if (getImpl().isLoggedIn())
		{
			return getImpl().getPendingResult();
		}

		String location = getSmtpQueueLocation();
		if (location == null)
		{
			location = "";
		}
		if ("".equals(StringHelper.trim(location)))
		{
			throw new AsposeArgumentException("Property '{0}' is not specified",
					ResourceStringReader.decodeString(new byte[]{}));
		}
		SmtpSession session = (SmtpSession) getImpl().acquireConnection(false, null);
		MessageBatchSender task = new MessageBatchSender(session);
		IAsyncResult value = task.startAsync(callback, context);
		getImpl().setAsyncResult(value);
		return value;
	}

	/**
	 * <p> Ends an asynchronous queue send operation.
	 * </p>
	 *
	 * @param asyncResult
	 **/
	public final void endBeginSendQueue(IAsyncResult asyncResult)
	{
		endOperation(asyncResult);
	}

	/**
	 * <p> Sends messages to queue location
	 * </p>
	 *
	 * @param messages
	 *          The messages to be sent. </p>
	 **/
	public final void sendToQueue(Iterable<MailMessage> messages)
	{
		String location = getSmtpQueueLocation();
		if (location == null)
		{
			location = "";
		}
		if ("".equals(StringHelper.trim(location)))
		{
			throw new AsposeArgumentException("Property '{0}' is not specified",
					ResourceStringReader.decodeString(new byte[]{}));
		}

		for (MailMessage message : messages)
		{
			String file;
			// pick a unique file name that does not exist yet in the queue folder
			do
			{
				String uniqueId = EnvironmentInfo.newGuid().toString();
				file = PathUtils.combine(location, StringHelper.concat(new String[]{
						uniqueId,
						ResourceStringReader.decodeString(new byte[]{})
				}));
			}
			while (FileOpener.exists(file));

			FileStream stream = FileOpener.create(file);
			try
			{
				message.writeEml(stream);
				stream.flush();
			}
			finally
			{
				if (stream != null)
					stream.dispose();
			}
		}
	}

	/**
	 * <p> Starts an asynchronous check of credentials operation. <p> </p>
	 *
	 * @param connection
	 * @return An <code>IAsyncResult</code> object that references the asynchronous operation.
	 * </p>
	 **/
	public final IAsyncResult beginValidateCredentials(IConnection connection)
	{
		return beginValidateCredentials(connection, null, null);
	}

	/**
	 * <p> Starts an asynchronous check of credentials operation. <p> </p>
	 *
	 * @param connection
	 * @param callback
	 * @return An <code>IAsyncResult</code> object that references the asynchronous operation.
	 * </p>
	 **/
	public final IAsyncResult beginValidateCredentials(IConnection connection, AsyncCallback callback)
	{
		return beginValidateCredentials(connection, callback, null);
	}

	/**
	 * <p> Starts an asynchronous check of credentials operation. <p> </p>
	 *
	 * @param connection
	 * @param callback
	 * @param context
	 * @return An <code>IAsyncResult</code> object that references the asynchronous operation.
	 * </p>
	 **/
	public final IAsyncResult beginValidateCredentials(IConnection connection, AsyncCallback callback, Object context)
	{
		switch (getDeliveryMethod())
		{
			case SmtpDeliveryMethod.SpecifiedPickupDirectory:
			case SmtpDeliveryMethod.PickupDirectoryFromIis:
			{
				throw new AsposeInvalidOperationException(
						"This feature is not supported in current implementation");
			}
		}
		ServerCapabilityCommand task;
		if (connection == null)
		{
			task = new ServerCapabilityCommand(this);
		}
		else
		{
			task = new ServerCapabilityCommand(connection);
		}
		IAsyncResult value = task.startAsync(callback, context);
		return value;
	}

	/**
	 * <p> Starts an asynchronous check of credentials operation.
	 * <p>
	 * <p>
	 * </p>
	 *
	 * @return An <code>IAsyncResult</code> object that references the asynchronous operation.
	 * </p>
	 **/
	public final IAsyncResult beginValidateCredentials()
	{
		return beginValidateCredentials(null, null, null);
	}

	/**
	 * <p> Starts an asynchronous check of credentials operation. <p> </p>
	 *
	 * @param callback
	 * @return An <code>IAsyncResult</code> object that references the asynchronous operation.
	 * </p>
	 **/
	public final IAsyncResult beginValidateCredentials(AsyncCallback callback)
	{
		return beginValidateCredentials(null, callback, null);
	}

	/**
	 * <p> Starts an asynchronous check of credentials operation.
	 * <p>
	 * <p>
	 * </p>
	 *
	 * @param callback
	 * @param context
	 * @return An <code>IAsyncResult</code> object that references the asynchronous operation.
	 * </p>
	 **/
	public final IAsyncResult beginValidateCredentials(AsyncCallback callback, Object context)
	{
		return beginValidateCredentials(null, callback, context);
	}

	/**
	 * <p> Ends an asynchronous check of credentials operation.
	 * <p>
	 * <p>
	 * </p>
	 *
	 * @param asyncResult
	 **/
	public final boolean endValidateCredentials(IAsyncResult asyncResult)
	{
		return TypeHelper.cast(endOperation(asyncResult), boolean.class).booleanValue();
	}

	public final boolean validateCredentials(IConnection connection)
	{
		try
		{
			return endValidateCredentials(beginValidateCredentials(connection, null, null));
		}
		catch (RuntimeException ex)
		{
			return false;
		}
	}

	/**
	 * <p> Check if current credentials are OK
	 * </p>
	 *
	 * @return True if all ok. False otherwise.
	 **/
	@Override
	public boolean validateCredentials()
	{
		return validateCredentials((IConnection) null);
	}
}
