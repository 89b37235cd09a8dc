package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

/**
 Provides feature for IMAP server connection.
*/
public final class ImapClient extends CredentialsByHostClient {
	
	/**
	 Starts create folder in mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param callback The callback.
	 @param asyncState The state.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginCreateFolder(IConnection connection, String folderName, AsyncCallback callback, Object asyncState) {
		ImapConnection sess;
		if (StringHelper.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		sess = (ImapConnection)getSession().createSession(connection);
		CreateFolderTask t;
		t = (new CreateFolderTask(sess, folderName));
		return t.beginExecute(callback, asyncState);
	}

	/**
	 Starts create folder in mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param callback The callback.
	 @param asyncState The state.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginCreateFolder(String folderName, AsyncCallback callback, Object asyncState) {
		return beginCreateFolder(null, folderName, callback, asyncState);
	}

	/**
	 Starts create folder in mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginCreateFolder(String folderName, AsyncCallback callback) {
		return beginCreateFolder(null, folderName, callback, null);
	}

	/**
	 Starts create folder in mailbox asynchronously.
	
	 @param folderName Folder name.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginCreateFolder(String folderName) {
		return beginCreateFolder(null, folderName, null, null);
	}

	/**
	 Stops create folder in mailbox asynchronously.
	
	 @param asyncResult the asyncResult
	*/
	public final void endCreateFolder(IAsyncResult asyncResult) {
		endAsync(asyncResult);
	}

	/**
	 Create folder in mailbox.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	*/
	public final void createFolder(IConnection connection, String folderName) {
		IAsyncResult res = beginCreateFolder(connection, folderName, null, null);
		endCreateFolder(res);
	}

	/**
	 Create folder in mailbox.
	
	 @param folderName Folder name.
	*/
	public final void createFolder(String folderName) {
		createFolder(null, folderName);
	}



	/**
	 Starts delete folder from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName, AsyncCallback callback, Object asyncState) {
		ImapConnection sess;
		if (StringHelper.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		sess = (ImapConnection)getSession().createSession(connection);
		DeleteFolderTask t;
		t = (new DeleteFolderTask(sess, folderName));
		return t.beginExecute(callback, asyncState);
	}

	/**
	 Starts delete folder from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName, AsyncCallback callback) {
		return beginDeleteFolder(connection, folderName, callback, null);
	}

	/**
	 Starts delete folder from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName) {
		return beginDeleteFolder(connection, folderName, null, null);
	}

	/**
	 Starts delete folder from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param callback The callback.
	 @param asyncState The state.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callback, Object asyncState) {
		return beginDeleteFolder(null, folderName, callback, asyncState);
	}

	/**
	 Starts delete folder from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callback) {
		return beginDeleteFolder(null, folderName, callback, null);
	}

	/**
	 Starts delete folder from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteFolder(String folderName) {
		return beginDeleteFolder(null, folderName, null, null);
	}

	/**
	 Stops delete folder from mailbox asynchronously.
	
	 @param asyncResult the asyncResult
	*/
	public final void endDeleteFolder(IAsyncResult asyncResult) {
		endAsync(asyncResult);
	}

	/**
	 Deletes folder in mailbox.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	*/
	public final void deleteFolder(IConnection connection, String folderName) {
		IAsyncResult res = beginDeleteFolder(connection, folderName, null, null);
		endDeleteFolder(res);
	}

