/*
 * Exposes IMAP operations as asynchronous begin/end pairs: identifying the client to the server,
 * listing folders, fetching the summary of one message and listing messages. The first three also
 * get synchronous wrappers. Each short overload fills in defaults and forwards to one full begin
 * overload per operation. That overload builds a command or FetchMessagesTask bound to the
 * caller's IConnection, or to this client when that argument is null, and starts it with
 * beginExecute(callback, state). The returned IAsyncResult must go to the matching end method,
 * which passes it to endOperation and casts the stored result. Synchronous forms chain begin, with
 * a null callback and null state, straight into end.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Every end method in this class relies on endOperation to turn an IAsyncResult back into the
 * operation's result object and then casts it. So a handle must only be passed to the end method
 * that pairs with the begin method that produced it, or the cast fails with a ClassCastException.
 */
public final class ImapClient extends CredentialsByHostClient {

    /**
     * Convenience form with no caller state: forwards with a null state object, so the
     * IAsyncResult carries no user state for the callback to read.
     */
    public final IAsyncResult beginIntroduceClient(IConnection connection,
            ImapIdentificationInfo clientIdentificationInfo,
            AsyncCallback callback) {
        return beginIntroduceClient(connection, clientIdentificationInfo,
                callback, null);
    }
    
    /**
     * Full form that all beginIntroduceClient overloads reach. The identification info is handed
     * to the command unchanged, including when it is null. The result is collected later by
     * endIntroduceClient.
     */
    public final IAsyncResult beginIntroduceClient(IConnection connection,
            ImapIdentificationInfo clientIdentificationInfo,
            AsyncCallback callback,
            Object state) {
        // A null connection binds the command to this client itself, and a non-null one binds it
        // to that specific connection. Both branches pass the same identification info, so only
        // the target of the exchange changes.
        ImapIdentifyCommand command = 
                connection == null
                        ? new ImapIdentifyCommand(this,
                                clientIdentificationInfo)
                        : new ImapIdentifyCommand(connection,
                                clientIdentificationInfo);
        // Starts the command and returns at once with the handle. The callback, if given, and the
        // state object are passed through so the caller can correlate the completion.
        return command.beginExecute(callback, state);
    }
    
    /**
     * Pairs only with beginIntroduceClient. The object stored by the identify command is cast to
     * ImapIdentificationInfo, so a handle from any other begin method would fail here.
     */
    public final ImapIdentificationInfo endIntroduceClient(
            IAsyncResult asyncResult) {
        return (ImapIdentificationInfo) endOperation(asyncResult);
    }

    /**
     * Uses this client's own connection (null connection) and passes null identification info,
     * leaving the command to run with no caller-supplied identity.
     */
    public final ImapIdentificationInfo introduceClient() {
        return introduceClient(null, null);
    }
    
    /**
     * Runs the identification on the given connection with no client identification info.
     */
    public final ImapIdentificationInfo introduceClient(
            IConnection connection) {
        return introduceClient(connection, null);
    }
    
    /**
     * Sends the supplied identification info over this client's own connection, because connection
     * is null.
     */
    public final ImapIdentificationInfo introduceClient(
            ImapIdentificationInfo clientIdentificationInfo) {
        return introduceClient(null, clientIdentificationInfo);
    }
    
    /**
     * Synchronous path: begins with no callback and no state, then immediately hands the handle to
     * endIntroduceClient. Any failure therefore surfaces from the end call rather than through a
     * callback.
     */
    public final ImapIdentificationInfo introduceClient(
            IConnection connection,
            ImapIdentificationInfo clientIdentificationInfo) {
        return endIntroduceClient(
                beginIntroduceClient(connection,
                        clientIdentificationInfo,
                        null, null));
    }

    /**
     * Same as the full folder-listing form but with no callback and no state. options and
     * returnOptions pass through untouched.
     */
    public final IAsyncResult beginListFolders(IConnection connection,
            String parentFolder,
            boolean loadFullInfo,
            int options,
            int returnOptions) {
        return beginListFolders(connection, parentFolder, loadFullInfo,
                options, returnOptions,
                null, null);
    }

