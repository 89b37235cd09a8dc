/*
 * Drives a POP3 mailbox through task objects. Each operation has a begin method that starts its
 * task on the given connection, or on the client itself when the connection is null. The matching
 * end method waits through finishAsync and casts the result, and each synchronous method simply
 * chains begin and end. The session that holds the protocol state is created in initialize and is
 * read by the property getters.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

/**
 * <p>Connects to a POP3 server to list, fetch and delete the messages of a mailbox.</p>
 */
public final class Pop3Client extends EmailClient
{
	/**
	 * Created by initialize and returned by both getCore and getSession; the authentication and
	 * APOP getters and setters below all go through it.
	 */
	private Pop3ClientSession session;

	/**
	 * Shared by every constructor as the protocol name passed to the base client.
	 */
	private static final String protocolName = Pop3ClientSession.getDefaultName();

	public Pop3Client()
	{
		super(protocolName);
	}

	public Pop3Client(String host)
	{
		// The constructors that take no port use 110, the same value getDefaultPort returns.
		super(protocolName, host, 110);
	}

	public Pop3Client(String host, int port)
	{
		super(protocolName, host, port);
	}

	public Pop3Client(String host, int port, int securityOptions)
	{
		super(protocolName, host, port, securityOptions);
	}

	public Pop3Client(String host, String username, String password)
	{
		super(protocolName, host, 110, username, password);
	}

	public Pop3Client(String host, String username, String password, int securityOptions)
	{
		super(protocolName, host, 110, username, password, securityOptions);
	}

	public Pop3Client(String host, int port, String username, String password)
	{
		super(protocolName, host, port, username, password);
	}

	public Pop3Client(String host, int port, String username, String password, int securityOptions)
	{
		super(protocolName, host, port, username, password, securityOptions);
	}

	@Override
	void initialize()
	{
		// Each call replaces the session with a new one bound to this client.
		session = new Pop3ClientSession(this);
	}

	@Override
	ProtocolSession getCore()
	{
		return session;
	}

	final Pop3ClientSession getSession()
	{
		return session;
	}

	@Override
	public int getDefaultPort()
	{
		return 110;
	}

	/**
	 * <p>Whether the server supports APOP (null until the server's greeting has been read).</p>
	 */
	public final Boolean getApopSupported()
	{
		// Stays null until the server's greeting has been read, so callers must allow for a
		// missing value.
		return getSession().getApopSupported();
	}

	/**
	 * <p>The authentication mechanisms the client may use (flags).</p>
	 */
	public final long getAllowedAuthentication()
	{
		return getSession().getEnabledMethods();
	}

	public final void setAllowedAuthentication(long value)
	{
		// The allowed set is kept in the session's enabled methods, so it is shared with
		// getAllowedAuthentication.
		getSession().setEnabledMethods(value);
	}

	/**
	 * <p>The authentication mechanisms the server offers (flags).</p>
	 */
	public final long getSupportedAuthentication()
	{
		return getSession().getSupportedMethods();
	}

	// ---- keep-alive and credentials

	@Override
	void dispatch(ConnectionBase connection, int commandId)
	{
		// The command id is not used; every dispatch runs a ping on the given connection and waits
		// for it.
		new Pop3PingOperation(connection).execute();
	}

