/*
 * Removes message flags, renames folders and requests a checkpoint, each as a begin method that
 * returns an IAsyncResult plus blocking wrappers that pass that result straight to the matching
 * end method. Most overloads only fill in defaults and funnel into a few full overloads: a missing
 * connection becomes null, a missing uidValidity becomes 0L, and a missing callback or state
 * becomes null. The full overloads build one operation object, either ImapStoreOperation,
 * RenameFolderTask or SendTask. When the connection is null, the operation is given this client,
 * and otherwise the supplied connection. endOperation then completes whatever result a begin
 * method returned.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 * Only part of the client is here; every end method below relies on endOperation to finish a
 * result produced by this client's begin methods.
 */
public final class ImapClient extends CredentialsByHostClient
{
    /**
     * Clears flags on a collection of sequence numbers over the given connection, passing
     * uidValidity 0L and no state to the six-argument sequence overload.
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable sequences, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginRemoveMessageFlagsBySequences(connection, sequences, flags, 0L, callback, null);
    }
    
    /**
     * Like the overload above but forwards the caller's state object unchanged, so it can be read
     * back from the returned IAsyncResult.
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable sequences, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlagsBySequences(connection, sequences, flags, 0L, callback, state);
    }
    
    /**
     * Passes a null connection, so the six-argument UID overload decides which connection to use;
     * uidValidity is 0L and there is no callback or state.
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable uids, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlagsByUids(null, uids, flags, 0L, null, null);
    }

    /**
     * Same as the overload above, but the callback is forwarded for notification when the
     * operation finishes.
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable uids, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginRemoveMessageFlagsByUids(null, uids, flags, 0L, callback, null);
    }

    /**
     * Client-connection UID form carrying both callback and state, still with uidValidity fixed at
     * 0L.
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable uids, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlagsByUids(null, uids, flags, 0L, callback, state);
    }

    /**
     * Sequence-number counterpart of the UID overloads, with a null connection and uidValidity 0L.
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable sequences, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlagsBySequences(null, sequences, flags, 0L, null, null);
    }

    /**
     * Adds only a callback to the null-connection sequence form; state stays null.
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable sequences, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginRemoveMessageFlagsBySequences(null, sequences, flags, 0L, callback, null);
    }

    /**
     * Null-connection sequence form with both callback and state; every sequence overload ends in
     * the same six-argument method.
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable sequences, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlagsBySequences(null, sequences, flags, 0L, callback, state);
    }

    /**
     * String-bounded range with an explicit uidValidity; fills callback and state with null and
     * reaches the seven-argument String range overload.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String from, String to, ImapMessageFlags flags, long uidValidity)
    {
        return beginRemoveMessageFlags(connection, from, to, flags, uidValidity, null, null);
    }
    
    /**
     * Same range call with a callback; state is null.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String from, String to, 
        ImapMessageFlags flags, long uidValidity, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(connection, from, to, flags, uidValidity, callback, null);
    }
    
    /**
     * Full String range overload, which every String range overload in this group eventually
     * reaches. The two string bounds select the String constructor of ImapStoreOperation. The
     * third constructor argument is the constant 1 used by every store operation built in this
     * group. The returned IAsyncResult must later go to endRemoveMessageFlags to complete and
     * observe the operation.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String from, String to, 
        ImapMessageFlags flags, long uidValidity, AsyncCallback callback, Object state)
    {
        // A null connection binds the operation to this client itself; otherwise it runs on the
        // connection the caller supplied.
        ImapStoreOperation op = (connection == null)
            ? new ImapStoreOperation(this, flags, 1, uidValidity, from, to) 
            : new ImapStoreOperation(connection, flags, 1, uidValidity, from, to);
        // begin receives the callback and state directly, so they are attached to the result the
        // caller gets back.
        return op.begin(callback, state);
    }
    
    /**
     * Integer range bounds with uidValidity and no callback; the int arguments keep the call on
     * the int range overload instead of the String one.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int from, int to, ImapMessageFlags flags, long uidValidity)
    {
        return beginRemoveMessageFlags(connection, from, to, flags, uidValidity, null, null);
    }
    
    /**
     * Integer range with a callback; state is null.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int from, int to, 
        ImapMessageFlags flags, long uidValidity, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(connection, from, to, flags, uidValidity, callback, null);
    }
    
    /**
     * Full integer range overload. It mirrors the String version but picks the int constructor of
     * ImapStoreOperation, so the bounds are handed over as numbers. For example, from 3 and to 7
     * build a store operation over 3 to 7 with constant 1 and the given uidValidity.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int from, int to, 
        ImapMessageFlags flags, long uidValidity, AsyncCallback callback, Object state)
    {
        ImapStoreOperation op = (connection == null)
            ? new ImapStoreOperation(this, flags, 1, uidValidity, from, to) 
            : new ImapStoreOperation(connection, flags, 1, uidValidity, from, to);
        return op.begin(callback, state);
    }
    
    /**
     * Null-connection String range with an explicit uidValidity; the seven-argument call with null
     * first still resolves uniquely because only the connection-taking range overloads accept
     * seven arguments.
     */
    public final IAsyncResult beginRemoveMessageFlags(String from, String to, ImapMessageFlags flags, long uidValidity)
    {
        return beginRemoveMessageFlags(null, from, to, flags, uidValidity, null, null);
    }

