package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.ArrayList;
import java.util.List;

/// <summary>Provides methods and properties to work with IMAP protocol.</summary>
public final class ImapClient extends CredentialsByHostClient {
    private boolean autoCommit = true;
    private ImapClientState clientState;
    private final Dictionary primaryEntries = new Dictionary();
    private final Dictionary secondaryEntries = new Dictionary();
    private final Object syncRoot = new Object();
    private int upperBound = 1073741823;

    /// <summary>
    /// Inserts the given flags for the selected set of messages.If the given date is smaller than the message's date - the operation fails.
    /// </summary>
    /// <param name="flags">The flags need to be inserted.</param>
    /// <param name="messages">The set of messages.</param>
    /// <param name="unchangedSince">The date since which message flags are unchanged.</param>
    /// <returns>The asynchronous operation's result.</returns>
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            Iterable messages,
            ImapMessageFlags flags,
            long unchangedSince) {
        // Every overload in this group only fills in omitted arguments and forwards them. callback
        // and obj become null, a missing connection becomes null so the client is used, and a
        // missing unchangedSince becomes 0. The real work is in the seven-parameter core methods
        // further down.
        return beginAddMessageFlags(connection, messages, flags, unchangedSince, null, null);
    }

    /**
     Inserts the given flags for the selected set of messages.If the given date is smaller than the message's date - the operation fails.

     @param flags """The flags need to be inserted.""
     @param messages The messages
     @param unchangedSince The date since which message flags are unchanged.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            Iterable messages,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback) {
        return beginAddMessageFlags(connection, messages, flags, unchangedSince, callback, null);
    }

    /**
     Inserts the given flags for the selected set of messages.If the given date is smaller than the message's date - the operation fails.

     @param flags """The flags need to be inserted.""
     @param messages The set of messages.
     @param unchangedSince The date since which message flags are unchanged.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            Iterable messages,
            ImapMessageFlags flags,
            long unchangedSince) {
        // A bare null is unambiguous here. No other beginAddMessageFlags overload takes an
        // Iterable second parameter.
        return beginAddMessageFlags(null, messages, flags, unchangedSince, null, null);
    }

    /**
     Inserts the given flags for the selected set of messages.If the given date is smaller than the message's date - the operation fails.

     @param flags The flags need to be inserted.
     @param messages The set of messages.
     @param unchangedSince The date since which message flags are unchanged.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            Iterable messages,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback) {
        return beginAddMessageFlags(null, messages, flags, unchangedSince, callback, null);
    }

    /**
     Inserts the given flags for the selected set of messages.If the given date is smaller than the message's date - the operation fails.

     @param flags The flags need to be inserted.
     @param messages The set of messages.
     @param unchangedSince The date since which message flags are unchanged.
     @param callback AsyncCallback object.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            Iterable messages,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback,
            Object obj) {
        return beginAddMessageFlags(null, messages, flags, unchangedSince, callback, obj);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags """The flags need to be inserted.""
     @param messages The set of messages.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            Iterable messages,
            ImapMessageFlags flags) {
        // Overloads without unchangedSince pass 0. Changing the default here would make them
        // differ from the overloads that take it explicitly.
        return beginAddMessageFlags(connection, messages, flags, (long) 0, null, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags """The flags need to be inserted.""
     @param messages The set of messages.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            Iterable messages,
            ImapMessageFlags flags,
            AsyncCallback callback) {
        return beginAddMessageFlags(connection, messages, flags, (long) 0, callback, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags """The flags need to be inserted.""
     @param messages The set of messages.
     @param callback AsyncCallback object.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            Iterable messages,
            ImapMessageFlags flags,
            AsyncCallback callback,
            Object obj) {
        return beginAddMessageFlags(connection, messages, flags, (long) 0, callback, obj);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags The flags need to be inserted.
     @param messages The set of messages.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            Iterable messages,
            ImapMessageFlags flags) {
        return beginAddMessageFlags(null, messages, flags, (long) 0, null, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags The flags need to be inserted.
     @param messages The set of messages.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            Iterable messages,
            ImapMessageFlags flags,
            AsyncCallback callback) {
        return beginAddMessageFlags(null, messages, flags, (long) 0, callback, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags The flags need to be inserted.
     @param messages The set of messages.
     @param callback AsyncCallback object.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            Iterable messages,
            ImapMessageFlags flags,
            AsyncCallback callback,
            Object obj) {
        return beginAddMessageFlags(null, messages, flags, (long) 0, callback, obj);
    }

    /**
     * The items are forwarded without conversion, so they must already be uids. A null connection
     * falls back to the client itself.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(
            IConnection connection,
            Iterable messages,
            ImapMessageFlags flags,
            long unchangedSince) {
        return beginAddMessageFlagsByUids(connection, messages, flags, unchangedSince, null, null);
    }

    public final IAsyncResult beginAddMessageFlagsByUids(
            IConnection connection,
            Iterable messages,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback) {
        return beginAddMessageFlagsByUids(connection, messages, flags, unchangedSince, callback, null);
    }

    /**
     * The items in messages are sequence numbers despite the parameter name. They are forwarded
     * unchanged to the sequence-number core.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(
            IConnection connection,
            Iterable messages,
            ImapMessageFlags flags,
            long unchangedSince) {
        return beginAddMessageFlagsBySequences(connection, messages, flags, unchangedSince, null, null);
    }

    public final IAsyncResult beginAddMessageFlagsBySequences(
            IConnection connection,
            Iterable messages,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback) {
        return beginAddMessageFlagsBySequences(connection, messages, flags, unchangedSince, callback, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags The flags need to be inserted.
     @param uids The set of messages by uid(s).
     @param unchangedSince The date since which message flags are unchanged.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(
            Iterable uids,
            ImapMessageFlags flags,
            long unchangedSince) {
        return beginAddMessageFlagsByUids(null, uids, flags, unchangedSince, null, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags The flags need to be inserted.
     @param uids The set of messages by uid(s).
     @param unchangedSince The date since which message flags are unchanged.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(
            Iterable uids,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback) {
        return beginAddMessageFlagsByUids(null, uids, flags, unchangedSince, callback, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags The flags need to be inserted.
     @param uids The set of messages by uid(s).
     @param unchangedSince The date since which message flags are unchanged.
     @param callback AsyncCallback object.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(
            Iterable uids,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback,
            Object obj) {
        return beginAddMessageFlagsByUids(null, uids, flags, unchangedSince, callback, obj);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags The flags need to be inserted.
     @param sequenceNumbers The set of messages by sequence number(s).
     @param unchangedSince The date since which message flags are unchanged.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(
            Iterable sequenceNumbers,
            ImapMessageFlags flags,
            long unchangedSince) {
        return beginAddMessageFlagsBySequences(null, sequenceNumbers, flags, unchangedSince, null, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags The flags need to be inserted.
     @param sequenceNumbers The set of messages by sequence number(s).
     @param unchangedSince The date since which message flags are unchanged.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(
            Iterable sequenceNumbers,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback) {
        return beginAddMessageFlagsBySequences(null, sequenceNumbers, flags, unchangedSince, callback, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags The flags need to be inserted.
     @param sequenceNumbers The set of messages by sequence number(s).
     @param unchangedSince The date since which message flags are unchanged.
     @param callback AsyncCallback object.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(
            Iterable sequenceNumbers,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback,
            Object obj) {
        return beginAddMessageFlagsBySequences(null, sequenceNumbers, flags, unchangedSince, callback, obj);
    }

    /**
     * This is the uid form without unchangedSince, so 0 is passed in its place.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(
            IConnection connection,
            Iterable messages,
            ImapMessageFlags flags) {
        return beginAddMessageFlagsByUids(connection, messages, flags, (long) 0, null, null);
    }

    public final IAsyncResult beginAddMessageFlagsByUids(
            IConnection connection,
            Iterable messages,
            ImapMessageFlags flags,
            AsyncCallback callback) {
        return beginAddMessageFlagsByUids(connection, messages, flags, (long) 0, callback, null);
    }

    public final IAsyncResult beginAddMessageFlagsByUids(
            IConnection connection,
            Iterable messages,
            ImapMessageFlags flags,
            AsyncCallback callback,
            Object obj) {
        return beginAddMessageFlagsByUids(connection, messages, flags, (long) 0, callback, obj);
    }

    /**
     * This is the sequence-number form without unchangedSince, so 0 is passed in its place.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(
            IConnection connection,
            Iterable messages,
            ImapMessageFlags flags) {
        return beginAddMessageFlagsBySequences(connection, messages, flags, (long) 0, null, null);
    }

    public final IAsyncResult beginAddMessageFlagsBySequences(
            IConnection connection,
            Iterable messages,
            ImapMessageFlags flags,
            AsyncCallback callback) {
        return beginAddMessageFlagsBySequences(connection, messages, flags, (long) 0, callback, null);
    }

    public final IAsyncResult beginAddMessageFlagsBySequences(
            IConnection connection,
            Iterable messages,
            ImapMessageFlags flags,
            AsyncCallback callback,
            Object obj) {
        return beginAddMessageFlagsBySequences(connection, messages, flags, (long) 0, callback, obj);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags The flags need to be inserted.
     @param uids The set of messages by uid(s).
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(
            Iterable uids,
            ImapMessageFlags flags) {
        return beginAddMessageFlagsByUids(null, uids, flags, (long) 0, null, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags The flags need to be inserted.
     @param uids The set of messages by uid(s).
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(
            Iterable uids,
            ImapMessageFlags flags,
            AsyncCallback callback) {
        return beginAddMessageFlagsByUids(null, uids, flags, (long) 0, callback, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags The flags need to be inserted.
     @param uids The set of messages by uid(s).
     @param callback AsyncCallback object.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(
            Iterable uids,
            ImapMessageFlags flags,
            AsyncCallback callback,
            Object obj) {
        return beginAddMessageFlagsByUids(null, uids, flags, (long) 0, callback, obj);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags The flags need to be inserted.
     @param sequenceNumbers The set of messages by sequence number(s).
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(
            Iterable sequenceNumbers,
            ImapMessageFlags flags) {
        return beginAddMessageFlagsBySequences(null, sequenceNumbers, flags, (long) 0, null, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags The flags need to be inserted.
     @param sequenceNumbers The set of messages by sequence number(s).
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(
            Iterable sequenceNumbers,
            ImapMessageFlags flags,
            AsyncCallback callback) {
        return beginAddMessageFlagsBySequences(null, sequenceNumbers, flags, (long) 0, callback, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags The flags need to be inserted.
     @param sequenceNumbers The set of messages by sequence number(s).
     @param callback AsyncCallback object.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(
            Iterable sequenceNumbers,
            ImapMessageFlags flags,
            AsyncCallback callback,
            Object obj) {
        return beginAddMessageFlagsBySequences(null, sequenceNumbers, flags, (long) 0, callback, obj);
    }

    /**
     Inserts the given flags for the selected range of the messages.If the given date is smaller than the message's date - the operation fails.

     @param flags The flags need to be inserted.
     @param startUid The starting uid of the messages.
     @param endUid The ending uid of the messages.
     @param unchangedSince The date since which message flags are unchanged.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            String startUid,
            String endUid,
            ImapMessageFlags flags,
            long unchangedSince) {
        return beginAddMessageFlags(connection, startUid, endUid, flags, unchangedSince, null, null);
    }

    /**
     Inserts the given flags for the selected range of the messages.If the given date is smaller than the message's date - the operation fails.

     @param flags The flags need to be inserted.
     @param startUid The starting uid of the messages.
     @param endUid The ending uid of the messages.
     @param unchangedSince The date since which message flags are unchanged.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            String startUid,
            String endUid,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback) {
        return beginAddMessageFlags(connection, startUid, endUid, flags, unchangedSince, callback, null);
    }

    /**
     Inserts the given flags for the selected range of the messages.

     @param flags The flags need to be inserted.
     @param startIndex The starting index of the messages
     @param endIndex The ending index of the messages
     @param unchangedSince The date since which message flags are unchanged.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            int startIndex,
            int endIndex,
            ImapMessageFlags flags,
            long unchangedSince) {
        return beginAddMessageFlags(connection, startIndex, endIndex, flags, unchangedSince, null, null);
    }

    /**
     Inserts the given flags for the selected range of the messages.

     @param flags The flags need to be inserted.
     @param startIndex The starting index of the messages.
     @param endIndex The ending index of the messages.
     @param unchangedSince The date since which message flags are unchanged.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            int startIndex,
            int endIndex,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback) {
        return beginAddMessageFlags(connection, startIndex, endIndex, flags, unchangedSince, callback, null);
    }

    /**
     Inserts the given flags for the selected range of the messages.

     @param flags The flags need to be inserted.
     @param startUid The starting uid of the messages.
     @param endUid The ending uid of the messages.
     @param unchangedSince The smallest modification date for the messages.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            String startUid,
            String endUid,
            ImapMessageFlags flags,
            long unchangedSince) {
        // A bare null is unambiguous here. With two Strings, a long and seven arguments, only the
        // connection-first String-range overload fits.
        return beginAddMessageFlags(null, startUid, endUid, flags, unchangedSince, null, null);
    }

    /**
     Inserts the given flags for the selected range of the messages.

     @param flags The flags need to be inserted.
     @param startUid The starting uid of the messages.
     @param endUid The ending uid of the messages.
     @param callback AsyncCallback object.
     @param unchangedSince The date since which message flags are unchanged.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            String startUid,
            String endUid,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback) {
        return beginAddMessageFlags(null, startUid, endUid, flags, unchangedSince, callback, null);
    }

    /**
     Inserts the given flags for the selected range of the messages.

     @param flags The flags need to be inserted.
     @param startUid The starting uid of the messages.
     @param endUid The ending uid of the messages.
     @param callback AsyncCallback object.
     @param unchangedSince The date since which message flags are unchanged.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            String startUid,
            String endUid,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback,
            Object obj) {
        return beginAddMessageFlags(null, startUid, endUid, flags, unchangedSince, callback, obj);
    }

    /**
     Inserts the given flags for the selected range of the messages.

     @param flags The flags need to be inserted.
     @param startIndex The starting index of the messages.
     @param endIndex The ending index of the messages.
     @param unchangedSince The date since which message flags are unchanged.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            int startIndex,
            int endIndex,
            ImapMessageFlags flags,
            long unchangedSince) {
        // A bare null is unambiguous here. The int range leaves only the connection-first
        // int-range overload.
        return beginAddMessageFlags(null, startIndex, endIndex, flags, unchangedSince, null, null);
    }

    /**
     Inserts the given flags for the selected range of the messages.

     @param flags The flags need to be inserted.
     @param startIndex The starting index of the messages.
     @param endIndex The ending index of the messages.
     @param unchangedSince The date since which message flags are unchanged.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            int startIndex,
            int endIndex,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback) {
        return beginAddMessageFlags(null, startIndex, endIndex, flags, unchangedSince, callback, null);
    }

    /**
     Inserts the given flags for the selected range of the messages.

     @param flags The flags need to be inserted.
     @param startIndex The starting index of the messages.
     @param endIndex The ending index of the messages.
     @param callback AsyncCallback object.
     @param unchangedSince The date since which message flags are unchanged.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            int startIndex,
            int endIndex,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback,
            Object obj) {
        return beginAddMessageFlags(null, startIndex, endIndex, flags, unchangedSince, callback, obj);
    }

    /**
     Inserts the given flags for the selected range of the messages.

     @param flags ""The flags need to be inserted.""
     @param startUid The starting uid of the messages.
     @param endUid The ending uid of the messages.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            String startUid,
            String endUid,
            ImapMessageFlags flags) {
        // unchangedSince defaults to 0 for the uid range, as it does for every other selection
        // form.
        return beginAddMessageFlags(connection, startUid, endUid, flags, (long) 0, null, null);
    }

    /**
     Inserts the given flags for the selected range of the messages.

     @param flags ""The flags need to be inserted.""
     @param startUid The starting uid of the messages.
     @param endUid The ending uid of the messages.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            String startUid,
            String endUid,
            ImapMessageFlags flags,
            AsyncCallback callback) {
        return beginAddMessageFlags(connection, startUid, endUid, flags, (long) 0, callback, null);
    }

    /**
     Inserts the given flags for the selected range of the messages.

     @param flags ""The flags need to be inserted.""
     @param startUid The starting uid of the messages.
     @param endUid The ending uid of the messages.
     @param callback AsyncCallback object.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            String startUid,
            String endUid,
            ImapMessageFlags flags,
            AsyncCallback callback,
            Object obj) {
        return beginAddMessageFlags(connection, startUid, endUid, flags, (long) 0, callback, obj);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags ""The flags need to be inserted.""
     @param startIndex The starting index of the messages.
     @param endIndex The ending index of the messages.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            int startIndex,
            int endIndex,
            ImapMessageFlags flags) {
        // unchangedSince defaults to 0 for the index range.
        return beginAddMessageFlags(connection, startIndex, endIndex, flags, (long) 0, null, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags "The flags need to be inserted."
     @param startIndex The starting index of the messages.
     @param endIndex The ending index of the messages.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            int startIndex,
            int endIndex,
            ImapMessageFlags flags,
            AsyncCallback callback) {
        return beginAddMessageFlags(connection, startIndex, endIndex, flags, (long) 0, callback, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags "The flags need to be inserted."
     @param startIndex The starting index of the messages.
     @param endIndex The ending index of the messages.
     @param callback AsyncCallback object.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            int startIndex,
            int endIndex,
            ImapMessageFlags flags,
            AsyncCallback callback,
            Object obj) {
        return beginAddMessageFlags(connection, startIndex, endIndex, flags, (long) 0, callback, obj);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags """The flags need to be inserted.""
     @param startUid The starting uid of the messages.
     @param endUid The ending uid of the messages.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            String startUid,
            String endUid,
            ImapMessageFlags flags) {
        return beginAddMessageFlags(null, startUid, endUid, flags, (long) 0, null, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags """The flags need to be inserted.""
     @param startUid The starting uid of the messages.
     @param endUid The ending uid of the messages.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            String startUid,
            String endUid,
            ImapMessageFlags flags,
            AsyncCallback callback) {
        return beginAddMessageFlags(null, startUid, endUid, flags, (long) 0, callback, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags """The flags need to be inserted.""
     @param startUid The starting uid of the messages.
     @param endUid The ending uid of the messages.
     @param callback AsyncCallback object.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            String startUid,
            String endUid,
            ImapMessageFlags flags,
            AsyncCallback callback,
            Object obj) {
        return beginAddMessageFlags(null, startUid, endUid, flags, (long) 0, callback, obj);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags """The flags need to be inserted.""
     @param startIndex The starting index of the messages.
     @param endIndex The ending index of the messages.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            int startIndex,
            int endIndex,
            ImapMessageFlags flags) {
        return beginAddMessageFlags(null, startIndex, endIndex, flags, (long) 0, null, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags "The flags need to be inserted."
     @param startIndex The starting index of the messages.
     @param endIndex The ending index of the messages.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            int startIndex,
            int endIndex,
            ImapMessageFlags flags,
            AsyncCallback callback) {
        return beginAddMessageFlags(null, startIndex, endIndex, flags, (long) 0, callback, null);
    }

    /**
     Inserts the given flags for the selected set of messages.

     @param flags "The flags need to be inserted."
     @param startIndex The starting index of the messages.
     @param endIndex The ending index of the messages.
     @param callback AsyncCallback object.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            int startIndex,
            int endIndex,
            ImapMessageFlags flags,
            AsyncCallback callback,
            Object obj) {
        return beginAddMessageFlags(null, startIndex, endIndex, flags, (long) 0, callback, obj);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags "The flags need to be inserted."
     @param index The index of the message.
     @param unchangedSince The date since which message flags are unchanged.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            int index,
            ImapMessageFlags flags,
            long unchangedSince) {
        return beginAddMessageFlags(connection, index, flags, unchangedSince, null, null);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags "The flags need to be inserted."
     @param index The index of the message.
     @param unchangedSince The date since which message flags are unchanged.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            int index,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback) {
        return beginAddMessageFlags(connection, index, flags, unchangedSince, callback, null);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags "The flags need to be inserted."
     @param uid The uid of the message.
     @param unchangedSince The date since which message flags are unchanged.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            String uid,
            ImapMessageFlags flags,
            long unchangedSince) {
        return beginAddMessageFlags(connection, uid, flags, unchangedSince, null, null);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags "The flags need to be inserted."
     @param uid The uid of the message.
     @param unchangedSince The date since which message flags are unchanged.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            String uid,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback) {
        return beginAddMessageFlags(connection, uid, flags, unchangedSince, callback, null);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags """The flags need to be inserted.""
     @param index The index of the message.
     @param unchangedSince The date since which message flags are unchanged.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(int index, ImapMessageFlags flags, long unchangedSince) {
        // No cast is needed on this null. The only other six-argument overload with an int second
        // parameter has an int first parameter, which null cannot fill.
        return beginAddMessageFlags(null, index, flags, unchangedSince, null, null);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags "The flags need to be inserted."
     @param index The index of the message.
     @param unchangedSince The date since which message flags are unchanged.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(int index, ImapMessageFlags flags, long unchangedSince, AsyncCallback callback) {
        return beginAddMessageFlags(null, index, flags, unchangedSince, callback, null);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags "The flags need to be inserted."
     @param index The index of the message.
     @param unchangedSince The date since which message flags are unchanged.
     @param callback AsyncCallback object.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(int index, ImapMessageFlags flags, long unchangedSince, AsyncCallback callback, Object obj) {
        return beginAddMessageFlags(null, index, flags, unchangedSince, callback, obj);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags "The flags need to be inserted."
     @param uid The uid of the message.
     @param unchangedSince The date since which message flags are unchanged.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(String uid, ImapMessageFlags flags, long unchangedSince) {
        // The (IConnection) cast on the first null is what lets this compile. With a bare null,
        // both beginAddMessageFlags(IConnection, String, ...) and beginAddMessageFlags(String
        // startUid, String endUid, ...) accept these six arguments, and neither is more specific,
        // so the call would be ambiguous. The AsyncCallback and Object casts only spell out types
        // that would resolve the same way without them.
        return beginAddMessageFlags((IConnection) null, uid, flags, unchangedSince, (AsyncCallback) null, (java.lang.Object) null);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags "The flags need to be inserted."
     @param uid The uid of the message.
     @param unchangedSince The date since which message flags are unchanged.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(String uid, ImapMessageFlags flags, long unchangedSince, AsyncCallback callback) {
        // The IConnection cast is required for the same reason as above: a bare null fits both the
        // connection-first and the startUid-first overloads.
        return beginAddMessageFlags((IConnection) null, uid, flags, unchangedSince, callback, (java.lang.Object) null);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags "The flags need to be inserted."
     @param uid The uid of the message.
     @param unchangedSince The date since which message flags are unchanged.
     @param callback AsyncCallback object.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(String uid, ImapMessageFlags flags, long unchangedSince, AsyncCallback callback, Object obj) {
        // The IConnection cast keeps the connection-first overload chosen over the String
        // startUid, String endUid one.
        return beginAddMessageFlags((IConnection) null, uid, flags, unchangedSince, callback, obj);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags "The flags need to be inserted."
     @param index The index of the message.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int index, ImapMessageFlags flags) {
        // unchangedSince defaults to 0 for the single index, and callback and obj default to null.
        return beginAddMessageFlags(connection, index, flags, (long) 0, null, null);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags "The flags need to be inserted."
     @param index The index of the message.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int index, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlags(connection, index, flags, (long) 0, callback, null);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags "The flags need to be inserted."
     @param index The index of the message.
     @param callback AsyncCallback object.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int index, ImapMessageFlags flags, AsyncCallback callback, Object obj) {
        return beginAddMessageFlags(connection, index, flags, (long) 0, callback, obj);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags "The flags need to be inserted."
     @param uid The uid of the message.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String uid, ImapMessageFlags flags) {
        return beginAddMessageFlags(connection, uid, flags, (long) 0, null, null);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags "The flags need to be inserted."
     @param uid The uid of the message.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String uid, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlags(connection, uid, flags, (long) 0, callback, null);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags "The flags need to be inserted."
     @param uid The uid of the message.
     @param callback AsyncCallback object.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String uid, ImapMessageFlags flags, AsyncCallback callback, Object obj) {
        return beginAddMessageFlags(connection, uid, flags, (long) 0, callback, obj);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags "The flags need to be inserted."
     @param index The index of the message.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(int index, ImapMessageFlags flags) {
        return beginAddMessageFlags(null, index, flags, (long) 0, null, null);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags "The flags need to be inserted."
     @param index The index of the message.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(int index, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlags(null, index, flags, (long) 0, callback, null);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags "The flags need to be inserted."
     @param index The index of the message.
     @param callback AsyncCallback object.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(int index, ImapMessageFlags flags, AsyncCallback callback, Object obj) {
        return beginAddMessageFlags(null, index, flags, (long) 0, callback, obj);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags """The flags need to be inserted.""
     @param uid The uid of the message.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(String uid, ImapMessageFlags flags) {
        // The IConnection cast is needed here too. Dropping it makes the call match both the
        // connection-first and the String-range overloads, and neither wins.
        return beginAddMessageFlags((IConnection) null, uid, flags, (long) 0, (AsyncCallback) null, (java.lang.Object) null);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags """The flags need to be inserted.""
     @param uid The uid of the message.
     @param callback AsyncCallback object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(String uid, ImapMessageFlags flags, AsyncCallback callback) {
        // The IConnection cast picks the connection-first overload; a bare null would be ambiguous
        // against the String-range overload.
        return beginAddMessageFlags((IConnection) null, uid, flags, (long) 0, callback, (java.lang.Object) null);
    }

    /**
     Inserts the given flags for the selected message.

     @param flags """The flags need to be inserted.""
     @param uid The uid of the message.
     @param callback AsyncCallback object.
     @param obj any user-defined object.
     @return The asynchronous operation's result.
     */
    public final IAsyncResult beginAddMessageFlags(String uid, ImapMessageFlags flags, AsyncCallback callback, Object obj) {
        // The IConnection cast picks the connection-first overload; a bare null would be ambiguous
        // against the String-range overload.
        return beginAddMessageFlags((IConnection) null, uid, flags, (long) 0, callback, obj);
    }

    /**
     * This is the core for the ImapMessageInfo overloads. It first reduces each message to its
     * unique id, then builds the same kind of operation as beginAddMessageFlagsByUids. Callers
     * that already hold uids can use the ByUids variant and skip the conversion.
     */
    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            Iterable messages,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback,
            java.lang.Object obj) {
        // convert set of ImapMessageInfo items to list of uniqueids.
        List uids = new ArrayList<>();
        // The raw Iterable is cast unchecked, so an element that is not an ImapMessageInfo fails
        // with ClassCastException only when the loop reaches it. A null messages fails at
        // iterator(), and a null element fails at getUniqueId(). All of this happens before any
        // operation is built, so bad input starts nothing. An empty input gives an empty list,
        // which is still passed on. Order and duplicates are kept as given.
        for (ImapMessageInfo msg : (Iterable<ImapMessageInfo>) messages) {
            // Whatever getUniqueId returns is added as is. The list always has exactly one entry
            // per input item.
            uids.add(msg.getUniqueId());
        }

        // Every core method follows the same rule. A null connection makes the client itself the
        // operation's first argument, and any other connection is used in its place. All overloads
        // without a connection parameter rely on this by passing null. Every add path also passes
        // 0 as the third constructor argument, so the overload families stay alike.
        ImapStoreOperation operation;
        if (connection == null) {
            // The converted list goes through the same constructor shape, ending in true, as
            // beginAddMessageFlagsByUids. So a set of message objects ends up handled as the list
            // of their unique ids.
            operation = new ImapStoreOperation(this, flags, 0, unchangedSince, uids, true);
        } else {
            operation = new ImapStoreOperation(connection, flags, 0, unchangedSince, uids, true);
        }

        // callback and obj go to beginExecute unchanged. The overloads that omit them pass null
        // for both, so null must stay acceptable here.
        return operation.beginExecute(callback, obj);
    }

    public final IAsyncResult beginAddMessageFlagsByUids(
            IConnection connection,
            Iterable messages,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback,
            java.lang.Object obj) {
        ImapStoreOperation operation;
        if (connection == null) {
            // messages is passed through without any conversion, so its items must already be
            // uids. The final true selects the same constructor as the ImapMessageInfo path.
            operation = new ImapStoreOperation(this, flags, 0, unchangedSince, messages, true);
        } else {
            operation = new ImapStoreOperation(connection, flags, 0, unchangedSince, messages, true);
        }

        return operation.beginExecute(callback, obj);
    }

    public final IAsyncResult beginAddMessageFlagsBySequences(
            IConnection connection,
            Iterable messages,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback,
            java.lang.Object obj) {
        ImapStoreOperation operation;
        if (connection == null) {
            // The last argument is the int 1, not the boolean true used by the uid paths, so
            // overload resolution picks a different ImapStoreOperation constructor. Changing it to
            // true would make this call identical to the uid variant.
            operation = new ImapStoreOperation(this, flags, 0, unchangedSince, messages, 1);
        } else {
            operation = new ImapStoreOperation(connection, flags, 0, unchangedSince, messages, 1);
        }

        return operation.beginExecute(callback, obj);
    }

    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            int startIndex,
            int endIndex,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback,
            java.lang.Object obj) {
        ImapStoreOperation operation;
        if (connection == null) {
            // startIndex and endIndex reach the operation exactly as given. This method does not
            // check their order or range, and a reversed pair is not swapped.
            operation = new ImapStoreOperation(this, flags, 0, unchangedSince, startIndex, endIndex);
        } else {
            operation = new ImapStoreOperation(connection, flags, 0, unchangedSince, startIndex, endIndex);
        }

        return operation.beginExecute(callback, obj);
    }

    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            String startUid,
            String endUid,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback,
            java.lang.Object obj) {
        ImapStoreOperation operation;
        if (connection == null) {
            // startUid and endUid are passed as given. Null or empty strings are not rejected at
            // this level.
            operation = new ImapStoreOperation(this, flags, 0, unchangedSince, startUid, endUid);
        } else {
            operation = new ImapStoreOperation(connection, flags, 0, unchangedSince, startUid, endUid);
        }

        return operation.beginExecute(callback, obj);
    }

    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            int index,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback,
            java.lang.Object obj) {
        ImapStoreOperation operation;
        if (connection == null) {
            // The int-index form selects the single-message constructor by its int last argument.
            // The String-uid core below differs only in that argument's type.
            operation = new ImapStoreOperation(this, flags, 0, unchangedSince, index);
        } else {
            operation = new ImapStoreOperation(connection, flags, 0, unchangedSince, index);
        }

        return operation.beginExecute(callback, obj);
    }

    public final IAsyncResult beginAddMessageFlags(
            IConnection connection,
            String uid,
            ImapMessageFlags flags,
            long unchangedSince,
            AsyncCallback callback,
            java.lang.Object obj) {
        ImapStoreOperation operation;
        if (connection == null) {
            // uid is forwarded unchanged, and a null value is not rejected at this level.
            operation = new ImapStoreOperation(this, flags, 0, unchangedSince, uid);
        } else {
            operation = new ImapStoreOperation(connection, flags, 0, unchangedSince, uid);
        }

        return operation.beginExecute(callback, obj);
    }

    /**
     Ends asynchronous operation of the beginAddMessageFlags method.

     @param result The asynchronous result object.
     @see #beginAddMessageFlags(Iterable, ImapMessageFlags, long)
     */
    public final void endAddMessageFlags(IAsyncResult result) {
        // Every begin overload in this class hands back the result of beginExecute. Any of those
        // results may be passed here, whatever overload produced it.
        endOperation(result);
    }

    ///#region Shortcuts

    // Connection, message id
    /**
     Inserts the given flags for the selected message.

     @param flags """The flags need to be inserted.""
     @param index The index of the message.
     */
    public final void addMessageFlags(IConnection connection, int index, ImapMessageFlags flags) {
        // The shortcuts start the operation and pass its result straight to endAddMessageFlags.
        // They don't return until endOperation does, and whatever endOperation throws reaches the
        // caller directly.
        endAddMessageFlags(beginAddMessageFlags(connection, index, flags, (long) 0, null, null));
    }

    /**
     Inserts the given flags for the selected message.

     @param uid The UID of the message.
     @param flags """The flags need to be inserted.""
     */
    public final void addMessageFlags(IConnection connection, String uid, ImapMessageFlags flags) {
        endAddMessageFlags(beginAddMessageFlags(connection, uid, flags, (long) 0, null, null));
    }

    // Index
    /**
     Inserts the given flags for the selected message.

     @param index The index of the message.
     @param flags """The flags need to be inserted.""
     */
    public final void addMessageFlags(int index, ImapMessageFlags flags) {
        // This is the same as the connection form with null, so the client itself is used as the
        // connection.
        endAddMessageFlags(beginAddMessageFlags(null, index, flags, (long) 0, null, null));
    }

    /**
     Inserts the given flags for the selected message.

     @param uid The UID of the message.
     @param flags """The flags need to be inserted.""
     */
    public final void addMessageFlags(String uid, ImapMessageFlags flags) {
        // The IConnection cast is what lets this compile. A bare null would match both
        // beginAddMessageFlags(IConnection, String, ...) and beginAddMessageFlags(String, String,
        // ...).
        endAddMessageFlags(beginAddMessageFlags((IConnection) null, uid, flags, (long) 0, (AsyncCallback) null, (java.lang.Object) null));
    }

    // Connection, message id
    /**
     Inserts the given flags for the selected message.

     @param index The index of the message.
     @param flags "The flags need to be inserted."
     @param unchangedSince The date since which message flags are unchanged.
     */
    public final void addMessageFlags(IConnection connection, int index, ImapMessageFlags flags, long unchangedSince) {
        // This is the same as the shortcut above, except that the caller's unchangedSince replaces
        // the default of 0.
        endAddMessageFlags(beginAddMessageFlags(connection, index, flags, unchangedSince, null, null));
    }

    /**
     Inserts the given flags for the selected message.

     @param uid The UID of the message.
     @param flags "The flags need to be inserted."
     @param unchangedSince The date since which message flags are unchanged.
     */
    public final void addMessageFlags(IConnection connection, String uid, ImapMessageFlags flags, long unchangedSince) {
        endAddMessageFlags(beginAddMessageFlags(connection, uid, flags, unchangedSince, null, null));
    }

    // Index
    /**
     Inserts the given flags for the selected message.

     @param index The index of the message.
     @param flags "The flags need to be inserted."
     @param unchangedSince The date since which message flags are unchanged.
     */
    public final void addMessageFlags(int index, ImapMessageFlags flags, long unchangedSince) {
        // The client itself is used as the connection, and the caller's unchangedSince is
        // forwarded unchanged.
        endAddMessageFlags(beginAddMessageFlags(null, index, flags, unchangedSince, null, null));
    }

    ///#endregion Shortcuts
}
