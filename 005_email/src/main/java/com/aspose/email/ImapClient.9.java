package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/** 
 
 This class provides methods for interacting with IMAP server.
*/
public final class ImapClient extends CredentialsByHostClient
{
	
	private AsyncOperationFactory _protocol;
	
	/** 
	 Starts an asynchronous operation which obtain attachment from the server.
	 
	 @param connection The {@link Connection} object.
	 @param sequenceNumber The message sequence number.
	 @param attachmentName The attachment name.
	 @param callback The Callback.
	 @param state The State object.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchAttachment(IConnection connection, int sequenceNumber, String attachmentName, AsyncCallback callback, Object state)
	{
		if (sequenceNumber < 0)
		{
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		if (StringHelper.isNullOrEmpty(attachmentName))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		AttachmentFetcher command = connection == null ? new AttachmentFetcher(this, sequenceNumber, attachmentName) : new AttachmentFetcher(connection, sequenceNumber, attachmentName);
		return command.beginExecute(callback, state);
	}
	

	/** 
	 Starts an asynchronous operation which obtain attachment from the server.
	 
	 @param sequenceNumber The message sequence number.
	 @param attachmentName The attachment name.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchAttachment(int sequenceNumber, String attachmentName)
	{
		return beginFetchAttachment(null, sequenceNumber, attachmentName, null, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtain attachment from the server.
	 
	 @param sequenceNumber The message sequence number.
	 @param attachmentName The attachment name.
	 @param callback The Callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchAttachment(int sequenceNumber, String attachmentName, AsyncCallback callback)
	{
		return beginFetchAttachment(null, sequenceNumber, attachmentName, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtain attachment from the server.
	 
	 @param sequenceNumber The message sequence number.
	 @param attachmentName The attachment name.
	 @param callback The Callback.
	 @param state The State object.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchAttachment(int sequenceNumber, String attachmentName, AsyncCallback callback, Object state)
	{
		return beginFetchAttachment(null, sequenceNumber, attachmentName, callback, state);
	}
	

	/** 
	 Ends an asynchronous operation which obtain attachment from the server.
	 
	 @param asyncResult The Async result.
	 @return The Attachment.
	*/
	public final Attachment endFetchAttachment(IAsyncResult asyncResult)
	{
		return (Attachment) endExecute(asyncResult);
	}
	

	/** 
	 Fetches attachment from the server.
	 
	 @param connection The {@link Connection} object.
	 @param sequenceNumber The message sequence number.
	 @param attachmentName The attachment name.
	 @return The {@link Attachment} object.
	*/
	public final Attachment fetchAttachment(IConnection connection, int sequenceNumber, String attachmentName)
	{
		return endFetchAttachment(beginFetchAttachment(connection, sequenceNumber, attachmentName, null, null));
	}
	

	/** 
	 Fetches attachment from the server.
	 
	 @param sequenceNumber The message sequence number.
	 @param attachmentName The attachment name.
	 @return The {@link Attachment} object.
	*/
	public final Attachment fetchAttachment(int sequenceNumber, String attachmentName)
	{
		return fetchAttachment(null, sequenceNumber, attachmentName);
	}
	

