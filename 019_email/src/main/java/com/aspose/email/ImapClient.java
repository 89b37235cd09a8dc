package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import java.util.ArrayList;
import java.util.List;

/**
 * IMAP client.
 * 
 */
public final class ImapClient extends EmailClient
{   
    /**
     * Adds the flags to the specified messages.
     * 
     * @param messageInfoSet Collection of message info.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags value, long unchangedSinceModificationSequence)
    {
        // A bare null is unambiguous here because messageInfoSet is statically an Iterable, which
        // rules out the overloads whose second parameter is a String or an int. A null session
        // makes the operation run on this client.
        return beginAddMessageFlags(null, messageInfoSet, value, unchangedSinceModificationSequence, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param messageInfoSet Collection of message info.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback)
    {
        return beginAddMessageFlags(null, messageInfoSet, value, unchangedSinceModificationSequence, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param messageInfoSet Collection of message info.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(null, messageInfoSet, value, unchangedSinceModificationSequence, callback, state);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param messageInfoSet Collection of message info.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags value, long unchangedSinceModificationSequence)
    {
        return beginAddMessageFlags(session, messageInfoSet, value, unchangedSinceModificationSequence, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param messageInfoSet Collection of message info.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback)
    {
        return beginAddMessageFlags(session, messageInfoSet, value, unchangedSinceModificationSequence, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param messageInfoSet Collection of message info.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback, Object state)
    {
        List<String> uids = new ArrayList<String>();
        // The message infos are turned into unique ids here, on the calling thread, before the
        // operation exists. The iterable is walked once, and later changes to it do not reach the
        // request. A null messageInfoSet fails in the for-each with NullPointerException, and so
        // does a null element when getUniqueId is called. Order and duplicates are kept: infos
        // with ids "5", "7", "7" give the list ["5", "7", "7"]. An empty iterable gives an empty
        // list, and that list is still handed on.
        for (ImapMessageInfo info : messageInfoSet)
            uids.add(info.getUniqueId());
            
        // A null session selects the constructor that takes this client; any other session is
        // passed through. The two branches differ only in that first argument, so a new argument
        // must be added to both. The uid paths always pass true in the last position, and the
        // sequence path passes 1. Iterable<String> and Iterable<Integer> are the same type after
        // erasure, so that last argument's type is what can keep the two constructors apart.
        AddMessageFlagsAsyncOperation op = session == null
            ? new AddMessageFlagsAsyncOperation(this, value, 0, unchangedSinceModificationSequence, uids, true)
            : new AddMessageFlagsAsyncOperation(session, value, 0, unchangedSinceModificationSequence, uids, true);
        // callback and state are forwarded untouched and are null whenever the caller picked an
        // overload without them. The IAsyncResult from startAsync is returned as is.
        return op.startAsync(callback, state);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param messageInfoSet Collection of message info.
     * @param value Message flags collection.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags value)
    {
        // Overloads that omit unchangedSinceModificationSequence pass 0L. A caller that needs
        // another value must use an overload that takes the parameter.
        return beginAddMessageFlags(session, messageInfoSet, value, 0L, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param messageInfoSet Collection of message info.
     * @param value Message flags collection.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags value, AsyncCallback callback)
    {
        return beginAddMessageFlags(session, messageInfoSet, value, 0L, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param messageInfoSet Collection of message info.
     * @param value Message flags collection.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags value, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(session, messageInfoSet, value, 0L, callback, state);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param messageInfoSet Collection of message info.
     * @param value Message flags collection.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags value)
    {
        // Shortest form: null session, 0L as the modification sequence, and null callback and
        // state.
        return beginAddMessageFlags(null, messageInfoSet, value, 0L, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param messageInfoSet Collection of message info.
     * @param value Message flags collection.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags value, AsyncCallback callback)
    {
        return beginAddMessageFlags(null, messageInfoSet, value, 0L, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param messageInfoSet Collection of message info.
     * @param value Message flags collection.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags value, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(null, messageInfoSet, value, 0L, callback, state);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param uidSet Collection of unique id
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags value, long unchangedSinceModificationSequence)
    {
        // The no-session uid overloads pass a null session, so the operation is built on this
        // client.
        return beginAddMessageFlagsByUids(null, uidSet, value, unchangedSinceModificationSequence, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param uidSet Collection of unique id
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback)
    {
        return beginAddMessageFlagsByUids(null, uidSet, value, unchangedSinceModificationSequence, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param uidSet Collection of unique id
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlagsByUids(null, uidSet, value, unchangedSinceModificationSequence, callback, state);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param uidSet Collection of unique id
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection session, Iterable<String> uidSet, ImapMessageFlags value, long unchangedSinceModificationSequence)
    {
        return beginAddMessageFlagsByUids(session, uidSet, value, unchangedSinceModificationSequence, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param uidSet Collection of unique id
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection session, Iterable<String> uidSet, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback)
    {
        return beginAddMessageFlagsByUids(session, uidSet, value, unchangedSinceModificationSequence, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param uidSet Collection of unique id
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection session, Iterable<String> uidSet, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback, Object state)
    {
        // uidSet is handed on as given, unlike the ImapMessageInfo overload, which first builds
        // its own list. No null test, de-duplication or format check happens in this method.
        AddMessageFlagsAsyncOperation op = session == null
            ? new AddMessageFlagsAsyncOperation(this, value, 0, unchangedSinceModificationSequence, uidSet, true)
            : new AddMessageFlagsAsyncOperation(session, value, 0, unchangedSinceModificationSequence, uidSet, true);
        return op.startAsync(callback, state);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param uidSet Collection of unique id
     * @param value Message flags collection.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection session, Iterable<String> uidSet, ImapMessageFlags value)
    {
        return beginAddMessageFlagsByUids(session, uidSet, value, 0L, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param uidSet Collection of unique id
     * @param value Message flags collection.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection session, Iterable<String> uidSet, ImapMessageFlags value, AsyncCallback callback)
    {
        return beginAddMessageFlagsByUids(session, uidSet, value, 0L, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param uidSet Collection of unique id
     * @param value Message flags collection.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection session, Iterable<String> uidSet, ImapMessageFlags value, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlagsByUids(session, uidSet, value, 0L, callback, state);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param uidSet Collection of unique id
     * @param value Message flags collection.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags value)
    {
        return beginAddMessageFlagsByUids(null, uidSet, value, 0L, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param uidSet Collection of unique id
     * @param value Message flags collection.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags value, AsyncCallback callback)
    {
        return beginAddMessageFlagsByUids(null, uidSet, value, 0L, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param uidSet Collection of unique id
     * @param value Message flags collection.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags value, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlagsByUids(null, uidSet, value, 0L, callback, state);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param sequenceSet Collection of sequence number.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags value, long unchangedSinceModificationSequence)
    {
        // The no-session sequence overloads pass a null session, so the operation is built on this
        // client.
        return beginAddMessageFlagsBySequences(null, sequenceSet, value, unchangedSinceModificationSequence, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param sequenceSet Collection of sequence number.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback)
    {
        return beginAddMessageFlagsBySequences(null, sequenceSet, value, unchangedSinceModificationSequence, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param sequenceSet Collection of sequence number.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlagsBySequences(null, sequenceSet, value, unchangedSinceModificationSequence, callback, state);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param sequenceSet Collection of sequence number.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection session, Iterable<Integer> sequenceSet, ImapMessageFlags value, long unchangedSinceModificationSequence)
    {
        return beginAddMessageFlagsBySequences(session, sequenceSet, value, unchangedSinceModificationSequence, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param sequenceSet Collection of sequence number.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection session, Iterable<Integer> sequenceSet, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback)
    {
        return beginAddMessageFlagsBySequences(session, sequenceSet, value, unchangedSinceModificationSequence, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param sequenceSet Collection of sequence number.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection session, Iterable<Integer> sequenceSet, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback, Object state)
    {
        // sequenceSet goes through unchanged, with 1 in the last position where the uid paths pass
        // true. Keep that argument an int: after erasure the collection's element type cannot
        // choose between the constructors, so only the last argument can.
        AddMessageFlagsAsyncOperation op = session == null
            ? new AddMessageFlagsAsyncOperation(this, value, 0, unchangedSinceModificationSequence, sequenceSet, 1)
            : new AddMessageFlagsAsyncOperation(session, value, 0, unchangedSinceModificationSequence, sequenceSet, 1);
        return op.startAsync(callback, state);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param sequenceSet Collection of sequence number.
     * @param value Message flags collection.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection session, Iterable<Integer> sequenceSet, ImapMessageFlags value)
    {
        return beginAddMessageFlagsBySequences(session, sequenceSet, value, 0L, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param sequenceSet Collection of sequence number.
     * @param value Message flags collection.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection session, Iterable<Integer> sequenceSet, ImapMessageFlags value, AsyncCallback callback)
    {
        return beginAddMessageFlagsBySequences(session, sequenceSet, value, 0L, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param sequenceSet Collection of sequence number.
     * @param value Message flags collection.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection session, Iterable<Integer> sequenceSet, ImapMessageFlags value, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlagsBySequences(session, sequenceSet, value, 0L, callback, state);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param sequenceSet Collection of sequence number.
     * @param value Message flags collection.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags value)
    {
        return beginAddMessageFlagsBySequences(null, sequenceSet, value, 0L, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param sequenceSet Collection of sequence number.
     * @param value Message flags collection.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags value, AsyncCallback callback)
    {
        return beginAddMessageFlagsBySequences(null, sequenceSet, value, 0L, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param sequenceSet Collection of sequence number.
     * @param value Message flags collection.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags value, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlagsBySequences(null, sequenceSet, value, 0L, callback, state);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param startUniqueId Is an unique identifier of the first message.
     * @param endUniqueId Is an unique identifier of the last message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     */
    public final IAsyncResult beginAddMessageFlags(String startUniqueId, String endUniqueId, ImapMessageFlags value, long unchangedSinceModificationSequence)
    {
        // Both uids go through as given. Nothing here checks that they are non-null or that
        // startUniqueId comes before endUniqueId.
        return beginAddMessageFlags((IConnection)null, startUniqueId, endUniqueId, value, unchangedSinceModificationSequence, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param startUniqueId Is an unique identifier of the first message.
     * @param endUniqueId Is an unique identifier of the last message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(String startUniqueId, String endUniqueId, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback)
    {
        return beginAddMessageFlags((IConnection)null, startUniqueId, endUniqueId, value, unchangedSinceModificationSequence, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param startUniqueId Is an unique identifier of the first message.
     * @param endUniqueId Is an unique identifier of the last message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlags(String startUniqueId, String endUniqueId, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags((IConnection)null, startUniqueId, endUniqueId, value, unchangedSinceModificationSequence, callback, state);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param startUniqueId Is an unique identifier of the first message.
     * @param endUniqueId Is an unique identifier of the last message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, String startUniqueId, String endUniqueId, ImapMessageFlags value, long unchangedSinceModificationSequence)
    {
        return beginAddMessageFlags(session, startUniqueId, endUniqueId, value, unchangedSinceModificationSequence, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param startUniqueId Is an unique identifier of the first message.
     * @param endUniqueId Is an unique identifier of the last message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, String startUniqueId, String endUniqueId, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback)
    {
        return beginAddMessageFlags(session, startUniqueId, endUniqueId, value, unchangedSinceModificationSequence, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param startUniqueId Is an unique identifier of the first message.
     * @param endUniqueId Is an unique identifier of the last message.
     * @param value Message flags collection.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, String startUniqueId, String endUniqueId, ImapMessageFlags value)
    {
        return beginAddMessageFlags(session, startUniqueId, endUniqueId, value, 0L, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param startUniqueId Is an unique identifier of the first message.
     * @param endUniqueId Is an unique identifier of the last message.
     * @param value Message flags collection.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, String startUniqueId, String endUniqueId, ImapMessageFlags value, AsyncCallback callback)
    {
        return beginAddMessageFlags(session, startUniqueId, endUniqueId, value, 0L, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param startUniqueId Is an unique identifier of the first message.
     * @param endUniqueId Is an unique identifier of the last message.
     * @param value Message flags collection.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, String startUniqueId, String endUniqueId, ImapMessageFlags value, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(session, startUniqueId, endUniqueId, value, 0L, callback, state);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param startUniqueId Is an unique identifier of the first message.
     * @param endUniqueId Is an unique identifier of the last message.
     * @param value Message flags collection.
     */
    public final IAsyncResult beginAddMessageFlags(String startUniqueId, String endUniqueId, ImapMessageFlags value)
    {
        return beginAddMessageFlags((IConnection)null, startUniqueId, endUniqueId, value, 0L, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param startUniqueId Is an unique identifier of the first message.
     * @param endUniqueId Is an unique identifier of the last message.
     * @param value Message flags collection.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(String startUniqueId, String endUniqueId, ImapMessageFlags value, AsyncCallback callback)
    {
        return beginAddMessageFlags((IConnection)null, startUniqueId, endUniqueId, value, 0L, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param startUniqueId Is an unique identifier of the first message.
     * @param endUniqueId Is an unique identifier of the last message.
     * @param value Message flags collection.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlags(String startUniqueId, String endUniqueId, ImapMessageFlags value, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags((IConnection)null, startUniqueId, endUniqueId, value, 0L, callback, state);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param startSequenceId Is a sequential identifier of the first message.
     * @param endSequenceId Is a sequential identifier of the last message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     */
    public final IAsyncResult beginAddMessageFlags(int startSequenceId, int endSequenceId, ImapMessageFlags value, long unchangedSinceModificationSequence)
    {
        // The no-session range overloads reach the range overload with a null session, which
        // builds the operation on this client. The bounds keep the order the caller gave.
        return beginAddMessageFlags((IConnection)null, startSequenceId, endSequenceId, value, unchangedSinceModificationSequence, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param startSequenceId Is a sequential identifier of the first message.
     * @param endSequenceId Is a sequential identifier of the last message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(int startSequenceId, int endSequenceId, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback)
    {
        return beginAddMessageFlags((IConnection)null, startSequenceId, endSequenceId, value, unchangedSinceModificationSequence, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param startSequenceId Is a sequential identifier of the first message.
     * @param endSequenceId Is a sequential identifier of the last message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlags(int startSequenceId, int endSequenceId, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags((IConnection)null, startSequenceId, endSequenceId, value, unchangedSinceModificationSequence, callback, state);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param startSequenceId Is a sequential identifier of the first message.
     * @param endSequenceId Is a sequential identifier of the last message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, int startSequenceId, int endSequenceId, ImapMessageFlags value, long unchangedSinceModificationSequence)
    {
        return beginAddMessageFlags(session, startSequenceId, endSequenceId, value, unchangedSinceModificationSequence, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param startSequenceId Is a sequential identifier of the first message.
     * @param endSequenceId Is a sequential identifier of the last message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, int startSequenceId, int endSequenceId, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback)
    {
        return beginAddMessageFlags(session, startSequenceId, endSequenceId, value, unchangedSinceModificationSequence, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param startSequenceId Is a sequential identifier of the first message.
     * @param endSequenceId Is a sequential identifier of the last message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, int startSequenceId, int endSequenceId, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback, Object state)
    {
        // The range bounds go through as two separate ints with no check here. startSequenceId 3
        // and endSequenceId 8 arrive as 3 and 8, and a reversed pair such as 8 and 3 is neither
        // reordered nor rejected in this method.
        AddMessageFlagsAsyncOperation op = session == null
            ? new AddMessageFlagsAsyncOperation(this, value, 0, unchangedSinceModificationSequence, startSequenceId, endSequenceId)
            : new AddMessageFlagsAsyncOperation(session, value, 0, unchangedSinceModificationSequence, startSequenceId, endSequenceId);
        return op.startAsync(callback, state);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param startSequenceId Is a sequential identifier of the first message.
     * @param endSequenceId Is a sequential identifier of the last message.
     * @param value Message flags collection.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, int startSequenceId, int endSequenceId, ImapMessageFlags value)
    {
        return beginAddMessageFlags(session, startSequenceId, endSequenceId, value, 0L, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param startSequenceId Is a sequential identifier of the first message.
     * @param endSequenceId Is a sequential identifier of the last message.
     * @param value Message flags collection.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, int startSequenceId, int endSequenceId, ImapMessageFlags value, AsyncCallback callback)
    {
        return beginAddMessageFlags(session, startSequenceId, endSequenceId, value, 0L, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param session An Imap session.
     * @param startSequenceId Is a sequential identifier of the first message.
     * @param endSequenceId Is a sequential identifier of the last message.
     * @param value Message flags collection.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, int startSequenceId, int endSequenceId, ImapMessageFlags value, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(session, startSequenceId, endSequenceId, value, 0L, callback, state);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param startSequenceId Is a sequential identifier of the first message.
     * @param endSequenceId Is a sequential identifier of the last message.
     * @param value Message flags collection.
     */
    public final IAsyncResult beginAddMessageFlags(int startSequenceId, int endSequenceId, ImapMessageFlags value)
    {
        return beginAddMessageFlags((IConnection)null, startSequenceId, endSequenceId, value, 0L, null, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param startSequenceId Is a sequential identifier of the first message.
     * @param endSequenceId Is a sequential identifier of the last message.
     * @param value Message flags collection.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(int startSequenceId, int endSequenceId, ImapMessageFlags value, AsyncCallback callback)
    {
        return beginAddMessageFlags((IConnection)null, startSequenceId, endSequenceId, value, 0L, callback, null);
    }

    /**
     * Adds the flags to the specified messages.
     * 
     * @param startSequenceId Is a sequential identifier of the first message.
     * @param endSequenceId Is a sequential identifier of the last message.
     * @param value Message flags collection.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlags(int startSequenceId, int endSequenceId, ImapMessageFlags value, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags((IConnection)null, startSequenceId, endSequenceId, value, 0L, callback, state);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param sequenceNumber Sequential identifier of the message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     */
    public final IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags value, long unchangedSinceModificationSequence)
    {
        // sequenceNumber is an int, so a bare null could not bind to any overload whose first two
        // parameters are Strings. The cast only makes the session form explicit.
        return beginAddMessageFlags((IConnection)null, sequenceNumber, value, unchangedSinceModificationSequence, null, null);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param sequenceNumber Sequential identifier of the message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback)
    {
        return beginAddMessageFlags((IConnection)null, sequenceNumber, value, unchangedSinceModificationSequence, callback, null);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param sequenceNumber Sequential identifier of the message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags((IConnection)null, sequenceNumber, value, unchangedSinceModificationSequence, callback, state);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param session An Imap session.
     * @param sequenceNumber Sequential identifier of the message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, int sequenceNumber, ImapMessageFlags value, long unchangedSinceModificationSequence)
    {
        return beginAddMessageFlags(session, sequenceNumber, value, unchangedSinceModificationSequence, null, null);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param session An Imap session.
     * @param sequenceNumber Sequential identifier of the message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, int sequenceNumber, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback)
    {
        return beginAddMessageFlags(session, sequenceNumber, value, unchangedSinceModificationSequence, callback, null);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param uniqueId Unique identifier of the message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     */
    public final IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags value, long unchangedSinceModificationSequence)
    {
        // The cast is required. With a bare null the call would also match the (String
        // startUniqueId, String endUniqueId, ImapMessageFlags, long, AsyncCallback, Object)
        // overload, and neither candidate is more specific, so the compiler would reject the call
        // as ambiguous.
        return beginAddMessageFlags((IConnection)null, uniqueId, value, unchangedSinceModificationSequence, null, null);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param uniqueId Unique identifier of the message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback)
    {
        return beginAddMessageFlags((IConnection)null, uniqueId, value, unchangedSinceModificationSequence, callback, null);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param uniqueId Unique identifier of the message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags((IConnection)null, uniqueId, value, unchangedSinceModificationSequence, callback, state);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param session An Imap session.
     * @param uniqueId Unique identifier of the message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, String uniqueId, ImapMessageFlags value, long unchangedSinceModificationSequence)
    {
        return beginAddMessageFlags(session, uniqueId, value, unchangedSinceModificationSequence, null, null);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param session An Imap session.
     * @param uniqueId Unique identifier of the message.
     * @param value Message flags collection.
     * @param unchangedSinceModificationSequence Modification sequence value.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, String uniqueId, ImapMessageFlags value, long unchangedSinceModificationSequence, AsyncCallback callback)
    {
        return beginAddMessageFlags(session, uniqueId, value, unchangedSinceModificationSequence, callback, null);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param sequenceNumber Sequential identifier of the message.
     * @param value Message flags collection.
     */
    public final IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags value)
    {
        // With no modification sequence given, 0L is passed, as in every shorter overload in this
        // class.
        return beginAddMessageFlags((IConnection)null, sequenceNumber, value, 0L, null, null);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param sequenceNumber Sequential identifier of the message.
     * @param value Message flags collection.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags value, AsyncCallback callback)
    {
        return beginAddMessageFlags((IConnection)null, sequenceNumber, value, 0L, callback, null);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param sequenceNumber Sequential identifier of the message.
     * @param value Message flags collection.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags value, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags((IConnection)null, sequenceNumber, value, 0L, callback, state);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param session An Imap session.
     * @param sequenceNumber Sequential identifier of the message.
     * @param value Message flags collection.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, int sequenceNumber, ImapMessageFlags value)
    {
        return beginAddMessageFlags(session, sequenceNumber, value, 0L, null, null);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param session An Imap session.
     * @param sequenceNumber Sequential identifier of the message.
     * @param value Message flags collection.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, int sequenceNumber, ImapMessageFlags value, AsyncCallback callback)
    {
        return beginAddMessageFlags(session, sequenceNumber, value, 0L, callback, null);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param session An Imap session.
     * @param sequenceNumber Sequential identifier of the message.
     * @param value Message flags collection.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, int sequenceNumber, ImapMessageFlags value, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(session, sequenceNumber, value, 0L, callback, state);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param uniqueId Unique identifier of a message.
     * @param value Message flags collection.
     */
    public final IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags value)
    {
        // The cast is required for the same reason: a bare null would also fit the String start
        // and end uid range overload, making the call ambiguous.
        return beginAddMessageFlags((IConnection)null, uniqueId, value, 0L, null, null);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param uniqueId Unique identifier of a message.
     * @param value Message flags collection.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags value, AsyncCallback callback)
    {
        return beginAddMessageFlags((IConnection)null, uniqueId, value, 0L, callback, null);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param uniqueId Unique identifier of a message.
     * @param value Message flags collection.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags value, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags((IConnection)null, uniqueId, value, 0L, callback, state);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param session An Imap session.
     * @param uniqueId Unique identifier of a message.
     * @param value Message flags collection.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, String uniqueId, ImapMessageFlags value)
    {
        return beginAddMessageFlags(session, uniqueId, value, 0L, null, null);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param session An Imap session.
     * @param uniqueId Unique identifier of a message.
     * @param value Message flags collection.
     * @param callback the callback.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, String uniqueId, ImapMessageFlags value, AsyncCallback callback)
    {
        return beginAddMessageFlags(session, uniqueId, value, 0L, callback, null);
    }

    /**
     * Adds the flags to the specified message.
     * 
     * @param session An Imap session.
     * @param uniqueId Unique identifier of a message.
     * @param value Message flags collection.
     * @param callback the callback.
     * @param state An application-defined object that qualifies or contains information about an asynchronous operation.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection session, String uniqueId, ImapMessageFlags value, AsyncCallback callback, Object state)
    {
        return beginAddMessageFlags(session, uniqueId, value, 0L, callback, state);
    }

}
