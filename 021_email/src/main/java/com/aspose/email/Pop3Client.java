package com.aspose.email;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.lang.IntExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.io.FileStreams;
import com.aspose.email.internal.security.RemoteCertificateValidationCallback;
import com.aspose.email.internal.streams.OutputStreamBridge;
import com.aspose.email.internal.streams.OutputStreamHandler;
import com.aspose.email.internal.threading.NotificationWatcher;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** 
 <p>Allows to connect with a POP3-server for downloading and managing messages.</p> 
*/
public final class Pop3Client extends CredentialsByHostClient
{

	// Fields
	private int connectionState;
	/**
	 * One logger for the whole class. It is created once when the class loads and shared by every
	 * client.
	 */
	static final Logger diagnosticLogger;
	static String loggerName = "POP3_DIAGNOSTIC_LOGGER_NAME";

	static
	{
		diagnosticLogger = LoggerManager.createLogger(loggerName, new DebugAppender());
	}

	/**
	 Initializes a new instance of Pop3Client class.

	*/
	public Pop3Client()
	{
		// Only this constructor calls initialize() in this class. The others delegate straight to
		// the base constructors.
		initialize();
	}

	/** 
	 Initializes a new instance of Pop3Client class with specified host parameter.

	 @param host The name of Pop3-server to connect.
	*/
	public Pop3Client(String host)
	{
		// 110 is the same default that getDefaultPort reports.
		super(host, 110);
	}

	/**
	 Initializes a new instance of Pop3Client class with specified host and port parameters.

	 @param host The name of Pop3-server to connect.
	 @param port You wouldn't need to change the default port maintained by the Pop3-server.
	*/
	public Pop3Client(String host, int port)
	{
		super(host, port);
	}

	/**
	 Initializes a new instance of the Pop3Client class with the specified port and security options.

	 @param port TCP port number to connect.
	 @param securityOptions The security options for connection.
	*/
	public Pop3Client(String host, int port, int securityOptions)
	{
		super(host, port, securityOptions);
	}

	/**
	 Initializes a new instance of Pop3Client class with specified host, username and password parameters.
	 @param host The name of Pop3-server to connect.
	 @param username The username for login to Pop3-server.
	 @param password The password for login to Pop3-server.
	*/
	public Pop3Client(String host, String username, String password)
	{
		super(host, 110, username, password);
	}

	/**
	 Initializes a new instance of Pop3Client class with specified host, username, password and security options parameters.
	 @param host The name of Pop3-server to connect.
	 @param username The username for login to Pop3-server.
	 @param password The password for login to Pop3-server.
	 @param securityOptions The security options for connection.
	*/
	public Pop3Client(String host, String username, String password, int securityOptions)
	{
		super(host, 110, username, password, securityOptions);
	}

	/**
	 Initializes a new instance of Pop3Client class with specified host, port, username and password parameters.
	 @param host The name of Pop3-server to connect.
	 @param port You wouldn't need to change the default port maintained by the Pop3-server.
	 @param username The username for login to Pop3-server.
	 @param password The password for login to Pop3-server.
	*/
	public Pop3Client(String host, int port, String username, String password)
	{
		super(host, port, username, password);
	}

	/**
	 Initializes a new instance of Pop3Client class with specified host, port, username and password parameters.
	 @param host The name of Pop3-server to connect.
	 @param port You wouldn't need to change the default port maintained by the Pop3-server.
	 @param username The username for login to Pop3-server.
	 @param password The password for login to Pop3-server.
	 @param securityOptions The security options for connection.
	*/
	public Pop3Client(String host, int port, String username, String password, int securityOptions)
	{
		super(host, port, username, password, securityOptions);
	}

	/**
	 Initializes a new instance of the Pop3Client class with the specified host, port, username, password and security callback.

	 @param host The name of the Pop3 server to connect.
	 @param port You wouldn't need to change the default port maintained by the Pop3-server.
	 @param username The username for login to Pop3 server.
	 @param password The password for login to Pop3 server.
	 @param userCertificateValidationCallback Server certificate validation callback.
	*/
	public Pop3Client(String host, int port, String username, String password, RemoteCertificateValidationCallback userCertificateValidationCallback)
	{
		super(host, port, username, password);
		// The callback is stored on the connection's service, so getConnection() must already be
		// non-null once the base constructor returns.
		getConnection().getService().setCertificateValidationCallback(userCertificateValidationCallback);
	}

	/**
	 Initializes a new instance of the Pop3Client class with the specified host, port, username, password, security callback and security options.

	 @param host The name of the Pop3-server to connect.
	 @param port You wouldn't need to change the default port maintained by the Pop3-server.
	 @param username The username for login to Pop3-server.
	 @param password The password for login to Pop3-server.
	 @param userCertificateValidationCallback Server certificate validation callback.
	 @param securityOptions The security options for connection.
	*/
	public Pop3Client(String host, int port, String username, String password, RemoteCertificateValidationCallback userCertificateValidationCallback, int securityOptions)
	{
		super(host, port, username, password, securityOptions);
		getConnection().getService().setCertificateValidationCallback(userCertificateValidationCallback);
	}

