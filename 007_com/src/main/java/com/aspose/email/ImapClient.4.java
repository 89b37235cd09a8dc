package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 *  
 * Represents a client that can be used to connect to, authenticate with, and query an IMAP server for mail messages. 
 */
public final class ImapClient extends CredentialsByHostClient {
	public final IAsyncResult beginChangeMessageFlags(String folderName, 
		String messageSet, 
		ImapMessageFlags flags) {
		return beginChangeMessageFlags(null, folderName, messageSet, flags, 
			0L, null, null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(String folderName, 
		String messageSet, 
		ImapMessageFlags flags, 
		AsyncCallback callback) {
		return beginChangeMessageFlags(null, folderName, messageSet, flags, 
			0L, callback, null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(String folderName, 
		String messageSet, 
		ImapMessageFlags flags, 
		AsyncCallback callback, 
		java.lang.Object userState) {
		return beginChangeMessageFlags(null, folderName, messageSet, flags, 
			0L, callback, userState);
	}
	
	public final IAsyncResult beginChangeMessageFlags(int folderIndex, 
		int messageIndex, 
		ImapMessageFlags flags) {
		return beginChangeMessageFlags(null, folderIndex, messageIndex, flags, 
			0L, null, null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(int folderIndex, 
		int messageIndex, 
		ImapMessageFlags flags, 
		AsyncCallback callback) {
		return beginChangeMessageFlags(null, folderIndex, messageIndex, flags, 
			0L, callback, null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(int folderIndex, 
		int messageIndex, 
		ImapMessageFlags flags, 
		AsyncCallback callback, 
		java.lang.Object userState) {
		return beginChangeMessageFlags(null, folderIndex, messageIndex, flags, 
			0L, callback, userState);
	}
	
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, 
		String folderName, 
		ImapMessageFlags flags, 
		long unchangedSince) {
		return beginChangeMessageFlags(connection, folderName, flags, unchangedSince, 
			null, null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, 
		String folderName, 
		ImapMessageFlags flags, 
		long unchangedSince, 
		AsyncCallback callback) {
		return beginChangeMessageFlags(connection, folderName, flags, unchangedSince, 
			callback, null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, 
		String folderName, 
		ImapMessageFlags flags, 
		long unchangedSince, 
		AsyncCallback callback, 
		java.lang.Object asyncState) {
		ImapConnection session = (ImapConnection)getSession().getSessionFor(connection);
		ChangeMessageFlagsTask task = new ChangeMessageFlagsTask(session, flags, 2, unchangedSince, folderName);
		return task.begin(callback, asyncState);
	}
	
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, 
		int folderIndex, 
		ImapMessageFlags flags, 
		long unchangedSince) {
		return beginChangeMessageFlags(connection, folderIndex, flags, unchangedSince, 
			null, null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, 
		int folderIndex, 
		ImapMessageFlags flags, 
		long unchangedSince, 
		AsyncCallback callback) {
		return beginChangeMessageFlags(connection, folderIndex, flags, unchangedSince, 
			callback, null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, 
		int folderIndex, 
		ImapMessageFlags flags, 
		long unchangedSince, 
		AsyncCallback callback, 
		java.lang.Object asyncState) {
		ImapConnection session = (ImapConnection)getSession().getSessionFor(connection);
		ChangeMessageFlagsTask task = new ChangeMessageFlagsTask(session, flags, 2, unchangedSince, folderIndex);
		return task.begin(callback, asyncState);
	}
	
	public final IAsyncResult beginChangeMessageFlags(String folderName, 
		ImapMessageFlags flags, 
		long unchangedSince) {
		return beginChangeMessageFlags((IConnection)null, folderName, flags, unchangedSince
			, (AsyncCallback)null, (java.lang.Object)null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(String folderName, 
		ImapMessageFlags flags, 
		long unchangedSince, 
		AsyncCallback callback) {
		return beginChangeMessageFlags((IConnection)null, folderName, flags, unchangedSince
			, callback, (java.lang.Object)null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(String folderName, 
		ImapMessageFlags flags, 
		long unchangedSince, 
		AsyncCallback callback, 
		java.lang.Object userState) {
		return beginChangeMessageFlags((IConnection)null, folderName, flags, unchangedSince, callback, userState);
	}
	
	public final IAsyncResult beginChangeMessageFlags(int folderIndex, 
		ImapMessageFlags flags, 
		long unchangedSince) {
		return beginChangeMessageFlags((IConnection)null, folderIndex, flags, unchangedSince, null, null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(int folderIndex, 
		ImapMessageFlags flags, 
		long unchangedSince, 
		AsyncCallback callback) {
		return beginChangeMessageFlags((IConnection)null, folderIndex, flags, unchangedSince, callback, null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(int folderIndex, 
		ImapMessageFlags flags, 
		long unchangedSince, 
		AsyncCallback callback, 
		java.lang.Object userState) {
		return beginChangeMessageFlags((IConnection)null, folderIndex, flags, unchangedSince, callback, userState);
	}
	
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, 
		String folderName, 
		ImapMessageFlags flags) {
		return beginChangeMessageFlags(connection, folderName, flags, 0L, null, 
			null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, 
		String folderName, 
		ImapMessageFlags flags, 
		AsyncCallback callback) {
		return beginChangeMessageFlags(connection, folderName, flags, 0L, callback, 
			null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, 
		String folderName, 
		ImapMessageFlags flags, 
		AsyncCallback callback, 
		java.lang.Object userState) {
		return beginChangeMessageFlags(connection, folderName, flags, 0L, callback, 
			userState);
	}
	
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, 
		int folderIndex, 
		ImapMessageFlags flags) {
		return beginChangeMessageFlags(connection, folderIndex, flags, 0L, null, 
			null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, 
		int folderIndex, 
		ImapMessageFlags flags, 
		AsyncCallback callback) {
		return beginChangeMessageFlags(connection, folderIndex, flags, 0L, callback, 
			null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, 
		int folderIndex, 
		ImapMessageFlags flags, 
		AsyncCallback callback, 
		java.lang.Object userState) {
		return beginChangeMessageFlags(connection, folderIndex, flags, 0L, callback, 
			userState);
	}
	
	public final IAsyncResult beginChangeMessageFlags(String folderName, 
		ImapMessageFlags flags) {
		return beginChangeMessageFlags((IConnection)null, folderName, flags, 0L, (AsyncCallback)null, (java.lang.Object)null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(String folderName, 
		ImapMessageFlags flags, 
		AsyncCallback callback) {
		return beginChangeMessageFlags((IConnection)null, folderName, flags, 0L, callback, (java.lang.Object)null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(String folderName, 
		ImapMessageFlags flags, 
		AsyncCallback callback, 
		java.lang.Object userState) {
		return beginChangeMessageFlags((IConnection)null, folderName, flags, 0L, callback, userState);
	}
	
	public final IAsyncResult beginChangeMessageFlags(int folderIndex, 
		ImapMessageFlags flags) {
		return beginChangeMessageFlags((IConnection)null, folderIndex, flags, 0L, null, null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(int folderIndex, 
		ImapMessageFlags flags, 
		AsyncCallback callback) {
		return beginChangeMessageFlags((IConnection)null, folderIndex, flags, 0L, callback, null);
	}
	
	public final IAsyncResult beginChangeMessageFlags(int folderIndex, 
		ImapMessageFlags flags, 
		AsyncCallback callback, 
		java.lang.Object userState) {
		return beginChangeMessageFlags((IConnection)null, folderIndex, flags, 0L, callback, userState);
	}
	
	/** 
	 Ends an asynchronous change message flags operation.
	 
	 @param asyncResult The IAsyncResult that represents an asynchronous operation.
	*/
	public final void endChangeMessageFlags(IAsyncResult asyncResult) {
		endAsync(asyncResult);
	}
	
	/** 
	 Adds or removes flags from a message.
	 See the ImapMessageFlags class for a list of the predefined system flags. The read/unread flags is an example of a system flag. 
	 
	 @param folderName Mailbox name.
	 
	 @param flags Flags to add or remove on this item.
	*/
	public final void changeMessageFlags(String folderName, ImapMessageFlags flags) {
		endChangeMessageFlags(beginChangeMessageFlags(folderName, flags, 
			(AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Adds or removes flags from a message.
	 See the ImapMessageFlags class for a list of the predefined system flags. The read/unread flags is an example of a system flag. 
	 
	 @param folderIndex folder index.
	 
	 @param flags Flags to add or remove on this item.
	*/
	public final void changeMessageFlags(int folderIndex, ImapMessageFlags flags) {
		endChangeMessageFlags(beginChangeMessageFlags(folderIndex, flags, (AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Adds or removes flags from a message.
	 See the ImapMessageFlags class for a list of the predefined system flags. The read/unread flags is an example of a system flag. 
	 
	 @param connection The connection.
	 
	 @param folderName Mailbox name.
	 
	 @param flags Flags to add or remove on this item.
	*/
	public final void changeMessageFlags(IConnection connection, String folderName, ImapMessageFlags flags) {
		endChangeMessageFlags(beginChangeMessageFlags(connection, folderName, 
			flags, (AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Adds or removes flags from a message.
	 See the ImapMessageFlags class for a list of the predefined system flags. The read/unread flags is an example of a system flag. 
	 
	 @param connection The connection.
	 
	 @param folderIndex folder index.
	 
	 @param flags Flags to add or remove on this item.
	*/
	public final void changeMessageFlags(IConnection connection, int folderIndex, 
		ImapMessageFlags flags) {
		endChangeMessageFlags(beginChangeMessageFlags(connection, folderIndex, 
			flags, (AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Adds or removes flags from a message.
	 See the ImapMessageFlags class for a list of the predefined system flags. The read/unread flags is an example of a system flag. 
	 
	 @param folderName Mailbox name.
	 
	 @param flags Flags to add or remove on this item.
	 
	 @param unchangedSince 	The message will not be modified unless the mod-sequence-value for the message is equal to 
	 or less than the one supplied in the command.
	*/
	public final void changeMessageFlags(String folderName, 
		ImapMessageFlags flags, long unchangedSince) {
		endChangeMessageFlags(beginChangeMessageFlags(folderName, flags, unchangedSince, 
			(AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Adds or removes flags from a message.
	 See the ImapMessageFlags class for a list of the predefined system flags. The read/unread flags is an example of a system flag. 
	 
	 @param folderIndex index of the mailbox folder.
	 
	 @param flags Flags to add or remove on this item.
	 
	 @param unchangedSince 	The message will not be modified unless the mod-sequence-value for the message is equal to 
	 or less than the one supplied in the command.
	*/
	public final void changeMessageFlags(int folderIndex, ImapMessageFlags flags, 
		long unchangedSince) {
		endChangeMessageFlags(beginChangeMessageFlags(folderIndex, flags, unchangedSince, 
			(AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Adds or removes flags from a message.
	 See the ImapMessageFlags class for a list of the predefined system flags. The read/unread flags is an example of a system flag. 
	 
	 @param connection The connection.
	 
	 @param folderName Mailbox name.
	 
	 @param flags Flags to add or remove on this item.
	 
	 @param unchangedSince 	The message will not be modified unless the mod-sequence-value for the message is equal to 
	 or less than the one supplied in the command.
	*/
	public final void changeMessageFlags(IConnection connection, 
		String folderName, 
		ImapMessageFlags flags, 
		long unchangedSince) {
		endChangeMessageFlags(beginChangeMessageFlags(connection, folderName, flags, unchangedSince, 
			(AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Adds or removes flags from a message.
	 See the ImapMessageFlags class for a list of the predefined system flags. The read/unread flags is an example of a system flag. 
	 
	 @param connection The connection.
	 
	 @param folderIndex index of the mailbox folder.
	 
	 @param flags Flags to add or remove on this item.
	 
	 @param unchangedSince 	The message will not be modified unless the mod-sequence-value for the message is equal to 
	 or less than the one supplied in the command.
	*/
	public final void changeMessageFlags(IConnection connection, int folderIndex, 
		ImapMessageFlags flags, long unchangedSince) {
		endChangeMessageFlags(beginChangeMessageFlags(connection, folderIndex, flags, 
			unchangedSince, (AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Adds or removes flags from messages.
	 See the ImapMessageFlags class for a list of the predefined system flags. 
	 The read/unread flags is an example of a system flag. 
	 
	 @param folderName Mailbox name.
	 
	 @param messageSet IDs of messages.
	 
	 @param flags Flags to add or remove on this item.
	*/
	public final void changeMessageFlags(String folderName, String messageSet, 
		ImapMessageFlags flags) {
		endChangeMessageFlags(beginChangeMessageFlags(folderName, messageSet, flags, 
			(AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Adds or removes flags from messages.
	 See the ImapMessageFlags class for a list of the predefined system flags. 
	 The read/unread flags is an example of a system flag. 
	 
	 @param folderIndex index of the mailbox folder.
	 
	 @param messageIndex index of the message in the folder.
	 
	 @param flags Flags to add or remove on this item.
	*/
	public final void changeMessageFlags(int folderIndex, int messageIndex, 
		ImapMessageFlags flags) {
		endChangeMessageFlags(beginChangeMessageFlags(folderIndex, messageIndex, flags, (AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Adds or removes flags from messages.
	 See the ImapMessageFlags class for a list of the predefined system flags. 
	 The read/unread flags is an example of a system flag. 
	 
	 @param connection The connection.
	 
	 @param folderName Mailbox name.
	 
	 @param messageSet IDs of messages.
	 
	 @param flags Flags to add or remove on this item.
	*/
	public final void changeMessageFlags(IConnection connection, 
		String folderName, 
		String messageSet, 
		ImapMessageFlags flags) {
		endChangeMessageFlags(beginChangeMessageFlags(connection, folderName, messageSet, 
			flags, (AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Adds or removes flags from messages.
	 See the ImapMessageFlags class for a list of the predefined system flags. 
	 The read/unread flags is an example of a system flag. 
	 
	 @param connection The connection.
	 
	 @param folderIndex index of the mailbox folder.
	 
	 @param messageIndex index of the message in the folder.
	 
	 @param flags Flags to add or remove on this item.
	*/
	public final void changeMessageFlags(IConnection connection, int folderIndex, 
		int messageIndex, ImapMessageFlags flags) {
		endChangeMessageFlags(beginChangeMessageFlags(connection, folderIndex, messageIndex, 
			flags, (AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Adds or removes flags from messages.
	 See the ImapMessageFlags class for a list of the predefined system flags. The read/unread flags is an example of a system flag. 
	 
	 @param folderName Mailbox name.
	 
	 @param messageSet IDs of messages.
	 
	 @param flags Flags to add or remove on this item.
	 
	 @param unchangedSince 	The message will not be modified unless the mod-sequence-value for the message is equal to 
	 or less than the one supplied in the command.
	*/
	public final void changeMessageFlags(String folderName, 
		String messageSet, 
		ImapMessageFlags flags, 
		long unchangedSince) {
		endChangeMessageFlags(beginChangeMessageFlags(folderName, messageSet, flags, unchangedSince, 
			(AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Adds or removes flags from messages.
	 See the ImapMessageFlags class for a list of the predefined system flags. The read/unread flags is an example of a system flag. 
	 
	 @param folderIndex index of the mailbox folder.
	 
	 @param messageIndex index of the message in the folder.
	 
	 @param flags Flags to add or remove on this item.
	 
	 @param unchangedSince 	The message will not be modified unless the mod-sequence-value for the message is equal to 
	 or less than the one supplied in the command.
	*/
	public final void changeMessageFlags(int folderIndex, int messageIndex, 
		ImapMessageFlags flags, long unchangedSince) {
		endChangeMessageFlags(beginChangeMessageFlags(folderIndex, messageIndex, flags, 
			unchangedSince, (AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Adds or removes flags from messages.
	 See the ImapMessageFlags class for a list of the predefined system flags. 
	 The read/unread flags is an example of a system flag. 
	 
	 @param connection The connection.
	 
	 @param folderName Mailbox name.
	 
	 @param messageSet IDs of messages.
	 
	 @param flags Flags to add or remove on this item.
	 
	 @param unchangedSince 	The message will not be modified unless the mod-sequence-value for the message is equal to 
	 or less than the one supplied in the command.
	*/
	public final void changeMessageFlags(IConnection connection, String folderName, 
		String messageSet, ImapMessageFlags flags, long unchangedSince) {
		endChangeMessageFlags(beginChangeMessageFlags(connection, folderName, messageSet, 
			flags, unchangedSince, (AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Adds or removes flags from messages.
	 See the ImapMessageFlags class for a list of the predefined system flags. 
	 The read/unread flags is an example of a system flag. 
	 
	 @param connection The connection.
	 
	 @param folderIndex index of the mailbox folder.
	 
	 @param messageIndex index of the message in the folder.
	 
	 @param flags Flags to add or remove on this item.
	 
	 @param unchangedSince 	The message will not be modified unless the mod-sequence-value for the message is equal to 
	 or less than the one supplied in the command.
	*/
	public final void changeMessageFlags(IConnection connection, int folderIndex, 
		int messageIndex, ImapMessageFlags flags, long unchangedSince) {
		endChangeMessageFlags(beginChangeMessageFlags(connection, folderIndex, messageIndex, 
			flags, unchangedSince, (AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Alters the flags of the selected messages.
	 
	 @param messages Iterable object that contains the IDs (UIDs) of the messages whose flags must be updated.
	 
	 @param flags The new value for the flags of selected message.
	*/
	public final void changeMessageFlagsByUids(Iterable messages, ImapMessageFlags flags) {
		endChangeMessageFlags(beginChangeMessageFlagsByUids(messages, flags, 
			(AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Alters the flags of the selected messages.
	 
	 @param messages Iterable object that contains the numeric indices of the messages in current folder whose flags must be updated.
	 
	 @param flags The new value for the flags of selected message.
	*/
	public final void changeMessageFlagsBySequences(Iterable messages, ImapMessageFlags flags) {
		endChangeMessageFlags(beginChangeMessageFlagsBySequences(messages, 
			flags, (AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Alters the flags of the selected messages.
	 
	 @param connection Connection object to use.
	 
	 @param messages Iterable object that contains the IDs (UIDs) of the messages whose flags must be updated.
	 
	 @param flags The new value for the flags of selected message.
	*/
	public final void changeMessageFlagsByUids(IConnection connection, Iterable messages, 
		ImapMessageFlags flags) {
		endChangeMessageFlags(beginChangeMessageFlagsByUids(connection, messages, flags, (AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Alters the flags of the selected messages.
	 
	 @param connection Connection object to use.
	 
	 @param messages Iterable object that contains the numeric indices of the messages in current folder whose flags must be updated.
	 
	 @param flags The new value for the flags of selected message.
	*/
	public final void changeMessageFlagsBySequences(IConnection connection, 
		Iterable messages, 
		ImapMessageFlags flags) {
		endChangeMessageFlags(beginChangeMessageFlagsBySequences(connection, messages, flags, 
			(AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Alters the flags of the selected messages.
	 
	 @param messages Iterable object that contains the IDs (UIDs) of the messages whose flags must be updated.
	 
	 @param flags The new value for the flags of selected message.
	 
	 @param unchangedSince 	The message will not be modified unless the mod-sequence-value for the message is equal to 
	 or less than the one supplied in the command.
	*/
	public final void changeMessageFlagsByUids(Iterable messages, ImapMessageFlags flags, 
		long unchangedSince) {
		endChangeMessageFlags(beginChangeMessageFlagsByUids(messages, flags, unchangedSince, 
			(AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Alters the flags of the selected messages.
	 
	 @param messages Iterable object that contains the numeric indices of the messages in current folder whose flags must be updated.
	 
	 @param flags The new value for the flags of selected message.
	 
	 @param unchangedSince 	The message will not be modified unless the mod-sequence-value for the message is equal to 
	 or less than the one supplied in the command.
	*/
	public final void changeMessageFlagsBySequences(Iterable messages, ImapMessageFlags flags, 
		long unchangedSince) {
		endChangeMessageFlags(beginChangeMessageFlagsBySequences(messages, flags, unchangedSince, 
			(AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Alters the flags of the selected messages.
	 
	 @param connection Connection object to use.
	 
	 @param messages Iterable object that contains the IDs (UIDs) of the messages whose flags must be updated.
	 
	 @param flags The new value for the flags of selected message.
	 
	 @param unchangedSince 	The message will not be modified unless the mod-sequence-value for the message is equal to 
	 or less than the one supplied in the command.
	*/
	public final void changeMessageFlagsByUids(IConnection connection, 
		Iterable messages, 
		ImapMessageFlags flags, 
		long unchangedSince) {
		endChangeMessageFlags(beginChangeMessageFlagsByUids(connection, messages, flags, 
			unchangedSince, (AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Alters the flags of the selected messages.
	 
	 @param connection Connection object to use.
	 
	 @param messages Iterable object that contains the numeric indices of the messages in current folder whose flags must be updated.
	 
	 @param flags The new value for the flags of selected message.
	 
	 @param unchangedSince 	The message will not be modified unless the mod-sequence-value for the message is equal to 
	 or less than the one supplied in the command.
	*/
	public final void changeMessageFlagsBySequences(IConnection connection, 
		Iterable messages, 
		ImapMessageFlags flags, 
		long unchangedSince) {
		endChangeMessageFlags(beginChangeMessageFlagsBySequences(connection, messages, 
			flags, unchangedSince, (AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Alters the flags of the selected messages.
	 
	 @param messages Iterable object that identifies the messages whose flags must be updated.
	 
	 @param flags  The new value for the flags of selected message.
	*/
	public final void changeMessageFlags(Iterable messages, ImapMessageFlags flags) {
		endChangeMessageFlags(beginChangeMessageFlags(messages, flags, 
			(AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Alters the flags of the selected messages.
	 
	 @param connection Connection object to use.
	 
	 @param messages Iterable object that identifies the messages whose flags must be updated.
	 
	 @param flags The new value for the flags of selected messages.
	*/
	public final void changeMessageFlags(IConnection connection, 
		Iterable messages, 
		ImapMessageFlags flags) {
		endChangeMessageFlags(beginChangeMessageFlags(connection, messages, flags, 
			(AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Alters the flags of the selected messages.
	 
	 @param messages Iterable object that identifies the messages whose flags must be updated.
	 
	 @param unchangedSince The message will not be modified unless the mod-sequence-value for the message is equal to 
	 or less than the one supplied in the command.
	 
	 @param flags The new value for the flags of selected messages.
	*/
	public final void changeMessageFlags(Iterable messages, 
		ImapMessageFlags flags, 
		long unchangedSince) {
		endChangeMessageFlags(beginChangeMessageFlags(messages, flags, unchangedSince, 
			(AsyncCallback)null, (java.lang.Object)null));
	}
	
	/** 
	 Alters the flags of the selected messages.
	 
	 @param connection Connection object to use.
	 
	 @param messages Iterable object that identifies the messages whose flags must be updated.
	 
	 @param flags The new value for the flags of selected messages.
	 
	 @param unchangedSince The message will not be modified unless the mod-sequence-value for the message is equal to 
	 or less than the one supplied in the command.
	*/
	public final void changeMessageFlags(IConnection connection, 
		Iterable messages, 
		ImapMessageFlags flags, 
		long unchangedSince) {
		endChangeMessageFlags(beginChangeMessageFlags(connection, messages, flags, 
			unchangedSince, (AsyncCallback)null, (java.lang.Object)null));
	}
	
	public final IAsyncResult beginClientCapabilities(String... clients) {
		return beginClientCapabilities(null, clients, null, null);
	}

	public final IAsyncResult beginClientCapabilities(String[] clients, AsyncCallback callback) {
		return beginClientCapabilities(null, clients, callback, null);
	}

	public final IAsyncResult beginClientCapabilities(String[] clients, AsyncCallback callback, java.lang.Object asyncState) {
		return beginClientCapabilities(null, clients, callback, asyncState);
	}

	public final IAsyncResult beginClientCapabilities(IConnection connection, String... clients) {
		return beginClientCapabilities(connection, clients, null, null);
	}

	public final IAsyncResult beginClientCapabilities(IConnection connection, String[] clients, AsyncCallback callback) {
		return beginClientCapabilities(connection, clients, callback, null);
	}

	/** 
	 Declares the client's capabilities to the server.
	 
	 @param connection Connection object to use.
	 
	 @param clients List of supported capabilities.
	 
	 @param callback Optional AsyncCallback instance.
	 
	 @param asyncState User state object.
	 
	  @return Asynchronous operation result.
	*/
	public final IAsyncResult beginClientCapabilities(IConnection connection, String[] clients, AsyncCallback callback, java.lang.Object asyncState) {
		ImapConnection session = (ImapConnection)getSession().getSessionFor(connection);
		ClientCapabilitiesTask task = new ClientCapabilitiesTask(session, Array.toGenericList(clients));
		return task.begin(callback, asyncState);
	}
	
	/** 
	 Ends an asynchronous client capabilities operation.
	 
	 @param result Async result object returned by the asynchronous call.
	 
	  @return The result of the operation as a string array.
	*/
	public final String[] endClientCapabilities(IAsyncResult result) {
		return (String[])com.aspose.email.internal.conversion.TypeConverter.convertTo(endAsync(result), String[].class);
	}
	
	/** 
	 Declares the client's capabilities to the server.
	 
	 @param clients List of supported capabilities.
	 
	  @return The result of the operation as a string array.
	*/
	public final String[] clientCapabilities(String... clients) {
		return endClientCapabilities(beginClientCapabilities(null, clients, 
			 null, null));
	}
	
	/** 
	 Declares the client's capabilities to the server.
	 
	 @param connection Connection object to use.
	 
	 @param clients List of supported capabilities.
	 
	  @return The result of the operation as a string array.
	*/
	public final String[] clientCapabilities(IConnection connection, String... clients) {
		return endClientCapabilities(beginClientCapabilities(connection, clients, 
			 null, null));
	}

	/** 
	 Upon completion of invocation expunges messages marked for deletion.
	 
	 @param connection Connection object to use.
	 
	 @param folderCredentialIndex Index of the folder to be committed.
	 
	 @param callback Completion callback handler.
	 
	 @param state User defined object to pass to the callback
	 
	  @return Asynchronous operation result.
	*/
	public final IAsyncResult beginCommitDeletes(IConnection connection, int folderCredentialIndex, AsyncCallback callback, java.lang.Object state) {
		ImapConnection session = (ImapConnection)getSession().getSessionFor(connection);
		if (session.getSelectedFolder() == null)
			throw new InvalidOperationException(LocalizationContext.getLocalizedString(new byte[]{}));
		CommitDeletesTask task = new CommitDeletesTask(session, folderCredentialIndex);
		return task.begin(callback, state);
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, int folderCredentialIndex) {
		return beginCommitDeletes(connection, folderCredentialIndex, null, null);
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection) {
		return beginCommitDeletes(connection, 0, null, null);
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, AsyncCallback callback) {
		return beginCommitDeletes(connection, 0, callback, null);
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, AsyncCallback callback, java.lang.Object state) {
		return beginCommitDeletes(connection, 0, callback, state);
	}

	public final IAsyncResult beginCommitDeletes(int folderCredentialIndex) {
		return beginCommitDeletes(null, folderCredentialIndex, null, null);
	}
	
	public final IAsyncResult beginCommitDeletes() {
		return beginCommitDeletes(null, 0, null, null);
	}
	
	public final IAsyncResult beginCommitDeletes(AsyncCallback callback) {
		return beginCommitDeletes(null, 0, callback, null);
	}
	
	public final IAsyncResult beginCommitDeletes(AsyncCallback callback, java.lang.Object state) {
		return beginCommitDeletes(null, 0, callback, state);
	}
	
	public final IAsyncResult beginCommitDeletes(int folderCredentialIndex, AsyncCallback callback, java.lang.Object state) {
		return beginCommitDeletes(null, folderCredentialIndex, callback, state);
	}

	/** 
	 Insures that messages are really deleted (expunged).
	 
	 @param connection Connection object to use.
	 
	 @param messages Iterable object that identifies the messages that must be expunged.
	 
	 @param callback Completion callback handler.
	 
	 @param state User defined object to pass to the callback
	 
	  @return Asynchronous operation result.
	 
	*/
	public final IAsyncResult beginCommitDeletes(IConnection connection, Iterable messages, AsyncCallback callback, java.lang.Object state) {
		ImapConnection session = (ImapConnection)getSession().getSessionFor(connection);
		CommitDeletesTask task = new CommitDeletesTask(session, messages);
		return task.begin(callback, state);
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, Iterable messages) {
		return beginCommitDeletes(connection, messages, null, null);
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, Iterable messages, AsyncCallback callback) {
		return beginCommitDeletes(connection, messages, callback, null);
	}
	
	public final IAsyncResult beginCommitDeletes(Iterable messages) {
		return beginCommitDeletes(null, messages, null, null);
	}
	
	public final IAsyncResult beginCommitDeletes(Iterable messages, AsyncCallback callback) {
		return beginCommitDeletes(null, messages, callback, null);
	}
	
	public final IAsyncResult beginCommitDeletes(Iterable messages, AsyncCallback callback, java.lang.Object state) {
		return beginCommitDeletes(null, messages, callback, state);
	}

	/** 
	 Upon completion of invocation expunges selected messages that marked for deletion.
	 
	 @param connection Connection object to use.
	 
	 @param folderName Mailbox name.
	 
	 @param messageSet String that defines the set of messages whose deletion must be confirmed.
	 
	 @param callback Completion callback handler.
	 
	 @param state User defined object to pass to the callback
	 
	  @return Asynchronous operation result.
	*/
	public final IAsyncResult beginCommitDeletes(IConnection connection, String folderName, String messageSet, AsyncCallback callback, java.lang.Object state) {
		ImapConnection session = (ImapConnection)getSession().getSessionFor(connection);
		CommitDeletesTask task = new CommitDeletesTask(session, folderName, messageSet);
		return task.begin(callback, state);
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, String folderName, String messageSet) {
		return beginCommitDeletes(connection, folderName, messageSet, null, null);
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, String folderName, String messageSet, AsyncCallback callback) {
		return beginCommitDeletes(connection, folderName, messageSet, callback, null);
	}
	
	public final IAsyncResult beginCommitDeletes(String folderName, String messageSet) {
		return beginCommitDeletes(null, folderName, messageSet, null, null);
	}
	
	public final IAsyncResult beginCommitDeletes(String folderName, String messageSet, AsyncCallback callback) {
		return beginCommitDeletes(null, folderName, messageSet, callback, null);
	}
	
	public final IAsyncResult beginCommitDeletes(String folderName, String messageSet, AsyncCallback callback, java.lang.Object state) {
		return beginCommitDeletes(null, folderName, messageSet, callback, state);
	}

	/** 
	 Upon completion of invocation expunges messages in the specified folder.
	 
	 @param connection Connection object to use.
	 
	 @param folderName Mailbox name.
	 
	 @param callback Completion callback handler.
	 
	 @param state User defined object to pass to the callback.
	 
	  @return Asynchronous execution result.
	*/
	public final IAsyncResult beginCommitDeletes(IConnection connection, String folderName, AsyncCallback callback, java.lang.Object state) {
		ImapConnection session = (ImapConnection)getSession().getSessionFor(connection);
		CommitDeletesTask task = new CommitDeletesTask(session, folderName);
		return task.begin(callback, state);
	}

	public final IAsyncResult beginCommitDeletes(IConnection connection, String folderName) {
		return beginCommitDeletes(connection, folderName, (String)null, (AsyncCallback)null);
	}
	
	public final IAsyncResult beginCommitDeletes(IConnection connection, String folderName, AsyncCallback callback) {
		return beginCommitDeletes(connection, folderName, callback, null);
	}
	
	public final IAsyncResult beginCommitDeletes(String folderName, AsyncCallback callback) {
		return beginCommitDeletes((IConnection)null, folderName, callback, (java.lang.Object)null);
	}
	
	public final IAsyncResult beginCommitDeletes(String folderName, AsyncCallback callback, java.lang.Object state) {
		return beginCommitDeletes((IConnection)null, folderName, callback, state);
	}
	
	public final IAsyncResult beginCommitDeletes(String folderName) {
		return beginCommitDeletes((IConnection)null, folderName, (String)null, (AsyncCallback)null);
	}

	/** 
	 Ends asynchronous CommitDeletes operation.
	 
	 @param result AsyncResult object returned by BeginCommitDeletes call.
	*/
	public final void endCommitDeletes(IAsyncResult result) {
		endAsync(result);
	}
	
	/** 
	 Upon completion of invocation expunges messages marked for deletion.
	 
	 @param connection Connection object to use.
	 
	 @param folderCredentialIndex Index of the folder to be committed.
	*/
	public final void commitDeletes(IConnection connection, int folderCredentialIndex) {
		endCommitDeletes(beginCommitDeletes(connection, folderCredentialIndex));
	}
	
	public final void commitDeletes(IConnection connection) {
		commitDeletes(connection, 0);
	}
	
	public final void commitDeletes(int folderCredentialIndex) {
		commitDeletes(null, folderCredentialIndex);
	}
	
	public final void commitDeletes() {
		commitDeletes(null, 0);
	}

	/** 
	 Insures that messages are really deleted (expunged).
	 
	 @param connection Connection object to use.
	 
	 @param messages Iterable object that identifies the messages for deletion.
	*/
	public final void commitDeletes(IConnection connection, Iterable messages) {
		endCommitDeletes(beginCommitDeletes(connection, messages));
	}
	
	public final void commitDeletes(Iterable messages) {
		commitDeletes(null, messages);
	}

	/** 
	 Upon completion of invocation expunges selected messages that marked for deletion.
	 
	 @param connection Connection object to use. 
	 
	 @param folderName Mailbox name.
	 
	 @param messageSet String that defines the set of messages whose deletion must be confirmed.
	*/
	public final void commitDeletes(IConnection connection, String folderName, String messageSet) {
		endCommitDeletes(beginCommitDeletes(connection, folderName, messageSet));
	}
	
	public final void commitDeletes(String folderName, String messageSet) {
		commitDeletes(null, folderName, messageSet);
	}

	/**
	 Upon completion of invocation expunges messages in the specified folder.
	 
	 @param connection Connection object to use. 
	 
	 @param folderName Mailbox name.
	 
	*/
	public final void commitDeletes(IConnection connection, String folderName) {
		endCommitDeletes(beginCommitDeletes(connection, folderName));
	}
	
	public final void commitDeletes(String folderName) {
		commitDeletes((IConnection)null, folderName);
	}

	/** 
	 Begins asynchronous copying message from source folder to destination folder.
	 
	 @param connection Connection object to use.
	 
	 @param sourceFolder Source folder name.
	 
	 @param destinationFolder Target folder name.
	 
	 @param callback Completion callback handler.
	 
	 @param state User defined object to pass to the callback.
	 
	  @return Asynchronous operation result.
	*/
	public final IAsyncResult beginCopyMessage(IConnection connection, String sourceFolder, String destinationFolder, AsyncCallback callback, java.lang.Object state) {
		if (com.aspose.email.internal.b.StringExtensions.isNullOrEmpty(sourceFolder))
			throw new AsposeArgumentException(LocalizationContext.getLocalizedString(new byte[]{}));
		if (com.aspose.email.internal.b.StringExtensions.isNullOrEmpty(destinationFolder))
			throw new AsposeArgumentException(LocalizationContext.getLocalizedString(new byte[]{}));

		ImapConnection session = (ImapConnection)getSession().getSessionFor(connection);
		CopyMessageTask task = new CopyMessageTask(session, destinationFolder, sourceFolder);
		return task.begin(callback, state);
	}

	public final IAsyncResult beginCopyMessage(IConnection connection, String sourceFolder, String destinationFolder) {
		return beginCopyMessage(connection, sourceFolder, destinationFolder, null, null);
	}

	public final IAsyncResult beginCopyMessage(IConnection connection, String sourceFolder, String destinationFolder, AsyncCallback callback) {
		return beginCopyMessage(connection, sourceFolder, destinationFolder, callback, null);
	}

	public final IAsyncResult beginCopyMessage(IConnection connection, int sourceFolderIndex, String destinationFolder) {
		return beginCopyMessage(connection, sourceFolderIndex, destinationFolder, null, null);
	}

	public final IAsyncResult beginCopyMessage(IConnection connection, int sourceFolderIndex, String destinationFolder, AsyncCallback callback) {
		return beginCopyMessage(connection, sourceFolderIndex, destinationFolder, callback, null);
	}
}