    /**
     * Same as above with a callback.
     */
    public final IAsyncResult beginRemoveMessageFlags(String from, String to, ImapMessageFlags flags, long uidValidity, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(null, from, to, flags, uidValidity, callback, null);
    }

    /**
     * Null-connection String range with callback and state.
     */
    public final IAsyncResult beginRemoveMessageFlags(String from, String to, ImapMessageFlags flags, long uidValidity,
        AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(null, from, to, flags, uidValidity, callback, state);
    }

    /**
     * Null-connection integer range with uidValidity and no callback.
     */
    public final IAsyncResult beginRemoveMessageFlags(int from, int to, ImapMessageFlags flags, long uidValidity)
    {
        return beginRemoveMessageFlags(null, from, to, flags, uidValidity, null, null);
    }
    
    /**
     * Null-connection integer range with a callback.
     */
    public final IAsyncResult beginRemoveMessageFlags(int from, int to, ImapMessageFlags flags, long uidValidity, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(null, from, to, flags, uidValidity, callback, null);
    }
    
    /**
     * Null-connection integer range with callback and state.
     */
    public final IAsyncResult beginRemoveMessageFlags(int from, int to, ImapMessageFlags flags, long uidValidity,
        AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(null, from, to, flags, uidValidity, callback, state);
    }
    
    /**
     * Range overloads without uidValidity start here; each passes 0L in its place.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String from, String to, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlags(connection, from, to, flags, 0L, null, null);
    }

    /**
     * String range on a given connection, uidValidity 0L, with a callback.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String from, String to, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(connection, from, to, flags, 0L, callback, null);
    }

    /**
     * String range on a given connection, uidValidity 0L, with callback and state.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String from, String to, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(connection, from, to, flags, 0L, callback, state);
    }
    
    /**
     * Integer range on a given connection with uidValidity 0L.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int from, int to, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlags(connection, from, to, flags, 0L, null, null);
    }

    /**
     * Integer range on a given connection with uidValidity 0L and a callback.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int from, int to, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(connection, from, to, flags, 0L, callback, null);
    }

    /**
     * Integer range on a given connection with uidValidity 0L, callback and state.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int from, int to, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(connection, from, to, flags, 0L, callback, state);
    }
    
    /**
     * Shortest String range form: null connection, uidValidity 0L, no callback, no state.
     */
    public final IAsyncResult beginRemoveMessageFlags(String from, String to, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlags(null, from, to, flags, 0L, null, null);
    }
    
    /**
     * Null-connection String range with uidValidity 0L and a callback.
     */
    public final IAsyncResult beginRemoveMessageFlags(String from, String to, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(null, from, to, flags, 0L, callback, null);
    }
    
    /**
     * Null-connection String range with uidValidity 0L, callback and state.
     */
    public final IAsyncResult beginRemoveMessageFlags(String from, String to, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(null, from, to, flags, 0L, callback, state);
    }
    