	/** 
	 Deprecated. Property MaxConnectionsPerServer must be used.
	 
	 Gets a value that indicates whether POP3 client uses a single opened connection to the mail-server in asynchronous operations.
	*/
	@Deprecated
	public boolean getUseSingleConnection()
	{
		// Single-connection mode holds only when the limit is exactly 1. The begin methods that
		// work by sequence number refuse to run otherwise.
		return getConnection().getService().getMaxConnectionsPerServer() == 1;
	}

	@Deprecated
	public void setUseSingleConnection(boolean value)
	{
		// true sets the limit to 1 and false sets it to 10, whatever the limit was before.
		getConnection().getService().setMaxConnectionsPerServer(value ? 1 : 10);

	}

	@Override
	public int getDefaultPort()
	{
		return 110;
	}

	@Override
	Logger getLogger()
	{
		return diagnosticLogger;
	}

	Pop3QueryClient getConnection()
	{
		// The field lives in the base class. setConnection only stores Pop3QueryClient values, so
		// this cast holds unless the field is assigned some other way.
		return (Pop3QueryClient)connection;
	}

	void setConnection(Pop3QueryClient value)
	{
		connection = value;
	}

	/**
	 Resynchronizes client with server's status.
	*/
	public void reset()
	{
		// This is the same server call that undeleteMessages makes.
		getConnection().getUidList();
	}

	/**
	 Returns total count of messages in mailbox.

	 @param closeTransaction Updates POP3 server's database.
	 @return total count of messages in mailbox
	*/
	public int getMessageCount(boolean closeTransaction)
	{
		// Committing first makes the count leave out messages already marked for deletion.
		if (closeTransaction)
		{
			commitDeletes();
		}
		return getMessageCount();
	}

	/**
	 Returns total count of messages in mailbox.
	 @return total count of messages in mailbox
	*/
	public int getMessageCount()
	{
		return getMailboxInfo().getMessageCount();
	}

	/**
	 Commits POP3 session and deletes all messages marked for deletion.

	 @param sleep Time for waiting the server to save changes.
	*/
	public void commitDeletes(int sleep)
	{
		commitDeletes();
		// Zero or a negative value means no wait after the commit.
		if (sleep > 0)
		{
			NotificationWatcher.sleep(sleep);
		}
	}

	/** 
	 Commits POP3 session and deletes all messages marked for deletion.

	*/
	public void commitDeletes()
	{
		try
		{
			getConnection().getService().commit();
		}
		catch (Pop3Exception e)
		{
			// A Pop3Exception passes through unchanged so it is not wrapped twice. Any other
			// unchecked exception is wrapped with its message kept.
			throw e;
		}
		catch (RuntimeException e)
		{
			throw new Pop3Exception(e.getMessage(), e);
		}
	}

	/** 
	 Returns size of all messages in mailbox in octets.

	 @return size of all messages in mailbox in octets
	*/
	public long getMailboxSize()
	{
		return getMailboxInfo().getOccupiedSize();
	}

	/**
	 Fetches message headers from server.

	 @param sequenceNumber Sequence number of message.
	*/
	public HeaderCollection getMessageHeaders(int sequenceNumber)
	{
		// Sequence numbers start at 1. Zero and negatives fail before any server call.
		if (sequenceNumber <= 0)
		{
			throw new ArgumentOutOfRangeException("sequenceNumber should be greater than 0.");
		}
		// This is a range of one message starting at sequenceNumber.
		return getConnection().getMessageRange(sequenceNumber, 1).getHeaders();
	}

	/** 
	 Returns corresponding UID (Unique identifier).

	 @param sequenceNumber Sequence number of message.
	 @return corresponding UID (Unique identifier)
	*/
	public String getMessageUniqueId(int sequenceNumber)
	{
		if (sequenceNumber <= 0)
		{
			throw new ArgumentOutOfRangeException("sequenceNumber");
		}
		return getConnection().getMessageInfoByNumber(sequenceNumber).getUniqueId();
	}

	/**
	 Sends a keep-alive command to server, so POP connection will not time out.
	*/
	public void keepAlive()
	{
		getConnection().syncMessages();
	}

	/**
	 Resets all messages marked for deletion but not expunged to their normal state. 
	*/
	public void undeleteMessages()
	{
		getConnection().getUidList();
	}

	@Override
	void initialize()
	{
		setConnection(new Pop3QueryClient(this));
		super.initialize();
	}

