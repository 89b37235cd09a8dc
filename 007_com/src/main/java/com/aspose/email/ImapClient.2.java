package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/**
	Allows accessing email on IMAP server.
*/
public final class ImapClient extends CredentialsByHostClient
{
	
	public final IAsyncResult beginAddMessageFlags(IConnection connection, 
			String startUid, 
			String endUid, 
			ImapMessageFlags flags, 
			AsyncCallback callback, 
			Object state)
	{
		return beginAddMessageFlags(connection, startUid, endUid, flags, 0L, callback, state);
	}
	
	public final IAsyncResult beginAddMessageFlags(IConnection connection, 
			int startIndex, 
			int endIndex, 
			ImapMessageFlags flags)
	{
		return beginAddMessageFlags(connection, startIndex, endIndex, flags, 0L, null, null);
	}
	
	public final IAsyncResult beginAddMessageFlags(IConnection connection, 
			int startIndex, 
			int endIndex, 
			ImapMessageFlags flags, 
			AsyncCallback callback)
	{
		return beginAddMessageFlags(connection, startIndex, endIndex, flags, 0L, callback, null);
	}
	
	public final IAsyncResult beginAddMessageFlags(IConnection connection, 
			int startIndex, 
			int endIndex, 
			ImapMessageFlags flags, 
			AsyncCallback callback, 
			Object state)
	{
		return beginAddMessageFlags(connection, startIndex, endIndex, flags, 0L, callback, state);
	}
	
	public final IAsyncResult beginAddMessageFlags(String startUid, String endUid, ImapMessageFlags flags)
	{
		return beginAddMessageFlags(null, startUid, endUid, flags, 0L, null, null);
	}
	
	public final IAsyncResult beginAddMessageFlags(String startUid, 
			String endUid, 
			ImapMessageFlags flags, 
			AsyncCallback callback)
	{
		return beginAddMessageFlags(null, startUid, endUid, flags, 0L, callback, null);
	}
	
	public final IAsyncResult beginAddMessageFlags(String startUid, 
			String endUid, 
			ImapMessageFlags flags, 
			AsyncCallback callback, 
			Object state)
	{
		return beginAddMessageFlags(null, startUid, endUid, flags, 0L, callback, state);
	}
	
	public final IAsyncResult beginAddMessageFlags(int startIndex, int endIndex, ImapMessageFlags flags)
	{
		return beginAddMessageFlags(null, startIndex, endIndex, flags, 0L, null, null);
	}
	
	public final IAsyncResult beginAddMessageFlags(int startIndex, 
			int endIndex, 
			ImapMessageFlags flags, 
			AsyncCallback callback)
	{
		return beginAddMessageFlags(null, startIndex, endIndex, flags, 0L, callback, null);
	}
	
	public final IAsyncResult beginAddMessageFlags(int startIndex, 
			int endIndex, 
			ImapMessageFlags flags, 
			AsyncCallback callback, 
			Object state)
	{
		return beginAddMessageFlags(null, startIndex, endIndex, flags, 0L, callback, state);
	}
	