	/** 
	 Starts an asynchronous operation which obtains entire email message with specified uid.
	 
	 @param connection The {@link Connection} object.
	 @param uniqueId The unique message identifier.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessage(IConnection connection, String uniqueId)
	{
		return beginFetchMessage(connection, uniqueId, null, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtains entire email message with specified uid.
	 
	 @param connection The {@link Connection} object.
	 @param uniqueId The unique message identifier.
	 @param callback The callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessage(IConnection connection, String uniqueId, AsyncCallback callback)
	{
		return beginFetchMessage(connection, uniqueId, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtains entire email message with specified uid.
	 
	 @param connection The {@link Connection} object.
	 @param uniqueId The unique message identifier.
	 @param callback The callback.
	 @param state State object.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(uniqueId))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		MailMessageFetchCommand command = (connection == null) ? new MailMessageFetchCommand(this, uniqueId) : new MailMessageFetchCommand(connection, uniqueId);
		return command.beginExecute(callback, state);
	}
	

	/** 
	 Starts an asynchronous operation which obtains entire email message with specified sequence number.
	 
	 @param connection The {@link Connection} object.
	 @param sequenceNumber The message sequence number.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber)
	{
		return beginFetchMessage(connection, sequenceNumber, false, null, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtains entire email message with specified sequence number.
	 
	 @param connection The {@link Connection} object.
	 @param sequenceNumber The message sequence number.
	 @param callback The callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, AsyncCallback callback)
	{
		return beginFetchMessage(connection, sequenceNumber, false, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtains entire email message with specified sequence number.
	 
	 @param connection The {@link Connection} object.
	 @param sequenceNumber The message sequence number.
	 @param callback The callback.
	 @param state State object.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, AsyncCallback callback, Object state)
	{
		return beginFetchMessage(connection, sequenceNumber, false, callback, state);
	}
	

	/** 
	 Starts an asynchronous operation which obtains entire email message with specified sequence number.
	 
	 @param connection The {@link Connection} object.
	 @param sequenceNumber The message sequence number.
	 @param ignoreAttachment If set to true attachments fetching will be ignored.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, boolean ignoreAttachment)
	{
		return beginFetchMessage(connection, sequenceNumber, ignoreAttachment, null, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtains entire email message with specified sequence number.
	 
	 @param connection The {@link Connection} object.
	 @param sequenceNumber The message sequence number.
	 @param ignoreAttachment If set to true attachments fetching will be ignored.
	 @param callback The callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, boolean ignoreAttachment, AsyncCallback callback)
	{
		return beginFetchMessage(connection, sequenceNumber, ignoreAttachment, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtains entire email message with specified sequence number.
	 
	 @param connection The {@link Connection} object.
	 @param sequenceNumber The message sequence number.
	 @param ignoreAttachment If set to true attachments fetching will be ignored.
	 @param callback The callback.
	 @param state State object.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNumber, boolean ignoreAttachment, AsyncCallback callback, Object state)
	{
		if (sequenceNumber < 0)
		{
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		MailMessageFetchCommand command = (connection == null) ? new MailMessageFetchCommand(this, sequenceNumber, ignoreAttachment) : new MailMessageFetchCommand(connection, sequenceNumber, ignoreAttachment);
		return command.beginExecute(callback, state);
	}
	

	/** 
	 Starts an asynchronous operation which obtains entire email message with specified uid.
	 
	 @param uniqueId The unique message identifier.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessage(String uniqueId)
	{
		return beginFetchMessage(null, uniqueId, null, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtains entire email message with specified uid.
	 
	 @param uniqueId The unique message identifier.
	 @param callback The callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback)
	{
		return beginFetchMessage(null, uniqueId, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtains entire email message with specified uid.
	 
	 @param uniqueId The unique message identifier.
	 @param callback The callback.
	 @param state State object.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback, Object state)
	{
		return beginFetchMessage(null, uniqueId, callback, state);
	}
	

	/** 
	 Starts an asynchronous operation which obtains entire email message with specified sequence number.
	 
	 @param sequenceNumber The message sequence number.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessage(int sequenceNumber)
	{
		return beginFetchMessage(null, sequenceNumber, false, null, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtains entire email message with specified sequence number.
	 
	 @param sequenceNumber The message sequence number.
	 @param callback The callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessage(int sequenceNumber, AsyncCallback callback)
	{
		return beginFetchMessage(null, sequenceNumber, false, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtains entire email message with specified sequence number.
	 
	 @param sequenceNumber The message sequence number.
	 @param callback The callback.
	 @param state State object.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessage(int sequenceNumber, AsyncCallback callback, Object state)
	{
		return beginFetchMessage(null, sequenceNumber, false, callback, state);
	}
	

	/** 
	 Starts an asynchronous operation which obtains entire email message with specified sequence number.
	 
	 @param sequenceNumber The message sequence number.
	 @param ignoreAttachment If set to true attachments fetching will be ignored.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessage(int sequenceNumber, boolean ignoreAttachment)
	{
		return beginFetchMessage(null, sequenceNumber, ignoreAttachment, null, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtains entire email message with specified sequence number.
	 
	 @param sequenceNumber The message sequence number.
	 @param ignoreAttachment If set to true attachments fetching will be ignored.
	 @param callback The callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessage(int sequenceNumber, boolean ignoreAttachment, AsyncCallback callback)
	{
		return beginFetchMessage(null, sequenceNumber, ignoreAttachment, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtains entire email message with specified sequence number.
	 
	 @param sequenceNumber The message sequence number.
	 @param ignoreAttachment If set to true attachments fetching will be ignored.
	 @param callback The callback.
	 @param state State object.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessage(int sequenceNumber, boolean ignoreAttachment, AsyncCallback callback, Object state)
	{
		return beginFetchMessage(null, sequenceNumber, ignoreAttachment, callback, state);
	}
	

	/** 
	 An asynchronous operation process to complete.
	 
	 @param asyncResult The Async Result.
	*/
	public final MailMessage endFetchMessage(IAsyncResult asyncResult)
	{
		return (MailMessage) endExecute(asyncResult);
	}
	