	@Override
	public int getConnectionState()
	{
		return connectionState;
	}

	/**
	 Gets count of messages and mailbox size for Pop3 account.

	 @return MailboxInfo structure.
	*/
	public Pop3MailboxInfo getMailboxInfo()
	{
		// One-element arrays act as out parameters for fetchMessageList.
		long[] mailboxSizeOut = {0};
		long[] messageCountOut = {0};
		Pop3Response resp = getConnection().fetchMessageList(mailboxSizeOut, messageCountOut);
		long mailboxSize = mailboxSizeOut[0];
		long messageCount = messageCountOut[0];

		// On a reply that is not OK, the exception message reads "<status> failed:<text>".
		if (resp.isOk())
			return new Pop3MailboxInfo(ObjectConverter.convertToInt(Long.valueOf(messageCount), 11), mailboxSize);
		else
			throw new Pop3Exception(StringExtensions.format("{0} failed:{1}", new Object[]{resp.getStatus(), resp.getResponseText()}));
	}

	/**
	 Gets information about all messages from server without deleting them from server's database. To make changes permanent <b>CommitDeletes</b> must be invoked. 

	 @return Collection of ListInfo items with MailMessage instances.
	*/
	public Pop3MessageInfoCollection listMessages()
	{
		return listMessages(false);
	}

	/** 
	 Gets information about all messages from server. 

	 @param closeTransaction Updates POP3 server's database.
	 @return Collection of ListInfo items with MailMessage instances.
	*/
	public Pop3MessageInfoCollection listMessages(boolean closeTransaction)
	{
		if (closeTransaction)
		{
			commitDeletes();
		}
		// 15 is UniqueId | SequenceNumber | Size | Header (1 + 2 + 4 + 8), so every field is
		// fetched.
		return getConnection().listMessageInfos(15);
	}

	/**
	 Fetches list of <b>Pop3MessageInfo</b> structures based on a given <b>MailQuery</b>. 

	 @param query A query, which provides sorting and filtering.
	 @return Collection of ListInfo items with MailMessage instances.
	*/
	public Pop3MessageInfoCollection listMessages(MailQuery query)
	{
		if (query == null)
		{
			throw new ArgumentNullException("query");
		}
		return getConnection().filterMessages(query);
	}

	/** 
	 Gets information about all messages from server.

	 @param fields Allows to fetch only parts of the messages, Parameterized enumeration.
	 @return Collection of ListInfo items with MailMessage instances.
	*/
	public Pop3MessageInfoCollection listMessages(int fields)
	{
		return getConnection().listMessageInfos(fields);
	}

	/**
	 Gets information about only one message from server.

	 @param sequenceNumber Sequence number of a message.
	 @return ListInfo with MailMessage instance and other info.
	*/
	public Pop3MessageInfo listMessage(int sequenceNumber)
	{
		// 15 requests all four Pop3ListFields flags, the same as listMessages.
		return getConnection().getMessageInfo(sequenceNumber, 15);
	}

	/**
	 Allows to fetch only parts of the message.

	 @param sequenceNumber Sequence number of a message.
	 @param fields Allows to fetch only parts of the message, Parameterized enumeration.
	 @return Pop3MessageInfo  
	*/
	public Pop3MessageInfo listMessage(int sequenceNumber, int fields)
	{
		return getConnection().getMessageInfo(sequenceNumber, fields);
	}

	/**
	 Returns the size of the message in bytes.

	 @param sequenceNumber Sequence number of the message.
	 @return the size of the message in bytes
	*/
	public long getMessageSize(int sequenceNumber)
	{
		return getConnection().getMessageInfo(sequenceNumber, 0).getSize();
	}

	/**
	 Fetches message from server.

	 @param uniqueId Unique identifier of a message.
	 @return Instance of MailMessage.
	*/
	public MailMessage fetchMessage(String uniqueId)
	{
		// Null and empty identifiers both fail with ArgumentException before any server call.
		if (StringExtensions.isNullOrEmpty(uniqueId))
		{
			throw new ArgumentException("uniqueId");
		}
		return getConnection().getMessageByUid(uniqueId);
	}

	/** 
	 Fetches message from server.

	 @param sequenceNumber Sequence number of a message.
	 @return Instance of MailMessage.
	*/
	public MailMessage fetchMessage(int sequenceNumber)
	{
		if (sequenceNumber < 1)
		{
			throw new ArgumentOutOfRangeException("sequenceNumber");
		}
		return getConnection().getMessageByNumber(sequenceNumber);
	}

	/**
	 * This is the counterpart of saveMessage(String, OutputStream) that works on the internal
	 * Stream type.
	 */
	void saveMessageByUid(String uniqueId, Stream output)
	{
		if (StringExtensions.isNullOrEmpty(uniqueId))
		{
			throw new ArgumentException("uniqueId");
		}
		if (output == null)
		{
			throw new ArgumentNullException("output");
		}
		MimeContentWriter.write(getConnection().getMessageStreamByUid(uniqueId), output);
	}

