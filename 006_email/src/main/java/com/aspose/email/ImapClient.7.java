/*
 * Gives the IMAP client its calls for deleting messages, checking whether a folder exists and
 * fetching an attachment. Each comes as begin methods that return an IAsyncResult, plus plain
 * methods that hand that result straight to the matching end method. Most overloads only fill in
 * defaults and forward: a missing connection becomes null, changedSince becomes 0L,
 * commitDeletions becomes false, and callback and userToken become null. Deleting by message infos
 * first turns them into a uid list, so the uid-list and sequence-list paths both end in a
 * DeleteMessagesAsyncOperation built on either the given connection or this client. The folder
 * check reuses the folder-info lookup and turns its outcome into a boolean.
 */
package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ImapClient extends CredentialsByHostClient
{

    /**
     * Sequence-range overloads with an explicit connection: this one and the next fill the absent
     * callback and userToken with null and keep the caller's range unchanged.
     */
    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence)
    {
        return beginDeleteMessages(connection, startSequence, endSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence, AsyncCallback callback)
    {
        return beginDeleteMessages(connection, startSequence, endSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence, AsyncCallback callback,
            Object userToken)
    {
        // Supplies 0L as changedSince, so a caller who never names changedSince for a sequence
        // range gets 0L passed on.
        return beginDeleteMessages(connection, startSequence, endSequence, 0L, callback, userToken);
    }

    /**
     * Uid-range overloads without a connection: each passes null as the connection and forwards
     * the start and end uid strings as given, with null for whatever callback or token is absent.
     */
    public final IAsyncResult beginDeleteMessages(String startUid, String endUid)
    {
        return beginDeleteMessages(null, startUid, endUid, null, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, AsyncCallback callback)
    {
        return beginDeleteMessages(null, startUid, endUid, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, AsyncCallback callback, Object userToken)
    {
        return beginDeleteMessages(null, startUid, endUid, callback, userToken);
    }

    /**
     * Sequence-range overloads without a connection: like the uid-range forms, they pass null as
     * the connection and keep the start and end numbers unchanged.
     */
    public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence)
    {
        return beginDeleteMessages(null, startSequence, endSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence, AsyncCallback callback)
    {
        return beginDeleteMessages(null, startSequence, endSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence, AsyncCallback callback, Object userToken)
    {
        return beginDeleteMessages(null, startSequence, endSequence, callback, userToken);
    }

    /**
     * Message-info overloads that take changedSince but no connection; they keep the caller's
     * changedSince and fill the connection, callback and token with null.
     */
    public final IAsyncResult beginDeleteMessages(Iterable messages, long changedSince)
    {
        return beginDeleteMessages(messages, changedSince, null, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable messages, long changedSince, AsyncCallback callback)
    {
        return beginDeleteMessages(messages, changedSince, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable messages, long changedSince, AsyncCallback callback, Object userToken)
    {
        return beginDeleteMessages(null, messages, changedSince, callback, userToken);
    }

    /**
     * Message-info overloads without changedSince or connection; the null connection is passed on,
     * and changedSince is filled with 0L further down the chain.
     */
    public final IAsyncResult beginDeleteMessages(Iterable messages)
    {
        return beginDeleteMessages(null, messages, null, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable messages, AsyncCallback callback)
    {
        return beginDeleteMessages(null, messages, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable messages, AsyncCallback callback, Object userToken)
    {
        return beginDeleteMessages(null, messages, callback, userToken);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages)
    {
        return beginDeleteMessages(connection, messages, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, AsyncCallback callback)
    {
        return beginDeleteMessages(connection, messages, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, AsyncCallback callback,
            Object userToken)
    {
        // Fills changedSince with 0L; commitDeletions is then set to false by the changedSince
        // overload further down.
        return beginDeleteMessages(connection, messages, 0L, callback, userToken);
    }

    /**
     * Message-info overloads that take commitDeletions but no changedSince; each passes 0L for
     * changedSince and the caller's flag unchanged to the full message-info overload.
     */
    public final IAsyncResult beginDeleteMessages(Iterable messages, boolean commitDeletions)
    {
        return beginDeleteMessages(null, messages, 0L, commitDeletions, null, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable messages, boolean commitDeletions, AsyncCallback callback)
    {
        return beginDeleteMessages(null, messages, 0L, commitDeletions, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable messages, boolean commitDeletions, AsyncCallback callback, Object userToken)
    {
        return beginDeleteMessages(null, messages, 0L, commitDeletions, callback, userToken);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, boolean commitDeletions)
    {
        return beginDeleteMessages(connection, messages, 0L, commitDeletions, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, boolean commitDeletions,
            AsyncCallback callback)
    {
        return beginDeleteMessages(connection, messages, 0L, commitDeletions, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, boolean commitDeletions,
            AsyncCallback callback, Object userToken)
    {
        return beginDeleteMessages(connection, messages, 0L, commitDeletions, callback, userToken);
    }

    /**
     * Message-info overloads with both changedSince and commitDeletions; only the connection,
     * callback and token are filled in here.
     */
    public final IAsyncResult beginDeleteMessages(Iterable messages, long changedSince, boolean commitDeletions)
    {
        return beginDeleteMessages(null, messages, changedSince, commitDeletions, null, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable messages, long changedSince, boolean commitDeletions, AsyncCallback callback)
    {
        return beginDeleteMessages(null, messages, changedSince, commitDeletions, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable messages, long changedSince, boolean commitDeletions, AsyncCallback callback,
            Object userToken)
    {
        return beginDeleteMessages(null, messages, changedSince, commitDeletions, callback, userToken);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, long changedSince, boolean commitDeletions)
    {
        return beginDeleteMessages(connection, messages, changedSince, commitDeletions, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, long changedSince, boolean commitDeletions,
            AsyncCallback callback)
    {
        return beginDeleteMessages(connection, messages, changedSince, commitDeletions, callback, null);
    }

    /**
     * Deletes the given messages by collecting their unique ids and deleting by uid.
     */
    public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, long changedSince, boolean commitDeletions,
            AsyncCallback callback, Object userToken)
    {
        // The whole uid list is built before any operation is created, so a failure while reading
        // the messages means no delete is started.
        com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
        // The raw Iterable is cast so each element is read as an ImapMessageInfo; an element of
        // another type fails with ClassCastException during the loop, and a null messages argument
        // fails with NullPointerException when iteration starts.
        for (ImapMessageInfo info : (Iterable<ImapMessageInfo>) messages)
        {
            // Only each message's unique id is kept; the rest of the ImapMessageInfo is not used
            // by the delete.
            list.addItem(info.getUniqueId());
        }
        // Passes the caller's connection, changedSince, commitDeletions, callback and token
        // through unchanged, so deleting by message infos behaves as deleting by their uids.
        return beginDeleteMessagesByUids(connection, list, changedSince, commitDeletions, callback, userToken);
    }

    /**
     * Message-info overloads with a connection and changedSince but no commitDeletions; they
     * forward to the form that sets the flag.
     */
    public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, long changedSince)
    {
        return beginDeleteMessages(connection, messages, changedSince, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, long changedSince,
            AsyncCallback callback)
    {
        return beginDeleteMessages(connection, messages, changedSince, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable messages, long changedSince,
            AsyncCallback callback, Object userToken)
    {
        // Supplies false for commitDeletions, the default whenever a caller does not name it.
        return beginDeleteMessages(connection, messages, changedSince, false, callback, userToken);
    }

    /**
     * Uid-list overloads that take commitDeletions but no changedSince; each passes 0L for
     * changedSince, and the ones without a connection pass null.
     */
    public final IAsyncResult beginDeleteMessagesByUids(Iterable uids, boolean commitDeletions)
    {
        return beginDeleteMessagesByUids(null, uids, 0L, commitDeletions, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable uids, boolean commitDeletions, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(null, uids, 0L, commitDeletions, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable uids, boolean commitDeletions, AsyncCallback callback, Object userToken)
    {
        return beginDeleteMessagesByUids(null, uids, 0L, commitDeletions, callback, userToken);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable uids, boolean commitDeletions)
    {
        return beginDeleteMessagesByUids(connection, uids, 0L, commitDeletions, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable uids, boolean commitDeletions,
            AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(connection, uids, 0L, commitDeletions, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable uids, boolean commitDeletions,
            AsyncCallback callback, Object userToken)
    {
        return beginDeleteMessagesByUids(connection, uids, 0L, commitDeletions, callback, userToken);
    }

    /**
     * Uid-list overloads with both changedSince and commitDeletions; only the connection, callback
     * and token are filled in before reaching the full overload.
     */
    public final IAsyncResult beginDeleteMessagesByUids(Iterable uids, long changedSince, boolean commitDeletions)
    {
        return beginDeleteMessagesByUids(null, uids, changedSince, commitDeletions, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable uids, long changedSince, boolean commitDeletions, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(null, uids, changedSince, commitDeletions, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable uids, long changedSince, boolean commitDeletions, AsyncCallback callback,
            Object userToken)
    {
        return beginDeleteMessagesByUids(null, uids, changedSince, commitDeletions, callback, userToken);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable uids, long changedSince, boolean commitDeletions)
    {
        return beginDeleteMessagesByUids(connection, uids, changedSince, commitDeletions, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable uids, long changedSince, boolean commitDeletions,
            AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(connection, uids, changedSince, commitDeletions, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable uids, long changedSince, boolean commitDeletions,
            AsyncCallback callback, Object userToken)
    {
        DeleteMessagesAsyncOperation operation;
        // A null connection builds the operation on this client; otherwise the given connection is
        // used. Both branches pass the same uids, changedSince, commitDeletions and trailing
        // argument, and the IAsyncResult from beginInvoke is returned as is, carrying the callback
        // and userToken.
        return (operation = connection == null ? new DeleteMessagesAsyncOperation(this, uids, changedSince, commitDeletions, true)
                : new DeleteMessagesAsyncOperation(connection, uids, changedSince, commitDeletions, true)).beginInvoke(callback, userToken);
    }

    /**
     * Uid-list overloads with a connection and changedSince; the last of them supplies false for
     * commitDeletions.
     */
    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable uids, long changedSince)
    {
        return beginDeleteMessagesByUids(connection, uids, changedSince, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable uids, long changedSince,
            AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(connection, uids, changedSince, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable uids, long changedSince,
            AsyncCallback callback, Object userToken)
    {
        return beginDeleteMessagesByUids(connection, uids, changedSince, false, callback, userToken);
    }

    /**
     * Sequence-list overloads with a connection and changedSince; callback and token default to
     * null.
     */
    public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable sequences, long changedSince)
    {
        return beginDeleteMessagesBySequences(connection, sequences, changedSince, null, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable sequences, long changedSince,
            AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(connection, sequences, changedSince, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable sequences, long changedSince,
            AsyncCallback callback, Object userToken)
    {
        DeleteMessagesAsyncOperation operation;
        // Chooses this client or the given connection the same way as the uid path. The
        // commitDeletions argument is always false here because no sequence-list overload accepts
        // that flag.
        return (operation = connection == null ? new DeleteMessagesAsyncOperation(this, sequences, changedSince, false, 1)
                : new DeleteMessagesAsyncOperation(connection, sequences, changedSince, false, 1)).beginInvoke(callback, userToken);
    }

    /**
     * Uid-list overloads with changedSince but no connection; they end by passing null as the
     * connection.
     */
    public final IAsyncResult beginDeleteMessagesByUids(Iterable uids, long changedSince)
    {
        return beginDeleteMessagesByUids(uids, changedSince, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable uids, long changedSince, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(uids, changedSince, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable uids, long changedSince, AsyncCallback callback, Object userToken)
    {
        return beginDeleteMessagesByUids(null, uids, changedSince, callback, userToken);
    }

    /**
     * Sequence-list overloads with changedSince but no connection; they end by passing null as the
     * connection.
     */
    public final IAsyncResult beginDeleteMessagesBySequences(Iterable sequences, long changedSince)
    {
        return beginDeleteMessagesBySequences(sequences, changedSince, null, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable sequences, long changedSince, AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(sequences, changedSince, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable sequences, long changedSince, AsyncCallback callback,
            Object userToken)
    {
        return beginDeleteMessagesBySequences(null, sequences, changedSince, callback, userToken);
    }

    /**
     * Uid-list overloads with a connection but no changedSince; the last of them supplies 0L for
     * changedSince.
     */
    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable uids)
    {
        return beginDeleteMessagesByUids(connection, uids, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable uids,
            AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(connection, uids, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable uids,
            AsyncCallback callback, Object userToken)
    {
        return beginDeleteMessagesByUids(connection, uids, 0L, callback, userToken);
    }

    /**
     * Sequence-list overloads with a connection but no changedSince; the last of them supplies 0L
     * for changedSince.
     */
    public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable sequences)
    {
        return beginDeleteMessagesBySequences(connection, sequences, null, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable sequences,
            AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(connection, sequences, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable sequences,
            AsyncCallback callback, Object userToken)
    {
        return beginDeleteMessagesBySequences(connection, sequences, 0L, callback, userToken);
    }

    /**
     * Uid-list overloads with neither connection nor changedSince; they pass null as the
     * connection and reach 0L and false through the chain above.
     */
    public final IAsyncResult beginDeleteMessagesByUids(Iterable uids)
    {
        return beginDeleteMessagesByUids(null, uids, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable uids, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(null, uids, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable uids, AsyncCallback callback, Object userToken)
    {
        return beginDeleteMessagesByUids(null, uids, callback, userToken);
    }

    /**
     * Sequence-list overloads with neither connection nor changedSince; they pass null as the
     * connection and get 0L from the connection overload.
     */
    public final IAsyncResult beginDeleteMessagesBySequences(Iterable sequences)
    {
        return beginDeleteMessagesBySequences(null, sequences, null, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable sequences, AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(null, sequences, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable sequences, AsyncCallback callback, Object userToken)
    {
        return beginDeleteMessagesBySequences(null, sequences, callback, userToken);
    }

    /**
     * Ends asynchronous operation
     * @param asyncResult IAsyncResult returned by a beginDeleteMessages method
     */
    public final void endDeleteMessages(IAsyncResult asyncResult)
    {
        // Every delete variant, whether by range, uid list, sequence list or message infos, is
        // ended here; nothing is returned to the caller.
        endOperation(asyncResult);
    }

    /**
     * Each plain delete method starts the matching begin overload with no callback or token and
     * passes its IAsyncResult straight to endDeleteMessages, so it returns only after
     * endDeleteMessages does.
     */
    public final void deleteMessagesBySequences(IConnection connection, Iterable sequences)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(connection, sequences));
    }

    public final void deleteMessagesByUids(IConnection connection, Iterable uids)
    {
        endDeleteMessages(beginDeleteMessagesByUids(connection, uids));
    }

    public final void deleteMessagesBySequences(Iterable sequences)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(sequences));
    }

    public final void deleteMessagesByUids(Iterable uids)
    {
        endDeleteMessages(beginDeleteMessagesByUids(uids));
    }

    /**
     * Plain sequence-list and uid-list forms that also take changedSince.
     */
    public final void deleteMessagesBySequences(IConnection connection, Iterable sequences, long changedSince)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(connection, sequences, changedSince));
    }

    public final void deleteMessagesByUids(IConnection connection, Iterable uids, long changedSince)
    {
        endDeleteMessages(beginDeleteMessagesByUids(connection, uids, changedSince));
    }

    public final void deleteMessagesBySequences(Iterable sequences, long changedSince)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(sequences, changedSince));
    }

    public final void deleteMessagesByUids(Iterable uids, long changedSince)
    {
        endDeleteMessages(beginDeleteMessagesByUids(uids, changedSince));
    }

    /**
     * Plain uid-list forms with commitDeletions; sequence deletes have no such form, matching the
     * begin overloads.
     */
    public final void deleteMessagesByUids(Iterable uids, boolean commitDeletions)
    {
        endDeleteMessages(beginDeleteMessagesByUids(uids, commitDeletions));
    }

    public final void deleteMessagesByUids(IConnection connection, Iterable uids, boolean commitDeletions)
    {
        endDeleteMessages(beginDeleteMessagesByUids(connection, uids, commitDeletions));
    }

    public final void deleteMessagesByUids(Iterable uids, long changedSince, boolean commitDeletions)
    {
        endDeleteMessages(beginDeleteMessagesByUids(uids, changedSince, commitDeletions));
    }

    public final void deleteMessagesByUids(IConnection connection, Iterable uids, long changedSince, boolean commitDeletions)
    {
        endDeleteMessages(beginDeleteMessagesByUids(connection, uids, changedSince, commitDeletions));
    }

    /**
     * Plain range forms; the int arguments select the sequence-range overloads and the String
     * arguments select the uid-range overloads.
     */
    public final void deleteMessages(IConnection connection, int startSequence, int endSequence)
    {
        endDeleteMessages(beginDeleteMessages(connection, startSequence, endSequence));
    }

    public final void deleteMessages(IConnection connection, String startUid, String endUid)
    {
        endDeleteMessages(beginDeleteMessages(connection, startUid, endUid));
    }

    public final void deleteMessages(int startSequence, int endSequence)
    {
        endDeleteMessages(beginDeleteMessages(startSequence, endSequence));
    }

    public final void deleteMessages(String startUid, String endUid)
    {
        endDeleteMessages(beginDeleteMessages(startUid, endUid));
    }

    /**
     * Plain range forms that also take changedSince.
     */
    public final void deleteMessages(IConnection connection, int startSequence, int endSequence, long changedSince)
    {
        endDeleteMessages(beginDeleteMessages(connection, startSequence, endSequence, changedSince));
    }

    public final void deleteMessages(IConnection connection, String startUid, String endUid, long changedSince)
    {
        endDeleteMessages(beginDeleteMessages(connection, startUid, endUid, changedSince));
    }

    public final void deleteMessages(int startSequence, int endSequence, long changedSince)
    {
        endDeleteMessages(beginDeleteMessages(startSequence, endSequence, changedSince));
    }

    public final void deleteMessages(String startUid, String endUid, long changedSince)
    {
        endDeleteMessages(beginDeleteMessages(startUid, endUid, changedSince));
    }

    /**
     * Plain uid-range forms with commitDeletions; among the shown plain methods, ranges accept
     * commitDeletions only when given as uids.
     */
    public final void deleteMessages(String startUid, String endUid, boolean commitDeletions)
    {
        endDeleteMessages(beginDeleteMessages(startUid, endUid, commitDeletions));
    }

    public final void deleteMessages(IConnection connection, String startUid, String endUid, boolean commitDeletions)
    {
        endDeleteMessages(beginDeleteMessages(connection, startUid, endUid, commitDeletions));
    }

    public final void deleteMessages(String startUid, String endUid, long changedSince, boolean commitDeletions)
    {
        endDeleteMessages(beginDeleteMessages(startUid, endUid, changedSince, commitDeletions));
    }

    public final void deleteMessages(IConnection connection, String startUid, String endUid, long changedSince, boolean commitDeletions)
    {
        endDeleteMessages(beginDeleteMessages(connection, startUid, endUid, changedSince, commitDeletions));
    }

    /**
     * Plain message-info forms; they run through the uid-collecting overload, so the messages are
     * read before the delete starts.
     */
    public final void deleteMessages(IConnection connection, Iterable messages)
    {
        endDeleteMessages(beginDeleteMessages(connection, messages));
    }

    public final void deleteMessages(Iterable messages)
    {
        endDeleteMessages(beginDeleteMessages(messages));
    }

    public final void deleteMessages(IConnection connection, Iterable messages, long changedSince)
    {
        endDeleteMessages(beginDeleteMessages(connection, messages, changedSince));
    }

    public final void deleteMessages(Iterable messages, long changedSince)
    {
        endDeleteMessages(beginDeleteMessages(messages, changedSince));
    }

    /**
     * Plain message-info forms with commitDeletions, with or without changedSince.
     */
    public final void deleteMessages(Iterable messages, boolean commitDeletions)
    {
        endDeleteMessages(beginDeleteMessages(messages, commitDeletions));
    }

    public final void deleteMessages(IConnection connection, Iterable messages, boolean commitDeletions)
    {
        endDeleteMessages(beginDeleteMessages(connection, messages, commitDeletions));
    }

    public final void deleteMessages(Iterable messages, long changedSince, boolean commitDeletions)
    {
        endDeleteMessages(beginDeleteMessages(messages, changedSince, commitDeletions));
    }

    public final void deleteMessages(IConnection connection, Iterable messages, long changedSince, boolean commitDeletions)
    {
        endDeleteMessages(beginDeleteMessages(connection, messages, changedSince, commitDeletions));
    }

    /**
     * Folder-existence overloads without a connection pass null for it; those without a callback
     * or token pass null for them.
     */
    public final IAsyncResult beginExistFolder(String folder)
    {
        return beginExistFolder(null, folder, null, null);
    }

    public final IAsyncResult beginExistFolder(String folder, AsyncCallback callback)
    {
        return beginExistFolder(null, folder, callback, null);
    }

    public final IAsyncResult beginExistFolder(String folder, AsyncCallback callback, Object userToken)
    {
        return beginExistFolder(null, folder, callback, userToken);
    }

    public final IAsyncResult beginExistFolder(IConnection connection, String folder)
    {
        return beginExistFolder(connection, folder, null, null);
    }

    public final IAsyncResult beginExistFolder(IConnection connection, String folder, AsyncCallback callback)
    {
        return beginExistFolder(connection, folder, callback, null);
    }

    /**
     * Performs asynchronous operation that checks if folder exists.
     * @param connection The Imap connection
     * @param folder Folder name
     * @param callback 
     * @param userToken an object from calling code that is passed to callback.
     * @return IAsyncResult that represents the status of the asynchronous operation.
     */
    public final IAsyncResult beginExistFolder(IConnection connection, String folder, AsyncCallback callback, Object userToken)
    {
        // The existence check is a folder-info lookup, so the returned IAsyncResult belongs to
        // that lookup; endExistFolder ends it through endGetFolderInfo.
        return beginGetFolderInfo(connection, folder, callback, userToken);
    }

    /**
     * Ends asynchronous operation
     * @param asyncResult
     * @return true if folder exists and false otherwise
     */
    public final boolean endExistFolder(IAsyncResult asyncResult)
    {
        // Uses a throwaway one-slot array because the caller here wants only the boolean, not the
        // folder info.
        return endExistFolder(asyncResult, new ImapFolderInfo[]{null});
    }

    /**
     * folderInfoArray serves as an out slot: only index 0 is written, so it needs at least one
     * element. An empty array raises ArrayIndexOutOfBoundsException, which the catch below does
     * not handle.
     */
    public final boolean endExistFolder(IAsyncResult asyncResult, ImapFolderInfo[] folderInfoArray)
    {
        try
        {
            // The looked-up info is stored before it is tested, so a successful call leaves the
            // info in slot 0 for the caller.
            folderInfoArray[0] = endGetFolderInfo(asyncResult);
            // A null lookup result counts as a missing folder: it returns false with slot 0 left
            // null.
            if (folderInfoArray[0] != null)
                return true;
            return false;
        }
        catch (AsposeException ex)
        {
            // a failed folder lookup is reported as a missing folder
            folderInfoArray[0] = null;
            // Only AsposeException becomes false; other exception types thrown while ending the
            // lookup reach the caller, and slot 0 is then left as it was.
            return false;
        }
    }

    /**
     * Checks if folder exists.
     * @param folder Folder name
     * @return true if folder exists and false otherwise
     */
    public final boolean existFolder(String folder)
    {
        // Uses a null connection and discards the folder info.
        return existFolder(null, folder);
    }

    /**
     * Checks if folder exists.
     * @param folder Folder name
     * @param folderInfoArray ImapFolderInfo for current folder object
     * @return true if folder exists and false otherwise
     */
    public final boolean existFolder(String folder, ImapFolderInfo[] folderInfoArray)
    {
        // Uses a null connection and returns the folder info through the caller's array.
        return existFolder(null, folder, folderInfoArray);
    }

    /**
     * Checks if folder exists.
     * @param connection The Imap connection
     * @param folder Folder name
     * @return true if folder exists and false otherwise
     */
    public final boolean existFolder(IConnection connection, String folder)
    {
        // Allocates its own one-slot array, so the folder info is dropped after the check.
        return existFolder(connection, folder, new ImapFolderInfo[]{null});
    }

    /**
     * Checks if folder exists.
     * @param connection The Imap connection
     * @param folder Folder name
     * @param folderInfoArray ImapFolderInfo for current folder object
     * @return true if folder exists and false otherwise
     */
    public final boolean existFolder(IConnection connection, String folder, ImapFolderInfo[] folderInfoArray)
    {
        // Starts the lookup with no callback or token and ends it at once; the boolean and slot 0
        // follow the rules of endExistFolder.
        return endExistFolder(beginExistFolder(connection, folder), folderInfoArray);
    }

    /**
     * Overloads that fill the missing callback and token with null before reaching the validating
     * overload.
     */
    public final IAsyncResult beginFetchAttachment(IConnection connection, int sequence, String contentId)
    {
        return beginFetchAttachment(connection, sequence, contentId, null, null);
    }

    public final IAsyncResult beginFetchAttachment(IConnection connection, int sequence, String contentId, AsyncCallback callback)
    {
        return beginFetchAttachment(connection, sequence, contentId, callback, null);
    }

    /**
     * Performs asynchronous operation that fetches the attachment from Imap server.
     * @param connection The Imap connection
     * @param sequence Sequence number for message
     * @param contentId Content Id for needed attachment
     * @param callback 
     * @param userToken an object from calling code that is passed to callback.
     * @return IAsyncResult that represents the status of the asynchronous operation.
     */
    public final IAsyncResult beginFetchAttachment(IConnection connection, int sequence, String contentId, AsyncCallback callback,
            Object userToken)
    {
        // Zero passes this check and only negative sequence numbers are rejected; the check runs
        // before the contentId check, so a call with both arguments bad reports the sequence.
        if (sequence < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        // A null or empty contentId is rejected in the same way as a bad sequence number.
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contentId))
        { throw new AsposeArgumentException(StringDecoder.decode(new byte[]{})); }
        FetchAttachmentAsyncOperation operation;
        // Both checks run before an operation exists, so bad arguments throw from this begin call
        // and are never reported through an IAsyncResult or the callback. A null connection builds
        // the operation on this client; otherwise the given connection is used.
        return (operation = connection == null ? new FetchAttachmentAsyncOperation(this, sequence, contentId)
                : new FetchAttachmentAsyncOperation(connection, sequence, contentId)).beginInvoke(callback, userToken);
    }
}