	public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback, Object state)
	{
		// A null connection makes the task run on the client itself; every other operation below
		// picks its target the same way.
		Pop3PingOperation task = connection == null ? new Pop3PingOperation(this) : new Pop3PingOperation(connection);
		return task.beginExecute(callback, state);
	}

	public final void endNoop(IAsyncResult asyncResult)
	{
		// The ping's result is discarded; finishAsync only waits for completion and passes on its
		// outcome.
		finishAsync(asyncResult);
	}

	@Override
	public void noop(IConnection connection)
	{
		endNoop(beginNoop(connection, null, null));
	}

	@Override
	public void noop()
	{
		noop((IConnection) null);
	}

	public final IAsyncResult beginValidateCredentials(IConnection connection, AsyncCallback callback, Object state)
	{
		// Credential validation runs a CapabilityCheck task.
		CapabilityCheck task = connection == null ? new CapabilityCheck(this) : new CapabilityCheck(connection);
		return task.beginExecute(callback, state);
	}

	public final boolean endValidateCredentials(IAsyncResult asyncResult)
	{
		Object result = finishAsync(asyncResult);
		// Only a Boolean true counts as valid; null or any other result gives false.
		return result instanceof Boolean && ((Boolean) result).booleanValue();
	}

	public final boolean validateCredentials(IConnection connection)
	{
		try
		{
			// Because every RuntimeException is caught, a failed connection or command reports
			// false instead of throwing.
			return endValidateCredentials(beginValidateCredentials(connection, null, null));
		}
		catch (RuntimeException ex)
		{
			return false;
		}
	}

	@Override
	public boolean validateCredentials()
	{
		return validateCredentials((IConnection) null);
	}

	// ---- list

	/**
	 * <p>Lists the messages of the mailbox (sequence number, unique id, size).</p>
	 */
	public final IAsyncResult beginListMessages(IConnection connection, AsyncCallback callback, Object state)
	{
		// The full listing uses the list task with a null id set and 0.
		Pop3MessageListOperation task = connection == null
				? new Pop3MessageListOperation(this, (Iterable<Integer>) null, 0)
				: new Pop3MessageListOperation(connection, (Iterable<Integer>) null, 0);
		return task.beginExecute(callback, state);
	}

	public final Pop3MessageInfoCollection endListMessages(IAsyncResult asyncResult)
	{
		// The task's result is cast to the message collection here.
		return (Pop3MessageInfoCollection) finishAsync(asyncResult);
	}

	public final Pop3MessageInfoCollection listMessages(IConnection connection)
	{
		return endListMessages(beginListMessages(connection, null, null));
	}

	public final Pop3MessageInfoCollection listMessages()
	{
		// A null connection means the client's own connection.
		return listMessages(null);
	}

	// ---- fetch

	public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, AsyncCallback callback, Object state)
	{
		// The two overloads differ only in their key: a sequence number here, a unique id in the
		// next one.
		Pop3MessageFetchTask task = connection == null ? new Pop3MessageFetchTask(this, sequenceNumber) : new Pop3MessageFetchTask(connection, sequenceNumber);
		return task.beginExecute(callback, state);
	}

	public final IAsyncResult beginFetchMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state)
	{
		Pop3MessageFetchTask task = connection == null ? new Pop3MessageFetchTask(this, uniqueId) : new Pop3MessageFetchTask(connection, uniqueId);
		return task.beginExecute(callback, state);
	}

	public final MailMessage endFetchMessage(IAsyncResult asyncResult)
	{
		// The fetched message comes back as the task's result and is cast here.
		return (MailMessage) finishAsync(asyncResult);
	}

	/**
	 * <p>Fetches the message with the given sequence number (from 1).</p>
	 */
	public final MailMessage fetchMessage(IConnection connection, int sequenceNumber)
	{
		return endFetchMessage(beginFetchMessage(connection, sequenceNumber, null, null));
	}

	public final MailMessage fetchMessage(int sequenceNumber)
	{
		return fetchMessage(null, sequenceNumber);
	}

	/**
	 * <p>Fetches the message with the given unique id.</p>
	 */
	public final MailMessage fetchMessage(IConnection connection, String uniqueId)
	{
		return endFetchMessage(beginFetchMessage(connection, uniqueId, null, null));
	}

	public final MailMessage fetchMessage(String uniqueId)
	{
		return fetchMessage(null, uniqueId);
	}

	// ---- save

	IAsyncResult saveMessageBySequence(IConnection connection, int sequenceNumber, Stream stream, AsyncCallback callback, Object state)
	{
		// Both save routes use the store task with the same false flag; only the message key
		// differs.
		Pop3StoreTask task = connection == null ? new Pop3StoreTask(this, sequenceNumber, stream, false) : new Pop3StoreTask(connection, sequenceNumber, stream, false);
		return task.beginExecute(callback, state);
	}

	IAsyncResult saveMessageByUid(IConnection connection, String uniqueId, Stream stream, AsyncCallback callback, Object state)
	{
		Pop3StoreTask task = connection == null ? new Pop3StoreTask(this, uniqueId, stream, false) : new Pop3StoreTask(connection, uniqueId, stream, false);
		return task.beginExecute(callback, state);
	}

	void writeMessageBySequence(IConnection connection, int sequenceNumber, Stream stream)
	{
		// Blocks until the message has been written to the stream.
		finishAsync(saveMessageBySequence(connection, sequenceNumber, stream, null, null));
	}

	void writeMessageByUniqueId(IConnection connection, String uniqueId, Stream stream)
	{
		finishAsync(saveMessageByUid(connection, uniqueId, stream, null, null));
	}

	// ---- delete

	public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, AsyncCallback callback, Object state)
	{
		Pop3DeleteMessagesCommand task = connection == null ? new Pop3DeleteMessagesCommand(this, sequenceNumber) : new Pop3DeleteMessagesCommand(connection, sequenceNumber);
		return task.beginExecute(callback, state);
	}

	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state)
	{
		Pop3DeleteMessagesCommand task = connection == null ? new Pop3DeleteMessagesCommand(this, uniqueId) : new Pop3DeleteMessagesCommand(connection, uniqueId);
		return task.beginExecute(callback, state);
	}

	public final IAsyncResult beginDeleteMessages(IConnection connection, AsyncCallback callback, Object state)
	{
		// Built without a key, the delete task covers every message of the mailbox.
		Pop3DeleteMessagesCommand task = connection == null ? new Pop3DeleteMessagesCommand(this) : new Pop3DeleteMessagesCommand(connection);
		return task.beginExecute(callback, state);
	}

	public final void endDeleteMessage(IAsyncResult asyncResult)
	{
		// Also finishes deleteMessages, which has no end method of its own.
		finishAsync(asyncResult);
	}

	/**
	 * <p>Marks the message with the given sequence number as deleted (removed when the session ends).</p>
	 */
	public final void deleteMessage(IConnection connection, int sequenceNumber)
	{
		// The deletion is only marked; the server removes the messages when the session ends.
		endDeleteMessage(beginDeleteMessage(connection, sequenceNumber, null, null));
	}

	public final void deleteMessage(int sequenceNumber)
	{
		deleteMessage(null, sequenceNumber);
	}

	public final void deleteMessage(IConnection connection, String uniqueId)
	{
		endDeleteMessage(beginDeleteMessage(connection, uniqueId, null, null));
	}

	public final void deleteMessage(String uniqueId)
	{
		deleteMessage(null, uniqueId);
	}

	/**
	 * <p>Marks every message of the mailbox as deleted.</p>
	 */
	public final void deleteMessages(IConnection connection)
	{
		endDeleteMessage(beginDeleteMessages(connection, null, null));
	}

	public final void deleteMessages()
	{
		deleteMessages(null);
	}
}