    /**
     * Shortest integer range form: null connection, uidValidity 0L, no callback or state.
     */
    public final IAsyncResult beginRemoveMessageFlags(int from, int to, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlags(null, from, to, flags, 0L, null, null);
    }

    /**
     * Null-connection integer range with uidValidity 0L and a callback.
     */
    public final IAsyncResult beginRemoveMessageFlags(int from, int to, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(null, from, to, flags, 0L, callback, null);
    }
    
    /**
     * Null-connection integer range with uidValidity 0L, callback and state.
     */
    public final IAsyncResult beginRemoveMessageFlags(int from, int to, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(null, from, to, flags, 0L, callback, state);
    }
    
    /**
     * Single message chosen by an int sequence number, with uidValidity; the missing callback and
     * state become null.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int sequence, ImapMessageFlags flags, long uidValidity)
    {
        return beginRemoveMessageFlags(connection, sequence, flags, uidValidity, null, null);
    }
    
    /**
     * Single message chosen by a String uid; the String type, not the value, selects the uid
     * constructor further down.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uid, ImapMessageFlags flags, long uidValidity)
    {
        return beginRemoveMessageFlags(connection, uid, flags, uidValidity, null, null);
    }
    
    /**
     * Single sequence with uidValidity and a callback.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int sequence, ImapMessageFlags flags, long uidValidity,
        AsyncCallback callback)
    {
        return beginRemoveMessageFlags(connection, sequence, flags, uidValidity, callback, null);
    }
    
    /**
     * Single uid with uidValidity and a callback.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uid, ImapMessageFlags flags, long uidValidity,
                                                      AsyncCallback callback)
    {
        return beginRemoveMessageFlags(connection, uid, flags, uidValidity, callback, null);
    }
    
    /**
     * Full single-sequence overload that all int single-message forms reach. It passes one
     * sequence number to ImapStoreOperation instead of a range and uses the same constant 1 and
     * connection fallback as the range forms.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int sequence, ImapMessageFlags flags, long uidValidity,
        AsyncCallback callback, Object state)
    {
        ImapStoreOperation op = (connection == null) ? new ImapStoreOperation(this, flags, 1, uidValidity, sequence) : new ImapStoreOperation(connection, flags, 1, uidValidity, sequence);
        return op.begin(callback, state);
    }
    
    /**
     * Full single-uid overload that all String single-message forms reach, building the store
     * operation from the uid string.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uid, ImapMessageFlags flags, long uidValidity,
                                                      AsyncCallback callback, Object state)
    {
        ImapStoreOperation op = (connection == null) ? new ImapStoreOperation(this, flags, 1, uidValidity, uid) : new ImapStoreOperation(connection, flags, 1, uidValidity, uid);
        return op.begin(callback, state);
    }
    
    /**
     * Null-connection single sequence with uidValidity.
     */
    public final IAsyncResult beginRemoveMessageFlags(int sequence, ImapMessageFlags flags, long uidValidity)
    {
        return beginRemoveMessageFlags(null, sequence, flags, uidValidity, null, null);
    }
    
    /**
     * Null-connection single sequence with uidValidity and a callback.
     */
    public final IAsyncResult beginRemoveMessageFlags(int sequence, ImapMessageFlags flags, long uidValidity, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(null, sequence, flags, uidValidity, callback, null);
    }
    
    /**
     * Null-connection single sequence with uidValidity, callback and state.
     */
    public final IAsyncResult beginRemoveMessageFlags(int sequence, ImapMessageFlags flags, long uidValidity,
        AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(null, sequence, flags, uidValidity, callback, state);
    }
    
    /**
     * Null-connection single uid with uidValidity.
     */
    public final IAsyncResult beginRemoveMessageFlags(String uid, ImapMessageFlags flags, long uidValidity)
    {
        // The casts are needed: with a bare null first, the call would match both the
        // connection-plus-uid overload and the from-to String range overload, which takes two
        // Strings, flags, a long, a callback and a state, and it would not compile.
        return beginRemoveMessageFlags((IConnection) null, uid, flags, uidValidity, (AsyncCallback) null, (Object) null);
    }
    