	/**
	 Fetches messages from server with specified unique identifier and writes into specified stream.

	 @param uniqueId Unique identifier of a message.
	 @param output Output stream for writing message.
	*/
	public void saveMessage(final String uniqueId, OutputStream output)
	{
		// The bridge wraps output in a Stream and runs handle with it. The uniqueId check
		// therefore happens only after wrapping.
		OutputStreamBridge.execute(new OutputStreamHandler(output)
		{
			@Override
			public void handle(Stream stream)
			{
				saveMessageByUid(uniqueId, stream);
			}
		});
	}

	void saveMessageByNumber(int sequenceNumber, Stream output)
	{
		if (sequenceNumber <= 0)
		{
			throw new ArgumentOutOfRangeException("sequenceNumber");
		}
		if (output == null)
		{
			throw new ArgumentNullException("output");
		}
		MimeContentWriter.write(getConnection().getMessageStreamByNumber(sequenceNumber), output);
	}

	/**
	 Fetches messages from server with specified sequence number and writes into specified stream.

	 @param sequenceNumber Sequence number of a message.
	 @param output Output stream for writing message.
	*/
	public void saveMessage(final int sequenceNumber, OutputStream output)
	{
		OutputStreamBridge.execute(new OutputStreamHandler(output)
		{
			@Override
			public void handle(Stream stream)
			{
				saveMessageByNumber(sequenceNumber, stream);
			}
		});
	}

	/** 
	 Fetches messages from server with specified sequence number and writes into specified file.

	 @param sequenceNumber Sequence number of a message.
	 @param fileName Path to file for message saving.
	*/
	public void saveMessage(int sequenceNumber, String fileName)
	{
		if (sequenceNumber <= 0)
		{
			throw new ArgumentOutOfRangeException("sequenceNumber");
		}
		// An empty name is reported as ArgumentNullException, just like a null one.
		if (StringExtensions.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException("fileName");
		}
		// The message stream is fetched before the file is created, so a failed fetch leaves no
		// file behind.
		Stream mimeStream = getConnection().getMessageStreamByNumber(sequenceNumber);
		FileStream output = FileStreams.create(fileName);
		try
		{
			MimeContentWriter.write(mimeStream, output);
		}
		finally
		{
			// The file is disposed even when writing throws.
			if (output != null)
			{
				output.dispose();
			}
		}
	}

	/**
	 Deletes message from server by specified sequence number. To make this permanent, <b>CommitDeletes()</b> must be invoked.

	 @param sequenceNumber Sequence number of message.
	*/
	public void deleteMessage(int sequenceNumber)
	{
		if (sequenceNumber <= 0)
		{
			throw new ArgumentOutOfRangeException("sequenceNumber");
		}
		getConnection().getSizeInfo(sequenceNumber);
	}

	/** 
	 Deletes message from server by specified unique identifier. To make this permanent, <b>CommitDeletes()</b> must be invoked.

	 @param uniqueId Unique identifier of message.
	*/
	public void deleteMessage(String uniqueId)
	{
		if (StringExtensions.isNullOrEmpty(uniqueId))
		{
			throw new ArgumentException("uniqueId");
		}
		getConnection().getSizeInfoByUid(uniqueId);
	}

	/**
	 Deletes all messages from server.
	*/
	public void deleteAllMessages()
	{
		// The count is read once. Under POP3 a message marked for deletion keeps its number until
		// the session is committed, so deleting 1..count in order reaches every message. An empty
		// mailbox makes no calls.
		int count = getMessageCount();
		for (int i = 0; i < count; i++)
		{
			deleteMessage(i + 1);
		}
	}

	/** 
	 Initiates ansynchronous operation. Returned WorkResult should be passed to EndDeleteMessage method in order to finish the operation.

	 @param sequenceNumber Sequence number of message.
	 @return WorkResult object
	*/
	public IAsyncResult beginDeleteMessage(int sequenceNumber)
	{
		return beginDeleteMessage(sequenceNumber, null, null);
	}

	/**
	 Deletes message from server by specified sequence number. To make this permanent, <b>CommitDeletes</b> must be invoked.

	 @param sequenceNumber Sequence number of message.
	 @param callback Delegate for callback method.
	 @param state State Object accociated with the operation.
	 @return WorkResult object
	*/
	public IAsyncResult beginDeleteMessage(int sequenceNumber, AsyncCallback callback, Object state)
	{
		if (sequenceNumber <= 0)
		{
			throw new ArgumentOutOfRangeException("sequenceNumber");
		}
		// Async operations by number need a single connection and throw before starting otherwise.
		// The uid variants run on asyncRunner and have no such check.
		if (!getUseSingleConnection())
		{
			throw new Pop3Exception("To perform this operation MaxConnectionsPerServer property must be 1.");
		}

		return getConnection().beginGetSizeInfo(sequenceNumber, callback);
	}