    /**
     * Adds a callback but no state object. The state slot is null when the callback runs.
     */
    public final IAsyncResult beginListFolders(IConnection connection,
            String parentFolder,
            boolean loadFullInfo,
            int options,
            int returnOptions,
            AsyncCallback callback) {
        return beginListFolders(connection, parentFolder, loadFullInfo,
                options, returnOptions,
                callback, null);
    }

    /**
     * Full form that every beginListFolders overload reaches. The second ListFoldersCommand
     * argument is null in both branches here, so only parentFolder, loadFullInfo, options and
     * returnOptions vary per call.
     */
    public final IAsyncResult beginListFolders(IConnection connection,
            String parentFolder,
            boolean loadFullInfo,
            int options,
            int returnOptions,
            AsyncCallback callback,
            Object state) {
        // A null connection means the command runs on this client. Otherwise it runs on the given
        // connection, and the other five arguments are identical in both branches.
        ListFoldersCommand command = 
                connection == null
                        ? new ListFoldersCommand(this,
                                null,
                                parentFolder,
                                loadFullInfo,
                                options,
                                returnOptions)
                        : new ListFoldersCommand(connection,
                                null,
                                parentFolder,
                                loadFullInfo,
                                options,
                                returnOptions);
        // Returns the started command's handle. Pass it to endListFolders to obtain the
        // ImapFolderInfoCollection.
        return command.beginExecute(callback, state);
    }

    /**
     * Connection-less form. It forwards with a null connection, so the listing runs on this
     * client, and sets no callback or state.
     */
    public final IAsyncResult beginListFolders(String parentFolder,
            boolean loadFullInfo,
            int options,
            int returnOptions) {
        return beginListFolders((IConnection) null, parentFolder,
                loadFullInfo, options, returnOptions,
                null, null);
    }

    public final IAsyncResult beginListFolders(String parentFolder,
            boolean loadFullInfo,
            int options,
            int returnOptions,
            AsyncCallback callback) {
        return beginListFolders((IConnection) null, parentFolder,
                loadFullInfo, options, returnOptions,
                callback, null);
    }

    /**
     * Connection-less form with callback and state. It is equivalent to calling the full form with
     * a null connection.
     */
    public final IAsyncResult beginListFolders(String parentFolder,
            boolean loadFullInfo,
            int options,
            int returnOptions,
            AsyncCallback callback,
            Object state) {
        return beginListFolders((IConnection) null,
                parentFolder,
                loadFullInfo,
                options, returnOptions,
                callback, state);
    }

