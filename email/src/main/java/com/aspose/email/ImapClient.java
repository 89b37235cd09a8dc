package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import java.util.ArrayList;
import java.util.List;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.Iterator;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.internal.convert.StringUtil;
import java.io.InputStream;
import com.aspose.email.internal.io.FileStreams;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.FileStream;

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


    //Message flags

    /**
     Adds flags to the messages in the given uid range. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param startUid The first unique id of the range.
     @param endUid The last unique id of the range.
     @param flags The flags to add.
     @param modificationSequence The modification sequence.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return ((connection == null) ? new AddMessageFlagsAsyncOperation(this, flags, 0, modificationSequence, startUid, endUid) : new AddMessageFlagsAsyncOperation(connection, flags, 0, modificationSequence, startUid, endUid)).start(callback, state);
    }

    /**
     Adds flags to the message with the given sequence number. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param sequenceNumber The sequence number of the message.
     @param flags The flags to add.
     @param modificationSequence The modification sequence.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return ((connection == null) ? new AddMessageFlagsAsyncOperation(this, flags, 0, modificationSequence, sequenceNumber) : new AddMessageFlagsAsyncOperation(connection, flags, 0, modificationSequence, sequenceNumber)).start(callback, state);
    }

    /**
     Adds flags to the message with the given unique id. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param uniqueId The unique id of the message.
     @param flags The flags to add.
     @param modificationSequence The modification sequence.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return ((connection == null) ? new AddMessageFlagsAsyncOperation(this, flags, 0, modificationSequence, uniqueId) : new AddMessageFlagsAsyncOperation(connection, flags, 0, modificationSequence, uniqueId)).start(callback, state);
    }

    /**
     Ends an asynchronous add of message flags.
     @param asyncResult The AsyncResult obtained from the beginAddMessageFlags
     */
    public final void endAddMessageFlags(IAsyncResult asyncResult)
    {
        finishAsync(asyncResult);
    }

    public final void addMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, sequenceNumber, flags, 0L, null, null));
    }

    public final void addMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, uniqueId, flags, 0L, null, null));
    }

    public final void addMessageFlags(int sequenceNumber, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags(null, sequenceNumber, flags, 0L, null, null));
    }

    public final void addMessageFlags(String uniqueId, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags((IConnection)null, uniqueId, flags, 0L, null, null));
    }

    public final void addMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, sequenceNumber, flags, modificationSequence, null, null));
    }

    public final void addMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, uniqueId, flags, modificationSequence, null, null));
    }

    public final void addMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags(null, sequenceNumber, flags, modificationSequence, null, null));
    }

    public final void addMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags((IConnection)null, uniqueId, flags, modificationSequence, null, null));
    }

    public final void addMessageFlags(String startUid, String endUid, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags(null, startUid, endUid, flags, 0L, null, null));
    }

    public final void addMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags(null, startSequence, endSequence, flags, 0L, null, null));
    }

    public final void addMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, startUid, endUid, flags, 0L, null, null));
    }

    public final void addMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, startSequence, endSequence, flags, 0L, null, null));
    }

    public final void addMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags(null, startUid, endUid, flags, modificationSequence, null, null));
    }

    public final void addMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags(null, startSequence, endSequence, flags, modificationSequence, null, null));
    }

    public final void addMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, startUid, endUid, flags, modificationSequence, null, null));
    }

    public final void addMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, startSequence, endSequence, flags, modificationSequence, null, null));
    }

    public final void addMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlagsByUids(null, uidSet, flags, 0L, null, null));
    }

    public final void addMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlagsBySequences(null, sequenceSet, flags, 0L, null, null));
    }

    public final void addMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlagsByUids(connection, uidSet, flags, 0L, null, null));
    }

    public final void addMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlagsBySequences(connection, sequenceSet, flags, 0L, null, null));
    }

    public final void addMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlagsByUids(null, uidSet, flags, modificationSequence, null, null));
    }

    public final void addMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, null, null));
    }

    public final void addMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlagsByUids(connection, uidSet, flags, modificationSequence, null, null));
    }

    public final void addMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, null, null));
    }

    public final void addMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags(null, messageInfoSet, flags, 0L, null, null));
    }

    public final void addMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, messageInfoSet, flags, 0L, null, null));
    }

    public final void addMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags(null, messageInfoSet, flags, modificationSequence, null, null));
    }

    public final void addMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, messageInfoSet, flags, modificationSequence, null, null));
    }

    //Append messages

    /**
     Appends the messages.
     @param connection The connection to IMAP server.
     @param messages The list of messages to add.
     @return The result of the append operation.
     */
    public final AppendMessagesResult appendMessages(IConnection connection, Iterable<MailMessage> messages)
    {
        return endAppendMessages(beginAppendMessages(connection, messages));
    }

    /**
     Appends the messages.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param messages The list of messages to add.
     @return The result of the append operation.
     */
    public final AppendMessagesResult appendMessages(IConnection connection, String folderName, Iterable<MailMessage> messages)
    {
        return endAppendMessages(beginAppendMessages(connection, folderName, messages, null, null));
    }

    /**
     Appends the messages.
     @param messages The list of messages to add.
     @return The result of the append operation.
     */
    public final AppendMessagesResult appendMessages(Iterable<MailMessage> messages)
    {
        return endAppendMessages(beginAppendMessages(messages));
    }

    /**
     Appends the messages.
     @param folderName The name of folder to append.
     @param messages The list of messages to add.
     @return The result of the append operation.
     */
    public final AppendMessagesResult appendMessages(String folderName, Iterable<MailMessage> messages)
    {
        return endAppendMessages(beginAppendMessages(folderName, messages, null, null));
    }

    /**
     Appends the messages. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param messages The list of messages to add.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessages(IConnection connection, Iterable<MailMessage> messages)
    {
        return beginAppendMessages(connection, null, messages, null, null);
    }

    /**
     Appends the messages. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param messages The list of messages to add.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessages(IConnection connection, String folderName, Iterable<MailMessage> messages)
    {
        return beginAppendMessages(connection, folderName, messages, null, null);
    }

    /**
     Appends the messages. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param messages The list of messages to add.
     @param callback Delegate to receive the result
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessages(IConnection connection, String folderName, Iterable<MailMessage> messages, AsyncCallback callback)
    {
        return beginAppendMessages(connection, folderName, messages, callback, null);
    }

    /**
     Appends the messages. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param messages The list of messages to add.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessages(IConnection connection, String folderName, Iterable<MailMessage> messages, AsyncCallback callback, Object state)
    {
        if (messages == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", EncodedStrings.decode(new byte[]{}));
        }

        return ((connection == null) ? new ImapAppendTask(this, folderName, messages, 1) : new ImapAppendTask(connection, folderName, messages, 1)).start(callback, state);
    }

    /**
     Appends the messages. The operation is asynchronous.
     @param messages The list of messages to add.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessages(Iterable<MailMessage> messages)
    {
        return beginAppendMessages(null, null, messages, null, null);
    }

    /**
     Appends the messages. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param messages The list of messages to add.
     @return IAsyncResult
    */
    public final IAsyncResult beginAppendMessages(String folderName, Iterable<MailMessage> messages)
    {
        return beginAppendMessages(null, folderName, messages, null, null);
    }

    /**
     Appends the messages. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param messages The list of messages to add.
     @param callback Delegate to receive the result
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessages(String folderName, Iterable<MailMessage> messages, AsyncCallback callback)
    {
        return beginAppendMessages(null, folderName, messages, callback, null);
    }

    /**
     Appends the messages. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param messages The list of messages to add.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessages(String folderName, Iterable<MailMessage> messages, AsyncCallback callback, Object state)
    {
        return beginAppendMessages(null, folderName, messages, callback, state);
    }

    /**
     Ends an asynchronous append of messages.
     @param asyncResult The AsyncResult obtained from the beginAppendMessages
     @return The result of the append operation.
     */
    public final AppendMessagesResult endAppendMessages(IAsyncResult asyncResult)
    {
        return (AppendMessagesResult)finishAsync(asyncResult);
    }

    //Append message

    /**
     Appends a message.
     @param connection The connection to IMAP server.
     @param message The message to add.
     @return The value reported for the appended message.
     */
    public final String appendMessage(IConnection connection, MailMessage message)
    {
        return endAppendMessage(beginAppendMessage(connection, message));
    }

    /**
     Appends a message.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param message The message to add.
     @return The value reported for the appended message.
    */
    public final String appendMessage(IConnection connection, String folderName, MailMessage message)
    {
        return endAppendMessage(beginAppendMessage(connection, folderName, message, null, null));
    }

    /**
     Appends message from file.
     @param connection The connection to IMAP server.
     @param filePath The path to the message file.
     @return The value reported for the appended message.
     */
    public final String appendMessage(IConnection connection, String filePath)
    {
        return endAppendMessage(beginAppendMessage(connection, filePath));
    }

    /**
     Appends message from file.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param filePath The path to the message file.
     @return The value reported for the appended message.
     */
    public final String appendMessage(IConnection connection, String folderName, String filePath)
    {
        return endAppendMessage(beginAppendMessage(connection, folderName, filePath, null, null));
    }

    /**
     Appends a message.
     @param message The message to add.
     @return The value reported for the appended message.
     */
    public final String appendMessage(MailMessage message)
    {
        return endAppendMessage(beginAppendMessage(message));
    }

    /**
     Appends a message.
     @param folderName The name of folder to append.
     @param message The message to add.
     @return The value reported for the appended message.
     */
    public final String appendMessage(String folderName, MailMessage message)
    {
        return endAppendMessage(beginAppendMessage(folderName, message, null, null));
    }

    /**
     Appends message from file.
     @param filePath The path to the message file.
     @return The value reported for the appended message.
     */
    public final String appendMessage(String filePath)
    {
        return endAppendMessage(beginAppendMessage(filePath));
    }

    /**
     Appends message from file.
     @param folderName The name of folder to append.
     @param filePath The path to the message file.
     @return The value reported for the appended message.
    */
    public final String appendMessage(String folderName, String filePath)
    {
        return endAppendMessage(beginAppendMessage(folderName, filePath, null, null));
    }

    /**
     Appends message from file. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param filePath The path to the message file.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(IConnection connection, String filePath)
    {
        return beginAppendMessage(connection, null, filePath, null, null);
    }

    /**
     Appends message from file. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param filePath The path to the message file.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, String filePath)
    {
        return beginAppendMessage(connection, folderName, filePath, null, null);
    }

    /**
     Appends message from file. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param filePath The path to the message file.
     @param callback Delegate to receive the result
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, String filePath, AsyncCallback callback)
    {
        return beginAppendMessage(connection, folderName, filePath, callback, null);
    }

    /**
     Appends message from file. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param filePath The path to the message file.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, String filePath, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", EncodedStrings.decode(new byte[]{}));
        }

        List files = new ArrayList();

        files.add(filePath);

        return ((connection == null) ? new ImapAppendTask(this, folderName, files, true) : new ImapAppendTask(connection, folderName, files, true)).start(callback, state);
    }

    /**
     Appends message from file. The operation is asynchronous.
     @param filePath The path to the message file.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(String filePath)
    {
        return beginAppendMessage(null, (String)null, filePath, (AsyncCallback)null, null);
    }

    /**
     Appends message from file. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param filePath The path to the message file.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(String folderName, String filePath)
    {
        return beginAppendMessage(null, folderName, filePath, null, null);
    }

    /**
     Appends message from file. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param filePath The path to the message file.
     @param callback Delegate to receive the result
     @return IAsyncResult
    */
    public final IAsyncResult beginAppendMessage(String folderName, String filePath, AsyncCallback callback)
    {
        return beginAppendMessage(null, folderName, filePath, callback, null);
    }

    /**
     Appends message from file. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param filePath The path to the message file.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(String folderName, String filePath, AsyncCallback callback, Object state)
    {
        return beginAppendMessage(null, folderName, filePath, callback, state);
    }

    /**
     Appends the message. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param message The message to add.
     @return IAsyncResult
    */
    public final IAsyncResult beginAppendMessage(IConnection connection, MailMessage message)
    {
        return beginAppendMessage(connection, null, message, null, null);
    }

    /**
     Appends the message. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param message The message to add.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, MailMessage message)
    {
        return beginAppendMessage(connection, folderName, message, null, null);
    }

    /**
     Appends the message. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param message The message to add.
     @param callback Delegate to receive the result
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, MailMessage message, AsyncCallback callback)
    {
        return beginAppendMessage(connection, folderName, message, callback, null);
    }

    /**
     Appends the message. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param message The message to add.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, MailMessage message, AsyncCallback callback, Object state)
    {
        if (message == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", EncodedStrings.decode(new byte[]{}));
        }

        List messageList = new ArrayList();

        messageList.add(message);

        return ((connection == null) ? new ImapAppendTask(this, folderName, messageList, 1) : new ImapAppendTask(connection, folderName, messageList, 1)).start(callback, state);
    }

    /**
     Appends the message. The operation is asynchronous.
     @param message The message to add.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(MailMessage message)
    {
        return beginAppendMessage(null, null, message, null, null);
    }

    /**
     Appends the message. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param message The message to add.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(String folderName, MailMessage message)
    {
        return beginAppendMessage(null, folderName, message, null, null);
    }

    /**
     Appends the message. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param message The message to add.
     @param callback Delegate to receive the result
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(String folderName, MailMessage message, AsyncCallback callback)
    {
        return beginAppendMessage(null, folderName, message, callback, null);
    }

    /**
     Appends the message. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param message The message to add.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(String folderName, MailMessage message, AsyncCallback callback, Object state)
    {
        return beginAppendMessage(null, folderName, message, callback, state);
    }

    /**
     Ends an asynchronous append of a message.
     @param asyncResult The AsyncResult obtained from the beginAppendMessage
     @return The first succeeded value of the append operation.
     */
    public final String endAppendMessage(IAsyncResult asyncResult)
    {
        AppendMessagesResult operationResult = (AppendMessagesResult)finishAsync(asyncResult);

        final AppendMessagesFromMessageObjectResult opResult = TypeHelper.castTo(operationResult, AppendMessagesFromMessageObjectResult.class);

        if (opResult != null)
        {
            Iterator iterator = opResult.getSucceeded().values().iterator();
            if (iterator.hasNext())
            {
                return (String)iterator.next();
            }
        }

        AppendMessagesFromFileResult fileOpResult = TypeHelper.castTo(operationResult, AppendMessagesFromFileResult.class);
        if (fileOpResult != null)
        {
            Iterator iterator = fileOpResult.getSucceeded().values().iterator();
            if (iterator.hasNext())
            {
                return (String)iterator.next();
            }
        }

        throw new ImapException("Unexpected value is discovered");
    }

    //Append messages from files

    /**
     Appends the messages from files. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param fileNames The list of paths to message files.
     @return IAsyncResult
    */
    public final IAsyncResult beginAppendMessagesByName(IConnection connection, Iterable<String> fileNames)
    {
        return beginAppendMessagesByName(connection, null, fileNames, null, null);
    }

    /**
     Appends the messages from files. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param fileNames The list of paths to message files.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessagesByName(IConnection connection, String folderName, Iterable<String> fileNames)
    {
        return beginAppendMessagesByName(connection, folderName, fileNames, null, null);
    }

    /**
     Appends the messages from files. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param fileNames The list of paths to message files.
     @param callback Delegate to receive the result
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessagesByName(IConnection connection, String folderName, Iterable<String> fileNames, AsyncCallback callback)
    {
        return beginAppendMessagesByName(connection, folderName, fileNames, callback, null);
    }

    /**
     Appends the messages from files. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param fileNames The list of paths to message files.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessagesByName(IConnection connection, String folderName, Iterable<String> fileNames, AsyncCallback callback, Object state)
    {
        if (fileNames == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", EncodedStrings.decode(new byte[]{}));
        }

        return ((connection == null) ? new ImapAppendTask(this, folderName, fileNames, true) : new ImapAppendTask(connection, folderName, fileNames, true)).start(callback, state);
    }

    /**
     Appends the messages from files. The operation is asynchronous.
     @param fileNames The list of paths to message files.
     @return IAsyncResult
    */
    public final IAsyncResult beginAppendMessagesByName(Iterable<String> fileNames)
    {
        return beginAppendMessagesByName(null, (String)null, fileNames, (AsyncCallback)null, null);
    }

    /**
     Appends the messages from files. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param fileNames The list of paths to message files.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessagesByName(String folderName, Iterable<String> fileNames)
    {
        return beginAppendMessagesByName(null, folderName, fileNames, null, null);
    }

    /**
     Appends the messages from files. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param fileNames The list of paths to message files.
     @param callback Delegate to receive the result
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessagesByName(String folderName, Iterable<String> fileNames, AsyncCallback callback)
    {
        return beginAppendMessagesByName(null, folderName, fileNames, callback, null);
    }

    /**
     Appends the messages from files. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param fileNames The list of paths to message files.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
    */
    public final IAsyncResult beginAppendMessagesByName(String folderName, Iterable<String> fileNames, AsyncCallback callback, Object state)
    {
        return beginAppendMessagesByName(null, folderName, fileNames, callback, state);
    }

    //Backup

    /**
     Backs up the messages of the folders to a personal storage file.
     @param connection The connection to IMAP server.
     @param folders Folders to backup
     @param fileName Name of the output file
     @param options {@link com.aspose.email.BackupSettings} options.
     @return IAsyncResult
     */
    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String fileName, BackupSettings options)
    {
        return beginBackup(connection, folders, fileName, options, null, null);
    }

    /**
     Backs up the messages of the folders to a personal storage file.
     @param connection The connection to IMAP server.
     @param folders Folders to backup
     @param fileName Name of the output file
     @param options {@link com.aspose.email.BackupSettings} options.
     @param callback Delegate to receive the result
     @return IAsyncResult
     */
    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String fileName, BackupSettings options, AsyncCallback callback)
    {
        return beginBackup(connection, folders, fileName, options, callback, null);
    }

    /**
     Backs up the messages of the folders to a personal storage file.
     @param connection The connection to IMAP server.
     @param folders Folders to backup
     @param fileName Name of the output file
     @param options {@link com.aspose.email.BackupSettings} options.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String fileName, BackupSettings options, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        return ((connection == null) ? new BackupTask(this, folders, PersonalStorage.create(fileName, 0), true, options) : new BackupTask(connection, folders, PersonalStorage.create(fileName, 0), true, options)).start(callback, state);
    }

    /**
     Backs up the messages of the folders to a stream.
     @param connection The connection to IMAP server.
     @param folders Folders to backup
     @param stream The OutputStream
     @param options {@link com.aspose.email.BackupSettings} options.
     @return IAsyncResult
     */
    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options)
    {
        final IAsyncResult[] result = new IAsyncResult[1];

        // The runner hands the output stream to the action as a Stream
        ActionRunner.run(new StreamAction(stream){
            @Override
            public void invoke(Stream ostStream)
            {
                result[0] = ImapClient.this.backupToStream(connection, folders, ostStream, options);
            }
        });

        return result[0];
    }

    IAsyncResult backupToStream(IConnection connection, ImapFolderInfoCollection collection, Stream stream, BackupSettings settings)
    {
        return backupToStream(connection, collection, stream, settings, null, null);
    }

    /**
     Backs up the messages of the folders to a stream.
     @param connection The connection to IMAP server.
     @param folders Folders to backup
     @param stream The OutputStream
     @param options {@link com.aspose.email.BackupSettings} options.
     @param callback Delegate to receive the result
     @return IAsyncResult
    */
    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options, AsyncCallback callback)
    {
        final IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(stream){
            @Override
            public void invoke(Stream ostStream)
            {
                result[0] = ImapClient.this.backupToStream(connection, folders, ostStream, options, callback);
            }
        });

        return result[0];
    }

    IAsyncResult backupToStream(IConnection connection, ImapFolderInfoCollection collection, Stream stream, BackupSettings settings, AsyncCallback callback)
    {
        return backupToStream(connection, collection, stream, settings, callback, null);
    }

    /**
     Backs up the messages of the folders to a stream.
     @param connection The connection to IMAP server.
     @param folders Folders to backup
     @param stream The OutputStream
     @param options {@link com.aspose.email.BackupSettings} options.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options, AsyncCallback callback, Object state)
    {
        final IAsyncResult[] result = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(stream){
            @Override
            public void invoke(Stream ostStream)
            {
                result[0] = ImapClient.this.backupToStream(connection, folders, ostStream, options, callback, state);
            }
        });

        return result[0];
    }

    IAsyncResult backupToStream(final IConnection connection, ImapFolderInfoCollection folders,
                                        final Stream stream, BackupSettings options, AsyncCallback callback, Object state)
    {
        // the folders to back up must be given
        if (folders == null)
            throw (new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{})));
        // if user didn't specify the stream to write the file, throw an exception
        if (stream == null)
            throw (new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{})));
        if (!stream.canWrite())
            throw (new NotSupportedException(XorStringDecoder.decode(new byte[]{})));
        //create new PersonalStorage object from output stream
        PersonalStorage destinationStorage = PersonalStorage.create(stream,
                                                                    0,
                                                                    true);
        BackupTask task = (connection == null) ? new BackupTask(this, folders, destinationStorage, true, options)
                : new BackupTask(connection, folders, destinationStorage, true, options);
        return task.beginExecute(callback, state);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders,
                                                  String fileName, BackupSettings options)
    {
        return beginBackup(folders, fileName, options, null, null);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders,
                                                  String fileName, BackupSettings options, AsyncCallback callback)
    {
        return beginBackup(folders, fileName, options, callback, null);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders,
                                                  String fileName, BackupSettings options, AsyncCallback callback,
                                                  Object state)
    {
        return beginBackup(null, folders, fileName, options, callback, state);
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folders,
                                                  OutputStream outputStream, final BackupSettings options)
    {
        final IAsyncResult[] asyncResult = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                asyncResult[0] = startStreamBackup(folders, stream, options);
            }
        });
        return asyncResult[0];
    }

    IAsyncResult startStreamBackup(ImapFolderInfoCollection folders, Stream stream,
                                           BackupSettings options)
    {
        return startStreamBackup(folders, stream, options, null, null);
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folders,
                                                  OutputStream outputStream, final BackupSettings options,
                                                  final AsyncCallback callback)
    {
        final IAsyncResult[] asyncResult = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                asyncResult[0] = startStreamBackup(folders, stream, options, callback);
            }
        });
        return asyncResult[0];
    }

    IAsyncResult startStreamBackup(ImapFolderInfoCollection folders, Stream stream,
                                           BackupSettings options, AsyncCallback callback)
    {
        return startStreamBackup(folders, stream, options, callback, null);
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folders,
                                                  OutputStream outputStream, final BackupSettings options,
                                                  final AsyncCallback callback, final Object state)
    {
        final IAsyncResult[] asyncResult = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                asyncResult[0] = startStreamBackup(folders, stream, options, callback, state);
            }
        });
        return asyncResult[0];
    }

    IAsyncResult startStreamBackup(ImapFolderInfoCollection folders, Stream stream,
                                           BackupSettings options, AsyncCallback callback, Object state)
    {
        return backupToStream(null, folders, stream, options, callback, state);
    }

    public final void endBackup(IAsyncResult asyncResult)
    {
        finishAsync(asyncResult);
    }

    public final void backup(IConnection connection, ImapFolderInfoCollection folders,
                                     String fileName, BackupSettings options)
    {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        PersonalStorage destinationStorage = PersonalStorage.create(fileName,
                                                                    0);
        BackupTask task = (connection == null) ? new BackupTask(this, folders, destinationStorage, true, options)
                : new BackupTask(connection, folders, destinationStorage, true, options);
        task.execute();
    }

    public final void backup(final IConnection connection, final ImapFolderInfoCollection folders,
                                     OutputStream outputStream, final BackupSettings options)
    {
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                runStreamBackup(connection, folders, stream, options);
            }
        });
    }

    void runStreamBackup(IConnection connection, ImapFolderInfoCollection folders, Stream stream,
                                 BackupSettings options)
    {
        // the folders to back up must be given
        if (folders == null)
            throw (new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{})));
        // if user didn't specify the stream to write the file, throw an exception
        if (stream == null)
            throw (new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{})));
        if (!stream.canWrite())
            throw (new NotSupportedException(XorStringDecoder.decode(new byte[]{})));
        BackupTask task =
                (connection == null)
                        ? new BackupTask(this, folders,
                                         PersonalStorage.create(stream,
                                                                              0,
                                                                              true), true, options)
                        : new BackupTask(connection, folders,
                                         PersonalStorage.create(stream,
                                                                              0,
                                                                              true), true, options);
        task.execute();
    }

    public final void backup(ImapFolderInfoCollection folders, String fileName,
                                     BackupSettings options)
    {
        backup(null, folders, fileName, options);
    }

    public final void backup(final ImapFolderInfoCollection folders, OutputStream outputStream,
                                     final BackupSettings options)
    {
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                runStreamBackup(folders, stream, options);
            }
        });
    }

    void runStreamBackup(ImapFolderInfoCollection folders, Stream stream, BackupSettings options)
    {
        runStreamBackup(null, folders, stream, options);
    }

    public final IAsyncResult beginBackup(IConnection connection,
                                                  ImapFolderInfoCollection folders, String fileName,
                                                  int options)
    {
        return beginBackup(connection, folders, fileName, BackupSettings.to_BackupSettings(options),
                           null, null);
    }

    public final IAsyncResult beginBackup(IConnection connection,
                                                  ImapFolderInfoCollection folders, String fileName,
                                                  int options, AsyncCallback callback)
    {
        return beginBackup(connection, folders, fileName, BackupSettings.to_BackupSettings(options),
                           callback, null);
    }

    public final IAsyncResult beginBackup(IConnection connection,
                                                  ImapFolderInfoCollection folders, String fileName,
                                                  int options, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        return (connection == null)
                ? new BackupTask(this, folders,
                                 PersonalStorage.create(fileName, 0),
                                 true, BackupSettings.to_BackupSettings(options))
                        .beginExecute(callback, state)
                : new BackupTask(connection, folders,
                                 PersonalStorage.create(fileName, 0),
                                 true, BackupSettings.to_BackupSettings(options))
                        .beginExecute(callback, state);
    }

    public final IAsyncResult beginBackup(IConnection connection,
                                                  ImapFolderInfoCollection folders,
                                                  OutputStream outputStream, final int options)
    {
        final IAsyncResult[] asyncResult = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                asyncResult[0] = backupToStream(connection, folders, stream,
                                                BackupSettings.to_BackupSettings(options));
            }
        });
        return asyncResult[0];
    }

    public final IAsyncResult beginBackup(IConnection connection,
                                                  ImapFolderInfoCollection folders,
                                                  OutputStream outputStream, final int options,
                                                  final AsyncCallback callback)
    {
        final IAsyncResult[] asyncResult = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                asyncResult[0] = backupToStream(connection, folders, stream,
                                                BackupSettings.to_BackupSettings(options), callback);
            }
        });
        return asyncResult[0];
    }

    public final IAsyncResult beginBackup(IConnection connection,
                                                  ImapFolderInfoCollection folders,
                                                  OutputStream outputStream, final int options,
                                                  final AsyncCallback callback, final Object state)
    {
        final IAsyncResult[] asyncResult = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                asyncResult[0] = backupToStream(connection, folders, stream,
                                                BackupSettings.to_BackupSettings(options), callback, state);
            }
        });
        return asyncResult[0];
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName,
                                                  int options)
    {
        return beginBackup(folders, fileName, BackupSettings.to_BackupSettings(options), null, null);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName,
                                                  int options, AsyncCallback callback)
    {
        return beginBackup(folders, fileName, BackupSettings.to_BackupSettings(options), callback,
                           null);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName,
                                                  int options, AsyncCallback callback, Object state)
    {
        return beginBackup(null, folders, fileName, BackupSettings.to_BackupSettings(options),
                           callback, state);
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folders,
                                                  OutputStream outputStream, final int options)
    {
        final IAsyncResult[] asyncResult = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                asyncResult[0] = startStreamBackup(folders, stream, BackupSettings.to_BackupSettings(options));
            }
        });
        return asyncResult[0];
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folders,
                                                  OutputStream outputStream, final int options,
                                                  final AsyncCallback callback)
    {
        final IAsyncResult[] asyncResult = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                asyncResult[0] = startStreamBackup(folders, stream, BackupSettings.to_BackupSettings(options), callback);
            }
        });
        return asyncResult[0];
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folders,
                                                  OutputStream outputStream, final int options,
                                                  final AsyncCallback callback, final Object state)
    {
        final IAsyncResult[] asyncResult = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                asyncResult[0] = startStreamBackup(folders, stream, BackupSettings.to_BackupSettings(options),
                                                   callback, state);
            }
        });
        return asyncResult[0];
    }

    public final void backup(IConnection connection, ImapFolderInfoCollection folders,
                                     String fileName, int options)
    {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        PersonalStorage destinationStorage = PersonalStorage.create(fileName,
                                                                    0);
        BackupTask task = (connection == null) ? new BackupTask(this, folders, destinationStorage, true,
                                                              BackupSettings.to_BackupSettings(options))
                : new BackupTask(connection, folders, destinationStorage, true,
                                 BackupSettings.to_BackupSettings(options));
        task.execute();
    }

    public final void backup(final IConnection connection, final ImapFolderInfoCollection folders,
                                     OutputStream outputStream, final int options)
    {
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                runStreamBackup(connection, folders, stream, BackupSettings.to_BackupSettings(options));
            }
        });
    }

    public final void backup(ImapFolderInfoCollection folders, String fileName, int options)
    {
        backup(null, folders, fileName, BackupSettings.to_BackupSettings(options));
    }

    public final void backup(final ImapFolderInfoCollection folders, OutputStream outputStream,
                                     final int options)
    {
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                runStreamBackup(folders, stream, BackupSettings.to_BackupSettings(options));
            }
        });
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection,
                                                              Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              long unchangedSinceModSeq)
    {
        return beginChangeMessageFlags(connection, messages, flags, unchangedSinceModSeq, null, null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection,
                                                              Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              long unchangedSinceModSeq,
                                                              AsyncCallback callback)
    {
        return beginChangeMessageFlags(connection, messages, flags, unchangedSinceModSeq, callback,
                                       null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection,
                                                              Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              long unchangedSinceModSeq,
                                                              AsyncCallback callback, Object state)
    {
        com.aspose.email.system.collections.generic.List<String> uidList = new com.aspose.email.system.collections.generic.List<String>();
        Iterator<ImapMessageInfo> iterator = messages.iterator();
        ImapMessageInfo messageInfo;
        while (iterator.hasNext())
        {
            messageInfo = iterator.next();
            uidList.addItem(messageInfo.getUniqueId());
        }
        return ((connection == null)
                ? new AddMessageFlagsAsyncOperation(this, flags,
                                                    2,
                                                    unchangedSinceModSeq, uidList, true).beginExecute(callback,
                                                                                                      state)
                : new AddMessageFlagsAsyncOperation(connection, flags,
                                                    2,
                                                    unchangedSinceModSeq, uidList, true).beginExecute(callback,
                                                                                                      state));
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              long unchangedSinceModSeq)
    {
        return beginChangeMessageFlags(null, messages, flags, unchangedSinceModSeq, null, null);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              long unchangedSinceModSeq,
                                                              AsyncCallback callback)
    {
        return beginChangeMessageFlags(null, messages, flags, unchangedSinceModSeq, callback,
                                       null);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              long unchangedSinceModSeq,
                                                              AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags(null, messages, flags, unchangedSinceModSeq, callback,
                                       state);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection,
                                                              Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags)
    {
        return beginChangeMessageFlags(connection, messages, flags, 0, null, null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection,
                                                              Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              AsyncCallback callback)
    {
        return beginChangeMessageFlags(connection, messages, flags, 0, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection,
                                                              Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags(connection, messages, flags, 0, callback, state);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags)
    {
        return beginChangeMessageFlags(null, messages, flags, 0, null, null);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              AsyncCallback callback)
    {
        return beginChangeMessageFlags(null, messages, flags, 0, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags(null, messages, flags, 0, callback, state);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection,
                                                                    Iterable<String> messageIdSet,
                                                                    ImapMessageFlags flags,
                                                                    long unchangedSinceModSeq)
    {
        return beginChangeMessageFlagsByUids(connection, messageIdSet, flags, unchangedSinceModSeq, null,
                                             null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection,
                                                                    Iterable<String> messageIdSet,
                                                                    ImapMessageFlags flags,
                                                                    long unchangedSinceModSeq,
                                                                    AsyncCallback callback)
    {
        return beginChangeMessageFlagsByUids(connection, messageIdSet, flags, unchangedSinceModSeq,
                                             callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection,
                                                                    Iterable<String> messageIdSet,
                                                                    ImapMessageFlags flags,
                                                                    long unchangedSinceModSeq,
                                                                    AsyncCallback callback,
                                                                    Object state)
    {
        return ((connection == null)
                ? new AddMessageFlagsAsyncOperation(this, flags,
                                                    2,
                                                    unchangedSinceModSeq, messageIdSet,
                                                    true).beginExecute(callback, state)
                : new AddMessageFlagsAsyncOperation(connection, flags,
                                                    2,
                                                    unchangedSinceModSeq, messageIdSet,
                                                    true).beginExecute(callback, state));
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection,
                                                                         Iterable<Integer> messageSequenceNumbers,
                                                                         ImapMessageFlags flags,
                                                                         long unchangedSinceModSeq)
    {
        return beginChangeMessageFlagsBySequences(connection, messageSequenceNumbers, flags,
                                                  unchangedSinceModSeq, null, null);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection,
                                                                         Iterable<Integer> messageSequenceNumbers,
                                                                         ImapMessageFlags flags,
                                                                         long unchangedSinceModSeq,
                                                                         AsyncCallback callback)
    {
        return beginChangeMessageFlagsBySequences(connection, messageSequenceNumbers, flags,
                                                  unchangedSinceModSeq, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection,
                                                                         Iterable<Integer> messageSequenceNumbers,
                                                                         ImapMessageFlags flags,
                                                                         long unchangedSinceModSeq,
                                                                         AsyncCallback callback,
                                                                         Object state)
    {
        return ((connection == null)
                ? new AddMessageFlagsAsyncOperation(this, flags,
                                                    2,
                                                    unchangedSinceModSeq, messageSequenceNumbers,
                                                    1).beginExecute(callback,
                                                                    state)
                : new AddMessageFlagsAsyncOperation(connection, flags,
                                                    2,
                                                    unchangedSinceModSeq, messageSequenceNumbers,
                                                    1).beginExecute(callback,
                                                                    state));
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> messageIdSet,
                                                                    ImapMessageFlags flags,
                                                                    long unchangedSinceModSeq)
    {
        return beginChangeMessageFlagsByUids(null, messageIdSet, flags, unchangedSinceModSeq, null,
                                             null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> messageIdSet,
                                                                    ImapMessageFlags flags,
                                                                    long unchangedSinceModSeq,
                                                                    AsyncCallback callback)
    {
        return beginChangeMessageFlagsByUids(null, messageIdSet, flags, unchangedSinceModSeq,
                                             callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> messageIdSet,
                                                                    ImapMessageFlags flags,
                                                                    long unchangedSinceModSeq,
                                                                    AsyncCallback callback,
                                                                    Object state)
    {
        return beginChangeMessageFlagsByUids(null, messageIdSet, flags, unchangedSinceModSeq,
                                             callback, state);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> messageSequenceNumbers,
                                                                         ImapMessageFlags flags,
                                                                         long unchangedSinceModSeq)
    {
        return beginChangeMessageFlagsBySequences(null, messageSequenceNumbers, flags,
                                                  unchangedSinceModSeq, null, null);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> messageSequenceNumbers,
                                                                         ImapMessageFlags flags,
                                                                         long unchangedSinceModSeq,
                                                                         AsyncCallback callback)
    {
        return beginChangeMessageFlagsBySequences(null, messageSequenceNumbers, flags,
                                                  unchangedSinceModSeq, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> messageSequenceNumbers,
                                                                         ImapMessageFlags flags,
                                                                         long unchangedSinceModSeq,
                                                                         AsyncCallback callback,
                                                                         Object state)
    {
        return beginChangeMessageFlagsBySequences(null, messageSequenceNumbers, flags,
                                                  unchangedSinceModSeq, callback, state);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection,
                                                                    Iterable<String> messageIdSet,
                                                                    ImapMessageFlags flags)
    {
        return beginChangeMessageFlagsByUids(connection, messageIdSet, flags, 0, null, null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection,
                                                                    Iterable<String> messageIdSet,
                                                                    ImapMessageFlags flags,
                                                                    AsyncCallback callback)
    {
        return beginChangeMessageFlagsByUids(connection, messageIdSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection,
                                                                    Iterable<String> messageIdSet,
                                                                    ImapMessageFlags flags,
                                                                    AsyncCallback callback,
                                                                    Object state)
    {
        return beginChangeMessageFlagsByUids(connection, messageIdSet, flags, 0, callback, state);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection,
                                                                         Iterable<Integer> messageSequenceNumbers,
                                                                         ImapMessageFlags flags)
    {
        return beginChangeMessageFlagsBySequences(connection, messageSequenceNumbers, flags, 0, null,
                                                  null);
    }

    /**
     Starts flag change operation by message sequence numbers.
     
     @param sequenceSet Sequence numbers of message(s).
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags, AsyncCallback callback) {
        // Forwards the connection as given, with 0 for changedSinceModSeq and null state. The
        // six-argument sequence-set overload does the actual work.
        return beginChangeMessageFlagsBySequences(connection, sequenceSet, messageFlags, 0, callback, null);
    }

    /**
     Starts flag change operation by message sequence numbers.
     
     @param connection The connection object.
     @param sequenceSet Sequence numbers of message(s).
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) {
        // Same as the overload above, but passes the caller's state through. changedSinceModSeq is
        // still 0.
        return beginChangeMessageFlagsBySequences(connection, sequenceSet, messageFlags, 0, callback, state);
    }

    /**
     Starts flag change operation by unique identifiers.
     
     @param uidSet Unique identifiers of message(s).
     @param messageFlags Message flags.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags messageFlags) {
        // Null connection, no callback and no state, with 0 for changedSinceModSeq. The caller
        // must keep the returned result and pass it to endChangeMessageFlags to complete the
        // operation.
        return beginChangeMessageFlagsByUids(null, uidSet, messageFlags, 0, null, null);
    }

    /**
     Starts flag change operation by unique identifiers.
     
     @param uidSet Unique identifiers of message(s).
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags messageFlags, AsyncCallback callback) {
        // Same as the overload above, with a callback supplied. The connection and state stay
        // null.
        return beginChangeMessageFlagsByUids(null, uidSet, messageFlags, 0, callback, null);
    }

    /**
     Starts flag change operation by unique identifiers.
     
     @param uidSet Unique identifiers of message(s).
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) {
        // Every connectionless UID-set overload, including changeMessageFlagsByUids, reaches the
        // worker through here. The connection is null and changedSinceModSeq is 0.
        return beginChangeMessageFlagsByUids(null, uidSet, messageFlags, 0, callback, state);
    }

    /**
     Starts flag change operation by message sequence numbers.
     
     @param sequenceSet Sequence numbers of message(s).
     @param messageFlags Message flags.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags) {
        // The sequence-set counterpart of the connectionless UID-set overloads. It passes a null
        // connection, 0, and no callback or state.
        return beginChangeMessageFlagsBySequences(null, sequenceSet, messageFlags, 0, null, null);
    }

    /**
     Starts flag change operation by message sequence numbers.
     
     @param sequenceSet Sequence numbers of message(s).
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags, AsyncCallback callback) {
        return beginChangeMessageFlagsBySequences(null, sequenceSet, messageFlags, 0, callback, null);
    }

    /**
     Starts flag change operation by message sequence numbers.
     
     @param sequenceSet Sequence numbers of message(s).
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) {
        // Connectionless sequence-set entry with a callback and state.
        // changeMessageFlagsBySequences without a connection goes through here.
        return beginChangeMessageFlagsBySequences(null, sequenceSet, messageFlags, 0, callback, state);
    }

    /**
     Starts flag change operation for a range of messages by unique identifiers.
     
     @param startUid Start value of the unique identifiers range of matched messages.
     @param endUid End value of the unique identifiers range of matched messages.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Supplies a null callback and null state. This form is meant to be completed by calling
        // endChangeMessageFlags on the returned result.
        return beginChangeMessageFlags(connection, startUid, endUid, messageFlags, changedSinceModSeq, null, null);
    }

    /**
     Starts flag change operation for a range of messages by unique identifiers.
     
     @param startUid Start value of the unique identifiers range of matched messages.
     @param endUid End value of the unique identifiers range of matched messages.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags messageFlags, long changedSinceModSeq, AsyncCallback callback) {
        // Passes the callback through with null state. The connection and changedSinceModSeq reach
        // the worker unchanged.
        return beginChangeMessageFlags(connection, startUid, endUid, messageFlags, changedSinceModSeq, callback, null);
    }

    /**
     Starts flag change operation for a range of messages by unique identifiers.
     
     @param connection The connection object.
     @param startUid Start value of the unique identifiers range of matched messages.
     @param endUid End value of the unique identifiers range of matched messages.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags messageFlags, long changedSinceModSeq, AsyncCallback callback, Object state) {
        // Worker for UID ranges. Every shorter UID-range overload in this class ends here. A null
        // connection builds the operation on this client. Any other connection builds it on that
        // connection. The remaining arguments are the same in both branches, so a new parameter
        // must be passed to both constructors. The literal 2 is passed by all four workers in this
        // group (lines 149, 192, 476 and 518), so change it in all of them together. startUid and
        // endUid are forwarded as given, with no ordering, empty or null check here.
        // begin(callback, state) starts the operation, and its IAsyncResult is returned at once
        // without waiting.
        return (connection == null? new AddMessageFlagsAsyncOperation(this, messageFlags, 2, changedSinceModSeq, startUid, endUid) : new AddMessageFlagsAsyncOperation(connection, messageFlags, 2, changedSinceModSeq, startUid, endUid)).begin(callback, state);
    }

    /**
     Starts flag change operation for a range of messages by sequence numbers.
     
     @param startIndex Start value of the sequence range of matched messages.
     @param endIndex End value of the sequence range of matched messages.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startIndex, int endIndex, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Sequence-range form with no callback or state. Both range ends and changedSinceModSeq
        // are forwarded unchanged.
        return beginChangeMessageFlags(connection, startIndex, endIndex, messageFlags, changedSinceModSeq, null, null);
    }

    /**
     Starts flag change operation for a range of messages by sequence numbers.
     
     @param startIndex Start value of the sequence range of matched messages.
     @param endIndex End value of the sequence range of matched messages.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startIndex, int endIndex, ImapMessageFlags messageFlags, long changedSinceModSeq, AsyncCallback callback) {
        // Sequence-range form with a callback. State defaults to null.
        return beginChangeMessageFlags(connection, startIndex, endIndex, messageFlags, changedSinceModSeq, callback, null);
    }

    /**
     Starts flag change operation for a range of messages by sequence numbers.
     
     @param connection The connection object.
     @param startIndex Start value of the sequence range of matched messages.
     @param endIndex End value of the sequence range of matched messages.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startIndex, int endIndex, ImapMessageFlags messageFlags, long changedSinceModSeq, AsyncCallback callback, Object state) {
        // Worker for sequence-number ranges, with the same null-connection rule and the same
        // literal 2 as the UID-range worker. startIndex and endIndex are ints, so both ends always
        // have a value. Nothing here checks that startIndex is at most endIndex or that either end
        // is positive; both go to the operation as given. Overloads without changedSinceModSeq
        // reach this worker with 0.
        return (connection == null? new AddMessageFlagsAsyncOperation(this, messageFlags, 2, changedSinceModSeq, startIndex, endIndex) : new AddMessageFlagsAsyncOperation(connection, messageFlags, 2, changedSinceModSeq, startIndex, endIndex)).begin(callback, state);
    }

    /**
     Starts flag change operation for a range of messages by unique identifiers.
     
     @param startUid Start value of the unique identifiers range of matched messages.
     @param endUid End value of the unique identifiers range of matched messages.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // With seven arguments and a String second argument, only the UID-range worker fits this
        // call. The cast makes the intended target explicit.
        return beginChangeMessageFlags((IConnection) null, startUid, endUid, messageFlags, changedSinceModSeq, null, null);
    }

    /**
     Starts flag change operation for a range of messages by unique identifiers.
     
     @param startUid Start value of the unique identifiers range of matched messages.
     @param endUid End value of the unique identifiers range of matched messages.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags messageFlags, long changedSinceModSeq, AsyncCallback callback) {
        // Connectionless UID range with a callback. The cast and the null connection send the work
        // to the client-built operation.
        return beginChangeMessageFlags((IConnection) null, startUid, endUid, messageFlags, changedSinceModSeq, callback, null);
    }

    /**
     Starts flag change operation for a range of messages by unique identifiers.
     
     @param startUid Start value of the unique identifiers range of matched messages.
     @param endUid End value of the unique identifiers range of matched messages.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags messageFlags, long changedSinceModSeq, AsyncCallback callback, Object state) {
        return beginChangeMessageFlags((IConnection) null, startUid, endUid, messageFlags, changedSinceModSeq, callback, state);
    }

    /**
     Starts flag change operation for a range of messages by sequence numbers.
     
     @param startIndex Start value of the sequence range of matched messages.
     @param endIndex End value of the sequence range of matched messages.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(int startIndex, int endIndex, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Connectionless sequence range. No callback or state is given, so completion comes only
        // through endChangeMessageFlags.
        return beginChangeMessageFlags((IConnection) null, startIndex, endIndex, messageFlags, changedSinceModSeq, null, null);
    }

    /**
     Starts flag change operation for a range of messages by sequence numbers.
     
     @param startIndex Start value of the sequence range of matched messages.
     @param endIndex End value of the sequence range of matched messages.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(int startIndex, int endIndex, ImapMessageFlags messageFlags, long changedSinceModSeq, AsyncCallback callback) {
        // Connectionless sequence range with a callback and null state.
        return beginChangeMessageFlags((IConnection) null, startIndex, endIndex, messageFlags, changedSinceModSeq, callback, null);
    }

    /**
     Starts flag change operation for a range of messages by sequence numbers.
     
     @param startIndex Start value of the sequence range of matched messages.
     @param endIndex End value of the sequence range of matched messages.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(int startIndex, int endIndex, ImapMessageFlags messageFlags, long changedSinceModSeq, AsyncCallback callback, Object state) {
        return beginChangeMessageFlags((IConnection) null, startIndex, endIndex, messageFlags, changedSinceModSeq, callback, state);
    }

    /**
     Starts flag change operation for a range of messages by unique identifiers.
     
     @param startUid Start value of the unique identifiers range of matched messages.
     @param endUid End value of the unique identifiers range of matched messages.
     @param messageFlags Message flags.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags messageFlags) {
        // Omitting changedSinceModSeq sends 0 to the worker. This is the same value every overload
        // without that parameter uses.
        return beginChangeMessageFlags(connection, startUid, endUid, messageFlags, 0, null, null);
    }

    /**
     Starts flag change operation for a range of messages by unique identifiers.
     
     @param startUid Start value of the unique identifiers range of matched messages.
     @param endUid End value of the unique identifiers range of matched messages.
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags messageFlags, AsyncCallback callback) {
        // UID range on the given connection with 0 for changedSinceModSeq and null state.
        return beginChangeMessageFlags(connection, startUid, endUid, messageFlags, 0, callback, null);
    }

    /**
     Starts flag change operation for a range of messages by unique identifiers.
     
     @param connection The connection object.
     @param startUid Start value of the unique identifiers range of matched messages.
     @param endUid End value of the unique identifiers range of matched messages.
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) {
        // UID range on the given connection with a callback and state. changedSinceModSeq is 0.
        return beginChangeMessageFlags(connection, startUid, endUid, messageFlags, 0, callback, state);
    }

    /**
     Starts flag change operation for a range of messages by sequence numbers.
     
     @param startIndex Start value of the sequence range of matched messages.
     @param endIndex End value of the sequence range of matched messages.
     @param messageFlags Message flags.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startIndex, int endIndex, ImapMessageFlags messageFlags) {
        // Sequence range on the given connection with 0 for changedSinceModSeq and no callback.
        return beginChangeMessageFlags(connection, startIndex, endIndex, messageFlags, 0, null, null);
    }

    /**
     Starts flag change operation for a range of messages by sequence numbers.
     
     @param startIndex Start value of the sequence range of matched messages.
     @param endIndex End value of the sequence range of matched messages.
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startIndex, int endIndex, ImapMessageFlags messageFlags, AsyncCallback callback) {
        // Sequence range on the given connection with a callback and 0 for changedSinceModSeq.
        return beginChangeMessageFlags(connection, startIndex, endIndex, messageFlags, 0, callback, null);
    }

    /**
     Starts flag change operation for a range of messages by sequence numbers.
     
     @param connection The connection object.
     @param startIndex Start value of the sequence range of matched messages.
     @param endIndex End value of the sequence range of matched messages.
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startIndex, int endIndex, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) {
        // Sequence range with a connection, callback and state. Only changedSinceModSeq is filled
        // in, with 0.
        return beginChangeMessageFlags(connection, startIndex, endIndex, messageFlags, 0, callback, state);
    }

    /**
     Starts flag change operation for a range of messages by unique identifiers.
     
     @param startUid Start value of the unique identifiers range of matched messages.
     @param endUid End value of the unique identifiers range of matched messages.
     @param messageFlags Message flags.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags messageFlags) {
        // Shortest UID-range form: null connection, 0 for changedSinceModSeq, and no callback or
        // state.
        return beginChangeMessageFlags((IConnection) null, startUid, endUid, messageFlags, 0, null, null);
    }

    /**
     Starts flag change operation for a range of messages by unique identifiers.
     
     @param startUid Start value of the unique identifiers range of matched messages.
     @param endUid End value of the unique identifiers range of matched messages.
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags messageFlags, AsyncCallback callback) {
        // The synchronous UID-range overloads without a connection reach the worker through the
        // overload below, not this one.
        return beginChangeMessageFlags((IConnection) null, startUid, endUid, messageFlags, 0, callback, null);
    }

    /**
     Starts flag change operation for a range of messages by unique identifiers.
     
     @param startUid Start value of the unique identifiers range of matched messages.
     @param endUid End value of the unique identifiers range of matched messages.
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) {
        // changeMessageFlags(String, String, ImapMessageFlags) calls this with null callback and
        // state.
        return beginChangeMessageFlags((IConnection) null, startUid, endUid, messageFlags, 0, callback, state);
    }

    /**
     Starts flag change operation for a range of messages by sequence numbers.
     
     @param startIndex Start value of the sequence range of matched messages.
     @param endIndex End value of the sequence range of matched messages.
     @param messageFlags Message flags.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(int startIndex, int endIndex, ImapMessageFlags messageFlags) {
        // Shortest sequence-range form: null connection, 0, and no callback or state.
        return beginChangeMessageFlags((IConnection) null, startIndex, endIndex, messageFlags, 0, null, null);
    }

    /**
     Starts flag change operation for a range of messages by sequence numbers.
     
     @param startIndex Start value of the sequence range of matched messages.
     @param endIndex End value of the sequence range of matched messages.
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(int startIndex, int endIndex, ImapMessageFlags messageFlags, AsyncCallback callback) {
        // Connectionless sequence range with a callback and 0 for changedSinceModSeq.
        return beginChangeMessageFlags((IConnection) null, startIndex, endIndex, messageFlags, 0, callback, null);
    }

    /**
     Starts flag change operation for a range of messages by sequence numbers.
     
     @param startIndex Start value of the sequence range of matched messages.
     @param endIndex End value of the sequence range of matched messages.
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(int startIndex, int endIndex, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) {
        // changeMessageFlags(int, int, ImapMessageFlags) enters here with null callback and state.
        return beginChangeMessageFlags((IConnection) null, startIndex, endIndex, messageFlags, 0, callback, state);
    }

    /**
     Starts message flag change operation by message unique identifier.
     
     @param connection The connection object.
     @param uid Unique identifier.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String uid, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Single UID on the given connection. Callback and state are null.
        return beginChangeMessageFlags(connection, uid, messageFlags, changedSinceModSeq, null, null);
    }

    /**
     Starts message flag change operation by message unique identifier.
     
     @param connection The connection object.
     @param uid Unique identifier.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String uid, ImapMessageFlags messageFlags, long changedSinceModSeq, AsyncCallback callback) {
        // Single UID on the given connection with a callback. State is null.
        return beginChangeMessageFlags(connection, uid, messageFlags, changedSinceModSeq, callback, null);
    }

    /**
     Starts message flag change operation by message unique identifier.
     
     @param connection The connection object.
     @param uid Unique identifier.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String uid, ImapMessageFlags messageFlags, long changedSinceModSeq, AsyncCallback callback, Object state) {
        // Worker for a single UID, with the same null-connection rule and literal 2 as the range
        // workers. The uid string is forwarded unchanged, so an empty or null uid is left to the
        // operation to handle. Every single-UID overload, synchronous or not, ends here.
        return (connection == null? new AddMessageFlagsAsyncOperation(this, messageFlags, 2, changedSinceModSeq, uid) : new AddMessageFlagsAsyncOperation(connection, messageFlags, 2, changedSinceModSeq, uid)).begin(callback, state);
    }

    /**
     Starts message flag change operation by message index.
     
     @param connection The connection object.
     @param index Message index.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int index, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Single index on the given connection. No callback or state is given.
        return beginChangeMessageFlags(connection, index, messageFlags, changedSinceModSeq, null, null);
    }

    /**
     Starts message flag change operation by message index.
     
     @param connection The connection object.
     @param index Message index.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int index, ImapMessageFlags messageFlags, long changedSinceModSeq, AsyncCallback callback) {
        // Single index on the given connection with a callback.
        return beginChangeMessageFlags(connection, index, messageFlags, changedSinceModSeq, callback, null);
    }

    /**
     Starts message flag change operation by message index.
     
     @param connection The connection object.
     @param index Message index.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int index, ImapMessageFlags messageFlags, long changedSinceModSeq, AsyncCallback callback, Object state) {
        // Worker for a single sequence number, with the same null-connection rule and literal 2.
        // The index is forwarded unchanged, with no range check here. This constructor takes one
        // int instead of two, which keeps a single message apart from a range.
        return (connection == null? new AddMessageFlagsAsyncOperation(this, messageFlags, 2, changedSinceModSeq, index) : new AddMessageFlagsAsyncOperation(connection, messageFlags, 2, changedSinceModSeq, index)).begin(callback, state);
    }

    /**
     Starts message flag change operation by message unique identifier.
     
     @param uid Unique identifier.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(String uid, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Keep the cast: without it this six-argument call also fits the UID-range overload whose
        // first two parameters are Strings, so it would be ambiguous.
        return beginChangeMessageFlags((IConnection) null, uid, messageFlags, changedSinceModSeq, null, null);
    }

    /**
     Starts message flag change operation by message unique identifier.
     
     @param uid Unique identifier.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(String uid, ImapMessageFlags messageFlags, long changedSinceModSeq, AsyncCallback callback) {
        // The cast ties null to the connection parameter. A bare null would also match the String
        // startUid of the UID-range overload with the same arity.
        return beginChangeMessageFlags((IConnection) null, uid, messageFlags, changedSinceModSeq, callback, null);
    }

    /**
     Starts message flag change operation by message unique identifier.
     
     @param uid Unique identifier.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(String uid, ImapMessageFlags messageFlags, long changedSinceModSeq, AsyncCallback callback, Object state) {
        // The cast selects the single-UID worker. Dropping it would make the call match the
        // (String, String, flags, long, callback, state) range overload as well.
        return beginChangeMessageFlags((IConnection) null, uid, messageFlags, changedSinceModSeq, callback, state);
    }

    /**
     Starts message flag change operation by message index.
     
     @param index Message index.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(int index, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // The cast is not needed to compile here, because null cannot bind to an int. It keeps the
        // call matching the pattern of the UID overloads.
        return beginChangeMessageFlags((IConnection) null, index, messageFlags, changedSinceModSeq, null, null);
    }

    /**
     Starts message flag change operation by message index.
     
     @param index Message index.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(int index, ImapMessageFlags messageFlags, long changedSinceModSeq, AsyncCallback callback) {
        // Connectionless single index with a callback. State is null.
        return beginChangeMessageFlags((IConnection) null, index, messageFlags, changedSinceModSeq, callback, null);
    }

    /**
     Starts message flag change operation by message index.
     
     @param index Message index.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(int index, ImapMessageFlags messageFlags, long changedSinceModSeq, AsyncCallback callback, Object state) {
        // changeMessageFlags(int, ImapMessageFlags, long) enters here. The cast is harmless,
        // because null cannot bind to int.
        return beginChangeMessageFlags((IConnection) null, index, messageFlags, changedSinceModSeq, callback, state);
    }

    /**
     Starts message flag change operation by message unique identifier.
     
     @param connection The connection object.
     @param uid Unique identifier.
     @param messageFlags Message flags.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String uid, ImapMessageFlags messageFlags) {
        // Single UID on the given connection with 0 for changedSinceModSeq.
        return beginChangeMessageFlags(connection, uid, messageFlags, 0, null, null);
    }

    /**
     Starts message flag change operation by message unique identifier.
     
     @param connection The connection object.
     @param uid Unique identifier.
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String uid, ImapMessageFlags messageFlags, AsyncCallback callback) {
        // Single UID on the given connection with a callback and 0 for changedSinceModSeq.
        return beginChangeMessageFlags(connection, uid, messageFlags, 0, callback, null);
    }

    /**
     Starts message flag change operation by message unique identifier.
     
     @param connection The connection object.
     @param uid Unique identifier.
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, String uid, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) {
        // changeMessageFlags(IConnection, String, ImapMessageFlags) reaches the worker through
        // this overload with 0.
        return beginChangeMessageFlags(connection, uid, messageFlags, 0, callback, state);
    }

    /**
     Starts message flag change operation by message index.
     
     @param connection The connection object.
     @param index Message index.
     @param messageFlags Message flags.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int index, ImapMessageFlags messageFlags) {
        // Single index on the given connection with 0 for changedSinceModSeq.
        return beginChangeMessageFlags(connection, index, messageFlags, 0, null, null);
    }

    /**
     Starts message flag change operation by message index.
     
     @param connection The connection object.
     @param index Message index.
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int index, ImapMessageFlags messageFlags, AsyncCallback callback) {
        // Single index on the given connection with a callback and 0.
        return beginChangeMessageFlags(connection, index, messageFlags, 0, callback, null);
    }

    /**
     Starts message flag change operation by message index.
     
     @param connection The connection object.
     @param index Message index.
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(IConnection connection, int index, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) {
        // changeMessageFlags(IConnection, int, ImapMessageFlags) reaches the worker through this
        // overload with 0.
        return beginChangeMessageFlags(connection, index, messageFlags, 0, callback, state);
    }

    /**
     Starts message flag change operation by message unique identifier.
     
     @param uid Unique identifier.
     @param messageFlags Message flags.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(String uid, ImapMessageFlags messageFlags) {
        // The (IConnection) cast is required. With a bare null, the arguments (null, String,
        // flags, 0, null, null) also fit the overload taking (String startUid, String endUid,
        // ImapMessageFlags, long, AsyncCallback, Object). That makes the call ambiguous and it
        // would not compile. The literal 0 is widened to the long changedSinceModSeq.
        return beginChangeMessageFlags((IConnection) null, uid, messageFlags, 0, null, null);
    }

    /**
     Starts message flag change operation by message unique identifier.
     
     @param uid Unique identifier.
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(String uid, ImapMessageFlags messageFlags, AsyncCallback callback) {
        // The cast keeps this call on the single-UID path. Otherwise the null could bind to
        // startUid of the range overload, and the call would be ambiguous.
        return beginChangeMessageFlags((IConnection) null, uid, messageFlags, 0, callback, null);
    }

    /**
     Starts message flag change operation by message unique identifier.
     
     @param uid Unique identifier.
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(String uid, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) {
        // Same cast as the other single-UID overloads. It keeps null on the connection parameter
        // and not on a String uid, and 0 is passed as the modification sequence.
        return beginChangeMessageFlags((IConnection) null, uid, messageFlags, 0, callback, state);
    }

    /**
     Starts message flag change operation by message index.
     
     @param index Message index.
     @param messageFlags Message flags.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(int index, ImapMessageFlags messageFlags) {
        // Shortest single-index form: null connection, 0, and no callback or state.
        return beginChangeMessageFlags((IConnection) null, index, messageFlags, 0, null, null);
    }

    /**
     Starts message flag change operation by message index.
     
     @param index Message index.
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(int index, ImapMessageFlags messageFlags, AsyncCallback callback) {
        // Connectionless single index with a callback and 0.
        return beginChangeMessageFlags((IConnection) null, index, messageFlags, 0, callback, null);
    }

    /**
     Starts message flag change operation by message index.
     
     @param index Message index.
     @param messageFlags Message flags.
     @param callback Callback used in asynchronous operation.
     @param state User state object.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginChangeMessageFlags(int index, ImapMessageFlags messageFlags, AsyncCallback callback, Object state) {
        // changeMessageFlags(int, ImapMessageFlags) enters here. Apart from the caller's
        // arguments, everything is null or 0.
        return beginChangeMessageFlags((IConnection) null, index, messageFlags, 0, callback, state);
    }

    /**
     Ends flag change operation.
     
     @param asyncResult An IAsyncResult that references the asynchronous invocation.
    */
    public final void endChangeMessageFlags(IAsyncResult asyncResult) {
        // The one completion point for every begin overload in this group and for every
        // synchronous changeMessageFlags wrapper. Pass the IAsyncResult returned by one of those
        // begin calls.
        finishAsync(asyncResult);
    }

    /**
     Changes flags of a message identified with unique identifier.
     
     @param uid Unique identifier.
     @param messageFlags Message flags.
    */
    public final void changeMessageFlags(String uid, ImapMessageFlags messageFlags) {
        // Synchronous form. It starts the operation and ends it at once, so this method does not
        // return before endChangeMessageFlags returns. No callback or state is needed because the
        // caller waits directly. changedSinceModSeq is 0.
        endChangeMessageFlags(beginChangeMessageFlags(uid, messageFlags, null, null));
    }

    /**
     Changes flags of a message identified with message sequence number.
     
     @param index Message index.
     @param messageFlags Message flags.
    */
    public final void changeMessageFlags(int index, ImapMessageFlags messageFlags) {
        // Synchronous single-index form. It has the same start-then-end order and uses 0 for
        // changedSinceModSeq.
        endChangeMessageFlags(beginChangeMessageFlags(index, messageFlags, null, null));
    }

    /**
     Changes flags of a message identified with unique identifier.
     
     @param connection The connection object.
     @param uid Unique identifier.
     @param messageFlags Message flags.
    */
    public final void changeMessageFlags(IConnection connection, String uid, ImapMessageFlags messageFlags) {
        // Synchronous, on the given connection. A null connection still works here, because the
        // worker falls back to this client.
        endChangeMessageFlags(beginChangeMessageFlags(connection, uid, messageFlags, null, null));
    }

    /**
     Changes flags of a message identified with message sequence number.
     
     @param connection The connection object.
     @param index Message index.
     @param messageFlags Message flags.
    */
    public final void changeMessageFlags(IConnection connection, int index, ImapMessageFlags messageFlags) {
        // Synchronous single index on the given connection. A null connection falls back to this
        // client in the worker.
        endChangeMessageFlags(beginChangeMessageFlags(connection, index, messageFlags, null, null));
    }

    /**
     Changes flags of a message identified with unique identifier.
     
     @param uid Unique identifier.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
    */
    public final void changeMessageFlags(String uid, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Synchronous with an explicit changedSinceModSeq. The value is forwarded unchanged.
        endChangeMessageFlags(beginChangeMessageFlags(uid, messageFlags, changedSinceModSeq, null, null));
    }

    /**
     Changes flags of a message identified with message sequence number.
     
     @param index Message index.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
    */
    public final void changeMessageFlags(int index, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        endChangeMessageFlags(beginChangeMessageFlags(index, messageFlags, changedSinceModSeq, null, null));
    }

    /**
     Changes flags of a message identified with unique identifier.
     
     @param connection The connection object.
     @param uid Unique identifier.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
    */
    public final void changeMessageFlags(IConnection connection, String uid, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Synchronous single UID with both a connection and changedSinceModSeq passed through.
        endChangeMessageFlags(beginChangeMessageFlags(connection, uid, messageFlags, changedSinceModSeq, null, null));
    }

    /**
     Changes flags of a message identified with message sequence number.
     
     @param connection The connection object.
     @param index Message index.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
    */
    public final void changeMessageFlags(IConnection connection, int index, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Synchronous single index with both a connection and changedSinceModSeq passed through.
        endChangeMessageFlags(beginChangeMessageFlags(connection, index, messageFlags, changedSinceModSeq, null, null));
    }

    /**
     Changes flags of messages identified with unique identifier ranges
     
     @param startUid Start value of the unique identifiers range of matched messages.
     @param endUid End value of the unique identifiers range of matched messages.
     @param messageFlags Message flags.
    */
    public final void changeMessageFlags(String startUid, String endUid, ImapMessageFlags messageFlags) {
        // Synchronous UID range. With five arguments, this binds to the String-range overload with
        // a callback and state.
        endChangeMessageFlags(beginChangeMessageFlags(startUid, endUid, messageFlags, null, null));
    }

    /**
     Changes flags of messages identified with sequence number ranges
     
     @param startIndex Start value of the sequence range of matched messages.
     @param endIndex End value of the sequence range of matched messages.
     @param messageFlags Message flags.
    */
    public final void changeMessageFlags(int startIndex, int endIndex, ImapMessageFlags messageFlags) {
        // Synchronous sequence range. Both ends are forwarded without any ordering check.
        endChangeMessageFlags(beginChangeMessageFlags(startIndex, endIndex, messageFlags, null, null));
    }

    /**
     Changes flags of messages identified with unique identifier ranges
     
     @param connection The connection object.
     @param startUid Start value of the unique identifiers range of matched messages.
     @param endUid End value of the unique identifiers range of matched messages.
     @param messageFlags Message flags.
    */
    public final void changeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags messageFlags) {
        // Synchronous UID range on the given connection with 0 for changedSinceModSeq.
        endChangeMessageFlags(beginChangeMessageFlags(connection, startUid, endUid, messageFlags, null, null));
    }

    /**
     Changes flags of messages identified with sequence number ranges
     
     @param connection The connection object.
     @param startIndex Start value of the sequence range of matched messages.
     @param endIndex End value of the sequence range of matched messages.
     @param messageFlags Message flags.
    */
    public final void changeMessageFlags(IConnection connection, int startIndex, int endIndex, ImapMessageFlags messageFlags) {
        // Synchronous sequence range on the given connection with 0 for changedSinceModSeq.
        endChangeMessageFlags(beginChangeMessageFlags(connection, startIndex, endIndex, messageFlags, null, null));
    }

    /**
     Changes flags of messages identified with unique identifier ranges
     
     @param startUid Start value of the unique identifiers range of matched messages.
     @param endUid End value of the unique identifiers range of matched messages.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
    */
    public final void changeMessageFlags(String startUid, String endUid, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Synchronous UID range with an explicit changedSinceModSeq and a null connection.
        endChangeMessageFlags(beginChangeMessageFlags(startUid, endUid, messageFlags, changedSinceModSeq, null, null));
    }

    /**
     Changes flags of messages identified with sequence number ranges
     
     @param startIndex Start value of the sequence range of matched messages.
     @param endIndex End value of the sequence range of matched messages.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
    */
    public final void changeMessageFlags(int startIndex, int endIndex, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Synchronous sequence range with an explicit changedSinceModSeq and a null connection.
        endChangeMessageFlags(beginChangeMessageFlags(startIndex, endIndex, messageFlags, changedSinceModSeq, null, null));
    }

    /**
     Changes flags of messages identified with unique identifier ranges
     
     @param connection The connection object.
     @param startUid Start value of the unique identifiers range of matched messages.
     @param endUid End value of the unique identifiers range of matched messages.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
    */
    public final void changeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Synchronous UID range with every caller value passed through.
        endChangeMessageFlags(beginChangeMessageFlags(connection, startUid, endUid, messageFlags, changedSinceModSeq, null, null));
    }

    /**
     Changes flags of messages identified with sequence number ranges
     
     @param connection The connection object.
     @param startIndex Start value of the sequence range of matched messages.
     @param endIndex End value of the sequence range of matched messages.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
    */
    public final void changeMessageFlags(IConnection connection, int startIndex, int endIndex, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Synchronous sequence range with every caller value passed through.
        endChangeMessageFlags(beginChangeMessageFlags(connection, startIndex, endIndex, messageFlags, changedSinceModSeq, null, null));
    }

    /**
     Changes flags of messages identified with unique identifiers.
     
     @param uidSet Unique identifiers of message(s).
     @param messageFlags Message flags.
    */
    public final void changeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags messageFlags) {
        // Synchronous UID set. The set is forwarded as given, so an empty or null set is left to
        // the operation.
        endChangeMessageFlags(beginChangeMessageFlagsByUids(uidSet, messageFlags, null, null));
    }

    /**
     Changes flags of messages identified with message sequence numbers.
     
     @param sequenceSet Sequence numbers of message(s).
     @param messageFlags Message flags.
    */
    public final void changeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags) {
        // Synchronous sequence set. The set is forwarded as given, with no check for empty or
        // duplicate numbers here.
        endChangeMessageFlags(beginChangeMessageFlagsBySequences(sequenceSet, messageFlags, null, null));
    }

    /**
     Changes flags of messages identified with unique identifiers.
     
     @param connection The connection object.
     @param uidSet Unique identifiers of message(s).
     @param messageFlags Message flags.
    */
    public final void changeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags messageFlags) {
        // Synchronous UID set on the given connection, through the five-argument UID-set overload.
        endChangeMessageFlags(beginChangeMessageFlagsByUids(connection, uidSet, messageFlags, null, null));
    }

    /**
     Changes flags of messages identified with message sequence numbers.
     
     @param connection The connection object.
     @param sequenceSet Sequence numbers of message(s).
     @param messageFlags Message flags.
    */
    public final void changeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags) {
        // Synchronous sequence set on the given connection, through the five-argument sequence-set
        // overload.
        endChangeMessageFlags(beginChangeMessageFlagsBySequences(connection, sequenceSet, messageFlags, null, null));
    }

    /**
     Changes flags of messages identified with unique identifiers.
     
     @param uidSet Unique identifiers of message(s).
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
    */
    public final void changeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Synchronous UID set with an explicit changedSinceModSeq and no connection.
        endChangeMessageFlags(beginChangeMessageFlagsByUids(uidSet, messageFlags, changedSinceModSeq, null, null));
    }

    /**
     Changes flags of messages identified with message sequence numbers.
     
     @param sequenceSet Sequence numbers of message(s).
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
    */
    public final void changeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Synchronous sequence set with an explicit changedSinceModSeq and no connection.
        endChangeMessageFlags(beginChangeMessageFlagsBySequences(sequenceSet, messageFlags, changedSinceModSeq, null, null));
    }

    /**
     Changes flags of messages identified with unique identifiers.
     
     @param connection The connection object.
     @param uidSet Unique identifiers of message(s).
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
    */
    public final void changeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Synchronous UID set with the connection and changedSinceModSeq both passed through.
        endChangeMessageFlags(beginChangeMessageFlagsByUids(connection, uidSet, messageFlags, changedSinceModSeq, null, null));
    }

    /**
     Changes flags of messages identified with message sequence numbers.
     
     @param connection The connection object.
     @param sequenceSet Sequence numbers of message(s).
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
    */
    public final void changeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Synchronous sequence set with the connection and changedSinceModSeq both passed through.
        endChangeMessageFlags(beginChangeMessageFlagsBySequences(connection, sequenceSet, messageFlags, changedSinceModSeq, null, null));
    }

    /**
     Changes flags of message(s) given by a sequence or UID set.
     
     @param messageInfoSet A sequence or UID set of the messages.
     @param messageFlags Message flags.
    */
    public final void changeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags) {
        // Synchronous form for a set of ImapMessageInfo. Whether sequence numbers or UIDs are used
        // is decided by the begin overload, not here.
        endChangeMessageFlags(beginChangeMessageFlags(messageInfoSet, messageFlags, null, null));
    }

    /**
     Changes flags of message(s) given by a sequence or UID set.
     
     @param connection The connection object.
     @param messageInfoSet A sequence or UID set of the messages.
     @param messageFlags Message flags.
    */
    public final void changeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags) {
        // Synchronous ImapMessageInfo set on the given connection, with no changedSinceModSeq.
        endChangeMessageFlags(beginChangeMessageFlags(connection, messageInfoSet, messageFlags, null, null));
    }

    /**
     Changes flags of message(s) given by a sequence or UID set.
     
     @param messageInfoSet A sequence or UID set of the messages.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
    */
    public final void changeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Synchronous ImapMessageInfo set with an explicit changedSinceModSeq.
        endChangeMessageFlags(beginChangeMessageFlags(messageInfoSet, messageFlags, changedSinceModSeq, null, null));
    }

    /**
     Changes flags of message(s) given by a sequence or UID set.
     
     @param connection The connection object.
     @param messageInfoSet A sequence or UID set of the messages.
     @param messageFlags Message flags.
     @param changedSinceModSeq Message(s) changed since modification sequence.
    */
    public final void changeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags messageFlags, long changedSinceModSeq) {
        // Synchronous ImapMessageInfo set with both the connection and changedSinceModSeq passed
        // through.
        endChangeMessageFlags(beginChangeMessageFlags(connection, messageInfoSet, messageFlags, changedSinceModSeq, null, null));
    }

    /**
     Starts retrieving client capabilities.
     
     @param capabilityNames array of user-preferred capabilities.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginClientCapabilities(String... capabilityNames) {
        // Varargs form. Calling it with no names passes an empty array, not null. The connection,
        // callback and state are all null.
        return beginClientCapabilities(null, capabilityNames, null, null);
    }

    /**
     Starts retrieving client capabilities.
     
     @param capabilityNames array of user-preferred capabilities.
     @param callback Callback used in asynchronous operation.
     @return An IAsyncResult that references the asynchronous invocation.
    */
    public final IAsyncResult beginClientCapabilities(String[] capabilityNames, AsyncCallback callback) {
        // Array form with a callback. The array is forwarded as given, so a caller may pass null.
        // The connection and state are null.
        return beginClientCapabilities(null, capabilityNames, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to get a list of the client's capabilities.
     </summary>
     <param name="requestedCapabilities">A list of  names of the requested capabilities.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>Asynchronous result. Pass this value to the EndClientCapabilities method to retrieve the value.</returns>
     */
    public final IAsyncResult beginClientCapabilities(java.lang.String[] requestedCapabilities, AsyncCallback callback,
                                                      Object state) {
        return beginClientCapabilities((IConnection) null, requestedCapabilities, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to get a list of the client's capabilities.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="requestedCapabilities">A list of names of the requested capabilities.</param>
     <returns>Asynchronous result. Pass this value to the EndClientCapabilities method to retrieve the value.</returns>
     */
    public final IAsyncResult beginClientCapabilities(IConnection connection, java.lang.String... requestedCapabilities) {
        return beginClientCapabilities(connection, requestedCapabilities, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to get a list of the client's capabilities.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="requestedCapabilities">An array of requested capability names.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>Asynchronous result. Pass this value to the EndClientCapabilities method to retrieve the value.</returns>
     */
    public final IAsyncResult beginClientCapabilities(IConnection connection, java.lang.String[] requestedCapabilities,
                                                      AsyncCallback callback) {
        return beginClientCapabilities(connection, requestedCapabilities, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to get a list of the client's capabilities.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="requestedCapabilities">An array of requested capability names.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>Asynchronous result. Pass this value to the EndClientCapabilities method to retrieve the value.</returns>
     */
    public final IAsyncResult beginClientCapabilities(IConnection connection, java.lang.String[] requestedCapabilities,
                                                      AsyncCallback callback, Object state) {
        return (connection == null
                ? (new NameListTask(this, Array.toGenericList(requestedCapabilities)))
                : (new NameListTask(connection, Array.toGenericList(requestedCapabilities))))
                .beginExecute(callback, state);
    }

    /**
     <summary>
     Ends an asynchronous operation to get a list of the client's capabilities.
     </summary>
     <param name="asyncResult">An IAsyncResult object obtained by calling the BeginClientCapabilities method.</param>
     <returns>The capability names.</returns>
     */
    public final java.lang.String[] endClientCapabilities(IAsyncResult asyncResult) {
        return TypeHelper.cast(finishAsync(asyncResult), String[].class);
    }

    /**
     <summary>
     Gets a list of the client's capabilities.
     </summary>
     <param name="requestedCapabilities">An array of requested capability names.</param>
     <returns>The capability names.</returns>
     */
    public final java.lang.String[] clientCapabilities(java.lang.String... requestedCapabilities) {
        return endClientCapabilities(beginClientCapabilities(null, requestedCapabilities, null, null));
    }

    /**
     <summary>
     Gets a list of the client's capabilities.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="requestedCapabilities">An array of requested capability names.</param>
     <returns>The capability names.</returns>
     */
    public final java.lang.String[] clientCapabilities(IConnection connection, java.lang.String... requestedCapabilities) {
        return endClientCapabilities(beginClientCapabilities(connection, requestedCapabilities, null, null));
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <overloads>
     Begins an asynchronous operation to commit pending deletion operation.
     </overloads>
     <param name="connection">The connection to use.</param>
     <param name="sleep">Period of time to sleep during operation, in ms.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, int sleep) {
        return beginCommitDeletes(connection, sleep, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection) {
        return beginCommitDeletes(connection, 0, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, AsyncCallback callback) {
        return beginCommitDeletes(connection, 0, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, AsyncCallback callback, Object state) {
        return beginCommitDeletes(connection, 0, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="sleep">Period of time to sleep during operation, in ms.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, int sleep, AsyncCallback callback, Object state) {
        return (connection == null ? (new ListFoldersCommand(this, sleep)) : (new ListFoldersCommand(connection, sleep)))
                .beginExecute(callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="sleep">Period of time to sleep during operation, in ms.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(int sleep) {
        return beginCommitDeletes(null, sleep, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes() {
        return beginCommitDeletes(null, 0, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(AsyncCallback callback) {
        return beginCommitDeletes(null, 0, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(AsyncCallback callback, Object state) {
        return beginCommitDeletes(null, 0, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="sleep">Period of time to sleep during operation, in ms.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(int sleep, AsyncCallback callback, Object state) {
        return beginCommitDeletes(null, sleep, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="messageUIDSet">Collection of UIDs</param>
     <returns>Asynchronous result. Pass this value to the EndCommitDeletes method to complete the operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(Iterable<String> messageUIDSet) {
        return beginCommitDeletes(null, messageUIDSet, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="messageUIDSet">Collection of UIDs</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(Iterable<String> messageUIDSet, AsyncCallback callback) {
        return beginCommitDeletes(null, messageUIDSet, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="messageUIDSet">Collection of UIDs</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(Iterable<String> messageUIDSet, AsyncCallback callback, Object state) {
        return beginCommitDeletes(null, messageUIDSet, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="messageUIDSet">Collection of UIDs</param>
     <returns>Asynchronous result. Pass this value to the EndCommitDeletes method to complete the operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, Iterable<String> messageUIDSet) {
        return beginCommitDeletes(connection, messageUIDSet, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="messageUIDSet">Collection of UIDs</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, Iterable<String> messageUIDSet,
                                                 AsyncCallback callback) {
        return beginCommitDeletes(connection, messageUIDSet, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="messageUIDSet">Collection of UIDs</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, Iterable<String> messageUIDSet,
                                                 AsyncCallback callback, Object state) {
        return (connection == null ? (new ListFoldersCommand(this, messageUIDSet))
                : (new ListFoldersCommand(connection, messageUIDSet))).beginExecute(callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="startUid">Start UID.</param>
     <param name="endUid">End UID.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(String startUid, String endUid) {
        return beginCommitDeletes(null, startUid, endUid, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="startUid">Start UID.</param>
     <param name="endUid">End UID.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(String startUid, String endUid, AsyncCallback callback) {
        return beginCommitDeletes(null, startUid, endUid, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="startUid">Start UID.</param>
     <param name="endUid">End UID.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(String startUid, String endUid, AsyncCallback callback, Object state) {
        return beginCommitDeletes(null, startUid, endUid, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startUid">Start UID.</param>
     <param name="endUid">End UID.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, String startUid, String endUid) {
        return beginCommitDeletes(connection, startUid, endUid, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startUid">Start UID.</param>
     <param name="endUid">End UID.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, String startUid, String endUid,
                                                 AsyncCallback callback) {
        return beginCommitDeletes(connection, startUid, endUid, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startUid">Start UID.</param>
     <param name="endUid">End UID.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, String startUid, String endUid,
                                                 AsyncCallback callback, Object state) {
        return (connection == null ? (new ListFoldersCommand(this, startUid, endUid))
                : (new ListFoldersCommand(connection, startUid, endUid))).beginExecute(callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="uid">UID.</param>
     <returns>Asynchronous result. Pass this value to the EndCommitDeletes method to complete the operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(String uid) {
        return beginCommitDeletes((IConnection) null, uid, (String) null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="uid">UID.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(String uid, AsyncCallback callback) {
        return beginCommitDeletes((IConnection) null, uid, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="uid">UID.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(String uid, AsyncCallback callback, Object state) {
        return beginCommitDeletes((IConnection) null, uid, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uid">UID.</param>
     <returns>Asynchronous result. Pass this value to the EndCommitDeletes method to complete the operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, String uid) {
        return beginCommitDeletes(connection, uid, (String) null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uid">UID.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, String uid, AsyncCallback callback) {
        return beginCommitDeletes(connection, uid, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uid">UID.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, String uid, AsyncCallback callback, Object state) {
        return (connection == null ? (new ListFoldersCommand(this, uid)) : (new ListFoldersCommand(connection, uid)))
                .beginExecute(callback, state);
    }

    /**
     <summary>
     Ends an asynchronous operation to commit pending delete operation.
     </summary>
     <param name="asyncResult">An IAsyncResult object obtained by calling the BeginCommitDeletes method.</param>
     */
    public final void endCommitDeletes(IAsyncResult asyncResult) {
        finishAsync(asyncResult);
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     <param name="connection">The connection to use.</param>
     */
    public final void commitDeletes(IConnection connection) {
        commitDeletes(connection, 0);
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="sleep">Period of time to sleep during operation, in ms.</param>
     */
    public final void commitDeletes(IConnection connection, int sleep) {
        endCommitDeletes(beginCommitDeletes(connection, sleep, null, null));
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     */
    public final void commitDeletes() {
        commitDeletes((IConnection) null, 0);
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     <param name="sleep">Period of time to sleep during operation, in ms.</param>
     */
    public final void commitDeletes(int sleep) {
        commitDeletes((IConnection) null, sleep);
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     <param name="messageUIDSet">Collection of UIDs</param>
     */
    public final void commitDeletes(Iterable<String> messageUIDSet) {
        commitDeletes((IConnection) null, messageUIDSet);
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     <param name="uid">UID.</param>
     */
    public final void commitDeletes(String uid) {
        commitDeletes((IConnection) null, uid);
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     <param name="startUid">Start UID.</param>
     <param name="endUid">End UID.</param>
     */
    public final void commitDeletes(String startUid, String endUid) {
        commitDeletes((IConnection) null, startUid, endUid);
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="messageUIDSet">Collection of UIDs</param>
     */
    public final void commitDeletes(IConnection connection, Iterable<String> messageUIDSet) {
        endCommitDeletes(beginCommitDeletes(connection, messageUIDSet));
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uid">UID.</param>
     */
    public final void commitDeletes(IConnection connection, String uid) {
        endCommitDeletes(beginCommitDeletes(connection, uid, (AsyncCallback) null, null));
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startUid">Start UID.</param>
     <param name="endUid">End UID.</param>
     */
    public final void commitDeletes(IConnection connection, String startUid, String endUid) {
        endCommitDeletes(beginCommitDeletes(connection, startUid, endUid, null, null));
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uniqueId">The uid of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <returns>Asynchronous result. Pass this value to the EndCopyMessage method to complete the operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(IConnection connection, String uniqueId, String toFolder) {
        return beginCopyMessage(connection, uniqueId, toFolder, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uniqueId">The uid of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(IConnection connection, String uniqueId, String toFolder,
                                               AsyncCallback callback) {
        return beginCopyMessage(connection, uniqueId, toFolder, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uniqueId">The uid of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(IConnection connection, String uniqueId, String toFolder,
                                               AsyncCallback callback, Object state) {
        if (StringExtensions.isNullOrEmpty(uniqueId))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(toFolder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        return (connection == null
                ? (new CommandDispatchTask(this, toFolder, uniqueId))
                : (new CommandDispatchTask(connection, toFolder, uniqueId))).beginExecute(callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="sequenceNumber">The sequence number of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <returns>Asynchronous result. Pass this value to the EndCopyMessage method to complete the operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(IConnection connection, int sequenceNumber, String toFolder) {
        return beginCopyMessage(connection, sequenceNumber, toFolder, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="sequenceNumber">The sequence number of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(IConnection connection, int sequenceNumber, String toFolder,
                                               AsyncCallback callback) {
        return beginCopyMessage(connection, sequenceNumber, toFolder, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="sequenceNumber">The sequence number of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(IConnection connection, int sequenceNumber, String toFolder,
                                               AsyncCallback callback, Object state) {
        if (sequenceNumber < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(toFolder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        return (connection == null
                ? (new CommandDispatchTask(this, toFolder, sequenceNumber))
                : (new CommandDispatchTask(connection, toFolder, sequenceNumber))).beginExecute(callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="uniqueId">The uid of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <returns>Asynchronous result. Pass this value to the EndCopyMessage method to complete the operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(String uniqueId, String toFolder) {
        return beginCopyMessage((IConnection) null, uniqueId, toFolder);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="uniqueId">The uid of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(String uniqueId, String toFolder, AsyncCallback callback) {
        return beginCopyMessage((IConnection) null, uniqueId, toFolder, callback);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="uniqueId">The uid of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(String uniqueId, String toFolder, AsyncCallback callback, Object state) {
        return beginCopyMessage((IConnection) null, uniqueId, toFolder, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="sequenceNumber">The sequence number of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <returns>Asynchronous result. Pass this value to the EndCopyMessage method to complete the operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(int sequenceNumber, String toFolder) {
        return beginCopyMessage((IConnection) null, sequenceNumber, toFolder);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="sequenceNumber">The sequence number of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(int sequenceNumber, String toFolder, AsyncCallback callback) {
        return beginCopyMessage((IConnection) null, sequenceNumber, toFolder, callback);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="sequenceNumber">The sequence number of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(int sequenceNumber, String toFolder, AsyncCallback callback,
                                               Object state) {
        return beginCopyMessage((IConnection) null, sequenceNumber, toFolder, callback, state);
    }

    /**
     <summary>
     Ends an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="asyncResult">An IAsyncResult object obtained by calling the BeginCopyMessage method.</param>
     <returns>Uid of a copied message.</returns>
     */
    public final String endCopyMessage(IAsyncResult asyncResult) {
        return (String) finishAsync(asyncResult);
    }

    /**
     <summary>
     Copies a message to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="sequenceNumber">The sequence number of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <returns>Uid of a copied message.</returns>
     */
    public final String copyMessage(IConnection connection, int sequenceNumber, String toFolder) {
        return endCopyMessage(beginCopyMessage(connection, sequenceNumber, toFolder, null, null));
    }

    /**
     <summary>
     Copies a message to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uniqueId">The uid of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <returns>Uid of a copied message.</returns>
     */
    public final String copyMessage(IConnection connection, String uniqueId, String toFolder) {
        return endCopyMessage(beginCopyMessage(connection, uniqueId, toFolder, null, null));
    }

    /**
     <summary>
     Copies a message to the specified folder.
     </summary>
     <param name="sequenceNumber">The sequence number of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <returns>Uid of a copied message.</returns>
     */
    public final String copyMessage(int sequenceNumber, String toFolder) {
        return copyMessage((IConnection) null, sequenceNumber, toFolder);
    }

    /**
     <summary>
     Copies a message to the specified folder.
     </summary>
     <param name="uniqueId">The uid of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <returns>Uid of a copied message.</returns>
     */
    public final String copyMessage(String uniqueId, String toFolder) {
        return copyMessage((IConnection) null, uniqueId, toFolder);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startSequence">The start sequence number of the message range to copy.</param>
     <param name="endSequence">The end sequence number of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, int startSequence, int endSequence,
                                                String toFolder) {
        return beginCopyMessages(connection, startSequence, endSequence, toFolder, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startSequence">The start sequence number of the message range to copy.</param>
     <param name="endSequence">The end sequence number of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, int startSequence, int endSequence,
                                                String toFolder, AsyncCallback callback) {
        return beginCopyMessages(connection, startSequence, endSequence, toFolder, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startSequence">The start sequence number of the message range to copy.</param>
     <param name="endSequence">The end sequence number of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, int startSequence, int endSequence,
                                                String toFolder, AsyncCallback callback, Object state) {
        if (startSequence < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        if (endSequence < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(toFolder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        return (connection == null
                ? (new CommandDispatchTask(this, toFolder, startSequence, endSequence))
                : (new CommandDispatchTask(connection, toFolder, startSequence, endSequence)))
                .beginExecute(callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="startSequence">The start sequence number of the message range to copy.</param>
     <param name="endSequence">The end sequence number of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(int startSequence, int endSequence, String toFolder) {
        return beginCopyMessages((IConnection) null, startSequence, endSequence, toFolder);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="startSequence">The start sequence number of the message range to copy.</param>
     <param name="endSequence">The end sequence number of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(int startSequence, int endSequence, String toFolder,
                                                AsyncCallback callback) {
        return beginCopyMessages((IConnection) null, startSequence, endSequence, toFolder, callback);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="startSequence">The start sequence number of the message range to copy.</param>
     <param name="endSequence">The end sequence number of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(int startSequence, int endSequence, String toFolder,
                                                AsyncCallback callback, Object state) {
        return beginCopyMessages((IConnection) null, startSequence, endSequence, toFolder, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startUid">The start UID of the message range to copy.</param>
     <param name="endUid">The end UID of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, String startUid, String endUid,
                                                String toFolder) {
        return beginCopyMessages(connection, startUid, endUid, toFolder, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startUid">The start UID of the message range to copy.</param>
     <param name="endUid">The end UID of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, String startUid, String endUid, String toFolder,
                                                AsyncCallback callback) {
        return beginCopyMessages(connection, startUid, endUid, toFolder, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startUid">The start UID of the message range to copy.</param>
     <param name="endUid">The end UID of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, String startUid, String endUid, String toFolder,
                                                AsyncCallback callback, Object state) {
        if (StringExtensions.isNullOrEmpty(startUid))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(endUid))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(toFolder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        return (connection == null
                ? (new CommandDispatchTask(this, toFolder, startUid, endUid))
                : (new CommandDispatchTask(connection, toFolder, startUid, endUid))).beginExecute(callback,
                state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="startUid">The start UID of the message range to copy.</param>
     <param name="endUid">The end UID of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(String startUid, String endUid, String toFolder) {
        return beginCopyMessages((IConnection) null, startUid, endUid, toFolder);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="startUid">The start UID of the message range to copy.</param>
     <param name="endUid">The end UID of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(String startUid, String endUid, String toFolder,
                                                AsyncCallback callback) {
        return beginCopyMessages((IConnection) null, startUid, endUid, toFolder, callback);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="startUid">The start UID of the message range to copy.</param>
     <param name="endUid">The end UID of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(String startUid, String endUid, String toFolder, AsyncCallback callback,
                                                Object state) {
        return beginCopyMessages((IConnection) null, startUid, endUid, toFolder, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="messageSequenceSet">A set of message sequences to copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <returns>Asynchronous result. Pass this value to the EndCopyMessagesBySequences method to complete the operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable<Integer> messageSequenceSet,
                                                           String toFolder) {
        return beginCopyMessagesBySequences(connection, messageSequenceSet, toFolder, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="messageSequenceSet">A set of message sequences to copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable<Integer> messageSequenceSet,
                                                           String toFolder, AsyncCallback callback) {
        return beginCopyMessagesBySequences(connection, messageSequenceSet, toFolder, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="messageSequenceSet">A set of message sequences to copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable<Integer> messageSequenceSet,
                                                           String toFolder, AsyncCallback callback, Object state) {
        if (messageSequenceSet == null)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(toFolder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        return (connection == null
                ? (new CommandDispatchTask(this, toFolder, messageSequenceSet, 1))
                : (new CommandDispatchTask(connection, toFolder, messageSequenceSet, 1)))
                .beginExecute(callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="messageSequenceSet">A set of message sequences to copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <returns>Asynchronous result. Pass this value to the EndCopyMessagesBySequences method to complete the operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> messageSequenceSet, String toFolder) {
        return beginCopyMessagesBySequences((IConnection) null, messageSequenceSet, toFolder);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="messageSequenceSet">A set of message sequences to copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> messageSequenceSet, String toFolder,
                                                           AsyncCallback callback) {
        return beginCopyMessagesBySequences((IConnection) null, messageSequenceSet, toFolder, callback);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="messageSequenceSet">A set of message sequences to copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> messageSequenceSet, String toFolder,
                                                           AsyncCallback callback, Object state) {
        return beginCopyMessagesBySequences((IConnection) null, messageSequenceSet, toFolder, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uids">A set of UIDs copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <returns>Asynchronous result. Pass this value to the EndCopyMessagesByUids method to complete the operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable<String> uids, String toFolder) {
        return beginCopyMessagesByUids(connection, uids, toFolder, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uids">A set of UIDs copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable<String> uids, String toFolder,
                                                      AsyncCallback callback) {
        return beginCopyMessagesByUids(connection, uids, toFolder, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uids">A set of UIDs copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable<String> uids, String toFolder,
                                                      AsyncCallback callback, Object state) {
        if (uids == null)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(toFolder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        return (connection == null
                ? (new CommandDispatchTask(this, toFolder, uids, true))
                : (new CommandDispatchTask(connection, toFolder, uids, true))).beginExecute(callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="uids">A set of UIDs copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <returns>Asynchronous result. Pass this value to the EndCopyMessagesByUids method to complete the operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uids, String toFolder) {
        return beginCopyMessagesByUids((IConnection) null, uids, toFolder);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="uids">A set of UIDs copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uids, String toFolder, AsyncCallback callback) {
        return beginCopyMessagesByUids((IConnection) null, uids, toFolder, callback);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="uids">A set of UIDs copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uids, String toFolder, AsyncCallback callback,
                                                      Object state) {
        return beginCopyMessagesByUids((IConnection) null, uids, toFolder, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="messages">A set of message to copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable<ImapMessageInfo> messages,
                                                String toFolder) {
        return beginCopyMessages(connection, messages, toFolder, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="messages">A set of message to copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable<ImapMessageInfo> messages,
                                                String toFolder, AsyncCallback callback) {
        return beginCopyMessages(connection, messages, toFolder, callback, null);
    }

	/**
	 Starts asynchronous copying the selected messages to the specified folder
	 @param connection  Connection to use to perform IMAP operations.
	 @param messageInfoSet  Specifies messages
	 @param destinationFolderName  name of folder to copy messages into.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param state Object to be passed to callback function.
	 @return IAsyncResult  
	*/
	public final IAsyncResult beginCopyMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String destinationFolderName, AsyncCallback callbackFunction, Object state)
	{
		if (messageInfoSet == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
		}
		
		com.aspose.email.system.collections.generic.List<String> ids = new com.aspose.email.system.collections.generic.List<String>();
		for (ImapMessageInfo msgInfo : messageInfoSet)
		{
			ids.addItem(msgInfo.getUniqueId());
		}
		
		return beginCopyMessagesByUids(connection, ids, destinationFolderName, callbackFunction, state);
	}

	/**
	 Starts asynchronous copying the selected messages to the specified folder
	 @param messageInfoSet  Specifies messages
	 @param destinationFolderName  name of folder to copy messages into.
	 @return IAsyncResult  
	*/
	
	public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String destinationFolderName)
	{
		return beginCopyMessages((IConnection) null, messageInfoSet, destinationFolderName, (AsyncCallback) null, (Object) null);
	}

	/** 
	 Starts asynchronous copying the selected messages to the specified folder
	 
	 @param messageInfoSet  Specifies messages
	 @param destinationFolderName  name of folder to copy messages into
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult  
	*/
	public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String destinationFolderName, AsyncCallback callbackFunction)
	{
		return beginCopyMessages((IConnection) null, messageInfoSet, destinationFolderName, callbackFunction, null);		
	}

	/** Starts asynchronous copying the selected messages to the specified folder
	 
	 @param messageInfoSet  Specifies messages
	 @param destinationFolderName  name of folder to copy messages into
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult  
	*/
	
	public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messageInfoSet, String destinationFolderName, AsyncCallback callbackFunction, Object asyncState)
	{
		return beginCopyMessages((IConnection) null, messageInfoSet, destinationFolderName, callbackFunction, asyncState);
	}

	/**
	 Finishes asynchronous copying the selected messages to the specified folder
	 @param ar  An IAsyncResult that references an asynchronous call.
	*/
	public final void endCopyMessages(IAsyncResult ar)
	{
		finishAsync(ar);
	}

	/**
	 Copies the selected messages to the specified folder
	 @param connection Connection to use to perform IMAP operations.
	 @param startIndex Specifies message sequence number for one end of the message sequence.
	 @param endIndex  Specifies message sequence number for the other end of the message sequence.
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessages(IConnection connection, int startIndex, int endIndex, String destinationFolderName)
	{
		endCopyMessages(beginCopyMessages(connection, startIndex, endIndex, destinationFolderName, (AsyncCallback) null, (Object) null));
	}

	/** 
	 Copies the selected messages to the specified folder
	 @param startIndex Specifies message sequence number for one end of the message sequence.
	 @param endIndex  Specifies message sequence number for the other end of the message sequence.
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessages(int startIndex, int endIndex, String destinationFolderName)
	{
		endCopyMessages(beginCopyMessages(null, startIndex, endIndex, destinationFolderName, null, null));
	}

	/**
	 Copies the selected messages to the specified folder
	 @param connection Connection to use to perform IMAP operations.
	 @param startId Specifies message Uid for one end of the message sequence.
	 @param endId  Specifies message Uid for the other end of the message sequence.
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessages(IConnection connection, String startId, String endId, String destinationFolderName)
	{
		endCopyMessages(beginCopyMessages(connection, startId, endId, destinationFolderName, (AsyncCallback) null, (Object) null));
	}

	/** 
	 Copies the selected messages to the specified folder
	 @param startId Specifies message Uid for one end of the message sequence.
	 @param endId  Specifies message Uid for the other end of the message sequence.
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessages(String startId, String endId, String destinationFolderName)
	{
		endCopyMessages(beginCopyMessages(null, startId, endId, destinationFolderName, (AsyncCallback) null, (Object) null));
	}

	/**
	 Copies the selected messages to the specified folder
	 @param messageSequenceNumbers Sequence numbers of the messages to copy.
	 @param destinationFolderName  name of folder to copy messages into
	 @param removeOriginalMessages Not used by this overload.
	*/
	public final void copyMessagesBySequences(Iterable<Integer> messageSequenceNumbers, String destinationFolderName, 
			boolean removeOriginalMessages)
	{
		endCopyMessages(beginCopyMessagesBySequences(null, messageSequenceNumbers,
				destinationFolderName,	null, null));
	}

	/**
	 Copies the selected messages to the specified folder
	 @param connection  Connection to use to perform IMAP operations.
	 @param messageSequenceNumbers Sequence numbers of the messages to copy.
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessagesBySequences(IConnection connection, Iterable<Integer> messageSequenceNumbers,
			String destinationFolderName)
	{
		endCopyMessages(beginCopyMessagesBySequences(connection, messageSequenceNumbers,
				destinationFolderName, null, null));
	}

	/**
	 Copies the selected messages to the specified folder
	 @param messageSequenceNumbers Sequence numbers of the messages to copy.
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessagesBySequences(Iterable<Integer> messageSequenceNumbers, String destinationFolderName)
	{
		endCopyMessages(beginCopyMessagesBySequences(null, messageSequenceNumbers,
				destinationFolderName, null, null));
	}

	/**
	 Copies the selected messages to the specified folder
	 @param connection  Connection to use to perform IMAP operations.
	 @param uids UIDs of the messages to copy.
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessagesByUids(IConnection connection, Iterable<String> uids,
			String destinationFolderName)
	{
		endCopyMessages(beginCopyMessagesByUids(connection, uids,
				destinationFolderName, null, null));
	}

	/**
	 Copies the selected messages to the specified folder
	 @param uids UIDs of the messages to copy.
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessagesByUids(Iterable<String> uids, String destinationFolderName)
	{
		endCopyMessages(beginCopyMessagesByUids((IConnection) null, uids,
				destinationFolderName, null, null));
	}

	/**
	 Copies the selected messages to the specified folder
	 @param connection Connection to use to perform IMAP operations.
	 @param messageInfoSet Specifies messages to copy
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
			String destinationFolderName)
	{
		endCopyMessages(beginCopyMessages(connection, messageInfoSet,
				destinationFolderName, null, null));
	}

	/**
	 Copies the selected messages to the specified folder
	 @param messageInfoSet Specifies messages to copy
	 @param destinationFolderName  name of folder to copy messages into
	*/
	public final void copyMessages(Iterable<ImapMessageInfo> messageInfoSet, String destinationFolderName)
	{
		endCopyMessages(beginCopyMessages((IConnection) null, messageInfoSet,
				destinationFolderName, null, null));
	}

	/**
	 Starts asynchronous creating a new folder on the server.
	 @param connection  Connection to use to perform IMAP operations.
	 @param folderName Name of folder to create.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginCreateFolder(IConnection connection, String folderName)
	{
		return beginCreateFolder(connection, folderName, null, null);
	}

	/**
	 Starts asynchronous creating a new folder on the server.
	 @param connection  Connection to use to perform IMAP operations.
	 @param folderName Name of folder to create.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginCreateFolder(IConnection connection, String folderName, AsyncCallback callbackFunction)
	{
		return beginCreateFolder(connection, folderName, callbackFunction, null);
	}

	/**
	 Starts asynchronous creating a new folder on the server.
	 @param connection  Connection to use to perform IMAP operations.
	 @param folderName Name of folder to create.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState  Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginCreateFolder(IConnection connection, String folderName, AsyncCallback callbackFunction, Object asyncState)
	{
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		
		FolderCreateTask task = (connection == null)
				? new FolderCreateTask(this, folderName)
				: new FolderCreateTask(connection, folderName);
		return task.beginExecute(callbackFunction, asyncState);
	}

	/**
	 Starts asynchronous creating a new folder on the server.
	 @param folderName Name of folder to create.
	 @return IAsyncResult
	*/
	public final IAsyncResult beginCreateFolder(String folderName)
	{
		return beginCreateFolder(null, folderName, null, null);
	}

	/**
	 Starts asynchronous creating a new folder on the server.
	 @param folderName Name of folder to create.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/	
	
	public final IAsyncResult beginCreateFolder(String folderName, AsyncCallback callbackFunction)
	{
		return beginCreateFolder(null, folderName, callbackFunction, null);
	}

	/**
	 Starts asynchronous creating a new folder on the server.
	 @param folderName Name of folder to create.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState  Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginCreateFolder(String folderName, AsyncCallback callbackFunction, Object asyncState)
	{
		return beginCreateFolder(null, folderName, callbackFunction, asyncState);
	}

	/**
	 Finishes asynchronous creating the new folder on the server.
	 @param ar An IAsyncResult that references an asynchronous call.
	*/	
	
	public final void endCreateFolder(IAsyncResult ar)
	{
		finishAsync(ar);
	}

	/**
	 Creates a new folder on the server.
	 @param connection  Connection to use to perform IMAP operations.
	 @param folderName Specifies name of folder to create.
	*/
	public final void createFolder(IConnection connection, String folderName)
	{
		endCreateFolder(beginCreateFolder(connection, folderName, null, null));
	}

	/**
	 Creates a new folder on the server.
	 @param folderName Specifies name of folder to create.
	*/
	public final void createFolder(String folderName)
	{
		createFolder(null , folderName);
	}

	/** Holds autocommit property value */
	private boolean autoCommit = true;

/** Holds supportOldServer property value */
	private boolean supportOldServer = false;

	private ImapSessionCommand session;

private static final String protocolName = StringDecoder.decode(new byte[] {});

	public ImapClient()
	{
		super(protocolName);
	}

	public ImapClient(String host)
	{
		super(protocolName, host, 143);
	}

	public ImapClient(String host, short securityOptions)
	{
		super(protocolName, host, 143, securityOptions);
	}

	public ImapClient(String host, int port)
	{
		super(protocolName, host, port);
	}

	public ImapClient(String host, int port, int securityOptions)
	{
		super(protocolName, host, port, securityOptions);
	}

	public ImapClient(String host, String username, String password)
	{
		super(protocolName, host, 143, username, password);
	}

	public ImapClient(String host, String username, String password, int securityOptions)
	{
		super(protocolName, host, 143, username, password, securityOptions);
	}

	public ImapClient(String host, int port, String username, String password)
	{
		super(protocolName, host, port, username, password);
	}

	public ImapClient(String host, int port, String username, String password, int securityOptions)
	{
		super(protocolName, host, port, username, password, securityOptions);
	}

	public ImapClient(String host, String username, String token, boolean isTokenBasedAuthentication)
	{
		super(protocolName, host, 143, username, token, isTokenBasedAuthentication);
	}

	public ImapClient(String host, String username, String token, boolean isTokenBasedAuthentication, int securityOptions)
	{
		super(protocolName, host, 143, username, token, isTokenBasedAuthentication, securityOptions);
	}

	public ImapClient(String  host, int port, String username, String token, boolean isTokenBasedAuthentication)
	{
		super(protocolName, host, port, username, token, isTokenBasedAuthentication);
	}

	public ImapClient(String  host, int port, String username, String token, boolean isTokenBasedAuthentication, int securityOptions)
	{
		super(protocolName, host, port, username, token, isTokenBasedAuthentication, securityOptions);
	}

	public ImapClient(String host, String userName, ITokenProvider tokenProvider)
	{
		super(protocolName, host, 143, userName, tokenProvider);
	}

	public ImapClient(String host, String userName, ITokenProvider tokenProvider, int securityOptions)
	{
		super(protocolName, host, 143, userName, tokenProvider, securityOptions);
	}

	public ImapClient(String host, int port, String userName, ITokenProvider tokenProvider)
	{
		super(protocolName, host, port, userName, tokenProvider);
	}

	public ImapClient(String host, int port, String userName, ITokenProvider tokenProvider, int securityOptions)
	{
		super(protocolName, host, port, userName, tokenProvider, securityOptions);
	}

	@Override
	void initialize()
	{
		session = new ImapSessionCommand(this);
	}

	@Override
	ConnectionPool getCore()
	{
		return this.session;
	}

	/** Gets the IMAP session of this client. */
	final ImapSessionCommand getSession()
	{
		return session;
	}

	/**
	 Gets name of folder delimiter.
	*/
	public final String getDelimiter()
	{
		return getSession().getInboxName();
	}

	public final void setDelimiter(String value)
	{
		getSession().setInboxName(value);
	}

	/**
	 Gets a value indicating  whether to autocommit changes.
	 <p><b>Remarks</b><br> The default value<code>true</code>. </p>
	*/
	public final boolean getAutoCommit()
	{
		return autoCommit;
	}

	public final void setAutoCommit(boolean value)
	{
		autoCommit = value;
	}

	/**
	 Gets a value indicating that old server is used.
	 <p><b>Remarks</b><br> The default value is <code>false</code>. </p>
	*/
	public final boolean getSupportOldServer()
	{
		return supportOldServer;
	}

	/**
	 Sets a value indicating that old server is used.
	*/
	public final void setSupportOldServer(boolean value) 
	{
		supportOldServer = value;
	}

	/**
	 Gets a value indicating  whether the IMAP mailbox is opened in read-only mode.
	*/
	public final boolean getReadOnly()
	{
		return getSession().getSessionState2().isSelected();
	}

	public final void setReadOnly(boolean value)
	{
		getSession().getSessionState2().setSelectedFolder(value);
	}

	/**
	 Detects Gmail specific IMAP extensions support of IMAP server.
	*/
	public final boolean getGmExt1Supported()
	{
		return getSession().getGmExt1Support() != null && getSession().getGmExt1Support();
	}

	/**
	 Sets a value indicating Gmail specific IMAP extensions support.
	*/
	public final void setGmExt1Supported(boolean value)
	{
		getSession().setGmExt1Support(value);
	}

	/** Gets supported thread algorithms.
	*/
	public final String[] getThreadAlgorithms()
	{
		return getSession().getFolderNames();
	}

	/**
	 Gets a value indicating whether THREAD is supported.
	*/
	public final boolean getThreadSupported()
	{
		return getSession().getThreadSupport() != null && getSession().getThreadSupport();
	}

	/**
	 Sets a value indicating whether THREAD is supported.
	*/
	public final void setThreadSupported(boolean value) 
	{
		getSession().setThreadSupport(value);
	}

	/**
	 Gets a value indicating whether SORT is supported.
	*/
	public final boolean getSortSupported()
	{
		return getSession().getSortSupport() != null && getSession().getSortSupport();
	}

	/**
	 Sets a value indicating whether SORT is supported.
	*/
	public final void setSortSupported(boolean value)
	{
		getSession().setSortSupport(value);
	}

	/**
	 Gets a value indicating whether QUOTA is supported.
	*/
	public final boolean getQuotaSupported()
	{
		return getSession().getQuotaSupport() != null && getSession().getQuotaSupport();
	}

	/**
	 Sets a value indicating whether QUOTA is supported.
	*/
	public final void setQuotaSupported(boolean value)
	{
		getSession().setQuotaSupport(value);
	}

	/**
	 Gets a value indicating whether extended LIST is supported.
	*/
	public final boolean getExtendedListSupported()
	{
		return getSession().getExtendedListSupport() != null && getSession().getExtendedListSupport();
	}

	/**
	 Sets a value indicating whether extended LIST is supported.
	*/
	public final void setExtendedListSupported(boolean value)
	{
		getSession().setExtendedListSupport(value);
	}

	/**
	 Gets a value indicating whether SPECIAL-USE is supported.
	*/
	public final boolean getSpecialUseSupported()
	{
		return getSession().getSpecialUseSupport() != null && getSession().getSpecialUseSupport();
	}

	/**
	 Sets a value indicating whether SPECIAL-USE is supported.
	*/
	public final void setSpecialUseSupported(boolean value)
	{
		getSession().setSpecialUseSupport(value);
	}

	/**
	 Gets a value indicating whether ID is supported.
	*/
	public final boolean getIdSupported()
	{
		return getSession().getIdSupport() != null && getSession().getIdSupport();
	}

	/**
	 Sets a value indicating whether ID is supported.
	*/
	public final void setIdSupported(boolean value)
	{
		getSession().setIdSupport(value);
	}

	/**
	 Gets a value indicating whether NAMESPACE is supported.
	*/
	public final boolean getNamespaceSupported()
	{
		return getSession().getNamespaceSupport() != null && getSession().getNamespaceSupport();
	}

	/**
	 Sets a value indicating whether NAMESPACE is supported.
	*/
	public final void setNamespaceSupported(boolean value)
	{
		getSession().setNamespaceSupport(value);
	}

	/**
	 Gets a value indicating whether UNSELECT is supported.
	*/
	public final boolean getUnselectSupported()
	{
		return getSession().getUnselectSupport() != null && getSession().getUnselectSupport();
	}

	/**
	 Sets a value indicating whether UNSELECT is supported.
	*/
	public final void setUnselectSupported(boolean value) 
	{
		getSession().setUnselectSupport(value);
	}

	/**
	 Gets a value indicating whether SASL-IR is supported.
	*/
	public final boolean getSaslIrSupported()
	{
		return getSession().getSaslIrSupport() != null && getSession().getSaslIrSupport();
	}

	/**
	 Sets a value indicating whether SASL-IR is supported.
	*/
	public final void setSaslIrSupported(boolean value)
	{
		getSession().setSaslIrSupport(value);
	}

	/**
	 Gets a value indicating whether MOVE is supported.
	*/
	public final boolean getMoveSupported()
	{
		return getSession().getMoveSupport() != null && getSession().getMoveSupport();
	}

	/**
	 Sets a value indicating whether MOVE is supported.
	*/
	public final void setMoveSupported(boolean value)
	{
		getSession().setMoveSupport(value);
	}

	/**
	 Gets a value indicating whether CONDSTORE is supported.
	*/
	public final boolean getCondstoreSupported()
	{
		return getSession().getCondStoreSupport() != null && getSession().getCondStoreSupport();
	}

	/**
	 Sets a value indicating whether CONDSTORE is supported.
	*/
	public final void setCondstoreSupported(boolean value)
	{
		getSession().setCondStoreSupport(value);
	}

	/**
	 Gets a value indicating whether QRESYNC is supported.
	*/
	public final boolean getQresyncSupported()
	{
		return getSession().getQresyncSupport() != null && getSession().getQresyncSupport();
	}

	/**
	 Sets a value indicating whether QRESYNC is supported.
	*/
	public final void setQresyncSupported(boolean value)
	{
		getSession().setQresyncSupport(value);
	}

	/**
	 Gets a value indicating whether ANNOTATE is supported.
	*/
	public final boolean getAnnotateSupported()
	{
		return getSession().getAnnotateSupport() != null && getSession().getAnnotateSupport();
	}

	/**
	 Sets a value indicating whether ANNOTATE is supported.
	*/
	public final void setAnnotateSupported(boolean value)
	{
		getSession().setAnnotateSupport(value);
	}

	/**
	 Gets a value indicating whether UIDPLUS is supported.
	*/
	public final boolean getUidPlusSupported()
	{
		return getSession().getUidPlusSupport() != null && getSession().getUidPlusSupport();
	}

	/**
	 Sets a value indicating whether UIDPLUS is supported.
	*/
	public final void setUidPlusSupported(boolean value)
	{
		getSession().setUidPlusSupport(value);
	}

	/**
	 Gets a value indicating whether ENABLE is supported.
	*/
	public final boolean getEnableSupported()
	{
		return getSession().getEnableSupport() != null && getSession().getEnableSupport();
	}

	/**
	 Sets a value indicating whether ENABLE is supported.
	*/
	public final void setEnableSupported(boolean value)
	{
		getSession().setEnableSupport(value);
	}

	/**
	 Gets a value indicating whether CHILDREN is supported.
	*/
	public final boolean getChildrenSupported()
	{
		return getSession().getChildrenSupport() != null && getSession().getChildrenSupport();
	}

	/**
	 Sets a value indicating whether CHILDREN is supported.
	*/
	public final void setChildrenSupported(boolean value)
	{
		getSession().setChildrenSupport(value);
	}

	/**
	 Gets a value indicating whether ESEARCH is supported.
	*/
	public final boolean getESearchSupported()
	{
		return getSession().getESearchSupport() != null && getSession().getESearchSupport();
	}

	/**
	 Sets a value indicating whether ESEARCH is supported.
	*/
	public final void setESearchSupported(boolean value)
	{
		getSession().setESearchSupport(value);
	}

	/** 
	 Gets and sets a value indicating a server's capabilities to compress data transmitted to the client.
	 
	 @return Returns true is server supports compression; otherwise, false.
	*/
	public final boolean getCompressSupported()
	{
		return getSession().getCompressSupport() != null && getSession().getCompressSupport();
	}

	public final void setCompressSupported(boolean value)
	{
		getSession().setCompressSupport(value);
	}

	/**
	 Gets the compression supported by the server.
	 
	 @return Level of compression enum
	*/
	public final int getServerSupportedCompression()
	{
		return getSession().getLevel();
	}

	/**
	 Gets or sets a value whether exchange id protocol extension should be invoked automatically or not.
	*/
	public final boolean getExchangeIdAutomatically()
	{
		return getSession().isStarted();
	}

	/**
	 Gets or sets a value whether exchange id protocol extension should be invoked automatically or not.
	*/
	public final void setExchangeIdAutomatically(boolean value)
	{
		getSession().setStarted(value);
	}

	/**
	 Gets or Sets ID extension value
	*/
	public final ImapIdentificationInfo getClientIdentificationInfo()
	{
		return getSession().getIdentification();
	}

	/**
	 Gets or Sets ID extension value
	*/
	public final void setClientIdentificationInfo(ImapIdentificationInfo value)
	{
		getSession().setIdentification(value);
	}

	/** 
	 Gets ID extension value received from the server
	 
	 @return ID extension information that is received from server
	*/
	public final ImapIdentificationInfo getServerIdentificationInfo()
	{
		return getSession().getServerIdentification();
	}

	/**
	 Gets mailbox (inbox) folder general information.
	 
	 @return Mailbox folder general information
	*/
	public final ImapMailboxInfo getMailboxInfo()
	{
		return getSession().getInbox();
	}

	/**
	 Gets Internet Mail Access Protocol port number.
	*/
	@Override
	public int getDefaultPort()
	{
		return 143;
	}

	/**
	 Gets default folder name.
	*/
	public static String getDefaultFolder()
	{
		return ImapSessionCommand.getDefaultFolderName();
	}

	public static void setDefaultFolder(String value)
	{
		ImapSessionCommand.setDefaultFolderName(value);
	}

	/**
	 Gets or sets current IMAP folder
	*/
	public final ImapFolderInfo getCurrentFolder()
	{
		return getSession().getSessionState2().getFolderInfo();
	}

	public final void setCurrentFolder(ImapFolderInfo value)
	{

		getSession().getSessionState2().setFolderInfo(value);
	}

	/**
	 Returns or sets IMAP server allowed authentication mechanism (AuthenticationMethod).
	*/
	public final long getAllowedAuthentication()
	{
		return getSession().getCapabilities2();
	}

	public final void setAllowedAuthentication(long value)
	{
		getSession().setCapabilities2(value);
	}

	/**
	 Gets or sets encoding name used to encode user name and password.
	*/
	public final String getCredentialsEncoding()
	{
		return getSession().getAuthMessage();
	}

	public final void setCredentialsEncoding(String value)
	{
		getSession().setAuthMessage(value);
	}

	/**
	 Gets AuthenticationMethod supported by connected server.
	*/
	public final long getSupportedAuthentication()
	{
		return getSession().getFlags();
	}

	@Override
	void handleEvent(Object sender, ClientEventArgs e)
	{
		ImapSession session = (ImapSession) e.getClient();
		if (getAutoCommit() && session.getFolderInfo() != null )
		{
			new FolderSelectCommand(session, false).execute();
		}
	}

	@Override
	public void dispose()
	{
		stopMonitoring();
		super.dispose();
	}

	/**
	 Starts asynchronous deleting the specified folder.
	 @param connection  Connection to use to perform IMAP operations.
	 @param folderName Specifies name of folder to delete.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName)
	{
		return beginDeleteFolder(connection, folderName, null, null);
	}

	/**
	 Starts asynchronous deleting the specified folder.
	 @param connection  Connection to use to perform IMAP operations.
	 @param folderName Specifies name of folder to delete.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName, AsyncCallback callbackFunction)
	{
		return beginDeleteFolder(connection, folderName, callbackFunction, null);
	}

	/**
	 Starts asynchronous deleting the specified folder.
	 @param connection  Connection to use to perform IMAP operations.
	 @param folderName Specifies name of folder to delete.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName, AsyncCallback callbackFunction, Object asyncState)
	{
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		
		DeleteFolderOperation task = (connection == null)
				? new DeleteFolderOperation(this, folderName)
				: new DeleteFolderOperation(connection, folderName);
		return task.beginExecute(callbackFunction, asyncState);
	}

	/**
	 Starts asynchronous deleting the specified folder.
	 @param folderName Specifies name of folder to delete.
	 @return IAsyncResult
	*/
	public final IAsyncResult beginDeleteFolder(String folderName)
	{
		return beginDeleteFolder((IConnection) null, folderName, null, null);
	}

	/**
	 Starts asynchronous deleting the specified folder.
	 @param folderName Specifies name of folder to delete.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callbackFunction)
	{
		return beginDeleteFolder((IConnection) null, folderName, callbackFunction, null);
	}

	/**
	 Starts asynchronous deleting the specified folder.
	 @param folderName Specifies name of folder to delete.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callbackFunction, Object asyncState)
	{
		return beginDeleteFolder((IConnection) null, folderName, callbackFunction, asyncState);
	}

	/**
	 Finishes asynchronous deleting the specified folder.
	 @param ar An IAsyncResult that references an asynchronous call.
	*/
	public final void endDeleteFolder(IAsyncResult ar)
	{
		finishAsync(ar);
	}

	/**
	 Deletes the specified folder.
	 @param connection  Connection to use to perform IMAP operations.
	 @param folderName Specifies name of folder to delete.
	*/
	public final void deleteFolder(IConnection connection, String folderName)
	{
		endDeleteFolder(beginDeleteFolder(connection, folderName, null, null));
	}

	/**
	 Deletes the folder.
	 @param folderName Specifies name of folder to delete.
	*/
	public final void deleteFolder(String folderName)
	{
		
			deleteFolder(null, folderName);
	
	}

	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param commitNow Specifies to save changes immediately.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId,
			long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessage(connection, uniqueId, modificationSequence, commitNow, null, null);
	}

	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param commitNow Specifies to save changes immediately.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId,
			long modificationSequence, boolean commitNow, AsyncCallback callbackFunction)
	{
		return beginDeleteMessage(connection, uniqueId, modificationSequence, commitNow, callbackFunction, null);
	}

	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param commitNow Specifies to save changes immediately.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId,
			long modificationSequence, boolean commitNow, AsyncCallback callbackFunction, Object asyncState)
	{
		DeleteMessageOperation task = (connection == null)
				? new DeleteMessageOperation(this, uniqueId, modificationSequence, commitNow)
		: new DeleteMessageOperation(connection, uniqueId, modificationSequence, commitNow);
		return task.beginExecute(callbackFunction, asyncState);
	}

	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence)
	{
		return beginDeleteMessage(connection, uniqueId, modificationSequence, null, null);
	}

	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence,
			AsyncCallback callbackFunction)
	{
		return beginDeleteMessage(connection, uniqueId, modificationSequence, callbackFunction, null);
	}

	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/

	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence, AsyncCallback callbackFunction,
			Object asyncState)
	{
		return beginDeleteMessage(connection, uniqueId, modificationSequence, false, callbackFunction, asyncState);
	}

	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param sequenceNumber Message sequence number to delete
	 @param modificationSequence The mod-sequence value of the message
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence)
	{
		return beginDeleteMessage(connection, sequenceNumber, modificationSequence, null, null);
	}

	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param sequenceNumber Message sequence number to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence,
			AsyncCallback callbackFunction)
	{
		return beginDeleteMessage(connection, sequenceNumber, modificationSequence, callbackFunction, null);
	}

	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param sequenceNumber Message sequence number to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber,
			long modificationSequence, AsyncCallback callbackFunction, Object asyncState)
	{
		DeleteMessageOperation task = (connection == null)
				? new DeleteMessageOperation(this, sequenceNumber, modificationSequence, false)
		: new DeleteMessageOperation(connection, sequenceNumber, modificationSequence, false);
		return task.beginExecute(callbackFunction, asyncState);
	}

	/**
	 Starts asynchronous deleting message.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence)
	{
		return beginDeleteMessage(uniqueId, modificationSequence, null, null);
	}

	/**
	 Starts asynchronous deleting message.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callbackFunction)
	{
		return beginDeleteMessage(uniqueId, modificationSequence, callbackFunction, null);
	}

	/**
	 Starts asynchronous deleting message.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callbackFunction,
			Object asyncState)
	{
		return beginDeleteMessage((IConnection) null, uniqueId, modificationSequence, callbackFunction, asyncState);
	}

	/**
	 Starts asynchronous deleting message.
	 @param sequenceNumber Message sequence number to delete
	 @param modificationSequence The mod-sequence value of the message
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence)
	{
		return beginDeleteMessage(sequenceNumber, modificationSequence, null, null);
	}

	/**
	 Starts asynchronous deleting message.
	 @param sequenceNumber Message sequence number to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callbackFunction)
	{
		return beginDeleteMessage(sequenceNumber, modificationSequence, callbackFunction, null);
	}

	/**
	 Starts asynchronous deleting message.
	 @param sequenceNumber Message sequence number to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	public final IAsyncResult beginDeleteMessage(
			int sequenceNumber, long modificationSequence, AsyncCallback callbackFunction,	Object asyncState)
	{
		return beginDeleteMessage((IConnection) null, sequenceNumber, modificationSequence, callbackFunction, asyncState);
	}

	/**
	 Starts asynchronous deleting message.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param commitNow Specifies to save changes immediately.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessage((IConnection) null, uniqueId, modificationSequence, commitNow, null, null);
	}

	/**
	 Starts asynchronous deleting message.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param commitNow Specifies to save changes immediately.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence,
			boolean commitNow, AsyncCallback callbackFunction)
	{
			return beginDeleteMessage((IConnection) null, uniqueId, modificationSequence, commitNow,
					callbackFunction, null);
	}

	/**
	 Starts asynchronous deleting message.
	 @param uniqueId Message unique ID to delete
	 @param modificationSequence The mod-sequence value of the message
	 @param commitNow Specifies to save changes immediately.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(String uniqueId,
			long modificationSequence, boolean commitNow, AsyncCallback callbackFunction, Object asyncState)
	{
		return beginDeleteMessage((IConnection) null, uniqueId, modificationSequence, commitNow,
				callbackFunction, asyncState);
	}

	/**
	 Starts asynchronous deleting the message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, AsyncCallback callbackFunction, Object asyncState)
	{
		return beginDeleteMessage(connection, uniqueId, 0L, callbackFunction, asyncState);
	}

	/**
	 Starts asynchronous deleting the message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param sequenceNumber Message sequence number to delete
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber,
			AsyncCallback callbackFunction, Object asyncState)
	{
		return beginDeleteMessage(connection, sequenceNumber, 0L, callbackFunction, asyncState);
	}

	/**
	 Starts asynchronous deleting the message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId,
			AsyncCallback callbackFunction)
	{
		return beginDeleteMessage(connection, uniqueId, callbackFunction, null);
	}

	/**
	 Starts asynchronous deleting the message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param sequenceNumber Message sequence number to delete
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection,
			int sequenceNumber, AsyncCallback callbackFunction)
	{
			return beginDeleteMessage(connection, sequenceNumber, callbackFunction, null);
	}

	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param commitNow Specifies to save changes immediately.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, boolean commitNow)
	{
			return beginDeleteMessage(connection, uniqueId, commitNow, (AsyncCallback) null);
	}

	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param commitNow Specifies to save changes immediately.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, boolean commitNow, AsyncCallback callbackFunction)
	{
			return beginDeleteMessage(connection, uniqueId, commitNow, callbackFunction, null);
	}

	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @param commitNow Specifies to save changes immediately.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, boolean commitNow, AsyncCallback callbackFunction, Object asyncState)
	{
			return beginDeleteMessage(connection, uniqueId, 0L, commitNow, callbackFunction, asyncState);
	}

	/**
	 Starts asynchronous deleting message.
	 @param uniqueId Message unique ID to delete
	 @param commitNow Specifies to save changes immediately.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow)
	{
			return beginDeleteMessage((IConnection) null, uniqueId, 0L, commitNow, (AsyncCallback) null, null);
	}

	/**
	 Starts asynchronous deleting message.
	 @param uniqueId Message unique ID to delete
	 @param commitNow Specifies to save changes immediately.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow, AsyncCallback callbackFunction)
	{
			return beginDeleteMessage((IConnection) null, uniqueId, 0L, commitNow, callbackFunction, null);
	}

	/**
	 Starts asynchronous deleting message.
	 @param uniqueId Message unique ID to delete
	 @param commitNow Specifies to save changes immediately.
	 @param callbackFunction Callback function to be called upon operation completion.
	 @param asyncState Object to be passed to callback function.
	 @return IAsyncResult
	*/
	
	public final IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow, AsyncCallback callbackFunction, Object asyncState)
	{
			return beginDeleteMessage((IConnection) null, uniqueId, 0L, commitNow, callbackFunction, asyncState);
	}

	/**
	 Starts asynchronous deleting message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param uniqueId Message unique ID to delete
	 @return IAsyncResult
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId)
	{
			return beginDeleteMessage(connection, uniqueId, (AsyncCallback) null, null);
	}

	/**
	 Starts asynchronous deleting the message.
	 @param connection  Connection to use to perform IMAP operations.
	 @param sequenceNumber Message sequence number to delete
	 @return IAsyncResult
	*/
	public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber)
	{
			return beginDeleteMessage(connection, sequenceNumber, (AsyncCallback) null, null);
	}

	/**
	 Starts asynchronous deleting the message.
	 @param uniqueId Message unique ID to delete
	 @return IAsyncResult
	*/
	public final IAsyncResult beginDeleteMessage(String uniqueId)
	{
			return beginDeleteMessage((IConnection) null, uniqueId, (AsyncCallback) null, null);
	}

    public final IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback) {
        return beginDeleteMessage(null, uniqueId, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback, Object state) {
        return beginDeleteMessage(null, uniqueId, callback, state);
    }

    public final IAsyncResult beginDeleteMessage(int sequenceNumber) {
        return beginDeleteMessage((IConnection) null, sequenceNumber, null, null);
    }

    public final IAsyncResult beginDeleteMessage(int sequenceNumber, AsyncCallback callback) {
        return beginDeleteMessage((IConnection) null, sequenceNumber, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(int sequenceNumber, AsyncCallback callback, Object state) {
        return beginDeleteMessage((IConnection) null, sequenceNumber, callback, state);
    }

    public final void endDeleteMessage(IAsyncResult asyncResult) {
        finishAsync(asyncResult);
    }

    public final void deleteMessage(IConnection connection, int sequenceNumber) {
        endDeleteMessage(beginDeleteMessage(connection, sequenceNumber));
    }

    public final void deleteMessage(IConnection connection, String uniqueId) {
        endDeleteMessage(beginDeleteMessage(connection, uniqueId));
    }

    public final void deleteMessage(int sequenceNumber) {
        endDeleteMessage(beginDeleteMessage(sequenceNumber));
    }

    public final void deleteMessage(String uniqueId) {
        endDeleteMessage(beginDeleteMessage(uniqueId));
    }

    public final void deleteMessage(IConnection connection, int sequenceNumber, long modificationSequence) {
        endDeleteMessage(beginDeleteMessage(connection, sequenceNumber, modificationSequence));
    }

    public final void deleteMessage(IConnection connection, String uniqueId, long modificationSequence) {
        endDeleteMessage(beginDeleteMessage(connection, uniqueId, modificationSequence));
    }

    public final void deleteMessage(int sequenceNumber, long modificationSequence) {
        endDeleteMessage(beginDeleteMessage(sequenceNumber, modificationSequence));
    }

    public final void deleteMessage(String uniqueId, long modificationSequence) {
        endDeleteMessage(beginDeleteMessage(uniqueId, modificationSequence));
    }

    public final void deleteMessage(String uniqueId, boolean commitNow) {
        endDeleteMessage(beginDeleteMessage(uniqueId, commitNow));
    }

    public final void deleteMessage(IConnection connection, String uniqueId, boolean commitNow) {
        endDeleteMessage(beginDeleteMessage(connection, uniqueId, commitNow));
    }

    public final void deleteMessage(String uniqueId, long modificationSequence, boolean commitNow) {
        endDeleteMessage(beginDeleteMessage(uniqueId, modificationSequence, commitNow));
    }

    public final void deleteMessage(IConnection connection, String uniqueId, long modificationSequence,
                                    boolean commitNow) {
        endDeleteMessage(beginDeleteMessage(connection, uniqueId, modificationSequence, commitNow, null, null));
    }

public final IAsyncResult beginDeleteMessages(String startUid, String endUid, boolean commitNow) {
        return beginDeleteMessages((IConnection) null, startUid, endUid, 0L, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, boolean commitNow,
                                                  AsyncCallback callback) {
        return beginDeleteMessages((IConnection) null, startUid, endUid, 0L, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, boolean commitNow,
                                                  AsyncCallback callback, Object state) {
        return beginDeleteMessages((IConnection) null, startUid, endUid, 0L, commitNow, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
                                                  boolean commitNow) {
        return beginDeleteMessages(connection, startUid, endUid, 0L, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
                                                  boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessages(connection, startUid, endUid, 0L, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
                                                  boolean commitNow, AsyncCallback callback, Object state) {
        return beginDeleteMessages(connection, startUid, endUid, 0L, commitNow, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence,
                                                  boolean commitNow) {
        return beginDeleteMessages((IConnection) null, startUid, endUid, modificationSequence, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence,
                                                  boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessages((IConnection) null, startUid, endUid, modificationSequence, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence,
                                                  boolean commitNow, AsyncCallback callback, Object state) {
        return beginDeleteMessages((IConnection) null, startUid, endUid, modificationSequence, commitNow, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
                                                  long modificationSequence, boolean commitNow) {
        return beginDeleteMessages(connection, startUid, endUid, modificationSequence, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
                                                  long modificationSequence, boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessages(connection, startUid, endUid, modificationSequence, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
                                                  long modificationSequence, boolean commitNow, AsyncCallback callback, Object state) {
        DeleteMessageOperation operation = connection == null
                ? new DeleteMessageOperation(this, startUid, endUid, modificationSequence, commitNow)
                : new DeleteMessageOperation(connection, startUid, endUid, modificationSequence, commitNow);
        return operation.beginExecute(callback, state);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
                                                  long modificationSequence) {
        return beginDeleteMessages(connection, startUid, endUid, modificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
                                                  long modificationSequence, AsyncCallback callback) {
        return beginDeleteMessages(connection, startUid, endUid, modificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
                                                  long modificationSequence, AsyncCallback callback, Object state) {
        return beginDeleteMessages(connection, startUid, endUid, modificationSequence, false, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence,
                                                  long modificationSequence) {
        return beginDeleteMessages(connection, startSequence, endSequence, modificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence,
                                                  long modificationSequence, AsyncCallback callback) {
        return beginDeleteMessages(connection, startSequence, endSequence, modificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence,
                                                  long modificationSequence, AsyncCallback callback, Object state) {
        DeleteMessageOperation operation = connection == null
                ? new DeleteMessageOperation(this, startSequence, endSequence, modificationSequence, false)
                : new DeleteMessageOperation(connection, startSequence, endSequence, modificationSequence, false);
        return operation.beginExecute(callback, state);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence) {
        return beginDeleteMessages(startUid, endUid, modificationSequence, null, null);
    }

public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence,
                                                  AsyncCallback callback) {
        return beginDeleteMessages(startUid, endUid, modificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence,
                                                  AsyncCallback callback,
                                                  Object state) {
        return beginDeleteMessages(null, startUid, endUid, modificationSequence, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence, long modificationSequence) {
        return beginDeleteMessages(startSequence, endSequence, modificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence, long modificationSequence,
                                                  AsyncCallback callback) {
        return beginDeleteMessages(startSequence, endSequence, modificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence, long modificationSequence,
                                                  AsyncCallback callback,
                                                  Object state) {
        return beginDeleteMessages(null, startSequence, endSequence, modificationSequence, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid) {
        return beginDeleteMessages(connection, startUid, endUid, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
                                                  AsyncCallback callback) {
        return beginDeleteMessages(connection, startUid, endUid, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
                                                  AsyncCallback callback, Object state) {
        return beginDeleteMessages(connection, startUid, endUid, 0L, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence) {
        return beginDeleteMessages(connection, startSequence, endSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence,
                                                  AsyncCallback callback) {
        return beginDeleteMessages(connection, startSequence, endSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence,
                                                  AsyncCallback callback, Object state) {
        return beginDeleteMessages(connection, startSequence, endSequence, 0L, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid) {

        return beginDeleteMessages(null, startUid, endUid, null, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, AsyncCallback callback) {
        return beginDeleteMessages(null, startUid, endUid, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, AsyncCallback callback,
                                                  Object state) {
        return beginDeleteMessages(null, startUid, endUid, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence) {
        return beginDeleteMessages(null, startSequence, endSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence, AsyncCallback callback) {
        return beginDeleteMessages(null, startSequence, endSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence, AsyncCallback callback,
                                                  Object state) {
        return beginDeleteMessages(null, startSequence, endSequence, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet,
                                                  long modificationSequence) {
        return beginDeleteMessages(messageInfoSet, modificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet,
                                                  long modificationSequence, AsyncCallback callback) {
        return beginDeleteMessages(messageInfoSet, modificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet,
                                                  long modificationSequence, AsyncCallback callback, Object state) {
        return beginDeleteMessages(null, messageInfoSet, modificationSequence, callback,
                state);
    }

    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet) {
        return beginDeleteMessages(null, messageInfoSet, null, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, AsyncCallback callback) {
        return beginDeleteMessages(null, messageInfoSet, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, AsyncCallback callback,
                                                  Object state) {
        return beginDeleteMessages(null, messageInfoSet, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection,
                                                  Iterable<ImapMessageInfo> messageInfoSet) {
        return beginDeleteMessages(connection, messageInfoSet, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection,
                                                  Iterable<ImapMessageInfo> messageInfoSet,
                                                  AsyncCallback callback) {
        return beginDeleteMessages(connection, messageInfoSet, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection,
                                                  Iterable<ImapMessageInfo> messageInfoSet,
                                                  AsyncCallback callback, Object state) {
        return beginDeleteMessages(connection, messageInfoSet, 0L, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow) {
        return beginDeleteMessages(null, messageInfoSet, 0L, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow,
                                                  AsyncCallback callback) {
        return beginDeleteMessages(null, messageInfoSet, 0L, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow,
                                                  AsyncCallback callback, Object state) {
        return beginDeleteMessages(null, messageInfoSet, 0L, commitNow, callback, state);

    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
                                                  boolean commitNow) {
        return beginDeleteMessages(connection, messageInfoSet, 0L, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
                                                  boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessages(connection, messageInfoSet, 0L, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
                                                  boolean commitNow, AsyncCallback callback, Object state) {
        return beginDeleteMessages(connection, messageInfoSet, 0L, commitNow, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet,
                                                  long modificationSequence,
                                                  boolean commitNow) {
        return beginDeleteMessages(null, messageInfoSet, modificationSequence, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet,
                                                  long modificationSequence, boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessages(null, messageInfoSet, modificationSequence, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet,
                                                  long modificationSequence, boolean commitNow, AsyncCallback callback,
                                                  Object state) {
        return beginDeleteMessages(null, messageInfoSet, modificationSequence, commitNow, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection,
                                                  Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence,
                                                  boolean commitNow) {
        return beginDeleteMessages(connection, messageInfoSet, modificationSequence, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection,
                                                  Iterable<ImapMessageInfo> messageInfoSet,
                                                  long modificationSequence, boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessages(connection, messageInfoSet, modificationSequence, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection,
                                                  Iterable<ImapMessageInfo> messageInfoSet,
                                                  long modificationSequence, boolean commitNow, AsyncCallback callback,
                                                  Object state) {
        com.aspose.email.system.collections.generic.List<String> uids = new com.aspose.email.system.collections.generic.List<String>();
        if (messageInfoSet != null) {
            for (ImapMessageInfo info : messageInfoSet) {
                uids.addItem(info.getUniqueId());
            }
        }
        if (uids.size() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        return beginDeleteMessagesByUids(connection, uids, modificationSequence, commitNow, callback, state);

    }

    public final IAsyncResult beginDeleteMessages(IConnection connection,
                                                  Iterable<ImapMessageInfo> messageInfoSet,
                                                  long modificationSequence) {
        return beginDeleteMessages(connection, messageInfoSet, modificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection,
                                                  Iterable<ImapMessageInfo> messageInfoSet,
                                                  long modificationSequence, AsyncCallback callback) {
        return beginDeleteMessages(connection, messageInfoSet, modificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection,
                                                  Iterable<ImapMessageInfo> messageInfoSet,
                                                  long modificationSequence, AsyncCallback callback,
                                                  Object state) {
        return beginDeleteMessages(connection, messageInfoSet, modificationSequence, false, callback,
                state);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, boolean commitNow) {
        return beginDeleteMessagesByUids((IConnection) null, uidSet, 0L, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, boolean commitNow,
                                                        AsyncCallback callback) {
        return beginDeleteMessagesByUids((IConnection) null, uidSet, 0L, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, boolean commitNow,
                                                        AsyncCallback callback, Object state) {
        return beginDeleteMessagesByUids((IConnection) null, uidSet, 0L, commitNow, callback, state);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet,
                                                        boolean commitNow) {
        return beginDeleteMessagesByUids(connection, uidSet, 0L, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet,
                                                        boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessagesByUids(connection, uidSet, 0L, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet,
                                                        boolean commitNow, AsyncCallback callback, Object state) {
        return beginDeleteMessagesByUids(connection, uidSet, 0L, commitNow, callback, state);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence,
                                                        boolean commitNow) {
        return beginDeleteMessagesByUids((IConnection) null, uidSet, modificationSequence, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence,
                                                        boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessagesByUids((IConnection) null, uidSet, modificationSequence, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence,
                                                        boolean commitNow, AsyncCallback callback, Object state) {
        return beginDeleteMessagesByUids((IConnection) null, uidSet, modificationSequence, commitNow, callback, state);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet,
                                                        long modificationSequence, boolean commitNow) {
        return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, commitNow, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet,
                                                        long modificationSequence, boolean commitNow,
                                                        AsyncCallback callback) {
        return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, commitNow, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet,
                                                        long modificationSequence, boolean commitNow,
                                                        AsyncCallback callback, Object state) {

        List<String> uids = new ArrayList<>();
        if (uidSet != null) {
            for (String info : uidSet) {
                uids.add(info);
            }
        }
        if (uids.size() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        DeleteMessageOperation operation = connection == null
                ? new DeleteMessageOperation(this, uidSet, modificationSequence, commitNow, true)
                : new DeleteMessageOperation(connection, uidSet, modificationSequence, commitNow, true);
        return operation.beginExecute(callback, state);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet,
                                                        long modificationSequence) {
        return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection imapConnection, Iterable<String> uids, long modificationSeq,
            AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(imapConnection, uids, modificationSeq, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection imapConnection, Iterable<String> uids, long modificationSeq,
            AsyncCallback callback, Object state)
    {
        return beginDeleteMessagesByUids(imapConnection, uids, modificationSeq, false, callback, state);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection imapConnection, Iterable<Integer> sequences,
            long modificationSeq)
    {
        return beginDeleteMessagesBySequences(imapConnection, sequences, modificationSeq, null, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection imapConnection, Iterable<Integer> sequences,
            long modificationSeq, AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(imapConnection, sequences, modificationSeq, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection imapConnection, Iterable<Integer> sequences,
            long modificationSeq, AsyncCallback callback, Object state)
    {
        // The copy only serves to reject an empty set; the command gets the original sequences
        com.aspose.email.system.collections.generic.List<Integer> list = new com.aspose.email.system.collections.generic.List<Integer>();
        if (sequences != null)
        {
            for (Integer sequence : sequences)
            {
                list.add(Integer.valueOf(sequence.intValue()));
            }
        }

        if (list.size() == 0)
        {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        return (imapConnection == null ? new DeleteMessageOperation(this, sequences, modificationSeq, false, 1)
                : new DeleteMessageOperation(imapConnection, sequences, modificationSeq, false, 1)).beginExecute(callback, state);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids, long modificationSeq)
    {
        return beginDeleteMessagesByUids(uids, modificationSeq, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids, long modificationSeq, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(uids, modificationSeq, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids, long modificationSeq, AsyncCallback callback,
            Object state)
    {
        return beginDeleteMessagesByUids(null, uids, modificationSeq, callback, state);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequences, long modificationSeq)
    {
        return beginDeleteMessagesBySequences(sequences, modificationSeq, null, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequences, long modificationSeq,
            AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(sequences, modificationSeq, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequences, long modificationSeq,
            AsyncCallback callback, Object state)
    {
        return beginDeleteMessagesBySequences(null, sequences, modificationSeq, callback, state);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection imapConnection, Iterable<String> uids)
    {
        return beginDeleteMessagesByUids(imapConnection, uids, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection imapConnection, Iterable<String> uids, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(imapConnection, uids, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection imapConnection, Iterable<String> uids, AsyncCallback callback,
            Object state)
    {
        return beginDeleteMessagesByUids(imapConnection, uids, 0L, callback, state);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection imapConnection, Iterable<Integer> sequences)
    {
        return beginDeleteMessagesBySequences(imapConnection, sequences, null, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection imapConnection, Iterable<Integer> sequences,
            AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(imapConnection, sequences, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection imapConnection, Iterable<Integer> sequences,
            AsyncCallback callback, Object state)
    {
        return beginDeleteMessagesBySequences(imapConnection, sequences, 0L, callback, state);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids)
    {
        return beginDeleteMessagesByUids(null, uids, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(null, uids, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids, AsyncCallback callback, Object state)
    {
        return beginDeleteMessagesByUids(null, uids, callback, state);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequences)
    {
        return beginDeleteMessagesBySequences(null, sequences, null, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequences, AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(null, sequences, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequences, AsyncCallback callback,
            Object state)
    {
        return beginDeleteMessagesBySequences(null, sequences, callback, state);
    }

    /**
     * Completes an asynchronous delete call.
     */
    public final void endDeleteMessages(IAsyncResult asyncResult)
    {
        finishAsync(asyncResult);
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param sequences 
     * Set of sequences of messages to delete
     */
    public final void deleteMessagesBySequences(IConnection imapConnection, Iterable<Integer> sequences)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(imapConnection, sequences));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param uids 
     * Set of unique ids of messages to delete
     */
    public final void deleteMessagesByUids(IConnection imapConnection, Iterable<String> uids)
    {
        endDeleteMessages(beginDeleteMessagesByUids(imapConnection, uids));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param sequences 
     * Set of sequences of messages to delete
     */
    public final void deleteMessagesBySequences(Iterable<Integer> sequences)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(sequences));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param uids 
     * Set of unique ids of messages to delete
     */
    public final void deleteMessagesByUids(Iterable<String> uids)
    {
        endDeleteMessages(beginDeleteMessagesByUids(uids));
    }

    public final void deleteMessagesBySequences(IConnection imapConnection, Iterable<Integer> sequences, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(imapConnection, sequences, modificationSeq, null, null));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param uids 
     * Set of unique ids of messages to delete
     */
    public final void deleteMessagesByUids(IConnection imapConnection, Iterable<String> uids, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessagesByUids(imapConnection, uids, modificationSeq));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param sequences
     * Set of sequences of messages to delete
     */
    public final void deleteMessagesBySequences(Iterable<Integer> sequences, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(sequences, modificationSeq));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param uids 
     * Set of unique ids of messages to delete
     */
    public final void deleteMessagesByUids(Iterable<String> uids, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessagesByUids(uids, modificationSeq));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param uids 
     * Set of unique ids of messages to delete
     */
    public final void deleteMessagesByUids(Iterable<String> uids, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessagesByUids(uids, commitNow));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param uids 
     * Set of unique ids of messages to delete
     */
    public final void deleteMessagesByUids(IConnection imapConnection, Iterable<String> uids, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessagesByUids(imapConnection, uids, commitNow));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param uids 
     * Set of unique ids of messages to delete
     */
    public final void deleteMessagesByUids(Iterable<String> uids, long modificationSeq, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessagesByUids(uids, modificationSeq, commitNow));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param uids 
     * Set of unique ids of messages to delete
     */
    public final void deleteMessagesByUids(IConnection imapConnection, Iterable<String> uids, long modificationSeq, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessagesByUids(imapConnection, uids, modificationSeq, commitNow, null, null));
    }

    /**
     * Deletes a range of messages delimited by the specified beginning and ending sequence. 
     * 
     * @param start 
     * Beginning of range of messages to delete
     * @param end 
     * Ending of range of messages to delete
     */
    public final void deleteMessages(IConnection imapConnection, int start, int end)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, start, end));
    }

    /**
     * Deletes a range of messages delimited by the specified beginning and ending message unique ids. 
     * 
     * @param startUid 
     * Unique id of the beginning message of range to delete.
     * @param endUid 
     * Unique code of the ending message of range to delete.
     */
    public final void deleteMessages(IConnection imapConnection, String startUid, String endUid)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, startUid, endUid));
    }

    /** 
     * Deletes a range of messages delimited by the specified beginning and ending sequence. 
     * 
     * @param start 
     * Beginning of range of messages to delete 
     * @param end 
     * Ending of range of messages to delete 
     */
    public final void deleteMessages(int start, int end)
    {
        endDeleteMessages(beginDeleteMessages(start, end));
    }

    /** 
     * Deletes a range of messages delimited by the specified beginning and ending message unique ids.
     *  
     * @param startUid 
     * Unique id of the beginning message of range to delete. 
     * @param endUid 
     * Unique code of the ending message of range to delete.
     */
    public final void deleteMessages(String startUid, String endUid)
    {
        endDeleteMessages(beginDeleteMessages(startUid, endUid));
    }

    public final void deleteMessages(IConnection imapConnection, int start, int end, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, start, end, modificationSeq, null, null));
    }

    /**
     * Deletes a range of messages delimited by the specified beginning and ending message unique ids. 
     * 
     * @param startUid Unique id of the beginning message of range to delete.
     * 
     * @param endUid  Unique code of the ending message of range to delete.
     */
    public final void deleteMessages(IConnection imapConnection, String startUid, String endUid, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, startUid, endUid, modificationSeq));
    }

    /** 
     * Deletes a range of messages delimited by the specified beginning and ending sequence. 
     * 
     * @param start 
     * Beginning of range of messages to delete 
     * @param end 
     * Ending of range of messages to delete 
     */
    public final void deleteMessages(int start, int end, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessages(start, end, modificationSeq));
    }

    /** 
     * Deletes a range of messages delimited by the specified beginning and ending message unique ids.
     *  
     * @param uidStart 
     * Unique id of the beginning message of range to delete. 
     * @param uidEnd 
     * Unique code of the ending message of range to delete.
     */
    public final void deleteMessages(String uidStart, String uidEnd, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessages(uidStart, uidEnd, modificationSeq));
    }

    /** 
     * Deletes a range of messages delimited by the specified beginning and ending message unique ids.
     * 
     * @param uidStart Unique id of the beginning message of range to delete
     * 
     * @param uidEnd Unique code of the ending message of range to delete
     */
    public final void deleteMessages(String uidStart, String uidEnd, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(uidStart, uidEnd, commitNow));
    }

    /** 
     * Deletes a range of messages delimited by the specified beginning and ending message unique ids.
     * 
     * @param uidStart Unique id of the beginning message of range to delete
     * 
     * @param uidEnd Unique code of the ending message of range to delete
     */
    public final void deleteMessages(IConnection imapConnection, String uidStart, String uidEnd, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, uidStart, uidEnd, commitNow));
    }

    /** 
     * Deletes a range of messages delimited by the specified beginning and ending message unique ids.
     * 
     * @param uidStart Unique id of the beginning message of range to delete
     * 
     * @param uidEnd Unique code of the ending message of range to delete
     */
    public final void deleteMessages(String uidStart, String uidEnd, long modificationSeq, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(uidStart, uidEnd, modificationSeq, commitNow));
    }

    /** 
     * Deletes a range of messages delimited by the specified beginning and ending message unique ids.
     * 
     * @param uidStart Unique id of the beginning message of range to delete
     * 
     * @param uidEnd Unique code of the ending message of range to delete
     */
    public final void deleteMessages(IConnection imapConnection, String uidStart, String uidEnd, long modificationSeq, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, uidStart, uidEnd, modificationSeq, commitNow, null, null));
    }

    /**
     * Deletes a list of messages(s).
     * 
     * @param messageInfoSet
     * Set of ImapMessageInfo items.
     */
    public final void deleteMessages(IConnection imapConnection, Iterable<ImapMessageInfo> messageInfoSet)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, messageInfoSet));
    }

    /**
     * Deletes a list of messages(s).
     * 
     * @param messageInfoSet
     * Set of ImapMessageInfo items.
     */
    public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet)
    {
        endDeleteMessages(beginDeleteMessages(messageInfoSet));
    }

    /** 
     * Deletes a list of messages(s). 
     * 
     * @param messageInfoSet
     * Set of ImapMessageInfo items.
     */
    public final void deleteMessages(IConnection imapConnection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, messageInfoSet, modificationSeq));
    }

    /** 
     * Deletes a list of messages(s). 
     * 
     * @param messageInfoSet
     * Set of ImapMessageInfo items.
     */
    public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessages(messageInfoSet, modificationSeq));
    }

    /**
     * Deletes a list of messages(s). 
     * 
     * @param messageInfoSet
     * Set of ImapMessageInfo items.
     */
    public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(messageInfoSet, commitNow));
    }

    /**
     * Deletes a list of messages(s).
     * 
     * @param messageInfoSet
     * Set of ImapMessageInfo items.
     */
    public final void deleteMessages(IConnection imapConnection, Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, messageInfoSet, commitNow));
    }

    /** 
     * Deletes a list of messages(s). 
     * 
     * @param messageInfoSet
     * Set of ImapMessageInfo items.
     */
    public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSeq, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(messageInfoSet, modificationSeq, commitNow));
    }

    /**
     * Deletes a list of messages(s).
     * 
     * @param messageInfoSet
     * Set of ImapMessageInfo items.
     */
    public final void deleteMessages(IConnection imapConnection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSeq, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, messageInfoSet, modificationSeq, commitNow, null, null));
    }   

    /**
     * Begins an asynchronous call to Check whether the folder exists.
     * 
     * @param folderName Name of the fetched folder
     */
    public final IAsyncResult beginExistFolder(String folderName)
    {
        return beginExistFolder(null, folderName, null, null);
    }

    /**
     * Begins an asynchronous call to Check whether the folder exists.
     * 
     * @param folderName Name of the fetched folder
     */
    public final IAsyncResult beginExistFolder(String folderName, AsyncCallback callback)
    {
        return beginExistFolder(null, folderName, callback, null);
    }

    /**
     * Begins an asynchronous call to Check whether the folder exists.
     * 
     * @param folderName Name of the fetched folder
     */
    public final IAsyncResult beginExistFolder(String folderName, AsyncCallback callback, Object state)
    {
        return beginExistFolder(null, folderName, callback, state);
    }

    public final IAsyncResult beginExistFolder(IConnection imapConnection, String folderName)
    {
        return beginExistFolder(imapConnection, folderName, null, null);
    }

    public final IAsyncResult beginExistFolder(IConnection imapConnection, String folderName, AsyncCallback callback)
    {
        return beginExistFolder(imapConnection, folderName, callback, null);
    }

    public final IAsyncResult beginExistFolder(IConnection imapConnection, String folderName, AsyncCallback callback, Object state)
    {
        return beginGetFolderInfo(imapConnection, folderName, callback, state);
    }

    /**
     * Completes an asynchronous ExistFolder call.
     */
    public final boolean endExistFolder(IAsyncResult result)
    {
        ImapFolderInfo[] unused = new ImapFolderInfo[1];
        return endExistFolder(result, unused);
    }

    public final boolean endExistFolder(IAsyncResult result, ImapFolderInfo[] outFolderInfo)
    {
        try
        {
            outFolderInfo[0] = endGetFolderInfo(result);
            return outFolderInfo[0] != null;
        }
        catch (AsposeException unused)
        {
            outFolderInfo[0] = null;
            return false;
        }
    }

    /**
     * Check whether the folder exists.
     * 
     * @param folderName Name of the fetched folder
     */
    public final boolean existFolder(String folderName)
    {
        return existFolder(null, folderName);
    }

    /**
     * Check whether the folder exists.
     * 
     * @param folderInfo Info of the fetched folder
     */
    public final boolean existFolder(String folderName, ImapFolderInfo[] folderInfo)
    {
        return existFolder(null, folderName, folderInfo);
    }

    /**
     * Check whether the folder exists.
     * 
     * @param folderName Name of the fetched folder
     */
    public final boolean existFolder(IConnection imapConnection, String folderName)
    {
        ImapFolderInfo[] nullparam = new ImapFolderInfo[1];
        return existFolder(imapConnection, folderName, nullparam);
    }

    /**
     * Check whether the folder exists.
     * 
     * @param folderInfo Info of the fetched folder
     */
    public final boolean existFolder(IConnection imapConnection, String folderName, ImapFolderInfo[] folderInfo)
    {
        return endExistFolder(beginExistFolder(imapConnection, folderName, null, null), folderInfo);
    }

    /**
     * Begins an asynchronous call to fetch an attachment.
     * 
     * @param msgSequenceNumber Message sequence number 
     * @param attachmentName Name of the attachment to be fetched
     **/
    public final IAsyncResult beginFetchAttachment(IConnection imapConnection, int msgSequenceNumber, String attachmentName)
    {
        return beginFetchAttachment(imapConnection, msgSequenceNumber, attachmentName, null, null);
    }

    /**
     * Begins an asynchronous call to fetch an attachment.
     * 
     * @param msgSequenceNumber Message sequence number 
     * @param attachmentName Name of the attachment to be fetched
     **/
    public final IAsyncResult beginFetchAttachment(IConnection imapConnection, int msgSequenceNumber, String attachmentName,
            AsyncCallback callback)
    {
        return beginFetchAttachment(imapConnection, msgSequenceNumber, attachmentName, callback, null);
    }

    /**
     * Begins an asynchronous call to fetch an attachment.
     * 
     * @param msgSequenceNumber Message sequence number 
     * @param attachmentName Name of the attachment to be fetched
     **/
    public final IAsyncResult beginFetchAttachment(IConnection imapConnection, int msgSequenceNumber, String attachmentName,
            AsyncCallback callback, Object state)
    {
        if (msgSequenceNumber < 0)
        {
            throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(attachmentName))
        {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        ImapAttachmentCommand imapCommand = imapConnection == null ? new ImapAttachmentCommand(this, msgSequenceNumber, attachmentName)
                : new ImapAttachmentCommand(imapConnection, msgSequenceNumber, attachmentName);
        return imapCommand.beginExecute(callback, state);
    }

    /**
     * Begins an asynchronous call to fetch an attachment.
     * 
     * @param msgSequenceNumber Message sequence number 
     * @param attachmentName Name of the attachment to be fetched
     **/
    public final IAsyncResult beginFetchAttachment(int msgSequenceNumber, String attachmentName)
    {
        return beginFetchAttachment(null, msgSequenceNumber, attachmentName, null, null);
    }

    /**
     * Begins an asynchronous call to fetch an attachment.
     * 
     * @param msgSequenceNumber Message sequence number 
     * @param attachmentName Name of the attachment to be fetched
     **/
    public final IAsyncResult beginFetchAttachment(int msgSequenceNumber, String attachmentName,
            AsyncCallback callback)
    {
        return beginFetchAttachment(null, msgSequenceNumber, attachmentName, callback, null);
    }

    /**
     * Begins an asynchronous call to fetch an attachment.
     * 
     * @param msgSequenceNumber Message sequence number 
     * @param attachmentName Name of the attachment to be fetched
     **/
    public final IAsyncResult beginFetchAttachment(int msgSequenceNumber, String attachmentName,
            AsyncCallback callback, Object state)
    {
        return beginFetchAttachment(null, msgSequenceNumber, attachmentName, callback, state);
    }

    /**
     * Completes an asynchronous fetchAttachment call. Assumes that the data corresponding to the passed
     * asyncResult is attachment data.
     * 
     * @param asyncResult Fetch attachment operation data
     * @return 
     * Fetched attachment
    */
    public final Attachment endFetchAttachment(IAsyncResult asyncResult)
    {
        Object attachment = finishAsync(asyncResult);
        return (Attachment) attachment;
    }

    private static void validateSequenceNumber(int msgSequenceNumber)
    {
        if (msgSequenceNumber < 0)
        {
            throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
        }
    }

    /**
     * Begins an asynchronous call to fetch list of attachments in the message
     * 
     * @param msgSequenceNumber Message sequence number 
     * @return 
     * Async result handle.
     */
    public final IAsyncResult beginListAttachments(int msgSequenceNumber, AsyncCallback callback, Object state)
    {
        validateSequenceNumber(msgSequenceNumber);

        return new FetchMessageTask(this, msgSequenceNumber).beginExecute(callback, state);
    }

    /**
     * Completes an asynchronous call to Fetch list of attachments in the message.
     * 
     * @return 
     * ImapAttachmentInfoCollection
    */
    public final ImapAttachmentInfoCollection endListAttachments(IAsyncResult asyncResult)
    {
        return (ImapAttachmentInfoCollection) finishAsync(asyncResult);
    }

    /**
     * Fetch attachment from the message.
     * 
     * @param msgSequenceNumber Message sequence number 
     * @param attachmentName Name of the attachment
     * @return 
     * Requested attachment
     */
    public final Attachment fetchAttachment(IConnection imapConnection, int msgSequenceNumber, String attachmentName)
    {
        return endFetchAttachment(beginFetchAttachment(imapConnection, msgSequenceNumber, attachmentName, null, null));
    }

    /**
     * Fetch attachment from the message.
     * 
     * @param msgSequenceNumber Message sequence number 
     * @param attachmentName Name of the attachment
     * @return 
     * Requested attachment
     */
    public final Attachment fetchAttachment(int msgSequenceNumber, String attachmentName)
    {
        return fetchAttachment(null, msgSequenceNumber, attachmentName);
    }

    /**
     * Fetch list of attachments in the message
     * 
     * @param msgSequenceNumber Message sequence number 
     * @return 
     * List of attachments in the message
     */
    public final ImapAttachmentInfoCollection listAttachments(int msgSequenceNumber)
    {
        return endListAttachments(beginListAttachments(msgSequenceNumber, null, null));
    }

    /**
     * Begins an asynchronous call to fetch message from the server.
     * 
     * @param uniqueId Unique ID of the message
     * @return 
     * Async result handle.
    */
    public final IAsyncResult beginFetchMessage(IConnection imapConnection, String uniqueId)
    {
        return beginFetchMessage(imapConnection, uniqueId, null, null);
    }

    /**
     * Begins an asynchronous call to fetch message from the server.
     * 
     * @param uniqueId Unique ID of the message
     * @return 
     * Async result handle.
    */
    public final IAsyncResult beginFetchMessage(IConnection imapConnection, String uniqueId, AsyncCallback callback)
    {
        return beginFetchMessage(imapConnection, uniqueId, callback, null);
    }

    /**
     * Begins an asynchronous call to fetch message from the server.
     * 
     * @param uniqueId Unique ID of the message
     * @return 
     * Async result handle.
    */
    public final IAsyncResult beginFetchMessage(IConnection imapConnection, String uniqueId, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(uniqueId))
        {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        FetchMessageCommand imapCommand = imapConnection == null ? new FetchMessageCommand(this, uniqueId) : new FetchMessageCommand(imapConnection, uniqueId);
        return imapCommand.beginExecute(callback, state);
    }

    public final IAsyncResult beginFetchMessage(IConnection imapConnection, int msgSequenceNumber)
    {
        return beginFetchMessage(imapConnection, msgSequenceNumber, false, null, null);
    }

    /** 
     * Begins an asynchronous call to fetch message from the server. 
     * 
     * @param msgSequenceNumber Message sequence number 
     * @return 
     * Async result handle. 
     */
    public final IAsyncResult beginFetchMessage(IConnection imapConnection, int msgSequenceNumber, AsyncCallback callback)
    {
        return beginFetchMessage(imapConnection, msgSequenceNumber, false, callback, null);
    }

    /** 
     * Begins an asynchronous call to fetch message from the server. 
     * 
     * @param msgSequenceNumber Message sequence number 
     * @return 
     * Async result handle. 
     */
    public final IAsyncResult beginFetchMessage(IConnection imapConnection, int msgSequenceNumber, AsyncCallback callback, Object state)
    {
        return beginFetchMessage(imapConnection, msgSequenceNumber, false, callback, state);
    }

    public final IAsyncResult beginFetchMessage(IConnection imapConnection, int msgSequenceNumber, boolean ignoreAttachment)
    {
        return beginFetchMessage(imapConnection, msgSequenceNumber, ignoreAttachment, null, null);
    }

    public final IAsyncResult beginFetchMessage(IConnection imapConnection, int msgSequenceNumber, boolean ignoreAttachment, AsyncCallback callback)
    {
        return beginFetchMessage(imapConnection, msgSequenceNumber, ignoreAttachment, callback, null);
    }

    /** 
     * Begins an asynchronous call to fetch message from the server. 
     * 
     * @param msgSequenceNumber Message sequence number 
     * @param ignoreAttachment Whether attachments are left out of the fetched message
     * @return 
     * Async result handle. 
     */
    public final IAsyncResult beginFetchMessage(IConnection imapConnection, int msgSequenceNumber, boolean ignoreAttachment, AsyncCallback callback, Object state)
    {
        if (msgSequenceNumber < 0)
        {
            throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
        }

        FetchMessageCommand imapCommand = imapConnection == null ? new FetchMessageCommand(this, msgSequenceNumber, ignoreAttachment) : new FetchMessageCommand(imapConnection, msgSequenceNumber, ignoreAttachment);
        return imapCommand.beginExecute(callback, state);
    }

    public final IAsyncResult beginFetchMessage(String uniqueId)
    {
        return beginFetchMessage(null, uniqueId, null, null);
    }

    public final IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback)
    {
        return beginFetchMessage(null, uniqueId, callback, null);
    }

    public final IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback, Object state)
    {
        return beginFetchMessage(null, uniqueId, callback, state);
    }

    public final IAsyncResult beginFetchMessage(int msgSequenceNumber)
    {
        return beginFetchMessage(null, msgSequenceNumber, false, null, null);
    }

    public final IAsyncResult beginFetchMessage(int msgSequenceNumber, AsyncCallback callback)
    {
        return beginFetchMessage(null, msgSequenceNumber, false, callback, null);
    }

    public final IAsyncResult beginFetchMessage(int msgSequenceNumber, AsyncCallback callback, Object state)
    {
        return beginFetchMessage(null, msgSequenceNumber, false, callback, state);
    }

    public final IAsyncResult beginFetchMessage(int msgSequenceNumber, boolean ignoreAttachment)
    {
        return beginFetchMessage(null, msgSequenceNumber, ignoreAttachment, null, null);
    }

    public final IAsyncResult beginFetchMessage(int msgSequenceNumber, boolean ignoreAttachment, AsyncCallback callback)
    {
        return beginFetchMessage(null, msgSequenceNumber, ignoreAttachment, callback, null);
    }

    public final IAsyncResult beginFetchMessage(int msgSequenceNumber, boolean ignoreAttachment, AsyncCallback callback, Object state)
    {
        return beginFetchMessage(null, msgSequenceNumber, ignoreAttachment, callback, state);
    }

    /**
     * Completes an asynchronous fetchMessage call.
     * 
     * @param asyncResult Async result handle.
     * @return 
     * Fetched message
    */
    public final MailMessage endFetchMessage(IAsyncResult asyncResult)
    {
        Object message = finishAsync(asyncResult);
        return (MailMessage) message;
    }

	public final MailMessage fetchMessage(IConnection connection, int sequenceNumber) {
		return fetchMessage(connection, sequenceNumber, false);
	}

	/** 
	 <p>Fetches message from server.</p>
	 
	 
	 @param sequenceNumber Message sequence number in the mailbox.
	 @param ignoreAttachment Specifies whether to ignore attachments (true) or not (false).
	 @return Fetched message.
	 */
	
	public final MailMessage fetchMessage(IConnection connection, int sequenceNumber, boolean ignoreAttachment) {
		return endFetchMessage(beginFetchMessage(connection, sequenceNumber, ignoreAttachment, null, null));
	}

	public final MailMessage fetchMessage(int sequenceNumber) {
		return fetchMessage(null, sequenceNumber, false);
	}

	public final MailMessage fetchMessage(int sequenceNumber, boolean ignoreAttachment) {
		return fetchMessage(null, sequenceNumber, ignoreAttachment);
	}

	public final MailMessage fetchMessage(IConnection connection, String uniqueId) {
		return endFetchMessage(beginFetchMessage(connection, uniqueId, null, null));
	}

	/** 
	 <p>Fetches message from selected folder by message UId.</p>
	 
	 
	 
	 @param uniqueId UId of the message to fetch.
	 @return The fetched message.
	 */
	
	public final MailMessage fetchMessage(String uniqueId) {
		return endFetchMessage(beginFetchMessage(uniqueId, null, null));
	}

	public final IAsyncResult beginFetchMessagesBySequences(Iterable<Integer> sequenceNumbers) {
		return beginFetchMessagesBySequences(null, sequenceNumbers, null, null);
	}

	public final IAsyncResult beginFetchMessagesBySequences(Iterable<Integer> sequenceNumbers, AsyncCallback callback) {
		return beginFetchMessagesBySequences(null, sequenceNumbers, callback, null);
	}

	public final IAsyncResult beginFetchMessagesBySequences(Iterable<Integer> sequenceNumbers, AsyncCallback callback, Object state) {
		return beginFetchMessagesBySequences(null, sequenceNumbers, callback, state);
	}

	public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers) {
		return beginFetchMessagesBySequences(connection, sequenceNumbers, null, null);
	}

	public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers, AsyncCallback callback) {
		return beginFetchMessagesBySequences(connection, sequenceNumbers, callback, null);
	}

	public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers, AsyncCallback callback, Object state) {
		return (connection == null) ? new FetchMessagesCommand(this, sequenceNumbers, 1).startAsync(callback, state) : new FetchMessagesCommand(connection, sequenceNumbers, 1).startAsync(callback, state);
	}

	public final IAsyncResult beginFetchMessagesByUids(Iterable<String> uids) {
		return beginFetchMessagesByUids(null, uids, null, null);
	}

	public final IAsyncResult beginFetchMessagesByUids(Iterable<String> uids, AsyncCallback callback) {
		return beginFetchMessagesByUids(null, uids, callback, null);
	}

	public final IAsyncResult beginFetchMessagesByUids(Iterable<String> uids, AsyncCallback callback, Object state) {
		return beginFetchMessagesByUids(null, uids, callback, state);
	}

	public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable<String> uids) {
		return beginFetchMessagesByUids(connection, uids, null, null);
	}

	public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable<String> uids, AsyncCallback callback) {
		return beginFetchMessagesByUids(connection, uids, callback, null);
	}

	public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable<String> uids, AsyncCallback callback, Object state) {
		return (connection == null) ? new FetchMessagesCommand(this, uids, true).startAsync(callback, state) : new FetchMessagesCommand(connection, uids, true).startAsync(callback, state);
	}

	public final Iterable<MailMessage> endFetchMessages(IAsyncResult asyncResult) {
		return (Iterable<MailMessage>)finishAsync(asyncResult);
	}

	/** 
	 <p>Fetches messages from server.</p>
	 
	 
	 
	 @param sequenceNumbers Array of message sequence numbers in the mailbox.
	 @return Fetched messages.
	 */
	
	public final Iterable<MailMessage> fetchMessagesBySequences(Iterable<Integer> sequenceNumbers) {
		return endFetchMessages(beginFetchMessagesBySequences(null, sequenceNumbers, null, null));
	}

	/** 
	 <p>Fetches messages from selected folder by message UIds.</p>
	 
	 
	 
	 @param uids The list of UIds of the messages to fetch.
	 @return The fetched messages.
	 */
	
	public final Iterable<MailMessage> fetchMessagesByUids(Iterable<String> uids) {
		return endFetchMessages(beginFetchMessagesByUids(null, uids, null, null));
	}

	public final Iterable<MailMessage> fetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers) {
		return endFetchMessages(beginFetchMessagesBySequences(connection, sequenceNumbers, null, null));
	}

	/** 
	 <p>Fetches messages from selected folder by message UIds.</p>
	 
	 
	 
	 @param connection The IConnection object to the IMAP server.
	 @param uids The list of UIds of the messages to fetch.
	 @return The fetched messages.
	 */
	
	public final Iterable<MailMessage> fetchMessagesByUids(IConnection connection, Iterable<String> uids) {
		return endFetchMessages(beginFetchMessagesByUids(connection, uids, null, null));
	}

	/** 
	 <p>Asynchronously gets IMAP folder information.</p>
	 
	 @param connection The IConnection object to the IMAP server.
	 @param folderName IMAP folder name.
	 @return IAsyncResult object which represents status of asyncronous request.
	 */
	
	public final IAsyncResult beginGetFolderInfo(IConnection connection, String folderName) {
		return beginGetFolderInfo(connection, folderName, null, null);
	}

	/** 
	 <p>Asynchronously gets IMAP folder information.</p>
	 
	 @param connection The IConnection object to the IMAP server.
	 @param folderName IMAP folder name.
	 @param callback Callback object which should be called when operation completes.
	 @return IAsyncResult object which represents status of asyncronous request.
	 */
	
	public final IAsyncResult beginGetFolderInfo(IConnection connection, String folderName, AsyncCallback callback) {
		return beginGetFolderInfo(connection, folderName, callback, null);
	}

	/** 
	 <p>Asynchronously gets IMAP folder information.</p>
	 
	 @param connection The IConnection object to the IMAP server.
	 @param folderName IMAP folder name. Must not be null or empty.
	 @param callback Callback object which should be called when operation completes.
	 @param state Custom data which may be passed to target callback object.
	 @return IAsyncResult object which represents status of asyncronous request.
	 */
	
	public final IAsyncResult beginGetFolderInfo(IConnection connection, String folderName, AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		return (connection == null) ? new FileFetchTask(this, folderName).startAsync(callback, state) : new FileFetchTask(connection, folderName).startAsync(callback, state);
	}

	/** 
	 <p>Asynchronously gets IMAP folder information.</p>
	 
	 @param folderName IMAP folder name.
	 @return IAsyncResult object which represents status of asyncronous request.
	 */
	
	public final IAsyncResult beginGetFolderInfo(String folderName) {
		return beginGetFolderInfo(null, folderName, null, null);
	}

	/** 
	 <p>Asynchronously gets IMAP folder information.</p>
	 
	 @param folderName IMAP folder name.
	 @param callback Callback object which should be called when operation completes.
	 @return IAsyncResult object which represents status of asyncronous request.
	 */
	
	public final IAsyncResult beginGetFolderInfo(String folderName, AsyncCallback callback) {
		return beginGetFolderInfo(null, folderName, callback, null);
	}

	/** 
	 <p>Asynchronously gets IMAP folder information.</p>
	 
	 @param folderName IMAP folder name.
	 @param callback Callback object which should be called when operation completes.
	 @param state Custom data which may be passed to target callback object.
	 @return IAsyncResult object which represents status of asyncronous request.
	 */
	
	public final IAsyncResult beginGetFolderInfo(String folderName, AsyncCallback callback, Object state) {
		return beginGetFolderInfo(null, folderName, callback, state);
	}

	/** 
	 <p>Waits for the pending asynchronous request to finish.</p>
	 
	 @param asyncResult The IAsyncResult object which represents status of asyncronous request.
	 @return IMAP folder information.
	 */
	
	public final ImapFolderInfo endGetFolderInfo(IAsyncResult asyncResult) {
		return (ImapFolderInfo)finishAsync(asyncResult);
	}

	/** 
	 <p>Gets IMAP folder information.</p>
	 
	 
	 @param connection The IConnection object to the IMAP server.
	 @param folderName IMAP folder name.
	 @return IMAP folder information.
	 */
	
	public final ImapFolderInfo getFolderInfo(IConnection connection, String folderName) {
		return endGetFolderInfo(beginGetFolderInfo(connection, folderName, null, null));
	}

	/** 
	 <p>Gets IMAP folder information.</p>
	 
	 
	 @param folderName IMAP folder name.
	 @return IMAP folder information.
	 */
	
	public final ImapFolderInfo getFolderInfo(String folderName) {
		return getFolderInfo(null, folderName);
	}

	/** 
	 <p>Asynchronously returns message threads.</p>
	 
	 @param conditions The search conditions.
	 @param callback The callback method that is invoked when the operation completes.
	 @param state An object that contains state information for this asynchronous operation. This object is passed to the callback method.
	 @return An IAsyncResult object that represents the asynchronous operation.
	 */
	
	public final IAsyncResult beginGetMessageThreads(BaseSearchConditions conditions, AsyncCallback callback, Object state) {
		return beginGetMessageThreads(null, conditions, callback, state);
	}

	public final IAsyncResult beginGetMessageThreads(IConnection connection, BaseSearchConditions conditions, AsyncCallback callback, Object state) {
		if (conditions == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		return (connection == null) ? new ThreadSearchTask(this, conditions).startAsync(callback, state) : new ThreadSearchTask(connection, conditions).startAsync(callback, state);
	}

	public final List<MessageThreadResult> endGetMessageThreads(IAsyncResult asyncResult) {
		return com.aspose.email.system.collections.generic.List.toJava(toMessageThreadList(asyncResult));
	}

	com.aspose.email.system.collections.generic.List<MessageThreadResult> toMessageThreadList(IAsyncResult result) {
		return (com.aspose.email.system.collections.generic.List<MessageThreadResult>)finishAsync(result);
	}

	/** 
	 <p>Returns message threads.</p>
	 
	 
	 @param conditions The search conditions.
	 @return The list of message threads.
	 */
	
	public final List<MessageThreadResult> getMessageThreads(BaseSearchConditions conditions) {
		return com.aspose.email.system.collections.generic.List.toJava(getMessageThreadList(conditions));
	}

	com.aspose.email.system.collections.generic.List<MessageThreadResult> getMessageThreadList(BaseSearchConditions conditions) {
		return toMessageThreadList(beginGetMessageThreads(null, conditions, null, null));
	}

	/** 
	 <p>Returns message threads.</p>
	 
	 
	 @param connection The IConnection object to the IMAP server
	 @param conditions The search conditions.
	 @return The list of message threads.
	 */
	
	public final List<MessageThreadResult> getMessageThreads(IConnection connection, BaseSearchConditions conditions) {
		return com.aspose.email.system.collections.generic.List.toJava(getMessageThreadList(connection, conditions));
	}

	com.aspose.email.system.collections.generic.List<MessageThreadResult> getMessageThreadList(IConnection connection, BaseSearchConditions conditions) {
		return toMessageThreadList(beginGetMessageThreads(connection, conditions, null, null));
	}

	public final IAsyncResult beginGetNamespaces() {
		return beginGetNamespaces(null, null, null);
	}

	public final IAsyncResult beginGetNamespaces(AsyncCallback callback) {
		return beginGetNamespaces(null, callback, null);
	}

	public final IAsyncResult beginGetNamespaces(AsyncCallback callback, Object state) {
		return beginGetNamespaces(null, callback, state);
	}

	public final IAsyncResult beginGetNamespaces(IConnection connection) {
		return beginGetNamespaces(connection, null, null);
	}

	public final IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback) {
		return beginGetNamespaces(connection, callback, null);
	}

	public final IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback, Object state) {
		return (connection == null) ? new ImapNamespaceCommand(this).startAsync(callback, state) : new ImapNamespaceCommand(connection).startAsync(callback, state);
	}

	public final ImapNamespace[] endGetNamespaces(IAsyncResult asyncResult) {
		return TypeHelper.castTo(finishAsync(asyncResult), ImapNamespace[].class);
	}

	public final ImapNamespace[] getNamespaces() {
		return getNamespaces(null);
	}

	public final ImapNamespace[] getNamespaces(IConnection connection) {
		return endGetNamespaces(beginGetNamespaces(connection, null, null));
	}

	public final IAsyncResult beginGetQuota(String quotaRootName) {
		return beginGetQuota(null, quotaRootName, null, null);
	}

	public final IAsyncResult beginGetQuota(String quotaRootName, AsyncCallback callback) {
		return beginGetQuota(null, quotaRootName, callback, null);
	}

	public final IAsyncResult beginGetQuota(String quotaRootName, AsyncCallback callback, Object state) {
		return beginGetQuota(null, quotaRootName, callback, state);
	}

	public final IAsyncResult beginGetQuota(IConnection connection, String quotaRootName) {
		return beginGetQuota(connection, quotaRootName, null, null);
	}

	public final IAsyncResult beginGetQuota(IConnection connection, String quotaRootName, AsyncCallback callback) {
		return beginGetQuota(connection, quotaRootName, callback, null);
	}

	public final IAsyncResult beginGetQuota(IConnection connection, String quotaRootName, AsyncCallback callback, Object state) {
		return (connection == null) ? new ImapQuotaListCommand(this, quotaRootName).startAsync(callback, state) : new ImapQuotaListCommand(connection, quotaRootName).startAsync(callback, state);
	}

	public final ImapQuota[] endGetQuota(IAsyncResult asyncResult) {
		return TypeHelper.castTo(finishAsync(asyncResult), ImapQuota[].class);
	}

	public final ImapQuota[] getQuota(IConnection connection, String quotaRootName) {
		return endGetQuota(beginGetQuota(connection, quotaRootName, null, null));
	}

	public final ImapQuota[] getQuota(String quotaRootName) {
		return getQuota(null, quotaRootName);
	}

	public final IAsyncResult beginGetQuotaRoot(String mailboxName) {
		return beginGetQuotaRoot(null, mailboxName, null, null);
	}

	public final IAsyncResult beginGetQuotaRoot(String mailboxName, AsyncCallback callback) {
		return beginGetQuotaRoot(null, mailboxName, callback, null);
	}

	public final IAsyncResult beginGetQuotaRoot(String mailboxName, AsyncCallback callback, Object state) {
		return beginGetQuotaRoot(null, mailboxName, callback, state);
	}

	public final IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName) {
		return beginGetQuotaRoot(connection, mailboxName, null, null);
	}

	public final IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName, AsyncCallback callback) {
		return beginGetQuotaRoot(connection, mailboxName, callback, null);
	}

	public final IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName, AsyncCallback callback, Object state) {
		return (connection == null) ? new ImapQuotaRootListCommand(this, mailboxName).startAsync(callback, state) : new ImapQuotaRootListCommand(connection, mailboxName).startAsync(callback, state);
	}

	public final ImapQuotaRoot[] endGetQuotaRoot(IAsyncResult asyncResult) {
		return TypeHelper.castTo(finishAsync(asyncResult), ImapQuotaRoot[].class);
	}

	public final ImapQuotaRoot[] getQuotaRoot(IConnection connection, String mailboxName) {
		return endGetQuotaRoot(beginGetQuotaRoot(connection, mailboxName, null, null));
	}

	public final ImapQuotaRoot[] getQuotaRoot(String mailboxName) {
		return getQuotaRoot(null, mailboxName);
	}

	private final Dictionary<String, ImapMonitorCommand> folderEventMonitors = new Dictionary<String, ImapMonitorCommand>();

private final Dictionary<String, ImapFolderMonitor> folderErrorMonitors = new Dictionary<String, ImapFolderMonitor>();

private final Object monitorLock = new Object();

// Ids for the sessions opened by the monitors
	private int nextId = 1073741823;

	/** 
	 <p>Starts to monitor events that result in the loss of the selected state for the mailbox. Expunges or selects another IMAP folder.</p>
	 
	 
	 
	 @param callback Callback object which should be called when monitoring event occurs.
	 @param errorCallback Callback object which should be called when error occurs.
	 */
	
	public final void startMonitoring(ImapMonitoringEventHandler callback, ImapMonitoringErrorEventHandler errorCallback) {
		startFolderMonitoring(StringDecoder.decode(new byte[]{}), callback, errorCallback, null);
	}

	/** 
	 <p>Starts to monitor events that result in the loss of the selected state for the mailbox. Expunges or selects another IMAP folder.</p>
	 
	 
	 
	 @param callback Callback object which should be called when monitoring event occurs.
	 @param errorCallback Callback object which should be called when error occurs.
	 @param folderName Name of the IMAP folder to monitor.
	 */
	
	public final void startMonitoring(ImapMonitoringEventHandler callback, ImapMonitoringErrorEventHandler errorCallback, String folderName) {
		startFolderMonitoring(folderName, callback, errorCallback, null);
	}

	/** 
	 <p>Resumes to monitor events that result in the loss of the selected state for the mailbox. Expunges or selects another IMAP folder.</p>
	 
	 
	 
	 @param callback Callback object which should be called when monitoring event occurs.
	 @param errorCallback Callback object which should be called when error occurs.
	 @param monitoringState Monitoring state. Specifies the last checkpoint of monitoring process and the list of messages identifiers which should be tracked.
	 */
	
	public final void resumeMonitoring(ImapMonitoringEventHandler callback, ImapMonitoringErrorEventHandler errorCallback, IImapMonitoringState monitoringState) {
		throwIfNull(monitoringState, StringDecoder.decode(new byte[]{}));
		startFolderMonitoring(null, callback, errorCallback, monitoringState);
	}

	/** 
	 <p>Stops monitoring IMAP events of the given folder.</p>
	 
	 
	 */
	
	public final void stopMonitoring(String folderName) {
		if (StringHelper.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
		}
		synchronized (monitorLock) {
			String key = StringHelper.normalize(folderName);
			if (folderEventMonitors.containsKey(key)) {
				ImapMonitorCommand eventMonitor = folderEventMonitors.get_Item(key);
				folderEventMonitors.removeItemByKey(key);
				eventMonitor.complete();
				eventMonitor.getSession().dispose();
				ImapFolderMonitor errorMonitor = folderErrorMonitors.get_Item(key);
				folderErrorMonitors.removeItemByKey(key);
				errorMonitor.complete();
				errorMonitor.getSession().dispose();
			}
		}
	}

	/** 
	 <p>Stops monitoring IMAP events.</p>
	 
	 
	 */
	
	public final void stopMonitoring() {
		synchronized (monitorLock) {
			ImapMonitorCommand[] eventMonitors = new ImapMonitorCommand[folderEventMonitors.size()];
			folderEventMonitors.getValues().copyToTArray(eventMonitors, 0);
			folderEventMonitors.clear();
			ImapFolderMonitor[] errorMonitors = new ImapFolderMonitor[folderErrorMonitors.size()];
			folderErrorMonitors.getValues().copyToTArray(errorMonitors, 0);
			folderErrorMonitors.clear();
			for(CompletableImapOperation completableImapOperation : eventMonitors){
				completableImapOperation.complete();
				completableImapOperation.onClose().dispose();
			}
			for(CompletableImapOperation completableImapOperation : errorMonitors){
				completableImapOperation.complete();
				completableImapOperation.onClose().dispose();
			}
		}
	}

	private void startFolderMonitoring(String folderName, ImapMonitoringEventHandler eventHandler, ImapMonitoringErrorEventHandler errorCallback, IImapMonitoringState monitoringState) {
		folderName = resolveFolderName(folderName, monitoringState);
		throwIfNull(eventHandler, StringDecoder.decode(new byte[]{}));
		throwIfNull(errorCallback, StringDecoder.decode(new byte[]{}));
		MessageMonitoringState messageState;
		if (monitoringState == null) {
			messageState = null;
		}
		else if (monitoringState instanceof MessageMonitoringState) {
			messageState = (MessageMonitoringState)monitoringState;
		}
		else {
			throw new ArgumentException(StringHelper.format("Wrong parameter: {0}", new Object[]{}), StringDecoder.decode(new byte[]{}));
		}
		String key = StringHelper.normalize(folderName);

		ImapMonitorCommand eventMonitor;
		ImapFolderMonitor errorMonitor;
		synchronized (monitorLock) {
			if (folderEventMonitors.containsKey(key)) {
				throw new ImapException("Previous operation is still in progress.");
			}
			// Stops monitoring of the failed folder before passing the error on
			ImapMonitoringErrorEventHandler wrappedErrorHandler = new ImapMonitoringErrorEventHandler() {

				@Override
				public void invoke(Object sender, ImapMonitoringErrorEventArgs args) {
						ImapClient.this.stopMonitoring(args.getFolderName());
						errorCallback.invoke(sender, args);
				}
				
			};
			
			eventMonitor = new ImapMonitorCommand((ImapSession)(getSession().getPooledConnection(nextId++, null)), folderName, eventHandler, wrappedErrorHandler, (messageState == null) ? null : messageState.getMessages());
			errorMonitor = new ImapFolderMonitor((ImapSession)(getSession().getPooledConnection(nextId++, null)), eventMonitor.getMonitor());
			folderEventMonitors.addItem(key, eventMonitor);
			folderErrorMonitors.addItem(key, errorMonitor);
		}
		eventMonitor.start();
		errorMonitor.start();
	}

	private static String resolveFolderName(String folderName, IImapMonitoringState monitoringState) {
		if (folderName != null && monitoringState != null && monitoringState.getFolderName() != null && !folderName.equals(monitoringState.getFolderName())) {
			throw new ArgumentException(StringHelper.format("Wrong parameter: {0}", new Object[]{}));
		}
		String resolvedName = "";
		if (folderName != null) {
			resolvedName = folderName;
		}
		else if (monitoringState != null && monitoringState.getFolderName() != null) {
			resolvedName = monitoringState.getFolderName();
		}
		throwIfEmpty(resolvedName, StringDecoder.decode(new byte[]{}));
		return resolvedName;
	}

	public final IAsyncResult beginIntroduceClient() {
		return beginIntroduceClient(null, null, null, null);
	}

	public final IAsyncResult beginIntroduceClient(AsyncCallback callback) {
		return beginIntroduceClient(null, null, callback, null);
	}

	public final IAsyncResult beginIntroduceClient(AsyncCallback callback, Object state) {
		return beginIntroduceClient(null, null, callback, state);
	}

	public final IAsyncResult beginIntroduceClient(IConnection connection) {
		return beginIntroduceClient(connection, null, null, null);
	}

	public final IAsyncResult beginIntroduceClient(IConnection connection, AsyncCallback callback) {
		return beginIntroduceClient(connection, null, callback, null);
	}

	public final IAsyncResult beginIntroduceClient(IConnection connection, AsyncCallback callback, Object state) {
		return beginIntroduceClient(connection, null, callback, state);
	}

	public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo) {
		return beginIntroduceClient(null, clientIdentificationInfo, null, null);
	}

	public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback) {
		return beginIntroduceClient(null, clientIdentificationInfo, callback, null);
	}

	public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback, Object state) {
		return beginIntroduceClient(null, clientIdentificationInfo, callback, state);
	}

	public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo) {
		return beginIntroduceClient(connection, clientIdentificationInfo, null, null);
	}

	public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback) {
		return beginIntroduceClient(connection, clientIdentificationInfo, callback, null);
	}

	public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback, Object state) {
		return (connection == null) ? new ImapIdentifyCommand(this, clientIdentificationInfo).startAsync(callback, state) : new ImapIdentifyCommand(connection, clientIdentificationInfo).startAsync(callback, state);
	}

	public final ImapIdentificationInfo endIntroduceClient(IAsyncResult asyncResult) {
		return (ImapIdentificationInfo)finishAsync(asyncResult);
	}

	/** 
	 <p>Sends the identification information about the client to the server.</p>
	 
	 
	 @return  The identification information about the server.
	 */
	
	public final ImapIdentificationInfo introduceClient() {
		return introduceClient(null, null);
	}

	public final ImapIdentificationInfo introduceClient(IConnection connection) {
		return introduceClient(connection, null);
	}

	public final ImapIdentificationInfo introduceClient(ImapIdentificationInfo clientIdentificationInfo) {
		return introduceClient(null, clientIdentificationInfo);
	}

	public final ImapIdentificationInfo introduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo) {
		return endIntroduceClient(beginIntroduceClient(connection, clientIdentificationInfo, null, null));
	}

	public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean loadFullInfo, int options, int returnOptions) {
		return beginListFolders(connection, parentFolder, loadFullInfo, options, returnOptions, null, null);
	}

	public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback) {
		return beginListFolders(connection, parentFolder, loadFullInfo, options, returnOptions, callback, null);
	}

	public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback, Object state) {
		return ((connection == null) ? new ListFoldersOperation(this, null, parentFolder, loadFullInfo, options, returnOptions) : new ListFoldersOperation(connection, null, parentFolder, loadFullInfo, options, returnOptions)).startAsync(callback, state);
	}

	public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, int options, int returnOptions) {
		return beginListFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions, null, null);
	}

    public final IAsyncResult beginListFolders(String parentFolder, boolean bIncludeExtendedInfo,
                                               int extendedInfo, int retFields, AsyncCallback callback) {
        return beginListFolders(null, parentFolder, bIncludeExtendedInfo, extendedInfo, retFields,
                callback, null);
    }

    public final IAsyncResult beginListFolders(String parentFolder, boolean bIncludeExtendedInfo,
                                               int extendedInfo, int retFields, AsyncCallback callback,
                                               Object state) {
        return beginListFolders(null, parentFolder, bIncludeExtendedInfo, extendedInfo, retFields,
                callback, state);
    }

    public final IAsyncResult beginListFolders(IConnection connection) {
        return beginListFolders(connection, null, false, 0,
                0, null, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection, AsyncCallback callback) {
        return beginListFolders(connection, null, false, 0,
                0, callback, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection, AsyncCallback callback, Object state) {
        return beginListFolders(connection, null, false, 0,
                0, callback, state);
    }

    public final IAsyncResult beginListFolders(IConnection connection, boolean bIncludeExtendedInfo) {
        return beginListFolders(connection, null, bIncludeExtendedInfo, 0,
                0, null, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection,
                                               boolean bIncludeExtendedInfo, AsyncCallback callback) {
        return beginListFolders(connection, null, bIncludeExtendedInfo, 0,
                0, callback, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection,
                                               boolean bIncludeExtendedInfo, AsyncCallback callback, Object state) {
        return beginListFolders(connection, null, bIncludeExtendedInfo, 0,
                0, callback, state);
    }

    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder) {
        return beginListFolders(connection, parentFolder, false, 0,
                0, null, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, AsyncCallback callback) {
        return beginListFolders(connection, parentFolder, false, 0,
                0, callback, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, AsyncCallback callback,
                                               Object state) {
        return beginListFolders(connection, parentFolder, false, 0,
                0, callback, state);
    }

    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean bIncludeExtendedInfo) {
        return beginListFolders(connection, parentFolder, bIncludeExtendedInfo, 0, 0,
                null, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean bIncludeExtendedInfo,
                                               AsyncCallback callback) {
        return beginListFolders(connection, parentFolder, bIncludeExtendedInfo, 0, 0,
                callback, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean bIncludeExtendedInfo,
                                               AsyncCallback callback, Object state) {
        return beginListFolders(connection, parentFolder, bIncludeExtendedInfo, 0 ,0,
                callback, state);
    }

    public final IAsyncResult beginListFolders() {
        return beginListFolders(null, null, false, 0,
                0, null, null);
    }

    /**
     * Begin list folders. This function is asynchronous.
     *
     * @param callback Assync callback.
     *
     * @return (IAsyncResult)
     */
    public final IAsyncResult beginListFolders(AsyncCallback callback) {
        return beginListFolders(null, null, false, 0,
                0, callback, null);
    }

    public final IAsyncResult beginListFolders(AsyncCallback callback, Object state) {
        return beginListFolders(null, null, false, 0,
                0, callback, state);

    }

    public final IAsyncResult beginListFolders(boolean bIncludeExtendedInfo) {
        return beginListFolders(null, null, bIncludeExtendedInfo, 0,
                0, null, null);
    }

    public final IAsyncResult beginListFolders(boolean bIncludeExtendedInfo, AsyncCallback callback) {
        return beginListFolders(null, null, bIncludeExtendedInfo, 0,
                0, callback, null);

    }

    public final IAsyncResult beginListFolders(boolean bIncludeExtendedInfo, AsyncCallback callback,
                                               Object state) {
        return beginListFolders(null, null, bIncludeExtendedInfo, 0,
                0, callback, state);
    }

    public final IAsyncResult beginListFolders(String parentFolder) {
        return beginListFolders(null, parentFolder, false, 0,
                0, null, null);
    }

    public final IAsyncResult beginListFolders(String parentFolder, AsyncCallback callback) {
        return beginListFolders(null, parentFolder, false, 0,
                0, callback, null);
    }

    public final IAsyncResult beginListFolders(String parentFolder, AsyncCallback callback,
                                               Object state) {
        return beginListFolders(null, parentFolder, false, 0,
                0, callback, state);
    }

    public final IAsyncResult beginListFolders(String parentFolder, boolean bIncludeExtendedInfo) {
        return beginListFolders(null, parentFolder, bIncludeExtendedInfo, 0,
                0, null, null);
    }

    public final IAsyncResult beginListFolders(String parentFolder, boolean bIncludeExtendedInfo,
                                               AsyncCallback callback) {
        return beginListFolders(null, parentFolder, bIncludeExtendedInfo, 0,
                0, callback, null);
    }

    public final IAsyncResult beginListFolders(String parentFolder, boolean bIncludeExtendedInfo,
                                               AsyncCallback callback, Object state) {
        return beginListFolders(null, parentFolder, bIncludeExtendedInfo, 0,
                0, callback, state);
    }

    public final ImapFolderInfoCollection endListFolders(IAsyncResult ar) {
        return (ImapFolderInfoCollection) finishAsync(ar);
    }

    /**
     * Retrieves list of all top level folders
     *
     * @param connection IConnection
     *
     * @return (ImapFolderInfoCollection)
     */

    public final ImapFolderInfoCollection listFolders(IConnection connection) {
        return listFolders(connection, null, false, 0,
                0);
    }

    /**
     * Retrieves list of all folders from parent folder
     *
     * @param connection IConnection
     * @param parentFolder java.lang.String
     *
     * @return (ImapFolderInfoCollection)
     */

    public final ImapFolderInfoCollection listFolders(IConnection connection, String parentFolder) {
        return listFolders(connection, parentFolder, false, 0,
                0);
    }

    /**
     * Retrieves list of all top level folders
     *
     * @param connection IConnection
     * @param bIncludeExtendedInfo boolean
     *
     * @return (ImapFolderInfoCollection)
     */

    public final ImapFolderInfoCollection listFolders(IConnection connection,
                                                      boolean bIncludeExtendedInfo) {
        return listFolders(connection, null, bIncludeExtendedInfo, 0,
                0);
    }

    public final ImapFolderInfoCollection listFolders() {
        return listFolders(null, null, false, 0,
                0);
    }

    /**
     * Retrieves list of all folders from parent folder
     *
     * @param parentFolder java.lang.String
     *
     * @return (ImapFolderInfoCollection)
     */

    public final ImapFolderInfoCollection listFolders(String parentFolder) {
        return listFolders(null, parentFolder, false, 0,
                0);
    }

    /**
     * Retrieves list of all top level folders with extended information
     *
     * @param bIncludeExtendedInfo boolean
     *
     * @return (ImapFolderInfoCollection)
     */

    public final ImapFolderInfoCollection listFolders(boolean bIncludeExtendedInfo) {
        return listFolders(null, null, bIncludeExtendedInfo, 0,
                0);
    }

    /**
     * Retrieves list of all folders from parent folder with extended information
     *
     * @param parentFolder java.lang.String
     * @param bIncludeExtendedInfo boolean
     *
     * @return (ImapFolderInfoCollection)
     */

    public final ImapFolderInfoCollection listFolders(String parentFolder,
                                                      boolean bIncludeExtendedInfo) {
        return listFolders(null, parentFolder, bIncludeExtendedInfo, 0
                , 0);
    }

    /**
     * Retrieves list of all folders from parent folder with extended information
     *
     * @param connection IConnection
     * @param parentFolder java.lang.String
     * @param bIncludeExtendedInfo boolean
     *
     * @return (ImapFolderInfoCollection)
     */

    public final ImapFolderInfoCollection listFolders(IConnection connection, String parentFolder, boolean bIncludeExtendedInfo
        ) {
        return listFolders(connection, parentFolder, bIncludeExtendedInfo, 0
                , 0);
    }

    public final ImapFolderInfoCollection listFolders(String parentFolder,
                                                      boolean bIncludeExtendedInfo, int extendedInfo, int retFields) {
        return listFolders(null, parentFolder, bIncludeExtendedInfo, extendedInfo
                , retFields);
    }

    public final ImapFolderInfoCollection listFolders(IConnection connection,
                                                      String parentFolder,
                                                      boolean bIncludeExtendedInfo,
                                                      int extendedInfo,
                                                      int retFields) {
        IAsyncResult ar = beginListFolders(connection, parentFolder, bIncludeExtendedInfo, extendedInfo, retFields, null, null);
        return endListFolders(ar);
    }

    public final IAsyncResult beginListMessage(int messageNumber) {
        return beginListMessage(null, messageNumber, null, null, null);
    }

    public final IAsyncResult beginListMessage(int messageNumber, AsyncCallback callback) {
        return beginListMessage(null, messageNumber, null, callback, null);
    }

    public final IAsyncResult beginListMessage(int messageNumber, AsyncCallback callback,
                                               Object state) {
        return beginListMessage(null, messageNumber, null, callback, state);
    }

    public final IAsyncResult beginListMessage(IConnection connection, int messageNumber) {
        return beginListMessage(connection, messageNumber, null, null, null);
    }

    public final IAsyncResult beginListMessage(IConnection connection, int messageNumber,
                                               AsyncCallback callback) {
        return beginListMessage(connection, messageNumber, null, callback, null);
    }

    public final IAsyncResult beginListMessage(IConnection connection, int messageNumber,
                                               AsyncCallback callback, Object state) {
        return beginListMessage(connection, messageNumber, null,
                callback, state);
    }

    public final IAsyncResult beginListMessage(int messageNumber, Iterable<String> msgFields) {
        return beginListMessage(null, messageNumber, msgFields, null, null);
    }

    public final IAsyncResult beginListMessage(int messageNumber, Iterable<String> msgFields, AsyncCallback callback) {
        return beginListMessage(null, messageNumber, msgFields, callback, null);
    }

    public final IAsyncResult beginListMessage(int messageNumber, Iterable<String> msgFields, AsyncCallback callback, Object state) {
        return beginListMessage(null, messageNumber, msgFields, callback, state);
    }

    public final IAsyncResult beginListMessage(IConnection connection, int messageNumber, Iterable<String> msgFields) {
        return beginListMessage(connection, messageNumber, msgFields, null, null);
    }

    public final IAsyncResult beginListMessage(IConnection connection, int messageNumber, Iterable<String> msgFields, AsyncCallback callback) {
        return beginListMessage(connection, messageNumber, msgFields, callback, null);
    }

    public final IAsyncResult beginListMessage(IConnection connection, int messageNumber, Iterable<String> msgFields, AsyncCallback callback, Object state) {
        if (messageNumber < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        ImapSearchTask task = (connection == null)
                ? new ImapSearchTask(this, messageNumber, 0L, msgFields, true)
                : new ImapSearchTask(connection, messageNumber, 0L, msgFields, true);

        return task.start(callback, state);
    }

    public final IAsyncResult beginListMessage(String uniqueId) {
        return beginListMessage(null, uniqueId, null, null, null);
    }

    public final IAsyncResult beginListMessage(String uniqueId, AsyncCallback callback) {
        return beginListMessage(null, uniqueId, null, callback, null);
    }

    public final IAsyncResult beginListMessage(String uniqueId, AsyncCallback callback,
                                               Object state) {
        return beginListMessage(null, uniqueId, null, callback, state);
    }

    public final IAsyncResult beginListMessage(IConnection connection, String uniqueId) {
        return beginListMessage(connection, uniqueId, null, null, null);
    }

    public final IAsyncResult beginListMessage(IConnection connection, String uniqueId, AsyncCallback callback) {
        return beginListMessage(connection, uniqueId, null,
                callback, null);
    }

    public final IAsyncResult beginListMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state) {
        return beginListMessage(connection, uniqueId, null, callback, state);
    }

    public final IAsyncResult beginListMessage(String uniqueId, Iterable<String> msgFields) {
        return beginListMessage(null, uniqueId, msgFields, null, null);
    }

    public final IAsyncResult beginListMessage(String uniqueId, Iterable<String> msgFields,
                                               AsyncCallback callback) {
        return beginListMessage(null, uniqueId, msgFields, callback,
                null);
    }

    public final IAsyncResult beginListMessage(String uniqueId, Iterable<String> msgFields,
                                               AsyncCallback callback, Object state) {
        return beginListMessage(null, uniqueId, msgFields, callback, state);
    }

    public final IAsyncResult beginListMessage(IConnection connection, String uniqueId, Iterable<String> msgFields) {
        return beginListMessage(connection, uniqueId, msgFields, null, null);
    }

    public final IAsyncResult beginListMessage(IConnection connection, String uniqueId, Iterable<String> msgFields, AsyncCallback callback) {
        return beginListMessage(connection, uniqueId, msgFields, callback, null);
    }

    public final IAsyncResult beginListMessage(IConnection connection, String uniqueId, Iterable<String> msgFields, AsyncCallback callback, Object state) {
        if (StringHelper.isNullOrEmpty(uniqueId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        ImapSearchTask task = (connection == null)
                ? new ImapSearchTask(this, uniqueId, 0L, msgFields, true)
                : new ImapSearchTask(connection, uniqueId, 0L, msgFields, true);

        return task.start(callback, state);
    }

    public final ImapMessageInfo endListMessage(IAsyncResult ar) {

        ImapMessageInfoCollection messages = (ImapMessageInfoCollection) finishAsync(ar);

        return messages != null && messages.size() != 0
                ? messages.get_Item(0)
                : null;
    }

    public final ImapMessageInfo listMessage(int messageNumber, Iterable<String> msgFields) {
        return listMessage(null, messageNumber, msgFields);
    }

    public final ImapMessageInfo listMessage(int messageNumber) {
        return listMessage(null, messageNumber, null);
    }

    public final ImapMessageInfo listMessage(IConnection connection, int messageNumber, Iterable<String> msgFields) {
        IAsyncResult ar = beginListMessage(connection, messageNumber, msgFields, null, null);
        return endListMessage(ar);
    }

    public final ImapMessageInfo listMessage(IConnection connection, int messageNumber) {
        return listMessage(connection, messageNumber, null);
    }

    public final ImapMessageInfo listMessage(String uniqueId) {
        return listMessage(null, uniqueId,
                null);
    }

    public final ImapMessageInfo listMessage(String uniqueId, Iterable<String> msgFields) {
        return listMessage(null, uniqueId,
                msgFields);
    }

    public final ImapMessageInfo listMessage(IConnection connection, String uniqueId, Iterable<String> msgFields) {
        IAsyncResult ar = beginListMessage(connection, uniqueId, msgFields, null, null);
        return endListMessage(ar);
    }

    public final ImapMessageInfo listMessage(IConnection connection, String uniqueId) {
        return listMessage(connection, uniqueId, null);

    }

    final IAsyncResult beginListMessagesByFields(IConnection connection, String folderName, int fields, int maxNumberOfMessages) {
        return startListMessagesByFields(connection, folderName, fields, maxNumberOfMessages, null, null);
    }

    final IAsyncResult startListMessagesByFields(IConnection connection, String folderName,
                                                 int fields, int maxNumberOfMessages, AsyncCallback callback, Object state) {
        ImapSearchTask task = (connection == null)
                ? new ImapSearchTask(this, folderName, fields, maxNumberOfMessages)
                : new ImapSearchTask(connection, folderName, fields, maxNumberOfMessages);
        return task.start(callback, state);
    }

    // Lists messages by unique ids; the trailing flag is not used, the task always gets true.
    final IAsyncResult startListMessagesByUids(IConnection connection, String folderName,
                                               Iterable<String> uniqueIDs, AsyncCallback callback,
                                               Object state, boolean bStoreAsHashtable) {
        ImapSearchTask task = (connection == null) ?
                new ImapSearchTask(this, folderName, uniqueIDs, true) :
                new ImapSearchTask(connection, folderName, uniqueIDs, true);

        return task.start(callback, state);
    }

    // Lists messages by sequence numbers; the trailing value is not used, the task always gets 1.
    final IAsyncResult startListMessagesBySequences(IConnection connection, String folderName,
                                                    Iterable<Integer> sequenceNumbers,
                                                    AsyncCallback callback, Object state, int field) {
        ImapSearchTask task = (connection == null)
                ? new ImapSearchTask(this, folderName, sequenceNumbers, 1)
                : new ImapSearchTask(connection, folderName, sequenceNumbers, 1);
        return task.start(callback, state);
    }

    public final IAsyncResult beginListMessages(IConnection connection, int maxNumberOfMessages) {
        return beginListMessages(connection, maxNumberOfMessages, null, null);
    }

    public final IAsyncResult beginListMessages(IConnection connection, int maxNumberOfMessages, AsyncCallback callback) {
        return beginListMessages(connection, maxNumberOfMessages, callback, null);
    }

    public final IAsyncResult beginListMessages(IConnection connection, int maxNumberOfMessages, AsyncCallback callback, Object state) {
        ImapSearchTask task = (connection == null)
                ? new ImapSearchTask(this, null, null, maxNumberOfMessages, 0L, null, true)
                : new ImapSearchTask(connection, null, null, maxNumberOfMessages, 0L, null, true);
        return task.start(callback, state);
    }

    public final IAsyncResult beginListMessages(long modificationSequence) {
        return beginListMessages(null, null, modificationSequence, false, null, null, null);
    }

    public final IAsyncResult beginListMessages(long modificationSequence, AsyncCallback callback) {
        return beginListMessages(null, null, modificationSequence, false, null, callback, null);
    }

    public final IAsyncResult beginListMessages(long modificationSequence, AsyncCallback callback,
                                                Object state) {
        return beginListMessages(null, null, modificationSequence, false, null, callback, state);
    }

    public final IAsyncResult beginListMessages(IConnection connection, long modificationSequence) {
        return beginListMessages(connection, null, modificationSequence, false,
                null, null, null);
    }

    public final IAsyncResult beginListMessages(IConnection connection, long modificationSequence,
                                                AsyncCallback callback) {
        return beginListMessages(connection, null, modificationSequence, false,
                null, callback, null);
    }

    public final IAsyncResult beginListMessages(IConnection connection, long modificationSequence, AsyncCallback callback, Object state) {
        return beginListMessages(connection, null, modificationSequence, false,
                null, callback, state);
    }

    public final IAsyncResult beginListMessages() {
        return beginListMessages(null, null, 0, false, null, null, null);
    }

    public final IAsyncResult beginListMessages(AsyncCallback callback) {
        return beginListMessages(null, null, 0, false, null, callback, null);
    }

    public final IAsyncResult beginListMessages(AsyncCallback callback, Object state) {
        return beginListMessages(null, null, 0, false, null, callback, state);
    }

    public final IAsyncResult beginListMessages(String folderName) {
        return beginListMessages(null, folderName, 0, false, null,
                null, null);
    }

    public final IAsyncResult beginListMessages(String folderName, AsyncCallback callback) {
        return beginListMessages(null, folderName, 0, false, null,
                callback, null);
    }

    public final IAsyncResult beginListMessages(String folderName, AsyncCallback callback, Object state) {
        return beginListMessages(null, folderName, 0, false, null, callback, state);
    }

    public final IAsyncResult beginListMessages(IConnection connection, String folderName,
                                                long modificationSequence, boolean listSubfolderMessages,
                                                Iterable<String> msgFields, AsyncCallback callback,
                                                Object state) {
        ImapSearchTask task = (connection == null)
                ? new ImapSearchTask(this, folderName, modificationSequence,
                listSubfolderMessages, msgFields, true)
                : new ImapSearchTask(connection, folderName, modificationSequence,
                listSubfolderMessages, msgFields, true);
        return task.start(callback, state);
    }

    public final IAsyncResult beginListMessages(String folderName, MailQuery query,
                                                AsyncCallback callback, Object state) {
        return beginListMessages(folderName, query, 0, callback, state);
    }

    public final IAsyncResult beginListMessages(MailQuery query, int maxNumberOfMessages,
                                                AsyncCallback callback, Object state) {
        return beginListMessages(null, query, maxNumberOfMessages, callback, state);
    }

    public final IAsyncResult beginListMessages(MailQuery query, AsyncCallback callback,
                                                Object state) {
        return beginListMessages(null, query, 0, callback, state);
    }

    public final IAsyncResult beginListMessages(MailQuery query) {
        return beginListMessages(null, query, 0, null, null);
    }

    public final IAsyncResult beginListMessages(String folderName, MailQuery query) {
        return beginListMessages(folderName, query, 0, null, null);
    }

    public final IAsyncResult beginListMessages(MailQuery query, int fetchLimit) {
        return beginListMessages(null, query, fetchLimit, null, null);
    }

    public final IAsyncResult beginListMessages(String folderName, MailQuery query, int fetchLimit) {
        return beginListMessages(folderName, query, fetchLimit, null, null);
    }

    public final IAsyncResult beginListMessages(String folderName, MailQuery query, int fetchLimit,
                                                AsyncCallback callback) {
        return beginListMessages(folderName, query, fetchLimit, callback, null);
    }

    public final IAsyncResult beginListMessages(String folderName, MailQuery query, int fetchLimit, AsyncCallback callback, Object state) {
        return beginListMessages(null, folderName, query, fetchLimit,
                null, callback, state);
    }

    public final IAsyncResult beginListMessages(IConnection connection, String folderName,
                                                MailQuery query, int fetchLimit,
                                                Iterable<String> msgFields, AsyncCallback callback,
                                                Object state) {
        ImapSearchTask task = (connection == null)
                ? new ImapSearchTask(this, folderName, query, fetchLimit, 0L, msgFields, true)
                : new ImapSearchTask(connection, folderName, query, fetchLimit, 0L, msgFields, true);
        return task.start(callback, state);
    }

    public final ImapMessageInfoCollection endListMessages(IAsyncResult ar) {
        return (ImapMessageInfoCollection) finishAsync(ar);
    }

    public final ImapMessageInfoCollection listMessages(String folderName, int fieldsList, int maxNumberOfMessages) {
        return endListMessages(beginListMessagesByFields(null, folderName, fieldsList, maxNumberOfMessages));
    }

    public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName,
                                                        int fieldsList, int maxNumberOfMessages) {
        return endListMessages(startListMessagesByFields(connection, folderName, fieldsList, maxNumberOfMessages, null, null));
    }

    public final ImapMessageInfoCollection listMessagesByUids(String folderName, Iterable<String> uniqueIDs) {
        return endListMessages(startListMessagesByUids(null, folderName, uniqueIDs, null, null, true));
    }

    public final ImapMessageInfoCollection listMessagesBySequences(String folderName, Iterable<Integer> sequenceNumbers) {
        return endListMessages(startListMessagesBySequences(null, folderName, sequenceNumbers, null, null, 1));
    }

    public final ImapMessageInfoCollection listMessagesByUids(IConnection connection, String folderName, Iterable<String> uniqueIDs) {
        return endListMessages(startListMessagesByUids(connection, folderName, uniqueIDs, null, null, true));
    }

    public final ImapMessageInfoCollection listMessagesBySequences(IConnection connection, String folderName, Iterable<Integer> sequenceNumbers) {
        return endListMessages(startListMessagesBySequences(connection, folderName, sequenceNumbers, null, null, 1));
    }

    /**
     * Retrieves list of messages from the specified imap folder.
     *
     * @param connection IConnection
     *
     * @return (ImapMessageInfoCollection)
     */
    public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName, long modificationSequence
            , boolean subFolders, Iterable<String> msgFields) {
        IAsyncResult ar = beginListMessages(connection, folderName, modificationSequence, subFolders, msgFields, null, null);
        return endListMessages(ar);
    }

    /**
     * Retrieves list of messages from the current imap folder.
     *
     * @return (ImapMessageInfoCollection)
     */

    public final ImapMessageInfoCollection listMessages(IConnection connection) {
        return listMessages(connection, null, 0, false, null);
    }

    /**
     * Retrieves list of messages from the specified imap folder.
     *
     * @param connection IConnection
     * @param folderName java.lang.String
     *
     * @return (ImapMessageInfoCollection)
     */

    public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName) {
        return listMessages(connection, folderName, 0, false, null);
    }

    public final ImapMessageInfoCollection listMessages(IConnection connection, boolean retrieveRecursively) {
        return listMessages(connection, null, 0, retrieveRecursively, null);
    }

    public final ImapMessageInfoCollection listMessages(IConnection connection, long modificationSequence) {
        return listMessages(connection, null, modificationSequence, false, null);
    }

    public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName,
                                                        boolean retrieveRecursively) {
        return listMessages(connection, folderName, 0, retrieveRecursively, null);
    }

    public final ImapMessageInfoCollection listMessages() {
        return listMessages(null, null, 0, false, null);
    }

    public final ImapMessageInfoCollection listMessages(Iterable<String> messageExtraFields) {
        return listMessages(null, null, 0, false, messageExtraFields);
    }

    public final ImapMessageInfoCollection listMessages(boolean retrieveRecursively) {
        return listMessages(null, null, 0, retrieveRecursively, null);
    }

    public final ImapMessageInfoCollection listMessages(String folderName) {
        return listMessages(null, folderName, 0, false, null);
    }

    public final ImapMessageInfoCollection listMessages(String folderName, boolean retrieveRecursively) {
        return listMessages(null, folderName, 0, retrieveRecursively, null);
    }

    /**
     * Lists the messages and their headers from the specific folder.
     */
    public final ImapMessageInfoCollection listMessages(
            String folderName,
            boolean retrieveRecursively,
            Iterable<String> messageExtraFields) {
        return listMessages(null, folderName, 0, retrieveRecursively, messageExtraFields);
    }

    public final ImapMessageInfoCollection listMessages(long modificationSequence) {
        return listMessages(null, null, modificationSequence, false, null);
    }

    /**
     * Lists all messages which satisfy the query.
     */
    public final ImapMessageInfoCollection listMessages(IConnection connection, String folderName, MailQuery query,
                                                        int maxNumberOfMessages) {
        return endListMessages(beginListMessages(connection, folderName, query, maxNumberOfMessages,
                null, null, null));
    }

    /**
     * Lists all messages which satisfy the query.
     */
    public final ImapMessageInfoCollection listMessages(IConnection connection, MailQuery query) {
        return listMessages(connection, null, query, 0);
    }

    public final ImapMessageInfoCollection listMessages(IConnection connection, MailQuery query,
                                                        int maxNumberOfMessages) {
        return listMessages(connection, null, query, maxNumberOfMessages);
    }

    /**
     * Lists all messages which satisfy the query.
     */
    public final ImapMessageInfoCollection listMessages(MailQuery query) {
        return listMessages(null, null, query, 0);
    }

    public final ImapMessageInfoCollection listMessages(String folderName, MailQuery query,
                                                        int maxNumberOfMessages) {
        return listMessages(null, folderName, query, maxNumberOfMessages);
    }

    /**
     * Lists all the headers messages in the selected folder which satisfies the query.
     */
    public final ImapMessageInfoCollection listMessages(MailQuery query, int maxNumberOfMessages) {

        return listMessages(null, null, query, maxNumberOfMessages);
    }

    /**
     * Lists the headers of the first messages, up to the given number.
     *
     * @param maxNumberOfMessages maximum number of first messages to retrieve.
     */
    public final ImapMessageInfoCollection listMessages(IConnection connection, int maxNumberOfMessages) {
        return endListMessages(beginListMessages(connection, maxNumberOfMessages, null, null));
    }

    /**
     * Lists the headers of the first messages, up to the given number.
     *
     * @param maxNumberOfMessages maximum number of first messages to retrieve.
     */
    public final ImapMessageInfoCollection listMessages(int maxNumberOfMessages) {
        return listMessages((IConnection) null, maxNumberOfMessages);
    }

    public final ImapPageInfo endListMessagesByPage(IAsyncResult asyncResult) {
        return (ImapPageInfo) finishAsync(asyncResult);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(PageInfo page) {
        return beginListMessagesByPage(null, page.getItemsPerPage(), page.getPageOffset(), null, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(PageInfo page, AsyncCallback callback) {
        return beginListMessagesByPage(null, page.getItemsPerPage(), page.getPageOffset(), callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(PageInfo page, AsyncCallback callback, Object state) {
        return beginListMessagesByPage(null, page.getItemsPerPage(), page.getPageOffset(), callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo page) {
        return beginListMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset(), null, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo page, AsyncCallback callback) {
        return beginListMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset(), callback,
                null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, PageInfo page, AsyncCallback callback,
                                                      Object state) {
        return beginListMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset(), callback,
                null);
    }

    //itemsPerPage
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage) {
        return beginListMessagesByPage(null, itemsPerPage, 0, null, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback) {
        return beginListMessagesByPage(null, itemsPerPage, 0, callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, AsyncCallback callback, Object state) {
        return beginListMessagesByPage(null, itemsPerPage, 0, callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset) {
        return beginListMessagesByPage(null, itemsPerPage, pageOffset, null, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback) {
        return beginListMessagesByPage(null, itemsPerPage, pageOffset, callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset, AsyncCallback callback,
                                                      Object state) {
        return beginListMessagesByPage(null, itemsPerPage, pageOffset, callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, int itemsPerPage) {
        return beginListMessagesByPage(connection, itemsPerPage, 0, null, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, int itemsPerPage, AsyncCallback callback) {
        return beginListMessagesByPage(connection, itemsPerPage, 0, callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, int itemsPerPage, AsyncCallback callback, Object state) {
        return beginListMessagesByPage(connection, itemsPerPage, 0, callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, int itemsPerPage, int pageOffset) {
        return beginListMessagesByPage(connection, itemsPerPage, pageOffset, null, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, int itemsPerPage, int pageOffset, AsyncCallback callback) {
        return beginListMessagesByPage(connection, itemsPerPage, pageOffset, callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, int itemsPerPage, int pageOffset, AsyncCallback callback, Object state) {

        ListMessagesByPageTask task =
                connection == null
                        ? new ListMessagesByPageTask(this, null, itemsPerPage, pageOffset, 0, null, true)
                        : new ListMessagesByPageTask(connection, null, itemsPerPage, pageOffset, 0, null,
                        true);

        return task.start(callback, state);
    }

    //folderName
    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query,
                                                      PageInfo pageInfo,
                                                      AsyncCallback callback, Object state) {
        return beginListMessagesByPage(null, folderName, query, pageInfo, callback, state);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query,
                                                      PageInfo pageInfo,
                                                      AsyncCallback callback) {
        return beginListMessagesByPage(null, folderName, query, pageInfo, callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query,
                                                      PageInfo pageInfo) {
        return beginListMessagesByPage(null, folderName, query, pageInfo, null, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query,
                                                      int itemsPerPage, AsyncCallback callback,
                                                      Object state) {
        return beginListMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false),
                callback, state);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query,
                                                      int itemsPerPage, AsyncCallback callback) {
        return beginListMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false),
                callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(String folderName, MailQuery query,
                                                      int itemsPerPage) {
        return beginListMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false), null,
                null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName,
                                                      MailQuery query, int itemsPerPage,
                                                      AsyncCallback callback,
                                                      Object state) {
        return beginListMessagesByPage(connection, folderName, query,
                new PageInfo(0, itemsPerPage, 0, false), callback, state);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(IConnection connection, String folderName,
                                                      MailQuery query, int itemsPerPage,
                                                      AsyncCallback callback) {
        return beginListMessagesByPage(connection, folderName, query,
                new PageInfo(0, itemsPerPage, 0, false), callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, String folderName, MailQuery query, int itemsPerPage) {
        return beginListMessagesByPage(connection, folderName, query,
                new PageInfo(0, itemsPerPage, 0, false), null, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, String folderName, MailQuery query,
            PageInfo pageInfo, AsyncCallback callback, Object state) {

        ListMessagesByPageTask task =
                connection == null
                        ? new ListMessagesByPageTask(this, folderName, query, pageInfo, 0, null, true)
                        : new ListMessagesByPageTask(connection, folderName, query, pageInfo, 0, null,
                        true);

        return task.start(callback, state);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, String folderName, MailQuery query, PageInfo pageInfo,
            AsyncCallback callback) {
        return beginListMessagesByPage(connection, folderName, query, pageInfo, callback, null);
    }

    @Deprecated
    public final IAsyncResult beginListMessagesByPage(
            IConnection connection, String folderName, MailQuery query, PageInfo pageInfo) {
        return beginListMessagesByPage(connection, folderName, query, pageInfo, null, null);
    }

    //settings
    public final IAsyncResult beginListMessagesByPage(int itemsPerPage, int pageOffset,
                                                      PageSettingsAsync settings) {
        ListMessagesByPageTask task = settings.getConnection() == null
                ? new ListMessagesByPageTask(this, settings.getFolderName(), itemsPerPage, pageOffset, 0,
                null, settings.getAscendingSorting())
                : new ListMessagesByPageTask(settings.getConnection(), settings.getFolderName(), itemsPerPage,
                pageOffset, 0, null,
                settings.getAscendingSorting());
        task.setIgnoreExceptions(settings.getIgnoreExceptions());
        return task.start(settings.getCallback(), settings.getState());
    }

    public final IAsyncResult beginListMessagesByPage(MailQuery query, PageInfo pageInfo,
                                                      PageSettingsAsync settings) {
        ListMessagesByPageTask task = settings.getConnection() == null
                ? new ListMessagesByPageTask(this, settings.getFolderName(), query, pageInfo, 0, null,
                settings.getAscendingSorting())
                : new ListMessagesByPageTask(settings.getConnection(), settings.getFolderName(), query, pageInfo,
                0, null, settings.getAscendingSorting());

        return task.start(settings.getCallback(), settings.getState());
    }

    public final ImapPageInfo listMessagesByPage(int itemsPerPage, PageSettings settings) {
        return endListMessagesByPage(beginListMessagesByPage(itemsPerPage, 0,
                new PageSettingsAsync(settings)));
    }

    public final ImapPageInfo listMessagesByPage(int itemsPerPage, int pageOffset,
                                                 PageSettings settings) {
        return endListMessagesByPage(beginListMessagesByPage(itemsPerPage, pageOffset,
                new PageSettingsAsync(settings)));
    }

    public final ImapPageInfo listMessagesByPage(PageInfo pageInfo, PageSettings settings) {
        return endListMessagesByPage(beginListMessagesByPage(pageInfo.getItemsPerPage(),
                pageInfo.getPageOffset(),
                new PageSettingsAsync(settings)));
    }

    public final ImapPageInfo listMessagesByPage(MailQuery query, PageInfo pageInfo,
                                                 PageSettings settings) {
        return endListMessagesByPage(beginListMessagesByPage(query, pageInfo,
                new PageSettingsAsync(settings)));
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(int itemsPerPage, int pageOffset) {
        return listMessagesByPage(null, itemsPerPage, pageOffset);
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage, int pageOffset) {
        return endListMessagesByPage(beginListMessagesByPage(connection, itemsPerPage, pageOffset));
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, int itemsPerPage) {
        return listMessagesByPage(connection, itemsPerPage, 0);
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(int itemsPerPage) {
        return listMessagesByPage(null, itemsPerPage, 0);
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(PageInfo page) {
        return listMessagesByPage(null, page);
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, PageInfo page) {
        return listMessagesByPage(connection, page.getItemsPerPage(), page.getPageOffset());
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(String folderName, MailQuery query, int itemsPerPage) {
        return listMessagesByPage(null, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(String folderName, MailQuery query, PageInfo pageInfo) {
        return listMessagesByPage(null, folderName, query, pageInfo);
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, String folderName,
                                                 MailQuery query, int itemsPerPage) {
        return listMessagesByPage(connection, folderName, query, new PageInfo(0, itemsPerPage, 0, false));
    }

    @Deprecated
    public final ImapPageInfo listMessagesByPage(IConnection connection, String folderName,
                                                 MailQuery query, PageInfo pageInfo) {
        return endListMessagesByPage(beginListMessagesByPage(connection, folderName, query, pageInfo));
    }

    public final IAsyncResult beginMoveFolder(String newParentFolder, String folderName) {
        return beginMoveFolder(null, newParentFolder, folderName, null, null);
    }

    public final IAsyncResult beginMoveFolder(String newParentFolder, String folderName,
                                              AsyncCallback callback) {
        return beginMoveFolder(null, newParentFolder, folderName, callback, null);
    }

    public final IAsyncResult beginMoveFolder(String newParentFolder, String folderName,
                                              AsyncCallback callback, Object state) {
        return beginMoveFolder(null, newParentFolder, folderName, callback, state);
    }

    public final IAsyncResult beginMoveFolder(IConnection connection, String newParentFolder, String folderName) {
        return beginMoveFolder(connection, newParentFolder, folderName, null, null);
    }

    public final IAsyncResult beginMoveFolder(IConnection connection, String newParentFolder, String folderName,
                                              AsyncCallback callback) {
        return beginMoveFolder(connection, newParentFolder, folderName, callback, null);
    }

    public final IAsyncResult beginMoveFolder(IConnection connection, String newParentFolder, String folderName,
                                              AsyncCallback callback, Object state) {
        FolderSyncOperation task =
                connection == null
                        ? new FolderSyncOperation(this, newParentFolder, folderName)
                        : new FolderSyncOperation(connection, newParentFolder, folderName);

        return task.start(callback, state);
    }

    /**
     * Ends the asynchronous move folder
     * operation.
     */
    public final void endMoveFolder(IAsyncResult asyncResult) {
        finishAsync(asyncResult);
    }

    /// <summary>
    /// Moves a folder to the specified new folder.
    /// </summary>
    public final void moveFolder(String newParentFolder, String folderName) {
        endMoveFolder(beginMoveFolder(null, newParentFolder, folderName, null, null));
    }

    public final void moveFolder(IConnection connection, String newParentFolder, String folderName) {
        endMoveFolder(beginMoveFolder(connection, newParentFolder, folderName, null, null));
    }

    /**
     * Begins moving the message.
     *
     * @param uniqueId   The uid of the message to move.
     * @param folderName Destination folder where message should be moved.
     * @return Async result object
     */
    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId,
                                               String folderName) {
        return beginMoveMessage(connection, uniqueId, folderName, false, null, null);
    }

    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId,
                                               String folderName, AsyncCallback callback) {
        return beginMoveMessage(connection, uniqueId, folderName, false, callback, null);
    }

    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId,
                                               String folderName, AsyncCallback callback, Object state) {
        return beginMoveMessage(connection, uniqueId, folderName, false, callback, state);
    }

    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber,
                                               String folderName) {
        return beginMoveMessage(connection, sequenceNumber, folderName, false, null, null);
    }

    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber,
                                               String folderName, AsyncCallback callback) {
        return beginMoveMessage(connection, sequenceNumber, folderName, false, callback, null);
    }

    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber,
                                               String folderName, AsyncCallback callback, Object state) {
        return beginMoveMessage(connection, sequenceNumber, folderName, false, callback, state);
    }

    /**
     * Begins moving the message.
     *
     * @param uniqueId   The uid of the message to move.
     * @param folderName Destination folder where message should be moved.
     * @return Async result object
     */
    public final IAsyncResult beginMoveMessage(String uniqueId, String folderName) {
        return beginMoveMessage(null, uniqueId, folderName, false, null, null);
    }

    public final IAsyncResult beginMoveMessage(String uniqueId, String folderName, AsyncCallback callback) {
        return beginMoveMessage(null, uniqueId, folderName, false, callback, null);
    }

    public final IAsyncResult beginMoveMessage(String uniqueId, String folderName, AsyncCallback callback,
                                               Object state) {
        return beginMoveMessage(null, uniqueId, folderName, false, callback, state);
    }

    public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName) {
        return beginMoveMessage(null, sequenceNumber, folderName, false, null, null);
    }

    public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName, AsyncCallback callback) {
        return beginMoveMessage(null, sequenceNumber, folderName, false, callback, null);
    }

    public final IAsyncResult beginMoveMessage(int sequenceNumber, String folderName, AsyncCallback callback,
                                               Object state) {
        return beginMoveMessage(null, sequenceNumber, folderName, false, callback, state);
    }

    /**
     * Begins moving the message.
     *
     * @param uniqueId          The uid of the message to move.
     * @param folderName        Destination folder where message should be moved.
     * @return Async result object
     */
    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId, String folderName,
                                               boolean commitDeletions) {
        return beginMoveMessage(connection, uniqueId, folderName, commitDeletions, null, null);
    }

    public final IAsyncResult beginMoveMessage(IConnection connection, String uniqueId,
                                               String folderName, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessage(connection, uniqueId, folderName, commitDeletions, callback, null);
    }

    public final IAsyncResult beginMoveMessage(IConnection connection,
                                               String uniqueId,
                                               String folderName,
                                               boolean commitDeletions,
                                               AsyncCallback callback,
                                               Object state) {
        if (StringHelper.isNullOrEmpty(uniqueId))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{ }));

        MessageUidOperation task =
                connection == null
                        ? new MessageUidOperation(this, folderName, uniqueId, commitDeletions)
                        : new MessageUidOperation(connection, folderName, uniqueId, commitDeletions);

        return task.start(callback, state);
    }

    /// <summary>
    /// Begins moving the message.
    /// </summary>
    /// <param name="sequenceNumber">The sequence number of the message to move.</param>
    /// <param name="folderName">Destination folder where message should be moved.</param>
    /// <returns>Async result object</returns>
    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName,
                                               boolean commitDeletions) {
        return beginMoveMessage(connection, sequenceNumber, folderName, commitDeletions, null, null);
    }

    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName,
                                               boolean commitDeletions,
                                               AsyncCallback callback) {
        return beginMoveMessage(connection, sequenceNumber, folderName, commitDeletions, callback, null);
    }

    public final IAsyncResult beginMoveMessage(IConnection connection, int sequenceNumber, String folderName,
                                               boolean commitDeletions, AsyncCallback callback, Object state) {
        if (sequenceNumber < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{ }));

        MessageUidOperation task =
                connection == null
                        ? new MessageUidOperation(this, folderName, sequenceNumber, commitDeletions)
                        : new MessageUidOperation(connection, folderName, sequenceNumber, commitDeletions);

        return task.start(callback, state);
    }

    // <summary>
    // Asynchronously moves the message specified by its unique identifier from one folder to another. 
    // </summary>
    // <param name="uniqueId">The unique id of the message to move</param>
    // <param name="destinationFolder">The name of the folder to move the message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessage(String uniqueId, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessage(null, uniqueId, destinationFolder, commitDeletions, null, null);
    }

    // <summary>
    // Asynchronously moves the message specified by its unique identifier from one folder to another. 
    // </summary>
    // <param name="uniqueId">The unique id of the message to move</param>
    // <param name="destinationFolder">The name of the folder to move the message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessage(String uniqueId, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessage(null, uniqueId, destinationFolder, commitDeletions, callback, null);
    }

    // <summary>
    // Asynchronously moves the message specified by its unique identifier from one folder to another. 
    // </summary>
    // <param name="uniqueId">The unique id of the message to move</param>
    // <param name="destinationFolder">The name of the folder to move the message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessage(String uniqueId, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        return beginMoveMessage(null, uniqueId, destinationFolder, commitDeletions, callback, state);
    }

    // <summary>
    // Asynchronously moves the message specified by its sequence number from one folder to another. 
    // </summary>
    // <param name="sequenceNumber">The sequence/index of the message to move</param>
    // <param name="destinationFolder">The name of the folder to move the message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessage(null, sequenceNumber, destinationFolder, commitDeletions, null, null);
    }

    // <summary>
    // Asynchronously moves the message specified by its sequence number from one folder to another. 
    // </summary>
    // <param name="sequenceNumber">The sequence/index of the message to move</param>
    // <param name="destinationFolder">The name of the folder to move the message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessage(null, sequenceNumber, destinationFolder, commitDeletions, callback, null);
    }

    // <summary>
    // Asynchronously moves the message specified by its sequence number from one folder to another. 
    // </summary>
    // <param name="sequenceNumber">The sequence/index of the message to move</param>
    // <param name="destinationFolder">The name of the folder to move the message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        return beginMoveMessage(null, sequenceNumber, destinationFolder, commitDeletions, callback, state);
    }

    // <summary>
    // Ends the asynchronous move of a message. 
    // </summary>
    // <param name="asyncResult">Asynchronous result created by one of beginMoveMessage methods</param>
    // <returns>Generated unique id of the message in the destination</returns>
    public final String endMoveMessage(IAsyncResult asyncResult) {
        return (String)finishAsync(asyncResult);
    }

    // <summary>
    // Moves the message specified by its sequence number (index position) from one folder to another. 
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="sequenceNumber">The sequence/index of the message to move</param>
    // <param name="destinationFolderName">The name of the folder to move message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Generated unique id of the message in the destination</returns>
    public final String moveMessage(IConnection connection, int sequenceNumber, String destinationFolderName, boolean commitDeletions) {
        return endMoveMessage(beginMoveMessage(connection, sequenceNumber, destinationFolderName, commitDeletions, null, null));
    }

    // <summary>
    // Moves the message specified by its unique id from one folder to another. 
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="uniqueId">The unique id of the message to move.</param>
    // <param name="destinationFolderName">The name of the folder to move message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Generated unique id of the message in the destination</returns>
    public final String moveMessage(IConnection connection, String uniqueId, String destinationFolderName, boolean commitDeletions) {
        return endMoveMessage(beginMoveMessage(connection, uniqueId, destinationFolderName, commitDeletions, null, null));
    }

    // <summary>
    // Moves the message specified by its sequence number (index position) from one folder to another. 
    // </summary>
    // <param name="sequenceNumber">The sequence/index of the message to move.</param>
    // <param name="destinationFolderName">The name of the folder to move message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Generated unique id of the message in the destination</returns>
    public final String moveMessage(int sequenceNumber, String destinationFolderName, boolean commitDeletions) {
        return moveMessage(null, sequenceNumber, destinationFolderName, commitDeletions);
    }

    // <summary>
    // Moves the message specified by its unique id from one folder to another. 
    // </summary>
    // <param name="uniqueId">The unique id of the message to move.</param>
    // <param name="destinationFolderName">The name of the folder to move message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Generated unique id of the message in the destination</returns>
    public final String moveMessage(String uniqueId, String destinationFolderName, boolean commitDeletions) {
        return moveMessage(null, uniqueId, destinationFolderName, commitDeletions);
    }

    // <summary>
    // Moves the message specified by its sequence number (index position) from one folder to another. 
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="sequenceNumber">The sequence/index of the message to move.</param>
    // <param name="destinationFolderName">The name of the folder to move message to</param>
    // <returns>Generated unique id of the message in the destination</returns>
    public final String moveMessage(IConnection connection, int sequenceNumber, String destinationFolderName) {
        return moveMessage(connection, sequenceNumber, destinationFolderName, false);
    }

    // <summary>
    // Moves the message specified by its unique id from one folder to another. 
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="uniqueId">The unique id of the message to move.</param>
    // <param name="destinationFolderName">The name of the folder to move message to</param>
    // <returns>Generated unique id of the message in the destination</returns>
    public final String moveMessage(IConnection connection, String uniqueId, String destinationFolderName) {
        return moveMessage(connection, uniqueId, destinationFolderName, false);
    }

    // <summary>
    // Moves the message specified by its sequence number (index position) from one folder to another. 
    // </summary>
    // <param name="sequenceNumber">The sequence/index of the message to move.</param>
    // <param name="destinationFolderName">The name of the folder to move message to</param>
    // <returns>Generated unique id of the message in the destination</returns>
    public final String moveMessage(int sequenceNumber, String destinationFolderName) {
        return moveMessage(null, sequenceNumber, destinationFolderName, false);
    }

    // <summary>
    // Moves the message specified by its unique id from one folder to another. 
    // </summary>
    // <param name="uniqueId">The unique id of the message to move.</param>
    // <param name="destinationFolderName">The name of the folder to move message to</param>
    // <returns>Generated unique id of the message in the destination</returns>
    public final String moveMessage(String uniqueId, String destinationFolderName) {
        return moveMessage(null, uniqueId, destinationFolderName, false);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, int start, int end, String destinationFolder) {
        return beginMoveMessages(connection, start, end, destinationFolder, false, null, null);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, int start, int end, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessages(connection, start, end, destinationFolder, false, callback, null);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, int start, int end, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessages(connection, start, end, destinationFolder, false, callback, state);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(int start, int end, String destinationFolder) {
        return beginMoveMessages(null, start, end, destinationFolder, false, null, null);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(int start, int end, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessages(null, start, end, destinationFolder, false, callback, null);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(int start, int end, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessages(null, start, end, destinationFolder, false, callback, state);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, int start, int end, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessages(connection, start, end, destinationFolder, commitDeletions, null, null);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, int start, int end, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessages(connection, start, end, destinationFolder, commitDeletions, callback, null);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, int start, int end, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        if (start < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        
        if (end < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        
        if (StringUtil.isNullOrEmpty(destinationFolder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        MessageUidOperation operation = (connection == null) ? new MessageUidOperation(this, destinationFolder, start, end, commitDeletions) : new MessageUidOperation(connection, destinationFolder, start, end, commitDeletions);
        return operation.start(callback, state);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(int start, int end, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessages(null, start, end, destinationFolder, commitDeletions, null, null);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(int start, int end, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessages(null, start, end, destinationFolder, commitDeletions, callback, null);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(int start, int end, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        return beginMoveMessages(null, start, end, destinationFolder, commitDeletions, callback, state);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, String start, String end, String destinationFolder) {
        return beginMoveMessages(connection, start, end, destinationFolder, false, null, null);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, String start, String end, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessages(connection, start, end, destinationFolder, false, callback, null);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, String start, String end, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessages(connection, start, end, destinationFolder, false, callback, state);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(String start, String end, String destinationFolder) {
        return beginMoveMessages(null, start, end, destinationFolder, false, null, null);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(String start, String end, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessages(null, start, end, destinationFolder, false, callback, null);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(String start, String end, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessages(null, start, end, destinationFolder, false, callback, state);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, String start, String end, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessages(connection, start, end, destinationFolder, commitDeletions, null, null);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, String start, String end, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessages(connection, start, end, destinationFolder, commitDeletions, callback, null);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, String start, String end, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        if (StringUtil.isNullOrEmpty(start)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        if (StringUtil.isNullOrEmpty(end)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        if (StringUtil.isNullOrEmpty(destinationFolder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        MessageUidOperation operation = (connection == null) ? new MessageUidOperation(this, destinationFolder, start, end, commitDeletions) : new MessageUidOperation(connection, destinationFolder, start, end, commitDeletions);
        return operation.start(callback, state);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(String start, String end, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessages(null, start, end, destinationFolder, commitDeletions, null, null);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(String start, String end, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessages(null, start, end, destinationFolder, commitDeletions, callback, null);
    }

    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(String start, String end, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        return beginMoveMessages(null, start, end, destinationFolder, commitDeletions, callback, state);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> indexes, String destinationFolder) {
        return beginMoveMessagesBySequences(connection, indexes, destinationFolder, false, null, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> indexes, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessagesBySequences(connection, indexes, destinationFolder, false, callback, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> indexes, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessagesBySequences(connection, indexes, destinationFolder, false, callback, state);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> indexes, String destinationFolder) {
        return beginMoveMessagesBySequences(null, indexes, destinationFolder, false, null, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> indexes, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessagesBySequences(null, indexes, destinationFolder, false, callback, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> indexes, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessagesBySequences(null, indexes, destinationFolder, false, callback, state);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> indexes, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessagesBySequences(connection, indexes, destinationFolder, commitDeletions, null, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> indexes, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessagesBySequences(connection, indexes, destinationFolder, commitDeletions, callback, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> indexes, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        if (indexes == null) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        
        if (StringUtil.isNullOrEmpty(destinationFolder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        MessageUidOperation operation = (connection == null) ? new MessageUidOperation(this, destinationFolder, indexes, commitDeletions, 1) : new MessageUidOperation(connection, destinationFolder, indexes, commitDeletions, 1);
        return operation.start(callback, state);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> indexes, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessagesBySequences(null, indexes, destinationFolder, commitDeletions, null, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> indexes, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessagesBySequences(null, indexes, destinationFolder, commitDeletions, callback, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> indexes, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        return beginMoveMessagesBySequences(null, indexes, destinationFolder, commitDeletions, callback, state);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uids, String destinationFolder) {
        return beginMoveMessagesByUids(connection, uids, destinationFolder, false, null, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uids, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessagesByUids(connection, uids, destinationFolder, false, callback, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uids, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessagesByUids(connection, uids, destinationFolder, false, callback, state);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(Iterable<String> uids, String destinationFolder) {
        return beginMoveMessagesByUids(null, uids, destinationFolder, false, null, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(Iterable<String> uids, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessagesByUids(null, uids, destinationFolder, false, callback, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(Iterable<String> uids, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessagesByUids(null, uids, destinationFolder, false, callback, state);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uids, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessagesByUids(connection, uids, destinationFolder, commitDeletions, null, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uids, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessagesByUids(connection, uids, destinationFolder, commitDeletions, callback, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uids, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        if (uids == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        if (StringUtil.isNullOrEmpty(destinationFolder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        MessageUidOperation operation = (connection == null) ? new MessageUidOperation(this, destinationFolder, uids, commitDeletions, true) : new MessageUidOperation(connection, destinationFolder, uids, commitDeletions, true);
        return operation.start(callback, state);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(Iterable<String> uids, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessagesByUids(null, uids, destinationFolder, commitDeletions, null, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(Iterable<String> uids, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessagesByUids(null, uids, destinationFolder, commitDeletions, callback, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(Iterable<String> uids, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        return beginMoveMessagesByUids(null, uids, destinationFolder, commitDeletions, callback, state);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messages, String destinationFolder) {
        return beginMoveMessages(connection, messages, destinationFolder, false, null, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messages, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessages(connection, messages, destinationFolder, false, callback, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messages, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessages(connection, messages, destinationFolder, false, callback, state);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messages, String destinationFolder) {
        return beginMoveMessages(null, messages, destinationFolder, false, null, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messages, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessages(null, messages, destinationFolder, false, callback, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messages, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessages(null, messages, destinationFolder, false, callback, state);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messages, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessages(connection, messages, destinationFolder, commitDeletions, null, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messages, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessages(connection, messages, destinationFolder, commitDeletions, callback, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messages, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        if (messages == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        List<String> uids = new ArrayList<String>();
        
        for (final ImapMessageInfo info : messages) {
            uids.add(info.getUniqueId());
        }
        
        if (StringUtil.isNullOrEmpty(destinationFolder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        return beginMoveMessagesByUids(connection, uids, destinationFolder, commitDeletions, callback, state);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messages, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessages(null, messages, destinationFolder, commitDeletions, null, null);
    }

    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messages, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessages(null, messages, destinationFolder, commitDeletions, callback, null);
    }

    /**
     * This overload has no connection parameter. It forwards a null connection, so the move is
     * started on this client.
     */
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
                                            boolean commitDeletions, AsyncCallback callback, Object state)
    {
        return beginMoveMessages(null, messageInfoSet, folderName, commitDeletions, callback, state);
    }

    /**
     * Completion is handed unchanged to the shared finishAsync helper. This method adds no checks
     * of its own, and endNoop completes its operations the same way.
     */
    public final void endMoveMessages(IAsyncResult asyncResult)
    {
        finishAsync(asyncResult);
    }

	/// <summary>
	///	Moves the messages in the given sequence number range into the target folder.
	/// </summary>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessages(IConnection connection, int startSequence, int endSequence, String folderName, boolean commitDeletions)
    {
        // The move starts with no callback and no state and is ended at once, so this call returns
        // only after the operation has been finished. Any result or failure surfaces through
        // endMoveMessages exactly as it would for an asynchronous caller.
        endMoveMessages(beginMoveMessages(connection, startSequence, endSequence, folderName,
                                                commitDeletions, null, null));
    }

    /**
     * The connection-less form always passes a null connection, so the move runs on this client.
     */
    public final void moveMessages(int startSequence, int endSequence, String folderName, boolean commitDeletions)
    {
        moveMessages(null, startSequence, endSequence, folderName, commitDeletions);
    }

	/// <summary>
	///	Moves the messages in the given sequence number range into the target folder.
	/// </summary>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessages(IConnection connection, int startSequence, int endSequence, String folderName)
    {
        // Overloads without commitDeletions always pass false. Only the explicit five-argument
        // forms can request true.
        moveMessages(connection, startSequence, endSequence, folderName, false);
    }

    public final void moveMessages(int startSequence, int endSequence, String folderName)
    {
        moveMessages(null, startSequence, endSequence, folderName, false);
    }

	/// <summary>
	///	Moves the messages contained in <paramref name="sequenceSet"/> to <paramref name="folderName"/>
	/// </summary>
    /// <param name="sequenceSet">Sequence numbers of the messages</param>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions)
    {
        // This has the same begin-then-end shape as the range overloads. The sequence numbers are
        // handed to beginMoveMessagesBySequences as given, with no check for an empty or null set
        // here.
        endMoveMessages(beginMoveMessagesBySequences(connection, sequenceSet, folderName, commitDeletions, null, null));
    }

    public final void moveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions)
    {
        moveMessagesBySequences(null, sequenceSet, folderName, commitDeletions);
    }

	/// <summary>
	///	Moves the messages contained in <paramref name="sequenceSet"/> to <paramref name="folderName"/>
	/// </summary>
    /// <param name="sequenceSet">Sequence numbers of the messages</param>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, String folderName)
    {
        // The default for commitDeletions is false in every overload of this family.
        moveMessagesBySequences(connection, sequenceSet, folderName, false);
    }

    public final void moveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName)
    {
        moveMessagesBySequences(null, sequenceSet, folderName, false);
    }

	/// <summary>
	///	Moves the messages in the given unique id range to <paramref name="folderName"/>
	/// </summary>
    /// <param name="startUid">Beginning of the uid range.</param>
    /// <param name="endUid">End of the uid range.</param>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessages(IConnection connection, String startUid, String endUid, String folderName, boolean commitDeletions)
    {
        // Uid ranges are passed as strings and forwarded untouched. This method neither parses nor
        // compares startUid and endUid.
        endMoveMessages(beginMoveMessages(connection, startUid, endUid, folderName, commitDeletions, null, null));
    }

    public final void moveMessages(String startUid, String endUid, String folderName, boolean commitDeletions)
    {
        moveMessages(null, startUid, endUid, folderName, commitDeletions);
    }    

	/// <summary>
	///	Moves the messages in the given unique id range to <paramref name="folderName"/>
	/// </summary>
    /// <param name="startUid">Beginning of the uid range.</param>
    /// <param name="endUid">End of the uid range.</param>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessages(IConnection connection, String startUid, String endUid, String folderName)
    {
        // As with the sequence-range form, leaving out commitDeletions means false.
        moveMessages(connection, startUid, endUid, folderName, false);
    }

    public final void moveMessages(String startUid, String endUid, String folderName)
    {
        moveMessages(null, startUid, endUid, folderName, false);
    }  

	/// <summary>
	///	Moves the messages contained in <paramref name="uidSet"/> to <paramref name="folderName"/>
	/// </summary>
    /// <param name="uidSet">Unique identifiers of the messages</param>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName, boolean commitDeletions)
    {
        // The uid strings go to beginMoveMessagesByUids as given. Duplicates or null entries are
        // not filtered at this level.
        endMoveMessages(beginMoveMessagesByUids(connection, uidSet, folderName, commitDeletions, null, null));
    }

    public final void moveMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions)
    {
        moveMessagesByUids(null, uidSet, folderName, commitDeletions);
    }    

    /// <summary>
	///	Moves the messages contained in <paramref name="uidSet"/> to <paramref name="folderName"/>
	/// </summary>
    /// <param name="uidSet">Unique identifiers of the messages</param>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName)
    {
        moveMessagesByUids(connection, uidSet, folderName, false);
    }

    public final void moveMessagesByUids(Iterable<String> uidSet, String folderName)
    {
        moveMessagesByUids(null, uidSet, folderName, false);
    }

	/// <summary>
	///	Moves the messages contained in <paramref name="messageInfoSet"/> to <paramref name="folderName"/>
	/// </summary>
    /// <param name="messageInfoSet">Message info set</param>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions)
    {
        // The ImapMessageInfo set is passed through whole. Turning the infos into identifiers
        // happens in the begin method, not here.
        endMoveMessages(beginMoveMessages(connection, messageInfoSet, folderName, commitDeletions, null, null));
    }

    public final void moveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions)
    {
        moveMessages(null, messageInfoSet, folderName, commitDeletions);
    }   

	/// <summary>
	///	Moves the messages contained in <paramref name="messageInfoSet"/> to <paramref name="folderName"/>
	/// </summary>
    /// <param name="messageInfoSet">Message info set</param>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String folderName)
    {
        // Omitting commitDeletions here also defaults it to false.
        moveMessages(connection, messageInfoSet, folderName, false);
    }

    public final void moveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName)
    {
        moveMessages(null, messageInfoSet, folderName, false);
    }

    public final IAsyncResult beginNoop(IConnection connection)
    {
        return beginNoop(connection, null, null);
    }

    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback)
    {
        return beginNoop(connection, callback, null);
    }

    /**
     * This is the only beginNoop that builds an operation. All shorter beginNoop overloads end up
     * here, with null filling in the callback, the state, or the connection.
     */
    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback, Object state)
    {
        // A null connection binds the command to this client. Any other value binds it to that
        // connection instead.
        ConnectionSessionCommand asyncOp = (connection == null
	                                            ? new ConnectionSessionCommand(this)
	                                            : new ConnectionSessionCommand(connection));
        return (asyncOp.beginExecute(callback, state));
	}

    public final IAsyncResult beginNoop()
    {
        // The cast keeps the call on the connection-taking overload. That way the null is read as
        // "no connection" and cannot be taken as a callback.
        return beginNoop((IConnection) null, null, null);
    }

    public final IAsyncResult beginNoop(AsyncCallback callback)
    {
        return beginNoop((IConnection) null, callback, null);
    }

    public final IAsyncResult beginNoop(AsyncCallback callback, Object state)
    {
        return beginNoop((IConnection) null, callback, state);
    }

    public final void endNoop(IAsyncResult asyncResult)
    {
        finishAsync(asyncResult);
    }

	@Override
	public void noop(IConnection connection)
	{
	    // The synchronous noop begins with no callback and no state and ends at once, so it
	    // returns only after the command has completed.
	    endNoop(beginNoop(connection, null, null));
	}

    @Override
    public void noop()
    {
        // The cast pins this call to the IConnection overload. The NOOP therefore runs on this
        // client.
        noop((IConnection)null);
    }

    // Sends a NOOP through the given protocol client, or through this client when none is given.
    @Override
    void dispatch(ConnectionBase callbackInterface, int commandType)
    {
        // A non-null protocol client is cast to ImapProtocolClient. Passing any other
        // ProtocolClient subtype fails here with a ClassCastException before anything is sent.
        ConnectionSessionCommand asyncOp = callbackInterface == null
	                                            ? new ConnectionSessionCommand(this)
	                                            : new ConnectionSessionCommand(((ImapSession)callbackInterface));

	    // The command type is set before the operation is started, so the started command carries
	    // it. Moving this line after startAsync would launch the command without it.
	    asyncOp.setCommandType(commandType);
	    // This path uses startAsync rather than beginExecute and then ends at once through
	    // endNoop. As a result, dispatch does not return until the operation is finished.
	    endNoop(asyncOp.startAsync());
    }

	/// <summary>
	///	Removes flags for all the messages sharing the same unique identifier with given message info in 
	/// set.
	/// </summary>
	/// <param name="messageInfoSet">Message info set</param>
	/// <param name="flags">Flags to remove</param>
	/// <param name="modificationSequence">The max mod sequence value that client knows.</param>
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                 long modificationSequence)
    {
        // The shortest overloads forward null for both the callback and the state. Only the
        // six-argument form builds the operation.
        return beginRemoveMessageFlags(connection, messageInfoSet, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                 long modificationSequence, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(connection, messageInfoSet, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                 long modificationSequence, AsyncCallback callback, Object state)
    {
        // The unique ids are copied into a fresh list before any operation exists. Changes made to
        // messageInfoSet after this call therefore have no effect on which messages are touched.
        com.aspose.email.system.collections.generic.List<String> uidSet =
            new com.aspose.email.system.collections.generic.List<String>();

        // The set is iterated once, on the calling thread. A null messageInfoSet throws a
        // NullPointerException here, before any command is started. An empty set yields an empty
        // uid list that is still handed on.
        for (ImapMessageInfo msgInfo : messageInfoSet)
        {
            // Each info contributes its unique id as returned, one per element. Duplicate ids stay
            // duplicated, and an info whose unique id is null adds a null entry.
            uidSet.addItem(msgInfo.getUniqueId());
        }

        // Removal is built on AddMessageFlagsAsyncOperation, so any change to that class also
        // changes how flags are removed. Both branches must keep the same arguments after the
        // first one: the constant 1, the modification sequence, the uid list and true.
        AddMessageFlagsAsyncOperation asyncOp = connection == null
	                                            ? new AddMessageFlagsAsyncOperation(this, flags,
		                                                                            1, modificationSequence, uidSet, true)
	                                            : new AddMessageFlagsAsyncOperation(connection, flags, 1, modificationSequence, uidSet, true);
        // The operation starts here. Whatever beginExecute returns is the handle the caller later
        // completes.
        return asyncOp.beginExecute(callback, state);
    }

	/// <summary>
	///	Removes flags for all the messages sharing the same unique identifier with given message info in 
	/// set.
	/// </summary>
	/// <param name="messageInfoSet">Message info set</param>
	/// <param name="flags">Flags to remove</param>
	/// <param name="modificationSequence">The max mod sequence value that client knows.</param>
    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                 long modificationSequence)
    {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                 long modificationSequence, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                 long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, modificationSequence, callback, state);
    }

	/// <summary>
	///	Removes flags for all the messages sharing the same unique identifier with given message info in set.
	/// </summary>
    /// <param name="messageInfoSet">Message info set</param>
    /// <param name="flags">Flags to remove</param>
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
                                                 ImapMessageFlags flags)
    {
        // Overloads without a modification sequence always pass 0L in its place. The operation
        // receives that value rather than an absent one.
        return beginRemoveMessageFlags(connection, messageInfoSet, flags, 0L, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
                                                 ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(connection, messageInfoSet, flags, 0L, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
                                                 ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(connection, messageInfoSet, flags, 0L, callback, state);
    }

	/// <summary>
	///	Removes flags for all the messages sharing the same unique identifier with given message info in set.
	/// </summary>
    /// <param name="messageInfoSet">Message info set</param>
    /// <param name="flags">Flags to remove</param>
    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, 0L, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                 AsyncCallback callback)
    {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, 0L, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                 AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, 0L, callback, state);
    }

	/// <summary>
	///	Removes <paramref name="flags"/> for all the messages contained in <paramref name="uidSet"/>
	/// </summary>
	/// <param name="uidSet">Contains the unique identifiers for the messages</param>
	/// <param name="flags">Flags to remove</param>
	/// <param name="modificationSequence">The max mod sequence value that client knows.</param>
	public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags,
	                                           long modificationSequence)
	{
		// This forwards null for the callback and the state. The six-argument form is the one that
		// builds the operation.
		return beginRemoveMessageFlagsByUids(connection, uidSet, flags, modificationSequence, null, null);
	}

    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags,
                                                 long modificationSequence, AsyncCallback callback)
    {
        return beginRemoveMessageFlagsByUids(connection, uidSet, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags,
                                                 long modificationSequence, AsyncCallback callback, Object state)
    {
        // This is the same construction as the message-info path, but the caller's uid iterable is
        // passed directly without being copied first. The operation therefore sees the iterable
        // itself, not a snapshot of it.
        AddMessageFlagsAsyncOperation asyncOp = connection == null
                                                    ? new AddMessageFlagsAsyncOperation(this, flags,
                                                                                        1, modificationSequence,
                                                                                        uidSet, true)
                                                    : new AddMessageFlagsAsyncOperation(connection, flags, 1,
                                                                                        modificationSequence, uidSet, true);
        return asyncOp.beginExecute(callback, state);
    }

	/// <summary>
	///	Removes <paramref name="flags"/> for all the messages contained in <paramref name="sequenceSet"/>
	/// </summary>
	/// <param name="sequenceSet">Contains the sequence number for the messages</param>
	/// <param name="flags">Flags to remove</param>
	/// <param name="modificationSequence">The max mod sequence value that client knows.</param>
	public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags,
	                                           long modificationSequence)
	{
		return beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, null, null);
	}

	public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags,
											long modificationSequence, AsyncCallback callback)
	{
		return beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, callback, null);
	}

	public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags,
											long modificationSequence, AsyncCallback callback, Object state)
	{

		// The sequence path passes the Integer set followed by 1 where the uid paths pass the
		// String set followed by true. Keep each trailing argument paired with its set type, and
		// keep the two branches identical apart from the first argument.
		AddMessageFlagsAsyncOperation asyncOp = connection == null
		                                            ? new AddMessageFlagsAsyncOperation(this, flags,
		                                                                                1, modificationSequence,
		                                                                                sequenceSet,
		                                                                                1)
		                                            : new AddMessageFlagsAsyncOperation(connection, flags,
		                                                                                1, modificationSequence,
		                                                                                sequenceSet,
		                                                                                1);
		return asyncOp.beginExecute(callback, state);
	}

    /// <summary>
    /// Removes <paramref name="flags"/> for all the messages contained in <paramref name="uidSet"/>
    /// </summary>
    /// <param name="uidSet">Contains the unique identifiers for the messages</param>
    /// <param name="flags">Flags to remove</param>
    /// <param name="modificationSequence">The max mod sequence value that client knows.</param>
    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags,
                                                       long modificationSequence)
    {
        // With no connection, the uid-set removal runs on this client.
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags,
                                                       long modificationSequence, AsyncCallback callback)
    {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags,
                                                       long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, state);
    }

    /// <summary>
	/// Removes <paramref name="flags"/> for all the messages contained in <paramref name="sequenceSet"/>
	/// </summary>
	/// <param name="sequenceSet">Contains the sequence number for the messages</param>
	/// <param name="flags">Flags to remove</param>
	/// <param name="modificationSequence">The max mod sequence value that client knows.</param>
    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags,
                                               long modificationSequence)
    {
        // With no connection, the sequence-set removal runs on this client.
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags,
                                               long modificationSequence, AsyncCallback callback)
    {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags,
                                               long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, state);
    }

    /// <summary>
    /// Removes <paramref name="flags"/> for all the messages contained in <paramref name="uidSet"/>
    /// </summary>
    /// <param name="uidSet">Contains the unique identifiers for the messages</param>
    /// <param name="flags">Flags to remove</param>
    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags)
    {
        // The modification sequence defaults to 0L whenever this overload family leaves it out.
        return beginRemoveMessageFlagsByUids(connection, uidSet, flags, 0L, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags,
                                                 AsyncCallback callback)
    {
        return beginRemoveMessageFlagsByUids(connection, uidSet, flags, 0L, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags,
                                                 AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlagsByUids(connection, uidSet, flags, 0L, callback, state);
    }

	/// <summary>
	/// Removes <paramref name="flags"/> for all the messages contained in <paramref name="sequenceSet"/>
	/// </summary>
	/// <param name="sequenceSet">Contains the sequence number for the messages</param>
	/// <param name="flags">Flags to remove</param>
	public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags)
	{
		// Leaving out the modification sequence for sequence sets likewise forwards 0L.
		return beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, 0L, null, null);
	}

    public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags,
                                               AsyncCallback callback)
    {
        return beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, 0L, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags,
                                               AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, 0L, callback, state);
    }

    /// <summary>
    /// Removes <paramref name="flags"/> for all the messages contained in <paramref name="uidSet"/>
    /// </summary>
    /// <param name="uidSet">Contains the unique identifiers for the messages</param>
    /// <param name="flags">Flags to remove</param>
    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, 0L, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags,
                                                 AsyncCallback callback)
    {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, 0L, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags,
                                                 AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, 0L, callback, state);
    }

    /// <summary>
	/// Removes <paramref name="flags"/> for all the messages contained in <paramref name="sequenceSet"/>
	/// </summary>
	/// <param name="sequenceSet">Contains the sequence number for the messages</param>
	/// <param name="flags">Flags to remove</param>
	public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags)
	{
		return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, 0L, null, null);
	}

    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags,
                                               AsyncCallback callback)
    {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, 0L, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags,
                                               AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, 0L, callback, state);
    }

    /// <summary>
	/// Removes <paramref name="flags"/> for all the messages with the specified unique id range.
	/// </summary>
	/// <param name="startUid">Beginning of the uid range.</param>
	/// <param name="endUid">End of the uid range.</param>
	/// <param name="flags">Flags to remove</param>
	/// <param name="modificationSequence">The max mod sequence value that client knows.</param>
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags,
												 long modificationSequence)
	{
		return beginRemoveMessageFlags(connection, startUid, endUid, flags, modificationSequence, null, null);
	}

	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags,
												 long modificationSequence, AsyncCallback callback)
	{
		return beginRemoveMessageFlags(connection, startUid, endUid, flags, modificationSequence, callback, null);
	}

	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags,
												 long modificationSequence, AsyncCallback callback,
	                                             Object state)
	{
		// Range removal hands startUid and endUid to the operation as strings, unchecked. An
		// empty, reversed or null range is not rejected in this method.
		AddMessageFlagsAsyncOperation asyncOp = connection == null
		                                            ? new AddMessageFlagsAsyncOperation(this, flags,
		                                                                                1, modificationSequence,
		                                                                                startUid,
		                                                                                endUid)
		                                            : new AddMessageFlagsAsyncOperation(connection, flags,
		                                                                                1, modificationSequence,
		                                                                                startUid,
		                                                                                endUid);
		return asyncOp.beginExecute(callback, state);
	}

	/// <summary>
	/// Removes <paramref name="flags"/> for all the messages with the specified sequence number range.
	/// </summary>
	/// <param name="startSequence">The starting sequence number.</param>
	/// <param name="endSequence">The ending sequence number.</param>
	/// <param name="flags">Flags to remove</param>
	/// <param name="modificationSequence">The max mod sequence value that client knows.</param>
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags,
												 long modificationSequence)
	{
		return beginRemoveMessageFlags(connection, startSequence, endSequence, flags, modificationSequence, null, null);
	}

	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags,
												 long modificationSequence, AsyncCallback callback)
	{
		return beginRemoveMessageFlags(connection, startSequence, endSequence, flags, modificationSequence, callback, null);
	}

	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags,
												 long modificationSequence, AsyncCallback callback, Object state)
	{
		// The integer range is forwarded as given. No check that startSequence is at most
		// endSequence, or that either value is positive, happens here.
		AddMessageFlagsAsyncOperation asyncOp = connection == null
		                                            ? new AddMessageFlagsAsyncOperation(this, flags,
		                                                                                1, modificationSequence,
		                                                                                startSequence,
		                                                                                endSequence)
		                                            : new AddMessageFlagsAsyncOperation(connection, flags,
		                                                                                1, modificationSequence,
		                                                                                startSequence,
		                                                                                endSequence);
		return asyncOp.beginExecute(callback, state);
	}

    /// <summary>
    /// Removes <paramref name="flags"/> for all the messages with the specified unique id range.
    /// </summary>
    /// <param name="startUid">Beginning of the uid range.</param>
    /// <param name="endUid">End of the uid range.</param>
    /// <param name="flags">Flags to remove</param>
    /// <param name="modificationSequence">The max mod sequence value that client knows.</param>
    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags,
                                                       long modificationSequence)
    {
        // The connection-less uid-range form always passes a null connection and null callback and
        // state.
        return beginRemoveMessageFlags(null, startUid, endUid, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags,
                                                       long modificationSequence, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(null, startUid, endUid, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags,
                                                       long modificationSequence, AsyncCallback callback,
                                                       Object state)
    {
        return beginRemoveMessageFlags(null, startUid, endUid, flags, modificationSequence, callback, state);
    }

    /// <summary>
    /// Removes <paramref name="flags"/> for all the messages with the specified sequence number range.
    /// </summary>
    /// <param name="startSequence">The starting sequence number.</param>
    /// <param name="endSequence">The ending sequence number.</param>
    /// <param name="flags">Flags to remove</param>
    /// <param name="modificationSequence">The max mod sequence value that client knows.</param>
    public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags,
                                                       long modificationSequence)
    {
        // The connection-less sequence-range form routes to the connection overload with a null
        // connection.
        return beginRemoveMessageFlags(null, startSequence, endSequence, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags,
                                                       long modificationSequence, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(null, startSequence, endSequence, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags,
                                                       long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(null, startSequence, endSequence, flags, modificationSequence, callback, state);
    }

    /// <summary>
    /// Removes <paramref name="flags"/> for all the messages with the specified unique id range.
    /// </summary>
    /// <param name="startUid">Beginning of the uid range.</param>
    /// <param name="endUid">End of the uid range.</param>
    /// <param name="flags">Flags to remove</param>
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags)
	{
	// Without a modification sequence, the uid-range removal sends 0L.
	return beginRemoveMessageFlags(connection, startUid, endUid, flags, 0L, null, null);
	}

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags,
                                                       AsyncCallback callback)
    {
    return beginRemoveMessageFlags(connection, startUid, endUid, flags, 0L, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags,
                                                       AsyncCallback callback, Object state)
    {
    return beginRemoveMessageFlags(connection, startUid, endUid, flags, 0L, callback, state);
    }

	/// <summary>
	/// Removes <paramref name="flags"/> for all the messages with the specified sequence number range.
	/// </summary>
	/// <param name="startSequence">The starting sequence number.</param>
	/// <param name="endSequence">The ending sequence number.</param>
	/// <param name="flags">Flags to remove</param>
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags)
	{
		// Without a modification sequence, the sequence-range removal sends 0L.
		return beginRemoveMessageFlags(connection, startSequence, endSequence, flags, 0L, null, null);
	}

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags,
                                                       AsyncCallback callback)
    {
        return beginRemoveMessageFlags(connection, startSequence, endSequence, flags, 0L, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags,
                                                       AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(connection, startSequence, endSequence, flags, 0L, callback, state);
    }

    /// <summary>
	/// Removes <paramref name="flags"/> for all the messages with the specified unique id range.
	/// </summary>
	/// <param name="startUid">Beginning of the uid range.</param>
	/// <param name="endUid">End of the uid range.</param>
	/// <param name="flags">Flags to remove</param>
	public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags)
	{
		// This is the simplest uid-range removal: no connection, a modification sequence of 0L, no
		// callback and no state.
		return beginRemoveMessageFlags(null, startUid, endUid, flags, 0L, null, null);
	}

    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags,
                                                       AsyncCallback callback)
    {
        return beginRemoveMessageFlags(null, startUid, endUid, flags, 0L, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags,
                                                       AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(null, startUid, endUid, flags, 0L, callback, state);
    }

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
		ImapCheckCommand operation = (connection == null)
				? new ImapCheckCommand(this)
				: new ImapCheckCommand(connection);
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
		return restoreFromStream(connection, Stream.fromJava(inputStream), folders, options);
	}

    @Deprecated
    IAsyncResult restoreFromStream(IConnection connection, Stream inputStream, ImapFolderInfoCollection folders, int formatOption) {
        return this.restoreFromStream(connection, inputStream, folders, formatOption, null, null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, InputStream stream, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback) {
        return this.restoreFromStream(connection, Stream.fromJava(stream), folders, formatOption, asyncCallback);
    }

    @Deprecated
    IAsyncResult restoreFromStream(IConnection connection, Stream inputStream, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback) {
        return this.restoreFromStream(connection, inputStream, folders, formatOption, asyncCallback, null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, InputStream stream, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback, Object state) {
        return this.restoreFromStream(connection, Stream.fromJava(stream), folders, formatOption, asyncCallback, state);
    }

    @Deprecated
    IAsyncResult restoreFromStream(IConnection connection, Stream inputStream, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback, Object state) {
        {
            {

                if (null == inputStream) {
                    throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
                }

                if (!inputStream.canRead()) {
                    throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
                }

                PersonalStorage pst = PersonalStorage.openStorage(inputStream, false);
                ImapRestoreSettings settings = ImapRestoreSettings.to_RestoreSettings(formatOption);
                settings.setFolders(folders);
                ImapRestoreOperation op = null != connection
                        ? new ImapRestoreOperation(connection, pst, true, settings)
                        : new ImapRestoreOperation(this, pst, true, settings);

                return op.begin(asyncCallback, state);

            }
        }
    }

    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, ImapFolderInfoCollection folders, int formatOption) {
        return this.beginRestore(connection, pst, folders, formatOption, (AsyncCallback) null, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback) {
        return this.beginRestore(connection, pst, folders, formatOption, asyncCallback, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback, Object state) {

        if (null == pst) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (null == folders) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ImapRestoreSettings settings = ImapRestoreSettings.to_RestoreSettings(formatOption);
        settings.setFolders(folders);

        ImapRestoreOperation op = null != connection
                ? new ImapRestoreOperation(connection, pst, false, settings)
                : new ImapRestoreOperation(this, pst, false, settings);

        return op.begin(asyncCallback, state);
    }

    @Deprecated
    public final IAsyncResult beginRestore(String fileName, int formatOption) {
        return this.beginRestore(null, fileName, (ImapFolderInfoCollection) null, formatOption, (AsyncCallback) null, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(String fileName, int formatOption, AsyncCallback asyncCallback) {
        return this.beginRestore(null, fileName, (ImapFolderInfoCollection) null, formatOption, asyncCallback, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(String fileName, int formatOption, AsyncCallback asyncCallback, Object state) {
        return this.beginRestore(null, fileName, (ImapFolderInfoCollection) null, formatOption, asyncCallback, state);
    }

    @Deprecated
    public final IAsyncResult beginRestore(InputStream stream, int formatOption) {
        return restoreStream(Stream.fromJava(stream), formatOption);
    }

    @Deprecated
    IAsyncResult restoreStream(Stream stream, int formatOption) {
        return this.restoreFromStream(null, stream, (ImapFolderInfoCollection) null, formatOption, (AsyncCallback) null, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(InputStream stream, int formatOption, AsyncCallback asyncCallback) {
        return this.restoreStream(Stream.fromJava(stream), formatOption, asyncCallback);
    }

    @Deprecated
    IAsyncResult restoreStream(Stream stream, int formatOption, AsyncCallback asyncCallback) {
        return this.restoreFromStream(null, stream, null, formatOption, asyncCallback, null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(InputStream stream, int formatOption, AsyncCallback asyncCallback, Object state) {
        return this.restoreStream(Stream.fromJava(stream), formatOption, asyncCallback, state);
    }

    @Deprecated
    IAsyncResult restoreStream(Stream stream, int formatOption, AsyncCallback asyncCallback, Object state) {
        return this.restoreFromStream((IConnection) null, stream, (ImapFolderInfoCollection) null, formatOption, asyncCallback, state);
    }

    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, int formatOption) {
        return this.beginRestore(null, pst, (ImapFolderInfoCollection) null, formatOption, (AsyncCallback) null, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, int formatOption, AsyncCallback asyncCallback) {
        return this.beginRestore(null, pst, (ImapFolderInfoCollection) null, formatOption, asyncCallback, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, int formatOption, AsyncCallback asyncCallback, Object state) {
        return this.beginRestore(null, pst, (ImapFolderInfoCollection) null, formatOption, asyncCallback, state);
    }

    @Deprecated
    public final IAsyncResult beginRestore(String fileName, ImapFolderInfoCollection folders, int formatOption) {
        return this.beginRestore(null, fileName, folders, formatOption, (AsyncCallback) null, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(String fileName, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback) {
        return this.beginRestore(null, fileName, folders, formatOption, asyncCallback, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(String fileName, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback, Object state) {
        return this.beginRestore(null, fileName, folders, formatOption, asyncCallback, state);
    }

    @Deprecated
    public final IAsyncResult beginRestore(InputStream stream, ImapFolderInfoCollection folders, int formatOption) {
        return this.restoreStreamWithFolders(Stream.fromJava(stream), folders, formatOption);
    }

    @Deprecated
    IAsyncResult restoreStreamWithFolders(Stream stream, ImapFolderInfoCollection folders, int formatOption) {
        return this.restoreFromStream((IConnection) null, stream, folders, formatOption, (AsyncCallback) null, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(InputStream stream, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback) {
        return this.restoreStreamWithFolders(Stream.fromJava(stream), folders, formatOption, asyncCallback);
    }

    @Deprecated
    IAsyncResult restoreStreamWithFolders(Stream stream, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback) {
        return this.restoreFromStream((IConnection) null, stream, folders, formatOption, asyncCallback, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(InputStream stream, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback, Object state) {
        return this.restoreStreamWithFolders(Stream.fromJava(stream), folders, formatOption, asyncCallback, state);
    }

    @Deprecated
    IAsyncResult restoreStreamWithFolders(Stream stream, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback, Object state) {
        return this.restoreFromStream((IConnection) null, stream, folders, formatOption, asyncCallback, state);
    }

    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection folders, int formatOption) {
        return this.beginRestore(null, pst, folders, formatOption, (AsyncCallback) null, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback) {
        return this.beginRestore(null, pst, folders, formatOption, asyncCallback, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback, Object state) {
        return this.beginRestore(null, pst, folders, formatOption, asyncCallback, state);
    }

    public final IAsyncResult beginRestore(PersonalStorage pst, ImapRestoreSettingsAsync settings) {
        if (null == pst) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (null == settings) {
            settings = new ImapRestoreSettingsAsync();
        }

        ImapRestoreOperation op = null != settings.getConnection()
                ? new ImapRestoreOperation(settings.getConnection(), pst, false, settings)
                : new ImapRestoreOperation(this, pst, false, settings);

        return op.begin(settings.getCallback(), settings.getState());
    }

    public final void endRestore(IAsyncResult asyncResult) {
        finishAsync(asyncResult);
    }

    public final void restore(PersonalStorage pst, ImapRestoreSettings settings) {
        this.endRestore(this.beginRestore(pst, new ImapRestoreSettingsAsync(settings)));
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param uniqueId The message’s UID.
     * @param resultStream The stream where the message will be placed.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, OutputStream resultStream) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                result[0] = saveMessageByUid(connection, uniqueId, resultStream);
            }
        });
        return result[0];
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param stream The stream where the message will be placed.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    IAsyncResult saveMessageByUid(IConnection connection, String uniqueId, Stream stream) {
        return this.saveMessageByUid(connection, uniqueId, stream, null, null);
    }

    /// <summary>
    /// Begins an asynchronous operation to fetch an email message from the IMAP server by UID.
    /// </summary>
    /// <param name="uniqueId">The message’s UID.</param>
    /// <param name="resultStream">The stream where the message will be placed.</param>
    /// <param name="asyncCallback">An AsyncCallback delegate that is executed when BeginSaveMessage
    /// completes.</param>
    /// <returns>An IAsyncResult that represents the result of the asynchronous operation.</returns>
    public final IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, OutputStream resultStream, AsyncCallback asyncCallback) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                result[0] = saveMessageByUid(connection, uniqueId, resultStream, asyncCallback);
            }
        });
        return result[0];

    }

    /// <summary>
    /// Begins an asynchronous operation to fetch an email message from the IMAP server by UID.
    /// </summary>
    /// <param name="uniqueId">The message’s UID.</param>
    /// <param name="stream">The stream where the message will be placed.</param>
    /// <param name="asyncCallback">An AsyncCallback delegate that is executed when BeginSaveMessage
    /// completes.</param>
    /// <returns>An IAsyncResult that represents the result of the asynchronous operation.</returns>
    IAsyncResult saveMessageByUid(IConnection connection, String uniqueId, Stream stream, AsyncCallback asyncCallback) {
        return this.saveMessageByUid(connection, uniqueId, stream, asyncCallback, null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param uniqueId The message’s UID.
     * @param resultStream The stream where the message will be placed.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, OutputStream resultStream, AsyncCallback asyncCallback, Object state) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                result[0] = saveMessageByUid(connection, uniqueId, resultStream, asyncCallback, state);
            }
        });

        return result[0];
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param uniqueId The message’s UID.
     * @param stream The stream where the message will be placed.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    IAsyncResult saveMessageByUid(IConnection connection, String uniqueId, Stream stream, AsyncCallback asyncCallback, Object state) {
        if (null == stream) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringUtils.isNullOrEmpty(uniqueId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ImapFetchToStreamCommand op = null != connection
                ? new ImapFetchToStreamCommand(connection, stream, false, uniqueId)
                : new ImapFetchToStreamCommand(this, stream, false, uniqueId);

        return op.begin(asyncCallback, state);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param sequenceNumber The message’s sequence number.
     * @param resultStream The stream where the message will be placed.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, OutputStream resultStream) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                result[0] = saveMessageBySequence(connection, sequenceNumber, resultStream);
            }
        });

        return result[0];
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param sequenceNumber The message’s sequence number.
     * @param stream The stream where the message will be placed.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    IAsyncResult saveMessageBySequence(IConnection connection, int sequenceNumber, Stream stream) {
        return this.saveMessageBySequence(connection, sequenceNumber, stream, null, null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, OutputStream resultStream, AsyncCallback asyncCallback) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                result[0] = saveMessageBySequence(connection, sequenceNumber, resultStream, asyncCallback);
            }
        });
        return result[0];
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param stream The stream where the message will be placed.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    IAsyncResult saveMessageBySequence(IConnection connection, int sequenceNumber, Stream stream, AsyncCallback asyncCallback) {
        return this.saveMessageBySequence(connection, sequenceNumber, stream, asyncCallback, null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, OutputStream resultStream, AsyncCallback asyncCallback, Object state) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                result[0] = saveMessageBySequence(connection, sequenceNumber, resultStream, asyncCallback, state);
            }
        });

        return result[0];
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param stream The stream where the message will be placed.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    IAsyncResult saveMessageBySequence(IConnection connection, int sequenceNumber, Stream stream, AsyncCallback asyncCallback, Object state) {
        if (null == stream) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (0 > sequenceNumber) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        ImapFetchToStreamCommand op = null != connection
                ? new ImapFetchToStreamCommand(connection, stream, false, sequenceNumber)
                : new ImapFetchToStreamCommand(this, stream, false, sequenceNumber);

        return op.begin(asyncCallback, state);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param uniqueId The message’s UID.
     * @param fileName The file where the message will be saved.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, String fileName) {
        return this.beginSaveMessage(connection, uniqueId, fileName, null, null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param uniqueId The message’s UID.
     * @param fileName The file where the message will be saved.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, String fileName, AsyncCallback asyncCallback) {
        return this.beginSaveMessage(connection, uniqueId, fileName, asyncCallback, null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param uniqueId The message’s UID.
     * @param fileName The file where the message will be saved.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, String fileName, AsyncCallback asyncCallback, Object state) {
        if (StringUtils.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringUtils.isNullOrEmpty(uniqueId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        FileStream stream = FileStreams.open(fileName);

        ImapFetchToStreamCommand op = null != connection
                ? new ImapFetchToStreamCommand(connection, stream, true, uniqueId)
                : new ImapFetchToStreamCommand(this, stream, true, uniqueId);

        return op.begin(asyncCallback, state);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param sequenceNumber The message’s sequence number.
     * @param fileName The file where the message will be saved.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, String fileName) {
        return this.beginSaveMessage(connection, sequenceNumber, fileName, null, null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param fileName The file where the message will be saved.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, String fileName, AsyncCallback asyncCallback) {
        return this.beginSaveMessage(connection, sequenceNumber, fileName, asyncCallback, null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param fileName The file where the message will be saved.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, String fileName, AsyncCallback asyncCallback, Object state) {
        if (StringUtils.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (0 > sequenceNumber) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        FileStream stream = FileStreams.open(fileName);
        ImapFetchToStreamCommand op = null != connection
                ? new ImapFetchToStreamCommand(connection, stream, true, sequenceNumber)
                : new ImapFetchToStreamCommand(this, stream, true, sequenceNumber);

        return op.begin(asyncCallback, state);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param resultStream The stream where the message will be placed.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(String uniqueId, OutputStream resultStream) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                result[0] = saveMessageByUid(uniqueId, resultStream);
            }
        });
        return result[0];
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param stream The stream where the message will be placed.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    IAsyncResult saveMessageByUid(String uniqueId, Stream stream) {
        return this.saveMessageByUid((IConnection) null, uniqueId, stream, (AsyncCallback) null, (Object) null);
    }

    /// <summary>
    /// Begins an asynchronous operation to fetch an email message from the IMAP server by UID.
    /// </summary>
    /// <param name="uniqueId">The message’s UID.</param>
    /// <param name="resultStream">The stream where the message will be placed.</param>
    /// <param name="asyncCallback">An AsyncCallback delegate that is executed when BeginSaveMessage
    /// completes.</param>
    /// <returns>An IAsyncResult that represents the result of the asynchronous operation.</returns>
    public final IAsyncResult beginSaveMessage(String uniqueId, OutputStream resultStream, AsyncCallback asyncCallback) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                result[0] = saveMessageByUid(uniqueId, resultStream, asyncCallback);
            }
        });
        return result[0];
    }

    /// <summary>
    /// Begins an asynchronous operation to fetch an email message from the IMAP server by UID.
    /// </summary>
    /// <param name="uniqueId">The message’s UID.</param>
    /// <param name="stream">The stream where the message will be placed.</param>
    /// <param name="asyncCallback">An AsyncCallback delegate that is executed when BeginSaveMessage
    /// completes.</param>
    /// <returns>An IAsyncResult that represents the result of the asynchronous operation.</returns>
    IAsyncResult saveMessageByUid(String uniqueId, Stream stream, AsyncCallback asyncCallback) {
        return this.saveMessageByUid((IConnection) null, uniqueId, stream, asyncCallback, (Object) null);
    }

    /// <summary>
    /// Begins an asynchronous operation to fetch an email message from the IMAP server by UID.
    /// </summary>
    /// <param name="uniqueId">The message’s UID.</param>
    /// <param name="resultStream">The stream where the message will be placed.</param>
    /// <param name="asyncCallback">An AsyncCallback delegate that is executed when BeginSaveMessage
    /// completes.</param>
    /// <returns>An IAsyncResult that represents the result of the asynchronous operation.</returns>
    public final IAsyncResult beginSaveMessage(String uniqueId, OutputStream resultStream, AsyncCallback asyncCallback, Object state) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {

                result[0] = saveMessageByUid(uniqueId, resultStream, asyncCallback, state);
            }
        });
        return result[0];
    }

    /// <summary>
    /// Begins an asynchronous operation to fetch an email message from the IMAP server by UID.
    /// </summary>
    /// <param name="uniqueId">The message’s UID.</param>
    /// <param name="stream">The stream where the message will be placed.</param>
    /// <param name="asyncCallback">An AsyncCallback delegate that is executed when BeginSaveMessage
    /// completes.</param>
    /// <returns>An IAsyncResult that represents the result of the asynchronous operation.</returns>
    IAsyncResult saveMessageByUid(String uniqueId, Stream stream, AsyncCallback asyncCallback, Object state) {
        return this.saveMessageByUid((IConnection) null, uniqueId, stream, asyncCallback, state);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param sequenceNumber The message’s sequence number.
     * @param resultStream The stream where the message will be placed.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(int sequenceNumber, OutputStream resultStream) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {

                result[0] = saveMessageBySequence(sequenceNumber, resultStream);
            }
        });
        return result[0];
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param stream The stream where the message will be placed.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    IAsyncResult saveMessageBySequence(int sequenceNumber, Stream stream) {
        return this.saveMessageBySequence((IConnection) null, sequenceNumber, stream, (AsyncCallback) null, (Object) null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(int sequenceNumber, OutputStream resultStream, AsyncCallback asyncCallback) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {

                result[0] = saveMessageBySequence(sequenceNumber, resultStream, asyncCallback);
            }
        });
        return result[0];
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param stream The stream where the message will be placed.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    IAsyncResult saveMessageBySequence(int sequenceNumber, Stream stream, AsyncCallback asyncCallback) {
        return this.saveMessageBySequence((IConnection) null, sequenceNumber, stream, asyncCallback, (Object) null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(int sequenceNumber, OutputStream resultStream, AsyncCallback asyncCallback, Object state) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {

                result[0] = saveMessageBySequence(sequenceNumber, resultStream, asyncCallback, state);
            }
        });
        return result[0];
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param stream The stream where the message will be placed.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    IAsyncResult saveMessageBySequence(int sequenceNumber, Stream stream, AsyncCallback asyncCallback, Object state) {
        return this.saveMessageBySequence((IConnection) null, sequenceNumber, stream, asyncCallback, state);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param fileName The file where the message will be saved.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(String uniqueId, String fileName) {
        return this.beginSaveMessage((IConnection) null, uniqueId, fileName, (AsyncCallback) null, (Object) null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param fileName The file where the message will be saved.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(String uniqueId, String fileName, AsyncCallback asyncCallback) {
        return this.beginSaveMessage((IConnection) null, uniqueId, fileName, asyncCallback, (Object) null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param fileName The file where the message will be saved.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(String uniqueId, String fileName, AsyncCallback asyncCallback, Object state) {
        return this.beginSaveMessage((IConnection) null, uniqueId, fileName, asyncCallback, state);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param fileName The file where the message will be saved.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(int sequenceNumber, String fileName) {
        return this.beginSaveMessage((IConnection) null, sequenceNumber, fileName, (AsyncCallback) null, (Object) null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param fileName The file where the message will be saved.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(int sequenceNumber, String fileName, AsyncCallback asyncCallback) {
        return this.beginSaveMessage((IConnection) null, sequenceNumber, fileName, asyncCallback, (Object) null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param fileName The file where the message will be saved.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(int sequenceNumber, String fileName, AsyncCallback asyncCallback, Object state) {
        return this.beginSaveMessage((IConnection) null, sequenceNumber, fileName, asyncCallback, state);
    }

    /**
     * Ends an asynchronous operation to fetch an email message from the IMAP
     * server.
     *
     * @param asyncResult An interface that represents the result of the
     * asynchronous operation.
     */
    public final void endSaveMessage(IAsyncResult asyncResult) {
        finishAsync(asyncResult);
    }

    /**
     * Fetches an email message from the IMAP server by sequence number.
     *
     * @param resultStream The stream where the message will be placed.
     */
    public final void saveMessage(IConnection connection, int sequenceNumber, OutputStream resultStream) {

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                writeMessageBySequence(connection, sequenceNumber, resultStream);
            }
        });

    }

    void writeMessageBySequence(IConnection connection, int sequenceNumber, Stream stream) {
        this.endSaveMessage(this.saveMessageBySequence(connection, sequenceNumber, stream, (AsyncCallback) null, (Object) null));
    }

    /**
     * Fetches an email message from the IMAP server by UID.
     *
     * @param uniqueId The message’s UID.
     * @param resultStream The stream where the message will be placed.
     */
    public final void saveMessage(IConnection connection, String uniqueId, OutputStream resultStream) {

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {

                writeMessageByUniqueId(connection, uniqueId, resultStream);
            }
        });
    }

    void writeMessageByUniqueId(IConnection connection, String uniqueId, Stream resultStream) {
        this.endSaveMessage(this.saveMessageByUid(connection, uniqueId, resultStream, (AsyncCallback) null, (Object) null));
    }

    /**
     * Fetches an email message from the IMAP server by UID.
     *
     * @param uniqueId The message’s UID.
     * @param fileName The file where the message will be saved.
     */
    public final void saveMessage(IConnection connection, String uniqueId, String fileName) {
        this.endSaveMessage(this.beginSaveMessage(connection, uniqueId, fileName, (AsyncCallback) null, (Object) null));
    }

    /**
     * Fetches an email message from the IMAP server by sequence number.
     *
     * @param fileName The file where the message will be saved.
     */
    public final void saveMessage(IConnection connection, int sequenceNumber, String fileName) {
        this.endSaveMessage(this.beginSaveMessage(connection, sequenceNumber, fileName, (AsyncCallback) null, (Object) null));
    }

    /**
     * Fetches an email message from the IMAP server by sequence number.
     *
     * @param resultStream The stream where the message will be placed.
     */
    public final void saveMessage(int sequenceNumber, OutputStream resultStream) {
        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                writeMessageBySequence(sequenceNumber, resultStream);
            }
        });
    }

    void writeMessageBySequence(int index, Stream dest) {
        writeMessageBySequence((IConnection) null, index, dest);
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
			public void invoke(Stream stream) {
				writeMessageByUniqueId(uniqueId, stream);
			}
		});
    }

    void writeMessageByUniqueId(String uniqueId, Stream dest) {
        writeMessageByUniqueId((IConnection) null, uniqueId, dest);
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