    /**
     * Null-connection single uid with uidValidity and a callback; the casts still steer the call
     * away from the String range overload.
     */
    public final IAsyncResult beginRemoveMessageFlags(String uid, ImapMessageFlags flags, long uidValidity,
                                                      AsyncCallback callback)
    {
        return beginRemoveMessageFlags((IConnection) null, uid, flags, uidValidity, callback, (Object) null);
    }

    /**
     * Null-connection single uid with uidValidity, callback and state.
     */
    public final IAsyncResult beginRemoveMessageFlags(String uid, ImapMessageFlags flags, long uidValidity,
                                                      AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags((IConnection) null, uid, flags, uidValidity, callback, state);
    }

    /**
     * Single sequence on a given connection, with uidValidity defaulting to 0L.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int sequence, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlags(connection, sequence, flags, 0L, null, null);
    }
    
    /**
     * Single sequence on a given connection with 0L and a callback.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int sequence, ImapMessageFlags flags,
        AsyncCallback callback)
    {
        return beginRemoveMessageFlags(connection, sequence, flags, 0L, callback, null);
    }
    
    /**
     * Single sequence on a given connection with 0L, callback and state.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int sequence, ImapMessageFlags flags,
        AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(connection, sequence, flags, 0L, callback, state);
    }
    
    /**
     * Single uid on a given connection, with uidValidity defaulting to 0L.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uid, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlags(connection, uid, flags, 0L, null, null);
    }

    /**
     * Single uid on a given connection with 0L and a callback.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uid, ImapMessageFlags flags,
                                                      AsyncCallback callback)
    {
        return beginRemoveMessageFlags(connection, uid, flags, 0L, callback, null);
    }

    /**
     * Single uid on a given connection with 0L, callback and state.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String uid, ImapMessageFlags flags,
                                                      AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(connection, uid, flags, 0L, callback, state);
    }

    /**
     * Shortest single-sequence form: null connection, 0L, no callback or state.
     */
    public final IAsyncResult beginRemoveMessageFlags(int sequence, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlags(null, sequence, flags, 0L, null, null);
    }
    
    /**
     * Null-connection single sequence with 0L and a callback.
     */
    public final IAsyncResult beginRemoveMessageFlags(int sequence, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(null, sequence, flags, 0L, callback, null);
    }
    
    /**
     * Null-connection single sequence with 0L, callback and state.
     */
    public final IAsyncResult beginRemoveMessageFlags(int sequence, ImapMessageFlags flags, AsyncCallback callback,
        Object state)
    {
        return beginRemoveMessageFlags(null, sequence, flags, 0L, callback, state);
    }
    
    /**
     * Shortest single-uid form; the casts again avoid the clash with the String range overload.
     */
    public final IAsyncResult beginRemoveMessageFlags(String uid, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlags((IConnection) null, uid, flags, 0L, (AsyncCallback) null, (Object) null);
    }
    
    /**
     * Null-connection single uid with 0L and a callback.
     */
    public final IAsyncResult beginRemoveMessageFlags(String uid, ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginRemoveMessageFlags((IConnection) null, uid, flags, 0L, callback, (Object) null);
    }
    
    /**
     * Null-connection single uid with 0L, callback and state.
     */
    public final IAsyncResult beginRemoveMessageFlags(String uid, ImapMessageFlags flags, AsyncCallback callback,
        Object state)
    {
        return beginRemoveMessageFlags((IConnection) null, uid, flags, 0L, callback, state);
    }
    
    /**
     * One end method serves every flag-removal begin method here, whether single, range, UID list,
     * sequence list or index list, because each returns a result that endOperation completes.
     */
    public final void endRemoveMessageFlags(IAsyncResult result)
    {
        endOperation(result);
    }
    
    /**
     * Blocking single-sequence removal with uidValidity 0L.
     */
    public final void removeMessageFlags(IConnection connection, int sequence, ImapMessageFlags flags)
    {
        removeMessageFlags(connection, sequence, flags, 0L);
    }
    