    /**
     * Minimal form for an explicit connection. Defaults are parentFolder null, loadFullInfo false,
     * and options and returnOptions both 0.
     */
    public final IAsyncResult beginListFolders(IConnection connection) {
        return beginListFolders(connection, null, false, 0, 0,
                null, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection,
            AsyncCallback callback) {
        return beginListFolders(connection, null, false, 0, 0,
                callback, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection,
            AsyncCallback callback,
            Object state) {
        return beginListFolders(connection, null, false, 0, 0,
                callback, state);
    }

    /**
     * Only loadFullInfo is caller-chosen. The parent folder stays null and both option values stay
     * 0.
     */
    public final IAsyncResult beginListFolders(IConnection connection,
            boolean loadFullInfo) {
        return beginListFolders(connection, null,
                loadFullInfo, 0, 0,
                null, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection,
            boolean loadFullInfo,
            AsyncCallback callback) {
        return beginListFolders(connection, null,
                loadFullInfo, 0, 0,
                callback, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection,
            boolean loadFullInfo,
            AsyncCallback callback,
            Object state) {
        return beginListFolders(connection, null, loadFullInfo,
                0, 0, callback, state);
    }

    /**
     * Lists under parentFolder on the given connection, with loadFullInfo false and both option
     * values 0.
     */
    public final IAsyncResult beginListFolders(IConnection connection,
            String parentFolder) {
        return beginListFolders(connection, parentFolder, false, 0, 0,
                null, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection,
            String parentFolder,
            AsyncCallback callback) {
        return beginListFolders(connection, parentFolder, false, 0, 0,
                callback, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection,
            String parentFolder,
            AsyncCallback callback,
            Object state) {
        return beginListFolders(connection, parentFolder, false, 0, 0,
                callback, state);
    }

    /**
     * Combines an explicit connection, parent folder and loadFullInfo, still leaving options and
     * returnOptions at 0.
     */
    public final IAsyncResult beginListFolders(IConnection connection,
            String parentFolder,
            boolean loadFullInfo) {
        return beginListFolders(connection, parentFolder, loadFullInfo, 0, 0,
                null, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection,
            String parentFolder,
            boolean loadFullInfo,
            AsyncCallback callback) {
        return beginListFolders(connection, parentFolder, loadFullInfo, 0, 0,
                callback, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection,
            String parentFolder,
            boolean loadFullInfo,
            AsyncCallback callback,
            Object state) {
        return beginListFolders(connection, parentFolder, loadFullInfo, 0, 0,
                callback, state);
    }

    /**
     * Everything at its default. It uses this client, a null parent folder, loadFullInfo false and
     * options 0, with no callback or state.
     */
    public final IAsyncResult beginListFolders() {
        return beginListFolders(null, null, false, 0, 0,
                null, null);
    }

    public final IAsyncResult beginListFolders(AsyncCallback callback) {
        return beginListFolders(null, null, false, 0, 0,
                callback, null);
    }

    public final IAsyncResult beginListFolders(AsyncCallback callback,
            Object state) {
        return beginListFolders(null, null, false, 0, 0,
                callback, state);
    }

    /**
     * Same defaults as the parameterless form except loadFullInfo, which the caller sets.
     */
    public final IAsyncResult beginListFolders(boolean loadFullInfo) {
        return beginListFolders(null, null, loadFullInfo, 0, 0,
                null, null);
    }

    public final IAsyncResult beginListFolders(boolean loadFullInfo,
            AsyncCallback callback) {
        return beginListFolders(null, null, loadFullInfo, 0, 0,
                callback, null);
    }

    public final IAsyncResult beginListFolders(boolean loadFullInfo,
            AsyncCallback callback,
            Object state) {
        return beginListFolders(null, null, loadFullInfo, 0, 0,
                callback, state);
    }

    /**
     * Lists under the named parent folder on this client with the other defaults (false, 0, 0).
     */
    public final IAsyncResult beginListFolders(String parentFolder) {
        return beginListFolders(null, parentFolder, false, 0, 0,
                null, null);
    }

    public final IAsyncResult beginListFolders(String parentFolder,
            AsyncCallback callback) {
        return beginListFolders(null, parentFolder, false, 0, 0,
                callback, null);
    }

    public final IAsyncResult beginListFolders(String parentFolder,
            AsyncCallback callback,
            Object state) {
        return beginListFolders(null, parentFolder, false, 0, 0,
                callback, state);
    }

    /**
     * Parent folder and loadFullInfo from the caller. It runs on this client with both option
     * values 0.
     */
    public final IAsyncResult beginListFolders(String parentFolder,
            boolean loadFullInfo) {
        return beginListFolders(null, parentFolder, loadFullInfo, 0, 0,
                null, null);
    }

    public final IAsyncResult beginListFolders(String parentFolder,
            boolean loadFullInfo,
            AsyncCallback callback) {
        return beginListFolders(null, parentFolder, loadFullInfo, 0, 0,
                callback, null);
    }

    public final IAsyncResult beginListFolders(String parentFolder,
            boolean loadFullInfo,
            AsyncCallback callback,
            Object state) {
        return beginListFolders(null, parentFolder, loadFullInfo, 0, 0,
                callback, state);
    }

    /**
     * Pairs only with beginListFolders. It casts whatever the folder-listing command stored to
     * ImapFolderInfoCollection and returns it as-is, so no null is converted to an empty
     * collection here.
     */
    public final ImapFolderInfoCollection endListFolders(IAsyncResult asyncResult) {
        return (ImapFolderInfoCollection) endOperation(asyncResult);
    }

    /**
     * Synchronous listing on the given connection with all defaults: null parent, loadFullInfo
     * false, options 0.
     */
    public final ImapFolderInfoCollection listFolders(IConnection connection) {
        return listFolders(connection, null, false, 0, 0);
    }

    public final ImapFolderInfoCollection listFolders(IConnection connection,
            String parentFolder) {
        return listFolders(connection, parentFolder, false, 0, 0);
    }

    public final ImapFolderInfoCollection listFolders(IConnection connection,
            boolean loadFullInfo) {
        return listFolders(connection, null, loadFullInfo, 0, 0);
    }

    /**
     * Synchronous listing on this client with every default. It is equivalent to listFolders(null,
     * null, false, 0, 0).
     */
    public final ImapFolderInfoCollection listFolders() {
        return listFolders(null, null, false, 0, 0);
    }

    public final ImapFolderInfoCollection listFolders(String parentFolder) {
        return listFolders(null, parentFolder, false, 0, 0);
    }

    public final ImapFolderInfoCollection listFolders(boolean loadFullInfo) {
        return listFolders(null, null, loadFullInfo, 0, 0);
    }

    public final ImapFolderInfoCollection listFolders(String parentFolder,
            boolean loadFullInfo) {
        return listFolders(null, parentFolder, loadFullInfo, 0, 0);
    }

    public final ImapFolderInfoCollection listFolders(IConnection connection,
            String parentFolder,
            boolean loadFullInfo) {
        return listFolders(connection, parentFolder, loadFullInfo, 0, 0);
    }

    /**
     * Synchronous form on this client that still exposes options and returnOptions, forwarding a
     * null connection.
     */
    public final ImapFolderInfoCollection listFolders(String parentFolder,
            boolean loadFullInfo,
            int options,
            int returnOptions) {
        return listFolders(null, parentFolder, loadFullInfo, options, returnOptions);
    }

    /**
     * Every synchronous listFolders overload ends here. It begins the listing with no callback or
     * state and immediately ends it, so the result or any failure comes back on the caller's
     * thread.
     */
    public final ImapFolderInfoCollection listFolders(IConnection connection,
            String parentFolder,
            boolean loadFullInfo,
            int options,
            int returnOptions) {
        return endListFolders(beginListFolders(connection, parentFolder, loadFullInfo, options,
                returnOptions, null, null));
    }

    /**
     * Summary of one message by sequence number on this client, with no extra fields, callback or
     * state.
     */
    public final IAsyncResult beginListMessage(int sequenceNumber) {
        return beginListMessage(null, sequenceNumber, null, null, null);
    }
    
    public final IAsyncResult beginListMessage(int sequenceNumber,
            AsyncCallback callback) {
        return beginListMessage(null, sequenceNumber, null, callback, null);
    }
    
    public final IAsyncResult beginListMessage(int sequenceNumber,
            AsyncCallback callback, Object state) {
        return beginListMessage(null, sequenceNumber, null, callback, state);
    }
    
    /**
     * Same lookup by sequence number but on an explicit connection.
     */
    public final IAsyncResult beginListMessage(IConnection connection,
            int sequenceNumber) {
        return beginListMessage(connection, sequenceNumber, null, null, null);
    }
    
    public final IAsyncResult beginListMessage(IConnection connection,
            int sequenceNumber, AsyncCallback callback) {
        return beginListMessage(connection, sequenceNumber, null, callback, null);
    }
    
    public final IAsyncResult beginListMessage(IConnection connection,
            int sequenceNumber, AsyncCallback callback, Object state) {
        return beginListMessage(connection, sequenceNumber, null, callback, state);
    }
    
    /**
     * Asks for additional message fields by name. The iterable is passed through to the fetch task
     * unchanged, and null means none were requested.
     */
    public final IAsyncResult beginListMessage(int sequenceNumber,
            Iterable<String> messageExtraFields) {
        return beginListMessage(null, sequenceNumber, messageExtraFields, null, null);
    }
    
    public final IAsyncResult beginListMessage(int sequenceNumber,
            Iterable<String> messageExtraFields, AsyncCallback callback) {
        return beginListMessage(null, sequenceNumber, messageExtraFields, callback, null);
    }
    
    public final IAsyncResult beginListMessage(int sequenceNumber,
            Iterable<String> messageExtraFields, AsyncCallback callback,
            Object state) {
        return beginListMessage(null, sequenceNumber, messageExtraFields, callback, state);
    }
    
    public final IAsyncResult beginListMessage(IConnection connection,
            int sequenceNumber, Iterable<String> messageExtraFields) {
        return beginListMessage(connection, sequenceNumber, messageExtraFields, null, null);
    }
    
    public final IAsyncResult beginListMessage(IConnection connection,
            int sequenceNumber, Iterable<String> messageExtraFields, AsyncCallback callback) {
        return beginListMessage(connection, sequenceNumber, messageExtraFields, callback, null);
    }
    
    /**
     * Full sequence-number form that every numeric beginListMessage overload reaches. Only
     * negative values are rejected: -1 throws ArgumentOutOfRangeException before any task exists,
     * while 0 or 5 pass this check and go on to the task.
     */
    public final IAsyncResult beginListMessage(IConnection connection,
            int sequenceNumber, Iterable<String> messageExtraFields, AsyncCallback callback,
            Object state) {
        if (sequenceNumber < 0) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
        } 
        
        // Chooses the target in the same way as the other operations: this client when connection
        // is null, otherwise the given connection. The 0L and true arguments are fixed for every
        // caller of this method.
        FetchMessagesTask task =
                connection == null
                        ? new FetchMessagesTask(this,
                                sequenceNumber,
                                0L,
                                messageExtraFields,
                                true)
                        : new FetchMessagesTask(connection,
                                sequenceNumber,
                                0L,
                                messageExtraFields,
                                true);
        // Starts the fetch and returns its handle. endListMessage later reduces the fetched
        // collection to a single item.
        return task.beginExecute(callback, state);
    }

    /**
     * Summary of one message by unique identifier on this client, with no extra fields, callback
     * or state.
     */
    public final IAsyncResult beginListMessage(String uniqueId) {
        return beginListMessage(null, uniqueId, null, null, null);
    }
    
    public final IAsyncResult beginListMessage(String uniqueId,
            AsyncCallback callback) {
        return beginListMessage(null, uniqueId, null, callback, null);
    }
    
    public final IAsyncResult beginListMessage(String uniqueId,
            AsyncCallback callback,Object state) {
        return beginListMessage(null, uniqueId, null, callback, state);
    }
    
    /**
     * Unique-id lookup on an explicit connection. A null connection here behaves like the
     * connection-less forms.
     */
    public final IAsyncResult beginListMessage(IConnection connection,
            String uniqueId) {
        return beginListMessage(connection, uniqueId, null, null, null);
    }
    
    public final IAsyncResult beginListMessage(IConnection connection,
            String uniqueId, AsyncCallback callback) {
        return beginListMessage(connection, uniqueId, null, callback, null);
    }
    
    public final IAsyncResult beginListMessage(IConnection connection,
            String uniqueId, AsyncCallback callback, Object state) {
        return beginListMessage(connection, uniqueId, null, callback, state);
    }
    
    /**
     * Unique-id lookup that also requests extra fields. The iterable is passed through unchanged.
     */
    public final IAsyncResult beginListMessage(String uniqueId,
            Iterable<String> messageExtraFields) {
        return beginListMessage(null, uniqueId, messageExtraFields, null, null);
    }
    
    public final IAsyncResult beginListMessage(String uniqueId,
            Iterable<String> messageExtraFields, AsyncCallback callback) {
        return beginListMessage(null, uniqueId, messageExtraFields, callback, null);
    }
    
    public final IAsyncResult beginListMessage(String uniqueId,
            Iterable<String> messageExtraFields, AsyncCallback callback,
            Object state) {
        return beginListMessage(null, uniqueId, messageExtraFields, callback, state);
    }
    
    public final IAsyncResult beginListMessage(IConnection connection,
            String uniqueId, Iterable<String> messageExtraFields) {
        return beginListMessage(connection, uniqueId, messageExtraFields, null, null);
    }
    
    public final IAsyncResult beginListMessage(IConnection connection,
            String uniqueId, Iterable<String> messageExtraFields, AsyncCallback callback) {
        return beginListMessage(connection, uniqueId, messageExtraFields, callback, null);
    }
    
    /**
     * Full unique-id form that every string beginListMessage overload reaches. A null or empty id
     * throws an argument exception before any task is created, so for example "" fails here and
     * "42" goes through to the fetch.
     */
    public final IAsyncResult beginListMessage(IConnection connection,
            String uniqueId, Iterable<String> messageExtraFields, AsyncCallback callback,
            Object state) {
        if (StringHelper.isNullOrEmpty(uniqueId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Same target choice as the numeric form. It differs only in passing the id string instead
        // of a sequence number, with 0L and true held fixed.
        FetchMessagesTask task = 
                connection == null
                        ? new FetchMessagesTask(this,
                                uniqueId,
                                0L,
                                messageExtraFields,
                                true)
                        : new FetchMessagesTask(connection,
                                uniqueId,
                                0L,
                                messageExtraFields,
                                true);
        return task.beginExecute(callback, state);
    }
    
    /**
     * Pairs with either beginListMessage family, sequence number or unique id, since both store an
     * ImapMessageInfoCollection.
     */
    public final ImapMessageInfo endListMessage(IAsyncResult asyncResult) {
        ImapMessageInfoCollection result =
                (ImapMessageInfoCollection) endOperation(asyncResult);
        // Reduces the collection to one entry. A null or empty result yields null rather than an
        // exception, and for a collection of two items only the item at index 0 is returned.
        return result == null || result.size() == 0
                ? null
                : result.get_Item(0);
    }

    /**
     * Synchronous numeric lookup. It begins with no callback or state and ends immediately, so a
     * negative number throws from the begin step.
     */
    public final ImapMessageInfo listMessage(IConnection connection,
            int sequenceNumber, Iterable<String> messageExtraFields) {
        return endListMessage(beginListMessage(connection, sequenceNumber,
                messageExtraFields, null, null));
    }
    
    public final ImapMessageInfo listMessage(IConnection connection,
            int sequenceNumber) {
        return listMessage(connection, sequenceNumber, null);
    }

    public final ImapMessageInfo listMessage(int sequenceNumber,
            Iterable<String> messageExtraFields) {
        return listMessage(null, sequenceNumber, messageExtraFields);
    }
    
    /**
     * Simplest synchronous lookup: this client, the given sequence number and no extra fields.
     */
    public final ImapMessageInfo listMessage(int sequenceNumber) {
        return listMessage(null, sequenceNumber, null);
    }

    /**
     * Synchronous unique-id lookup. A null or empty id throws before any fetch starts, and a
     * message that is not returned yields null.
     */
    public final ImapMessageInfo listMessage(IConnection connection,
            String uniqueId, Iterable<String> messageExtraFields) {
        return endListMessage(beginListMessage(connection, uniqueId, messageExtraFields,
                null, null));
    }
    
    public final ImapMessageInfo listMessage(IConnection connection,
            String uniqueId) {
        return listMessage(connection, uniqueId, null);
    }
    
    /**
     * Synchronous unique-id lookup on this client with no extra fields.
     */
    public final ImapMessageInfo listMessage(String uniqueId) {
        return listMessage(null, uniqueId, null);
    }
    
    public final ImapMessageInfo listMessage(String uniqueId,
            Iterable<String> messageExtraFields) {
        return listMessage(null, uniqueId, messageExtraFields);
    }

    /**
     * Caps how many messages are listed, on the given connection, with no callback or state.
     */
    public final IAsyncResult beginListMessages(IConnection connection,
            int maxNumberOfMessages) {
        return beginListMessages(connection, maxNumberOfMessages, null, null);
    }
    
    public final IAsyncResult beginListMessages(IConnection connection,
            int maxNumberOfMessages, AsyncCallback callback) {
            return beginListMessages(connection, maxNumberOfMessages, callback, null);
    }

    /**
     * Limit-based listing. Folder, query and extra fields are null and the modification sequence
     * is 0L, so only maxNumberOfMessages and the target connection vary. The value is not
     * range-checked here.
     */
    public final IAsyncResult beginListMessages(IConnection connection,
            int maxNumberOfMessages, AsyncCallback callback, Object state) {
            FetchMessagesTask task =
                    connection == null
                            ? new FetchMessagesTask(this,
                                    null, // FolderName
                                    null, // MailQuery
                                    maxNumberOfMessages,
                                    0L, // Modification Sequence 
                                    null,
                                    true)
                            : new FetchMessagesTask(connection,
                                    null, // FolderName
                                    null, // MailQuery
                                    maxNumberOfMessages,
                                    0L, // Modification Sequence 
                                    null,
                                    true);
            return task.beginExecute(callback, state);
    }
    
    /**
     * Listing filtered by modification sequence on this client. It forwards a null folder,
     * non-recursive retrieval and no extra fields.
     */
    public final IAsyncResult beginListMessages(long modificationSequence) {
        return beginListMessages(null, null, modificationSequence, false, null, null, null);
    }
    
    public final IAsyncResult beginListMessages(long modificationSequence,
            AsyncCallback callback) {
        return beginListMessages(null, null, modificationSequence, false, null, callback, null);
    }
    
    public final IAsyncResult beginListMessages(long modificationSequence,
            AsyncCallback callback, Object state) {   
        return beginListMessages(null, null, modificationSequence, false, null, callback, state);
    }
        
    /**
     * Modification-sequence listing on an explicit connection with the same defaults: null folder,
     * false, no extra fields.
     */
    public final IAsyncResult beginListMessages(IConnection connection,
            long modificationSequence) {
        return beginListMessages(connection, null, modificationSequence, false,
                null, null, null);
    }
    
    public final IAsyncResult beginListMessages(IConnection connection,
            long modificationSequence, AsyncCallback callback) {
        return beginListMessages(connection, null, modificationSequence, false, null, callback, null);
    }
    
    public final IAsyncResult beginListMessages(IConnection connection,
            long modificationSequence, AsyncCallback callback, Object state) {
        return beginListMessages(connection, null, modificationSequence, false, null, callback, state);
    }
    
    /**
     * Parameterless listing goes through the modification-sequence overload with 0L, a null folder
     * and non-recursive retrieval, not through the query-based overload.
     */
    public final IAsyncResult beginListMessages() {
        return beginListMessages(null, null, 0L, false, null, null, null);
    }
    
    public final IAsyncResult beginListMessages(AsyncCallback callback) {
        return beginListMessages(null, null, 0L, false, null, callback, null);
    }
    
    public final IAsyncResult beginListMessages(AsyncCallback callback, Object state) {
        return beginListMessages(null, null, 0L, false, null, callback, state);
    }
    
    /**
     * Lists the named folder on this client with modification sequence 0L, non-recursive, with no
     * extra fields.
     */
    public final IAsyncResult beginListMessages(String folderName) {
        return beginListMessages(null, folderName, 0L, false, null, null, null);
    }
    
    public final IAsyncResult beginListMessages(String folderName,
            AsyncCallback callback) {
        return beginListMessages(null, folderName, 0L, false, null, callback, null);
    }
    
    public final IAsyncResult beginListMessages(String folderName,
            AsyncCallback callback, Object state) {
        return beginListMessages(null, folderName, 0L, false, null, callback, state);
    }
    
    /**
     * Full modification-sequence form that the connection, folder and 0L-based overloads reach.
     * retrieveRecursively is passed to the task only from here, and every shorter overload fixes
     * it at false.
     */
    public final IAsyncResult beginListMessages(IConnection connection,
            String folderName, long modificationSequence,
            boolean retrieveRecursively, Iterable<String> messageExtraFields,
            AsyncCallback callback, Object state) {
        
        // The same five values go to either constructor. Only the target differs: this client for
        // a null connection, otherwise the supplied one.
        FetchMessagesTask task =
                connection == null
                        ? new FetchMessagesTask(this,
                                folderName,
                                modificationSequence,
                                retrieveRecursively,
                                messageExtraFields,
                                true)
                        : new FetchMessagesTask(connection,
                                folderName,
                                modificationSequence,
                                retrieveRecursively,
                                messageExtraFields,
                                true);
        return task.beginExecute(callback, state);
    }

    /**
     * Query listing in a folder with a limit of 0 and no connection. It chains through the
     * five-argument query form.
     */
    public final IAsyncResult beginListMessages(String folderName,
            MailQuery query, AsyncCallback callback, Object state) {
        return beginListMessages(folderName, query, 0, callback, state);
    }

    /**
     * Query listing with a limit but a null folder name, on this client.
     */
    public final IAsyncResult beginListMessages(MailQuery query,
            int maxNumberOfMessages,
            AsyncCallback callback, Object state) {
        return beginListMessages(null, query, maxNumberOfMessages,
                callback, state);
    }

    public final IAsyncResult beginListMessages(MailQuery query,
            AsyncCallback callback, Object state) {
        return beginListMessages(null, query, 0, callback, state);
    }

    /**
     * Query only: null folder, limit 0, no callback or state.
     */
    public final IAsyncResult beginListMessages(MailQuery query) {
        return beginListMessages(null, query, 0, null, null);
    }

    public final IAsyncResult beginListMessages(String folderName,
            MailQuery query) {
        return beginListMessages(folderName, query, 0, null, null);
    }

    public final IAsyncResult beginListMessages(MailQuery query,
            int maxNumberOfMessages) {
        return beginListMessages(null, query, maxNumberOfMessages, null, null);
    }

    /**
     * Folder, query and limit with no callback or state.
     */
    public final IAsyncResult beginListMessages(String folderName,
            MailQuery query, int maxNumberOfMessages) {
        return beginListMessages(folderName, query, maxNumberOfMessages, null, null);
    }

    public final IAsyncResult beginListMessages(String folderName,
            MailQuery query, int maxNumberOfMessages, AsyncCallback callback) {
        return beginListMessages(folderName, query, maxNumberOfMessages, callback, null);
    }

    /**
     * Funnels all connection-less query overloads into the full query form, adding a null
     * connection and null extra fields.
     */
    public final IAsyncResult beginListMessages(String folderName,
            MailQuery query, int maxNumberOfMessages, AsyncCallback callback,
            Object state) {
        return beginListMessages(null, folderName, query,
                maxNumberOfMessages, null, callback, state);
    }

    /**
     * Full query-based form. The modification sequence is fixed at 0L, so query filtering and
     * modification-sequence filtering are reached through separate overloads and never combined in
     * one call here.
     */
    public final IAsyncResult beginListMessages(IConnection connection,
            String folderName, MailQuery query, int maxNumberOfMessages,
            Iterable<String> messageExtraFields, AsyncCallback callback,
            Object state) {
        // Target selection matches the other tasks. folderName, query, the limit and the extra
        // fields pass through unchanged to the chosen constructor.
        FetchMessagesTask task =
                    connection == null
                            ? new FetchMessagesTask(this,
                                    folderName,
                                    query,
                                    maxNumberOfMessages,
                                    0L, // Modification Sequence 
                                    messageExtraFields,
                                    true)
                            : new FetchMessagesTask(connection,
                                    folderName,
                                    query,
                                    maxNumberOfMessages,
                                    0L, // Modification Sequence 
                                    messageExtraFields,
                                    true);
            return task.beginExecute(callback, state);
    }

    /**
     * Pairs with every beginListMessages overload, since each starts a FetchMessagesTask. The
     * collection from endOperation is returned without the single-item reduction that
     * endListMessage applies.
     */
    public final ImapMessageInfoCollection endListMessages(IAsyncResult asyncResult) {
            return (ImapMessageInfoCollection) endOperation(asyncResult);
    
}
}
