package com.aspose.email;

import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.List;

/**
 * This component uses the IMAP protocol to access messaging data on the server.
 *
 * A mailbox is a collection of folders. Methods are provided for selecting, subscribing and
 * unsubscribing folders, saving and undeleting messages and setting quotas.
 */
public final class ImapClient extends EmailClient {

    void writeMessageBySequence(int index, Stream dest) {
        saveMessageSyncBySequence((IConnection) null, index, dest);
    }

    /**
     * Fetches message from the server by unique identifier.
     *
     * @param uniqueId The message UID structure.
     * @param resultStream The destination stream.
     */
    public final void saveMessage(final String uniqueId, final OutputStream resultStream) {
        ActionRunner.run(new StreamAction(resultStream) {
			@Override
			public void run(Stream stream) {
				writeMessageByUniqueId(uniqueId, stream);
			}
		});
    }

    void writeMessageByUniqueId(String uniqueId, Stream dest) {
        saveMessageSyncByUid((IConnection) null, uniqueId, dest);
    }

    /**
     * Fetches message from the server by UID and saves it to specified file.
     *
     * @param uniqueId The message UID structure.
     * @param fileName The destination file name.
     */
    public final void saveMessage(String uniqueId, String fileName) {
        saveMessage(null, uniqueId, fileName);
    }

    /**
     * Fetches message from the server by sequential number and saves it to specified file.
     *
     * @param sequenceNumber the message sequential number without UID.
     * @param fileName The destination file name.
     */
    public final void saveMessage(int sequenceNumber, String fileName) {
        saveMessage(null, sequenceNumber, fileName);
    }