	/**
	 Initiates ansynchronous operation. Returned WorkResult should be passed to EndDeleteMessage method in order to finish the operation.

	 @param uniqueId Unique identifier of message.
	 @return WorkResult object
	*/
	public IAsyncResult beginDeleteMessage(String uniqueId)
	{
		return beginDeleteMessage(uniqueId, null, null);
	}

	/**
	 Deletes message from server by specified unique identifier. To make this permanent, <b>CommitDeletes()</b> must be invoked.

	 @param uniqueId Unique identifier of message.
	 @param callback Delegate for callback method.
	 @param state State Object accociated with the operation.
	 @return WorkResult object
	*/
	public IAsyncResult beginDeleteMessage(final String uniqueId, AsyncCallback callback, Object state)
	{
		if (StringExtensions.isNullOrEmpty(uniqueId))
		{
			throw new ArgumentException("uniqueId");
		}

		// The uid path runs as a task on asyncRunner, so endDeleteMessage gets a MailClientTask
		// back rather than a SizeInfoOperation.
		ClientOperation operation = new ClientOperation<Object>()
		{
			@Override
			public Object execute()
			{
				// This marks the message, then calls getUidListDefault in the same task. The task
				// result is null.
				getConnection().getSizeInfoByUid(uniqueId);
				getConnection().getUidListDefault();
				return null;
			}
		};
		return asyncRunner.begin(operation, callback, state);
	}

	/**
	 Finishes asynchronous delete operation.

	 @param asyncResult WorkResult object which was returned by BeginDeleteMessage invocation.
	*/
	public void endDeleteMessage(IAsyncResult asyncResult)
	{
		// Dispatch is by result type. A SizeInfoOperation comes from the by-number begin; anything
		// else is treated as a MailClientTask from asyncRunner, and its value is discarded.
		if (ObjectConverter.isInstanceOf(asyncResult, SizeInfoOperation.class))
		{
			getConnection().endGetSizeInfo(asyncResult);
		}
		else
		{
			((MailClientTask)asyncResult).getResult();
		}
	}

	/**
	 Initiates ansynchronous operation. Returned WorkResult should be passed to EndFetchMessage method in order to finish the operation.

	 @param sequenceNumber Sequence number of message.
	 @return Instance of WorkResult.
	*/
	public IAsyncResult beginFetchMessage(int sequenceNumber)
	{
		return beginFetchMessage(sequenceNumber, null, null);
	}

	/**
	 Fetches message from server by specified sequence number.

	 @param sequenceNumber Sequence number of message.
	 @param callback Delegate for callback method.
	 @param state State Object accociated with the operation.
	 @return Instance of WorkResult.
	*/
	public IAsyncResult beginFetchMessage(int sequenceNumber, AsyncCallback callback, Object state)
	{
		if (sequenceNumber <= 0)
		{
			throw new ArgumentOutOfRangeException("sequenceNumber");
		}
		if (!getUseSingleConnection())
		{
			throw new Pop3Exception("To perform this operation MaxConnectionsPerServer property must be 1.");
		}

		return getConnection().beginGetMessage(sequenceNumber, callback);
	}

	/**
	 Initiates ansynchronous operation. Returned WorkResult should be passed to EndFetchMessage method in order to finish the operation.

	 @param uniqueId Unique identifier of message.
	 @return Instance of WorkResult.
	*/
	public IAsyncResult beginFetchMessage(String uniqueId)
	{
		return beginFetchMessage(uniqueId, null, null);
	}

	/**
	 Fetches message from server by specified unique identifier.

	 @param uniqueId Unique identifier of message.
	 @param callback Delegate for callback method.
	 @param state State Object accociated with the operation.
	 @return Instance of WorkResult.
	*/
	public IAsyncResult beginFetchMessage(final String uniqueId, AsyncCallback callback, Object state)
	{
		if (StringExtensions.isNullOrEmpty(uniqueId))
		{
			throw new ArgumentException("uniqueId");
		}

		ClientOperation operation = new ClientOperation<Object>()
		{
			@Override
			public Object execute()
			{
				return getConnection().getMessageByUid(uniqueId);
			}
		};

		return asyncRunner.begin(operation, callback, state);
	}

	/**
	 Ends ansynchronous operation.

	 @param asyncResult  
	 @return Instance of MailMessage.
	*/
	public MailMessage endFetchMessage(IAsyncResult asyncResult)
	{
		// A MessageStreamOperation is the by-number result. Uid fetches come back as a
		// MailClientTask holding the MailMessage.
		if (ObjectConverter.isInstanceOf(asyncResult, MessageStreamOperation.class))
		{
			return getConnection().endGetMessage(asyncResult);
		}
		else
		{
			return (MailMessage)((MailClientTask)asyncResult).getResult();
		}
	}

