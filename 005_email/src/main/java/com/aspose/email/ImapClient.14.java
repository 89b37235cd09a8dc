package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * 
 * Represents a client able to access Imap (Internet Message Access Protocol v4).**/
public final class ImapClient extends CredentialsByHostClient
{


	/** 
	 Begins an asynchronous operation to remove flags from the specified range of messages. 
	 The messages are identified by their UIDs.

	 @param connection A connection to use.
	 @param startUid The starting UID.
	 @param endUid The ending UID.
	 @param removingFlags Flags to be removed.
	 @param callback The AsyncCallback delegate.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags removingFlags, AsyncCallback callback)
	{
		return beginRemoveMessageFlags(connection, startUid, endUid, removingFlags, 0, callback, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags from the specified range of messages. 
	 The messages are identified by their UIDs.

	 @param connection A connection to use.
	 @param startUid The starting UID.
	 @param endUid The ending UID.
	 @param removingFlags Flags to be removed.
	 @param callback The AsyncCallback delegate.
	 @param asyncState An object containing state information for this asynchronous request.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags removingFlags, AsyncCallback callback, Object asyncState)
	{
		return beginRemoveMessageFlags(connection, startUid, endUid, removingFlags, 0, callback, asyncState);
	}

	/** 
	 Begins an asynchronous operation to remove flags to a range of messages. 
	 The messages are identified by their sequence numbers.

	 @param connection A connection to use.
	 @param startSequence The starting sequence.
	 @param endSequence The ending sequence.
	 @param removingFlags Flags to be removed.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags removingFlags)
	{
		return beginRemoveMessageFlags(connection, startSequence, endSequence, removingFlags, 0, null, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags to a range of messages. 
	 The messages are identified by their sequence numbers.

	 @param connection A connection to use.
	 @param startSequence The starting sequence.
	 @param endSequence The ending sequence.
	 @param removingFlags Flags to be removed.
	 @param callback The AsyncCallback delegate.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags removingFlags, AsyncCallback callback)
	{
		return beginRemoveMessageFlags(connection, startSequence, endSequence, removingFlags, 0, callback, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags to a range of messages. 
	 The messages are identified by their sequence numbers.

	 @param connection A connection to use.
	 @param startSequence The starting sequence.
	 @param endSequence The ending sequence.
	 @param removingFlags Flags to be removed.
	 @param callback The AsyncCallback delegate.
	 @param asyncState An object containing state information for this asynchronous request.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags removingFlags, AsyncCallback callback, Object asyncState)
	{
		return beginRemoveMessageFlags(connection, startSequence, endSequence, removingFlags, 0, callback, asyncState);
	}

	/** 
	 Begins an asynchronous operation to remove flags from the specified range of messages. 
	 The messages are identified by their UIDs.

	 @param startUid The starting UID.
	 @param endUid The ending UID.
	 @param removingFlags Flags to be removed.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags removingFlags)
	{
		return beginRemoveMessageFlags(null, startUid, endUid, removingFlags, 0, null, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags from the specified range of messages. 
	 The messages are identified by their UIDs.

	 @param startUid The starting UID.
	 @param endUid The ending UID.
	 @param removingFlags Flags to be removed.
	 @param callback The AsyncCallback delegate.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags removingFlags, AsyncCallback callback)
	{
		return beginRemoveMessageFlags(null, startUid, endUid, removingFlags, 0, callback, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags to a range of messages. 
	 The messages are identified by their UIDs.

	 @param startUid The starting UID.
	 @param endUid The ending UID.
	 @param removingFlags Flags to be removed.
	 @param callback The AsyncCallback delegate.
	 @param asyncState An object containing state information for this asynchronous request.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags removingFlags, AsyncCallback callback, Object asyncState)
	{
		return beginRemoveMessageFlags(null, startUid, endUid, removingFlags, 0, callback, asyncState);
	}

	/** 
	 Begins an asynchronous operation to remove flags to a range of messages. 
	 The messages are identified by their sequence numbers.

	 @param startSequence The starting sequence.
	 @param endSequence The ending sequence.
	 @param removingFlags Flags to be removed.
	 @returns An IAsyncResult that references the asynchronous operation.
	*/
	public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags removingFlags)
	{
		return beginRemoveMessageFlags(null, startSequence, endSequence, removingFlags, 0, null, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags to a range of messages. 
	 The messages are identified by their sequence numbers.

	 @param startSequence The starting sequence.
	 @param endSequence The ending sequence.
	 @param removingFlags Flags to be removed.
	 @param callback The AsyncCallback delegate.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags removingFlags, AsyncCallback callback)
	{
		return beginRemoveMessageFlags(null, startSequence, endSequence, removingFlags, 0, callback, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags to a range of messages. 
	 The messages are identified by their sequence numbers.

	 @param startSequence The starting sequence.
	 @param endSequence The ending sequence.
	 @param removingFlags Flags to be removed.
	 @param callback The AsyncCallback delegate.
	 @param asyncState An object containing state information for this asynchronous request.
	 @returns An IAsyncResult that references the asynchronous operation.
	*/
	public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags removingFlags, AsyncCallback callback, Object asyncState)
	{
		return beginRemoveMessageFlags(null, startSequence, endSequence, removingFlags, 0, callback, asyncState);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its unique identifier.

	 @param uniqueId The unique identifier of the message.
	 @param removingFlags Flags to be removed.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(String uniqueId, ImapMessageFlags removingFlags)
	{
		return beginRemoveMessageFlags((IConnection)null, uniqueId, removingFlags, 0, null, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its unique identifier.

	 @param uniqueId The unique identifier of the message.
	 @param removingFlags Flags to be removed.
	 @param callback The AsyncCallback delegate.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(String uniqueId, ImapMessageFlags removingFlags, AsyncCallback callback)
	{
		return beginRemoveMessageFlags((IConnection)null, uniqueId, removingFlags, 0, callback, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its unique identifier.

	 @param uniqueId The unique identifier of the message.
	 @param removingFlags Flags to be removed.
	 @param callback The AsyncCallback delegate.
	 @param asyncState An object containing state information for this asynchronous request.
	 @returns An IAsyncResult that references the asynchronous operation.
	*/
	public final IAsyncResult beginRemoveMessageFlags(String uniqueId, ImapMessageFlags removingFlags, AsyncCallback callback, Object asyncState)
	{
		return beginRemoveMessageFlags((IConnection)null, uniqueId, removingFlags, 0, callback, asyncState);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its sequence number.

	 @param sequenceNumber The sequence number of the message.
	 @param removingFlags Flags to be removed.
	 @returns An IAsyncResult that references the asynchronous operation.
	*/
	public final IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags removingFlags)
	{
		return beginRemoveMessageFlags(null, sequenceNumber, removingFlags, 0, null, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its sequence number.

	 @param sequenceNumber The sequence number of the message.
	 @param removingFlags Flags to be removed.
	 @param callback The AsyncCallback delegate.
	 @returns An IAsyncResult that references the asynchronous operation.
	*/
	public final IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags removingFlags, AsyncCallback callback)
	{
		return beginRemoveMessageFlags(null, sequenceNumber, removingFlags, 0, callback, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its sequence number.

	 @param sequenceNumber The sequence number of the message.
	 @param removingFlags Flags to be removed.
	 @param callback The AsyncCallback delegate.
	 @param asyncState An object containing state information for this asynchronous request.
	 @returns An IAsyncResult that references the asynchronous operation.
	*/
	public final IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags removingFlags, AsyncCallback callback, Object asyncState)
	{
		return beginRemoveMessageFlags(null, sequenceNumber, removingFlags, 0, callback, asyncState);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its sequence number.

	 @param connection A connection to use.
	 @param sequenceNumber The sequence number of the message.
	 @param removingFlags Flags to be removed.
	 @returns An IAsyncResult that references the asynchronous operation.
	*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags removingFlags)
	{
		return beginRemoveMessageFlags(connection, sequenceNumber, removingFlags, 0, null, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its sequence number.

	 @param connection A connection to use.
	 @param sequenceNumber The sequence number of the message.
	 @param removingFlags Flags to be removed.
	 @param callback The AsyncCallback delegate.
	 @returns An IAsyncResult that references the asynchronous operation.
	*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags removingFlags, AsyncCallback callback)
	{
		return beginRemoveMessageFlags(connection, sequenceNumber, removingFlags, 0, callback, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its sequence number.

	 @param connection A connection to use.
	 @param sequenceNumber The sequence number of the message.
	 @param removingFlags Flags to be removed.
	 @param callback The AsyncCallback delegate.
	 @param asyncState An object containing state information for this asynchronous request.
	 @returns An IAsyncResult that references the asynchronous operation.
	*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags removingFlags, AsyncCallback callback, Object asyncState)
	{
		return beginRemoveMessageFlags(connection, sequenceNumber, removingFlags, 0, callback, asyncState);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its UID.

	 @param connection A connection to use.
	 @param uniqueId The UID of the message.
	 @param removingFlags Flags to be removed.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags removingFlags)
	{
		return beginRemoveMessageFlags(connection, uniqueId, removingFlags, 0, null, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its UID.

	 @param connection A connection to use.
	 @param uniqueId The UID of the message.
	 @param removingFlags Flags to be removed.
	 @param callback The AsyncCallback delegate.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags removingFlags, AsyncCallback callback)
	{
		return beginRemoveMessageFlags(connection, uniqueId, removingFlags, 0, callback, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its UID.

	 @param connection A connection to use.
	 @param uniqueId The UID of the message.
	 @param removingFlags Flags to be removed.
	 @param callback The AsyncCallback delegate.
	 @param asyncState An object containing state information for this asynchronous request.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags removingFlags, AsyncCallback callback, Object asyncState)
	{
		return beginRemoveMessageFlags(connection, uniqueId, removingFlags, 0, callback, asyncState);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its sequence number.

	 @param connection A connection to use.
	 @param sequenceNumber The sequence number of the message.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags removingFlags, long modificationSequence)
	{
		return beginRemoveMessageFlags(connection, sequenceNumber, removingFlags, modificationSequence, null, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its sequence number.

	 @param connection A connection to use.
	 @param sequenceNumber The sequence number of the message.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.
	 @param callback The AsyncCallback delegate.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags removingFlags, long modificationSequence, AsyncCallback callback)
	{
		return beginRemoveMessageFlags(connection, sequenceNumber, removingFlags, modificationSequence, callback, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its sequence number.

	 @param connection A connection to use; null to use the client itself.
	 @param sequenceNumber The sequence number of the message.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.
	 @param callback The AsyncCallback delegate.
	 @param asyncState An object containing state information for this asynchronous request.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags removingFlags, long modificationSequence, AsyncCallback callback, Object asyncState)
	{
		return (connection == null ? new StoreFlagsOperation(this, removingFlags, 1, modificationSequence, sequenceNumber) : new StoreFlagsOperation(connection, removingFlags, 1, modificationSequence, sequenceNumber)).beginInvoke(callback, asyncState);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its UID.

	 @param connection A connection to use.
	 @param uniqueId The UID of the message.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags removingFlags, long modificationSequence)
	{
		return beginRemoveMessageFlags(connection, uniqueId, removingFlags, modificationSequence, null, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its UID.

	 @param connection A connection to use.
	 @param uniqueId The UID of the message.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.
	 @param callback The AsyncCallback delegate.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags removingFlags, long modificationSequence, AsyncCallback callback)
	{
		return beginRemoveMessageFlags(connection, uniqueId, removingFlags, modificationSequence, callback, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its UID.

	 @param connection A connection to use; null to use the client itself.
	 @param uniqueId The UID of the message.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.
	 @param callback The AsyncCallback delegate.
	 @param asyncState An object containing state information for this asynchronous request.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags removingFlags, long modificationSequence, AsyncCallback callback, Object asyncState)
	{
		return (connection == null ? new StoreFlagsOperation(this, removingFlags, 1, modificationSequence, uniqueId) : new StoreFlagsOperation(connection, removingFlags, 1, modificationSequence, uniqueId)).beginInvoke(callback, asyncState);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its sequence number.

	 @param sequenceNumber The sequence number of the message.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags removingFlags, long modificationSequence)
	{
		return beginRemoveMessageFlags(null, sequenceNumber, removingFlags, modificationSequence, null, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its sequence number.

	 @param sequenceNumber The sequence number of the message.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.
	 @param callback The AsyncCallback delegate.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags removingFlags, long modificationSequence, AsyncCallback callback)
	{
		return beginRemoveMessageFlags(null, sequenceNumber, removingFlags, modificationSequence, callback, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its sequence number.

	 @param sequenceNumber The sequence number of the message.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.
	 @param callback The AsyncCallback delegate.
	 @param asyncState An object containing state information for this asynchronous request.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags removingFlags, long modificationSequence, AsyncCallback callback, Object asyncState)
	{
		return beginRemoveMessageFlags(null, sequenceNumber, removingFlags, modificationSequence, callback, asyncState);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its UID.

	 @param uniqueId The UID of the message.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(String uniqueId, ImapMessageFlags removingFlags, long modificationSequence)
	{
		return beginRemoveMessageFlags((IConnection)null, uniqueId, removingFlags, modificationSequence, null, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its UID.

	 @param uniqueId The UID of the message.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.
	 @param callback The AsyncCallback delegate.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(String uniqueId, ImapMessageFlags removingFlags, long modificationSequence, AsyncCallback callback)
	{
		return beginRemoveMessageFlags((IConnection)null, uniqueId, removingFlags, modificationSequence, callback, null);
	}

	/** 
	 Begins an asynchronous operation to remove flags of a specific message. 
	 The message is identified by its UID.

	 @param uniqueId The UID of the message.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.
	 @param callback The AsyncCallback delegate.
	 @param asyncState An object containing state information for this asynchronous request.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRemoveMessageFlags(String uniqueId, ImapMessageFlags removingFlags, long modificationSequence, AsyncCallback callback, Object asyncState)
	{
		return beginRemoveMessageFlags((IConnection)null, uniqueId, removingFlags, modificationSequence, callback, asyncState);
	}

	/** 
	 Completes an asynchronous operation to remove flags of a message.

	 @param result An IAsyncResult that stores state information and any user 
	 defined data for this asynchronous operation.*/
	public final void endRemoveMessageFlags(IAsyncResult result)
	{
		endAsyncOperation(result);
	}

	/** 
	 Remove flags of a specific message. 
	 The message is identified by its sequence number.

	 @param connection A connection to use.
	 @param sequenceNumber The sequence number of the message. 
	 @param removingFlags Flags to be removed.*/
	public final void removeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags removingFlags)
	{
		removeMessageFlags(connection, sequenceNumber, removingFlags, 0);
	}

	/** 
	 Removes flags of a specific message. 
	 The message is identified by its UID.

	 @param connection A connection to use.
	 @param uniqueId The UID of a message.
	 @param removingFlags Flags to be removed.*/
	public final void removeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags removingFlags)
	{
		removeMessageFlags(connection, uniqueId, removingFlags, 0);
	}

	/** 
	 Remove flags of a specific message. 
	 The message is identified by its sequence number.

	 @param sequenceNumber The sequence number of the message. 
	 @param removingFlags Flags to be removed.*/
	public final void removeMessageFlags(int sequenceNumber, ImapMessageFlags removingFlags)
	{
		removeMessageFlags(null, sequenceNumber, removingFlags, 0);
	}

	/** 
	 Remove flags of a specific message. 
	 The message is identified by its UID.

	 @param uniqueId The UID of a message.
	 @param removingFlags Flags to be removed.*/
	public final void removeMessageFlags(String uniqueId, ImapMessageFlags removingFlags)
	{
		removeMessageFlags(uniqueId, removingFlags, 0);
	}

	/** 
	 Remove flags of a specific message. 
	 The message is identified by its sequence number.

	 @param connection A connection to use.
	 @param sequenceNumber The sequence number of the message. 
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.*/
	public final void removeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags removingFlags, long modificationSequence)
	{
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, sequenceNumber, removingFlags, modificationSequence));
	}

	/** 
	 Removes flags of a specific message. 
	 The message is identified by its UID.

	 @param connection A connection to use.
	 @param uniqueId The UID of the message.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.*/
	public final void removeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags removingFlags, long modificationSequence)
	{
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, uniqueId, removingFlags, modificationSequence));
	}

	/** 
	 Removes flags of a specific message. 
	 The message is identified by its sequence number.

	 @param sequenceNumber The sequence number of the message. 
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.*/
	public final void removeMessageFlags(int sequenceNumber, ImapMessageFlags removingFlags, long modificationSequence)
	{
		removeMessageFlags(null, sequenceNumber, removingFlags, modificationSequence);
	}

	/** 
	 Removes flags of a specific message. 
	 The message is identified by its UID.

	 @param uniqueId The UID of the message.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.*/
	public final void removeMessageFlags(String uniqueId, ImapMessageFlags removingFlags, long modificationSequence)
	{
		removeMessageFlags((IConnection)null, uniqueId, removingFlags, modificationSequence);
	}

	/** 
	 Remove flags from the specified range of messages. 
	 The messages are identified by their UIDs.

	 @param startUid The starting UID.
	 @param endUid The ending UID.
	 @param removingFlags  Flags to be removed.*/
	public final void removeMessageFlags(String startUid, String endUid, ImapMessageFlags removingFlags)
	{
		removeMessageFlags(null, startUid, endUid, removingFlags, 0);
	}

	/** 
	 Remove flags from the specified range of messages. 
	 The messages are identified by their sequence numbers.

	 @param startSequence The starting sequence.
	 @param endSequence The ending sequence.
	 @param removingFlags Flags to be removed.*/
	public final void removeMessageFlags(int startSequence, int endSequence, ImapMessageFlags removingFlags)
	{
		removeMessageFlags(null, startSequence, endSequence, removingFlags, 0);
	}

	/** 
	 Removes flags of the specified range of messages. 
	 The messages are identified by their UIDs.

	 @param connection A connection to use.
	 @param startUid The starting UID.
	 @param endUid The ending UID.
	 @param removingFlags Flags to be removed.*/
	public final void removeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags removingFlags)
	{
		removeMessageFlags(connection, startUid, endUid, removingFlags, 0);
	}

	/** 
	 Remove flags to a range of messages. 
	 The messages are identified by their sequence numbers.

	 @param connection A connection to use.
	 @param startSequence The starting sequence.
	 @param endSequence The ending sequence.
	 @param removingFlags Flags to be removed.*/
	public final void removeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags removingFlags)
	{
		removeMessageFlags(connection, startSequence, endSequence, removingFlags, 0);
	}

	/** 
	 Remove flags from the specified range of messages. 
	 The messages are identified by their UIDs.

	 @param startUid The starting UID.
	 @param endUid The ending UID.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.*/
	public final void removeMessageFlags(String startUid, String endUid, ImapMessageFlags removingFlags, long modificationSequence)
	{
		removeMessageFlags(null, startUid, endUid, removingFlags, modificationSequence);
	}

	/** 
	 Remove flags to a range of messages. 
	 The messages are identified by their sequence numbers.

	 @param startSequence The starting sequence.
	 @param endSequence The ending sequence.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.*/
	public final void removeMessageFlags(int startSequence, int endSequence, ImapMessageFlags removingFlags, long modificationSequence)
	{
		removeMessageFlags(null, startSequence, endSequence, removingFlags, modificationSequence);
	}

	/** 
	 Removes flags of the specified range of messages. 
	 The messages are identified by their UIDs.

	 @param connection A connection to use.
	 @param startUid The starting UID.
	 @param endUid The ending UID.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.*/
	public final void removeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags removingFlags, long modificationSequence)
	{
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, startUid, endUid, removingFlags, modificationSequence, null, null));
	}

	/** 
	 Removes flags of a range of messages. 
	 The messages are identified by their sequence numbers.

	 @param connection A connection to use.
	 @param startSequence The starting sequence of message. 
	 @param endSequence The ending sequence of message.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.*/
	public final void removeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags removingFlags, long modificationSequence)
	{
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, startSequence, endSequence, removingFlags, modificationSequence, null, null));
	}

	/** 
	 Remove flags to a set of messages. 
	 The messages are identified by their UIDs.

	 @param uidSet The set of UIDs.
	 @param removingFlags Flags to be removed.*/
	public final void removeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags removingFlags)
	{
		removeMessageFlagsByUids(null, uidSet, removingFlags, 0);
	}

	/** 
	 Removes flags of the specified messages. 
	 The messages are identified by their sequence numbers.

	 @param sequenceSet The set of sequence numbers.
	 @param removingFlags Flags to be removed.*/
	public final void removeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags removingFlags)
	{
		removeMessageFlagsBySequences(null, sequenceSet, removingFlags, 0);
	}

	/** 
	 Removes flags from the specified set of messages. 
	 The messages are identified by their UIDs.

	 @param connection A connection to use.
	 @param uidSet The set of UIDs.
	 @param removingFlags Flags to be removed.*/
	public final void removeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags removingFlags)
	{
		removeMessageFlagsByUids(connection, uidSet, removingFlags, 0);
	}

	/** 
	 Removes flags from the specified set of messages. 
	 The messages are identified by their sequence numbers.

	 @param connection A connection to use.
	 @param sequenceSet The set of sequence numbers.
	 @param removingFlags Flags to be removed.*/
	public final void removeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags removingFlags)
	{
		removeMessageFlagsBySequences(connection, sequenceSet, removingFlags, 0);
	}

	/** 
	 Remove flags to a set of messages. 
	 The messages are identified by their UIDs.

	 @param uidSet The set of UIDs.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.*/
	public final void removeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags removingFlags, long modificationSequence)
	{
		removeMessageFlagsByUids(null, uidSet, removingFlags, modificationSequence);
	}

	/** 
	 Removes flags of the specified set of messages. 
	 The messages are identified by their sequence numbers.

	 @param sequenceSet The set of sequence numbers.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.*/
	public final void removeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags removingFlags, long modificationSequence)
	{
		removeMessageFlagsBySequences(null, sequenceSet, removingFlags, modificationSequence);
	}

	/** 
	 Removes flags from the specified set of messages. 
	 The messages are identified by their UIDs.

	 @param connection A connection to use.
	 @param uidSet The set of UIDs.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.*/
	public final void removeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags removingFlags, long modificationSequence)
	{
		endRemoveMessageFlags(beginRemoveMessageFlagsByUids(connection, uidSet, removingFlags, modificationSequence, null, null));
	}

	/** 
	 Removes flags from the specified set of messages. 
	 The messages are identified by their sequence numbers.

	 @param connection A connection to use.
	 @param sequenceSet The set of sequence numbers.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.*/
	public final void removeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags removingFlags, long modificationSequence)
	{
		endRemoveMessageFlags(beginRemoveMessageFlagsBySequences(connection, sequenceSet, removingFlags, modificationSequence, null, null));
	}

	/** 
	 Removes flags from the set of messages, which are identified by 
	 informations about messages obtained earlier from the message list.

	 @param messageInfoSet The list of information about messages obtained earlier.
	 @param removingFlags Flags to be removed.*/
	public final void removeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags removingFlags)
	{
		removeMessageFlags(null, messageInfoSet, removingFlags, 0);
	}

	/** 
	 Removes flags from the set of messages, which are identified by 
	 informations about messages obtained earlier from the message list.

	 @param connection A connection to use.
	 @param messageInfoSet The list of information about messages obtained earlier.
	 @param removingFlags Flags to be removed.*/
	public final void removeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags removingFlags)
	{
		removeMessageFlags(connection, messageInfoSet, removingFlags, 0);
	}

	/** 
	 Removes flags from the set of messages, which are identified by 
	 informations about messages obtained earlier from the message list.

	 @param messageInfoSet The list of information about messages obtained earlier.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.*/
	public final void removeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags removingFlags, long modificationSequence)
	{
		removeMessageFlags(null, messageInfoSet, removingFlags, modificationSequence);
	}

	/** 
	 Removes flags from the set of messages, which are identified by 
	 informations about messages obtained earlier from the message list.

	 @param connection A connection to use.
	 @param messageInfoSet The list of information about messages obtained earlier.
	 @param removingFlags Flags to be removed.
	 @param modificationSequence The modification sequence.*/
	public final void removeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags removingFlags, long modificationSequence)
	{
		endRemoveMessageFlags(beginRemoveMessageFlags(connection, messageInfoSet, removingFlags, modificationSequence, null, null));
	}

	/** 
	 Begins an asynchronous operation to rename a folder. 

	 @param folderName Name of the IMAP folder.
	 @param newFolderName The new name for the specified IMAP folder.*/
	public final IAsyncResult beginRenameFolder(String folderName, String newFolderName)
	{
		return beginRenameFolder((IConnection)null, folderName, newFolderName, null, null);
	}

	/** 
	 Begins an asynchronous operation to rename a folder. 

	 @param folderName Name of the IMAP folder.
	 @param newFolderName The new name for the specified IMAP folder.
	 @param callback The AsyncCallback delegate.*/
	public final IAsyncResult beginRenameFolder(String folderName, String newFolderName, AsyncCallback callback)
	{
		return beginRenameFolder((IConnection)null, folderName, newFolderName, callback, null);
	}

	/** 
	 Begins an asynchronous operation to rename a folder. .

	 @param folderName Name of the IMAP folder.
	 @param newFolderName The new name for the specified IMAP folder.
	 @param callback The AsyncCallback delegate.
	 @param asyncState An object containing state information for this asynchronous request.*/
	public final IAsyncResult beginRenameFolder(String folderName, String newFolderName, AsyncCallback callback, Object asyncState)
	{
		return beginRenameFolder((IConnection)null, folderName, newFolderName, callback, asyncState);
	}

	/** 
	 Begins an asynchronous operation to rename a folder. 

	 @param connection A connection to use.
	 @param folderName Name of the IMAP folder.
	 @param newFolderName The new name for the specified IMAP folder.*/
	public final IAsyncResult beginRenameFolder(IConnection connection, String folderName, String newFolderName)
	{
		return beginRenameFolder(connection, folderName, newFolderName, null, null);
	}

	/** 
	 Begins an asynchronous operation to rename a folder. 

	 @param connection A connection to use.
	 @param folderName Name of the IMAP folder.
	 @param newFolderName The new name for the specified IMAP folder.
	 @param callback The AsyncCallback delegate.*/
	public final IAsyncResult beginRenameFolder(IConnection connection, String folderName, String newFolderName, AsyncCallback callback)
	{
		return beginRenameFolder(connection, folderName, newFolderName, callback, null);
	}

	/** 
	 Begins an asynchronous operation to rename a folder. 

	 @param connection A connection to use.
	 @param folderName Name of the IMAP folder.
	 @param newFolderName The new name for the specified IMAP folder.
	 @param callback The AsyncCallback delegate.
	 @param asyncState An object containing state information for this asynchronous request.*/
	public final IAsyncResult beginRenameFolder(IConnection connection, String folderName, String newFolderName, AsyncCallback callback, Object asyncState)
	{
		// Check parameters
		if (StringHelper.isNullOrEmpty(folderName))
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		if (StringHelper.isNullOrEmpty(newFolderName))
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		// Start the rename operation; callback and state are not passed on
		return (connection == null ? new LoginOperation(this, folderName, newFolderName) : new LoginOperation(connection, folderName, newFolderName)).startAsync();
	}

	/** 
	 Completes an asynchronous operation to rename a folder. 

	 @param result An IAsyncResult that stores state information and any user 
	 defined data for this asynchronous operation.*/
	public final void endRenameFolder(IAsyncResult result)
	{
		endAsyncOperation(result);
	}

	/** 
	 Renames of the specified folder. 

	 @param folderName Name of the IMAP folder.
	 @param newFolderName The new name for the specified IMAP folder.*/
	public final void renameFolder(String folderName, String newFolderName)
	{
		renameFolder((IConnection)null, folderName, newFolderName);
	}

	/** 
	 Renames of the specified folder. 

	 @param connection A connection to use.
	 @param folderName Name of the IMAP folder.
	 @param newFolderName The new name for the specified IMAP folder.*/
	public final void renameFolder(IConnection connection, String folderName, String newFolderName)
	{
		endRenameFolder(beginRenameFolder(connection, folderName, newFolderName, null, null));
	}

	/** 
	 Begins an asynchronous request for a session checkpoint. 

	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRequestCheckpoint()
	{
		return beginRequestCheckpoint((IConnection)null, null, null);
	}

	/** 
	 Begins an asynchronous request for a session checkpoint. 

	 @param connection A connection to use.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRequestCheckpoint(IConnection connection)
	{
		return beginRequestCheckpoint(connection, null, null);
	}

	/** 
	 Begins an asynchronous request for a session checkpoint. 

	 @param callback The AsyncCallback delegate.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRequestCheckpoint(AsyncCallback callback)
	{
		return beginRequestCheckpoint((IConnection)null, callback, null);
	}

	/** 
	 Begins an asynchronous request for a session checkpoint. 

	 @param callback The AsyncCallback delegate.
	 @param asyncState An object containing state information for this asynchronous request.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRequestCheckpoint(AsyncCallback callback, Object asyncState)
	{		
		return beginRequestCheckpoint((IConnection)null, callback, asyncState);
	}

	/** 
	 Begins an asynchronous request for a session checkpoint. 

	 @param connection A connection to use.
	 @param callback The AsyncCallback delegate.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRequestCheckpoint(IConnection connection, AsyncCallback callback)
	{
		return beginRequestCheckpoint(connection, callback, null);
	}

	/** 
	 Begins an asynchronous request for a session checkpoint. 

	 @param connection A connection to use.
	 @param callback The AsyncCallback delegate.
	 @param asyncState An object containing state information for this asynchronous request.
	 @returns An IAsyncResult that references the asynchronous operation.*/
	public final IAsyncResult beginRequestCheckpoint(IConnection connection, AsyncCallback callback, Object asyncState)
	{
		// Create the command and start it
		return (connection == null ? new RequestCheckpointCommand(this) : new RequestCheckpointCommand(connection)).beginInvoke(callback, asyncState);
	}

	/** 
	 Completes an asynchronous request for a session checkpoint. 

	 @param result An IAsyncResult that stores state information and any user 
	 defined data for this asynchronous operation.*/
	public final void endRequestCheckpoint(IAsyncResult result)
	{
		endAsyncOperation(result);
	}

	/** 
	 Request for a session checkpoint. 

	 @param connection A connection to use.*/
	public final void requestCheckpoint(IConnection connection)
	{
		endRequestCheckpoint(beginRequestCheckpoint(connection, null, null));
	}

	/** 
	 Request for a session checkpoint.*/
	public final void requestCheckpoint()
	{
		requestCheckpoint((IConnection)null);
	}

	/** 
	 Begins an asynchronous restore operation.

	 @param connection A connection to use.
	 @param fileName File name of the storage to restore from.
	 @param options The options to be used while restoring.*/
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, String fileName, int options)
	{
		return beginRestore(connection, fileName, null, options, null, null);
	}

	/** 
	 Begins an asynchronous restore operation.

	 @param connection A connection to use.
	 @param fileName File name of the storage to restore from.
	 @param options The options to be used while restoring.
	 @param callback The AsyncCallback delegate.*/
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, String fileName, int options, AsyncCallback callback)
	{
		return beginRestore(connection, fileName, null, options, callback, null);
	}

	/** 
	 Begins an asynchronous restore operation.

	 @param connection A connection to use.
	 @param fileName File name of the storage to restore from.
	 @param options The options to be used while restoring.
	 @param callback AsyncCallback delegate.
	 @param asyncState The object to store additional information.*/
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, String fileName, int options, AsyncCallback callback, Object asyncState)
	{
		return beginRestore(connection, fileName, null, options, callback, asyncState);
	}

	/** 
	 Begins an asynchronous restore operation.

	 @param connection A connection to use.
	 @param stream Stream containing the data to restore.
	 @param options The options to be used while restoring.*/
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, InputStream stream, int options)
	{
		return beginRestoreFromStream(connection, Stream.fromJava(stream), options);
	}

	/** 
	 Begins an asynchronous restore operation.

	 @param connection A connection to use.
	 @param stream Stream containing the data to restore.
	 @param options The options to be used while restoring.*/
	@Deprecated
	/*package-private*/ IAsyncResult beginRestoreFromStream(IConnection connection, Stream stream, int options)
	{
		return beginRestoreFromStream(connection, stream, null, options, null, null);
	}

	/** 
	 Begins an asynchronous restore operation.

	 @param connection A connection to use.
	 @param stream Stream containing the data to restore.
	 @param options The options to be used while restoring.
	 @param callback The AsyncCallback delegate.*/
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, InputStream stream, int options, AsyncCallback callback)
	{
		return beginRestoreFromStream(connection, Stream.fromJava(stream), options, callback);
	}

	/** 
	 Begins an asynchronous restore operation.

	 @param connection A connection to use.
	 @param stream Stream containing the data to restore.
	 @param options The options to be used while restoring.
	 @param callback The AsyncCallback delegate.*/
	@Deprecated
	/*package-private*/ IAsyncResult beginRestoreFromStream(IConnection connection, Stream stream, int options, AsyncCallback callback)
	{
		return beginRestoreFromStream(connection, stream, null, options, callback, null);
	}

	/** 
	 Begins an asynchronous restore operation.

	 @param connection A connection to use.
	 @param stream Stream containing the data to restore.
	 @param options The options to be used while restoring.
	 @param callback The AsyncCallback delegate.
	 @param asyncState The object to store additional information.*/
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, InputStream stream, int options, AsyncCallback callback, Object asyncState)
	{
		return beginRestoreFromStream(connection, Stream.fromJava(stream), options, callback, asyncState);
	}

	/** 
	 Begins an asynchronous restore operation.

	 @param connection A connection to use.
	 @param stream Stream containing the data to restore.
	 @param options The options to be used while restoring.
	 @param callback The AsyncCallback delegate.
	 @param asyncState The object to store additional information.*/
	@Deprecated
	/*package-private*/ IAsyncResult beginRestoreFromStream(IConnection connection, Stream stream, int options, AsyncCallback callback, Object asyncState)
	{
		return beginRestoreFromStream(connection, stream, null, options, callback, asyncState);
	}

	/** 
	 Begins an asynchronous restore operation.

	 @param connection A connection to use.
	 @param pst The PersonalStorage to restore from.
	 @param options The options to be used while restoring.*/
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, int options)
	{
		return beginRestore(connection, pst, null, options, null, null);
	}

	/** 
	 Begins an asynchronous restore operation.

	 @param connection A connection to use.
	 @param pst The PersonalStorage to restore from.
	 @param options The options to be used while restoring.
	 @param callback The AsyncCallback delegate.*/
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, int options, AsyncCallback callback)
	{
		return beginRestore(connection, pst, null, options, callback, null);
	}

	/** 
	 Begins an asynchronous restore operation.

	 @param connection A connection to use.
	 @param pst The PersonalStorage to restore from.
	 @param options The options to be used while restoring.
	 @param callback AsyncCallback delegate.
	 @param asyncState The object to store additional information.*/
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, int options, AsyncCallback callback, Object asyncState)
	{
		return beginRestore(connection, pst, null, options, callback, asyncState);
	}

	/** 
	 Begins an asynchronous restore operation.

	 @param connection A connection to use.
	 @param fileName File name of the storage to restore from.
	 @param folders The collection of the folders to restore.
	 @param options The options to be used while restoring.*/
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, String fileName, ImapFolderInfoCollection folders, int options)
	{
		return beginRestore(connection, fileName, folders, options, null, null);
	}

	/** 
	 Begins an asynchronous restore operation.

	 @param connection A connection to use.
	 @param fileName File name of the storage to restore from.
	 @param folders The collection of the folders to restore.
	 @param options The options to be used while restoring.
	 @param callback The AsyncCallback delegate.*/
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, String fileName, ImapFolderInfoCollection folders, int options, AsyncCallback callback)
	{
		return beginRestore(connection, fileName, folders, options, callback, null);
	}


}
