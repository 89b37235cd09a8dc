package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public final class ImapClient extends EmailClient {
	/**
	   Begins an RemoveMessageFlags operation
	*/
	public final IAsyncResult beginRemoveMessageFlags(int startIndex, int endIndex, ImapMessageFlags flags) {
		return beginRemoveMessageFlags(null, startIndex, endIndex, flags, 0, null, null);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param callback The Async callback.
	*/
	public final IAsyncResult beginRemoveMessageFlags(int startIndex, int endIndex, ImapMessageFlags flags,
			AsyncCallback callback) {
		return beginRemoveMessageFlags(null, startIndex, endIndex, flags, 0, callback, null);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param callback The Async callback.
	   @param state The user data of asynchronous operation.
	*/
	public final IAsyncResult beginRemoveMessageFlags(int startIndex, int endIndex, ImapMessageFlags flags,
			AsyncCallback callback, Object state) {
		return beginRemoveMessageFlags(null, startIndex, endIndex, flags, 0, callback, state);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param connection User defined connection object.
	*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int index, ImapMessageFlags flags,
			long modificationSequence) {
		return beginRemoveMessageFlags(connection, index, flags, modificationSequence, null, null);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param callback The Async callback.
	   @param connection User defined connection object.
	*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int index, ImapMessageFlags flags,
			long modificationSequence, AsyncCallback callback) {
		return beginRemoveMessageFlags(connection, index, flags, modificationSequence, callback, null);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param callback The Async callback.
	   @param state The user data of asynchronous operation.
	   @param connection User defined connection object.
	*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int index, ImapMessageFlags flags,
			long modificationSequence, AsyncCallback callback, Object state) {
		AddMessageFlagsAsyncOperation operation = (connection == null)
				? new AddMessageFlagsAsyncOperation(this, flags, 1, modificationSequence, index)
				: new AddMessageFlagsAsyncOperation(connection, flags, 1, modificationSequence, index);
		return operation.start(callback, state);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param connection User defined connection object.
	*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uid, ImapMessageFlags flags,
			long modificationSequence) {
		return beginRemoveMessageFlags(connection, uid, flags, modificationSequence, null, null);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param callback The Async callback.
	   @param connection User defined connection object.
	*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uid, ImapMessageFlags flags,
			long modificationSequence, AsyncCallback callback) {
		return beginRemoveMessageFlags(connection, uid, flags, modificationSequence, callback, null);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param callback The Async callback.
	   @param state The user data of asynchronous operation.
	   @param connection User defined connection object.
	*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uid, ImapMessageFlags flags,
			long modificationSequence, AsyncCallback callback, Object state) {
		AddMessageFlagsAsyncOperation operation = (connection == null)
				? new AddMessageFlagsAsyncOperation(this, flags, 1, modificationSequence, uid)
				: new AddMessageFlagsAsyncOperation(connection, flags, 1, modificationSequence, uid);
		return operation.start(callback, state);
	}

	/**
	   Begins an RemoveMessageFlags operation
	*/
	public final IAsyncResult beginRemoveMessageFlags(int index, ImapMessageFlags flags, long modificationSequence) {
		return beginRemoveMessageFlags(null, index, flags, modificationSequence, null, null);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param callback The Async callback.
	*/
	public final IAsyncResult beginRemoveMessageFlags(int index, ImapMessageFlags flags, long modificationSequence,
			AsyncCallback callback) {
		return beginRemoveMessageFlags(null, index, flags, modificationSequence, callback, null);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param callback The Async callback.
	   @param state The user data of asynchronous operation.
	*/
	public final IAsyncResult beginRemoveMessageFlags(int index, ImapMessageFlags flags, long modificationSequence,
			AsyncCallback callback, Object state) {
		return beginRemoveMessageFlags(null, index, flags, modificationSequence, callback, state);
	}

	/**
	   Begins an RemoveMessageFlags operation
	*/
	public final IAsyncResult beginRemoveMessageFlags(String uid, ImapMessageFlags flags, long modificationSequence) {
		return beginRemoveMessageFlags((IConnection) null, uid, flags, modificationSequence, null, null);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param callback The Async callback.
	*/
	public final IAsyncResult beginRemoveMessageFlags(String uid, ImapMessageFlags flags, long modificationSequence,
			AsyncCallback callback) {
		return beginRemoveMessageFlags((IConnection) null, uid, flags, modificationSequence, callback, null);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param callback The Async callback.
	   @param state The user data of asynchronous operation.
	*/
	public final IAsyncResult beginRemoveMessageFlags(String uid, ImapMessageFlags flags, long modificationSequence,
			AsyncCallback callback, Object state) {
		return beginRemoveMessageFlags((IConnection) null, uid, flags, modificationSequence, callback, state);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param connection User defined connection object.
	*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int index, ImapMessageFlags flags) {
		return beginRemoveMessageFlags(connection, index, flags, 0, null, null);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param callback The Async callback.
	   @param connection User defined connection object.
	*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int index, ImapMessageFlags flags,
			AsyncCallback callback) {
		return beginRemoveMessageFlags(connection, index, flags, 0, callback, null);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param callback The Async callback.
	   @param state The user data of asynchronous operation.
	   @param connection User defined connection object.
	*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int index, ImapMessageFlags flags,
			AsyncCallback callback, Object state) {
		return beginRemoveMessageFlags(connection, index, flags, 0, callback, state);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param connection User defined connection object.
	*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uid, ImapMessageFlags flags) {
		return beginRemoveMessageFlags(connection, uid, flags, 0, null, null);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param callback The Async callback.
	   @param connection User defined connection object.
	*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uid, ImapMessageFlags flags,
			AsyncCallback callback) {
		return beginRemoveMessageFlags(connection, uid, flags, 0, callback, null);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param callback The Async callback.
	   @param state The user data of asynchronous operation.
	   @param connection User defined connection object.
	*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uid, ImapMessageFlags flags,
			AsyncCallback callback, Object state) {
		return beginRemoveMessageFlags(connection, uid, flags, 0, callback, state);
	}

	/**
	   Begins an RemoveMessageFlags operation
	*/
	public final IAsyncResult beginRemoveMessageFlags(int index, ImapMessageFlags flags) {
		return beginRemoveMessageFlags(null, index, flags, 0, null, null);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param callback The Async callback.
	*/
	public final IAsyncResult beginRemoveMessageFlags(int index, ImapMessageFlags flags, AsyncCallback callback) {
		return beginRemoveMessageFlags(null, index, flags, 0, callback, null);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param callback The Async callback.
	   @param state The user data of asynchronous operation.
	*/
	public final IAsyncResult beginRemoveMessageFlags(int index, ImapMessageFlags flags, AsyncCallback callback,
			Object state) {
		return beginRemoveMessageFlags(null, index, flags, 0, callback, state);
	}

	/**
	   Begins an RemoveMessageFlags operation
	*/
	public final IAsyncResult beginRemoveMessageFlags(String uid, ImapMessageFlags flags) {
		return beginRemoveMessageFlags((IConnection) null, uid, flags, 0, null, null);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param callback The Async callback.
	*/
	public final IAsyncResult beginRemoveMessageFlags(String uid, ImapMessageFlags flags, AsyncCallback callback) {
		return beginRemoveMessageFlags((IConnection) null, uid, flags, 0, callback, null);
	}

	/**
	   Begins an RemoveMessageFlags operation
	   @param callback The Async callback.
	   @param state The user data of asynchronous operation.
	*/
	public final IAsyncResult beginRemoveMessageFlags(String uid, ImapMessageFlags flags, AsyncCallback callback,
			Object state) {
		return beginRemoveMessageFlags((IConnection) null, uid, flags, 0, callback, state);
	}

	/**
	   Ends an RemoveMessageFlags operation
	   @param asyncResult Asynchronous request result.
	*/
	public final void endRemoveMessageFlags(IAsyncResult asyncResult) {
		finishAsync(asyncResult);
	}

	/**
	   Removes the specified message flags.
	   @param connection User defined connection object.
	   @param index The sequence number of the message
	   @param flags The flags which should be removed
	*/
	public final void removeMessageFlags(IConnection connection, int index, ImapMessageFlags flags) {
		removeMessageFlags(connection, index, flags, 0);
	}

	/**
	   Removes the specified message flags.
	   @param connection User defined connection object.
	   @param uniqueId The UID of the message
	   @param flags The flags which should be removed
	*/
	public final void removeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags) {
		removeMessageFlags(connection, uniqueId, flags, 0);
	}

	/**
	   Removes the specified message flags.
	   @param index The sequence number of the message
	   @param flags The flags which should be removed
	*/
	public final void removeMessageFlags(int index, ImapMessageFlags flags) {
		removeMessageFlags((IConnection) null, index, flags, 0);
	}

	/**
	   Removes the specified message flags.
	   @param uniqueId The UID of the message
	   @param flags The flags which should be removed
	*/
	public final void removeMessageFlags(String uniqueId, ImapMessageFlags flags) {
		removeMessageFlags(uniqueId, flags, 0);
	}

	/**
	   Removes the specified message flags.
	   @param connection User defined connection object.
	   @param index The sequence number of the message
	   @param flags The flags which should be removed
	   @param modificationSequence The known modification sequence.
	*/
	public final void removeMessageFlags(IConnection connection, int index, ImapMessageFlags flags,
			long modificationSequence) {
		IAsyncResult asyncResult = beginRemoveMessageFlags(connection, index, flags, modificationSequence, null,
				null);
		endRemoveMessageFlags(asyncResult);
	}

	/**
	   Removes the specified message flags.
	   @param connection User defined connection object.
	   @param uniqueId The UID of the message
	   @param flags The flags which should be removed
	   @param modificationSequence The known modification sequence.
	*/
	public final void removeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags,
			long modificationSequence) {
		IAsyncResult asyncResult = beginRemoveMessageFlags(connection, uniqueId, flags, modificationSequence,
				null, null);
		endRemoveMessageFlags(asyncResult);
	}

	/**
	   Removes the specified message flags.
	   @param index The sequence number of the message
	   @param flags The flags which should be removed
	   @param modificationSequence The known modification sequence.
	*/
	public final void removeMessageFlags(int index, ImapMessageFlags flags, long modificationSequence) {
		removeMessageFlags((IConnection) null, index, flags, modificationSequence);
	}

	/**
	   Removes the specified message flags.
	   @param uniqueId The UID of the message
	   @param flags The flags which should be removed
	   @param modificationSequence The known modification sequence.
	*/
	public final void removeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence) {
		removeMessageFlags((IConnection) null, uniqueId, flags, modificationSequence);
	}

	/**
	   Removes the specified message flags.
	   @param startUidIndex The starting UID of the messages
	   @param endUidIndex The ending UID of the messages
	   @param flags The flags which should be removed
	*/
	public final void removeMessageFlags(String startUidIndex, String endUidIndex, ImapMessageFlags flags) {
		removeMessageFlags((IConnection) null, startUidIndex, endUidIndex, flags, 0);
	}

	/**
	   Removes the specified message flags.
	   @param startIndex The start sequence number of the messages
	   @param endIndex The end sequence number of the messages
	   @param flags The flags which should be removed
	*/
	public final void removeMessageFlags(int startIndex, int endIndex, ImapMessageFlags flags) {
		removeMessageFlags((IConnection) null, startIndex, endIndex, flags, 0);
	}

	/**
	   Removes the specified message flags.
	   @param connection User defined connection object.
	   @param startUidIndex The starting UID of the messages
	   @param endUidIndex The ending UID of the messages
	   @param flags The flags which should be removed
	*/
	public final void removeMessageFlags(IConnection connection, String startUidIndex, String endUidIndex,
			ImapMessageFlags flags) {
		removeMessageFlags(connection, startUidIndex, endUidIndex, flags, 0);
	}

	/**
	   Removes the specified message flags.
	   @param connection User defined connection object.
	   @param startIndex The start sequence number of the messages
	   @param endIndex The end sequence number of the messages
	   @param flags The flags which should be removed
	*/
	public final void removeMessageFlags(IConnection connection, int startIndex, int endIndex, ImapMessageFlags flags) {
		removeMessageFlags(connection, startIndex, endIndex, flags, 0);
	}

	/**
	   Removes the specified message flags.
	   @param startUidIndex The starting UID of the messages
	   @param endUidIndex The ending UID of the messages
	   @param flags The flags which should be removed
	   @param modificationSequence The known modification sequence.
	*/
	public final void removeMessageFlags(String startUidIndex, String endUidIndex, ImapMessageFlags flags,
			long modificationSequence) {
		removeMessageFlags((IConnection) null, startUidIndex, endUidIndex, flags, modificationSequence);
	}

	/**
	   Removes the specified message flags.
	   @param startIndex The start sequence number of the messages
	   @param endIndex The end sequence number of the messages
	   @param flags The flags which should be removed
	   @param modificationSequence The known modification sequence.
	*/
	public final void removeMessageFlags(int startIndex, int endIndex, ImapMessageFlags flags,
			long modificationSequence) {
		removeMessageFlags((IConnection) null, startIndex, endIndex, flags, modificationSequence);
	}

	/**
	   Removes the specified message flags.
	   @param connection User defined connection object.
	   @param startUidIndex The starting UID of the messages
	   @param endUidIndex The ending UID of the messages
	   @param flags The flags which should be removed
	   @param modificationSequence The known modification sequence.
	*/
	public final void removeMessageFlags(IConnection connection, String startUidIndex, String endUidIndex,
			ImapMessageFlags flags, long modificationSequence) {
		IAsyncResult asyncResult = beginRemoveMessageFlags(connection, startUidIndex, endUidIndex, flags,
				modificationSequence, null, null);
		endRemoveMessageFlags(asyncResult);
	}

	/**
	   Removes the specified message flags.
	   @param connection User defined connection object.
	   @param startIndex The start sequence number of the messages
	   @param endIndex The end sequence number of the messages
	   @param flags The flags which should be removed
	   @param modificationSequence The known modification sequence.
	*/
	public final void removeMessageFlags(IConnection connection, int startIndex, int endIndex, ImapMessageFlags flags,
			long modificationSequence) {
		IAsyncResult asyncResult = beginRemoveMessageFlags(connection, startIndex, endIndex, flags,
				modificationSequence, null, null);
		endRemoveMessageFlags(asyncResult);
	}

	/**
	   Removes the specified message flags.
	   @param uidIndexes The UIDs of the messages
	   @param flags The flags which should be removed
	*/
	public final void removeMessageFlagsByUids(Iterable<String> uidIndexes, ImapMessageFlags flags) {
		removeMessageFlagsByUids((IConnection) null, uidIndexes, flags, 0);
	}

	/**
	   Removes the specified message flags.
	   @param indexes The sequence numbers of the messages
	   @param flags The flags which should be removed
	*/
	public final void removeMessageFlagsBySequences(Iterable<Integer> indexes, ImapMessageFlags flags) {
		removeMessageFlagsBySequences((IConnection) null, indexes, flags, 0);
	}

	/**
	   Removes the specified message flags.
	   @param connection User defined connection object.
	   @param uidIndexes The UIDs of the messages
	   @param flags The flags which should be removed
	*/
	public final void removeMessageFlagsByUids(IConnection connection, Iterable<String> uidIndexes,
			ImapMessageFlags flags) {
		removeMessageFlagsByUids(connection, uidIndexes, flags, 0);
	}

	/**
	   Removes the specified message flags.
	   @param connection User defined connection object.
	   @param indexes The sequence numbers of the messages
	   @param flags The flags which should be removed
	*/
	public final void removeMessageFlagsBySequences(IConnection connection, Iterable<Integer> indexes,
			ImapMessageFlags flags) {
		removeMessageFlagsBySequences(connection, indexes, flags, 0);
	}

	/**
	   Removes the specified message flags.
	   @param uniqueIds The UIDs of the messages
	   @param flags The flags which should be removed
	   @param modificationSequence The known modification sequence.
	*/
	public final void removeMessageFlagsByUids(Iterable<String> uniqueIds, ImapMessageFlags flags,
			long modificationSequence) {
		removeMessageFlagsByUids((IConnection) null, uniqueIds, flags, modificationSequence);
	}

	/**
	   Removes the specified message flags.
	   @param indexes The sequence numbers of the messages
	   @param flags The flags which should be removed
	   @param modificationSequence The known modification sequence.
	*/
	public final void removeMessageFlagsBySequences(Iterable<Integer> indexes, ImapMessageFlags flags,
			long modificationSequence) {
		removeMessageFlagsBySequences((IConnection) null, indexes, flags, modificationSequence);
	}

	/**
	   Removes the specified message flags.
	   @param connection User defined connection object.
	   @param uniqueIds The UIDs of the messages
	   @param flags The flags which should be removed
	   @param modificationSequence The known modification sequence.
	*/
	public final void removeMessageFlagsByUids(IConnection connection, Iterable<String> uniqueIds, ImapMessageFlags flags,
			long modificationSequence) {
		if (uniqueIds == null || ! uniqueIds.iterator().hasNext())
			throw new ArgumentException(XorStringDecoder.decode(new byte[]{ }));

		IAsyncResult asyncResult = beginRemoveMessageFlagsByUids(connection, uniqueIds, flags, modificationSequence,
				null, null);
		endRemoveMessageFlags(asyncResult);
	}

	/**
	   Removes the specified message flags.
	   @param connection User defined connection object.
	   @param indexes The sequence numbers of the messages
	   @param flags The flags which should be removed
	   @param modificationSequence The known modification sequence.
	*/
	public final void removeMessageFlagsBySequences(IConnection connection, Iterable<Integer> indexes,
			ImapMessageFlags flags, long modificationSequence) {
		if (indexes == null || ! indexes.iterator().hasNext())
			throw new ArgumentException(XorStringDecoder.decode(new byte[]{ }));

		IAsyncResult asyncResult = beginRemoveMessageFlagsBySequences(connection, indexes, flags, modificationSequence,
				null, null);
		endRemoveMessageFlags(asyncResult);
	}

	/**
	   Removes the specified message flags.
	   @param infoArray The message infos.
	   @param flags The flags which should be removed.
	*/
	public final void removeMessageFlags(Iterable<ImapMessageInfo> infoArray, ImapMessageFlags flags) {
		removeMessageFlags((IConnection) null, infoArray, flags, 0);
	}

	/**
	   Removes the specified message flags.
	   @param connection User defined connection object.
	   @param infoArray The message infos.
	   @param flags The flags which should be removed.
	*/
	public final void removeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> infoArray,
			ImapMessageFlags flags) {
		removeMessageFlags(connection, infoArray, flags, 0);
	}

	/**
	   Removes the specified message flags.
	   @param infoArray The message infos.
	   @param flags The flags which should be removed.
	   @param modificationSequence The known modification sequence.
	*/
	public final void removeMessageFlags(Iterable<ImapMessageInfo> infoArray, ImapMessageFlags flags,
			long modificationSequence) {
		removeMessageFlags((IConnection) null, infoArray, flags, modificationSequence);
	}

	/**
	   Removes the specified message flags.
	   @param connection User defined connection object.
	   @param infoArray The message infos.
	   @param flags The flags which should be removed.
	   @param modificationSequence The known modification sequence.
	*/
	public final void removeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> infoArray,
			ImapMessageFlags flags, long modificationSequence) {
		IAsyncResult asyncResult = beginRemoveMessageFlags(connection, infoArray, flags, modificationSequence,
				null, null);
		endRemoveMessageFlags(asyncResult);
	}

	/**
	   Begins an RenameFolder operation
	   @param connection User defined connection object.
	   @param folderName The folder name.
	   @param newFolderName The new name of the folder.
	*/
	public final IAsyncResult beginRenameFolder(IConnection connection, String folderName, String newFolderName) {
		return beginRenameFolder(connection, folderName, newFolderName, null, null);
	}

	/**
	   Begins an RenameFolder operation
	   @param connection User defined connection object.
	   @param folderName The folder name.
	   @param newFolderName The new name of the folder.
	   @param callback The Async callback.
	*/
	public final IAsyncResult beginRenameFolder(IConnection connection, String folderName, String newFolderName,
			AsyncCallback callback) {
		return beginRenameFolder(connection, folderName, newFolderName, callback, null);
	}

	/**
	   Begins an RenameFolder operation
	   @param connection User defined connection object.
	   @param folderName The folder name.
	   @param newFolderName The new name of the folder.
	   @param callback The Async callback.
	   @param state The user data of asynchronous operation.
	*/
	public final IAsyncResult beginRenameFolder(IConnection connection, String folderName, String newFolderName,
			AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(folderName))
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{ }), XorStringDecoder.decode(
					new byte[]{ }));

		if (StringHelper.isNullOrEmpty(newFolderName))
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{ }), XorStringDecoder.decode(
					new byte[]{ }));

		RenameFolderAsyncOperation operation = (connection == null)
				? new RenameFolderAsyncOperation(this, folderName, newFolderName)
				: new RenameFolderAsyncOperation(connection, folderName, newFolderName);
		return operation.start(callback, state);
	}

	/**
	   Begins an RenameFolder operation
	   @param folderName The folder name.
	   @param newFolderName The new name of the folder.
	*/
	public final IAsyncResult beginRenameFolder(String folderName, String newFolderName) {
		return beginRenameFolder(null, folderName, newFolderName, null, null);
	}

	/**
	   Begins an RenameFolder operation
	   @param folderName The folder name.
	   @param newFolderName The new name of the folder.
	   @param callback The Async callback.
	*/
	public final IAsyncResult beginRenameFolder(String folderName, String newFolderName, AsyncCallback callback) {
		return beginRenameFolder(null, folderName, newFolderName, callback, null);
	}

	/**
	   Begins an RenameFolder operation
	   @param folderName The folder name.
	   @param newFolderName The new name of the folder.
	   @param callback The Async callback.
	   @param state The user data of asynchronous operation.
	*/
	public final IAsyncResult beginRenameFolder(String folderName, String newFolderName, AsyncCallback callback,
			Object state) {
		return beginRenameFolder(null, folderName, newFolderName, callback, state);
	}

	/**
	   Ends an RenameFolder operation.
	   @param asyncResult Asynchronous request result.
	*/
	public final void endRenameFolder(IAsyncResult asyncResult) {
		finishAsync(asyncResult);
	}

	/**
	   Renames the specified folder.
	   @param connection User defined connection object.
	   @param folderName The folder name.
	   @param newFolderName The new name of the folder.
	*/
	public final void renameFolder(IConnection connection, String folderName, String newFolderName) {
		IAsyncResult asyncResult = beginRenameFolder(connection, folderName, newFolderName, null, null);
		endRenameFolder(asyncResult);
	}

	/**
	   Renames the specified folder.
	   @param folderName The folder name.
	   @param newFolderName The new name of the folder.
	*/
	public final void renameFolder(String folderName, String newFolderName) {
		renameFolder((IConnection) null, folderName, newFolderName);
	}

	/**
	   Begins an RequestCheckpoint operation
	   @param connection User defined connection object.
	*/
	public final IAsyncResult beginRequestCheckpoint(IConnection connection) {
		return beginRequestCheckpoint(connection, null, null);
	}

	/**
	   Begins an RequestCheckpoint operation
	   @param connection User defined connection object.
	   @param callback The Async callback.
	*/
	public final IAsyncResult beginRequestCheckpoint(IConnection connection, AsyncCallback callback) {
		return beginRequestCheckpoint(connection, callback, null);
	}

	/**
	   Begins an RequestCheckpoint operation
	   @param connection User defined connection object.
	   @param callback The Async callback.
	   @param state The user data of asynchronous operation.
	*/
	public final IAsyncResult beginRequestCheckpoint(IConnection connection, AsyncCallback callback, Object state) {
		RequestCheckpointAsyncOperation operation = (connection == null)
				? new RequestCheckpointAsyncOperation(this)
				: new RequestCheckpointAsyncOperation(connection);
		return operation.start(callback, state);
	}

	/**
	   Begins an RequestCheckpoint operation
	*/
	public final IAsyncResult beginRequestCheckpoint() {
		return beginRequestCheckpoint(null, null, null);
	}

	/**
	   Begins an RequestCheckpoint operation
	   @param callback The Async callback.
	*/
	public final IAsyncResult beginRequestCheckpoint(AsyncCallback callback) {
		return beginRequestCheckpoint(null, callback, null);
	}

	/**
	   Begins an RequestCheckpoint operation
	   @param callback The Async callback.
	   @param state The user data of asynchronous operation.
	*/
	public final IAsyncResult beginRequestCheckpoint(AsyncCallback callback, Object state) {
		return beginRequestCheckpoint(null, callback, state);
	}

	/**
	   Ends an RequestCheckpoint operation.
	   @param asyncResult Asynchronous request result.
	*/
	public final void endRequestCheckpoint(IAsyncResult asyncResult) {
		finishAsync(asyncResult);
	}

	/**
	   Requests a checkpoint.
	   @param connection User defined connection object.
	*/
	public final void requestCheckpoint(IConnection connection) {
		IAsyncResult asyncResult = beginRequestCheckpoint(connection, null, null);
		endRequestCheckpoint(asyncResult);
	}

	/**
	   Requests a checkpoint.
	*/
	public final void requestCheckpoint() {
		requestCheckpoint(null);
	}

	/// <summary>
	/// Begins an Restore operations
	/// <param name=\"fileName\">The name of the file.</param>
	/// <param name=\"options\">The backup or restore options.</param>
	/// </summary>
	/// <returns>Asynchronous request result.</returns>
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, String fileName, int options) {
		return beginRestore(connection, fileName, (ImapFolderInfoCollection) null, options, null, null);
	}

	/// <summary>
	/// Begins an Restore operations
	/// <param name=\"fileName\">The name of the file.</param>
	/// <param name=\"options\">The backup or restore options.</param>
	/// <param name=\"callback\">The Async callback.</param>
	/// </summary>
	/// <returns>Asynchronous request result.</returns>
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, String fileName, int options,
			AsyncCallback callback) {
		return beginRestore(connection, fileName, (ImapFolderInfoCollection) null, options, callback, null);
	}

	/// <summary>
	/// Begins an Restore operations
	/// <param name=\"fileName\">The name of the file.</param>
	/// <param name=\"options\">The backup or restore options.</param>
	/// <param name=\"callback\">The Async callback.</param>
	/// <param name=\"state\">The user data of asynchronous operation.</param>
	/// </summary>
	/// <returns>Asynchronous request result.</returns>
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, String fileName, int options,
			AsyncCallback callback, Object state) {
		return beginRestore(connection, fileName, (ImapFolderInfoCollection) null, options, callback, state);
	}

	/// <summary>
	/// Begins an Restore operations
	/// <param name=\"inputStream\">The input stream.</param>
	/// <param name=\"options\">The backup or restore options.</param>
	/// </summary>
	/// <returns>Asynchronous request result.</returns>
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, InputStream inputStream, int options) {
		return beginRestoreFromStream(connection, Stream.fromJava(inputStream), options);
	}

	@Deprecated
	IAsyncResult beginRestoreFromStream(IConnection connection, Stream inputStream, int options) {
		return restoreFromStream(connection, inputStream, (ImapFolderInfoCollection) null, options, null, null);
	}

	/// <summary>
	/// Begins an Restore operations
	/// <param name=\"inputStream\">The input stream.</param>
	/// <param name=\"options\">The backup or restore options.</param>
	/// <param name=\"callback\">The Async callback.</param>
	/// </summary>
	/// <returns>Asynchronous request result.</returns>
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, InputStream inputStream, int options,
			AsyncCallback callback) {
		return beginRestoreFromStream(connection, Stream.fromJava(inputStream), options, callback);
	}

	@Deprecated
	IAsyncResult beginRestoreFromStream(IConnection connection, Stream inputStream, int options,
			AsyncCallback callback) {
		return restoreFromStream(connection, inputStream, (ImapFolderInfoCollection) null, options, callback,
				null);
	}

	/// <summary>
	/// Begins an Restore operations
	/// <param name=\"inputStream\">The input stream.</param>
	/// <param name=\"options\">The backup or restore options.</param>
	/// <param name=\"callback\">The Async callback.</param>
	/// <param name=\"state\">The user data of asynchronous operation.</param>
	/// </summary>
	/// <returns>Asynchronous request result.</returns>
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, InputStream inputStream, int options,
			AsyncCallback callback, Object state) {
		return beginRestoreFromStream(connection, Stream.fromJava(inputStream), options, callback, state);
	}

	@Deprecated
	IAsyncResult beginRestoreFromStream(IConnection connection, Stream inputStream, int options,
			AsyncCallback callback, Object state) {
		return restoreFromStream(connection, inputStream, (ImapFolderInfoCollection) null, options, callback,
				state);
	}

	/// <summary>
	/// Begins an Restore operations
	/// <param name=\"pst\">The PersonalStorage object to restore from.</param>
	/// <param name=\"options\">The backup or restore options.</param>
	/// </summary>
	/// <returns>Asynchronous request result.</returns>
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, int options) {
		return beginRestore(connection, pst, (ImapFolderInfoCollection) null, options, null, null);
	}

	/// <summary>
	/// Begins an Restore operations
	/// <param name=\"pst\">The PersonalStorage object to restore from.</param>
	/// <param name=\"options\">The backup or restore options.</param>
	/// <param name=\"callback\">The Async callback.</param>
	/// </summary>
	/// <returns>Asynchronous request result.</returns>
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, int options,
			AsyncCallback callback) {
		return beginRestore(connection, pst, (ImapFolderInfoCollection) null, options, callback, null);
	}

	/// <summary>
	/// Begins an Restore operations
	/// <param name=\"pst\">The PersonalStorage object to restore from.</param>
	/// <param name=\"options\">The backup or restore options.</param>
	/// <param name=\"callback\">The Async callback.</param>
	/// <param name=\"state\">The user data of asynchronous operation.</param>
	/// </summary>
	/// <returns>Asynchronous request result.</returns>
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, int options,
			AsyncCallback callback, Object state) {
		return beginRestore(connection, pst, (ImapFolderInfoCollection) null, options, callback, state);
	}

	/// <summary>
	/// Begins an Restore operations
	/// <param name=\"fileName\">The name of the file.</param>
	/// <param name=\"options\">The backup or restore options.</param>
	/// </summary>
	/// <returns>Asynchronous request result.</returns>
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, String fileName, ImapFolderInfoCollection folders,
			int options) {
		return beginRestore(connection, fileName, folders, options, null, null);
	}

	/// <summary>
	/// Begins an Restore operations
	/// <param name=\"fileName\">The name of the file.</param>
	/// <param name=\"options\">The backup or restore options.</param>
	/// <param name=\"callback\">The Async callback.</param>
	/// </summary>
	/// <returns>Asynchronous request result.</returns>
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, String fileName, ImapFolderInfoCollection folders,
			int options, AsyncCallback callback) {
		return beginRestore(connection, fileName, folders, options, callback, null);
	}

	/// <summary>
	/// Begins an Restore operations
	/// <param name=\"fileName\">The name of the file.</param>
	/// <param name=\"options\">The backup or restore options.</param>
	/// <param name=\"callback\">The Async callback.</param>
	/// <param name=\"state\">The user data of asynchronous operation.</param>
	/// </summary>
	/// <returns>Asynchronous request result.</returns>
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, String fileName, ImapFolderInfoCollection folders,
			int options, AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(fileName))
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{ }));

		PersonalStorage pst =
				PersonalStorage.fromFile(fileName, false);

		ImapRestoreSettings restoreSettings = ImapRestoreSettings.to_RestoreSettings(options);
		restoreSettings.setFolders(folders);
		ImapRestoreOperation restoreOperation = (connection == null)
				? new ImapRestoreOperation(this, pst, true, restoreSettings)
				: new ImapRestoreOperation(connection, pst, true, restoreSettings);
		return restoreOperation.start(callback, state);
	}

	/// <summary>
	/// Begins an Restore operations
	/// <param name=\"inputStream\">The input stream.</param>
	/// <param name=\"options\">The backup or restore options.</param>
	/// </summary>
	/// <returns>Asynchronous request result.</returns>
	@Deprecated
	public final IAsyncResult beginRestore(IConnection connection, InputStream inputStream,
			ImapFolderInfoCollection folders, int options) {
		return beginRestoreFromStream(connection, Stream.fromJava(inputStream), folders, options);
	}

}