	/** 
	Begins adding the message flag for the specified index.
	
	 @param connection The connection instance to use 
	 @param index The index of the message.
	 @param flags The flags to add.
	 @param modSeq The mod-sequence value.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(IConnection connection, 
			int index, 
			ImapMessageFlags flags, 
			long modSeq)
	{
		return beginAddMessageFlags(connection, index, flags, modSeq, null, null);
	}
	
	/** 
	Begins adding the message flag for the specified index.
	
	 @param connection The connection instance to use 
	 @param index The index of the message.
	 @param flags The flags to add.
	 @param modSeq The mod-sequence value.
	 @param callback The callback.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(IConnection connection, 
			int index, 
			ImapMessageFlags flags, 
			long modSeq, 
			AsyncCallback callback)
	{
		return beginAddMessageFlags(connection, index, flags, modSeq, callback, null);
	}
	
	/** 
	Begins adding the message flag for the specified index.
	
	 @param connection The connection instance to use 
	 @param index The index of the message.
	 @param flags The flags to add.
	 @param modSeq The mod-sequence value.
	 @param callback The callback.
	 @param state The state object.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(IConnection connection, 
			int index, 
			ImapMessageFlags flags, 
			long modSeq, 
			AsyncCallback callback, 
			Object state)
	{
		ImapConnection con = (ImapConnection)getSession().getConnection(connection);
		ImapFlagsCommand task = new ImapFlagsCommand(con, flags, 0, modSeq, index);
		return task.beginExecute(callback, state);
	}
	
	/** 
	Begins adding the message flag for the specified message.
	
	 @param connection The connection instance to use 
	 @param uniqueId The unique id of the message.
	 @param flags The flags to add.
	 @param modSeq The mod-sequence value.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(IConnection connection, 
			String uniqueId, 
			ImapMessageFlags flags, 
			long modSeq)
	{
		return beginAddMessageFlags(connection, uniqueId, flags, modSeq, null, null);
	}
	
	/** 
	Begins adding the message flag for the specified message.
	
	 @param connection The connection instance to use 
	 @param uniqueId The unique id of the message.
	 @param flags The flags to add.
	 @param modSeq The mod-sequence value.
	 @param callback The callback.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(IConnection connection, 
			String uniqueId, 
			ImapMessageFlags flags, 
			long modSeq, 
			AsyncCallback callback)
	{
		return beginAddMessageFlags(connection, uniqueId, flags, modSeq, callback, null);
	}
	
	/** 
	Begins adding the message flag for the specified message.
	
	 @param connection The connection instance to use 
	 @param uniqueId The unique id of the message.
	 @param flags The flags to add.
	 @param modSeq The mod-sequence value.
	 @param callback The callback.
	 @param state The state object.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(IConnection connection, 
			String uniqueId, 
			ImapMessageFlags flags, 
			long modSeq, 
			AsyncCallback callback, 
			Object state)
	{
		ImapConnection con = (ImapConnection)getSession().getConnection(connection);
		ImapFlagsCommand task = new ImapFlagsCommand(con, flags, 0, modSeq, uniqueId);
		return task.beginExecute(callback, state);
	}
	
	/** 
	Begins adding the message flag for the specified index.
	
	 @param index The index of the message.
	 @param flags The flags to add.
	 @param modSeq The mod-sequence value.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(int index, ImapMessageFlags flags, long modSeq)
	{
		return beginAddMessageFlags(null, index, flags, modSeq, null, null);
	}
	
	/** 
	Begins adding the message flag for the specified index.
	
	 @param index The index of the message.
	 @param flags The flags to add.
	 @param modSeq The mod-sequence value.
	 @param callback The callback.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(int index, 
			ImapMessageFlags flags, 
			long modSeq, 
			AsyncCallback callback)
	{
		return beginAddMessageFlags(null, index, flags, modSeq, callback, null);
	}
	
	/** 
	Begins adding the message flag for the specified index.
	
	 @param index The index of the message.
	 @param flags The flags to add.
	 @param modSeq The mod-sequence value.
	 @param callback The callback.
	 @param state The state object.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(int index, 
			ImapMessageFlags flags, 
			long modSeq, 
			AsyncCallback callback, 
			Object state)
	{
		return beginAddMessageFlags(null, index, flags, modSeq, callback, state);
	}
	
	/** 
	Begins adding the message flag for the specified message.
	
	 @param uniqueId The unique id of the message.
	 @param flags The flags to add.
	 @param modSeq The mod-sequence value.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags flags, long modSeq)
	{
		return beginAddMessageFlags((IConnection)null, uniqueId, flags, modSeq, (AsyncCallback) null, (Object) null);
	}
	
	/** 
	Begins adding the message flag for the specified message.
	
	 @param uniqueId The unique id of the message.
	 @param flags The flags to add.
	 @param modSeq The mod-sequence value.
	 @param callback The callback.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(String uniqueId, 
			ImapMessageFlags flags, 
			long modSeq, 
			AsyncCallback callback)
	{
		return beginAddMessageFlags((IConnection)null, uniqueId, flags, modSeq, callback, (Object) null);
	}
	
	/** 
	Begins adding the message flag for the specified message.
	
	 @param uniqueId The unique id of the message.
	 @param flags The flags to add.
	 @param modSeq The mod-sequence value.
	 @param callback The callback.
	 @param state The state object.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(String uniqueId, 
			ImapMessageFlags flags, 
			long modSeq, 
			AsyncCallback callback, 
			Object state)
	{
		return beginAddMessageFlags((IConnection)null, uniqueId, flags, modSeq, callback, state);
	}
	
	/** 
	Begins adding the message flag for the specified index.
	
	 @param connection The connection instance to use 
	 @param index The index of the message.
	 @param flags The flags to add.
	 @param callback The callback.
	 @param state The state object.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(IConnection connection, 
			int index, 
			ImapMessageFlags flags, 
			AsyncCallback callback, 
			Object state)
	{
		return beginAddMessageFlags(connection, index, flags, 0L, callback, state);
	}
	
	/** 
	Begins adding the message flag for the specified message.
	
	 @param connection The connection instance to use 
	 @param uniqueId The unique id of the message.
	 @param flags The flags to add.
	 @param callback The callback.
	 @param state The state object.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(IConnection connection, 
			String uniqueId, 
			ImapMessageFlags flags, 
			AsyncCallback callback, 
			Object state)
	{
		return beginAddMessageFlags(connection, uniqueId, flags, 0L, callback, state);
	}
	
	/** 
	Begins adding the message flag for the specified index.
	
	 @param index The index of the message.
	 @param flags The flags to add.
	 @param callback The callback.
	 @param state The state object.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(int index, 
			ImapMessageFlags flags, 
			AsyncCallback callback, 
			Object state)
	{
		return beginAddMessageFlags(null, index, flags, 0L, callback, state);
	}
	
	/** 
	Begins adding the message flag for the specified message.
	
	 @param uniqueId The unique id of the message.
	 @param flags The flags to add.
	 @param callback The callback.
	 @param state The state object.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(String uniqueId, 
			ImapMessageFlags flags, 
			AsyncCallback callback, 
			Object state)
	{
		return beginAddMessageFlags((IConnection)null, uniqueId, flags, 0L, callback, state);
	}
	
	/** 
	Begins adding the message flag for the specified index.
	
	 @param connection The connection instance to use 
	 @param index The index of the message.
	 @param flags The flags to add.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(IConnection connection, int index, ImapMessageFlags flags)
	{
		return beginAddMessageFlags(connection, index, flags, 0L, null, null);
	}
	
	/** 
	Begins adding the message flag for the specified message.
	
	 @param connection The connection instance to use 
	 @param uniqueId The unique id of the message.
	 @param flags The flags to add.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags)
	{
		return beginAddMessageFlags(connection, uniqueId, flags, 0L, null, null);
	}
	
	/** 
	Begins adding the message flag for the specified index.
	
	 @param index The index of the message.
	 @param flags The flags to add.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(int index, ImapMessageFlags flags)
	{
		return beginAddMessageFlags(null, index, flags, 0L, null, null);
	}
	
	/** 
	Begins adding the message flag for the specified message.
	
	 @param uniqueId The unique id of the message.
	 @param flags The flags to add.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags flags)
	{
		return beginAddMessageFlags((IConnection)null, uniqueId, flags, 0L, (AsyncCallback) null, (Object) null);
	}
	
	/** 
	Begins adding the message flag for the specified index.
	
	 @param index The index of the message.
	 @param flags The flags to add.
	 @param callback The callback.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(int index, ImapMessageFlags flags, AsyncCallback callback)
	{
		return beginAddMessageFlags(null, index, flags, 0L, callback, null);
	}
	
	/** 
	Begins adding the message flag for the specified message.
	
	 @param uniqueId The unique id of the message.
	 @param flags The flags to add.
	 @param callback The callback.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags flags, AsyncCallback callback)
	{
		return beginAddMessageFlags((IConnection)null, uniqueId, flags, 0L, callback, (Object) null);
	}
	
	/** 
	Begins adding the message flag for the specified message.
	
	 @param connection The connection instance to use 
	 @param uniqueId The unique id of the message.
	 @param flags The flags to add.
	 @param callback The callback.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(IConnection connection, 
			String uniqueId, 
			ImapMessageFlags flags, 
			AsyncCallback callback)
	{
		return beginAddMessageFlags(connection, uniqueId, flags, 0L, callback, null);
	}
	
	/** 
	Begins adding the message flag for the specified index.
	
	 @param connection The connection instance to use 
	 @param index The index of the message.
	 @param flags The flags to add.
	 @param callback The callback.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAddMessageFlags(IConnection connection, 
			int index, 
			ImapMessageFlags flags, 
			AsyncCallback callback)
	{
		return beginAddMessageFlags(connection, index, flags, 0L, callback, null);
	}
	
	/** 
	Waits for the pending asynchronous task to finish.
	
	 @param result The reference to pending task.
	*/
	public final void endAddMessageFlags(IAsyncResult result)
	{
		endAsync(result);
	}
	