	/** 
	 Fetches entire email message with specified sequence number.
	 
	 @param connection The {@link Connection} object.
	 @param sequenceNumber The message sequence number.
	*/
	public final MailMessage fetchMessage(IConnection connection, int sequenceNumber)
	{
		return fetchMessage(connection, sequenceNumber, false);
	}
	

	/** 
	 Fetches entire email message with specified sequence number.
	 
	 @param connection The {@link Connection} object.
	 @param sequenceNumber The message sequence number.
	 @param ignoreAttachment If set to true attachments fetching will be ignored.
	*/
	public final MailMessage fetchMessage(IConnection connection, int sequenceNumber, boolean ignoreAttachment)
	{
		return endFetchMessage(beginFetchMessage(connection, sequenceNumber, ignoreAttachment, null, null));
	}
	

	/** 
	 Fetches entire email message with specified sequence number.
	 
	 @param sequenceNumber The message sequence number.
	 @return The {@link MailMessage} object.
	*/
	public final MailMessage fetchMessage(int sequenceNumber)
	{
		return fetchMessage(null, sequenceNumber, false);
	}
	

	/** 
	 Fetches entire email message with specified sequence number.
	 
	 @param sequenceNumber The message sequence number.
	 @param ignoreAttachment If set to true attachments fetching will be ignored.
	 @return The {@link MailMessage} object.
	*/
	public final MailMessage fetchMessage(int sequenceNumber, boolean ignoreAttachment)
	{
		return fetchMessage(null, sequenceNumber, ignoreAttachment);
	}
	

	/** 
	 Fetches entire email message with specified uid.
	 
	 @param connection The {@link Connection} object.
	 @param uniqueId The unique message identifier.
	 @return The {@link MailMessage} object.
	*/
	public final MailMessage fetchMessage(IConnection connection, String uniqueId)
	{
		return endFetchMessage(beginFetchMessage(connection, uniqueId, null, null));
	}
	

	/** 
	 Fetches entire email message with specified uid.
	 
	 @param uniqueId The unique message identifier.
	 @return The {@link MailMessage} object.
	*/
	public final MailMessage fetchMessage(String uniqueId)
	{
		return endFetchMessage(beginFetchMessage(uniqueId, null, null));
	}
	