    /**
     * Begins an asynchronous operation on the given mailbox folder.
     *
     * @see endSelectFolder
     *
     * @param folderName The mailbox folder name.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginSelectFolder(String folderName) {
        return beginSelectFolder(null, folderName, null, null, null);
    }

    /**
     * Begins an asynchronous operation on the given mailbox folder.
     *
     * @see endSelectFolder
     *
     * @param folderName The mailbox folder name.
     * @param callback The callback delegate. Can be {@code null}.
     * @return Value of type IAsyncResult
     */
    public final IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback) {
        return beginSelectFolder(null, folderName, null, callback, null);
    }

    /**
     * Begins an asynchronous operation on the given mailbox folder.
     *
     * @see endSelectFolder
     *
     * @param folderName The mailbox folder name.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined object that qualifies or contains information about an asynchronous operation. Can be {@code null}.
     * @return Value of type IAsyncResult
     */
    public final IAsyncResult beginSelectFolder(String folderName, AsyncCallback callback, Object state) {
        return beginSelectFolder(null, folderName, null, callback, state);
    }

    /**
     * Begins an asynchronous operation on the given mailbox folder.
     *
     * @see endSelectFolder
     *
     * @param folderName The mailbox folder name.
     * @param readOnly The flag showing read-only or read-write mode when opening the folder.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined object that qualifies or contains information about an asynchronous operation. Can be {@code null}.
     * @return Value of type IAsyncResult
     */
    public final IAsyncResult beginSelectFolder(String folderName, Boolean readOnly, AsyncCallback callback, Object state) {
        return beginSelectFolder(null, folderName, readOnly, callback, state);
    }

    /**
     * Begins an asynchronous operation on the given mailbox folder.
     *
     * @see endSelectFolder
     *
     * @param connection The {@code IConnection} instance.
     * @param folderName The mailbox folder name.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginSelectFolder(IConnection connection, String folderName) {
        return beginSelectFolder(connection, folderName, null, null, null);
    }

    /**
     * Begins an asynchronous operation on the given mailbox folder.
     *
     * @see endSelectFolder
     *
     * @param connection The {@code IConnection} instance.
     * @param folderName The mailbox folder name.
     * @param callback The callback delegate. Can be {@code null}.
     * @return Value of type IAsyncResult
     */
    public final IAsyncResult beginSelectFolder(IConnection connection, String folderName, AsyncCallback callback) {
        return beginSelectFolder(connection, folderName, null, callback, null);
    }

    /**
     * Begins an asynchronous operation on the given mailbox folder.
     *
     * @see endSelectFolder
     *
     * @param connection The {@code IConnection} instance.
     * @param folderName The mailbox folder name.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined object that qualifies or contains information about an asynchronous operation. Can be {@code null}.
     * @return Value of type IAsyncResult
     */
    public final IAsyncResult beginSelectFolder(IConnection connection, String folderName, AsyncCallback callback, Object state) {
        return beginSelectFolder(connection, folderName, null, callback, state);
    }

    /**
     * Begins an asynchronous operation on the given mailbox folder.
     *
     * @see endSelectFolder
     *
     * @param connection The {@code IConnection} instance.
     * @param folderName The mailbox folder name.
     * @param readOnly The flag showing read-only or read-write mode when opening the folder.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined object that qualifies or contains information about an asynchronous operation. Can be {@code null}.
     * @return Value of type IAsyncResult
     */
    public final IAsyncResult beginSelectFolder(IConnection connection, String folderName, Boolean readOnly, AsyncCallback callback, Object state) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        }
        return (connection == null ? new ImapFolderOpenTask(this, folderName, readOnly) : new ImapFolderOpenTask(connection, folderName, readOnly)).start(callback, state);
    }

    /**
     * Completes an asynchronous operation on the given mailbox folder.
     *
     * @see beginSelectFolder(String)
     *
     * @param asyncResult contains state information for this asynchronous operation.
     * @return Value of type ImapFolderInfo
     */
    public final ImapFolderInfo endSelectFolder(IAsyncResult asyncResult) {
        Object obj = finishAsync(asyncResult);
        return (ImapFolderInfo) obj;
    }

    /**
     * Opens the specified mailbox folder.
     *
     * @param connection The {@code IConnection} instance.
     * @param folderName The mailbox folder name.
     */
    public final void selectFolder(IConnection connection, String folderName) {
        selectFolder(connection, folderName, null);
    }

    /**
     * Opens the specified mailbox folder.
     *
     * @param connection The {@code IConnection} instance.
     * @param folderName The mailbox folder name.
     * @param readOnly The flag showing read-only or read-write mode when opening the folder.
     */
    public final void selectFolder(IConnection connection, String folderName, Boolean readOnly) {
        IAsyncResult asyncResult = beginSelectFolder(connection, folderName, readOnly, null, null);
        endSelectFolder(asyncResult);
    }

    /**
     * Opens the specified mailbox folder.
     *
     * @param folderName The mailbox folder name.
     */
    public final void selectFolder(String folderName) {
        selectFolder((IConnection) null, folderName, null);
    }

    /**
     * Opens the specified mailbox folder.
     *
     * @param folderName The mailbox folder name.
     * @param readOnly The flag showing read-only or read-write mode when opening the folder.
     */
    public final void selectFolder(String folderName, Boolean readOnly) {
        selectFolder((IConnection) null, folderName, readOnly);
    }

    /**
     * Begins an asynchronous operation to set a quota limit on a specific resource/data type
     * (e.g. {@code STORAGE} or {@code MESSAGE}) for the specified mailbox folder.
     *
     * @see endSetQuota
     *
     * @param quotaRootName The mailbox folder name.
     * @param resourceName The data type or resource to be limited.
     * @param resourceLimit The maximum allowed limit of resource/data-type storage for this mailbox folder.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginSetQuota(String quotaRootName, String resourceName, int resourceLimit) {
        return beginSetQuota(null, quotaRootName, resourceName, resourceLimit, null, null);
    }

    /**
     * Begins an asynchronous operation to set a quota limit on a specific resource/data type
     * (e.g. {@code STORAGE} or {@code MESSAGE}) for the specified mailbox folder.
     *
     * @see endSetQuota
     *
     * @param quotaRootName The mailbox folder name.
     * @param resourceName The data type or resource to be limited.
     * @param resourceLimit The maximum allowed limit of resource/data-type storage for this mailbox folder.
     * @param callback The callback function.
     * @return Value of type IAsyncResult
     */
    public final IAsyncResult beginSetQuota(String quotaRootName, String resourceName, int resourceLimit, AsyncCallback callback) {
        return beginSetQuota(null, quotaRootName, resourceName, resourceLimit, callback, null);
    }

    /**
     * Begins an asynchronous operation to set a quota limit on a specific resource/data type
     * (e.g. {@code STORAGE} or {@code MESSAGE}) for the specified mailbox folder.
     *
     * @see endSetQuota
     *
     * @param quotaRootName The mailbox folder name.
     * @param resourceName The data type or resource to be limited.
     * @param resourceLimit The maximum allowed limit of resource/data-type storage for this mailbox folder.
     * @param callback The callback function.
     * @param state The state information for this asynchronous operation.
     * @return Value of type IAsyncResult
     */
    public final IAsyncResult beginSetQuota(String quotaRootName, String resourceName, int resourceLimit, AsyncCallback callback, Object state) {
        return beginSetQuota(null, quotaRootName, resourceName, resourceLimit, callback, state);
    }

    /**
     * Begins an asynchronous operation to set a quota limit on a specific resource/data type
     * (e.g. {@code STORAGE} or {@code MESSAGE}) for the specified mailbox folder.
     *
     * @see endSetQuota
     *
     * @param connection The {@code IConnection} instance.
     * @param quotaRootName The mailbox folder name.
     * @param resourceName The data type or resource to be limited.
     * @param resourceLimit The maximum allowed limit of resource/data-type storage for this mailbox folder.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginSetQuota(IConnection connection, String quotaRootName, String resourceName, int resourceLimit) {
        return beginSetQuota(connection, quotaRootName, resourceName, resourceLimit, null, null);
    }

    /**
     * Begins an asynchronous operation to set a quota limit on a specific resource/data type
     * (e.g. {@code STORAGE} or {@code MESSAGE}) for the specified mailbox folder.
     *
     * @see endSetQuota
     *
     * @param connection The {@code IConnection} instance.
     * @param quotaRootName The mailbox folder name.
     * @param resourceName The data type or resource to be limited.
     * @param resourceLimit The maximum allowed limit of resource/data-type storage for this mailbox folder.
     * @param callback The callback function.
     * @return Value of type IAsyncResult
     */
    public final IAsyncResult beginSetQuota(IConnection connection, String quotaRootName, String resourceName, int resourceLimit, AsyncCallback callback) {
        return beginSetQuota(connection, quotaRootName, resourceName, resourceLimit, callback, null);
    }

    /**
     * Begins an asynchronous operation to set a quota limit on a specific resource/data type
     * (e.g. {@code STORAGE} or {@code MESSAGE}) for the specified mailbox folder.
     *
     * @see endSetQuota
     *
     * @param connection The {@code IConnection} instance.
     * @param quotaRootName The mailbox folder name.
     * @param resourceName The data type or resource to be limited.
     * @param resourceLimit The maximum allowed limit of resource/data-type storage for this mailbox folder.
     * @param callback The callback function.
     * @param state The state information for this asynchronous operation.
     * @return Value of type IAsyncResult
     */
    public final IAsyncResult beginSetQuota(IConnection connection, String quotaRootName, String resourceName, int resourceLimit, AsyncCallback callback, Object state) {
        return (connection == null ? new FormatOperation(this, quotaRootName, resourceName, resourceLimit) : new FormatOperation(connection, quotaRootName, resourceName, resourceLimit)).start(callback, state);
    }

    /**
     * Completes an asynchronous operation to set a quota on the given mailbox folder.
     *
     * @see beginSetQuota(String, String, int)
     *
     * @param asyncResult contains state information for this asynchronous operation.
     * @return An array of allowed resources and limits.
     */
    public final ImapQuota[] endSetQuota(IAsyncResult asyncResult) {
        Object obj = finishAsync(asyncResult);
        return TypeHelper.convertTo(obj, ImapQuota[].class);
    }

    /**
     * Sets a quota limit on a specific resource/data type
     * (e.g. {@code STORAGE} or {@code MESSAGE}) for the specified mailbox folder.
     *
     * @param connection The {@code IConnection} instance.
     * @param quotaRootName The mailbox folder name.
     * @param resourceName The data type or resource to be limited.
     * @param resourceLimit The maximum allowed limit of resource/data-type storage for this mailbox folder.
     * @return An array of allowed resources and limits.
     */
    public final ImapQuota[] setQuota(IConnection connection, String quotaRootName, String resourceName, int resourceLimit) {
        return endSetQuota(beginSetQuota(connection, quotaRootName, resourceName, resourceLimit, null, null));
    }

    /**
     * Sets a quota limit on a specific resource/data type
     * (e.g. {@code STORAGE} or {@code MESSAGE}) for the specified mailbox folder.
     *
     * @param quotaRootName The mailbox folder name.
     * @param resourceName The data type or resource to be limited.
     * @param resourceLimit The maximum allowed limit of resource/data-type storage for this mailbox folder.
     * @return An array of allowed resources and limits.
     */
    public final ImapQuota[] setQuota(String quotaRootName, String resourceName, int resourceLimit) {
        return setQuota(null, quotaRootName, resourceName, resourceLimit);
    }

    /**
     * Begins sort message threads operation.
     *
     * @param conditions message thread operation criteria and parameters.
     * @param callback The callback function.
     * @param state The state information for this asynchronous operation.
     * @return An {@code IAsyncResult} object that references asynchronous operation.
     */
    public final IAsyncResult beginSortMessageThreads(SortConditions conditions, AsyncCallback callback, Object state) {
        return beginSortMessageThreads((IConnection) null, conditions, callback, state);
    }

    /**
     * Begins sort message threads operation.
     *
     * @param connection The host connection.
     * @param conditions message thread operation criteria and parameters.
     * @param callback The callback function.
     * @param state The state information for this asynchronous operation.
     * @return An {@code IAsyncResult} object that references asynchronous operation.
     */
    public final IAsyncResult beginSortMessageThreads(IConnection connection, SortConditions conditions, AsyncCallback callback, Object state) {
        if (conditions == null) {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        return (connection == null ? new ImapSortOperation(this, conditions) : new ImapSortOperation(connection, conditions)).start(callback, state);
    }

    /**
     * Sorts result threads.
     *
     * @param asyncResult contains state information for this asynchronous operation.
     * @return List of threads.
     */
    public final List<MessageThreadResult> endSortMessageThreads(IAsyncResult asyncResult) {
        return com.aspose.email.system.collections.generic.List.toJava(toThreadList(asyncResult));
    }

    com.aspose.email.system.collections.generic.List<MessageThreadResult> toThreadList(IAsyncResult asyncResult) {
        return (com.aspose.email.system.collections.generic.List) finishAsync(asyncResult);
    }

    /**
     * Sorts result threads.
     *
     * @param conditions Sort criteria.
     * @return List of threads.
     */
    public final List<MessageThreadResult> sortMessageThreads(SortConditions conditions) {
        return com.aspose.email.system.collections.generic.List.toJava(collectSortedThreads(conditions));
    }

    com.aspose.email.system.collections.generic.List<MessageThreadResult> collectSortedThreads(SortConditions criteria) {
        IAsyncResult result = beginSortMessageThreads((IConnection) null, criteria, null, null);
        return toThreadList(result);
    }

    /**
     * Sorts result threads.
     *
     * @param connection The host connection.
     * @param conditions Sort criteria.
     * @return List of thread.
     */
    public final List<MessageThreadResult> sortMessageThreads(IConnection connection, SortConditions conditions) {
        return com.aspose.email.system.collections.generic.List.toJava(collectSortedThreads(connection, conditions));
    }

    com.aspose.email.system.collections.generic.List<MessageThreadResult> collectSortedThreads(IConnection connection, SortConditions criteria) {
        IAsyncResult result = beginSortMessageThreads(connection, criteria, null, null);
        return toThreadList(result);
    }

    /**
     * Begins an asynchronous operation to the subscribe to a folder on the mail server.
     *
     * @see endSubscribeFolder
     *
     * @param connection The {@code IConnection} instance.
     * @param folderName The mailbox folder name.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginSubscribeFolder(IConnection connection, String folderName) {
        return beginSubscribeFolder(connection, folderName, null, null);
    }

    /**
     * Begins an asynchronous operation to the subscribe to a folder on the mail server.
     *
     * @see endSubscribeFolder
     *
     * @param connection The {@code IConnection} instance.
     * @param folderName The mailbox folder name.
     * @param callback The callback delegate. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginSubscribeFolder(IConnection connection, String folderName, AsyncCallback callback) {
        return beginSubscribeFolder(connection, folderName, callback, null);
    }

    /**
     * Begins an asynchronous operation to the subscribe to a folder on the mail server.
     *
     * @see endSubscribeFolder
     *
     * @param connection The {@code IConnection} instance.
     * @param folderName The mailbox folder name.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined state object. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginSubscribeFolder(IConnection connection, String folderName, AsyncCallback callback, Object state) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        }
        return (connection == null ? new SubscribeFolderOperation(this, folderName) : new SubscribeFolderOperation(connection, folderName)).start(callback, state);
    }

    /**
     * Begins an asynchronous operation to the subscribe to a folder on the mail server.
     *
     * @see endSubscribeFolder
     *
     * @param folderName The mailbox folder name.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginSubscribeFolder(String folderName) {
        return beginSubscribeFolder(null, folderName, null, null);
    }

    /**
     * Begins an asynchronous operation to the subscribe to a folder on the mail server.
     *
     * @see endSubscribeFolder
     *
     * @param folderName The mailbox folder name.
     * @param callback The callback delegate. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginSubscribeFolder(String folderName, AsyncCallback callback) {
        return beginSubscribeFolder(null, folderName, callback, null);
    }

    /**
     * Begins an asynchronous operation to the subscribe to a folder on the mail server.
     *
     * @see endSubscribeFolder
     *
     * @param folderName The mailbox folder name.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined state object. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginSubscribeFolder(String folderName, AsyncCallback callback, Object state) {
        return beginSubscribeFolder(null, folderName, callback, state);
    }

    /**
     * Completes an asynchronous operation to subscribe to a folder on the mail server.
     *
     * @see beginSubscribeFolder(IConnection, String)
     * @see beginSubscribeFolder(IConnection, String, AsyncCallback)
     * @see beginSubscribeFolder(IConnection, String, AsyncCallback, Object)
     *
     * @param asyncResult The state information for this asynchronous operation.
     */
    public final void endSubscribeFolder(IAsyncResult asyncResult) {
        finishAsync(asyncResult);
    }

    /**
     * Subscribes to a folder on the mail server.
     *
     * @param connection The {@code IConnection} instance.
     * @param folderName The mailbox folder name. Must not be null or empty.
     */
    public final void subscribeFolder(IConnection connection, String folderName) {
        IAsyncResult asyncResult = beginSubscribeFolder(connection, folderName, null, null);
        endSubscribeFolder(asyncResult);
    }

    /**
     * Subscribes to a folder on the mail server.
     *
     * @param folderName The mailbox folder name. Must not be null or empty.
     */
    public final void subscribeFolder(String folderName) {
        subscribeFolder(null, folderName);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param connection The {@code IConnection} instance.
     * @param uniqueId The message UID structure.
     * @param modificationSequence The modification sequence.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, long modificationSequence) {
        return beginUndeleteMessage(connection, uniqueId, modificationSequence, null, null);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param connection The {@code IConnection} instance.
     * @param uniqueId The message UID structure.
     * @param modificationSequence The modification sequence.
     * @param callback The callback delegate. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, long modificationSequence, AsyncCallback callback) {
        return beginUndeleteMessage(connection, uniqueId, modificationSequence, callback, null);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param connection The {@code IConnection} instance.
     * @param uniqueId The message UID structure.
     * @param modificationSequence The modification sequence.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined state object. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, long modificationSequence, AsyncCallback callback, Object state) {
        return ((connection == null) ? new AddMessageFlagsAsyncOperation(this, ImapMessageFlags.getDeleted(), 1, modificationSequence, uniqueId) : new AddMessageFlagsAsyncOperation(connection, ImapMessageFlags.getDeleted(), 1, modificationSequence, uniqueId)).start(callback, state);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param connection The {@code IConnection} instance.
     * @param sequenceNumber The message sequential number without UID.
     * @param modificationSequence The modification sequence.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence) {
        return beginUndeleteMessage(connection, sequenceNumber, modificationSequence, null, null);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param connection The {@code IConnection} instance.
     * @param sequenceNumber The message sequential number without UID.
     * @param modificationSequence The modification sequence.
     * @param callback The callback delegate. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence, AsyncCallback callback) {
        return beginUndeleteMessage(connection, sequenceNumber, modificationSequence, callback, null);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param connection The {@code IConnection} instance.
     * @param sequenceNumber The message sequential number without UID.
     * @param modificationSequence The modification sequence.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined state object. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence, AsyncCallback callback, Object state) {
        return ((connection == null) ? new AddMessageFlagsAsyncOperation(this, ImapMessageFlags.getDeleted(), 1, modificationSequence, sequenceNumber) : new AddMessageFlagsAsyncOperation(connection, ImapMessageFlags.getDeleted(), 1, modificationSequence, sequenceNumber)).start(callback, state);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param uniqueId The message UID structure.
     * @param modificationSequence The modification sequence.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence) {
        return beginUndeleteMessage(null, uniqueId, modificationSequence, null, null);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param uniqueId The message UID structure.
     * @param modificationSequence The modification sequence.
     * @param callback The callback delegate. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback) {
        return beginUndeleteMessage(null, uniqueId, modificationSequence, callback, null);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param uniqueId The message UID structure.
     * @param modificationSequence The modification sequence.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined state object. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback, Object state) {
        return beginUndeleteMessage(null, uniqueId, modificationSequence, callback, state);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param sequenceNumber The message sequential number without UID.
     * @param modificationSequence The modification sequence.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence) {
        return beginUndeleteMessage(null, sequenceNumber, modificationSequence, null, null);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param sequenceNumber The message sequential number without UID.
     * @param modificationSequence The modification sequence.
     * @param callback The callback delegate. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback) {
        return beginUndeleteMessage(null, sequenceNumber, modificationSequence, callback, null);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param sequenceNumber The message sequential number without UID.
     * @param modificationSequence The modification sequence.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined state object. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback, Object state) {
        return beginUndeleteMessage(null, sequenceNumber, modificationSequence, callback, state);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param connection The {@code IConnection} instance.
     * @param uniqueId The message UID structure.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId) {
        return beginUndeleteMessage(connection, uniqueId, 0L, null, null);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param connection The {@code IConnection} instance.
     * @param uniqueId The message UID structure.
     * @param callback The callback delegate. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, AsyncCallback callback) {
        return beginUndeleteMessage(connection, uniqueId, 0L, callback, null);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param connection The {@code IConnection} instance.
     * @param uniqueId The message UID structure.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined state object. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state) {
        return beginUndeleteMessage(connection, uniqueId, 0L, callback, state);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param connection The {@code IConnection} instance.
     * @param sequenceNumber The message sequential number without UID.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber) {
        return beginUndeleteMessage(connection, sequenceNumber, 0L, null, null);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param connection The {@code IConnection} instance.
     * @param sequenceNumber The message sequential number without UID.
     * @param callback The callback delegate. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, AsyncCallback callback) {
        return beginUndeleteMessage(connection, sequenceNumber, 0L, callback, null);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param connection The {@code IConnection} instance.
     * @param sequenceNumber The message sequential number without UID.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined state object. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, AsyncCallback callback, Object state) {
        return beginUndeleteMessage(connection, sequenceNumber, 0L, callback, state);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param uniqueId The message UID structure.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(String uniqueId) {
        return beginUndeleteMessage(null, uniqueId, 0L, null, null);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param uniqueId The message UID structure.
     * @param callback The callback delegate. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(String uniqueId, AsyncCallback callback) {
        return beginUndeleteMessage(null, uniqueId, 0L, callback, null);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param uniqueId The message UID structure.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined state object. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(String uniqueId, AsyncCallback callback, Object state) {
        return beginUndeleteMessage(null, uniqueId, 0L, callback, state);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param sequenceNumber The message sequential number without UID.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(int sequenceNumber) {
        return beginUndeleteMessage(null, sequenceNumber, 0L, null, null);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param sequenceNumber The message sequential number without UID.
     * @param callback The callback delegate. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(int sequenceNumber, AsyncCallback callback) {
        return beginUndeleteMessage(null, sequenceNumber, 0L, callback, null);
    }

    /**
     * Begins an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see endUndeleteMessage
     *
     * @param sequenceNumber The message sequential number without UID.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined state object. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUndeleteMessage(int sequenceNumber, AsyncCallback callback, Object state) {
        return beginUndeleteMessage(null, sequenceNumber, 0L, callback, state);
    }

    /**
     * Completes an asynchronous operation to remove the {@code Deleted} flag from the specified message.
     *
     * @see beginUndeleteMessage(IConnection, int)
     * @see beginUndeleteMessage(IConnection, int, AsyncCallback)
     * @see beginUndeleteMessage(IConnection, int, AsyncCallback, Object)
     * @see beginUndeleteMessage(IConnection, String)
     * @see beginUndeleteMessage(IConnection, String, AsyncCallback)
     * @see beginUndeleteMessage(IConnection, String, AsyncCallback, Object)
     * @see beginUndeleteMessage(int)
     * @see beginUndeleteMessage(int, AsyncCallback)
     * @see beginUndeleteMessage(int, AsyncCallback, Object)
     * @see beginUndeleteMessage(String)
     * @see beginUndeleteMessage(String, AsyncCallback)
     * @see beginUndeleteMessage(String, AsyncCallback, Object)
     *
     * @param asyncResult The state information for this asynchronous operation.
     */
    public final void endUndeleteMessage(IAsyncResult asyncResult) {
        finishAsync(asyncResult);
    }

    /**
     * Undeletes the specified message.
     *
     * @param connection The {@code IConnection} instance.
     * @param sequenceNumber The message sequential number without UID.
     */
    public final void undeleteMessage(IConnection connection, int sequenceNumber) {
        undeleteMessage(connection, sequenceNumber, 0L);
    }

    /**
     * Undeletes the specified message.
     *
     * @param connection The {@code IConnection} instance.
     * @param uniqueId The message UID structure.
     */
    public final void undeleteMessage(IConnection connection, String uniqueId) {
        undeleteMessage(connection, uniqueId, 0L);
    }

    /**
     * Removes the {@code Deleted} flag from the specified message.
     *
     * @param sequenceNumber The message sequential number without UID.
     */
    public final void undeleteMessage(int sequenceNumber) {
        undeleteMessage(null, sequenceNumber, 0L);
    }

    /**
     * Removes the {@code Deleted} flag from the specified message.
     *
     * @param uniqueId The message UID structure.
     */
    public final void undeleteMessage(String uniqueId) {
        undeleteMessage(null, uniqueId, 0L);
    }

    /**
     * Removes the {@code Deleted} flag from the specified message applying condition.
     *
     * @param connection The {@code IConnection} instance.
     * @param sequenceNumber The message sequential number without UID.
     * @param modificationSequence The modification sequence.
     */
    public final void undeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence) {
        IAsyncResult res = beginUndeleteMessage(connection, sequenceNumber, modificationSequence, null, null);
        endUndeleteMessage(res);
    }

    /**
     * Removes the {@code Deleted} flag from the specified message applying condition.
     *
     * @param connection The {@code IConnection} instance.
     * @param uniqueId The message UID structure.
     * @param modificationSequence The modification sequence.
     */
    public final void undeleteMessage(IConnection connection, String uniqueId, long modificationSequence) {
        IAsyncResult res = beginUndeleteMessage(connection, uniqueId, modificationSequence, null, null);
        endUndeleteMessage(res);
    }

    /**
     * Removes the {@code Deleted} flag from the specified message applying condition.
     *
     * @param sequenceNumber The message sequential number without UID.
     * @param modificationSequence The modification sequence.
     */
    public final void undeleteMessage(int sequenceNumber, long modificationSequence) {
        undeleteMessage(null, sequenceNumber, modificationSequence);
    }

    /**
     * Removes the {@code Deleted} flag from the specified message applying condition.
     *
     * @param uniqueId The message UID structure.
     * @param modificationSequence The modification sequence.
     */
    public final void undeleteMessage(String uniqueId, long modificationSequence) {
        undeleteMessage(null, uniqueId, modificationSequence);
    }

    /**
     * Begins an asynchronous operation to close (unselect) the selected mailbox folder
     * and optionally expunge all the deleted messages from the folder.
     *
     * @see endUnselectFolder
     *
     * @param connection The {@code IConnection} instance.
     * @param doNotExpunge Prevents auto-expunge of deleted messages in the selected folder.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUnselectFolder(IConnection connection, boolean doNotExpunge) {
        return beginUnselectFolder(connection, doNotExpunge, null, null);
    }

    /**
     * Begins an asynchronous operation to close (unselect) the selected mailbox folder
     * and optionally expunge all the deleted messages from the folder.
     *
     * @see endUnselectFolder
     *
     * @param connection The {@code IConnection} instance.
     * @param doNotExpunge Prevents auto-expunge of deleted messages in the selected folder.
     * @param callback The callback delegate. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUnselectFolder(IConnection connection, boolean doNotExpunge, AsyncCallback callback) {
        return beginUnselectFolder(connection, doNotExpunge, callback, null);
    }

    /**
     * Begins an asynchronous operation to close (unselect) the selected mailbox folder
     * and optionally expunge all the deleted messages from the folder.
     *
     * @see endUnselectFolder
     *
     * @param connection The {@code IConnection} instance.
     * @param doNotExpunge Prevents auto-expunge of deleted messages in the selected folder.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined state object. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUnselectFolder(IConnection connection, boolean doNotExpunge, AsyncCallback callback, Object state) {
        FolderSelectCommand cmd = (connection == null) ? new FolderSelectCommand(this, doNotExpunge) : new FolderSelectCommand(connection, doNotExpunge);
        return cmd.start(callback, state);
    }

    /**
     * Begins an asynchronous operation to close (unselect) the selected mailbox folder
     * and optionally expunge all the deleted messages from the folder.
     *
     * @see endUnselectFolder
     *
     * @param doNotExpunge Prevents auto-expunge of deleted messages in the selected folder.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUnselectFolder(boolean doNotExpunge) {
        return beginUnselectFolder(null, doNotExpunge, null, null);
    }

    /**
     * Begins an asynchronous operation to close (unselect) the selected mailbox folder
     * and optionally expunge all the deleted messages from the folder.
     *
     * @see endUnselectFolder
     *
     * @param doNotExpunge Prevents auto-expunge of deleted messages in the selected folder.
     * @param callback The callback delegate. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUnselectFolder(boolean doNotExpunge, AsyncCallback callback) {
        return beginUnselectFolder(null, doNotExpunge, callback, null);
    }

    /**
     * Begins an asynchronous operation to close (unselect) the selected mailbox folder
     * and optionally expunge all the deleted messages from the folder.
     *
     * @see endUnselectFolder
     *
     * @param doNotExpunge Prevents auto-expunge of deleted messages in the selected folder.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined state object. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUnselectFolder(boolean doNotExpunge, AsyncCallback callback, Object state) {
        return beginUnselectFolder(null, doNotExpunge, callback, state);
    }

    /**
     * Begins an asynchronous operation to close (unselect) the selected mailbox folder
     * and optionally expunge all the deleted messages from the folder.
     *
     * @see endUnselectFolder
     *
     * @param connection The {@code IConnection} instance.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUnselectFolder(IConnection connection) {
        return beginUnselectFolder(connection, false, null, null);
    }

    /**
     * Begins an asynchronous operation to close (unselect) the selected mailbox folder
     * and optionally expunge all the deleted messages from the folder.
     *
     * @see endUnselectFolder
     *
     * @param connection The {@code IConnection} instance.
     * @param callback The callback delegate. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUnselectFolder(IConnection connection, AsyncCallback callback) {
        return beginUnselectFolder(connection, false, callback, null);
    }

    /**
     * Begins an asynchronous operation to close (unselect) the selected mailbox folder
     * and optionally expunge all the deleted messages from the folder.
     *
     * @see endUnselectFolder
     *
     * @param connection The {@code IConnection} instance.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined state object. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUnselectFolder(IConnection connection, AsyncCallback callback, Object state) {
        return beginUnselectFolder(connection, false, callback, state);
    }

    /**
     * Begins an asynchronous operation to close (unselect) the selected mailbox folder
     * and optionally expunge all the deleted messages from the folder.
     *
     * @see endUnselectFolder
     *
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUnselectFolder() {
        return beginUnselectFolder(null, false, null, null);
    }

    /**
     * Begins an asynchronous operation to close (unselect) the selected mailbox folder
     * and optionally expunge all the deleted messages from the folder.
     *
     * @see endUnselectFolder
     *
     * @param callback The callback delegate. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUnselectFolder(AsyncCallback callback) {
        return beginUnselectFolder(null, false, callback, null);
    }

    /**
     * Begins an asynchronous operation to close (unselect) the selected mailbox folder
     * and optionally expunge all the deleted messages from the folder.
     *
     * @see endUnselectFolder
     *
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined state object. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginUnselectFolder(AsyncCallback callback, Object state) {
        return beginUnselectFolder(null, false, callback, state);
    }

    /**
     * Completes an asynchronous operation to close (unselect) a folder.
     *
     * @see beginUnselectFolder()
     *
     * @param asyncResult The state information for this asynchronous operation.
     */
    public final void endUnselectFolder(IAsyncResult asyncResult) {
        finishAsync(asyncResult);
    }

    /**
     * Closes (unselects) the selected mailbox folder
     * and optionally expunges all the deleted messages from the folder.
     *
     * @param connection The {@code IConnection} instance.
     */
    public final void unselectFolder(IConnection connection) {
        unselectFolder(connection, false);
    }

    /**
     * Closes (unselects) the selected mailbox folder
     * and optionally expunges all the deleted messages from the folder.
     */
    public final void unselectFolder() {
        unselectFolder((IConnection) null, false);
    }

    /**
     * Closes (unselects) the selected mailbox folder
     * and optionally expunges all the deleted messages from the folder.
     *
     * @param connection The {@code IConnection} instance.
     * @param doNotExpunge Prevents auto-expunge of deleted messages in the selected folder.
     */
    public final void unselectFolder(IConnection connection, boolean doNotExpunge) {
        IAsyncResult res = beginUnselectFolder(connection, doNotExpunge, null, null);
        endUnselectFolder(res);
    }

    /**
     * Closes (unselects) the selected mailbox folder
     * and optionally expunges all the deleted messages from the folder.
     *
     * @param doNotExpunge Prevents auto-expunge of deleted messages in the selected folder.
     */
    public final void unselectFolder(boolean doNotExpunge) {
        unselectFolder((IConnection) null, doNotExpunge);
    }

    /**
     * Begins an asynchronous operation to the unsubscribe from a folder on the mail server.
     *
     * @see endUnsubscribeFolder
     *
     * @param connection The {@code IConnection} instance.
     * @param folderName The mailbox folder name.
     * @return An {@code IAsyncResult} that references asynchronous operation.
     */
    public final IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName) {
        return beginUnsubscribeFolder(connection, folderName, null, null);
    }

    /**
     * Begins an asynchronous operation to the unsubscribe from a folder on the mail server.
     *
     * @see endUnsubscribeFolder
     *
     * @param connection The {@code IConnection} instance.
     * @param folderName The mailbox folder name.
     * @param callback The callback delegate. Can be {@code null}.
     * @return An {@code IAsyncResult} that references asynchronous operation.
     */
    public final IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName, AsyncCallback callback) {
        return beginUnsubscribeFolder(connection, folderName, callback, null);
    }

    /**
     * Begins an asynchronous operation to the unsubscribe from a folder on the mail server.
     *
     * @see endUnsubscribeFolder
     *
     * @param connection The {@code IConnection} instance.
     * @param folderName The mailbox folder name.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined state object. Can be {@code null}.
     * @return An {@code IAsyncResult} that references asynchronous operation.
     */
    public final IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName, AsyncCallback callback, Object state) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        }
        MailboxCommand op = connection == null ? new MailboxCommand(this, folderName) : new MailboxCommand(connection, folderName);
        return op.start(callback, state);
    }

    /**
     * Begins an asynchronous operation to the unsubscribe from a folder on the mail server.
     *
     * @param folderName The mailbox folder name.
     * @return An {@code IAsyncResult} that references asynchronous operation.
     */
    public final IAsyncResult beginUnsubscribeFolder(String folderName) {
        return beginUnsubscribeFolder((IConnection) null, folderName, null, null);
    }

    /**
     * Begins an asynchronous operation to the unsubscribe from a folder on the mail server.
     *
     * @param folderName The mailbox folder name.
     * @param callback The callback delegate. Can be {@code null}.
     * @return An {@code IAsyncResult} that references asynchronous operation.
     */
    public final IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback) {
        return beginUnsubscribeFolder((IConnection) null, folderName, callback, null);
    }

    /**
     * Begins an asynchronous operation to the unsubscribe from a folder on the mail server.
     *
     * @param folderName The mailbox folder name.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined state object. Can be {@code null}.
     * @return An {@code IAsyncResult} that references asynchronous operation.
     */
    public final IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback, Object state) {
        return beginUnsubscribeFolder((IConnection) null, folderName, callback, state);
    }

    /**
     * Completes an asynchronous operation to unsubscribe from a folder on the mail server.
     *
     * @see beginUnsubscribeFolder(IConnection, String)
     * @see beginUnsubscribeFolder(IConnection, String, AsyncCallback)
     * @see beginUnsubscribeFolder(IConnection, String, AsyncCallback, Object)
     *
     * @param asyncResult The state information for this asynchronous operation.
     */
    public final void endUnsubscribeFolder(IAsyncResult asyncResult) {
        finishAsync(asyncResult);
    }

    /**
     * Unsubscribes from a folder on the mail server.
     *
     * @param connection The {@code IConnection} instance.
     * @param folderName The mailbox folder name. Must not be null or empty.
     */
    public final void unsubscribeFolder(IConnection connection, String folderName) {
        IAsyncResult asyncResult = beginUnsubscribeFolder(connection, folderName, null, null);
        endUnsubscribeFolder(asyncResult);
    }

    /**
     * Unsubscribes from a folder on the mail server.
     *
     * @param folderName The mailbox folder name. Must not be null or empty.
     */
    public final void unsubscribeFolder(String folderName) {
        unsubscribeFolder(null, folderName);
    }

    /**
     * Begins an asynchronous operation to validate the specified credentials against the mail server.
     *
     * @see endValidateCredentials
     *
     * @param connection The {@code IConnection} instance.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginValidateCredentials(IConnection connection) {
        return beginValidateCredentials(connection, null, null);
    }

    /**
     * Begins an asynchronous operation to validate the specified credentials against the mail server.
     *
     * @see endValidateCredentials
     *
     * @param connection The {@code IConnection} instance.
     * @param callback the callback.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginValidateCredentials(IConnection connection, AsyncCallback callback) {
        return beginValidateCredentials(connection, callback, null);
    }

    /**
     * Begins an asynchronous operation to validate the specified credentials against the mail server.
     *
     * @see endValidateCredentials
     *
     * @param connection The {@code IConnection} instance.
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined state object. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginValidateCredentials(IConnection connection, AsyncCallback callback, Object state) {
        return (connection == null ? new ImapCheckCommand(this) : new ImapCheckCommand(connection)).start(callback, state);
    }

    /**
     * Begins an asynchronous operation to validate the specified credentials against the mail server.
     *
     * @see endValidateCredentials
     *
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginValidateCredentials() {
        return beginValidateCredentials((IConnection) null, null, null);
    }

    /**
     * Begins an asynchronous operation to validate the specified credentials against the mail server.
     *
     * @see endValidateCredentials
     *
     * @param callback The callback delegate. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginValidateCredentials(AsyncCallback callback) {
        return beginValidateCredentials((IConnection) null, callback, null);
    }

    /**
     * Begins an asynchronous operation to validate the specified credentials against the mail server.
     *
     * @see endValidateCredentials
     *
     * @param callback The callback delegate. Can be {@code null}.
     * @param state User-defined state object. Can be {@code null}.
     * @return An {@code IAsyncResult} object that references the operation.
     */
    public final IAsyncResult beginValidateCredentials(AsyncCallback callback, Object state) {
        return beginValidateCredentials((IConnection) null, callback, state);
    }

    /**
     * Completes an asynchronous operation to check credentials.
     *
     * @see beginValidateCredentials()
     *
     * @param asyncResult contains state information for this asynchronous operation.
     * @return Value of type {@code boolean}
     */
    public final boolean endValidateCredentials(IAsyncResult asyncResult) {
        return TypeHelper.convertToBoxed(finishAsync(asyncResult), boolean.class).booleanValue();
    }

    /**
     * Validates credentials.
     *
     * @param connection The {@code IConnection} instance.
     * @return {@code true} if credentials are valid.
     */
    public final boolean validateCredentials(IConnection connection) {
        try {
            IAsyncResult asyncResult = beginValidateCredentials(connection, null, null);
            return endValidateCredentials(asyncResult);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Validates credentials.
     *
     * @return {@code true} if credentials are valid.
     */
    @Override
    public boolean validateCredentials() {
        return validateCredentials((IConnection) null);
    }

    private static void throwIfEmpty(String param, String name) {
        if (StringHelper.isNullOrEmpty(param)) {
            throw new AsposeArgumentException(name + XorStringDecoder.decode(new byte[]{}));
        }
    }

    private static void throwIfNull(Object obj, String name) {
        if (obj == null) {
            throw new AsposeArgumentNullException("Parameter \'{0}\' can not be null", name);
        }
    }

    // True when old-server support is switched on or the host name matches a known server.
    boolean isLegacyServer() {
        String host = this.getHost();
        if (host == null) {
            host = "";
        }
        return this.getSupportOldServer() || host.toLowerCase().contains(XorStringDecoder.decode(new byte[]{}));
    }
}