    /**
     * Blocking single-uid removal with uidValidity 0L.
     */
    public final void removeMessageFlags(IConnection connection, String uid, ImapMessageFlags flags)
    {
        removeMessageFlags(connection, uid, flags, 0L);
    }
    
    /**
     * The cast keeps this call on the connection-plus-int overload rather than relying on overload
     * resolution of a bare null.
     */
    public final void removeMessageFlags(int sequence, ImapMessageFlags flags)
    {
        removeMessageFlags((IConnection) null, sequence, flags, 0L);
    }
    
    /**
     * Delegates to the three-argument uid form, which adds the null connection.
     */
    public final void removeMessageFlags(String uid, ImapMessageFlags flags)
    {
        removeMessageFlags(uid, flags, 0L);
    }
    
    /**
     * Runs begin and then end on the same result, so the method returns only after endOperation
     * has handled the operation.
     */
    public final void removeMessageFlags(IConnection connection, int sequence, ImapMessageFlags flags, long uidValidity)
    {
        IAsyncResult result = beginRemoveMessageFlags(connection, sequence, flags, uidValidity);
        endRemoveMessageFlags(result);
    }
    
    /**
     * Blocking single-uid removal that uses the same begin-then-end pairing as the sequence
     * version.
     */
    public final void removeMessageFlags(IConnection connection, String uid, ImapMessageFlags flags, long uidValidity)
    {
        IAsyncResult result = beginRemoveMessageFlags(connection, uid, flags, uidValidity);
        endRemoveMessageFlags(result);
    }
    
    /**
     * Blocking single sequence on this client's connection with an explicit uidValidity.
     */
    public final void removeMessageFlags(int sequence, ImapMessageFlags flags, long uidValidity)
    {
        removeMessageFlags((IConnection) null, sequence, flags, uidValidity);
    }
    
    /**
     * Blocking single uid on this client's connection with an explicit uidValidity.
     */
    public final void removeMessageFlags(String uid, ImapMessageFlags flags, long uidValidity)
    {
        removeMessageFlags((IConnection) null, uid, flags, uidValidity);
    }
    
    /**
     * Blocking String range with a null connection and uidValidity 0L.
     */
    public final void removeMessageFlags(String from, String to, ImapMessageFlags flags)
    {
        removeMessageFlags(null, from, to, flags, 0L);
    }
    
    /**
     * Blocking integer range with a null connection and uidValidity 0L.
     */
    public final void removeMessageFlags(int from, int to, ImapMessageFlags flags)
    {
        removeMessageFlags(null, from, to, flags, 0L);
    }
    
    /**
     * Blocking String range on a given connection with uidValidity 0L.
     */
    public final void removeMessageFlags(IConnection connection, String from, String to, ImapMessageFlags flags)
    {
        removeMessageFlags(connection, from, to, flags, 0L);
    }
    
    /**
     * Blocking integer range on a given connection with uidValidity 0L.
     */
    public final void removeMessageFlags(IConnection connection, int from, int to, ImapMessageFlags flags)
    {
        removeMessageFlags(connection, from, to, flags, 0L);
    }
    
    /**
     * Blocking String range with a null connection and an explicit uidValidity.
     */
    public final void removeMessageFlags(String from, String to, ImapMessageFlags flags, long uidValidity)
    {
        removeMessageFlags(null, from, to, flags, uidValidity);
    }
    
    /**
     * Blocking integer range with a null connection and an explicit uidValidity.
     */
    public final void removeMessageFlags(int from, int to, ImapMessageFlags flags, long uidValidity)
    {
        removeMessageFlags(null, from, to, flags, uidValidity);
    }
    
    /**
     * Full blocking String range form; it calls the seven-argument begin directly with null
     * callback and state, then ends it.
     */
    public final void removeMessageFlags(IConnection connection, String from, String to, ImapMessageFlags flags, long uidValidity)
    {
        IAsyncResult result = beginRemoveMessageFlags(connection, from, to, flags, uidValidity, null, null);
        endRemoveMessageFlags(result);
    }