	/** 
	 Starts an asynchronous operation which fetches messages specified by their sequence numbers.
	 
	 @param sequenceNumbers The set of message's sequence numbers.
	 @param callback The Callback.
	 @param state The State.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessagesBySequences(Iterable<Integer> sequenceNumbers, AsyncCallback callback, Object state)
	{
		return beginFetchMessagesBySequences(null, sequenceNumbers, callback, state);
	}
	

	/** 
	 Starts an asynchronous operation which fetches messages specified by their sequence numbers.
	 
	 @param sequenceNumbers The set of message's sequence numbers.
	 @param callback The Callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessagesBySequences(Iterable<Integer> sequenceNumbers, AsyncCallback callback)
	{
		return beginFetchMessagesBySequences(null, sequenceNumbers, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation which fetches messages specified by their sequence numbers.
	 
	 @param sequenceNumbers The set of message's sequence numbers.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessagesBySequences(Iterable<Integer> sequenceNumbers)
	{
		return beginFetchMessagesBySequences(null, sequenceNumbers, null, null);
	}
	

	/** 
	 Starts an asynchronous operation which fetches messages specified by their sequence numbers.
	 
	 @param connection The client.
	 @param sequenceNumbers The set of message's sequence numbers.
	 @param callback The Callback.
	 @param state The State.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers, AsyncCallback callback, Object state)
	{
		ImapBatchCommand command = (connection == null) ? new ImapBatchCommand(this, sequenceNumbers, 1) : new ImapBatchCommand(connection, sequenceNumbers, 1);
		return command.beginExecute(callback, state);
	}
	

	/** 
	 Starts an asynchronous operation which fetches messages specified by their sequence numbers.
	 
	 @param connection The client.
	 @param sequenceNumbers The set of message's sequence numbers.
	 @param callback The Callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers, AsyncCallback callback)
	{
		return beginFetchMessagesBySequences(connection, sequenceNumbers, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation which fetches messages specified by their sequence numbers.
	 
	 @param connection The client.
	 @param sequenceNumbers The set of message's sequence numbers.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers)
	{
		return beginFetchMessagesBySequences(connection, sequenceNumbers, null, null);
	}
	

	/** 
	 Starts an asynchronous operation gets messages specified by their UIDs.
	 
	 @param uids The set of message's UIDs.
	 @param callback The Callback.
	 @param state The State.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessagesByUids(Iterable<String> uids, AsyncCallback callback, Object state)
	{
		return beginFetchMessagesByUids(null, uids, callback, state);
	}
	

	/** 
	 Starts an asynchronous operation gets messages specified by their UIDs.
	 
	 @param uids The set of message's UIDs.
	 @param callback The Callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessagesByUids(Iterable<String> uids, AsyncCallback callback)
	{
		return beginFetchMessagesByUids(null, uids, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation gets messages specified by their UIDs.
	 
	 @param uids The set of message's UIDs.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessagesByUids(Iterable<String> uids)
	{
		return beginFetchMessagesByUids(null, uids, null, null);
	}
	

	/** 
	 Starts an asynchronous operation gets messages specified by their UIDs.
	 
	 @param connection The client.
	 @param uids The set of message's UIDs.
	 @param callback The Callback.
	 @param state The State.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable<String> uids, AsyncCallback callback, Object state)
	{
		ImapBatchCommand command = (connection == null) ? new ImapBatchCommand(this, uids, true) : new ImapBatchCommand(connection, uids, true);
		return command.beginExecute(callback, state);
	}
	

	/** 
	 Starts an asynchronous operation gets messages specified by their UIDs.
	 
	 @param connection The client.
	 @param uids The set of message's UIDs.
	 @param callback The Callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable<String> uids, AsyncCallback callback)
	{
		return beginFetchMessagesByUids(connection, uids, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation gets messages specified by their UIDs.
	 
	 @param connection The client.
	 @param uids The set of message's UIDs.
	 @return The Async result.
	*/
	public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable<String> uids)
	{
		return beginFetchMessagesByUids(connection, uids, null, null);
	}
	

	/** 
	 Ends an asynchronous operation which fetches messages.
	 
	 @param asyncResult The {@link IAsyncResult} object.
	 @return The mailbox messages.
	*/
	public final Iterable<com.aspose.email.MailMessage> endFetchMessages(IAsyncResult asyncResult)
	{
		return (Iterable<com.aspose.email.MailMessage>) endExecute(asyncResult);
	}
	

	/** 
	 Fetches messages specified by their sequence numbers.
	 
	 @param sequenceNumbers The set of message's sequence numbers.
	 @return The mailbox messages.
	*/
	public final Iterable<com.aspose.email.MailMessage> fetchMessagesBySequences(Iterable<Integer> sequenceNumbers)
	{
		return endFetchMessages(beginFetchMessagesBySequences(null, sequenceNumbers, null, null));
	}
	

	/** 
	 Gets messages specified by their UIDs.
	 
	 @param uids The set of message's UIDs.
	 @return The mailbox messages.
	*/
	public final Iterable<com.aspose.email.MailMessage> fetchMessagesByUids(Iterable<String> uids)
	{
		return endFetchMessages(beginFetchMessagesByUids(null, uids, null, null));
	}
	

	/** 
	 Fetches messages specified by their sequence numbers.
	 
	 @param connection The client.
	 @param sequenceNumbers The set of message's sequence numbers.
	 @return The mailbox messages.
	*/
	public final Iterable<com.aspose.email.MailMessage> fetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers)
	{
		return endFetchMessages(beginFetchMessagesBySequences(connection, sequenceNumbers, null, null));
	}
	

	/** 
	 Fetches messages specified by their UIDs.
	 
	 @param connection The client.
	 @param uids The set of message's UIDs.
	 @return The mailbox messages.
	*/
	public final Iterable<com.aspose.email.MailMessage> fetchMessagesByUids(IConnection connection, Iterable<String> uids)
	{
		return endFetchMessages(beginFetchMessagesByUids(connection, uids, null, null));
	}
	

	/** 
	 Starts an asynchronous operation which obtain folder info without its content.
	 
	 @param connection The connection to the server.
	 @param folderName The folder name.
	 @param callback The Callback.
	 @param state The state.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetFolderInfo(IConnection connection, String folderName, AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		FolderInfoFetchCommand command = (connection == null) ? new FolderInfoFetchCommand(this, folderName) : new FolderInfoFetchCommand(connection, folderName);
		return command.beginExecute(callback, state);
	}
	

	/** 
	 Starts an asynchronous operation which obtain folder info without its content.
	 
	 @param connection The connection to server.
	 @param folderName The folder name.
	 @param callback The Callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetFolderInfo(IConnection connection, String folderName, AsyncCallback callback)
	{
		return beginGetFolderInfo(connection, folderName, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtain folder info without its content.
	 
	 @param connection The connection to the server.
	 @param folderName The folder name.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetFolderInfo(IConnection connection, String folderName)
	{
		return beginGetFolderInfo(connection, folderName, null, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtain folder info without its content.
	 
	 @param folderName The folder name.
	 @param callback The Callback.
	 @param state The state.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetFolderInfo(String folderName, AsyncCallback callback, Object state)
	{
		return beginGetFolderInfo(null, folderName, callback, state);
	}
	

	/** 
	 Starts an asynchronous operation which obtain folder info without its content.
	 
	 @param folderName The folder name.
	 @param callback The Callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetFolderInfo(String folderName, AsyncCallback callback)
	{
		return beginGetFolderInfo(null, folderName, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtain folder info without its content.
	 
	 @param folderName The folder name.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetFolderInfo(String folderName)
	{
		return beginGetFolderInfo(null, folderName, null, null);
	}
	

	/** 
	 Ends an asynchronous operation which obtain folder info without its content.
	 
	 @param asyncResult The Async result.
	 @return The Imap folder info.
	*/
	public final ImapFolderInfo endGetFolderInfo(IAsyncResult asyncResult)
	{
		return (ImapFolderInfo) endExecute(asyncResult);
	}
	

	/** 
	 Fetches folder info without its content.
	 
	 @param connection The {@link Connection} object.
	 @param folderName The folder name.
	 @return The {@link ImapFolderInfo} object.
	*/
	public final ImapFolderInfo getFolderInfo(IConnection connection, String folderName)
	{
		return endGetFolderInfo(beginGetFolderInfo(connection, folderName, null, null));
	}
	

	/** 
	 Fetches folder info without its content.
	 
	 @param folderName The folder name.
	 @return The {@link ImapFolderInfo} object.
	*/
	public final ImapFolderInfo getFolderInfo(String folderName)
	{
		return getFolderInfo(null, folderName);
	}
	

	/** 
	 Starts an asynchronous operation which obtains namespaces.
	 
	 @param connection The {@link Connection} object.
	 @param callback The Callback.
	 @param state The state.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback, Object state)
	{
		ImapNamespaceListRequest command = connection == null ? new ImapNamespaceListRequest(this) : new ImapNamespaceListRequest(connection);
		return command.beginExecute(callback, state);
	}
	

	/** 
	 Starts an asynchronous operation which obtains namespaces.
	 
	 @param connection The {@link Connection} object.
	 @param callback The Callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback)
	{
		return beginGetNamespaces(connection, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtains namespaces.
	 
	 @param connection The {@link Connection} object.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetNamespaces(IConnection connection)
	{
		return beginGetNamespaces(connection, null, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtains namespaces.
	 
	 @param callback The Callback.
	 @param state The state.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetNamespaces(AsyncCallback callback, Object state)
	{
		return beginGetNamespaces(null, callback, state);
	}
	

	/** 
	 Starts an asynchronous operation which obtains namespaces.
	 
	 @param callback The Callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetNamespaces(AsyncCallback callback)
	{
		return beginGetNamespaces(null, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation which obtains namespaces.
	 
	 @return The Async result.
	*/
	public final IAsyncResult beginGetNamespaces()
	{
		return beginGetNamespaces(null, null, null);
	}
	

	/** 
	 Ends an asynchronous operation which obtains namespaces.
	 
	 @param asyncResult The Async result.
	 @return The namespaces.
	*/
	public final ImapNamespace[] endGetNamespaces(IAsyncResult asyncResult)
	{
		return TypeCast.castAs(endExecute(asyncResult), ImapNamespace[].class);
	}
	

	/** 
	 Gets namespaces.
	 
	 @return Namespaces.
	*/
	public final ImapNamespace[] getNamespaces()
	{
		return getNamespaces(null);
	}
	

	/** 
	 Gets namespaces.
	 
	 @return Namespaces.
	*/
	public final ImapNamespace[] getNamespaces(IConnection connection)
	{
		return endGetNamespaces(beginGetNamespaces(connection, null, null));
	}
	

	/** 
	 Starts an asynchronous operation that returns quotas.
	 
	 @param connection The {@link Connection} object.
	 @param quotaRootName The quota root name.
	 @param callback The Callback.
	 @param state The State.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetQuota(IConnection connection, String quotaRootName, AsyncCallback callback, Object state)
	{
		ImapQuotaListRequest command = (connection == null) ? new ImapQuotaListRequest(this, quotaRootName) : new ImapQuotaListRequest(connection, quotaRootName);
		return command.beginExecute(callback, state);
	}
	

	/** 
	 Starts an asynchronous operation that returns quotas.
	 
	 @param connection The {@link Connection} object.
	 @param quotaRootName The quota root name.
	 @param callback The Callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetQuota(IConnection connection, String quotaRootName, AsyncCallback callback)
	{
		return beginGetQuota(connection, quotaRootName, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation that returns quotas.
	 
	 @param connection The {@link Connection} object.
	 @param quotaRootName The quota root name.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetQuota(IConnection connection, String quotaRootName)
	{
		return beginGetQuota(connection, quotaRootName, null, null);
	}
	

	/** 
	 Starts an asynchronous operation that returns quotas.
	 
	 @param quotaRootName The quota root name.
	 @param callback The Callback.
	 @param state The State.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetQuota(String quotaRootName, AsyncCallback callback, Object state)
	{
		return beginGetQuota(null, quotaRootName, callback, state);
	}
	

	/** 
	 Starts an asynchronous operation that returns quotas.
	 
	 @param quotaRootName The quota root name.
	 @param callback The Callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetQuota(String quotaRootName, AsyncCallback callback)
	{
		return beginGetQuota(null, quotaRootName, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation that returns quotas.
	 
	 @param quotaRootName The quota root name.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetQuota(String quotaRootName)
	{
		return beginGetQuota(null, quotaRootName, null, null);
	}
	

	/** 
	 Ends an asynchronous operation that returns quotas.
	 
	 @param asyncResult The Async result.
	 @return The Quotas.
	*/
	public final ImapQuota[] endGetQuota(IAsyncResult asyncResult)
	{
		return TypeCast.castAs(endExecute(asyncResult), ImapQuota[].class);
	}
	

	/** 
	 Fetches quotas.
	 
	 @param connection The {@link Connection} object.
	 @param quotaRootName The quota root name.
	 @return The {@link ImapQuota} object.
	*/
	public final ImapQuota[] getQuota(IConnection connection, String quotaRootName)
	{
		return endGetQuota(beginGetQuota(connection, quotaRootName, null, null));
	}
	

	/** 
	 Fetches quotas.
	 
	 @param quotaRootName The quota root name.
	 @return The {@link ImapQuota} object.
	*/
	public final ImapQuota[] getQuota(String quotaRootName)
	{
		return getQuota(null, quotaRootName);
	}
	

	/** 
	 Starts an asynchronous operation that returns quotas of specified mailbox.
	 
	 @param connection The {@link Connection} object.
	 @param mailboxName The mailbox name.
	 @param callback The Callback.
	 @param state The State.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName, AsyncCallback callback, Object state)
	{
		ImapQuotaRootListRequest command = (connection == null) ? new ImapQuotaRootListRequest(this, mailboxName) : new ImapQuotaRootListRequest(connection, mailboxName);
		return command.beginExecute(callback, state);
	}
	

	/** 
	 Starts an asynchronous operation that returns quotas of specified mailbox.
	 
	 @param connection The {@link Connection} object.
	 @param mailboxName The mailbox name.
	 @param callback The Callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName, AsyncCallback callback)
	{
		return beginGetQuotaRoot(connection, mailboxName, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation that returns quotas of specified mailbox.
	 
	 @param connection The {@link Connection} object.
	 @param mailboxName The mailbox name.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName)
	{
		return beginGetQuotaRoot(connection, mailboxName, null, null);
	}
	

	/** 
	 Starts an asynchronous operation that returns quotas of specified mailbox.
	 
	 @param mailboxName The mailbox name.
	 @param callback The Callback.
	 @param state The State.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetQuotaRoot(String mailboxName, AsyncCallback callback, Object state)
	{
		return beginGetQuotaRoot(null, mailboxName, callback, state);
	}
	

	/** 
	 Starts an asynchronous operation that returns quotas of specified mailbox.
	 
	 @param mailboxName The mailbox name.
	 @param callback The Callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetQuotaRoot(String mailboxName, AsyncCallback callback)
	{
		return beginGetQuotaRoot(null, mailboxName, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation that returns quotas of specified mailbox.
	 
	 @param mailboxName The mailbox name.
	 @return The Async result.
	*/
	public final IAsyncResult beginGetQuotaRoot(String mailboxName)
	{
		return beginGetQuotaRoot(null, mailboxName, null, null);
	}
	

	/** 
	 Ends an asynchronous operation that returns quotas of specified mailbox.
	 
	 @param asyncResult The Async result.
	 @return The Quotas root.
	*/
	public final ImapQuotaRoot[] endGetQuotaRoot(IAsyncResult asyncResult)
	{
		return TypeCast.castAs(endExecute(asyncResult), ImapQuotaRoot[].class);
	}
	

	/** 
	 Returns quotas of specified mailbox.
	 
	 @param connection The {@link Connection} object.
	 @param mailboxName The mailbox name.
	 @return  Returns quotas.
	*/
	public final ImapQuotaRoot[] getQuotaRoot(IConnection connection, String mailboxName)
	{
		return endGetQuotaRoot(beginGetQuotaRoot(connection, mailboxName, null, null));
	}
	

	/** 
	 Returns quotas of specified mailbox.
	 
	 @param mailboxName The mailbox name.
	 @return  Returns quotas.
	*/
	public final ImapQuotaRoot[] getQuotaRoot(String mailboxName)
	{
		return getQuotaRoot(null, mailboxName);
	}
	
	private final Dictionary<String, ImapMonitorWorker> folderMonitors = new Dictionary<String, ImapMonitorWorker>();
	private final Dictionary<String, ImapChangeNotifier> folderIdleMonitors = new Dictionary<String, ImapChangeNotifier>();
	private final Object monitorLock = new Object();
	private int nextHandle = 0x3FFFFFFF;
	

	/** 
	 Starts mailbox monitoring; use {@link stopMonitoring} to release its resources.
	 
	 @param callback Notification callback to handle new messages event.
	*/
	public final void startMonitoring(ImapMonitoringEventHandler callback)
	{
		startMonitoring(ResourceStringDecoder.decode(new byte[]{}), callback);
	}
	

	/** 
	 Starts mailbox monitoring; use {@link stopMonitoring} to release its resources.
	 
	 @param folderName The folder name to monitor.
	 @param callback Notification callback to handle new messages event.
	*/
	public final void startMonitoring(String folderName, ImapMonitoringEventHandler callback)
	{
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[]{}));
		}
		
		if (callback == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
		}
		
		String folderNameKey = StringHelper.normalizeCase(folderName);
		ImapMonitorWorker worker = null;
		ImapChangeNotifier notifier = null;
		synchronized (monitorLock)
		{
			if (folderMonitors.containsKey(folderNameKey))
			{
				throw new ImapException("Previous operation is still in progress.");
			}
			
			worker = new ImapMonitorWorker((ProtocolSession) getProtocol().createSession(nextHandle++, null), folderName, callback);
			notifier = new ImapChangeNotifier((ProtocolSession) getProtocol().createSession(nextHandle++, null), worker.getMonitor());
			folderMonitors.addItem(folderNameKey, worker);
			folderIdleMonitors.addItem(folderNameKey, notifier);
		}
		worker.start();
		notifier.start();
	}
	

	/** 
	 Stop mailbox monitoring to dispose all its resources.
	 
	 @param folderName Folder name to stop monitoring.
	*/
	public final void stopMonitoring(String folderName)
	{
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[]{}));
		}
		
		synchronized (monitorLock)
		{
			String folderNameKey = StringHelper.normalizeCase(folderName);
			if (folderMonitors.containsKey(folderNameKey))
			{
				ImapMonitorWorker worker = folderMonitors.get_Item(folderNameKey);
				folderMonitors.removeItemByKey(folderNameKey);
				worker.complete();
				worker.getSession().dispose();
				ImapChangeNotifier notifier = folderIdleMonitors.get_Item(folderNameKey);
				folderIdleMonitors.removeItemByKey(folderNameKey);
				notifier.complete();
				notifier.getSession().dispose();
			}
		}
	}
	

	/** 
	 Stop all folders monitoring to dispose all its resources.
	*/
	public final void stopMonitoring()
	{
		synchronized (monitorLock)
		{
			ImapMonitorWorker[] workers = new ImapMonitorWorker[folderMonitors.size()];
			folderMonitors.getValues().copyToTArray(workers, 0);
			folderMonitors.clear();
			ImapChangeNotifier[] notifiers = new ImapChangeNotifier[folderIdleMonitors.size()];
			folderIdleMonitors.getValues().copyToTArray(notifiers, 0);
			folderIdleMonitors.clear();
			
			for (AsyncCommand worker : workers)
			{
				worker.complete();
				worker.getConnection().dispose();
			}
			
			for (AsyncCommand notifier : notifiers)
			{
				notifier.complete();
				notifier.getConnection().dispose();
			}
		}
	}
	

	/** 
	 Starts an asynchronous operation which sends ID command to server to inform it about the client.
	 
	 @param callback The Callback.
	 @param state The State.
	 @return The Async result.
	*/
	public final IAsyncResult beginIntroduceClient(AsyncCallback callback, Object state)
	{
		return beginIntroduceClient(null, null, callback, state);
	}
	
	/** 
	 Starts an asynchronous operation that sends ID command to server to inform it about the client.
	 
	 @param connection The {@link Connection} object.
	 @param callback The Callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginIntroduceClient(IConnection connection, AsyncCallback callback)
	{
		return beginIntroduceClient(connection, null, callback, null);
	}
	
	
	public final IAsyncResult beginIntroduceClient(IConnection connection, AsyncCallback callback, Object state)
	{
		return beginIntroduceClient(connection, null, callback, state);
	}
	

	/** 
	 Starts an asynchronous operation which sends ID command to server to inform it about the client.
	 
	 @param clientIdentificationInfo The Client identification info.
	 @param callback The Callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback)
	{
		return beginIntroduceClient(null, clientIdentificationInfo, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation which sends ID command to server to inform it about the client.
	 
	 @param clientIdentificationInfo The Client identification info.
	 @param callback The Callback.
	 @param state The State.
	 @return The Async result.
	*/
	public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback, Object state)
	{
		return beginIntroduceClient(null, clientIdentificationInfo, callback, state);
	}
	

	/** 
	 Starts an asynchronous operation which sends ID command to server to inform it about the client.
	 
	 @param clientIdentificationInfo The Client identification info.
	 @return The Async result.
	*/
	public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo)
	{
		return beginIntroduceClient(null, clientIdentificationInfo, null, null);
	}
	

	/** 
	 Starts an asynchronous operation which sends ID command to server to inform it about the client.
	 
	 @return The Async result.
	*/
	public final IAsyncResult beginIntroduceClient()
	{
		return beginIntroduceClient(null, null, null, null);
	}
	

	/** 
	 Starts an asynchronous operation which sends ID command to server to inform it about the client.
	 
	 @param callback The Callback.
	 @return The Async result.
	*/
	public final IAsyncResult beginIntroduceClient(AsyncCallback callback)
	{
		return beginIntroduceClient(null, null, callback, null);
	}
	

	/** 
	 Starts an asynchronous operation that sends ID command to server to inform it about the client.
	 
	 @param connection The {@link Connection} object.
	 @return The Async result.
	*/
	public final IAsyncResult beginIntroduceClient(IConnection connection)
	{
		return beginIntroduceClient(connection, null, null, null);
	}
	

	/** 
	 Starts an asynchronous operation that sends ID command to server to inform it about the client.
	 
	 @param connection The {@link Connection} object.
	 @param clientIdentificationInfo  The Client identification info.
	 @return The Async result.
	*/
	public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo)
	{
		return beginIntroduceClient(connection, clientIdentificationInfo, null, null);
	}
	
}
