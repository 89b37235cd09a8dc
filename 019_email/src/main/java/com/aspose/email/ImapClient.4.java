package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 Defines an Imap client for the Internet Message Access Protocol.
 
*/
public final class ImapClient extends EmailClient {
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
    
}
