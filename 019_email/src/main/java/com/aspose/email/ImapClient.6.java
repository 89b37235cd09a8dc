package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

/** 
 Provides methods and tools to work with messages stored on IMAP server.
*/
public final class ImapClient extends EmailClient
{
	
	/**
	 Starts asynchronous copying the selected messages to the specified folder
	 @param connection  Connection to use to perform IMAP operations.
	 @param messageInfoSet  Specifies messages
	 @param destinationFolderName  name of folder to copy messages into.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param state Object to be passed to callback function.
	 @return IAsyncResult  
	*/
	public final IAsyncResult beginCopyMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String destinationFolderName, AsyncCallback callbackFunction, Object state)
	{
		if (messageInfoSet == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
		}
		
		List<String> ids = new List<String>();
		for (ImapMessageInfo msgInfo : messageInfoSet)
		{
			ids.addItem(msgInfo.getUniqueId());
		}
		
		return beginCopyMessagesByUids(connection, ids, destinationFolderName, callbackFunction, state);
	}
	
	/**
	 Starts asynchronous copying the selected messages to the specified folder
	 @param messageInfoSet  Specifies messages
	 @param destinationFolderName  name of folder to copy messages into.
	 @return IAsyncResult  
	*/
	
	public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String destinationFolderName)
	{
		return beginCopyMessages((IConnection) null, messageInfoSet, destinationFolderName, (AsyncCallback) null, (Object) null);
	}
	
	/** 
	 Starts asynchronous copying the selected messages to the specified folder
	 
	 @param messageInfoSet  Specifies messages
	 @param destinationFolderName  name of folder to copy messages into
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult  
	*/
	public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String destinationFolderName, AsyncCallback callbackFunction)
	{
		return beginCopyMessages((IConnection) null, messageInfoSet, destinationFolderName, callbackFunction, null);		
	}
	
	/** Starts asynchronous copying the selected messages to the specified folder
	 
	 @param messageInfoSet  Specifies messages
	 @param destinationFolderName  name of folder to copy messages into
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult  
	*/
	
	public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String destinationFolderName, AsyncCallback callbackFunction, Object asyncState)
	{
		return beginCopyMessages((IConnection) null, messageInfoSet, destinationFolderName, callbackFunction, asyncState);
	}
	
	/**
	 Finishes asynchronous copying the selected messages to the specified folder
	 @param ar  An IAsyncResult that references an asynchronous call.
	*/
	public final void endCopyMessages(IAsyncResult ar)
	{
		finishAsync(ar);
	}
	
	/**
	 Copies the selected messages to the specified folder
	 @param connection Connection to use to perform IMAP operations.
	 @param startIndex Specifies message sequence number for one end of the message sequence.
	 @param endIndex  Specifies message sequence number for the other end of the message sequence.
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessages(IConnection connection, int startIndex, int endIndex, String destinationFolderName)
	{
		endCopyMessages(beginCopyMessages(connection, startIndex, endIndex, destinationFolderName, (AsyncCallback) null, (Object) null));
	}
	
	/** 
	 Copies the selected messages to the specified folder
	 @param startIndex Specifies message sequence number for one end of the message sequence.
	 @param endIndex  Specifies message sequence number for the other end of the message sequence.
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessages(int startIndex, int endIndex, String destinationFolderName)
	{
		endCopyMessages(beginCopyMessages(null, startIndex, endIndex, destinationFolderName, null, null));
	}
	
	/**
	 Copies the selected messages to the specified folder
	 @param connection Connection to use to perform IMAP operations.
	 @param startId Specifies message Uid for one end of the message sequence.
	 @param endId  Specifies message Uid for the other end of the message sequence.
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessages(IConnection connection, String startId, String endId, String destinationFolderName)
	{
		endCopyMessages(beginCopyMessages(connection, startId, endId, destinationFolderName, (AsyncCallback) null, (Object) null));
	}
	
	/** 
	 Copies the selected messages to the specified folder
	 @param startId Specifies message Uid for one end of the message sequence.
	 @param endId  Specifies message Uid for the other end of the message sequence.
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessages(String startId, String endId, String destinationFolderName)
	{
		endCopyMessages(beginCopyMessages(null, startId, endId, destinationFolderName, (AsyncCallback) null, (Object) null));
	}
	
	/**
	 Copies the selected messages to the specified folder
	 @param messageSequenceNumbers Sequence numbers of the messages to copy.
	 @param destinationFolderName  name of folder to copy messages into
	 @param removeOriginalMessages Not used by this overload.
	*/
	public final void copyMessagesBySequences(Iterable<Integer> messageSequenceNumbers, String destinationFolderName, 
			boolean removeOriginalMessages)
	{
		endCopyMessages(beginCopyMessagesBySequences(null, messageSequenceNumbers,
				destinationFolderName,	null, null));
	}
	
	/**
	 Copies the selected messages to the specified folder
	 @param connection  Connection to use to perform IMAP operations.
	 @param messageSequenceNumbers Sequence numbers of the messages to copy.
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessagesBySequences(IConnection connection, Iterable<Integer> messageSequenceNumbers,
			String destinationFolderName)
	{
		endCopyMessages(beginCopyMessagesBySequences(connection, messageSequenceNumbers,
				destinationFolderName, null, null));
	}
	
	/**
	 Copies the selected messages to the specified folder
	 @param messageSequenceNumbers Sequence numbers of the messages to copy.
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessagesBySequences(Iterable<Integer> messageSequenceNumbers, String destinationFolderName)
	{
		endCopyMessages(beginCopyMessagesBySequences(null, messageSequenceNumbers,
				destinationFolderName, null, null));
	}
	
	/**
	 Copies the selected messages to the specified folder
	 @param connection  Connection to use to perform IMAP operations.
	 @param uids UIDs of the messages to copy.
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessagesByUids(IConnection connection, Iterable<String> uids,
			String destinationFolderName)
	{
		endCopyMessages(beginCopyMessagesByUids(connection, uids,
				destinationFolderName, null, null));
	}
	
	/**
	 Copies the selected messages to the specified folder
	 @param uids UIDs of the messages to copy.
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessagesByUids(Iterable<String> uids, String destinationFolderName)
	{
		endCopyMessages(beginCopyMessagesByUids((IConnection) null, uids,
				destinationFolderName, null, null));
	}
	
	/**
	 Copies the selected messages to the specified folder
	 @param connection Connection to use to perform IMAP operations.
	 @param messageInfoSet Specifies messages to copy
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			String destinationFolderName)
	{
		endCopyMessages(beginCopyMessages(connection, messageInfoSet,
				destinationFolderName, null, null));
	}
	
	/**
	 Copies the selected messages to the specified folder
	 @param messageInfoSet Specifies messages to copy
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessages(Iterable<ImapMessageInfo> messageInfoSet, String destinationFolderName)
	{
		endCopyMessages(beginCopyMessages((IConnection) null, messageInfoSet,
				destinationFolderName, null, null));
	}
	
	/**
	 Starts asynchronous creating a new folder on the server.
	 @param connection  Connection to use to perform IMAP operations.
	 @param folderName Name of folder to create.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginCreateFolder(IConnection connection, String folderName)
	{
		return beginCreateFolder(connection, folderName, null, null);
	}
	
	/**
	 Starts asynchronous creating a new folder on the server.
	 @param connection  Connection to use to perform IMAP operations.
	 @param folderName Name of folder to create.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginCreateFolder(IConnection connection, String folderName, AsyncCallback callbackFunction)
	{
		return beginCreateFolder(connection, folderName, callbackFunction, null);
	}
	
	/**
	 Starts asynchronous creating a new folder on the server.
	 @param connection  Connection to use to perform IMAP operations.
	 @param folderName Name of folder to create.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState  Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginCreateFolder(IConnection connection, String folderName, AsyncCallback callbackFunction, Object asyncState)
	{
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		
		FolderCreateTask task = (connection == null)
				? new FolderCreateTask(this, folderName)
				: new FolderCreateTask(connection, folderName);
		return task.beginExecute(callbackFunction, asyncState);
	}
	
	/**
	 Starts asynchronous creating a new folder on the server.
	 @param folderName Name of folder to create.
	 @return IAsyncResult
	*/
	public final IAsyncResult beginCreateFolder(String folderName)
	{
		return beginCreateFolder(null, folderName, null, null);
	}
	
	/**
	 Starts asynchronous creating a new folder on the server.
	 @param folderName Name of folder to create.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/	
	
	public final IAsyncResult beginCreateFolder(String folderName, AsyncCallback callbackFunction)
	{
		return beginCreateFolder(null, folderName, callbackFunction, null);
	}
	
	/**
	 Starts asynchronous creating a new folder on the server.
	 @param folderName Name of folder to create.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState  Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginCreateFolder(String folderName, AsyncCallback callbackFunction, Object asyncState)
	{
		return beginCreateFolder(null, folderName, callbackFunction, asyncState);
	}
	
	/**
	 Finishes asynchronous creating the new folder on the server.
	 @param ar An IAsyncResult that references an asynchronous call.
	*/	
	
	public final void endCreateFolder(IAsyncResult ar)
	{
		finishAsync(ar);
	}
	
	/**
	 Creates a new folder on the server.
	 @param connection  Connection to use to perform IMAP operations.
	 @param folderName Specifies name of folder to create.
	*/
	public final void createFolder(IConnection connection, String folderName)
	{
		endCreateFolder(beginCreateFolder(connection, folderName, null, null));
	}
	
	/**
	 Creates a new folder on the server.
	 @param folderName Specifies name of folder to create.
	*/
	public final void createFolder(String folderName)
	{
		createFolder(null , folderName);
	}
	
	/** Holds autocommit property value */
	private boolean autoCommit = true;
	/** Holds supportOldServer property value */
	private boolean supportOldServer = false;
	
	private ImapSession session;
	private static final String protocolName = StringDecoder.decode(new byte[] {});
	
			
	public ImapClient()
	{
		super(protocolName);
	}
	
	public ImapClient(String host)
	{
		super(protocolName, host, 143);
	}
	
	public ImapClient(String host, short securityOptions)
	{
		super(protocolName, host, 143, securityOptions);
	}
	
	public ImapClient(String host, int port)
	{
		super(protocolName, host, port);
	}
	
	public ImapClient(String host, int port, int securityOptions)
	{
		super(protocolName, host, port, securityOptions);
	}
	
	public ImapClient(String host, String username, String password)
	{
		super(protocolName, host, 143, username, password);
	}
	
	public ImapClient(String host, String username, String password, int securityOptions)
	{
		super(protocolName, host, 143, username, password, securityOptions);
	}
	
	public ImapClient(String host, int port, String username, String password)
	{
		super(protocolName, host, port, username, password);
	}
	
	public ImapClient(String host, int port, String username, String password, int securityOptions)
	{
		super(protocolName, host, port, username, password, securityOptions);
	}
	
	public ImapClient(String host, String username, String token, boolean isTokenBasedAuthentication)
	{
		super(protocolName, host, 143, username, token, isTokenBasedAuthentication);
	}
	
	public ImapClient(String host, String username, String token, boolean isTokenBasedAuthentication, int securityOptions)
	{
		super(protocolName, host, 143, username, token, isTokenBasedAuthentication, securityOptions);
	}
	
	public ImapClient(String  host, int port, String username, String token, boolean isTokenBasedAuthentication)
	{
		super(protocolName, host, port, username, token, isTokenBasedAuthentication);
	}
	
	public ImapClient(String  host, int port, String username, String token, boolean isTokenBasedAuthentication, int securityOptions)
	{
		super(protocolName, host, port, username, token, isTokenBasedAuthentication, securityOptions);
	}
	
	public ImapClient(String host, String userName, ITokenProvider tokenProvider)
	{
		super(protocolName, host, 143, userName, tokenProvider);
	}
	
	public ImapClient(String host, String userName, ITokenProvider tokenProvider, int securityOptions)
	{
		super(protocolName, host, 143, userName, tokenProvider, securityOptions);
	}
	
	public ImapClient(String host, int port, String userName, ITokenProvider tokenProvider)
	{
		super(protocolName, host, port, userName, tokenProvider);
	}
	
	public ImapClient(String host, int port, String userName, ITokenProvider tokenProvider, int securityOptions)
	{
		super(protocolName, host, port, userName, tokenProvider, securityOptions);
	}
	
	
	@Override
	void initialize()
	{
		session = new ImapSession(this);
	}
	
	@Override
	ConnectionPool getCore()
	{
		return this.session;
	}
	
	/** Gets the IMAP session of this client. */
	final ImapSession getSession()
	{
		return session;
	}
	
	/**
	 Gets name of folder delimiter.
	*/
	public final String getDelimiter()
	{
		return getSession().getInboxName();
	}
	
	public final void setDelimiter(String value)
	{
		getSession().setDelimiter(value);
	}
	
	/**
	 Gets a value indicating  whether to autocommit changes.
	 <p><b>Remarks</b><br> The default value<code>true</code>. </p>
	*/
	public final boolean getAutoCommit()
	{
		return autoCommit;
	}
	
	public final void setAutoCommit(boolean value)
	{
		autoCommit = value;
	}
	
	/**
	 Gets a value indicating that old server is used.
	 <p><b>Remarks</b><br> The default value is <code>false</code>. </p>
	*/
	public final boolean getSupportOldServer()
	{
		return supportOldServer;
	}
	
	/**
	 Sets a value indicating that old server is used.
	*/
	public final void setSupportOldServer(boolean value) 
	{
		supportOldServer = value;
	}
	
	
	
	
	/**
	 Gets a value indicating  whether the IMAP mailbox is opened in read-only mode.
	*/
	public final boolean getReadOnly()
	{
		return getSession().getSessionState2().isSelected();
	}
	
	public final void setReadOnly(boolean value)
	{
		getSession().getSessionState2().setSelectedFolder(value);
	}
	
	
	
	/**
	 Detects Gmail specific IMAP extensions support of IMAP server.
	*/
	public final boolean getGmExt1Supported()
	{
		return getSession().getGmExt1Supported() != null && getSession().getGmExt1Supported();
	}
	
	/**
	 Sets a value indicating Gmail specific IMAP extensions support.
	*/
	public final void setGmExt1Supported(boolean value)
	{
		getSession().setGmExt1Supported(value);
	}
	
	/** Gets supported thread algorithms.
	*/
	public final String[] getThreadAlgorithms()
	{
		return getSession().getFolderNames();
	}
	
	/**
	 Gets a value indicating whether THREAD is supported.
	*/
	public final boolean getThreadSupported()
	{
		return getSession().getThreadSupported() != null && getSession().getThreadSupported();
	}
	
	/**
	 Sets a value indicating whether THREAD is supported.
	*/
	public final void setThreadSupported(boolean value) 
	{
		getSession().setThreadSupported(value);
	}
	
	/**
	 Gets a value indicating whether SORT is supported.
	*/
	public final boolean getSortSupported()
	{
		return getSession().getSortSupported() != null && getSession().getSortSupported();
	}
	
	/**
	 Sets a value indicating whether SORT is supported.
	*/
	public final void setSortSupported(boolean value)
	{
		getSession().setSortSupported(value);
	}
	
	/**
	 Gets a value indicating whether QUOTA is supported.
	*/
	public final boolean getQuotaSupported()
	{
		return getSession().getQuotaSupported() != null && getSession().getQuotaSupported();
	}
	
	/**
	 Sets a value indicating whether QUOTA is supported.
	*/
	public final void setQuotaSupported(boolean value)
	{
		getSession().setQuotaSupported(value);
	}
	
	/**
	 Gets a value indicating whether extended LIST is supported.
	*/
	public final boolean getExtendedListSupported()
	{
		return getSession().getExtendedListSupported() != null && getSession().getExtendedListSupported();
	}
	
	/**
	 Sets a value indicating whether extended LIST is supported.
	*/
	public final void setExtendedListSupported(boolean value)
	{
		getSession().setExtendedListSupported(value);
	}
	
	/**
	 Gets a value indicating whether SPECIAL-USE is supported.
	*/
	public final boolean getSpecialUseSupported()
	{
		return getSession().getSpecialUseSupported() != null && getSession().getSpecialUseSupported();
	}
	
	/**
	 Sets a value indicating whether SPECIAL-USE is supported.
	*/
	public final void setSpecialUseSupported(boolean value)
	{
		getSession().setSpecialUseSupported(value);
	}
	
	/**
	 Gets a value indicating whether ID is supported.
	*/
	public final boolean getIdSupported()
	{
		return getSession().getIdSupported() != null && getSession().getIdSupported();
	}
	
	/**
	 Sets a value indicating whether ID is supported.
	*/
	public final void setIdSupported(boolean value)
	{
		getSession().setIdSupported(value);
	}
	
	/**
	 Gets a value indicating whether NAMESPACE is supported.
	*/
	public final boolean getNamespaceSupported()
	{
		return getSession().getNamespaceSupported() != null && getSession().getNamespaceSupported();
	}
	
	/**
	 Sets a value indicating whether NAMESPACE is supported.
	*/
	public final void setNamespaceSupported(boolean value)
	{
		getSession().setNamespaceSupported(value);
	}
	
	/**
	 Gets a value indicating whether UNSELECT is supported.
	*/
	public final boolean getUnselectSupported()
	{
		return getSession().getUnselectSupported() != null && getSession().getUnselectSupported();
	}
	
	/**
	 Sets a value indicating whether UNSELECT is supported.
	*/
	public final void setUnselectSupported(boolean value) 
	{
		getSession().setUnselectSupported(value);
	}
	
	/**
	 Gets a value indicating whether SASL-IR is supported.
	*/
	public final boolean getSaslIrSupported()
	{
		return getSession().getSaslIrSupported() != null && getSession().getSaslIrSupported();
	}
	
	/**
	 Sets a value indicating whether SASL-IR is supported.
	*/
	public final void setSaslIrSupported(boolean value)
	{
		getSession().setSaslIrSupported(value);
	}
	
	/**
	 Gets a value indicating whether MOVE is supported.
	*/
	public final boolean getMoveSupported()
	{
		return getSession().getMoveSupported() != null && getSession().getMoveSupported();
	}
	
	/**
	 Sets a value indicating whether MOVE is supported.
	*/
	public final void setMoveSupported(boolean value)
	{
		getSession().setMoveSupported(value);
	}
	
	/**
	 Gets a value indicating whether CONDSTORE is supported.
	*/
	public final boolean getCondstoreSupported()
	{
		return getSession().getCondstoreSupported() != null && getSession().getCondstoreSupported();
	}
	
	/**
	 Sets a value indicating whether CONDSTORE is supported.
	*/
	public final void setCondstoreSupported(boolean value)
	{
		getSession().setCondstoreSupported(value);
	}
	
	/**
	 Gets a value indicating whether QRESYNC is supported.
	*/
	public final boolean getQresyncSupported()
	{
		return getSession().getQresyncSupported() != null && getSession().getQresyncSupported();
	}
	
	/**
	 Sets a value indicating whether QRESYNC is supported.
	*/
	public final void setQresyncSupported(boolean value)
	{
		getSession().setQresyncSupported(value);
	}
	
	/**
	 Gets a value indicating whether ANNOTATE is supported.
	*/
	public final boolean getAnnotateSupported()
	{
		return getSession().getAnnotateSupported() != null && getSession().getAnnotateSupported();
	}
	
	/**
	 Sets a value indicating whether ANNOTATE is supported.
	*/
	public final void setAnnotateSupported(boolean value)
	{
		getSession().setAnnotateSupported(value);
	}
	
	/**
	 Gets a value indicating whether UIDPLUS is supported.
	*/
	public final boolean getUidPlusSupported()
	{
		return getSession().getUidPlusSupported() != null && getSession().getUidPlusSupported();
	}
	
	/**
	 Sets a value indicating whether UIDPLUS is supported.
	*/
	public final void setUidPlusSupported(boolean value)
	{
		getSession().setUidPlusSupported(value);
	}
	
	/**
	 Gets a value indicating whether ENABLE is supported.
	*/
	public final boolean getEnableSupported()
	{
		return getSession().getEnableSupported() != null && getSession().getEnableSupported();
	}
	
	/**
	 Sets a value indicating whether ENABLE is supported.
	*/
	public final void setEnableSupported(boolean value)
	{
		getSession().setEnableSupported(value);
	}
	
	/**
	 Gets a value indicating whether CHILDREN is supported.
	*/
	public final boolean getChildrenSupported()
	{
		return getSession().getChildrenSupported() != null && getSession().getChildrenSupported();
	}
	
	/**
	 Sets a value indicating whether CHILDREN is supported.
	*/
	public final void setChildrenSupported(boolean value)
	{
		getSession().setChildrenSupported(value);
	}
	
	/**
	 Gets a value indicating whether ESEARCH is supported.
	*/
	public final boolean getESearchSupported()
	{
		return getSession().getESearchSupported() != null && getSession().getESearchSupported();
	}
	
	/**
	 Sets a value indicating whether ESEARCH is supported.
	*/
	public final void setESearchSupported(boolean value)
	{
		getSession().setESearchSupported(value);
	}
	
	/** 
	 Gets and sets a value indicating a server's capabilities to compress data transmitted to the client.
	 
	 @return Returns true is server supports compression; otherwise, false.
	*/
	public final boolean getCompressSupported()
	{
		return getSession().getCompressSupported() != null && getSession().getCompressSupported();
	}
	
	public final void setCompressSupported(boolean value)
	{
		getSession().setCompressSupported(value);
	}
	
	/**
	 Gets the compression supported by the server.
	 
	 @return Level of compression enum
	*/
	public final int getServerSupportedCompression()
	{
		return getSession().getLevel();
	}
	
	/**
	 Gets or sets a value whether exchange id protocol extension should be invoked automatically or not.
	*/
	public final boolean getExchangeIdAutomatically()
	{
		return getSession().isStarted();
	}
	
	/**
	 Gets or sets a value whether exchange id protocol extension should be invoked automatically or not.
	*/
	public final void setExchangeIdAutomatically(boolean value)
	{
		getSession().setExchangeIdAutomatically(value);
	}
	
	/**
	 Gets or Sets ID extension value
	*/
	public final ImapIdentificationInfo getClientIdentificationInfo()
	{
		return getSession().getIdentification();
	}
	
	/**
	 Gets or Sets ID extension value
	*/
	public final void setClientIdentificationInfo(ImapIdentificationInfo value)
	{
		getSession().setIdentification(value);
	}
	
	/** 
	 Gets ID extension value received from the server
	 
	 @return ID extension information that is received from server
	*/
	public final ImapIdentificationInfo getServerIdentificationInfo()
	{
		return getSession().getServerIdentification();
	}
	
	/**
	 Gets mailbox (inbox) folder general information.
	 
	 @return Mailbox folder general information
	*/
	public final ImapMailboxInfo getMailboxInfo()
	{
		return getSession().getInbox();
	}
	
	/**
	 Gets Internet Mail Access Protocol port number.
	*/
	@Override
	public int getDefaultPort()
	{
		return 143;
	}
	
	/**
	 Gets default folder name.
	*/
	public static String getDefaultFolder()
	{
		return ImapSession.getDefaultFolderName();
	}
	
	public static void setDefaultFolder(String value)
	{
		ImapSession.setDefaultFolderName(value);
	}
	
	/**
	 Gets or sets current IMAP folder
	*/
	public final ImapFolderInfo getCurrentFolder()
	{
		return getSession().getSessionState2().getFolderInfo();
	}
	
	public final void setCurrentFolder(ImapFolderInfo value)
	{

		getSession().getSessionState2().setFolderInfo(value);
	}
	
	/**
	 Returns or sets IMAP server allowed authentication mechanism (AuthenticationMethod).
	*/
	public final long getAllowedAuthentication()
	{
		return getSession().getCapabilities2();
	}
	
	public final void setAllowedAuthentication(long value)
	{
		getSession().setAllowedAuthentication(value);
	}
	
	/**
	 Gets or sets encoding name used to encode user name and password.
	*/
	public final String getCredentialsEncoding()
	{
		return getSession().getAuthMessage();
	}
	
	public final void setCredentialsEncoding(String value)
	{
		getSession().setCredentialsEncoding(value);
	}
	
	/**
	 Gets AuthenticationMethod supported by connected server.
	*/
	public final long getSupportedAuthentication()
	{
		return getSession().getFlags();
	}
	
	@Override
	void handleEvent(Object sender, ClientEventArgs e)
	{
		ImapClientContext session = (ImapClientContext) e.getClient();
		if (getAutoCommit() && session.getFolderInfo() != null )
		{
			new FolderSelectCommand(session, false).execute();
		}
	}
	
	
	@Override
	public void dispose()
	{
		stopMonitoring();
		super.dispose();
	}
	
	
	/**
	 Starts asynchronous deleting the specified folder.
	 @param connection  Connection to use to perform IMAP operations.
	 @param folderName Specifies name of folder to delete.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName)
	{
		return beginDeleteFolder(connection, folderName, null, null);
	}
	
	/**
	 Starts asynchronous deleting the specified folder.
	 @param connection  Connection to use to perform IMAP operations.
	 @param folderName Specifies name of folder to delete.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName, AsyncCallback callbackFunction)
	{
		return beginDeleteFolder(connection, folderName, callbackFunction, null);
	}
	
	/**
	 Starts asynchronous deleting the specified folder.
	 @param connection  Connection to use to perform IMAP operations.
	 @param folderName Specifies name of folder to delete.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName, AsyncCallback callbackFunction, Object asyncState)
	{
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		
		ImapFolderOperation task = (connection == null)
				? new ImapFolderOperation(this, folderName)
				: new ImapFolderOperation(connection, folderName);
		return task.beginExecute(callbackFunction, asyncState);
	}
	
	/**
	 Starts asynchronous deleting the specified folder.
	 @param folderName Specifies name of folder to delete.
	 @return IAsyncResult
	*/
	public final IAsyncResult beginDeleteFolder(String folderName)
	{
		return beginDeleteFolder((IConnection) null, folderName, null, null);
	}
	
	/**
	 Starts asynchronous deleting the specified folder.
	 @param folderName Specifies name of folder to delete.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callbackFunction)
	{
		return beginDeleteFolder((IConnection) null, folderName, callbackFunction, null);
	}
	
	/**
	 Starts asynchronous deleting the specified folder.
	 @param folderName Specifies name of folder to delete.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callbackFunction, Object asyncState)
	{
		return beginDeleteFolder((IConnection) null, folderName, callbackFunction, asyncState);
	}
	
	/**
	 Finishes asynchronous deleting the specified folder.
	 @param ar An IAsyncResult that references an asynchronous call.
	*/
	public final void endDeleteFolder(IAsyncResult ar)
	{
		finishAsync(ar);
	}

	/**
	 Deletes the specified folder.
	 @param connection  Connection to use to perform IMAP operations.
	 @param folderName Specifies name of folder to delete.
	*/
	public final void deleteFolder(IConnection connection, String folderName)
	{
		endDeleteFolder(beginDeleteFolder(connection, folderName, null, null));
	}
	
	/**
	 Deletes the folder.
	 @param folderName Specifies name of folder to delete.
	*/
	public final void deleteFolder(String folderName)
	{
		
			deleteFolder(null, folderName);
	
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param commitNow Specifies to save changes immediately.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId,
			long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessage(connection, uniqueId, modificationSequence, commitNow, null, null);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param commitNow Specifies to save changes immediately.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId,
			long modificationSequence, boolean commitNow, AsyncCallback callbackFunction)
	{
		return beginDeleteMessage(connection, uniqueId, modificationSequence, commitNow, callbackFunction, null);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param commitNow Specifies to save changes immediately.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId,
			long modificationSequence, boolean commitNow, AsyncCallback callbackFunction, Object asyncState)
	{
		DeleteMessagesTask task = (connection == null)
				? new DeleteMessagesTask(this, uniqueId, modificationSequence, commitNow)
		: new DeleteMessagesTask(connection, uniqueId, modificationSequence, commitNow);
		return task.beginExecute(callbackFunction, asyncState);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence)
	{
		return beginDeleteMessage(connection, uniqueId, modificationSequence, null, null);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence,
			AsyncCallback callbackFunction)
	{
		return beginDeleteMessage(connection, uniqueId, modificationSequence, callbackFunction, null);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/

	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence, AsyncCallback callbackFunction,
			Object asyncState)
	{
		return beginDeleteMessage(connection, uniqueId, modificationSequence, false, callbackFunction, asyncState);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param sequenceNumber Message sequence number to delete
	 @param modificationSequence The mod-sequence value of the message
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence)
	{
		return beginDeleteMessage(connection, sequenceNumber, modificationSequence, null, null);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param sequenceNumber Message sequence number to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence,
			AsyncCallback callbackFunction)
	{
		return beginDeleteMessage(connection, sequenceNumber, modificationSequence, callbackFunction, null);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param sequenceNumber Message sequence number to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber,
			long modificationSequence, AsyncCallback callbackFunction, Object asyncState)
	{
		DeleteMessagesTask task = (connection == null)
				? new DeleteMessagesTask(this, sequenceNumber, modificationSequence, false)
		: new DeleteMessagesTask(connection, sequenceNumber, modificationSequence, false);
		return task.beginExecute(callbackFunction, asyncState);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence)
	{
		return beginDeleteMessage(uniqueId, modificationSequence, null, null);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callbackFunction)
	{
		return beginDeleteMessage(uniqueId, modificationSequence, callbackFunction, null);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callbackFunction,
			Object asyncState)
	{
		return beginDeleteMessage((IConnection) null, uniqueId, modificationSequence, callbackFunction, asyncState);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param sequenceNumber Message sequence number to delete
	 @param modificationSequence The mod-sequence value of the message
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence)
	{
		return beginDeleteMessage(sequenceNumber, modificationSequence, null, null);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param sequenceNumber Message sequence number to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callbackFunction)
	{
		return beginDeleteMessage(sequenceNumber, modificationSequence, callbackFunction, null);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param sequenceNumber Message sequence number to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	public final IAsyncResult beginDeleteMessage(
			int sequenceNumber, long modificationSequence, AsyncCallback callbackFunction,	Object asyncState)
	{
		return beginDeleteMessage((IConnection) null, sequenceNumber, modificationSequence, callbackFunction, asyncState);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param commitNow Specifies to save changes immediately.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessage((IConnection) null, uniqueId, modificationSequence, commitNow, null, null);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param commitNow Specifies to save changes immediately.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence,
			boolean commitNow, AsyncCallback callbackFunction)
	{
			return beginDeleteMessage((IConnection) null, uniqueId, modificationSequence, commitNow,
					callbackFunction, null);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param commitNow Specifies to save changes immediately.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(String uniqueId,
			long modificationSequence, boolean commitNow, AsyncCallback callbackFunction, Object asyncState)
	{
		return beginDeleteMessage((IConnection) null, uniqueId, modificationSequence, commitNow,
				callbackFunction, asyncState);
	}
	
	/**
	 Starts asynchronous deleting the message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, AsyncCallback callbackFunction, Object asyncState)
	{
		return beginDeleteMessage(connection, uniqueId, 0L, callbackFunction, asyncState);
	}
	
	/**
	 Starts asynchronous deleting the message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param sequenceNumber Message sequence number to delete
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber,
			AsyncCallback callbackFunction, Object asyncState)
	{
		return beginDeleteMessage(connection, sequenceNumber, 0L, callbackFunction, asyncState);
	}
	
	/**
	 Starts asynchronous deleting the message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId,
			AsyncCallback callbackFunction)
	{
		return beginDeleteMessage(connection, uniqueId, callbackFunction, null);
	}
	
	/**
	 Starts asynchronous deleting the message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param sequenceNumber Message sequence number to delete
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection,
			int sequenceNumber, AsyncCallback callbackFunction)
	{
			return beginDeleteMessage(connection, sequenceNumber, callbackFunction, null);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param commitNow Specifies to save changes immediately.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, boolean commitNow)
	{
			return beginDeleteMessage(connection, uniqueId, commitNow, (AsyncCallback) null);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param commitNow Specifies to save changes immediately.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, boolean commitNow, AsyncCallback callbackFunction)
	{
			return beginDeleteMessage(connection, uniqueId, commitNow, callbackFunction, null);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param commitNow Specifies to save changes immediately.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, boolean commitNow, AsyncCallback callbackFunction, Object asyncState)
	{
			return beginDeleteMessage(connection, uniqueId, 0L, commitNow, callbackFunction, asyncState);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param uniqueId Message unique ID to delete
	 @param commitNow Specifies to save changes immediately.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow)
	{
			return beginDeleteMessage((IConnection) null, uniqueId, 0L, commitNow, (AsyncCallback) null, null);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param uniqueId Message unique ID to delete
	 @param commitNow Specifies to save changes immediately.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow, AsyncCallback callbackFunction)
	{
			return beginDeleteMessage((IConnection) null, uniqueId, 0L, commitNow, callbackFunction, null);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param uniqueId Message unique ID to delete
	 @param commitNow Specifies to save changes immediately.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow, AsyncCallback callbackFunction, Object asyncState)
	{
			return beginDeleteMessage((IConnection) null, uniqueId, 0L, commitNow, callbackFunction, asyncState);
	}
	
	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @return IAsyncResult
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId)
	{
			return beginDeleteMessage(connection, uniqueId, (AsyncCallback) null, null);
	}
	
	/**
	 Starts asynchronous deleting the message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param sequenceNumber Message sequence number to delete
	 @return IAsyncResult
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber)
	{
			return beginDeleteMessage(connection, sequenceNumber, (AsyncCallback) null, null);
	}
	
	/**
	 Starts asynchronous deleting the message.
	 @param uniqueId Message unique ID to delete
	 @return IAsyncResult
	*/
	public final IAsyncResult beginDeleteMessage(String uniqueId)
	{
			return beginDeleteMessage((IConnection) null, uniqueId, (AsyncCallback) null, null);
	}
}