	/**
	 Initiates ansynchronous operation. Returned WorkResult should be passed to EndGetMailboxSize method in order to finish the operation.

	 @return WorkResult object
	*/
	public IAsyncResult beginGetMailboxSize()
	{
		return beginGetMailboxSize(null, null);
	}

	/**
	 Gets total size of mailbox on pop3 server.

	 @param callback Delegate for callback method.
	 @param state State Object accociated with the operation.
	 @return WorkResult object
	*/
	public IAsyncResult beginGetMailboxSize(AsyncCallback callback, Object state)
	{
		// endGetMailboxSize reads the mode again. Switching setUseSingleConnection between begin
		// and end sends the result down the wrong path.
		if (getUseSingleConnection())
		{
			return getConnection().beginFetchMessageList(callback);
		}
		else
		{
			ClientOperation operation = new ClientOperation<Object>()
			{
				@Override
				public Object execute()
				{
					long[] mailboxSizeOut = {0};
					long[] messageCountOut = {0};
					Pop3Response resp = getConnection().fetchMessageList(mailboxSizeOut, messageCountOut);
					long mailboxSize = mailboxSizeOut[0];
					long messageCount = messageCountOut[0];
					if (resp.isOk())
					{
						// The task result is the boxed long size, which endGetMailboxSize unboxes.
						return mailboxSize;
					}
					else
					{
						throw new Pop3Exception(StringExtensions.format("{0} failed:{1}", new Object[]{resp.getStatus(), resp.getResponseText()}));
					}
				}
			};
			return asyncRunner.begin(operation, callback, state);
		}
	}

	/**
	 Ends ansynchronous operation.

	 @param asyncResult Instance of WorkResult was received by invoking BeginGetMailboxSize
	 @return Total size of mailbox on pop3 server.
	*/
	public long endGetMailboxSize(IAsyncResult asyncResult)
	{
		// This must match the branch taken in beginGetMailboxSize.
		if (getUseSingleConnection())
		{
			long[] mailboxSizeOut = {0};
			long[] messageCountOut = {0};
			getConnection().endFetchMessageList(asyncResult, mailboxSizeOut, messageCountOut);
			long mailboxSize = mailboxSizeOut[0];
			long messageCount = messageCountOut[0];
			return ObjectConverter.convertToInt(Long.valueOf(mailboxSize), 11);
		}

		return ObjectConverter.unbox(((MailClientTask)asyncResult).getResult(), long.class).longValue();
	}

	/**
	 Initiates ansynchronous operation. Returned WorkResult should be passed to EndGetMessageCount method in order to finish the operation.

	 @return WorkResult object
	*/
	public IAsyncResult beginGetMessageCount()
	{
		return beginGetMessageCount(null, null);
	}

	/**
	 Gets total count of messages on pop3 server.

	 @param callback Delegate for callback method.
	 @param state State Object accociated with the operation.
	 @return WorkResult object
	*/
	public IAsyncResult beginGetMessageCount(AsyncCallback callback, Object state)
	{
		if (getUseSingleConnection())
		{
			return getConnection().beginFetchMessageList(callback);
		}
		else
		{
			ClientOperation operation = new ClientOperation<Object>()
			{
				@Override
				public Object execute()
				{
					long[] mailboxSizeOut = {0};
					long[] messageCountOut = {0};
					Pop3Response resp = getConnection().fetchMessageList(mailboxSizeOut, messageCountOut);
					long mailboxSize = mailboxSizeOut[0];
					long messageCount = messageCountOut[0];
					if (resp.isOk())
					{
						// The result is a boxed long. endGetMessageCount unboxes it as long and
						// then narrows it to int.
						return messageCount;
					}
					else
					{
						throw new Pop3Exception(StringExtensions.format("{0} failed:{1}", new Object[]{resp.getStatus(), resp.getResponseText()}));
					}
				}
			};
			return asyncRunner.begin(operation, callback, state);
		}
	}

	/**
	 Ends ansynchronous operation.

	 @param asyncResult Instance of WorkResult was received by invoking BeginGetMessageCount.
	 @return Total count of messages on pop3 server.
	*/
	public int endGetMessageCount(IAsyncResult asyncResult)
	{
		// This must match the branch taken in beginGetMessageCount.
		if (getUseSingleConnection())
		{
			long[] mailboxSizeOut = {0};
			long[] messageCountOut = {0};
			getConnection().endFetchMessageList(asyncResult, mailboxSizeOut, messageCountOut);
			long mailboxSize = mailboxSizeOut[0];
			long messageCount = messageCountOut[0];
			return ObjectConverter.convertToInt(Long.valueOf(messageCount), 11);
		}
		else
		{
			return ObjectConverter.convertToInt(ObjectConverter.unbox(((MailClientTask)asyncResult).getResult(), long.class), 11);
		}
	}

