/*
 * Message saving, folder selection, subscription, unselection, quota setting and undelete are each
 * offered in three shapes: a begin method that returns an IAsyncResult, an end method that passes
 * that result to endOperation, and a synchronous method that calls begin and then end. Shorter
 * overloads fill in defaults such as null callback, state and connection, 0L modification
 * sequence, false doNotExpunge or null readOnly. They then reach one full form that builds a
 * command object and calls execute(callback, state). Saves to an OutputStream go through
 * SaveDispatcher with a StreamSaveCallback adapter, so the real work runs against the internal
 * Stream handed to its save method. Each end method expects the IAsyncResult produced by its
 * matching begin method.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.SaveDispatcher;
import com.aspose.email.internal.streams.StreamSaveCallback;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

public final class ImapClient extends CredentialsByHostClient {

	/**
	 * Adapts an OutputStream to the internal Stream the asynchronous save needs.
	 * SaveDispatcher.dispatch receives a StreamSaveCallback around resultStream, and the begin
	 * call is made inside its save method with whatever Stream that method is given.
	 */
	public final IAsyncResult beginSaveMessage(final int sequenceNumber, OutputStream resultStream, AsyncCallback callback) {
		// A one-element array serves as a mutable holder. The anonymous class can only capture
		// effectively final locals, so it writes the IAsyncResult into slot 0 for this method to
		// return.
		final IAsyncResult[] operationResults = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(resultStream) {
			@Override
			public void save(Stream stream) {
				operationResults[0] = ImapClient.this.beginSaveMessageToStream(sequenceNumber, stream, callback);
			}
		});
		// Slot 0 is read right after dispatch returns, so it holds a result only if dispatch has
		// already invoked save; if save has not run yet, this returns null.
		return operationResults[0];
	}

	/**
	 * Package-level bridge called from the adapter above; it supplies a null connection and null
	 * state before calling the five-argument form.
	 */
	IAsyncResult beginSaveMessageToStream(int messageIndex, Stream destinationStream, AsyncCallback callback) {
		return beginSaveMessageToStream(null, messageIndex, destinationStream, callback, null);
	}

	/**
	 * Same adapter as the three-argument overload, but it also passes state through to the begin
	 * call made inside save.
	 */
	public final IAsyncResult beginSaveMessage(final int sequenceNumber, OutputStream resultStream, AsyncCallback callback, Object state) {
		final IAsyncResult[] operationResults = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(resultStream) {
			@Override
			public void save(Stream stream) {
				operationResults[0] = ImapClient.this.beginSaveMessageToStream(sequenceNumber, stream, callback, state);
			}
		});
		return operationResults[0];
	}

	/**
	 * Supplies a null connection; callback and state are forwarded unchanged.
	 */
	IAsyncResult beginSaveMessageToStream(final int messageIndex, Stream stream, AsyncCallback callback, Object state) {
		return beginSaveMessageToStream(null, messageIndex, stream, callback, state);
	}

	/**
	 * The uniqueId file-save overloads call a five-argument beginSaveMessage with a null
	 * connection, passing null for callback and state when they are not given.
	 */
	public final IAsyncResult beginSaveMessage(String uniqueId, String fileName) {
		return beginSaveMessage(null, uniqueId, fileName, null, null);
	}

	public final IAsyncResult beginSaveMessage(String uniqueId, String fileName, AsyncCallback callback) {
		return beginSaveMessage(null, uniqueId, fileName, callback, null);
	}

	public final IAsyncResult beginSaveMessage(String uniqueId, String fileName, AsyncCallback callback, Object state) {
		return beginSaveMessage(null, uniqueId, fileName, callback, state);
	}

	/**
	 * Sequence-number variants of the file save. The int parameter picks a different five-argument
	 * overload than the String uniqueId variants, so the two addressing modes stay on separate
	 * paths.
	 */
	public final IAsyncResult beginSaveMessage(int sequenceNumber, String fileName) {
		return beginSaveMessage(null, sequenceNumber, fileName, null, null);
	}

	public final IAsyncResult beginSaveMessage(int sequenceNumber, String fileName, AsyncCallback callback) {
		return beginSaveMessage(null, sequenceNumber, fileName, callback, null);
	}

	public final IAsyncResult beginSaveMessage(int sequenceNumber, String fileName, AsyncCallback callback, Object state) {
		return beginSaveMessage(null, sequenceNumber, fileName, callback, state);
	}

	/**
	 * The endOperation value is discarded because a save has no result to return.
	 */
	public final void endSaveMessage(IAsyncResult asyncResult) {
		endOperation(asyncResult);
	}

	/**
	 * Synchronous stream save. The begin/end pair runs inside the adapter's save method rather
	 * than here, and connection is forwarded as given, which may be null.
	 */
	public final void saveMessage(final IConnection connection, final int sequenceNumber, OutputStream resultStream) {
		SaveDispatcher.dispatch(new StreamSaveCallback(resultStream) {
			@Override
			public void save(Stream stream) {
				ImapClient.this.saveMessageToStream(connection, sequenceNumber, stream);
			}
		});
	}

	/**
	 * Begin and end run back to back with no callback or state, so the IAsyncResult never leaves
	 * this method.
	 */
	void saveMessageToStream(IConnection connection, int messageIndex, Stream stream) {
		endSaveMessage(beginSaveMessageToStream(connection, messageIndex, stream, null, null));
	}

	/**
	 * uniqueId counterpart of the sequence-number stream save above: same adapter, different
	 * message address.
	 */
	public final void saveMessage(final IConnection connection, final String uniqueId, OutputStream resultStream) {
		SaveDispatcher.dispatch(new StreamSaveCallback(resultStream) {
			@Override
			public void save(Stream stream) {
				ImapClient.this.saveMessageToStream(connection, uniqueId, stream);
			}
		});
	}

	/**
	 * Same begin/end pairing as the int version, with the message addressed by uniqueId.
	 */
	void saveMessageToStream(IConnection connection, String uniqueId, Stream stream) {
		endSaveMessage(beginSaveMessageToStream(connection, uniqueId, stream, null, null));
	}

	/**
	 * Synchronous file save: begin with the given connection, then end on that same result.
	 */
	public final void saveMessage(IConnection connection, String uniqueId, String fileName) {
		endSaveMessage(beginSaveMessage(connection, uniqueId, fileName, null, null));
	}

	public final void saveMessage(IConnection connection, int sequenceNumber, String fileName) {
		endSaveMessage(beginSaveMessage(connection, sequenceNumber, fileName, null, null));
	}

	/**
	 * Connection-less stream save. It goes through saveMessageToStream(int, Stream), which inserts
	 * the null connection.
	 */
	public final void saveMessage(final int sequenceNumber, OutputStream resultStream) {
		SaveDispatcher.dispatch(new StreamSaveCallback(resultStream) {
			@Override
			public void save(Stream stream) {
				ImapClient.this.saveMessageToStream(sequenceNumber, stream);
			}
		});
	}

	/**
	 * The int argument keeps overload resolution on the sequence-number path even though the
	 * connection argument is a bare null.
	 */
	void saveMessageToStream(int messageIndex, Stream stream) {
		saveMessageToStream(null, messageIndex, stream);
	}

	public final void saveMessage(final String uniqueId, OutputStream resultStream) {
		SaveDispatcher.dispatch(new StreamSaveCallback(resultStream) {
			@Override
			public void save(Stream stream) {
				ImapClient.this.saveMessageToStream(uniqueId, stream);
			}
		});
	}

	/**
	 * The String argument picks the uniqueId overload when the connection argument is a bare null.
	 */
	void saveMessageToStream(String uniqueId, Stream stream) {
		saveMessageToStream(null, uniqueId, stream);
	}

	/**
	 * A null first argument followed by two Strings resolves to saveMessage(IConnection, String,
	 * String), the only three-parameter overload that accepts them.
	 */
	public final void saveMessage(String uniqueId, String fileName) {
		saveMessage(null, uniqueId, fileName);
	}

	public final void saveMessage(int sequenceNumber, String fileName) {
		saveMessage(null, sequenceNumber, fileName);
	}

	/**
	 * Folder-selection overload ladder: a missing connection, read-only flag, callback or state
	 * becomes null before the five-argument form is called.
	 */
	public final IAsyncResult beginSelectFolder(String folderName) {
		return beginSelectFolder(null, folderName, null, null, null);
	}

	public final IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback) {
		return beginSelectFolder(null, folderName, null, callback, null);
	}

	public final IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback, Object state) {
		return beginSelectFolder(null, folderName, null, callback, state);
	}

	/**
	 * readOnly is a Boolean, so null is a third value distinct from true and false; it is passed
	 * unchanged to FolderOpenCommand.
	 */
	public final IAsyncResult beginSelectFolder(String folderName, Boolean readOnly, AsyncCallback callback, Object state) {
		return beginSelectFolder(null, folderName, readOnly, callback, state);
	}

	public final IAsyncResult beginSelectFolder(IConnection connection, String folderName) {
		return beginSelectFolder(connection, folderName, null, null, null);
	}

	public final IAsyncResult beginSelectFolder(IConnection connection, String folderName, AsyncCallback callback) {
		return beginSelectFolder(connection, folderName, null, callback, null);
	}

	public final IAsyncResult beginSelectFolder(IConnection connection, String folderName, AsyncCallback callback, Object state) {
		return beginSelectFolder(connection, folderName, null, callback, state);
	}

	/**
	 * Rejects a null or empty folderName with AsposeArgumentException before any command is built,
	 * so no work starts for a blank name.
	 */
	public final IAsyncResult beginSelectFolder(IConnection connection, String folderName, Boolean readOnly, AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		// A null connection builds the FolderOpenCommand against this client, otherwise against
		// the given connection. Both forms get the same name and readOnly flag, and execute
		// supplies the returned IAsyncResult.
		return ((connection == null) ? new FolderOpenCommand(this, folderName, readOnly) : new FolderOpenCommand(connection, folderName, readOnly)).execute(callback, state);
	}

	/**
	 * Casts the endOperation value to ImapFolderInfo. A value of any other type throws
	 * ClassCastException, so only results from beginSelectFolder belong here.
	 */
	public final ImapFolderInfo endSelectFolder(IAsyncResult asyncResult) {
		return (ImapFolderInfo) endOperation(asyncResult);
	}

	public final void selectFolder(IConnection connection, String folderName) {
		selectFolder(connection, folderName, null);
	}

	/**
	 * Synchronous form; the folder info returned by endSelectFolder is discarded, so callers who
	 * need it must use the begin/end pair.
	 */
	public final void selectFolder(IConnection connection, String folderName, Boolean readOnly) {
		endSelectFolder(beginSelectFolder(connection, folderName, readOnly, null, null));
	}

	/**
	 * The cast fixes the connection argument's type. readOnly is forwarded as null, the same
	 * default the begin overloads use.
	 */
	public final void selectFolder(String folderName) {
		selectFolder((IConnection) null, folderName, null);
	}

	public final void selectFolder(String folderName, Boolean readOnly) {
		selectFolder((IConnection) null, folderName, readOnly);
	}

	/**
	 * Quota overloads default connection, callback and state to null; resourceLimit is passed on
	 * as an int with no range check at this level.
	 */
	public final IAsyncResult beginSetQuota(String quotaRootName, String resourceName, int resourceLimit) {
		return beginSetQuota(null, quotaRootName, resourceName, resourceLimit, null, null);
	}

	public final IAsyncResult beginSetQuota(String quotaRootName, String resourceName, int resourceLimit, AsyncCallback callback) {
		return beginSetQuota(null, quotaRootName, resourceName, resourceLimit, callback, null);
	}

	public final IAsyncResult beginSetQuota(String quotaRootName, String resourceName, int resourceLimit, AsyncCallback callback, Object state) {
		return beginSetQuota(null, quotaRootName, resourceName, resourceLimit, callback, state);
	}

	public final IAsyncResult beginSetQuota(IConnection connection, String quotaRootName, String resourceName, int resourceLimit) {
		return beginSetQuota(connection, quotaRootName, resourceName, resourceLimit, null, null);
	}

	public final IAsyncResult beginSetQuota(IConnection connection, String quotaRootName, String resourceName, int resourceLimit, AsyncCallback callback) {
		return beginSetQuota(connection, quotaRootName, resourceName, resourceLimit, callback, null);
	}

	public final IAsyncResult beginSetQuota(IConnection connection, String quotaRootName, String resourceName, int resourceLimit, AsyncCallback callback, Object state) {
		// Builds a ConnectTask carrying the quota root, resource name and limit, against this
		// client when connection is null and against the connection otherwise, then executes it.
		// Unlike the folder operations, no argument is validated before the task is built.
		return ((connection == null) ? new ConnectTask(this, quotaRootName, resourceName, resourceLimit) : new ConnectTask(connection, quotaRootName, resourceName, resourceLimit)).execute(callback, state);
	}

	public final ImapQuota[] endSetQuota(IAsyncResult asyncResult) {
		// TypeCast.cast converts the endOperation value to ImapQuota[]; this array is what
		// setQuota hands back.
		return TypeCast.cast(endOperation(asyncResult), ImapQuota[].class);
	}

	/**
	 * Unlike the other synchronous forms here, the end result is returned to the caller rather
	 * than dropped.
	 */
	public final ImapQuota[] setQuota(IConnection connection, String quotaRootName, String resourceName, int resourceLimit) {
		return endSetQuota(beginSetQuota(connection, quotaRootName, resourceName, resourceLimit, null, null));
	}

	public final ImapQuota[] setQuota(String quotaRootName, String resourceName, int resourceLimit) {
		return setQuota((IConnection) null, quotaRootName, resourceName, resourceLimit);
	}

	/**
	 * Subscribe overloads fill a missing callback or state with null, and a missing connection
	 * with null, before reaching the four-argument form.
	 */
	public final IAsyncResult beginSubscribeFolder(IConnection connection, String folderName) {
		return beginSubscribeFolder(connection, folderName, null, null);
	}

	public final IAsyncResult beginSubscribeFolder(IConnection connection, String folderName, AsyncCallback callback) {
		return beginSubscribeFolder(connection, folderName, callback, null);
	}

	public final IAsyncResult beginSubscribeFolder(IConnection connection, String folderName, AsyncCallback callback, Object state) {
		// Same null-or-empty folderName guard as folder selection, applied before any command
		// exists.
		if (StringHelper.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		// The command is a CommandTask built on this client when connection is null, otherwise on
		// the given connection.
		return ((connection == null) ? new CommandTask(this, folderName) : new CommandTask(connection, folderName)).execute(callback, state);
	}

	public final IAsyncResult beginSubscribeFolder(String folderName) {
		return beginSubscribeFolder(null, folderName, null, null);
	}

	public final IAsyncResult beginSubscribeFolder(String folderName, AsyncCallback callback) {
		return beginSubscribeFolder(null, folderName, callback, null);
	}

	public final IAsyncResult beginSubscribeFolder(String folderName, AsyncCallback callback, Object state) {
		return beginSubscribeFolder(null, folderName, callback, state);
	}

	/**
	 * The endOperation value is ignored; subscribing returns nothing.
	 */
	public final void endSubscribeFolder(IAsyncResult asyncResult) {
		endOperation(asyncResult);
	}

	public final void subscribeFolder(IConnection connection, String folderName) {
		endSubscribeFolder(beginSubscribeFolder(connection, folderName, null, null));
	}

	public final void subscribeFolder(String folderName) {
		subscribeFolder(null, folderName);
	}

	/**
	 * Undelete ladder: overloads without modificationSequence pass 0L, and those without a
	 * connection pass null. Every path therefore ends in one of two full forms, chosen by a String
	 * uniqueId or an int sequenceNumber.
	 */
	public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, long modificationSequence) {
		return beginUndeleteMessage(connection, uniqueId, modificationSequence, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, long modificationSequence, AsyncCallback callback) {
		return beginUndeleteMessage(connection, uniqueId, modificationSequence, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, long modificationSequence, AsyncCallback callback, Object state) {
		// Both branches build an ImapFlagsCommand from the flag returned by
		// ImapMessageFlags.getDeleted(), the constant 1, the modification sequence and the
		// uniqueId; only the target differs. uniqueId is not checked here.
		return ((connection == null) ? new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 1, modificationSequence, uniqueId) : new ImapFlagsCommand(connection, ImapMessageFlags.getDeleted(), 1, modificationSequence, uniqueId))
				.execute(callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence) {
		return beginUndeleteMessage(connection, sequenceNumber, modificationSequence, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence, AsyncCallback callback) {
		return beginUndeleteMessage(connection, sequenceNumber, modificationSequence, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence, AsyncCallback callback, Object state) {
		// Sequence-number twin of the uniqueId form, with identical arguments apart from the int
		// message address.
		return ((connection == null) ? new ImapFlagsCommand(this, ImapMessageFlags.getDeleted(), 1, modificationSequence, sequenceNumber) : new ImapFlagsCommand(connection, ImapMessageFlags.getDeleted(), 1, modificationSequence, sequenceNumber))
				.execute(callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence) {
		return beginUndeleteMessage(null, uniqueId, modificationSequence, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback) {
		return beginUndeleteMessage(null, uniqueId, modificationSequence, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback, Object state) {
		return beginUndeleteMessage(null, uniqueId, modificationSequence, callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence) {
		return beginUndeleteMessage(null, sequenceNumber, modificationSequence, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback) {
		return beginUndeleteMessage(null, sequenceNumber, modificationSequence, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback, Object state) {
		return beginUndeleteMessage(null, sequenceNumber, modificationSequence, callback, state);
	}

	/**
	 * Overloads from here on omit modificationSequence and pass 0L instead. For example,
	 * beginUndeleteMessage(conn, 5) becomes beginUndeleteMessage(conn, 5, 0L, null, null).
	 */
	public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId) {
		return beginUndeleteMessage(connection, uniqueId, 0L, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, AsyncCallback callback) {
		return beginUndeleteMessage(connection, uniqueId, 0L, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state) {
		return beginUndeleteMessage(connection, uniqueId, 0L, callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber) {
		return beginUndeleteMessage(connection, sequenceNumber, 0L, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, AsyncCallback callback) {
		return beginUndeleteMessage(connection, sequenceNumber, 0L, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, AsyncCallback callback, Object state) {
		return beginUndeleteMessage(connection, sequenceNumber, 0L, callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(String uniqueId) {
		return beginUndeleteMessage(null, uniqueId, 0L, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(String uniqueId, AsyncCallback callback) {
		return beginUndeleteMessage(null, uniqueId, 0L, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(String uniqueId, AsyncCallback callback, Object state) {
		return beginUndeleteMessage(null, uniqueId, 0L, callback, state);
	}

	public final IAsyncResult beginUndeleteMessage(int sequenceNumber) {
		return beginUndeleteMessage(null, sequenceNumber, 0L, null, null);
	}

	public final IAsyncResult beginUndeleteMessage(int sequenceNumber, AsyncCallback callback) {
		return beginUndeleteMessage(null, sequenceNumber, 0L, callback, null);
	}

	public final IAsyncResult beginUndeleteMessage(int sequenceNumber, AsyncCallback callback, Object state) {
		return beginUndeleteMessage(null, sequenceNumber, 0L, callback, state);
	}

	/**
	 * Discards the endOperation value, since undeleting yields no result.
	 */
	public final void endUndeleteMessage(IAsyncResult asyncResult) {
		endOperation(asyncResult);
	}

	/**
	 * The synchronous undelete overloads route into the three-argument forms below, using 0L as
	 * the modification sequence when none is given.
	 */
	public final void undeleteMessage(IConnection connection, int sequenceNumber) {
		undeleteMessage(connection, sequenceNumber, 0L);
	}

	public final void undeleteMessage(IConnection connection, String uniqueId) {
		undeleteMessage(connection, uniqueId, 0L);
	}

	public final void undeleteMessage(int sequenceNumber) {
		undeleteMessage((IConnection) null, sequenceNumber, 0L);
	}

	public final void undeleteMessage(String uniqueId) {
		undeleteMessage((IConnection) null, uniqueId, 0L);
	}

	/**
	 * Calls the three-argument begin overload, which adds null callback and state before building
	 * the command.
	 */
	public final void undeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence) {
		endUndeleteMessage(beginUndeleteMessage(connection, sequenceNumber, modificationSequence));
	}

	public final void undeleteMessage(IConnection connection, String uniqueId, long modificationSequence) {
		endUndeleteMessage(beginUndeleteMessage(connection, uniqueId, modificationSequence));
	}

	public final void undeleteMessage(int sequenceNumber, long modificationSequence) {
		undeleteMessage((IConnection) null, sequenceNumber, modificationSequence);
	}

	public final void undeleteMessage(String uniqueId, long modificationSequence) {
		undeleteMessage((IConnection) null, uniqueId, modificationSequence);
	}

	/**
	 * Unselect ladder: a missing doNotExpunge defaults to false, and a missing connection,
	 * callback or state defaults to null.
	 */
	public final IAsyncResult beginUnselectFolder(IConnection connection, boolean doNotExpunge) {
		return beginUnselectFolder(connection, doNotExpunge, null, null);
	}

	public final IAsyncResult beginUnselectFolder(IConnection connection, boolean doNotExpunge, AsyncCallback callback) {
		return beginUnselectFolder(connection, doNotExpunge, callback, null);
	}

	public final IAsyncResult beginUnselectFolder(IConnection connection, boolean doNotExpunge, AsyncCallback callback, Object state) {
		// Builds an ImapOpenFolderCommand carrying doNotExpunge, against this client when
		// connection is null and the given connection otherwise, then executes it. There is no
		// string argument, so nothing is validated first.
		return ((connection == null) ? new ImapOpenFolderCommand(this, doNotExpunge) : new ImapOpenFolderCommand(connection, doNotExpunge)).execute(callback, state);
	}

	public final IAsyncResult beginUnselectFolder(boolean doNotExpunge) {
		return beginUnselectFolder((IConnection) null, doNotExpunge, null, null);
	}

	public final IAsyncResult beginUnselectFolder(boolean doNotExpunge, AsyncCallback callback) {
		return beginUnselectFolder((IConnection) null, doNotExpunge, callback, null);
	}

	public final IAsyncResult beginUnselectFolder(boolean doNotExpunge, AsyncCallback callback, Object state) {
		return beginUnselectFolder((IConnection) null, doNotExpunge, callback, state);
	}

	public final IAsyncResult beginUnselectFolder(IConnection connection) {
		return beginUnselectFolder(connection, false, null, null);
	}

	public final IAsyncResult beginUnselectFolder(IConnection connection, AsyncCallback callback) {
		return beginUnselectFolder(connection, false, callback, null);
	}

	public final IAsyncResult beginUnselectFolder(IConnection connection, AsyncCallback callback, Object state) {
		return beginUnselectFolder(connection, false, callback, state);
	}

	/**
	 * Fully defaulted call: null connection, doNotExpunge false, and no callback or state.
	 */
	public final IAsyncResult beginUnselectFolder() {
		return beginUnselectFolder(null, false, null, null);
	}

	public final IAsyncResult beginUnselectFolder(AsyncCallback callback) {
		return beginUnselectFolder((IConnection) null, false, callback, null);
	}

	public final IAsyncResult beginUnselectFolder(AsyncCallback callback, Object state) {
		return beginUnselectFolder((IConnection) null, false, callback, state);
	}

	/**
	 * The endOperation value is discarded; unselecting returns nothing.
	 */
	public final void endUnselectFolder(IAsyncResult asyncResult) {
		endOperation(asyncResult);
	}

	/**
	 * Synchronous unselect defaults doNotExpunge to false, the same as the begin overloads.
	 */
	public final void unselectFolder(IConnection connection) {
		unselectFolder(connection, false);
	}

	public final void unselectFolder() {
		unselectFolder((IConnection) null, false);
	}

	/**
	 * Begin and end run back to back on the given connection with no callback or state.
	 */
	public final void unselectFolder(IConnection connection, boolean doNotExpunge) {
		endUnselectFolder(beginUnselectFolder(connection, doNotExpunge, null, null));
	}

	public final void unselectFolder(boolean doNotExpunge) {
		unselectFolder((IConnection) null, doNotExpunge);
	}

	/**
	 * Unsubscribe overloads mirror the subscribe ladder: a missing callback or state becomes null.
	 */
	public final IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName) {
		return beginUnsubscribeFolder(connection, folderName, null, null);
	}

	public final IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName, AsyncCallback callback) {
		return beginUnsubscribeFolder(connection, folderName, callback, null);
	}

	public final IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName, AsyncCallback callback, Object state) {
		// Same null-or-empty folderName guard as subscribe and select; AsposeArgumentException is
		// thrown before any command is built.
		if (StringHelper.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		// The command is an ImapFolderCommandRunner, built on this client when connection is null,
		// otherwise on the given connection.
		return ((connection == null) ? new ImapFolderCommandRunner(this, folderName) : new ImapFolderCommandRunner(connection, folderName)).execute(callback, state);
	}

	public final IAsyncResult beginUnsubscribeFolder(String folderName) {
		return beginUnsubscribeFolder((IConnection) null, folderName, null, null);
	}

	public final IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback) {
		return beginUnsubscribeFolder((IConnection) null, folderName, callback, null);
	}

	public final IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback, Object state) {
		return beginUnsubscribeFolder((IConnection) null, folderName, callback, state);
	}

	/**
	 * The endOperation value is ignored; unsubscribing returns nothing.
	 */
	public final void endUnsubscribeFolder(IAsyncResult asyncResult) {
		endOperation(asyncResult);
	}

	/**
	 * The synchronous form passes the IAsyncResult straight from begin to end, so the guard on
	 * folderName applies here too.
	 */
	public final void unsubscribeFolder(IConnection connection, String folderName) {
		endUnsubscribeFolder(beginUnsubscribeFolder(connection, folderName, null, null));
	}

	/**
	 * The cast selects the IConnection overload; the name is validated further down the chain.
	 */
	public final void unsubscribeFolder(String folderName) {
		unsubscribeFolder((IConnection) null, folderName);
	}
}
