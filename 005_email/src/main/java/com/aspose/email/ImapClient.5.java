package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ImapClient extends CredentialsByHostClient {
	/**
	 * Ends the asynchronous client capabilities operation.
	 *
	 * @param asyncResult An IAsyncResult that stores state information for this asynchronous operation.
	 * @return Returns a capabilities string array.
	 */
	public final String[] endClientCapabilities(IAsyncResult asyncResult) {
		return TypeCast.cast(endAsyncOperation(asyncResult), String[].class);
	}

	/**
	 * Gets the client capabilities for the specified capability names.
	 *
	 * @param capabilityNames The specified capabilities.
	 * @return Returns a capabilities string array.
	 */
	public final String[] clientCapabilities(String... capabilityNames) {
		return endClientCapabilities(beginClientCapabilities(null, capabilityNames, null, null));
	}

	/**
	 * Gets the client capabilities for the specified capability names.
	 *
	 * @param connection      The connection
	 * @param capabilityNames The specified capabilities.
	 * @return Returns a capabilities string array.
	 */
	public final String[] clientCapabilities(IConnection connection, String... capabilityNames) {
		return endClientCapabilities(beginClientCapabilities(connection, capabilityNames, null, null));
	}

	/**
	 * Begins committing deletions.
	 *
	 * @param connection The connection.
	 * @param sleep      The sleep value passed to the operation.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(IConnection connection, int sleep) {
		return beginCommitDeletes(connection, sleep, null, null);
	}

	/**
	 * Begins committing deletions.
	 *
	 * @param connection The connection.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(IConnection connection) {
		return beginCommitDeletes(connection, 0, null, null);
	}

	/**
	 * Begins committing deletions.
	 *
	 * @param connection The connection.
	 * @param callback   A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(IConnection connection, AsyncCallback callback) {
		return beginCommitDeletes(connection, 0, callback, null);
	}

	/**
	 * Begins committing deletions.
	 *
	 * @param connection The connection.
	 * @param callback   A callback when asynchronous operation completed.
	 * @param state      An object used for passing over state information to the callback
	 *                   delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(IConnection connection, AsyncCallback callback, Object state) {
		return beginCommitDeletes(connection, 0, callback, state);
	}

	/**
	 * Begins committing deletions.
	 *
	 * @param connection The connection.
	 * @param sleep      The sleep value passed to the operation.
	 * @param callback   A callback when asynchronous operation completed.
	 * @param state      An object used for passing over state information to the callback
	 *                   delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(IConnection connection, int sleep, AsyncCallback callback,
	                                             Object state) {
		return (connection == null ? new FetchCommand(this, sleep) : new FetchCommand(connection, sleep)).beginExecute(callback, state);
	}

	/**
	 * Begins committing deletions.
	 *
	 * @param sleep The sleep value passed to the operation.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(int sleep) {
		return beginCommitDeletes(sleep, null, null);
	}

	/**
	 * Begins committing deletions.
	 *
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes() {
		return beginCommitDeletes(0, null, null);
	}

	/**
	 * Begins committing deletions.
	 *
	 * @param callback A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(AsyncCallback callback) {
		return beginCommitDeletes(0, callback, null);
	}

	/**
	 * Begins committing deletions.
	 *
	 * @param callback A callback when asynchronous operation completed.
	 * @param state    An object used for passing over state information to the callback
	 *                 delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(AsyncCallback callback, Object state) {
		return beginCommitDeletes(0, callback, state);
	}

	/**
	 * Begins committing deletions.
	 *
	 * @param sleep    The sleep value passed to the operation.
	 * @param callback A callback when asynchronous operation completed.
	 * @param state    An object used for passing over state information to the callback
	 *                 delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(int sleep, AsyncCallback callback, Object state) {
		return beginCommitDeletes(null, sleep, callback, state);
	}

	/**
	 * Begins committing deletions of the messages with the specified UIDs.
	 *
	 * @param uidSet The message UIDs that will be deleted.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(Iterable<String> uidSet) {
		return beginCommitDeletes(null, uidSet, null, null);
	}

	/**
	 * Begins committing deletions of the messages with the specified UIDs.
	 *
	 * @param uidSet   The message UIDs that will be deleted.
	 * @param callback A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(Iterable<String> uidSet, AsyncCallback callback) {
		return beginCommitDeletes(null, uidSet, callback, null);
	}

	/**
	 * Begins committing deletions of the messages with the specified UIDs.
	 *
	 * @param uidSet   The message UIDs that will be deleted.
	 * @param callback A callback when asynchronous operation completed.
	 * @param state    An object used for passing over state information to the callback
	 *                 delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(Iterable<String> uidSet, AsyncCallback callback,
	                                             Object state) {
		return beginCommitDeletes(null, uidSet, callback, state);
	}

	/**
	 * Begins committing deletions of the messages with the specified UIDs.
	 *
	 * @param connection The connection.
	 * @param uidSet     The message UIDs that will be deleted.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(IConnection connection, Iterable<String> uidSet) {
		return beginCommitDeletes(connection, uidSet, null, null);
	}

	/**
	 * Begins committing deletions of the messages with the specified UIDs.
	 *
	 * @param connection The connection.
	 * @param uidSet     The message UIDs that will be deleted.
	 * @param callback   A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(IConnection connection, Iterable<String> uidSet,
	                                             AsyncCallback callback) {
		return beginCommitDeletes(connection, uidSet, callback, null);
	}

	/**
	 * Begins committing deletions of the messages with the specified UIDs.
	 *
	 * @param connection The connection.
	 * @param uidSet     The message UIDs that will be deleted.
	 * @param callback   A callback when asynchronous operation completed.
	 * @param state      An object used for passing over state information to the callback
	 *                   delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(IConnection connection, Iterable<String> uidSet,
	                                             AsyncCallback callback, Object state) {
		return (connection == null ? new FetchCommand(this, uidSet) : new FetchCommand(connection, uidSet)).beginExecute(callback, state);
	}

	/**
	 * Begins committing deletions of the messages in the specified UID range.
	 *
	 * @param startUid A starting message UID of UID range which will be deleted.
	 * @param endUid   An ending message UID of UID range which will be deleted.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(String startUid, String endUid) {
		return beginCommitDeletes(startUid, endUid, null, null);
	}

	/**
	 * Begins committing deletions of the messages in the specified UID range.
	 *
	 * @param startUid A starting message UID of UID range which will be deleted.
	 * @param endUid   An ending message UID of UID range which will be deleted.
	 * @param callback A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(String startUid, String endUid, AsyncCallback callback) {
		return beginCommitDeletes(startUid, endUid, callback, null);
	}

	/**
	 * Begins committing deletions of the messages in the specified UID range.
	 *
	 * @param startUid A starting message UID of UID range which will be deleted.
	 * @param endUid   An ending message UID of UID range which will be deleted.
	 * @param callback A callback when asynchronous operation completed.
	 * @param state    An object used for passing over state information to the callback
	 *                 delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(String startUid, String endUid, AsyncCallback callback, Object state) {
		return beginCommitDeletes(null, startUid, endUid, callback, state);
	}

	/**
	 * Begins committing deletions of the messages in the specified UID range.
	 *
	 * @param connection The connection.
	 * @param startUid   A starting message UID of UID range which will be deleted.
	 * @param endUid     An ending message UID of UID range which will be deleted.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(IConnection connection, String startUid, String endUid) {
		return beginCommitDeletes(connection, startUid, endUid, null, null);
	}

	/**
	 * Begins committing deletions of the messages in the specified UID range.
	 *
	 * @param connection The connection.
	 * @param startUid   A starting message UID of UID range which will be deleted.
	 * @param endUid     An ending message UID of UID range which will be deleted.
	 * @param callback   A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(IConnection connection, String startUid, String endUid,
	                                             AsyncCallback callback) {
		return beginCommitDeletes(connection, startUid, endUid, callback, null);
	}

	/**
	 * Begins committing deletions of the messages in the specified UID range.
	 *
	 * @param connection The connection.
	 * @param startUid   A starting message UID of UID range which will be deleted.
	 * @param endUid     An ending message UID of UID range which will be deleted.
	 * @param callback   A callback when asynchronous operation completed.
	 * @param state      An object used for passing over state information to the callback
	 *                   delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(IConnection connection, String startUid, String endUid,
	                                             AsyncCallback callback, Object state) {
		return (connection == null ? new FetchCommand(this, startUid, endUid) : new FetchCommand(connection, startUid, endUid)).beginExecute(callback, state);
	}

	/**
	 * Begins committing deletion of the message with the specified unique id.
	 *
	 * @param uniqueId A unique id that indicates the message which will be deleted.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(String uniqueId) {
		// the unique id is passed as the start of a range without an end UID
		return beginCommitDeletes(null, uniqueId, (String) null, null);
	}

	/**
	 * Begins committing deletion of the message with the specified unique id.
	 *
	 * @param uniqueId A unique id that indicates the message which will be deleted.
	 * @param callback A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(String uniqueId, AsyncCallback callback) {
		return beginCommitDeletes((IConnection) null, uniqueId, callback);
	}

	/**
	 * Begins committing deletion of the message with the specified unique id.
	 *
	 * @param uniqueId A unique id that indicates the message which will be deleted.
	 * @param callback A callback when asynchronous operation completed.
	 * @param state    An object used for passing over state information to the callback
	 *                 delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(String uniqueId, AsyncCallback callback, Object state) {
		return beginCommitDeletes((IConnection) null, uniqueId, callback, state);
	}

	/**
	 * Begins committing deletion of the message with the specified unique id.
	 *
	 * @param connection The connection.
	 * @param uniqueId   A unique id that indicates the message which will be deleted.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(IConnection connection, String uniqueId) {
		// the unique id is passed as the start of a range without an end UID
		return beginCommitDeletes(connection, uniqueId, (String) null, null);
	}

	/**
	 * Begins committing deletion of the message with the specified unique id.
	 *
	 * @param connection The connection.
	 * @param uniqueId   A unique id that indicates the message which will be deleted.
	 * @param callback   A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(IConnection connection, String uniqueId, AsyncCallback callback) {
		return beginCommitDeletes(connection, uniqueId, callback, null);
	}

	/**
	 * Begins committing deletion of the message with the specified unique id.
	 *
	 * @param connection The connection.
	 * @param uniqueId   A unique id that indicates the message which will be deleted.
	 * @param callback   A callback when asynchronous operation completed.
	 * @param state      An object used for passing over state information to the callback
	 *                   delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCommitDeletes(IConnection connection, String uniqueId, AsyncCallback callback,
	                                             Object state) {
		return (connection == null ? new FetchCommand(this, uniqueId) : new FetchCommand(connection, uniqueId)).beginExecute(callback, state);
	}

	/**
	 * Ends the asynchronous commit deletes operation.
	 *
	 * @param asyncResult An IAsyncResult that stores state information for this asynchronous operation.
	 */
	public final void endCommitDeletes(IAsyncResult asyncResult) {
		endAsyncOperation(asyncResult);
	}

	/**
	 * Commit deletes.
	 *
	 * @param connection The connection
	 */
	public final void commitDeletes(IConnection connection) {
		commitDeletes(connection, 0);
	}

	/**
	 * Commit deletes.
	 *
	 * @param connection The connection
	 * @param sleep      The sleep value passed to the operation.
	 */
	public final void commitDeletes(IConnection connection, int sleep) {
		endCommitDeletes(beginCommitDeletes(connection, sleep));
	}

	/**
	 * Commit deletes.
	 */
	public final void commitDeletes() {
		commitDeletes(null, 0);
	}

	/**
	 * Commit deletes.
	 *
	 * @param sleep The sleep value passed to the operation.
	 */
	public final void commitDeletes(int sleep) {
		commitDeletes(null, sleep);
	}

	/**
	 * Commit deletes.
	 *
	 * @param uidSet The message uids which will be deleted.
	 */
	public final void commitDeletes(Iterable<String> uidSet) {
		commitDeletes(null, uidSet);
	}

	/**
	 * Commit deletes.
	 *
	 * @param uniqueId A unique id that indicates the message which will be deleted.
	 */
	public final void commitDeletes(String uniqueId) {
		commitDeletes((IConnection) null, uniqueId);
	}

	/**
	 * Commit deletes.
	 *
	 * @param startUid The start uid indicate the UID range's start message.
	 * @param endUid   The end uid indicate the UID range's end message.
	 */
	public final void commitDeletes(String startUid, String endUid) {
		commitDeletes(null, startUid, endUid);
	}

	/**
	 * Commit deletes.
	 *
	 * @param connection The connection
	 * @param uidSet     The message uids which will be deleted.
	 */
	public final void commitDeletes(IConnection connection, Iterable<String> uidSet) {
		endCommitDeletes(beginCommitDeletes(connection, uidSet));
	}

	/**
	 * Commit deletes.
	 *
	 * @param connection The connection
	 * @param uniqueId   A unique id that indicates the message which will be deleted.
	 */
	public final void commitDeletes(IConnection connection, String uniqueId) {
		endCommitDeletes(beginCommitDeletes(connection, uniqueId));
	}

	/**
	 * Commit deletes.
	 *
	 * @param connection   The connection
	 * @param startUid     The start uid indicate the UID range's start message.
	 * @param endUid       The end uid indicate the UID range's end message.
	 */
	public final void commitDeletes(IConnection connection, String startUid, String endUid) {
		endCommitDeletes(beginCommitDeletes(connection, startUid, endUid));
	}

	/**
	 * Begins copying the specified message to the specified folder.
	 *
	 * @param connection The connection.
	 * @param uniqueId   A unique id that indicates the message which will be copied.
	 * @param folderName A destination folder which the message will be copied to.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessage(IConnection connection, String uniqueId, String folderName) {
		return beginCopyMessage(connection, uniqueId, folderName, null, null);
	}

	/**
	 * Begins copying the specified message to the specified folder.
	 *
	 * @param connection The connection.
	 * @param uniqueId   A unique id that indicates the message which will be copied.
	 * @param folderName A destination folder which the message will be copied to.
	 * @param callback   A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessage(IConnection connection, String uniqueId, String folderName,
	                                           AsyncCallback callback) {
		return beginCopyMessage(connection, uniqueId, folderName, callback, null);
	}

	/**
	 * Begins copying the specified message to the specified folder.
	 *
	 * @param connection The connection.
	 * @param uniqueId   A unique id that indicates the message which will be copied.
	 * @param folderName A destination folder which the message will be copied to.
	 * @param callback   A callback when asynchronous operation completed.
	 * @param state      An object used for passing over state information to the callback
	 *                   delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessage(IConnection connection, String uniqueId, String folderName,
	                                           AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(uniqueId))
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		return (connection == null ? new CommandDispatchRequest(this, folderName, uniqueId) : new CommandDispatchRequest(
				connection, folderName, uniqueId)).beginExecute(callback, state);
	}

	/**
	 * Begins copying the specified message to the specified folder.
	 *
	 * @param connection     The connection.
	 * @param sequenceNumber A sequence number that indicates the message which will be copied.
	 * @param folderName     A destination folder which the message will be copied to.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessage(IConnection connection, int sequenceNumber, String folderName) {
		return beginCopyMessage(connection, sequenceNumber, folderName, null, null);
	}

	/**
	 * Begins copying the specified message to the specified folder.
	 *
	 * @param connection     The connection.
	 * @param sequenceNumber A sequence number that indicates the message which will be copied.
	 * @param folderName     A destination folder which the message will be copied to.
	 * @param callback       A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessage(IConnection connection, int sequenceNumber, String folderName,
	                                           AsyncCallback callback) {
		return beginCopyMessage(connection, sequenceNumber, folderName, callback, null);
	}

	/**
	 * Begins copying the specified message to the specified folder.
	 *
	 * @param connection     The connection.
	 * @param sequenceNumber A sequence number that indicates the message which will be copied.
	 * @param folderName     A destination folder which the message will be copied to.
	 * @param callback       A callback when asynchronous operation completed.
	 * @param state          An object used for passing over state information to the callback
	 *                       delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessage(IConnection connection, int sequenceNumber, String folderName,
	                                           AsyncCallback callback, Object state) {
		if (sequenceNumber < 0)
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		return (connection == null ? new CommandDispatchRequest(this, folderName, sequenceNumber)
				: new CommandDispatchRequest(connection, folderName, sequenceNumber)).beginExecute(callback, state);
	}

	/**
	 * Begins copying the specified message to the specified folder.
	 *
	 * @param uniqueId   A unique id that indicates the message which will be copied.
	 * @param folderName A destination folder which the message will be copied to.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessage(String uniqueId, String folderName) {
		return beginCopyMessage(null, uniqueId, folderName);
	}

	/**
	 * Begins copying the specified message to the specified folder.
	 *
	 * @param uniqueId   A unique id that indicates the message which will be copied.
	 * @param folderName A destination folder which the message will be copied to.
	 * @param callback   A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessage(String uniqueId, String folderName,
	                                           AsyncCallback callback) {
		return beginCopyMessage(uniqueId, folderName, callback, null);
	}

	/**
	 * Begins copying the specified message to the specified folder.
	 *
	 * @param uniqueId   A unique id that indicates the message which will be copied.
	 * @param folderName A destination folder which the message will be copied to.
	 * @param callback   A callback when asynchronous operation completed.
	 * @param state      An object used for passing over state information to the callback
	 *                   delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessage(String uniqueId, String folderName, AsyncCallback callback,
	                                           Object state) {
		return beginCopyMessage(null, uniqueId, folderName, callback, state);
	}

	/**
	 * Begins copying the specified message to the specified folder.
	 *
	 * @param sequenceNumber A sequence number that indicates the message which will be copied.
	 * @param folderName     A destination folder which the message will be copied to.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessage(int sequenceNumber, String folderName) {
		return beginCopyMessage(null, sequenceNumber, folderName, null, null);
	}

	/**
	 * Begins copying the specified message to the specified folder.
	 *
	 * @param sequenceNumber A sequence number that indicates the message which will be copied.
	 * @param folderName     A destination folder which the message will be copied to.
	 * @param callback       A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessage(int sequenceNumber, String folderName,
	                                           AsyncCallback callback) {
		return beginCopyMessage(sequenceNumber, folderName, callback, null);
	}

	/**
	 * Begins copying the specified message to the specified folder.
	 *
	 * @param sequenceNumber A sequence number that indicates the message which will be copied.
	 * @param folderName     A destination folder which the message will be copied to.
	 * @param callback       A callback when asynchronous operation completed.
	 * @param state          An object used for passing over state information to the callback
	 *                       delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessage(int sequenceNumber, String folderName,
	                                           AsyncCallback callback, Object state) {
		return beginCopyMessage(null, sequenceNumber, folderName, callback, state);
	}

	/**
	 * Ends the asynchronous copy message operation.
	 *
	 * @param asyncResult An IAsyncResult that stores state information for this asynchronous operation.
	 * @return The string result of the operation.
	 */
	public final String endCopyMessage(IAsyncResult asyncResult) {
		return (String) endAsyncOperation(asyncResult);
	}

	/**
	 * Copies the specified message to the specified folder.
	 *
	 * @param connection     The connection.
	 * @param sequenceNumber A sequence number that indicates the message which will be copied.
	 * @param folderName     A destination folder which the message will be copied to.
	 * @return The string result of the operation.
	 */
	public final String copyMessage(IConnection connection, int sequenceNumber, String folderName) {
		return endCopyMessage(beginCopyMessage(connection, sequenceNumber, folderName));
	}

	/**
	 * Copies the specified message to the specified folder.
	 *
	 * @param connection The connection.
	 * @param uniqueId   A unique id that indicates the message which will be copied.
	 * @param folderName A destination folder which the message will be copied to.
	 * @return The string result of the operation.
	 */
	public final String copyMessage(IConnection connection, String uniqueId, String folderName) {
		return endCopyMessage(beginCopyMessage(connection, uniqueId, folderName));
	}

	/**
	 * Copies the specified message to the specified folder.
	 *
	 * @param sequenceNumber A sequence number that indicates the message which will be copied.
	 * @param folderName     A destination folder which the message will be copied to.
	 * @return The string result of the operation.
	 */
	public final String copyMessage(int sequenceNumber, String folderName) {
		return endCopyMessage(beginCopyMessage(null, sequenceNumber, folderName));
	}

	/**
	 * Copies the specified message to the specified folder.
	 *
	 * @param uniqueId   A unique id that indicates the message which will be copied.
	 * @param folderName A destination folder which the message will be copied to.
	 * @return The string result of the operation.
	 */
	public final String copyMessage(String uniqueId, String folderName) {
		return endCopyMessage(beginCopyMessage(null, uniqueId, folderName));
	}

	/**
	 * Begins copying the specified messages to the specified folder.
	 *
	 * @param connection      The connection.
	 * @param messageInfoSet  A set of messageInfos that references the corresponding messages.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
	                                            String folderName, boolean commitDeletions) {
		return beginCopyMessages(connection, messageInfoSet, folderName, null, null);
	}

	/**
	 * Begins copying the specified messages to the specified folder.
	 *
	 * @param connection      The connection.
	 * @param messageInfoSet  A set of messageInfos that references the corresponding messages.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
	                                            String folderName, boolean commitDeletions,
	                                            AsyncCallback callback) {
		return beginCopyMessages(connection, messageInfoSet, folderName, callback, null);
	}

	/**
	 * Begins copying the specified messages to the specified folder.
	 *
	 * @param connection      The connection.
	 * @param messageInfoSet  A set of messageInfos that references the corresponding messages.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @param state           An object used for passing over state information to the callback
	 *                        delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
	                                            String folderName, boolean commitDeletions,
	                                            AsyncCallback callback, Object state) {
		return beginCopyMessages(connection, messageInfoSet, folderName, callback, state);
	}

	/**
	 * Begins copying the specified messages to the specified folder.
	 *
	 * @param messageInfoSet  A set of messageInfos that references the corresponding messages.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
	                                            boolean commitDeletions) {
		return beginCopyMessages(null, messageInfoSet, folderName, null, null);
	}

	/**
	 * Begins copying the specified messages to the specified folder.
	 *
	 * @param messageInfoSet  A set of messageInfos that references the corresponding messages.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
	                                            boolean commitDeletions, AsyncCallback callback) {
		return beginCopyMessages(null, messageInfoSet, folderName, callback, null);
	}

	/**
	 * Begins copying the specified messages to the specified folder.
	 *
	 * @param messageInfoSet  A set of messageInfos that references the corresponding messages.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @param state           An object used for passing over state information to the callback
	 *                        delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
	                                            boolean commitDeletions, AsyncCallback callback, Object state) {
		return beginCopyMessages(null, messageInfoSet, folderName, callback, state);
	}

	/**
	 * Begins copying the messages with the specified UIDs to the specified folder.
	 *
	 * @param connection      The connection.
	 * @param uidSet          A set of unique ids that references the corresponding messages.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable<String> uidSet,
	                                                  String folderName, boolean commitDeletions) {
		return beginCopyMessagesByUids(connection, uidSet, folderName, null, null);
	}

	/**
	 * Begins copying the messages with the specified UIDs to the specified folder.
	 *
	 * @param connection      The connection.
	 * @param uidSet          A set of unique ids that references the corresponding messages.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable<String> uidSet,
	                                                  String folderName, boolean commitDeletions,
	                                                  AsyncCallback callback) {
		return beginCopyMessagesByUids(connection, uidSet, folderName, callback, null);
	}

	/**
	 * Begins copying the messages with the specified UIDs to the specified folder.
	 *
	 * @param connection      The connection.
	 * @param uidSet          A set of unique ids that references the corresponding messages.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @param state           An object used for passing over state information to the callback
	 *                        delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable<String> uidSet,
	                                                  String folderName, boolean commitDeletions,
	                                                  AsyncCallback callback, Object state) {
		return beginCopyMessagesByUids(connection, uidSet, folderName, callback, state);
	}

	/**
	 * Begins copying the messages with the specified UIDs to the specified folder.
	 *
	 * @param uidSet          A set of unique ids that references the corresponding messages.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uidSet, String folderName,
	                                                  boolean commitDeletions) {
		return beginCopyMessagesByUids(null, uidSet, folderName, null, null);
	}

	/**
	 * Begins copying the messages with the specified UIDs to the specified folder.
	 *
	 * @param uidSet          A set of unique ids that references the corresponding messages.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uidSet, String folderName,
	                                                  boolean commitDeletions, AsyncCallback callback) {
		return beginCopyMessagesByUids(null, uidSet, folderName, callback, null);
	}

	/**
	 * Begins copying the messages with the specified UIDs to the specified folder.
	 *
	 * @param uidSet          A set of unique ids that references the corresponding messages.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @param state           An object used for passing over state information to the callback
	 *                        delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uidSet, String folderName,
	                                                  boolean commitDeletions, AsyncCallback callback, Object state) {
		return beginCopyMessagesByUids(null, uidSet, folderName, callback, state);
	}

	/**
	 * Begins copying the messages with the specified sequence numbers to the specified folder.
	 *
	 * @param connection      The connection.
	 * @param sequenceSet     A set of sequence numbers that references the corresponding messages.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet,
	                                                       String folderName, boolean commitDeletions) {
		return beginCopyMessagesBySequences(connection, sequenceSet, folderName, null, null);
	}

	/**
	 * Begins copying the messages with the specified sequence numbers to the specified folder.
	 *
	 * @param connection      The connection.
	 * @param sequenceSet     A set of sequence numbers that references the corresponding messages.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet,
	                                                       String folderName, boolean commitDeletions,
	                                                       AsyncCallback callback) {
		return beginCopyMessagesBySequences(connection, sequenceSet, folderName, callback, null);
	}

	/**
	 * Begins copying the messages with the specified sequence numbers to the specified folder.
	 *
	 * @param connection      The connection.
	 * @param sequenceSet     A set of sequence numbers that references the corresponding messages.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @param state           An object used for passing over state information to the callback
	 *                        delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet,
	                                                       String folderName, boolean commitDeletions,
	                                                       AsyncCallback callback, Object state) {
		return beginCopyMessagesBySequences(connection, sequenceSet, folderName, callback, state);
	}

	/**
	 * Begins copying the messages with the specified sequence numbers to the specified folder.
	 *
	 * @param sequenceSet     A set of sequence numbers that references the corresponding messages.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName,
	                                                       boolean commitDeletions) {
		return beginCopyMessagesBySequences(null, sequenceSet, folderName, null, null);
	}

	/**
	 * Begins copying the messages with the specified sequence numbers to the specified folder.
	 *
	 * @param sequenceSet     A set of sequence numbers that references the corresponding messages.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName,
	                                                       boolean commitDeletions, AsyncCallback callback) {
		return beginCopyMessagesBySequences(null, sequenceSet, folderName, callback, null);
	}

	/**
	 * Begins copying the messages with the specified sequence numbers to the specified folder.
	 *
	 * @param sequenceSet     A set of sequence numbers that references the corresponding messages.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @param state           An object used for passing over state information to the callback
	 *                        delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequenceSet, String folderName,
	                                                       boolean commitDeletions, AsyncCallback callback,
	                                                       Object state) {
		return beginCopyMessagesBySequences(null, sequenceSet, folderName, callback, state);
	}

	/**
	 * Begins copying the messages in the specified UID range to the specified folder.
	 *
	 * @param connection      The connection.
	 * @param startUid        The starting message UID.
	 * @param endUid          The ending message UID.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessages(IConnection connection, String startUid, String endUid,
	                                            String folderName, boolean commitDeletions) {
		return beginCopyMessages(connection, startUid, endUid, folderName, null, null);
	}

	/**
	 * Begins copying the messages in the specified UID range to the specified folder.
	 *
	 * @param connection      The connection.
	 * @param startUid        The starting message UID.
	 * @param endUid          The ending message UID.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessages(IConnection connection, String startUid, String endUid,
	                                            String folderName, boolean commitDeletions,
	                                            AsyncCallback callback) {
		return beginCopyMessages(connection, startUid, endUid, folderName, callback, null);
	}

	/**
	 * Begins copying the messages in the specified UID range to the specified folder.
	 *
	 * @param connection      The connection.
	 * @param startUid        The starting message UID.
	 * @param endUid          The ending message UID.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @param state           An object used for passing over state information to the callback
	 *                        delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessages(IConnection connection, String startUid, String endUid,
	                                            String folderName, boolean commitDeletions,
	                                            AsyncCallback callback, Object state) {
		return beginCopyMessages(connection, startUid, endUid, folderName, callback, state);
	}

	/**
	 * Begins copying the messages in the specified UID range to the specified folder.
	 *
	 * @param startUid        The starting message UID.
	 * @param endUid          The ending message UID.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessages(String startUid, String endUid, String folderName,
	                                            boolean commitDeletions) {
		return beginCopyMessages(null, startUid, endUid, folderName, null, null);
	}

	/**
	 * Begins copying the messages in the specified UID range to the specified folder.
	 *
	 * @param startUid        The starting message UID.
	 * @param endUid          The ending message UID.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessages(String startUid, String endUid, String folderName,
	                                            boolean commitDeletions, AsyncCallback callback) {
		return beginCopyMessages(null, startUid, endUid, folderName, callback, null);
	}

	/**
	 * Begins copying the messages in the specified UID range to the specified folder.
	 *
	 * @param startUid        The starting message UID.
	 * @param endUid          The ending message UID.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @param state           An object used for passing over state information to the callback
	 *                        delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessages(String startUid, String endUid, String folderName,
	                                            boolean commitDeletions, AsyncCallback callback, Object state) {
		return beginCopyMessages(null, startUid, endUid, folderName, callback, state);
	}

	/**
	 * Begins copying the messages in the specified sequence range to the specified folder.
	 *
	 * @param connection      The connection.
	 * @param startSequence   The starting message sequence number.
	 * @param endSequence     The ending message sequence number.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessages(IConnection connection, int startSequence, int endSequence,
	                                            String folderName, boolean commitDeletions) {
		return beginCopyMessages(connection, startSequence, endSequence, folderName);
	}

	/**
	 * Begins copying the messages in the specified sequence range to the specified folder.
	 *
	 * @param connection      The connection.
	 * @param startSequence   The starting message sequence number.
	 * @param endSequence     The ending message sequence number.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessages(IConnection connection, int startSequence, int endSequence,
	                                            String folderName, boolean commitDeletions,
	                                            AsyncCallback callback) {
		return beginCopyMessages(connection, startSequence, endSequence, folderName, callback);
	}

	/**
	 * Begins copying the messages in the specified sequence range to the specified folder.
	 *
	 * @param connection      The connection.
	 * @param startSequence   The starting message sequence number.
	 * @param endSequence     The ending message sequence number.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @param state           An object used for passing over state information to the callback
	 *                        delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessages(IConnection connection, int startSequence, int endSequence,
	                                            String folderName, boolean commitDeletions,
	                                            AsyncCallback callback, Object state) {
		return beginCopyMessages(connection, startSequence, endSequence, folderName, callback, state);
	}

	/**
	 * Begins copying the messages in the specified sequence range to the specified folder.
	 *
	 * @param startSequence   The starting message sequence number.
	 * @param endSequence     The ending message sequence number.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessages(int startSequence, int endSequence, String folderName,
	                                            boolean commitDeletions) {
		return beginCopyMessages(null, startSequence, endSequence, folderName);
	}

	/**
	 * Begins copying the messages in the specified sequence range to the specified folder.
	 *
	 * @param startSequence   The starting message sequence number.
	 * @param endSequence     The ending message sequence number.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessages(int startSequence, int endSequence, String folderName,
	                                            boolean commitDeletions, AsyncCallback callback) {
		return beginCopyMessages(startSequence, endSequence, folderName, callback);
	}

	/**
	 * Begins copying the messages in the specified sequence range to the specified folder.
	 *
	 * @param startSequence   The starting message sequence number.
	 * @param endSequence     The ending message sequence number.
	 * @param folderName      A destination folder which the messages will be copied to.
	 * @param commitDeletions Not used.
	 * @param callback        A callback when asynchronous operation completed.
	 * @param state           An object used for passing over state information to the callback
	 *                        delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	@Deprecated
	public final IAsyncResult beginCopyMessages(int startSequence, int endSequence, String folderName,
	                                            boolean commitDeletions, AsyncCallback callback, Object state) {
		return beginCopyMessages(startSequence, endSequence, folderName, callback, state);
	}

	/**
	 * Begins copying the messages in the specified sequence range to the specified folder.
	 *
	 * @param connection    The connection.
	 * @param startSequence The starting message sequence number.
	 * @param endSequence   The ending message sequence number.
	 * @param folderName    A destination folder which the messages will be copied to.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessages(IConnection connection, int startSequence, int endSequence,
	                                            String folderName) {
		return beginCopyMessages(connection, startSequence, endSequence, folderName, null, null);
	}

	/**
	 * Begins copying the messages in the specified sequence range to the specified folder.
	 *
	 * @param connection    The connection.
	 * @param startSequence The starting message sequence number.
	 * @param endSequence   The ending message sequence number.
	 * @param folderName    A destination folder which the messages will be copied to.
	 * @param callback      A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessages(IConnection connection, int startSequence, int endSequence,
	                                            String folderName, AsyncCallback callback) {
		return beginCopyMessages(connection, startSequence, endSequence, folderName, callback, null);
	}

	/**
	 * Begins copying the messages in the specified sequence range to the specified folder.
	 *
	 * @param connection    The connection.
	 * @param startSequence The starting message sequence number.
	 * @param endSequence   The ending message sequence number.
	 * @param folderName    A destination folder which the messages will be copied to.
	 * @param callback      A callback when asynchronous operation completed.
	 * @param state         An object used for passing over state information to the callback
	 *                      delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessages(IConnection connection, int startSequence, int endSequence,
	                                            String folderName, AsyncCallback callback, Object state) {
		if (startSequence < 0)
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
		if (endSequence < 0)
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		return (connection == null ? new CommandDispatchRequest(this, folderName, startSequence, endSequence)
				: new CommandDispatchRequest(connection, folderName, startSequence, endSequence)).beginExecute(callback, state);
	}

	/**
	 * Begins copying the messages in the specified sequence range to the specified folder.
	 *
	 * @param startSequence The starting message sequence number.
	 * @param endSequence   The ending message sequence number.
	 * @param folderName    A destination folder which the messages will be copied to.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessages(int startSequence, int endSequence, String folderName) {
		return beginCopyMessages(null, startSequence, endSequence, folderName);
	}

	/**
	 * Begins copying the messages in the specified sequence range to the specified folder.
	 *
	 * @param startSequence The starting message sequence number.
	 * @param endSequence   The ending message sequence number.
	 * @param folderName    A destination folder which the messages will be copied to.
	 * @param callback      A callback when asynchronous operation completed.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessages(int startSequence, int endSequence, String folderName,
	                                            AsyncCallback callback) {
		return beginCopyMessages(null, startSequence, endSequence, folderName, callback);
	}

	/**
	 * Begins copying the messages in the specified sequence range to the specified folder.
	 *
	 * @param startSequence The starting message sequence number.
	 * @param endSequence   The ending message sequence number.
	 * @param folderName    A destination folder which the messages will be copied to.
	 * @param callback      A callback when asynchronous operation completed.
	 * @param state         An object used for passing over state information to the callback
	 *                      delegate.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessages(int startSequence, int endSequence, String folderName,
	                                            AsyncCallback callback, Object state) {
		return beginCopyMessages(null, startSequence, endSequence, folderName, callback, state);
	}

	/**
	 * Begins copying the messages in the specified UID range to the specified folder.
	 *
	 * @param connection The connection.
	 * @param startUid   The start UID indicate the UID range's start message.
	 * @param endUid     The end UID indicate the UID range's end message.
	 * @param folderName A destination folder which the messages will be copied to.
	 * @return An IAsyncResult that references the asynchronous operation.
	 */
	public final IAsyncResult beginCopyMessages(IConnection connection, String startUid, String endUid,
	                                            String folderName) {
		return beginCopyMessages(connection, startUid, endUid, folderName, null, null);
	}

}