	/**
	 Initiates ansynchronous operation. Returned WorkResult should be passed to EndListMessages method in order to finish the operation.

	 @return Instance of WorkResult.
	*/
	public IAsyncResult beginListMessages()
	{
		return beginListMessages(null, null, null);
	}

	/**
	 Fetches information of messages on pop3 server.

	 @param callback Delegate for callback method.
	 @param state State Object accociated with the operation.
	 @return Instance of WorkResult.
	*/
	public IAsyncResult beginListMessages(AsyncCallback callback, Object state)
	{
		return beginListMessages(null, callback, state);
	}

	/**
	 Initiates ansynchronous operation. Returned WorkResult should be passed to EndListMessages method in order to finish the operation.

	 @param query Query to filter messages.
	 @return Instance of WorkResult.
	*/
	public IAsyncResult beginListMessages(MailQuery query)
	{
		return beginListMessages(query, null, null);
	}

	/**
	 Fetches information of messages on pop3 server.

	 @param query Query to filter messages.
	 @param callback Delegate for callback method.
	 @param state State Object accociated with the operation.
	 @return Instance of WorkResult.
	*/
	public IAsyncResult beginListMessages(final MailQuery query, AsyncCallback callback, Object state)
	{
		ClientOperation operation = new ClientOperation<Object>()
		{
			@Override
			public Object execute()
			{
				// A null query lists all messages with all fields. Otherwise the query filters the
				// list.
				return (query == null) ? listMessages() : listMessages(query);
			}
		};
		return asyncRunner.begin(operation, callback, state);
	}

	/**
	 Ends ansynchronous operation.

	 @param asyncResult Instance of WorkResult was received by invoking the BeginListMessages method.
	 @return Array of Pop3MessageInfo items.
	*/
	public Pop3MessageInfoCollection endListMessages(IAsyncResult asyncResult)
	{
		// This is valid only for results of beginListMessages, which always run on asyncRunner.
		return ((Pop3MessageInfoCollection)((MailClientTask)asyncResult).getResult());
	}

	IAsyncResult startSaveMessage(int sequenceNumber, Stream stream)
	{
		return startSaveMessage(sequenceNumber, stream, null, null);
	}

	/**
	 Initiates ansynchronous operation. Returned WorkResult should be passed to EndSaveMessage method in order to finish the operation.

	 @param sequenceNumber Sequence number of message.
	 @param output
	 @return WorkResult object
	*/
	public IAsyncResult beginSaveMessage(final int sequenceNumber, OutputStream output)
	{
		// A one-element array carries the result out of the handler, because an anonymous class
		// cannot assign a local variable.
		IAsyncResult[] restmp = new IAsyncResult[1];
		OutputStreamBridge.execute(new OutputStreamHandler(output)
		{
			@Override
			public void handle(Stream stream)
			{
				restmp[0] = startSaveMessage(sequenceNumber, stream);
			}
		});
		return restmp[0];
	}

	IAsyncResult startSaveMessage(int sequenceNumber, Stream output, AsyncCallback callback, Object state)
	{
		if (sequenceNumber <= 0)
		{
			throw new ArgumentOutOfRangeException("sequenceNumber");
		}
		// This is the same single-connection rule as the other by-number begin methods.
		if (!getUseSingleConnection())
		{
			throw new Pop3Exception("To perform this operation MaxConnectionsPerServer property must be 1.");
		}

		return getConnection().beginGetMessageStream(sequenceNumber, output, callback);
	}

	/**
	 Fetches message from server by specified sequence number and writes it into the output stream.

	 @param sequenceNumber Sequence number of message.
	 @param output
	 @param callback Delegate for callback method.
	 @param state State Object accociated with the operation.
	 @return WorkResult object
	*/
	public IAsyncResult beginSaveMessage(final int sequenceNumber, OutputStream output, AsyncCallback callback, Object state)
	{
		IAsyncResult[] restmp = new IAsyncResult[1];
		OutputStreamBridge.execute(new OutputStreamHandler(output)
		{
			@Override
			public void handle(Stream stream)
			{
				restmp[0] = startSaveMessage(sequenceNumber, stream, callback, state);
			}
		});
		return restmp[0];
	}

	IAsyncResult startSaveMessageByUid(final String uniqueId, Stream output)
	{
		return startSaveMessageByUid(uniqueId, output, null, null);
	}

