package com.aspose.email;

import com.aspose.email.internal.core.Bytes;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.FileNameHelper;
import com.aspose.email.internal.types.ObjectHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.FileStream;

import java.io.InputStream;

/**
 * 
 * <p>Client used for sending/forwarding email messages via SMTP protocol</p>
 *
 */
public final class SmtpClient extends EmailClient implements
		IMailTransferAgent
{
	private SmtpClientContext session;

	private static final String protocolName = StringDecoder.decode(new byte[] {});

	
	public SmtpClient()
	{
		super(protocolName);
	}

	public SmtpClient(String host)
	{
		super(protocolName, host, 25);
	}

	public SmtpClient(String host, short securityOptions)
	{
		super(protocolName, host, 25, securityOptions);
	}

	public SmtpClient(String host, int port)
	{
		super(protocolName, host, port);
	}

	public SmtpClient(String host, int port, int securityOptions)
	{
		super(protocolName, host, port, securityOptions);
	}

	public SmtpClient(String host, String username, String password)
	{
		super(protocolName, host, 25, username, password);
	}

	public SmtpClient(String host, String username, String password, int securityOptions)
	{
		super(protocolName, host, 25, username, password, securityOptions);
	}

	
	public SmtpClient(String host, int port, String username, String password)
	{
		super(protocolName, host, port, username, password);
	}

	public SmtpClient(String host, int port, String username, String password, int securityOptions)
	{
		super(protocolName, host, port, username, password, securityOptions);
	}

	
	public SmtpClient(String host, String username, String authInfo, boolean useOAuth)
	{
		super(protocolName, host, 25, username, authInfo, useOAuth);
	}

	public SmtpClient(String host, String username, String authInfo, boolean useOAuth, int securityOptions)
	{
		super(protocolName, host, 25, username, authInfo, useOAuth, securityOptions);
	}

	
	public SmtpClient(String host, int port, String username, String authInfo, boolean useOAuth)
	{
		super(protocolName, host, port, username, authInfo, useOAuth);
	}

	public SmtpClient(String host, int port, String username, String authInfo, boolean useOAuth, int securityOptions)
	{
		super(protocolName, host, port, username, authInfo, useOAuth, securityOptions);
	}

	
	public SmtpClient(String host, String username, ITokenProvider tokenProvider)
	{
		super(protocolName, host, 25, username, tokenProvider);
	}

	public SmtpClient(String host, String username, ITokenProvider tokenProvider, int securityOptions)
	{
		super(protocolName, host, 25, username, tokenProvider, securityOptions);
	}

	public SmtpClient(String host, int port, String username, ITokenProvider tokenProvider)
	{
		super(protocolName, host, port, username, tokenProvider);
	}

	public SmtpClient(String host, int port, String username, ITokenProvider tokenProvider, int securityOptions)
	{
		super(protocolName, host, port, username, tokenProvider, securityOptions);
	}

	@Override
	void initialize()
	{
		session = new SmtpClientContext(this);
	}

	@Override
	ProtocolSession getCore()
	{
		return session;
	}
	

	final SmtpClientContext getSession()
	{
		return session;
	}

	/**
	 * 
	 * <p> Default port used by the client if not specified</p>
	 * 
	 * @return int
	 */
	@Override
	public int getDefaultPort()
	{
		return 25;
	}

	/**
	 * A new client for the same server with the same credentials and settings; each worker of the
	 * bulk-send agent sends through its own.
	 */
	final SmtpClient deepClone()
	{
		SmtpClient clone = getUsername() == null
				? new SmtpClient(getHost(), getPort(), getSecurityOptions())
				: new SmtpClient(getHost(), getPort(), getUsername(), getPassword(), getSecurityOptions());
		clone.setHelloMessage(getSession().getName());
		clone.setDeliveryMethod(getDeliveryMethod());
		clone.setPickupDirectoryLocation(getPickupDirectoryLocation());
		clone.setSmtpQueueLocation(getSmtpQueueLocation());
		clone.setUseTnef(getUseTnef());
		clone.setAllowedAuthentication(getAllowedAuthentication());
		clone.setTimeout(getTimeout());
		return clone;
	}

	/**
	 * 
	 * <p>Represents "EHLO" or "HELO" message sent at the start of session by client</p>
	 * 
	 * @return String
	 */
	public final String getHelloMessage()
	{
		return getSession().getName();
	}

	public final void setHelloMessage(String value)         
	{
		getSession().setOverrideName(value);
	}

	/**
	 * 
	 * <p>Represents how email messages are delivered</p>
	 * @return int
	 * @see SmtpDeliveryMethod
	 */
	public final int getDeliveryMethod()
	{
		return getSession().getDeliveryMethod();
	}

	public final void setDeliveryMethod(int value)
	{
		getSession().setDeliveryMethod(value);
	}

	/**
	 * 
	 * <p>Represents the directory used to store emails in pickup folder ready to be sent</p>
	 * 
	 * @return String
	 */
	public final String getPickupDirectoryLocation()
	{
		return getSession().getPickupDirectoryLocation();
	}

	public final void setPickupDirectoryLocation(String value)
	{
		getSession().setPickupDirectoryLocation(value);
	}

	/**
	 * 
	 * <p>Represents the directory used to queue emails</p>
	 * 
	 * @return String
	 */
	public final String getSmtpQueueLocation()
	{
		return getSession().getSmtpQueueLocation();
	}
	
	public final void setSmtpQueueLocation(String value)
	{
		getSession().setSmtpQueueLocation(value);
	}

	public void setFailedSending(EventHandler<FailedMailMessageEventArgs> handler) 
	{ 
		getSession().failedHandler = handler; 
	}

	public void setSucceededSending(EventHandler<MailMessageEventArgs> handler) 
	{ 
		getSession().sentHandler = handler; 	
	}

	/**
	 * <p>Represents whether or not default credentials are to be sent for authentication.</p>
	 */
	@Override
	public boolean getUseDefaultCredentials()
	{
		switch (getDeliveryMethod())
		{
			case SmtpDeliveryMethod.SpecifiedPickupDirectory:
			case SmtpDeliveryMethod.PickupDirectoryFromIis:
				return false;
		}
		
		return super.getUseDefaultCredentials();
	}

	@Override
	public void setUseDefaultCredentials(boolean value) 
	{
		switch (getDeliveryMethod())
		{
			case SmtpDeliveryMethod.SpecifiedPickupDirectory:
			case SmtpDeliveryMethod.PickupDirectoryFromIis:
				break;
			default:
				super.setUseDefaultCredentials(value);
				break;
		}
	}

	/**
	 * 
	 * <p>Indicates whether the sent messages should be converted to TNEF or not.</p>
	 * 
	 * @return boolean
	 */
	public final boolean getUseTnef()
	{
		return getSession().getUseTnef();
	}

	public final void setUseTnef(boolean value)
	{
		getSession().setUseTnef(value);
	}

	/**
	 * 
	 * <p>Returns allowed authentication method.</p>
	 * <p>It is destined to set required authentication method.</p>
	 * 
	 * @return long
	 * @see SmtpSupportedAuthentication
	 */
	public final long getAllowedAuthentication()
	{
		return getSession().getSessionMask();
	}

	public final void setAllowedAuthentication(long value)
	{
		getSession().setSessionMask(value);
	}

	/**
	 * 
	 * <p>Returns authentication methods supported by server.</p>
	 * 
	 * @return long
	 * @see SmtpSupportedAuthentication
	 */
	public final long getSupportedAuthentication()
	{
		return getSession().getSecurityMask();
	}

	public final IAsyncResult beginForward(IConnection connection, String sender, String recipient, MailMessage message)
	{
		return beginForward(connection, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, null, null);
	}

	public final IAsyncResult beginForward(IConnection connection, String sender, String recipient, MailMessage message, AsyncCallback callback)
	{
		return beginForward(connection, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, callback, null);
	}

	public final IAsyncResult beginForward(IConnection connection, String sender, String recipient, MailMessage message, AsyncCallback callback, Object state)
	{
		return beginForward(connection, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, callback, state);
	}

	public final IAsyncResult beginForward(String sender, String recipient, MailMessage message)
	{
		return beginForward(null, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, null, null);
	}

	public final IAsyncResult beginForward(String sender, String recipient, MailMessage message, AsyncCallback callback)
	{
		return beginForward(null, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, callback, null);
	}

	public final IAsyncResult beginForward(String sender, String recipient, MailMessage message, AsyncCallback callback, Object state)
	{
		return beginForward(null, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, callback, state);
	}


	public final IAsyncResult beginForward(IConnection connection, String sender, MailAddressCollection recipients, MailMessage message)
	{
		return beginForward(connection, sender, recipients, message, null, null);
	}

	public final IAsyncResult beginForward(IConnection connection, String sender, MailAddressCollection recipients, MailMessage message, AsyncCallback callback)
	{
		return beginForward(connection, sender, recipients, message, callback, null);
	}

	public final IAsyncResult beginForward(IConnection connection, String sender, MailAddressCollection recipients, MailMessage message, AsyncCallback callback, Object state)
	{
        if (sender == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (recipients == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (message == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		SmtpBatchSendTask task = connection == null ? new SmtpBatchSendTask(this, MailAddress.to_MailAddress(sender), recipients, message)
		: new SmtpBatchSendTask(connection, MailAddress.to_MailAddress(sender), recipients, message);
		return task.beginExecute(callback, state);
	}

	public final IAsyncResult beginForward(String sender, MailAddressCollection recipients, MailMessage message)
	{
		return beginForward(null, sender, recipients, message, null, null);
	}

	public final IAsyncResult beginForward(String sender, MailAddressCollection recipients, MailMessage message, AsyncCallback callback)
	{
		return beginForward(null, sender, recipients, message, callback, null);
	}

	public final IAsyncResult beginForward(String sender, MailAddressCollection recipients, MailMessage message, AsyncCallback callback, Object state)
	{
		return beginForward(null, sender, recipients, message, callback, state);
	}

	public final void endForward(IAsyncResult asyncResult)
	{
		finishAsync(asyncResult);
	}

	public final void forward(IConnection connection, String sender, String recipient, MailMessage message)
	{
		this.forward(connection, sender, MailAddressCollection.to_MailAddressCollection(recipient), message);
	}

	public final void forward(IConnection connection, String sender, MailAddressCollection recipients, MailMessage message)
	{
		endForward(beginForward(connection, sender, recipients, message, null, null));
	}

	public final void forward(String sender, String recipient, MailMessage message)
	{
		this.forward(null, sender, MailAddressCollection.to_MailAddressCollection(recipient), message);
	}

	public final void forward(String sender, MailAddressCollection recipients, MailMessage message)
	{
		forward(null, sender, recipients, message);
	}

	public final void forward(IConnection connection, String sender, MailAddressCollection recipients, InputStream messageStream)
	{
        sendStream(connection, sender, recipients, com.aspose.email.system.io.Stream.fromJava(messageStream));
	}

	void sendStream(IConnection connection, String sender, MailAddressCollection recipients, com.aspose.email.system.io.Stream stream)
	{ 
		if (recipients == null || recipients.size() == 0)
			throw new AsposeInvalidOperationException("A recipient must be specified.");
			
		if (sender == null)
			throw new AsposeInvalidOperationException("Parameter can not be null");
			
		if (stream == null)
			throw new AsposeInvalidOperationException("Parameter can not be null");
			
		int deliveryMethod = getDeliveryMethod();
		if (deliveryMethod != SmtpDeliveryMethod.Network)
		{
            throw new AsposeInvalidOperationException("This feature is not supported in current implementation");
		}

		SmtpBatchSendTask task = connection == null ? new SmtpBatchSendTask(this, MailAddress.to_MailAddress(sender), recipients, stream)
				: new SmtpBatchSendTask(connection, MailAddress.to_MailAddress(sender), recipients, stream);
		task.execute();
	}
	
	public final void forward(String sender, MailAddressCollection recipients, InputStream messageStream)
	{
            sendStream(sender, recipients, com.aspose.email.system.io.Stream.fromJava(messageStream));
	}
	
	void sendStream(String sender, MailAddressCollection recipients, com.aspose.email.system.io.Stream stream)
	{
		sendStream(null, sender, recipients, stream);
	}

	public final IAsyncResult beginNoop(IConnection connection)
	{
		return beginNoop(connection, null, null);
	}

	public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback)
	{
		return beginNoop(connection, callback, null);
	}

	public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback, Object state)
	{
		int deliveryMethod = getDeliveryMethod();
		if (deliveryMethod == SmtpDeliveryMethod.SpecifiedPickupDirectory || deliveryMethod == SmtpDeliveryMethod.PickupDirectoryFromIis)
		{
			throw new AsposeInvalidOperationException("This feature is not supported in current implementation");
		} 
		else
		{
			SmtpGreeting task = connection == null ? new SmtpGreeting(this) : new SmtpGreeting(connection);
			return task.beginExecute(callback, state);
		}
	}

	public final IAsyncResult beginNoop()
	{
		return beginNoop(null, null, null);
	}

	public final IAsyncResult beginNoop(AsyncCallback callback)
	{
		return beginNoop(null, callback, null);
	}

	public final IAsyncResult beginNoop(AsyncCallback callback, Object state)
	{
		return beginNoop(null, callback, state);
	}

	public final void endNoop(IAsyncResult asyncResult)
	{
		finishAsync(asyncResult);
	}

	/**
	 * <p>Performs the noop operation.</p>
	 * 
	 * @param connection - Connection object.
	 */
	@Override
	public void noop(IConnection connection)
	{
		endNoop(this.beginNoop(connection, null, null));
	}

	/**
	 * <p>Performs the noop operation.</p>
	 */
	@Override
	public void noop()
	{
		noop((IConnection)null);
	}

	@Override
	void dispatch(ConnectionBase connection, int commandId)
	{
		SmtpGreeting task = new SmtpGreeting(connection);
		task.setCommandId(commandId);
        endNoop(task.beginExecute());
	}

	public final IAsyncResult beginSend(IConnection connection, MailMessage message)
	{

		return beginSend(connection, Array.toGenericList(new MailMessage[] { message }), null, null, null);
	}

	public final IAsyncResult beginSend(IConnection connection, MailMessage message, AsyncCallback callback)
	{
		return beginSend(connection, Array.toGenericList(new MailMessage[] { message }), null, callback, null);
	}

	public final IAsyncResult beginSend(IConnection connection, MailMessage message, AsyncCallback callback, Object state)
	{
		return beginSend(connection, Array.toGenericList(new MailMessage[] { message }), null, callback, state);
	}

	public final IAsyncResult beginSend(IConnection connection, String from, String recipients, String subject, String body)
	{
		MailMessage message = new MailMessage(from, recipients, subject, body);
		return beginSend(connection, Array.toGenericList(new MailMessage[] { message }), null, null, null);
	}

	public final IAsyncResult beginSend(IConnection connection, String from, String recipients, String subject, String body, AsyncCallback callback)
	{
		MailMessage message = new MailMessage(from, recipients, subject, body);
		return beginSend(connection, Array.toGenericList(new MailMessage[] { message }), null, callback, null);
	}

	public final IAsyncResult beginSend(IConnection connection, String from, String recipients, String subject, String body, AsyncCallback callback, Object state)
	{
		MailMessage message = new MailMessage(from, recipients, subject, body);
		return beginSend(connection, Array.toGenericList(new MailMessage[] { message }), null, callback, state);
	}

	public final IAsyncResult beginSend(IConnection connection, MailMessage... messages)
	{
		return beginSend(connection, Array.toGenericList(messages), null, null, null);
	}

	public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages)
	{
		return beginSend(connection, messages, null, null, null);
	}

	public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, AsyncCallback callback)
	{
		return beginSend(connection, messages, null, callback, null);
	}

	public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, AsyncCallback callback, Object state)
	{
		return beginSend(connection, messages, null, callback, state);
	}

	public final IAsyncResult beginSend(MailMessage message)
	{
		return beginSend(null, Array.toGenericList(new MailMessage[] { message }), null, null, null);
	}

	public final IAsyncResult beginSend(MailMessage message, AsyncCallback callback)
	{
		return beginSend(null, Array.toGenericList(new MailMessage[] { message }), null, callback, null);
	}

	public final IAsyncResult beginSend(MailMessage message, AsyncCallback callback, Object state)
	{
		return beginSend(null, Array.toGenericList(new MailMessage[] { message }), null, callback, state);
	}

	public final IAsyncResult beginSend(String from, String recipients, String subject, String body)
	{
		MailMessage message = new MailMessage(from, recipients, subject, body);
		return beginSend(null, Array.toGenericList(new MailMessage[] { message }), null, null, null);
	}

	public final IAsyncResult beginSend(String from, String recipients, String subject, String body, AsyncCallback callback)
	{
		MailMessage message = new MailMessage(from, recipients, subject, body);
		return beginSend(null, Array.toGenericList(new MailMessage[] { message }), null, callback, null);
	}

	public final IAsyncResult beginSend(String from, String recipients, String subject, String body, AsyncCallback callback, Object state)
	{
		MailMessage message = new MailMessage(from, recipients, subject, body);
		return beginSend(null, Array.toGenericList(new MailMessage[] { message }), null, callback, state);
	}

	public final IAsyncResult beginSend(MailMessage... messages)
	{
		return beginSend(null, Array.toGenericList(messages), null, null, null);
	}

	public final IAsyncResult beginSend(Iterable<MailMessage> messages)
	{
		return beginSend(null, messages, null, null, null);
	}

	public final IAsyncResult beginSend(Iterable<MailMessage> messages, AsyncCallback callback)
	{
		return beginSend(null, messages, null, callback, null);
	}

	public final IAsyncResult beginSend(Iterable<MailMessage> messages, AsyncCallback callback, Object state)
	{
		return beginSend(null, messages, null, callback, state);
	}

	public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate)
	{
		return beginSend(connection, messages, messageSentDelegate, null, null);
	}

	public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate, AsyncCallback callback)
	{
		return beginSend(connection, messages, messageSentDelegate, callback, null);
	}

	/**
	 * @param connection
	 *            Connection that is used to send message.
	 * @param messages
	 *            Message collection to send.
	 * @param messageSentDelegate
	 *            Successful sending event handler.
	 * @param callback
	 *            AsyncCallback delegate.
	 * @param state
	 *            Object holding user data.
	 * @return Asynchronous result object.
	 */
	@Deprecated
	public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate, AsyncCallback callback, Object state)
	{
		if (messages == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		SmtpBatchSendTask task = (connection == null ? new SmtpBatchSendTask(this, messages, null, getDeliveryMethod(), getPickupDirectoryLocation()) : new SmtpBatchSendTask(connection, messages, null, getDeliveryMethod(),getPickupDirectoryLocation()));
		if (messageSentDelegate != null) 
		{ 
			setSucceededSending(messageSentDelegate);
		}
		return task.beginExecute(callback, state);
	}

	public final IAsyncResult beginSend(Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate)
	{
		return beginSend(null, messages, messageSentDelegate, null, null);
	}

	public final IAsyncResult beginSend(Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate, AsyncCallback callback)
	{
		return beginSend(null, messages, messageSentDelegate, callback, null);
	}

	public final IAsyncResult beginSend(Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate, AsyncCallback callback, Object state)
	{
		return beginSend(null, messages, messageSentDelegate, callback, state);
	}

	/**
	 * 
	 * <p>Sends specified mail message asynchronously.</p>
	 * 
	 * @param asyncResult AsyncResult object
	 */
	public final void endSend(IAsyncResult asyncResult)
	{
		finishAsync(asyncResult);
	}

	/**
	 * 
	 * <p>Sends specified mail message.</p>
	 * 
	 * @param from Represents the sender address
	 * @param recipients Represents the receiver address
	 * @param subject String representing title of message
	 * @param body String representing body of given message
	 */
	public final void send(String from, String recipients, String subject, String body)
	{

		send(null, Array.toGenericList(new MailMessage[] { new MailMessage(from, recipients, subject, body) }));
	}

	/**
	 * <p>Sends specified mail message.</p>
	 * 
	 * @param message Represents the specified message
	 */
	@Override
	public final void send(MailMessage message)
	{
		send(null, Array.toGenericList(new MailMessage[] { message }));
	}

	/**
	 * 
	 * <p>Sends the specified mail messages.</p>
	 * 
	 * @param messages Messages to send.
	 */
	public final void send(MailMessage... messages)
	{
		send(null, Array.toGenericList(messages));
	}

	/**
	 * 
	 * <p>Sends mail messages specified in the MailMessageCollection.</p>
	 * 
	 * @param messages MailMessageCollection containing messages.
	 */
	public final void send(MailMessageCollection messages)
	{
		send((IConnection) null, (Iterable<MailMessage>)messages);
	}

	public final void send(Iterable<MailMessage> messages)
	{
		send(null, messages);
	}

	/**
	 * <p>
	 * Sends specified mail message using specified connection.
	 * </p>
	 * 
	 * @param connection
	 *            Connection to use.
	 * @param from
	 *            Represents the sender address
	 * @param recipients
	 *            Represents the receiver address
	 * @param subject
	 *            String representing title of message.
	 * @param body
	 *            String representing body of the message.
	 */
	public final void send(IConnection connection, String from, String recipients, String subject, String body)
	{
		send(connection, Array.toGenericList(new MailMessage[] { new MailMessage(from, recipients, subject, body) }));
	}

	/**
	 * <p>Sends specified mail message using specified connection.</p>
	 * 
	 * @param connection Connection to use.
	 * @param message Represents the specified message
	 */
	public final void send(IConnection connection, MailMessage message)
	{
		send(connection, Array.toGenericList(new MailMessage[] { message }));
	}

	/**
	 * <p>Sends the specified mail messages using specified connection.</p>
	 * 
	 * @param connection Connection to use.
	 * @param messages Messages to send.
	 */
	public final void send(IConnection connection, MailMessage... messages)
	{
		send(connection, Array.toGenericList(messages));
	}

	/**
	 * <p>Sends mail messages specified in the MailMessageCollection using specified connection.</p>
	 * 
	 * @param connection Connection to use.
	 * @param messages MailMessageCollection containing messages.
	 */
	public final void send(IConnection connection, MailMessageCollection messages)
	{
		send(connection, (Iterable<MailMessage>)messages);
	}

	/**
	 * <p>Sends the specified mail messages using specified connection.</p>
	 * 
	 * @param connection Connection to use.
	 * @param messages Messages to send.
	 */
	public final void send(IConnection connection, Iterable<MailMessage> messages)
	{
		endSend(beginSend(connection, messages, null, null, null));
	}

	/**
	 * 
	 * <p>Sends all messages in the Smtp queue.</p>
	 * 
	 * @return IAsyncResult An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginSendQueue()
	{
		return beginSendQueue(null, null);
	}

	/**
	 * 
	 * <p>Sends messages in the Smtp queue asynchronously.</p>
	 * 
	 * @param callback Delegate to call when operation is completed
	 * @return IAsyncResult An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginSendQueue(AsyncCallback callback)
	{
		return beginSendQueue(callback, null);
	}

	/**
	 * 
	 * <p>Asynchronously sends messages in the Smtp queue.</p>
	 * 
	 * @param callback Delegate to call when operation is completed
	 * @param state Object containing state information
	 * @return IAsyncResult An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginSendQueue(AsyncCallback callback, Object state)
	{
		// if operation is already running
		if(getSession().getPendingResult() != null && !getSession().getPendingResult().isCompleted())
	            return getSession().getPendingResult();
        
		String folder = getSmtpQueueLocation(); if (folder == null) folder = "";
		if ("".equals(StringHelper.trim(folder)))
			throw new AsposeArgumentException("Property '{0}' is not specified", StringDecoder.decode(new byte[] {}));

		SmtpWorker worker = (SmtpWorker) getSession().openConnection(false, null);

		IAsyncResult asyncResult = new QueueSender(worker).beginExecute(callback, state);
		// setup session state
		getSession().setPendingResult(asyncResult);
		return asyncResult;
	}

	/**
	 * 
	 * <p>Ends an asynchronous operation for sending messages in the Smtp queue.</p>
	 * 
	 * @param asyncResult AsyncResult object containing information
	 */
	public final void endBeginSendQueue(IAsyncResult asyncResult)
	{
		finishAsync(asyncResult);
	}

	/**
	 * <p>Saves messages to the Smtp queue directory.</p>
	 * 
	 * @param messages
	 *            Mail messages to queue.
	 */
	public final void sendToQueue(Iterable<MailMessage> messages)
	{
		String folder = getSmtpQueueLocation(); if (folder == null) folder = "";
		if ("".equals(StringHelper.trim(folder)))
			throw new AsposeArgumentException("Property '{0}' is not specified", StringDecoder.decode(new byte[] {}));

		for (MailMessage message : messages)
		{

			// pick a file name that does not exist yet in the queue folder
			String fileName = null;
			do
			{
				fileName = FileNameHelper.combine(folder, StringHelper.concat(new String[] { Bytes.newGuid().toString(), StringDecoder.decode(new byte[] {}) }));
			} 
			while (FileHelper.exists(fileName));

			FileStream outputStream = FileHelper.create(fileName);
			try
			{
				message.saveToStream(outputStream, null);
				outputStream.flush();
			} 
			finally
			{
				if (outputStream != null)
				{
					outputStream.dispose();
				}
			}
		}
	}

	/**
	 * 
	 * <p>Checks current credentials asynchronously.</p>
	 * 
	 * @return IAsyncResult An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginValidateCredentials(IConnection connection)
	{
		return beginValidateCredentials(connection, null, null);
	}

	/**
	 * 
	 * <p>Checks current credentials asynchronously.</p>
	 * 
	 * @param callback Optional callback delegate.
	 * @return IAsyncResult An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginValidateCredentials(IConnection connection, AsyncCallback callback)
	{
		return beginValidateCredentials(connection, callback, null);
	}

	/**
	 * 
	 * <p>Checks current credentials asynchronously.</p>
	 * 
	 * @param callback Optional callback delegate.
	 * @param state Object containing state information
	 * @return IAsyncResult An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginValidateCredentials(IConnection connection, AsyncCallback callback, Object state)
	{
		int deliveryMethod = getDeliveryMethod();
		if (deliveryMethod == SmtpDeliveryMethod.SpecifiedPickupDirectory || deliveryMethod == SmtpDeliveryMethod.PickupDirectoryFromIis)
		{
			throw new AsposeInvalidOperationException("This feature is not supported in current implementation");
		}
		CapabilityCheck task = connection == null ? new CapabilityCheck(this) : new CapabilityCheck(connection);
		return task.beginExecute(callback, state);
	}

	/**
	 * 
	 * <p>Checks current credentials.</p>
	 * 
	 * @return IAsyncResult An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginValidateCredentials()
	{
		return beginValidateCredentials(null, null, null);
	}

	/**
	 * 
	 * <p>Asynchronously checks current credentials.</p>
	 * 
	 * @param callback Optional callback delegate
	 * @return IAsyncResult An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginValidateCredentials(AsyncCallback callback)
	{
		return beginValidateCredentials(null, callback, null);
	}

	/**
	 * 
	 * <p>Asynchronously checks current credentials.</p>
	 * 
	 * @param callback Optional callback delegate
	 * @param state Object containing state information
	 * @return IAsyncResult An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginValidateCredentials(AsyncCallback callback, Object state)
	{
		return beginValidateCredentials(null, callback, state);
	}

	/**
	 * 
	 * <p>Ends asynchronous operation for validating credentials.</p>
	 * 
	 * @param asyncResult AsyncResult object containing information
	 * @return boolean true if credentials are verified; false otherwise.
	 */
	public final boolean endValidateCredentials(IAsyncResult asyncResult)
	{
		return ObjectHelper.unbox(finishAsync(asyncResult), boolean.class).booleanValue();
	}

	/**
	 * 
	 * <p>Verifies current credentials.</p>
	 * 
	 * @return boolean true if credentials are verified; false otherwise.
	 */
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
	 * 
	 * <p>Verifies current credentials.</p>
	 * 
	 * @return boolean true if credentials are verified; false otherwise.
	 */
	@Override
	public boolean validateCredentials()
	{
		return validateCredentials((IConnection)null);
	}
}