    /**
     * Full blocking integer range form, using the same begin-then-end pattern.
     */
    public final void removeMessageFlags(IConnection connection, int from, int to, ImapMessageFlags flags, long uidValidity)
    {
        IAsyncResult result = beginRemoveMessageFlags(connection, from, to, flags, uidValidity, null, null);
        endRemoveMessageFlags(result);
    }
    
    /**
     * Blocking UID-list removal with a null connection and uidValidity 0L.
     */
    public final void removeMessageFlagsByUids(Iterable uids, ImapMessageFlags flags)
    {
        removeMessageFlagsByUids(null, uids, flags, 0L);
    }
    
    /**
     * Blocking sequence-list removal with a null connection and uidValidity 0L.
     */
    public final void removeMessageFlagsBySequences(Iterable sequences, ImapMessageFlags flags)
    {
        removeMessageFlagsBySequences(null, sequences, flags, 0L);
    }
    
    /**
     * Blocking UID-list removal on a given connection with uidValidity 0L.
     */
    public final void removeMessageFlagsByUids(IConnection connection, Iterable uids, ImapMessageFlags flags)
    {
        removeMessageFlagsByUids(connection, uids, flags, 0L);
    }

    /**
     * Blocking sequence-list removal on a given connection with uidValidity 0L.
     */
    public final void removeMessageFlagsBySequences(IConnection connection, Iterable sequences, ImapMessageFlags flags)
    {
        removeMessageFlagsBySequences(connection, sequences, flags, 0L);
    }
    
    /**
     * Blocking UID-list removal with a null connection and an explicit uidValidity.
     */
    public final void removeMessageFlagsByUids(Iterable uids, ImapMessageFlags flags, long uidValidity)
    {
        removeMessageFlagsByUids(null, uids, flags, uidValidity);
    }
    
    /**
     * Blocking sequence-list removal with a null connection and an explicit uidValidity.
     */
    public final void removeMessageFlagsBySequences(Iterable sequences, ImapMessageFlags flags, long uidValidity)
    {
        removeMessageFlagsBySequences(null, sequences, flags, uidValidity);
    }
    
    /**
     * Starts the UID-list operation without a callback and ends it at once with the shared
     * endRemoveMessageFlags.
     */
    public final void removeMessageFlagsByUids(IConnection connection, Iterable uids, ImapMessageFlags flags, long uidValidity)
    {
        IAsyncResult result = beginRemoveMessageFlagsByUids(connection, uids, flags, uidValidity, null, null);
        endRemoveMessageFlags(result);
    }
    
    /**
     * Sequence-list counterpart of the method above, finished by the same end method.
     */
    public final void removeMessageFlagsBySequences(IConnection connection, Iterable sequences, ImapMessageFlags flags, long uidValidity)
    {
        IAsyncResult result = beginRemoveMessageFlagsBySequences(connection, sequences, flags, uidValidity, null, null);
        endRemoveMessageFlags(result);
    }
    
    /**
     * Blocking removal over a generic collection of indexes, with a null connection and
     * uidValidity 0L.
     */
    public final void removeMessageFlags(Iterable indexes, ImapMessageFlags flags)
    {
        removeMessageFlags(null, indexes, flags, 0L);
    }
    
    /**
     * Index-collection form on a given connection with uidValidity 0L.
     */
    public final void removeMessageFlags(IConnection connection, Iterable indexes, ImapMessageFlags flags)
    {
        removeMessageFlags(connection, indexes, flags, 0L);
    }
    
    /**
     * Index-collection form with a null connection and an explicit uidValidity.
     */
    public final void removeMessageFlags(Iterable indexes, ImapMessageFlags flags, long uidValidity)
    {
        removeMessageFlags(null, indexes, flags, uidValidity);
    }
    
    /**
     * Starts the six-argument index-collection begin method and completes it with the shared end
     * method.
     */
    public final void removeMessageFlags(IConnection connection, Iterable indexes, ImapMessageFlags flags, long uidValidity)
    {
        IAsyncResult result = beginRemoveMessageFlags(connection, indexes, flags, uidValidity, null, null);
        endRemoveMessageFlags(result);
    }
    
