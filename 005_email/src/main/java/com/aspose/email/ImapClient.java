/*
 * Exposes IMAP flag updates and mailbox backup as public entry points, and nearly all of them are
 * overloads that fill in defaults and forward to a few full-parameter methods. The defaults follow
 * one pattern: an omitted connection becomes null, an omitted modification sequence becomes 0, and
 * an omitted callback or state becomes null. The full methods build an ImapFlagsCommand or a
 * BackupTask. They target the given connection, or this client when the connection is null, and
 * then start the work with beginExecute or beginRun, or run it at once. OutputStream backups go
 * through SaveDispatcher, whose StreamSaveCallback hands an internal Stream to backupToStream or
 * beginBackupToStream. Int settings are turned into BackupSettings with to_BackupSettings before
 * they reach a task.
 */
package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import java.util.ArrayList;
import java.util.List;
import com.aspose.email.internal.streams.SaveDispatcher;
import com.aspose.email.internal.streams.StreamSaveCallback;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/**
 * Wherever a caller gives no connection, the client passes itself as the target, so the same
 * command and task types run either against this client or against a connection the caller
 * supplies.
 */
public final class ImapClient extends CredentialsByHostClient {

    /**
     * Connection-first add overload with a modification sequence but no callback; callback and
     * state are forwarded as null, and the caller keeps only the returned IAsyncResult.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence) {
        return beginAddMessageFlags(connection, messageInfoSet, flags, modificationSequence, null, null);
    }

    /**
     * Adds a callback to the previous form; the state object forwarded to the full method is null.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginAddMessageFlags(connection, messageInfoSet, flags, modificationSequence, callback, null);
    }

    /**
     * Connection-less form: the null connection makes the full method build its ImapFlagsCommand
     * against this client instead of a separate connection.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence) {
        return beginAddMessageFlags(null, messageInfoSet, flags, modificationSequence, null, null);
    }

    /**
     * Connection-less with a callback; ends in the same six-parameter message-info method with
     * null connection and null state.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginAddMessageFlags(null, messageInfoSet, flags, modificationSequence, callback, null);
    }

    /**
     * Only the connection is defaulted here; the callback and asyncState reach the full method
     * unchanged.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlags(null, messageInfoSet, flags, modificationSequence, callback, asyncState);
    }

    /**
     * Omitting the modification sequence forwards 0 in its place, e.g. beginAddMessageFlags(conn,
     * infos, flags) becomes beginAddMessageFlags(conn, infos, flags, 0, null, null).
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags) {
        return beginAddMessageFlags(connection, messageInfoSet, flags, 0, null, null);
    }

    /**
     * Zero modification sequence with a callback; state is forwarded as null.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlags(connection, messageInfoSet, flags, 0, callback, null);
    }

    /**
     * Zero modification sequence, caller-supplied callback and state, explicit connection.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlags(connection, messageInfoSet, flags, 0, callback, asyncState);
    }

    /**
     * The shortest message-info form: null connection, 0 modification sequence, and null callback
     * and state are all supplied here.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags) {
        return beginAddMessageFlags(null, messageInfoSet, flags, 0, null, null);
    }

    /**
     * Same as the shortest form plus a callback; still targets this client because the connection
     * is null.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlags(null, messageInfoSet, flags, 0, callback, null);
    }

    /**
     * Defaults only the connection and the modification sequence; every other argument is passed
     * through.
     */
    public final IAsyncResult beginAddMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlags(null, messageInfoSet, flags, 0, callback, asyncState);
    }

    /**
     * Uid-based overloads end in beginAddMessageFlagsByUids, which hands the uid strings to
     * ImapFlagsCommand without first collecting them into a list.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
        return beginAddMessageFlagsByUids(connection, uidSet, flags, modificationSequence, null, null);
    }

    /**
     * Uid form with a callback; state defaults to null.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginAddMessageFlagsByUids(connection, uidSet, flags, modificationSequence, callback, null);
    }

    /**
     * Sequence-number overloads end in beginAddMessageFlagsBySequences, which carries Integer
     * values instead of uid strings.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence) {
        return beginAddMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, null, null);
    }

    /**
     * Sequence form with a callback; state defaults to null.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginAddMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, callback, null);
    }

    /**
     * Connection-less uid form; the null connection targets this client.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
        return beginAddMessageFlagsByUids(null, uidSet, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginAddMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, null);
    }

    /**
     * Defaults only the connection; callback and asyncState pass straight through.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, asyncState);
    }

    /**
     * Connection-less sequence form with an explicit modification sequence.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence) {
        return beginAddMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginAddMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, null);
    }

    /**
     * Defaults only the connection for the sequence path.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, asyncState);
    }

    /**
     * Uid form without a modification sequence; 0 is forwarded in its place.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags) {
        return beginAddMessageFlagsByUids(connection, uidSet, flags, 0, null, null);
    }

    public final IAsyncResult beginAddMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlagsByUids(connection, uidSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginAddMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlagsByUids(connection, uidSet, flags, 0, callback, asyncState);
    }

    /**
     * Sequence form without a modification sequence; 0 is forwarded, as in the uid and
     * message-info paths.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags) {
        return beginAddMessageFlagsBySequences(connection, sequenceSet, flags, 0, null, null);
    }

    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlagsBySequences(connection, sequenceSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlagsBySequences(connection, sequenceSet, flags, 0, callback, asyncState);
    }

    /**
     * Shortest uid form: connection null, modification sequence 0, callback and state null.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags) {
        return beginAddMessageFlagsByUids(null, uidSet, flags, 0, null, null);
    }

    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlagsByUids(null, uidSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginAddMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlagsByUids(null, uidSet, flags, 0, callback, asyncState);
    }

    /**
     * Shortest sequence form, e.g. beginAddMessageFlagsBySequences(seqs, flags) becomes
     * beginAddMessageFlagsBySequences(null, seqs, flags, 0, null, null).
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags) {
        return beginAddMessageFlagsBySequences(null, sequenceSet, flags, 0, null, null);
    }

    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlagsBySequences(null, sequenceSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginAddMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlagsBySequences(null, sequenceSet, flags, 0, callback, asyncState);
    }

    /**
     * Uid-range overloads take startUid and endUid as strings and forward to the seven-parameter
     * uid-range form.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence) {
        return beginAddMessageFlags(connection, startUid, endUid, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginAddMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginAddMessageFlags(connection, startUid, endUid, flags, modificationSequence, callback, null);
    }

    /**
     * Sequence-range overloads forward to the seven-parameter int-range method, which passes
     * startSequence and endSequence into ImapFlagsCommand.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence) {
        return beginAddMessageFlags(connection, startSequence, endSequence, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginAddMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginAddMessageFlags(connection, startSequence, endSequence, flags, modificationSequence, callback, null);
    }

    /**
     * The bare null needs no cast here, because the two String arguments match only the
     * connection-first uid-range form among the seven-parameter overloads.
     */
    public final IAsyncResult beginAddMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence) {
        return beginAddMessageFlags(null, startUid, endUid, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginAddMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginAddMessageFlags(null, startUid, endUid, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginAddMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlags(null, startUid, endUid, flags, modificationSequence, callback, asyncState);
    }

    /**
     * The int bounds select the sequence-range form; a null first argument cannot match the
     * int-first overloads, so no cast is needed.
     */
    public final IAsyncResult beginAddMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence) {
        return beginAddMessageFlags(null, startSequence, endSequence, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginAddMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginAddMessageFlags(null, startSequence, endSequence, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginAddMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlags(null, startSequence, endSequence, flags, modificationSequence, callback, asyncState);
    }

    /**
     * Uid range without a modification sequence; 0 is forwarded.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags) {
        return beginAddMessageFlags(connection, startUid, endUid, flags, 0, null, null);
    }

    public final IAsyncResult beginAddMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlags(connection, startUid, endUid, flags, 0, callback, null);
    }

    public final IAsyncResult beginAddMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlags(connection, startUid, endUid, flags, 0, callback, asyncState);
    }

    /**
     * Sequence range without a modification sequence; 0 is forwarded.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags) {
        return beginAddMessageFlags(connection, startSequence, endSequence, flags, 0, null, null);
    }

    public final IAsyncResult beginAddMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlags(connection, startSequence, endSequence, flags, 0, callback, null);
    }

    public final IAsyncResult beginAddMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlags(connection, startSequence, endSequence, flags, 0, callback, asyncState);
    }

    /**
     * Shortest uid-range form, e.g. beginAddMessageFlags("10", "20", flags) becomes
     * beginAddMessageFlags(null, "10", "20", flags, 0, null, null).
     */
    public final IAsyncResult beginAddMessageFlags(String startUid, String endUid, ImapMessageFlags flags) {
        return beginAddMessageFlags(null, startUid, endUid, flags, 0, null, null);
    }

    public final IAsyncResult beginAddMessageFlags(String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlags(null, startUid, endUid, flags, 0, callback, null);
    }

    public final IAsyncResult beginAddMessageFlags(String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlags(null, startUid, endUid, flags, 0, callback, asyncState);
    }

    /**
     * Shortest sequence-range form, e.g. beginAddMessageFlags(3, 7, flags) becomes
     * beginAddMessageFlags(null, 3, 7, flags, 0, null, null).
     */
    public final IAsyncResult beginAddMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags) {
        return beginAddMessageFlags(null, startSequence, endSequence, flags, 0, null, null);
    }

    public final IAsyncResult beginAddMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlags(null, startSequence, endSequence, flags, 0, callback, null);
    }

    public final IAsyncResult beginAddMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlags(null, startSequence, endSequence, flags, 0, callback, asyncState);
    }

    /**
     * Single-message overloads identify one message by its sequence number and forward to the
     * six-parameter single-sequence form.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence) {
        return beginAddMessageFlags(connection, sequenceNumber, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginAddMessageFlags(connection, sequenceNumber, flags, modificationSequence, callback, null);
    }

    /**
     * Single-message overloads keyed by a uid string forward to the six-parameter single-uid form.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, long modificationSequence) {
        return beginAddMessageFlags(connection, uniqueId, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginAddMessageFlags(connection, uniqueId, flags, modificationSequence, callback, null);
    }

    /**
     * A plain null works here: the int second argument rules out the String-first uid-range
     * overloads, leaving only the connection-first single-sequence form.
     */
    public final IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence) {
        return beginAddMessageFlags(null, sequenceNumber, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginAddMessageFlags(null, sequenceNumber, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlags(null, sequenceNumber, flags, modificationSequence, callback, asyncState);
    }

    /**
     * The cast is required: with a null first argument and a String second, the call would also
     * match the uid-range overload that takes two Strings, and the cast picks the connection-first
     * single-uid form.
     */
    public final IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence) {
        return beginAddMessageFlags((IConnection) null, uniqueId, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
        return beginAddMessageFlags((IConnection) null, uniqueId, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlags((IConnection) null, uniqueId, flags, modificationSequence, callback, asyncState);
    }

    /**
     * Single sequence number without a modification sequence; 0 is forwarded.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags) {
        return beginAddMessageFlags(connection, sequenceNumber, flags, 0, null, null);
    }

    public final IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlags(connection, sequenceNumber, flags, 0, callback, null);
    }

    public final IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlags(connection, sequenceNumber, flags, 0, callback, asyncState);
    }

    /**
     * Single uid without a modification sequence; 0 is forwarded.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags) {
        return beginAddMessageFlags(connection, uniqueId, flags, 0, null, null);
    }

    public final IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlags(connection, uniqueId, flags, 0, callback, null);
    }

    public final IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlags(connection, uniqueId, flags, 0, callback, asyncState);
    }

    /**
     * e.g. beginAddMessageFlags(5, flags) becomes beginAddMessageFlags(null, 5, flags, 0, null,
     * null) and targets this client.
     */
    public final IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags flags) {
        return beginAddMessageFlags(null, sequenceNumber, flags, 0, null, null);
    }

    public final IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlags(null, sequenceNumber, flags, 0, callback, null);
    }

    public final IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlags(null, sequenceNumber, flags, 0, callback, asyncState);
    }

    /**
     * Needs the same IConnection cast as the other connection-less single-uid forms to avoid
     * matching the uid-range overload.
     */
    public final IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags flags) {
        return beginAddMessageFlags((IConnection) null, uniqueId, flags, 0, null, null);
    }

    public final IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags flags, AsyncCallback callback) {
        return beginAddMessageFlags((IConnection) null, uniqueId, flags, 0, callback, null);
    }

    public final IAsyncResult beginAddMessageFlags(String uniqueId, ImapMessageFlags flags, AsyncCallback callback, Object asyncState) {
        return beginAddMessageFlags((IConnection) null, uniqueId, flags, 0, callback, asyncState);
    }

    /**
     * Full message-info add method; it reduces each ImapMessageInfo to its unique id and then
     * behaves like the by-uid path.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object asyncState) {
        // The ids are gathered before any command exists. An empty set yields an empty list, a
        // null set throws NullPointerException from the for-each, and a null element throws when
        // getUniqueId is called.
        List<String> messageIds = new ArrayList<String>();
        for (ImapMessageInfo messageInfo : messageInfoSet) {
            messageIds.add(messageInfo.getUniqueId());
        }
        // A null connection selects the constructor that takes this client. Every add method
        // passes 0 in the third position, where the change methods pass 2, and the trailing true
        // matches the by-uid form.
        ImapFlagsCommand command =
                connection == null ? new ImapFlagsCommand(this, flags, 0, modificationSequence, messageIds, true)
                        : new ImapFlagsCommand(connection, flags, 0, modificationSequence, messageIds, true);
        // The IAsyncResult from beginExecute is returned as is; callback and asyncState are passed
        // through unchanged.
        return command.beginExecute(callback, asyncState);
    }

    /**
     * Unlike the message-info form, the caller's uid iterable goes straight to the command without
     * being collected here first.
     */
    public final IAsyncResult beginAddMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object asyncState) {
        ImapFlagsCommand command =
                connection == null ? new ImapFlagsCommand(this, flags, 0, modificationSequence, uidSet, true)
                        : new ImapFlagsCommand(connection, flags, 0, modificationSequence, uidSet, true);
        return command.beginExecute(callback, asyncState);
    }

    /**
     * The trailing argument is 1 rather than true, which selects the ImapFlagsCommand constructor
     * that takes Integer sequence numbers.
     */
    public final IAsyncResult beginAddMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object asyncState) {
        ImapFlagsCommand command =
                connection == null ? new ImapFlagsCommand(this, flags, 0, modificationSequence, sequenceSet, 1)
                        : new ImapFlagsCommand(connection, flags, 0, modificationSequence, sequenceSet, 1);
        return command.beginExecute(callback, asyncState);
    }

    /**
     * The two bounds go to the command as separate ints; this method itself does not compare them.
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object asyncState) {
        ImapFlagsCommand command =
                connection == null ? new ImapFlagsCommand(this, flags, 0, modificationSequence, startSequence, endSequence)
                        : new ImapFlagsCommand(connection, flags, 0, modificationSequence, startSequence, endSequence);
        return command.beginExecute(callback, asyncState);
    }

	/**
	 * Synchronous file backup: it creates a new storage file at fileName and fills it from the
	 * given folders before returning.
	 */
	public final void backup(IConnection connection, ImapFolderInfoCollection folderInfoCollection,
			final String fileName, BackupSettings settings) {
		// The name is checked before PersonalStorage.create, so a null or empty fileName raises an
		// argument exception and no storage is created.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		// The storage is created first and handed to the task, so the file exists before any
		// folder is read.
		final PersonalStorage pst = PersonalStorage.create(fileName, 0);
		final BackupTask task;
		// A null connection makes the task read through this client; otherwise it reads through
		// the caller's connection.
		if (connection == null)
			task = new BackupTask(this, folderInfoCollection, pst, true, settings);
		else
			task = new BackupTask(connection, folderInfoCollection, pst, true, settings);
		// run executes on the calling thread, and the method returns when run returns.
		task.run();
	}

	/**
	 * Change overloads mirror the add overloads but end in methods that pass 2 instead of 0 to
	 * ImapFlagsCommand.
	 */
	public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, long modificationSequence) {
		return beginChangeMessageFlags(null, messageSet, flags, modificationSequence, null, null);
	}
	public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
		return beginChangeMessageFlags(null, messageSet, flags, modificationSequence, callback, null);
	}
	/**
	 * Connection-less change with caller state; the null connection targets this client.
	 */
	public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
		return beginChangeMessageFlags(null, messageSet, flags, modificationSequence, callback, state);
	}

	
	/**
	 * Connection-first change with no callback; callback and state are forwarded as null.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, long modificationSequence) {
		return beginChangeMessageFlags(connection, messageSet, flags, modificationSequence, null, null);
	}

	public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
		return beginChangeMessageFlags(connection, messageSet, flags, modificationSequence, callback, null);
	}

	/**
	 * Full message-info change method; like the add form, it converts message infos to unique ids
	 * before building the command.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
		// The ids go into the library's own List through addItem. An empty set gives an empty
		// list, and a null set or null element throws as in the add form.
		final List<String> uidList = new List<String>();
		for (ImapMessageInfo messageInfo : messageSet) {
			uidList.addItem(messageInfo.getUniqueId());
		}

		// The 2 in the third position is the only constructor argument that differs from the add
		// path; connection handling is the same.
		final ImapFlagsCommand command;
		if (connection == null)
			command = new ImapFlagsCommand(this, flags, 2, modificationSequence, uidList, true);
		else
			command = new ImapFlagsCommand(connection, flags, 2, modificationSequence, uidList, true);

		// The command starts here, and its IAsyncResult is returned with state passed through.
		return command.beginExecute(callback, state);
	}

	/**
	 * Uid change overloads end in the six-parameter beginChangeMessageFlagsByUids.
	 */
	public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
		return beginChangeMessageFlagsByUids(null, uidSet, flags, modificationSequence, null, null);
	}

	public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
		return beginChangeMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, null);
	}

	public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
		return beginChangeMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, state);
	}

	public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence) {
		return beginChangeMessageFlagsByUids(connection, uidSet, flags, modificationSequence, null, null);
	}

	public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
		return beginChangeMessageFlagsByUids(connection, uidSet, flags, modificationSequence, callback, null);
	}

	/**
	 * Full uid change method: the uid iterable is passed to the command directly, with 2 selecting
	 * the change behaviour.
	 */
	public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
		final ImapFlagsCommand command;
		if (connection == null)
			command = new ImapFlagsCommand(this, flags, 2, modificationSequence, uidSet, true);
		else
			command = new ImapFlagsCommand(connection, flags, 2, modificationSequence, uidSet, true);

		return command.beginExecute(callback, state);
	}
	
	/**
	 * Sequence change overloads end in the six-parameter beginChangeMessageFlagsBySequences.
	 */
	public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence) {
		return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, null, null);
	}

	public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
		return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, null);
	}

	public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
		return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, state);
	}

	public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence) {
		return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, null, null);
	}

	public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback) {
		return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, callback, null);
	}

	/**
	 * Full sequence change method: the trailing 1 selects the Integer-sequence constructor, and 2
	 * selects change rather than add.
	 */
	public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state) {
		final ImapFlagsCommand command;
		if (connection == null)
			command = new ImapFlagsCommand(this, flags, 2, modificationSequence, sequenceSet, 1);
		else
			command = new ImapFlagsCommand(connection, flags, 2, modificationSequence, sequenceSet, 1);

		return command.beginExecute(callback, state);
	}

	/**
	 * Omitting the modification sequence forwards 0, e.g. beginChangeMessageFlags(infos, flags)
	 * becomes beginChangeMessageFlags(null, infos, flags, 0, null, null).
	 */
	public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags) {
		return beginChangeMessageFlags(null, messageSet, flags, 0, null, null);
	}

	public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, AsyncCallback callback) {
		return beginChangeMessageFlags(null, messageSet, flags, 0, callback, null);
	}

	public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags, AsyncCallback callback,
			Object state) {
		return beginChangeMessageFlags(null, messageSet, flags, 0, callback, state);
	}

	/**
	 * Connection-first change without a modification sequence; 0 and null callback and state are
	 * forwarded.
	 */
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags) {
		return beginChangeMessageFlags(connection, messageSet, flags, 0, null, null);
	}

	public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags,
			AsyncCallback callback) {
		return beginChangeMessageFlags(connection, messageSet, flags, 0, callback, null);
	}

	public final IAsyncResult beginChangeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageSet, ImapMessageFlags flags,
			AsyncCallback callback, Object state) {
		return beginChangeMessageFlags(connection, messageSet, flags, 0, callback, state);
	}

	/**
	 * Shortest uid change form: null connection, 0 modification sequence, and no callback or
	 * state.
	 */
	public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags) {
		return beginChangeMessageFlagsByUids(null, uidSet, flags, 0, null, null);
	}

	public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback) {
		return beginChangeMessageFlagsByUids(null, uidSet, flags, 0, callback, null);
	}

	/**
	 * Uid change with a connection and default modification sequence 0.
	 */
	public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags) {
		return beginChangeMessageFlagsByUids(connection, uidSet, flags, 0, null, null);
	}

	public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback) {
		return beginChangeMessageFlagsByUids(connection, uidSet, flags, 0, callback, null);
	}

	/**
	 * Uid change that keeps the caller's connection, callback and state and defaults only the
	 * modification sequence.
	 */
	public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
		return beginChangeMessageFlagsByUids(connection, uidSet, flags, 0, callback, state);
	}

	/**
	 * Sequence change with a connection and default modification sequence 0.
	 */
	public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags) {
		return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, 0, null, null);
	}

	public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback) {
		return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, 0, callback, null);
	}

	/**
	 * Sequence change that defaults only the modification sequence.
	 */
	public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback, Object state) {
		return beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, 0, callback, state);
	}
	
	/**
	 * Backs up to a caller's OutputStream; the parameters are final because the anonymous callback
	 * captures them.
	 */
	public final void backup(final IConnection connection, final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final BackupSettings settings) {
		// SaveDispatcher.dispatch drives the callback, and its save method receives the library's
		// Stream for the output and forwards it to backupToStream.
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				backupToStream(connection, folderInfoCollection, output, settings);
			}
		});
	}
	
	/**
	 * Core synchronous stream backup that every OutputStream backup path in the class eventually
	 * reaches, directly or through an overload.
	 */
	void backupToStream(IConnection connection, ImapFolderInfoCollection folderInfoCollection, Stream stream, BackupSettings settings) {
		// The checks run in order (collection, stream, writability) and all happen before any
		// storage is created, so a read-only stream raises NotSupportedException and nothing is
		// written to it.
		if (folderInfoCollection == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (stream == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (!stream.canWrite())
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

		final BackupTask task;
		// Only one branch runs, so PersonalStorage.createFromStream is called once per backup, on
		// the caller's stream.
		if (connection == null) {
			task = new BackupTask(this, folderInfoCollection, PersonalStorage.createFromStream(stream, 0), true, settings);
		} else {
			task = new BackupTask(connection, folderInfoCollection, PersonalStorage.createFromStream(stream, 0), true, settings);
		}

		// The task runs on the calling thread, and the stream holds the storage when run returns.
		task.run();
	}
	
	/**
	 * Async file backup without a callback; it forwards to the five-parameter form with null
	 * callback and state.
	 */
	public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final String fileName, final BackupSettings settings) {
		return beginBackup(folderInfoCollection, fileName, settings, null, null);
	}

	public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final String fileName, final BackupSettings settings, final AsyncCallback callback) {
		return beginBackup(folderInfoCollection, fileName, settings, callback, null);
	}

	/**
	 * Adds a null connection and forwards to the six-parameter BackupSettings beginBackup, so the
	 * task reads through this client.
	 */
	public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final String fileName, final BackupSettings settings, final AsyncCallback callback, final Object state) {
		return beginBackup(null, folderInfoCollection, fileName, settings, callback, state);
	} 
	
	/**
	 * Completes an asynchronous backup by passing the result from a beginBackup call to endAsync.
	 */
	public final void endBackup(IAsyncResult asyncResult) {
		endAsync(asyncResult);
	}
	
	/**
	 * A one-element array carries the IAsyncResult out of the anonymous callback, because an
	 * anonymous class cannot assign a captured local.
	 */
	public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final BackupSettings settings) {
		final IAsyncResult[] result = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				result[0] = beginBackupToStream(folderInfoCollection, output, settings);
			}
		});
		// The value returned is whatever save stored before dispatch returned; if save had not run
		// by then, the caller receives null.
		return result[0];
	}

	/**
	 * Package-private bridge used by the stream overloads; it adds null callback and state.
	 */
	IAsyncResult beginBackupToStream(ImapFolderInfoCollection folderInfoCollection, Stream stream, BackupSettings settings) {
		return beginBackupToStream(folderInfoCollection, stream, settings, null, null);
	}

	/**
	 * Same array pattern as the other stream overloads, with the caller's callback captured by the
	 * anonymous class.
	 */
	public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final BackupSettings settings, final AsyncCallback callback) {
		final IAsyncResult[] result = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				result[0] = beginBackupToStream(folderInfoCollection, output, settings, callback);
			}
		});
		return result[0];
	}

	/**
	 * Adds a null state and forwards to the five-parameter beginBackupToStream.
	 */
	IAsyncResult beginBackupToStream(ImapFolderInfoCollection folderInfoCollection, Stream stream, BackupSettings settings, AsyncCallback callback) {
		return beginBackupToStream(folderInfoCollection, stream, settings, callback, null);
	}
	
	/**
	 * Stream backup with callback and state, both captured into the callback and forwarded inside
	 * save.
	 */
	public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final BackupSettings settings, final AsyncCallback callback, final Object state) {
		final IAsyncResult[] result = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				result[0] = beginBackupToStream(folderInfoCollection, output, settings, callback, state);
			}
		});
		return result[0];
	}
	
	/**
	 * Adds a null connection and forwards to the six-parameter beginBackupToStream, so the task
	 * reads through this client.
	 */
	IAsyncResult beginBackupToStream(ImapFolderInfoCollection folderInfoCollection, Stream stream, BackupSettings settings, AsyncCallback callback, Object state) {
		return beginBackupToStream(null, folderInfoCollection, stream, settings, callback, state);
	}

	/**
	 * Delegates with a null connection to the connection-first file backup, which validates
	 * fileName.
	 */
	public final void backup(final ImapFolderInfoCollection folderInfoCollection, final String fileName, final BackupSettings settings) {
		backup(null, folderInfoCollection, fileName, settings);
	}
	
	/**
	 * Connection-less stream backup; save forwards to the three-parameter backupToStream.
	 */
	public final void backup(final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final BackupSettings settings) {
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				backupToStream(folderInfoCollection, output, settings);
			}
		});
	}
	
	/**
	 * Adds a null connection before reaching the core stream backup, which performs the argument
	 * checks.
	 */
	void backupToStream(ImapFolderInfoCollection folderInfoCollection, Stream stream, BackupSettings settings) {
		backupToStream(null, folderInfoCollection, stream, settings);
	}
	
    /**
     * Int-settings overloads convert the value with BackupSettings.to_BackupSettings and otherwise
     * follow the BackupSettings forms.
     */
    public final IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folderInfoCollection, final String fileName, final int settings) {
        return beginBackup(connection, folderInfoCollection, fileName, BackupSettings.to_BackupSettings (settings), null, null);
    }

    public final IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folderInfoCollection, final String fileName, final int settings, final AsyncCallback callback) {
        return beginBackup(connection, folderInfoCollection, fileName, BackupSettings.to_BackupSettings (settings), callback, null);
    }

    /**
     * Asynchronous file backup with int settings and explicit connection, callback and state.
     */
    public final IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folderInfoCollection, final String fileName, final int settings, final AsyncCallback callback, final Object state) {
        // An empty or null name raises an argument exception before any storage is created.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The storage file is created on the calling thread before beginRun, so failures from
        // PersonalStorage.create are thrown by beginBackup itself rather than reported through the
        // async result.
        final PersonalStorage pst = PersonalStorage.create(fileName, 0);
        final BackupTask task;
        // to_BackupSettings is called in whichever branch runs, so the int is converted once per
        // call.
        if (connection == null) {
            task = new BackupTask(this, folderInfoCollection, pst, true, BackupSettings.to_BackupSettings (settings));
        }
        else
        {
            task = new BackupTask(connection, folderInfoCollection, pst, true, BackupSettings.to_BackupSettings (settings));
        }

        // The IAsyncResult from beginRun is returned; pass it to endBackup to finish the
        // operation.
        return task.beginRun(callback, state);
    }

    /**
     * Stream backup with int settings; the conversion happens inside save, so to_BackupSettings
     * runs only when dispatch invokes save.
     */
    public final IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final int settings) {
        final IAsyncResult[] result = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				result[0] = beginBackupToStream(connection, folderInfoCollection, output, BackupSettings.to_BackupSettings (settings));
			}
		});
		return result[0];
    }

    /**
     * Like the previous form but with a callback, captured for use inside save.
     */
    public final IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final int settings, final AsyncCallback callback) {
        final IAsyncResult[] result = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				result[0] =  beginBackupToStream(connection, folderInfoCollection, output, BackupSettings.to_BackupSettings (settings), callback);
			}
		});
		return result[0];
    }

    /**
     * Carries callback and state into save along with the converted settings and the caller's
     * connection.
     */
    public final IAsyncResult beginBackup(final IConnection connection, final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final int settings, final AsyncCallback callback, final Object state) {
        final IAsyncResult[] result = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				result[0] = beginBackupToStream(connection, folderInfoCollection, output, BackupSettings.to_BackupSettings (settings), callback, state);
			}
		});
		return result[0];
    }

    /**
     * Converts the int and forwards to the five-parameter BackupSettings file form, which adds a
     * null connection.
     */
    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final String fileName, final int settings) {
        return beginBackup(folderInfoCollection, fileName, BackupSettings.to_BackupSettings (settings), null, null);
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final String fileName, final int settings, final AsyncCallback callback) {
        return beginBackup(folderInfoCollection, fileName, BackupSettings.to_BackupSettings (settings), callback, null);
    }

    /**
     * Converts the int and forwards directly to the six-parameter BackupSettings form with a null
     * connection.
     */
    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final String fileName, final int settings, final AsyncCallback callback, final Object state) {
        return beginBackup(null, folderInfoCollection, fileName, BackupSettings.to_BackupSettings (settings), callback, state);
    }

    /**
     * Connection-less stream backup with int settings; the result comes back through the
     * one-element array.
     */
    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final int settings) {
        final IAsyncResult[] result = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				result[0] = beginBackupToStream(folderInfoCollection, output, BackupSettings.to_BackupSettings (settings));
			}
		});
		return result[0];
    }

    /**
     * As above with a callback; state is supplied as null by the beginBackupToStream overload.
     */
    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final int settings, final AsyncCallback callback) {
        final IAsyncResult[] result = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				result[0] = beginBackupToStream(folderInfoCollection, output, BackupSettings.to_BackupSettings (settings), callback);
			}
		});
		return result[0];
    }

    /**
     * As above with callback and state, both forwarded inside save.
     */
    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final int settings, final AsyncCallback callback, final Object state) {
        final IAsyncResult[] result = new IAsyncResult[1];
		SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				result[0] = beginBackupToStream(folderInfoCollection, output, BackupSettings.to_BackupSettings (settings), callback, state);
			}
		});
		return result[0];
    }

    /**
     * Synchronous file backup with int settings; it validates and creates the storage exactly like
     * the BackupSettings form.
     */
    public final void backup(final IConnection connection, final ImapFolderInfoCollection folderInfoCollection, final String fileName, final int settings) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The storage is created only after the name check passes, and before the task is built.
        final PersonalStorage pst = PersonalStorage.create(fileName, 0);
        final BackupTask task;
        if (connection == null) {
            task = new BackupTask(this, folderInfoCollection, pst, true, BackupSettings.to_BackupSettings (settings));
        }
        else
        {
            task = new BackupTask(connection, folderInfoCollection, pst, true, BackupSettings.to_BackupSettings (settings));
        }

        // The backup runs to completion on the calling thread.
        task.run();
    }

    /**
     * Synchronous stream backup with int settings, converted inside save before reaching the core
     * backupToStream.
     */
    public final void backup(final IConnection connection, final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final int settings) {
        SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				backupToStream(connection, folderInfoCollection, output, BackupSettings.to_BackupSettings (settings));
			}
		});
    }

    /**
     * Converts the int and delegates to the connection-less BackupSettings file backup, which
     * passes a null connection on to the checked form.
     */
    public final void backup(final ImapFolderInfoCollection folderInfoCollection, final String fileName, final int settings) {
        backup(null, folderInfoCollection, fileName, BackupSettings.to_BackupSettings (settings));
    }

    /**
     * Connection-less synchronous stream backup with int settings; the checks happen in
     * backupToStream once save runs.
     */
    public final void backup(final ImapFolderInfoCollection folderInfoCollection, final OutputStream stream, final int settings) {
        SaveDispatcher.dispatch(new StreamSaveCallback(stream) {
			@Override
			public void save (Stream output) {
				backupToStream(folderInfoCollection, output, BackupSettings.to_BackupSettings (settings));
			}
		});
    }

}