	/**
	 Initiates ansynchronous operation. Returned WorkResult should be passed to EndSaveMessage method in order to finish the operation.

	 @param uniqueId Unique identifier of message.
	 @param output
	 @return WorkResult object
	*/
	public IAsyncResult beginSaveMessage(final String uniqueId, OutputStream output)
	{
		IAsyncResult[] restmp = new IAsyncResult[1];
		OutputStreamBridge.execute(new OutputStreamHandler(output)
		{
			@Override
			public void handle(Stream stream)
			{
				restmp[0] = startSaveMessageByUid(uniqueId, stream);
			}
		});
		return restmp[0];
	}

	IAsyncResult startSaveMessageByUid(final String uniqueId, Stream output, AsyncCallback callback, Object state)
	{
		// The uid path has no single-connection check. The task saves the message and returns
		// output as its result.
		ClientOperation operation = new ClientOperation<Object>()
		{
			@Override
			public Object execute()
			{
				saveMessageByUid(uniqueId, output);
				return output;
			}
		};
		return asyncRunner.begin(operation, callback, state);
	}

	/**
	 Fetches message from server by specified unique identifier.

	 @param uniqueId Unique identifier of message.
	 @param output
	 @param callback Delegate for callback method.
	 @param state State Object accociated with the operation.
	 @return Instance of WorkResult.
	*/
	public IAsyncResult beginSaveMessage(final String uniqueId, OutputStream output, AsyncCallback callback, Object state)
	{
		IAsyncResult[] restmp = new IAsyncResult[1];
		OutputStreamBridge.execute(new OutputStreamHandler(output)
		{
			@Override
			public void handle(Stream stream)
			{
				restmp[0] = startSaveMessageByUid(uniqueId, stream, callback, state);
			}
		});
		return restmp[0];
	}

	/**
	 Ends ansynchronous operation.

	 @param asyncResult Instance of WorkResult.
	*/
	public void endSaveMessage(IAsyncResult asyncResult)
	{
		// Saves by number end through the connection. Uid saves are tasks whose result is
		// discarded.
		if (ObjectConverter.isInstanceOf(asyncResult, MessageStreamOperation.class))
		{
			getConnection().endGetMessageStream(asyncResult);
		}
		else
		{
			((MailClientTask)asyncResult).getResult();
		}
	}

	/**
	 Initiates ansynchronous operation. Returned WorkResult should be passed to EndUndeleteMessages method in order to finish the operation.

	 @return WorkResult object
	*/
	public IAsyncResult beginUndeleteMessages()
	{
		return beginUndeleteMessages(null, null);
	}

	/**
	 Resets all messages marked for deletion but not expunged to their normal state.

	 @param callback Delegate for callback method.
	 @param state State Object accociated with the operation.
	 @return WorkResult object
	*/
	public IAsyncResult beginUndeleteMessages(AsyncCallback callback, Object state)
	{
		// This is rejected unless single-connection mode is on, like the by-number begin methods.
		if (!getUseSingleConnection())
		{
			throw new Pop3Exception("To perform this operation MaxConnectionsPerServer property must be 1.");
		}

		return getConnection().beginGetUidList(callback);
	}

	/**
	 Ends ansynchronous operation.

	 @param asyncResult Instance of WorkResult.
	*/
	public void endUndeleteMessages(IAsyncResult asyncResult)
	{
		// This accepts only results from beginUndeleteMessages, because there is no task path
		// here.
		getConnection().endGetUidList(asyncResult);
	}

	/**
	 Initiates ansynchronous operation. Returned WorkResult should be passed to EndGetMessageHeaders method in order to finish the operation.

	 @param sequenceNumber Sequence number of message.
	 @return WorkResult object
	*/
	public IAsyncResult beginGetMessageHeaders(int sequenceNumber)
	{
		return beginGetMessageHeaders(sequenceNumber, null, null);
	}

	/**
	 Fetches message headers from server by specified sequence number.

	 @param sequenceNumber Sequence number of message.
	 @param callback Delegate for callback method.
	 @param state State Object accociated with the operation.
	 @return WorkResult object
	*/
	public IAsyncResult beginGetMessageHeaders(int sequenceNumber, AsyncCallback callback, Object state)
	{
		if (sequenceNumber <= 0)
		{
			throw new ArgumentOutOfRangeException("sequenceNumber");
		}
		if (!getUseSingleConnection())
		{
			throw new Pop3Exception("To perform this operation MaxConnectionsPerServer property must be 1.");
		}

		return getConnection().beginGetMessageRange(sequenceNumber, 1, callback);
	}

	/**
	 Ends ansynchronous operation.

	 @param asyncResult Instance of WorkResult.
	 @return Message headers.
	*/
	public HeaderCollection endGetMessageHeaders(IAsyncResult asyncResult)
	{
		// The range holds one message, so its headers are that message's headers.
		return getConnection().endGetMessageRange(asyncResult).getHeaders();
	}

}