    /**
     * Rename on a given connection with no callback or state.
     */
    public final IAsyncResult beginRenameFolder(IConnection connection, String oldName, String newName)
    {
        return beginRenameFolder(connection, oldName, newName, null, null);
    }
    
    /**
     * Rename on a given connection with a callback; state is null.
     */
    public final IAsyncResult beginRenameFolder(IConnection connection, String oldName, String newName, 
        AsyncCallback callback)
    {
        return beginRenameFolder(connection, oldName, newName, callback, null);
    }
    
    /**
     * Full rename overload that every begin and blocking rename in this group reaches. It checks
     * both names before building a RenameFolderTask and then starts that task.
     */
    public final IAsyncResult beginRenameFolder(IConnection connection, String oldName, String newName, 
        AsyncCallback callback, Object state)
    {
        // A null or empty old name is rejected with AsposeArgumentNullException before any task
        // exists, so nothing reaches the server; for example, oldName "" throws here.
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(oldName))
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        // The new name gets the same null-or-empty check and is only tested after the old name has
        // passed.
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(newName))
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        
        // As with the flag operations, a null connection makes the task use this client instead of
        // a supplied connection.
        RenameFolderTask op = (connection == null) 
            ? new RenameFolderTask(this, oldName, newName) 
            : new RenameFolderTask(connection, oldName, newName);
        return op.start();
    }
    
    /**
     * Rename on this client's connection without a callback.
     */
    public final IAsyncResult beginRenameFolder(String oldName, String newName)
    {
        return beginRenameFolder(null, oldName, newName, null, null);
    }

    /**
     * Rename on this client's connection with a callback.
     */
    public final IAsyncResult beginRenameFolder(String oldName, String newName, AsyncCallback callback)
    {
        return beginRenameFolder(null, oldName, newName, callback, null);
    }

    /**
     * Rename on this client's connection with callback and state.
     */
    public final IAsyncResult beginRenameFolder(String oldName, String newName, AsyncCallback callback, Object state)
    {
        return beginRenameFolder(null, oldName, newName, callback, state);
    }

    /**
     * Completes a rename result through the same endOperation used for flag removal.
     */
    public final void endRenameFolder(IAsyncResult result)
    {
        endOperation(result);
    }
    
    /**
     * Blocking rename that runs begin and then end, so the validation exceptions above surface
     * directly to the caller.
     */
    public final void renameFolder(IConnection connection, String oldName, String newName)
    {
        IAsyncResult result = beginRenameFolder(connection, oldName, newName, null, null);
        endRenameFolder(result);
    }
    
    /**
     * Blocking rename with a null connection.
     */
    public final void renameFolder(String oldName, String newName)
    {
        renameFolder(null, oldName, newName);
    }
    
    /**
     * Checkpoint request on a given connection with no callback or state.
     */
    public final IAsyncResult beginRequestCheckpoint(IConnection connection)
    {
        return beginRequestCheckpoint(connection, null, null);
    }

    /**
     * Checkpoint request on a given connection with a callback.
     */
    public final IAsyncResult beginRequestCheckpoint(IConnection connection, AsyncCallback callback)
    {
        return beginRequestCheckpoint(connection, callback, null);
    }

    /**
     * Full checkpoint overload: builds a SendTask on this client or on the supplied connection and
     * passes the callback and state to begin.
     */
    public final IAsyncResult beginRequestCheckpoint(IConnection connection, AsyncCallback callback, Object state)
    {
        SendTask task = (connection == null) ? new SendTask(this) : new SendTask(connection);
        return task.begin(callback, state);
    }

    /**
     * Checkpoint request with a null connection, callback and state.
     */
    public final IAsyncResult beginRequestCheckpoint()
    {
        return beginRequestCheckpoint(null, null, null);
    }

    /**
     * Checkpoint request with a null connection and a callback; state is null.
     */
    public final IAsyncResult beginRequestCheckpoint(AsyncCallback callback)
    {
        return beginRequestCheckpoint(null, callback, null);
    }
}