	/** 
	Adds flags to the specified message.
	
	 @param connection The connection instance to use 
	 @param index The index of the message.
	 @param flags The flags to add.
	*/
	public final void addMessageFlags(IConnection connection, int index, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, index, flags));
	}
	
	/** 
	Adds flags to the specified message.
	
	 @param connection The connection instance to use 
	 @param uniqueId The unique id of the message.
	 @param flags The flags to add.
	*/
	public final void addMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, uniqueId, flags));
	}
	
	/** 
	Adds flags to the specified message.
	
	 @param index The index of the message.
	 @param flags The flags to add.
	*/
	public final void addMessageFlags(int index, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(index, flags));
	}
	
	/** 
	Adds flags to the specified message.
	
	 @param uniqueId The unique id of the message.
	 @param flags The flags to add.
	*/
	public final void addMessageFlags(String uniqueId, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(uniqueId, flags));
	}
	
	/** 
	Adds flags to the specified message.
	
	 @param connection The connection instance to use 
	 @param index The index of the message.
	 @param flags The flags to add.
	 @param modSeq The mod - sequence value.
	*/
	public final void addMessageFlags(IConnection connection, int index, ImapMessageFlags flags, long modSeq)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, index, flags, modSeq));
	}
	
	/** 
	Adds flags to the specified message.
	
	 @param connection The connection instance to use 
	 @param uniqueId The unique id of the message.
	 @param flags The flags to add.
	 @param modSeq The mod - sequence value.
	*/
	public final void addMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, long modSeq)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, uniqueId, flags, modSeq));
	}
	
	/** 
	Adds flags to the specified message.
	
	 @param index The index of the message.
	 @param flags The flags to add.
	 @param modSeq The mod - sequence value.
	*/
	public final void addMessageFlags(int index, ImapMessageFlags flags, long modSeq)
	{
		endAddMessageFlags(beginAddMessageFlags(index, flags, modSeq));
	}
	
	/** 
	Adds flags to the specified message.
	
	 @param uniqueId The unique id of the message.
	 @param flags The flags to add.
	 @param modSeq The mod - sequence value.
	*/
	public final void addMessageFlags(String uniqueId, ImapMessageFlags flags, long modSeq)
	{
		endAddMessageFlags(beginAddMessageFlags(uniqueId, flags, modSeq));
	}
	
	/** 
	Adds the flags to messages with the specified unique id range.
	
	 @param startUid The unique id of the first message from range.
	 @param endUid The unique id of the last message from range.
	 @param flags The flags to add.
	*/
	public final void addMessageFlags(String startUid, String endUid, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(startUid, endUid, flags, null, null));
	}
	
	/** 
	Adds the flags to messages with the specified index range
	
	 @param startIndex The index of the first message from range.
	 @param endIndex The index of the last message from range.
	 @param flags The flags to add.
	*/
	public final void addMessageFlags(int startIndex, int endIndex, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(startIndex, endIndex, flags, null, null));
	}
	
	/** 
	Adds the flags to messages with the specified unique id range.
	
	 @param connection The connection instance to use 
	 @param startUid The unique id of the first message from range.
	 @param endUid The unique id of the last message from range.
	 @param flags The flags to add.
	*/
	public final void addMessageFlags(IConnection connection, 
			String startUid, 
			String endUid, 
			ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, startUid, endUid, flags, null, null));
	}
	
	/** 
	Adds the flags to messages with the specified index range
	
	 @param connection The connection instance to use 
	 @param startIndex The index of the first message from range.
	 @param endIndex The index of the last message from range.
	 @param flags The flags to add.
	*/
	public final void addMessageFlags(IConnection connection, int startIndex, int endIndex, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, startIndex, endIndex, flags, null, null));
	}
	
	/** 
	Adds the flags to messages with the specified unique id range.
	
	 @param startUid The unique id of the first message from range.
	 @param endUid The unique id of the last message from range.
	 @param flags The flags to add.
	 @param modSeq The mod - sequence value.
	*/
	public final void addMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modSeq)
	{
		endAddMessageFlags(beginAddMessageFlags(startUid, endUid, flags, modSeq, null, null));
	}
	
	/** 
	Adds the flags to messages with the specified index range
	
	 @param startIndex The index of the first message from range.
	 @param endIndex The index of the last message from range.
	 @param flags The flags to add.
	 @param modSeq The mod - sequence value.
	*/
	public final void addMessageFlags(int startIndex, int endIndex, ImapMessageFlags flags, long modSeq)
	{
		endAddMessageFlags(beginAddMessageFlags(startIndex, endIndex, flags, modSeq, null, null));
	}
	
	/** 
	Adds the flags to messages with the specified unique id range.
	
	 @param connection The connection instance to use 
	 @param startUid The unique id of the first message from range.
	 @param endUid The unique id of the last message from range.
	 @param flags The flags to add.
	 @param modSeq The mod - sequence value.
	*/
	public final void addMessageFlags(IConnection connection, 
			String startUid, 
			String endUid, 
			ImapMessageFlags flags, 
			long modSeq)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, startUid, endUid, flags, modSeq, null, null));
	}
	
	/** 
	Adds the flags to messages with the specified index range
	
	 @param connection The connection instance to use 
	 @param startIndex The index of the first message from range.
	 @param endIndex The index of the last message from range.
	 @param flags The flags to add.
	 @param modSeq The mod - sequence value.
	*/
	public final void addMessageFlags(IConnection connection, 
			int startIndex, 
			int endIndex, 
			ImapMessageFlags flags, 
			long modSeq)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, startIndex, endIndex, flags, modSeq, null, null));
	}
	
	/** 
	Adds flags to messages specified by own IDs (uids).
	
	 @param messageIds Own message IDs.
	 @param flags The flags to add.
	*/
	public final void addMessageFlagsByUids(Iterable messageIds, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlagsByUids(messageIds, flags, null, null));
	}
	
	/** 
	Adds flags to messages specified by IMAP sequence numbers.
	
	 @param messageIds IMAP sequence numbers.
	 @param flags The flags to add.
	*/
	public final void addMessageFlagsBySequences(Iterable messageIds, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlagsBySequences(messageIds, flags, null, null));
	}
	
	/** 
	Adds flags to messages specified by own IDs (uids).
	
	 @param connection The connection instance to use 
	 @param messageIds Own message IDs.
	 @param flags The flags to add.
	*/
	public final void addMessageFlagsByUids(IConnection connection, Iterable messageIds, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlagsByUids(connection, messageIds, flags, null, null));
	}
	
	/** 
	Adds flags to messages specified by IMAP sequence numbers.
	
	 @param connection The connection instance to use 
	 @param messageIds IMAP sequence numbers.
	 @param flags The flags to add.
	*/
	public final void addMessageFlagsBySequences(IConnection connection, Iterable messageIds, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlagsBySequences(connection, messageIds, flags, null, null));
	}
	
	/** 
	Adds flags to messages specified by own IDs (uids).
	
	 @param messageIds Own message IDs.
	 @param flags The flags to add.
	 @param modSeq The mod - sequence value.
	*/
	public final void addMessageFlagsByUids(Iterable messageIds, ImapMessageFlags flags, long modSeq)
	{
		endAddMessageFlags(beginAddMessageFlagsByUids(messageIds, flags, modSeq, null, null));
	}
	
	/** 
	Adds flags to messages specified by IMAP sequence numbers.
	
	 @param messageIds IMAP sequence numbers.
	 @param flags The flags to add.
	 @param modSeq The mod - sequence value.
	*/
	public final void addMessageFlagsBySequences(Iterable messageIds, ImapMessageFlags flags, long modSeq)
	{
		endAddMessageFlags(beginAddMessageFlagsBySequences(messageIds, flags, modSeq, null, null));
	}
	
	/** 
	Adds flags to messages specified by own IDs (uids).
	
	 @param connection The connection instance to use 
	 @param messageIds Own message IDs.
	 @param flags The flags to add.
	 @param modSeq The mod - sequence value.
	*/
	public final void addMessageFlagsByUids(IConnection connection, 
			Iterable messageIds, 
			ImapMessageFlags flags, 
			long modSeq)
	{
		endAddMessageFlags(beginAddMessageFlagsByUids(connection, messageIds, flags, modSeq, null, null));
	}
	
	/** 
	Adds flags to messages specified by IMAP sequence numbers.
	
	 @param connection The connection instance to use 
	 @param messageIds IMAP sequence numbers.
	 @param flags The flags to add.
	 @param modSeq The mod - sequence value.
	*/
	public final void addMessageFlagsBySequences(IConnection connection, 
			Iterable messageIds, 
			ImapMessageFlags flags, 
			long modSeq)
	{
		endAddMessageFlags(beginAddMessageFlagsBySequences(connection, messageIds, flags, modSeq, null, null));
	}
	
	/** 
	Adds flags to messages specified by uids or IMAP sequence numbers.
	
	 @param messageIds Own message IDs.
	 @param flags The flags to add.
	*/
	public final void addMessageFlags(Iterable messageIds, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(messageIds, flags, null, null));
	}
	
	/** 
	Adds flags to messages specified by uids or IMAP sequence numbers.
	
	 @param connection The connection instance to use 
	 @param messageIds Own message IDs.
	 @param flags The flags to add.
	*/
	public final void addMessageFlags(IConnection connection, Iterable messageIds, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, messageIds, flags, null, null));
	}
	
	/** 
	Adds flags to messages specified by uids or IMAP sequence numbers.
	
	 @param messageIds Own message IDs.
	 @param flags The flags to add.
	 @param modSeq The mod - sequence value.
	*/
	public final void addMessageFlags(Iterable messageIds, ImapMessageFlags flags, long modSeq)
	{
		endAddMessageFlags(beginAddMessageFlags(messageIds, flags, modSeq, null, null));
	}
	
	/** 
	Adds flags to messages specified by uids or IMAP sequence numbers.
	
	 @param connection The connection instance to use 
	 @param messageIds Own message IDs.
	 @param flags The flags to add.
	 @param modSeq The mod - sequence value.
	*/
	public final void addMessageFlags(IConnection connection, 
			Iterable messageIds, 
			ImapMessageFlags flags, 
			long modSeq)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, messageIds, flags, modSeq, null, null));
	}
	
	/** 
	Begins appending a message.
	
	 @param connection The connection instance to use 
	 @param mailboxName The mailbox to append message to.
	 @param content The value specifying the message to append.
	 @param callback The callback.
	 @param state The state object.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAppendMessage(IConnection connection, 
			String mailboxName, 
			String content, 
			AsyncCallback callback, 
			Object state)
	{
		if (StringHelper.isNullOrEmpty(content))
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		
		ImapConnection imapConnection = (ImapConnection)getSession().getConnection(connection);
		ImapAppendCommand2 task = new ImapAppendCommand2(imapConnection, mailboxName, content);
		return task.beginExecute(callback, state);
	}
	
	/** 
	Begins appending a message.
	
	 @param connection The connection instance to use 
	 @param mailboxName The mailbox to append message to.
	 @param message The message to append.
	 @param callback The callback.
	 @param state The state object.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAppendMessage(IConnection connection, 
			String mailboxName, 
			MailMessage message, 
			AsyncCallback callback, 
			Object state)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", EncodedStrings.decode(new byte[]{}));
		}
		
		ImapConnection imapConnection = (ImapConnection)getSession().getConnection(connection);
		ImapAppendCommand2 task = new ImapAppendCommand2(imapConnection, mailboxName, message);
		return task.beginExecute(callback, state);
	}
	
	/** 
	Begins appending a message.
	
	 @param connection The connection instance to use 
	 @param message The message to append.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAppendMessage(IConnection connection, MailMessage message)
	{
		return beginAppendMessage(connection, null, message, null, null);
	}
	
	/** 
	Begins appending a message.
	
	 @param connection The connection instance to use 
	 @param content The value specifying the message to append.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAppendMessage(IConnection connection, String content)
	{
		return beginAppendMessage(connection, null, content, null, null);
	}
	
	/** 
	Begins appending a message.
	
	 @param connection The connection instance to use 
	 @param mailboxName The mailbox to append message to.
	 @param content The value specifying the message to append.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAppendMessage(IConnection connection, String mailboxName, String content)
	{
		return beginAppendMessage(connection, mailboxName, content, null, null);
	}
	
	/** 
	Begins appending a message.
	
	 @param connection The connection instance to use 
	 @param mailboxName The mailbox to append message to.
	 @param message The message to append.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAppendMessage(IConnection connection, String mailboxName, MailMessage message)
	{
		return beginAppendMessage(connection, mailboxName, message, null, null);
	}
	
	/** 
	Begins appending a message.
	
	 @param connection The connection instance to use 
	 @param mailboxName The mailbox to append message to.
	 @param content The value specifying the message to append.
	 @param callback The callback.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAppendMessage(IConnection connection, 
			String mailboxName, 
			String content, 
			AsyncCallback callback)
	{
		return beginAppendMessage(connection, mailboxName, content, callback, null);
	}
	
	/** 
	Begins appending a message.
	
	 @param connection The connection instance to use 
	 @param mailboxName The mailbox to append message to.
	 @param message The message to append.
	 @param callback The callback.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAppendMessage(IConnection connection, 
			String mailboxName, 
			MailMessage message, 
			AsyncCallback callback)
	{
		return beginAppendMessage(connection, mailboxName, message, callback, null);
	}
	
	/** 
	Begins appending a message.
	
	 @param content The value specifying the message to append.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAppendMessage(String content)
	{
		return beginAppendMessage((String) null, content, (AsyncCallback) null, (Object) null);
	}
	
	/** 
	Begins appending a message.
	
	 @param mailboxName The mailbox to append message to.
	 @param content The value specifying the message to append.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAppendMessage(String mailboxName, String content)
	{
		return beginAppendMessage(mailboxName, content, null, null);
	}
	
	/** 
	Begins appending a message.
	
	 @param mailboxName The mailbox to append message to.
	 @param content The value specifying the message to append.
	 @param callback The callback.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAppendMessage(String mailboxName, String content, AsyncCallback callback)
	{
		return beginAppendMessage(mailboxName, content, callback, null);
	}
	
	/** 
	Begins appending a message.
	
	 @param mailboxName The mailbox to append message to.
	 @param content The value specifying the message to append.
	 @param callback The callback.
	 @param state The state object.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAppendMessage(String mailboxName, 
			String content, 
			AsyncCallback callback, 
			Object state)
	{
		return beginAppendMessage(null, mailboxName, content, callback, state);
	}
	
	/** 
	Begins appending a message.
	
	 @param message The message to append.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAppendMessage(MailMessage message)
	{
		return beginAppendMessage(null, message, null, null);
	}
	
	/** 
	Begins appending a message.
	
	 @param mailboxName The mailbox to append message to.
	 @param message The message to append.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAppendMessage(String mailboxName, MailMessage message)
	{
		return beginAppendMessage(mailboxName, message, null, null);
	}
	
	/** 
	Begins appending a message.
	
	 @param mailboxName The mailbox to append message to.
	 @param message The message to append.
	 @param callback The callback.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAppendMessage(String mailboxName, MailMessage message, AsyncCallback callback)
	{
		return beginAppendMessage(mailboxName, message, callback, null);
	}
	
	/** 
	Begins appending a message.
	
	 @param mailboxName The mailbox to append message to.
	 @param message The message to append.
	 @param callback The callback.
	 @param state The state object.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginAppendMessage(String mailboxName, 
			MailMessage message, 
			AsyncCallback callback, 
			Object state)
	{
		return beginAppendMessage(null, mailboxName, message, callback, state);
	}
	
	/** 
	Gets uid of the appended message.
	
	 @param result The reference to pending task.
	 @return UID of the appended message.
	*/
	public final String endAppendMessage(IAsyncResult result)
	{
		return (String)endAsync(result);
	}
	
	/** 
	Appends a message and returns its UID
	
	 @param connection The connection instance to use 
	 @param message Message instance to append.
	 @return UID of the appended message.
	*/
	public final String appendMessage(IConnection connection, MailMessage message)
	{
		return endAppendMessage(beginAppendMessage(connection, message));
	}
	
	/** 
	Appends a message and returns its UID
	
	 @param connection The connection instance to use 
	 @param mailboxName The mailbox to append message to.
	 @param message Message instance to append.
	 @return UID of the appended message.
	*/
	public final String appendMessage(IConnection connection, String mailboxName, MailMessage message)
	{
		return endAppendMessage(beginAppendMessage(connection, mailboxName, message, null, null));
	}
	
	/** 
	Appends a message and returns its UID
	
	 @param connection The connection instance to use 
	 @param content Message string to append.
	 @return UID of the appended message.
	*/
	public final String appendMessage(IConnection connection, String content)
	{
		return endAppendMessage(beginAppendMessage(connection, content));
	}
	
	/** 
	Appends a message and returns its UID
	
	 @param connection The connection instance to use 
	 @param mailboxName The mailbox to append message to.
	 @param content Message string to append.
	 @return UID of the appended message.
	*/
	public final String appendMessage(IConnection connection, String mailboxName, String content)
	{
		return endAppendMessage(beginAppendMessage(connection, mailboxName, content, null, null));
	}
	
	/** 
	Appends a message and returns its UID
	
	 @param message Message instance to append.
	 @return UID of the appended message.
	*/
	public final String appendMessage(MailMessage message)
	{
		return endAppendMessage(beginAppendMessage(message));
	}
	
	/** 
	Appends a message and returns its UID
	
	 @param mailboxName The mailbox to append message to.
	 @param message Message instance to append.
	 @return UID of the appended message.
	*/
	public final String appendMessage(String mailboxName, MailMessage message)
	{
		return endAppendMessage(beginAppendMessage(mailboxName, message, null, null));
	}
	
	/** 
	Appends a message and returns its UID
	
	 @param content Message string to append.
	 @return UID of the appended message.
	*/
	public final String appendMessage(String content)
	{
		return endAppendMessage(beginAppendMessage(content));
	}
	
	/** 
	Appends a message and returns its UID
	
	 @param mailboxName The mailbox to append message to.
	 @param content Message string to append.
	 @return UID of the appended message.
	*/
	public final String appendMessage(String mailboxName, String content)
	{
		return endAppendMessage(beginAppendMessage(mailboxName, content, null, null));
	}
	
	/** 
	Begins backing up email data and saves result into storage file.
	
	 @param connection The connection instance to use 
	 @param folders Folders to backup
	 @param archivePath IMAP storage file path.
	 @param backupSettings Settings for backup
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginBackup(IConnection connection, 
			ImapFolderInfoCollection folders, 
			String archivePath, 
			BackupSettings backupSettings)
	{
		return beginBackup(connection, folders, archivePath, backupSettings, null, null);
	}
	
	/** 
	Begins backing up email data and saves result into storage file.
	
	 @param connection The connection instance to use 
	 @param folders Folders to backup
	 @param archivePath IMAP storage file path.
	 @param backupSettings Settings for backup
	 @param callback The callback.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginBackup(IConnection connection, 
			ImapFolderInfoCollection folders, 
			String archivePath, 
			BackupSettings backupSettings, 
			AsyncCallback callback)
	{
		return beginBackup(connection, folders, archivePath, backupSettings, callback, null);
	}
	
	/** 
	Begins backing up email data and saves result into storage file.
	
	 @param connection The connection instance to use 
	 @param folders Folders to backup
	 @param archivePath IMAP storage file path.
	 @param backupSettings Settings for backup
	 @param callback The callback.
	 @param state The state object.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginBackup(IConnection connection, 
			ImapFolderInfoCollection folders, 
			String archivePath, 
			BackupSettings backupSettings, 
			AsyncCallback callback, 
			Object state)
	{
		if (StringHelper.isNullOrEmpty(archivePath))
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		
		ImapConnection imapConnection = (ImapConnection)getSession().getConnection(connection);
		BackupTask task = new BackupTask(imapConnection, folders, PersonalStorage.create(archivePath, 0), true, backupSettings);
		return task.beginExecute(callback, state);
	}
	
	/** 
	Begins backing up email data and saves result into storage stream.
	
	 @param connection The connection instance to use 
	 @param folders Folders to backup
	 @param archiveStream Stream to write the storage to.
	 @param backupSettings Settings for backup
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginBackup(IConnection connection, 
			ImapFolderInfoCollection folders, 
			OutputStream archiveStream, 
			BackupSettings backupSettings)
	{
		IAsyncResult[] recResult = new IAsyncResult[1];
		TaskRunner.run(new BackupToStreamAction(this, archiveStream, recResult, connection, folders, backupSettings));
		return recResult[0];
	}
	
	final IAsyncResult backupToStream(IConnection connection, 
			ImapFolderInfoCollection folders, 
			Stream archiveStream, 
			BackupSettings backupSettings)
	{
		return backupToStream(connection, folders, archiveStream, backupSettings, null, null);
	}

	/** 
	Begins backing up email data and saves result into storage stream.
	
	 @param connection The connection instance to use 
	 @param folders Folders to backup
	 @param archiveStream Stream to write the storage to.
	 @param backupSettings Settings for backup
	 @param callback The callback.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginBackup(IConnection connection, 
			ImapFolderInfoCollection folders, 
			OutputStream archiveStream, 
			BackupSettings backupSettings, 
			AsyncCallback callback)
	{
		IAsyncResult[] recResult = new IAsyncResult[1];
		TaskRunner.run(new BackupToStreamWithCallbackAction(this,archiveStream, recResult, connection, folders, backupSettings, callback));
		return recResult[0];
	}
	
	final IAsyncResult backupToStream(IConnection connection, 
			ImapFolderInfoCollection folders, 
			Stream archiveStream, 
			BackupSettings backupSettings, 
			AsyncCallback callback)
	{
		return backupToStream(connection, folders, archiveStream, backupSettings, callback, null);
	}

	/** 
	Begins backing up email data and saves result into storage stream.
	
	 @param connection The connection instance to use 
	 @param folders Folders to backup
	 @param archiveStream Stream to write the storage to.
	 @param backupSettings Settings for backup
	 @param callback The callback.
	 @param state The state object.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginBackup(IConnection connection, 
			ImapFolderInfoCollection folders, 
			OutputStream archiveStream, 
			BackupSettings backupSettings, 
			AsyncCallback callback, 
			Object state)
	{
		IAsyncResult[] recResult = new IAsyncResult[1];
		TaskRunner.run(new BackupToStreamWithStateAction(this, archiveStream, recResult, connection, folders, backupSettings, callback, state));
		return recResult[0];
	}

	final IAsyncResult backupToStream(IConnection connection, 
			ImapFolderInfoCollection folders, 
			Stream archiveStream, 
			BackupSettings backupSettings, 
			AsyncCallback callback, 
			Object state)
	{
		if (folders == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		
		if (archiveStream == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		
		if (!archiveStream.canWrite())
		{
			throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
		}
		
		ImapConnection imapConnection = (ImapConnection)getSession().getConnection(connection);
		BackupTask task = new BackupTask(imapConnection, folders, PersonalStorage.createStorage(archiveStream, 0), true, backupSettings);
		return task.beginExecute(callback, state);
	}

	/** 
	Begins backing up email data and saves result into storage file.
	
	 @param folders Folders to backup
	 @param archivePath IMAP storage file path.
	 @param backupSettings Settings for backup
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String archivePath, BackupSettings backupSettings)
	{
		return beginBackup(folders, archivePath, backupSettings, null, null);
	}
	
	/** 
	Begins backing up email data and saves result into storage file.
	
	 @param folders Folders to backup
	 @param archivePath IMAP storage file path.
	 @param backupSettings Settings for backup
	 @param callback The callback.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, 
			String archivePath, 
			BackupSettings backupSettings, 
			AsyncCallback callback)
	{
		return beginBackup(folders, archivePath, backupSettings, callback, null);
	}
	
	/** 
	Begins backing up email data and saves result into storage file.
	
	 @param folders Folders to backup
	 @param archivePath IMAP storage file path.
	 @param backupSettings Settings for backup
	 @param callback The callback.
	 @param state The state object.
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, 
			String archivePath, 
			BackupSettings backupSettings, 
			AsyncCallback callback, 
			Object state)
	{
		return beginBackup(null, folders, archivePath, backupSettings, callback, state);
	}
	
	/** 
	Begins backing up email data and saves result into storage stream.
	
	 @param folders Folders to backup
	 @param archiveStream Stream to write the storage to.
	 @param backupSettings Settings for backup
	 @return An object that references the asynchronous call.
	*/
	public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, 
			OutputStream archiveStream, 
			BackupSettings backupSettings)
	{
		IAsyncResult[] recResult = new IAsyncResult[1];
		TaskRunner.run(new BackupFoldersToStreamAction(this, archiveStream, recResult, folders, backupSettings));
		return recResult[0];
	}
	
	final IAsyncResult backupToStream(ImapFolderInfoCollection folders, Stream archiveStream, BackupSettings backupSettings)
	{
		return backupToStream(folders, archiveStream, backupSettings, null, null);
	}

}