	/**
	 Deletes folder in mailbox.
	
	 @param folderName Folder name.
	*/
	public final void deleteFolder(String folderName) {
		deleteFolder(null, folderName);
	}



	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name string.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @param asyncState State for the operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(String folderName, boolean expunge, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessage(null, folderName, 0, expunge, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name string.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(String folderName, boolean expunge, AsyncCallback callback) {
		return beginDeleteMessage(null, folderName, 0, expunge, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name string.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(String folderName, boolean expunge) {
		return beginDeleteMessage(null, folderName, 0, expunge, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name string.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @param asyncState State for the operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, String folderName, boolean expunge, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessage(connection, folderName, 0, expunge, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name string.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, String folderName, boolean expunge, AsyncCallback callback) {
		return beginDeleteMessage(connection, folderName, 0, expunge, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name string.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, String folderName, boolean expunge) {
		return beginDeleteMessage(connection, folderName, 0, expunge, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param uid UIDs.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(String folderName, long uid, boolean expunge, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessage(null, folderName, uid, expunge, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param uid UIDs.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(String folderName, long uid, boolean expunge, AsyncCallback callback) {
		return beginDeleteMessage(null, folderName, uid, expunge, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param uid UIDs.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(String folderName, long uid, boolean expunge) {
		return beginDeleteMessage(null, folderName, uid, expunge, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uid UIDs.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, String folderName, long uid, boolean expunge, AsyncCallback callback, Object asyncState) {
		ImapConnection sess;
		sess = (ImapConnection)getSession().createSession(connection);
		DeleteMessagesTask t;
		t = (new DeleteMessagesTask(sess, folderName, uid, expunge));
		return t.beginExecute(callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uid UIDs.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, String folderName, long uid, boolean expunge, AsyncCallback callback) {
		return beginDeleteMessage(connection, folderName, uid, expunge, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uid UIDs.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, String folderName, long uid, boolean expunge) {
		return beginDeleteMessage(connection, folderName, uid, expunge, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uid UIDs.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, String folderName, long uid, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessage(connection, folderName, uid, false, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uid UIDs.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, String folderName, long uid, AsyncCallback callback) {
		return beginDeleteMessage(connection, folderName, uid, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uid UIDs.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, String folderName, long uid) {
		return beginDeleteMessage(connection, folderName, uid, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param uid UIDs.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(String folderName, long uid, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessage(null, folderName, uid, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param uid UIDs.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(String folderName, long uid, AsyncCallback callback) {
		return beginDeleteMessage(folderName, uid, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param uid UIDs.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(String folderName, long uid) {
		return beginDeleteMessage(folderName, uid, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param messageNumber Message number.
	 @param uid UIDs.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, int messageNumber, long uid, AsyncCallback callback, Object asyncState) {
		ImapConnection sess;
		sess = (ImapConnection)getSession().createSession(connection);
		DeleteMessagesTask t;
		t = (new DeleteMessagesTask(sess, messageNumber, uid, false));
		return t.beginExecute(callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param messageNumber Message number.
	 @param uid UIDs.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, int messageNumber, long uid, AsyncCallback callback) {
		return beginDeleteMessage(connection, messageNumber, uid, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param messageNumber Message number.
	 @param uid UIDs.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, int messageNumber, long uid) {
		return beginDeleteMessage(connection, messageNumber, uid, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messageNumber Message number.
	 @param uid UIDs.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(int messageNumber, long uid, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessage(null, messageNumber, uid, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messageNumber Message number.
	 @param uid UIDs.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(int messageNumber, long uid, AsyncCallback callback) {
		return beginDeleteMessage(messageNumber, uid, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messageNumber Message number.
	 @param uid UIDs.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(int messageNumber, long uid) {
		return beginDeleteMessage(messageNumber, uid, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, String folderName, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessage(connection, folderName, 0, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, String folderName, AsyncCallback callback) {
		return beginDeleteMessage(connection, folderName, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, String folderName) {
		return beginDeleteMessage(connection, folderName, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param messageNumber Message number.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, int messageNumber, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessage(connection, messageNumber, 0, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param messageNumber Message number.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, int messageNumber, AsyncCallback callback) {
		return beginDeleteMessage(connection, messageNumber, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param messageNumber Message number.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, int messageNumber) {
		return beginDeleteMessage(connection, messageNumber, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(String folderName, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessage(null, folderName, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(String folderName, AsyncCallback callback) {
		return beginDeleteMessage(null, folderName, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(String folderName) {
		return beginDeleteMessage(null, folderName, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messageNumber Message number.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(int messageNumber, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessage((IConnection) null, messageNumber, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messageNumber Message number.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(int messageNumber, AsyncCallback callback) {
		return beginDeleteMessage((IConnection) null, messageNumber, callback, (Object) null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messageNumber Message number.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessage(int messageNumber) {
		return beginDeleteMessage((IConnection) null, messageNumber, (AsyncCallback) null, (Object) null);
	}

	/**
	 Stops delete message from mailbox asynchronously.
	
	 @param asyncResult the asyncResult
	*/
	public final void endDeleteMessage(IAsyncResult asyncResult) {
		endAsync(asyncResult);
	}

	/**
	 Deletes message from mailbox.
	
	 @param connection Server connection.
	 @param messageNumber Message id or message number.
	*/
	public final void deleteMessage(IConnection connection, int messageNumber) {
		IAsyncResult res = beginDeleteMessage(connection, messageNumber, null, null);
		endDeleteMessage(res);
	}

	/**
	 Deletes message from mailbox.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	*/
	public final void deleteMessage(IConnection connection, String folderName) {
		IAsyncResult res = beginDeleteMessage(connection, folderName, null, null);
		endDeleteMessage(res);
	}

	/**
	 Deletes message from mailbox.
	
	 @param messageNumber Message number
	*/
	public final void deleteMessage(int messageNumber) {
		IAsyncResult res = beginDeleteMessage(messageNumber, null, null);
		endDeleteMessage(res);
	}

	/**
	 Deletes message from mailbox.
	
	 @param folderName Folder name.
	*/
	public final void deleteMessage(String folderName) {
		IAsyncResult res = beginDeleteMessage(folderName, null, null);
		endDeleteMessage(res);
	}

	/**
	 Deletes message from mailbox.
	
	 @param connection Server connection.
	 @param messageNumber Message id or message number.
	 @param uid UID of message.
	*/
	public final void deleteMessage(IConnection connection, int messageNumber, long uid) {
		IAsyncResult res = beginDeleteMessage(connection, messageNumber, uid, null, null);
		endDeleteMessage(res);
	}

	/**
	 Deletes message from mailbox.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uid UID of message.
	*/
	public final void deleteMessage(IConnection connection, String folderName, long uid) {
		IAsyncResult res = beginDeleteMessage(connection, folderName, uid, null, null);
		endDeleteMessage(res);
	}

	/**
	 Deletes message from mailbox.
	
	 @param messageNumber Message number.
	 @param uid UID of message.
	*/
	public final void deleteMessage(int messageNumber, long uid) {
		IAsyncResult res = beginDeleteMessage(messageNumber, uid, null, null);
		endDeleteMessage(res);
	}

	/**
	 Deletes message from mailbox.
	
	 @param folderName Folder name.
	 @param uid UID of message.
	*/
	public final void deleteMessage(String folderName, long uid) {
		IAsyncResult res = beginDeleteMessage(folderName, uid, null, null);
		endDeleteMessage(res);
	}

	/**
	 Deletes message from mailbox.
	
	 @param folderName Folder name string.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	*/
	public final void deleteMessage(String folderName, boolean expunge) {
		IAsyncResult res = beginDeleteMessage(folderName, expunge, null, null);
		endDeleteMessage(res);
	}

	/**
	 Deletes message from mailbox.
	
	 @param connection Server connection.
	 @param folderName Folder name string.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	*/
	public final void deleteMessage(IConnection connection, String folderName, boolean expunge) {
		IAsyncResult res = beginDeleteMessage(connection, folderName, expunge, null, null);
		endDeleteMessage(res);
	}

	/**
	 Deletes message from mailbox.
	
	 @param folderName Folder name.
	 @param uid UID of message.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	*/
	public final void deleteMessage(String folderName, long uid, boolean expunge) {
		IAsyncResult res = beginDeleteMessage(folderName, uid, expunge, null, null);
		endDeleteMessage(res);
	}

	/**
	 Deletes message from mailbox.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uid UID of message.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	*/
	public final void deleteMessage(IConnection connection, String folderName, long uid, boolean expunge) {
		IAsyncResult res = beginDeleteMessage(connection, folderName, uid, expunge, null, null);
		endDeleteMessage(res);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(String folderName, String uidSet, boolean expunge, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessages(null, folderName, uidSet, 0, expunge, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(String folderName, String uidSet, boolean expunge, AsyncCallback callback) {
		return beginDeleteMessages(null, folderName, uidSet, 0, expunge, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(String folderName, String uidSet, boolean expunge) {
		return beginDeleteMessages(null, folderName, uidSet, 0, expunge, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, String folderName, String uidSet, boolean expunge, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessages(connection, folderName, uidSet, 0, expunge, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, String folderName, String uidSet, boolean expunge, AsyncCallback callback) {
		return beginDeleteMessages(connection, folderName, uidSet, 0, expunge, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, String folderName, String uidSet, boolean expunge) {
		return beginDeleteMessages(connection, folderName, uidSet, 0, expunge, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param uid UIDs.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(String folderName, String uidSet, long uid, boolean expunge, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessages(null, folderName, uidSet, uid, expunge, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param uid UIDs.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(String folderName, String uidSet, long uid, boolean expunge, AsyncCallback callback) {
		return beginDeleteMessages(null, folderName, uidSet, uid, expunge, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param uid UIDs.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(String folderName, String uidSet, long uid, boolean expunge) {
		return beginDeleteMessages(null, folderName, uidSet, uid, expunge, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param uid UIDs.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, String folderName, String uidSet, long uid, boolean expunge, AsyncCallback callback, Object asyncState) {
		ImapConnection sess;
		sess = (ImapConnection)getSession().createSession(connection);
		DeleteMessagesTask t;
		t = (new DeleteMessagesTask(sess, folderName, uidSet, uid, expunge));
		return t.beginExecute(callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param uid UIDs.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, String folderName, String uidSet, long uid, boolean expunge, AsyncCallback callback) {
		return beginDeleteMessages(connection, folderName, uidSet, uid, expunge, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param uid UIDs.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, String folderName, String uidSet, long uid, boolean expunge) {
		return beginDeleteMessages(connection, folderName, uidSet, uid, expunge, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param uid UIDs.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, String folderName, String uidSet, long uid, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessages(connection, folderName, uidSet, uid, false, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param uid UIDs.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, String folderName, String uidSet, long uid, AsyncCallback callback) {
		return beginDeleteMessages(connection, folderName, uidSet, uid, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param uid UIDs.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, String folderName, String uidSet, long uid) {
		return beginDeleteMessages(connection, folderName, uidSet, uid, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param firstNumber First number in sequence.
	 @param lastNumber Last message number in sequence.
	 @param uid UIDs.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, int firstNumber, int lastNumber, long uid, AsyncCallback callback, Object asyncState) {
		ImapConnection sess;
		sess = (ImapConnection)getSession().createSession(connection);
		DeleteMessagesTask t;
		t = (new DeleteMessagesTask(sess, firstNumber, lastNumber, uid, false));
		return t.beginExecute(callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param firstNumber First number in sequence.
	 @param lastNumber Last message number in sequence.
	 @param uid UIDs.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, int firstNumber, int lastNumber, long uid, AsyncCallback callback) {
		return beginDeleteMessages(connection, firstNumber, lastNumber, uid, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param firstNumber First number in sequence.
	 @param lastNumber Last message number in sequence.
	 @param uid UIDs.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, int firstNumber, int lastNumber, long uid) {
		return beginDeleteMessages(connection, firstNumber, lastNumber, uid, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param uid UIDs.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(String folderName, String uidSet, long uid, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessages(null, folderName, uidSet, uid, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param uid UIDs.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(String folderName, String uidSet, long uid, AsyncCallback callback) {
		return beginDeleteMessages(folderName, uidSet, uid, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param uid UIDs.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(String folderName, String uidSet, long uid) {
		return beginDeleteMessages(folderName, uidSet, uid, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param firstNumber First number in sequence.
	 @param lastNumber Last message number in sequence.
	 @param uid UIDs.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(int firstNumber, int lastNumber, long uid, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessages(null, firstNumber, lastNumber, uid, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param firstNumber First number in sequence.
	 @param lastNumber Last message number in sequence.
	 @param uid UIDs.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(int firstNumber, int lastNumber, long uid, AsyncCallback callback) {
		return beginDeleteMessages(firstNumber, lastNumber, uid, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param firstNumber First number in sequence.
	 @param lastNumber Last message number in sequence.
	 @param uid UIDs.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(int firstNumber, int lastNumber, long uid) {
		return beginDeleteMessages(firstNumber, lastNumber, uid, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, String folderName, String uidSet, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessages(connection, folderName, uidSet, 0, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, String folderName, String uidSet, AsyncCallback callback) {
		return beginDeleteMessages(connection, folderName, uidSet, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, String folderName, String uidSet) {
		return beginDeleteMessages(connection, folderName, uidSet, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param firstNumber First number in sequence.
	 @param lastNumber Last message number in sequence.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, int firstNumber, int lastNumber, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessages(connection, firstNumber, lastNumber, 0, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param firstNumber First number in sequence.
	 @param lastNumber Last message number in sequence.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, int firstNumber, int lastNumber, AsyncCallback callback) {
		return beginDeleteMessages(connection, firstNumber, lastNumber, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param firstNumber First number in sequence.
	 @param lastNumber Last message number in sequence.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, int firstNumber, int lastNumber) {
		return beginDeleteMessages(connection, firstNumber, lastNumber, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(String folderName, String uidSet, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessages(null, folderName, uidSet, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(String folderName, String uidSet, AsyncCallback callback) {
		return beginDeleteMessages(null, folderName, uidSet, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param folderName Folder name.
	 @param uidSet UIDs set string.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(String folderName, String uidSet) {
		return beginDeleteMessages(null, folderName, uidSet, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param firstNumber First number in sequence.
	 @param lastNumber Last message number in sequence.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(int firstNumber, int lastNumber, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessages(null, firstNumber, lastNumber, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param firstNumber First number in sequence.
	 @param lastNumber Last message number in sequence.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(int firstNumber, int lastNumber, AsyncCallback callback) {
		return beginDeleteMessages(null, firstNumber, lastNumber, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param firstNumber First number in sequence.
	 @param lastNumber Last message number in sequence.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(int firstNumber, int lastNumber) {
		return beginDeleteMessages(null, firstNumber, lastNumber, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messages Messages info.
	 @param uid UIDs.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(Iterable messages, long uid, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessages(null, messages, uid, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messages Messages info.
	 @param uid UIDs.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(Iterable messages, long uid, AsyncCallback callback) {
		return beginDeleteMessages(messages, uid, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messages Messages info.
	 @param uid UIDs.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(Iterable messages, long uid) {
		return beginDeleteMessages(messages, uid, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messages Messages.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(Iterable messages, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessages(null, messages, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messages Messages.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(Iterable messages, AsyncCallback callback) {
		return beginDeleteMessages(null, messages, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messages Messages.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(Iterable messages) {
		return beginDeleteMessages(null, messages, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param messages Messages info.
	 @param uid Messages UIDs.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, long uid, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessages(connection, messages, uid, false, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param messages Messages info.
	 @param uid Messages UIDs.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, long uid, AsyncCallback callback) {
		return beginDeleteMessages(connection, messages, uid, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param messages Messages info.
	 @param uid Messages UIDs.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, long uid) {
		return beginDeleteMessages(connection, messages, uid, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param messages Messages info.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessages(connection, messages, 0, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param messages Messages info.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, AsyncCallback callback) {
		return beginDeleteMessages(connection, messages, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param messages Messages info.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages) {
		return beginDeleteMessages(connection, messages, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messages Messages info.
	 @param uid UIDs.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(Iterable messages, long uid, boolean expunge, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessages(null, messages, uid, expunge, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messages Messages info.
	 @param uid UIDs.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(Iterable messages, long uid, boolean expunge, AsyncCallback callback) {
		return beginDeleteMessages(null, messages, uid, expunge, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messages Messages info.
	 @param uid UIDs.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(Iterable messages, long uid, boolean expunge) {
		return beginDeleteMessages(null, messages, uid, expunge, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param messages Messages info.
	 @param uid UIDs.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, long uid, boolean expunge, AsyncCallback callback, Object asyncState) {
		List ids;
		ids = new List();
		for (ImapMessageInfo info : (Iterable<ImapMessageInfo>) messages)
		 {
			ids.addItem(info.getUniqueId());
		}
		return beginDeleteMessagesByUids(connection, ids, uid, expunge, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param messages Messages info.
	 @param uid UIDs.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, long uid, boolean expunge, AsyncCallback callback) {
		return beginDeleteMessages(connection, messages, uid, expunge, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param messages Messages info.
	 @param uid UIDs.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, long uid, boolean expunge) {
		return beginDeleteMessages(connection, messages, uid, expunge, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messages Messages.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(Iterable messages, boolean expunge, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessages(null, messages, expunge, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messages Messages info.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(Iterable messages, boolean expunge, AsyncCallback callback) {
		return beginDeleteMessages(null, messages, expunge, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messages Messages.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(Iterable messages, boolean expunge) {
		return beginDeleteMessages(null, messages, expunge, null, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param messages Messages info.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @param asyncState State of operation.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, boolean expunge, AsyncCallback callback, Object asyncState) {
		return beginDeleteMessages(connection, messages, 0, expunge, callback, asyncState);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param messages Messages info.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @param callback The callback.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, boolean expunge, AsyncCallback callback) {
		return beginDeleteMessages(connection, messages, expunge, callback, null);
	}

	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param connection Server connection.
	 @param messages Messages info.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, boolean expunge) {
		return beginDeleteMessages(connection, messages, expunge, null, null);
	}


	/**
	 Starts delete message from mailbox asynchronously.
	
	 @param messagesUids Array of Uids.
	 @param expunge If True, expunges folder after deleting message;otherwise, False.
	 @return IAsyncResult.
	*/
	public final IAsyncResult beginDeleteMessagesByUids(Iterable messagesUids, boolean expunge) {
		return beginDeleteMessagesByUids(null, messagesUids, 0, expunge, null, null);
	}

}
