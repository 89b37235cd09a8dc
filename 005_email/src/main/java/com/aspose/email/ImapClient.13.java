/*
 * Provides the move, NOOP and flag-removal operations of the IMAP client, mostly as asynchronous
 * begin/end pairs and the synchronous calls built on them. Many short overloads forward to one
 * full overload per operation, filling in defaults: a null connection, a null callback and state,
 * expunge false, and an unchangedSinceModSeq of 0. The full overloads build a command object that
 * is bound to the given connection or, when the connection is null, to the client itself, and then
 * start it with beginExecute(callback, state). The end methods hand the IAsyncResult to
 * endCommand, and the synchronous methods pass a begin call straight into the matching end call.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import java.util.ArrayList;
import java.util.List;

public final class ImapClient extends CredentialsByHostClient {
    /**
     * Full move overload for ImapMessageInfo input. It reduces each info to its unique id and then
     * delegates to beginMoveMessagesByUids, so moving by info and moving by UID end up on the same
     * path. For example, infos with ids "7" and "9" become the list ["7", "9"], kept in iteration
     * order with any duplicates left in place.
     */
    public final IAsyncResult beginMoveMessages(
            IConnection connection,
            Iterable<ImapMessageInfo> messageInfoSet,
            String destinationFolder, boolean expunge, AsyncCallback callback, Object state) {
        // A null set is rejected before iteration starts, with an AsposeArgumentException whose
        // message comes from the resource decoder.
        if (messageInfoSet == null) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        List<String> list = new ArrayList<String>();
        // The loop reads the whole iterable before destinationFolder is checked, so a bad folder
        // name is reported only after the set has been walked.
        for (ImapMessageInfo messageInfo : messageInfoSet) {
            list.add(messageInfo.getUniqueId());
        }
        // isNullOrEmpty rejects both null and the empty string, so "" is never sent on as a
        // destination.
        if (StringHelper.isNullOrEmpty(destinationFolder))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        // Connection, expunge flag, callback and state pass through unchanged; only the id list is
        // new.
        return beginMoveMessagesByUids(connection, list, destinationFolder, expunge, callback, state);
    }

    /**
     * Fire-and-forget form: the null connection makes the command run on the client itself, and no
     * callback or state is attached.
     */
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet,
            String destinationFolder, boolean expunge) {
        return beginMoveMessages(null, messageInfoSet, destinationFolder, expunge, null, null);
    }

    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet,
            String destinationFolder, boolean expunge, AsyncCallback callback) {
        return beginMoveMessages(null, messageInfoSet, destinationFolder, expunge, callback, null);
    }

    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet,
            String destinationFolder, boolean expunge, AsyncCallback callback, Object state) {
        return beginMoveMessages(null, messageInfoSet, destinationFolder, expunge, callback, state);
    }

    /**
     * Serves every move variant in this class, whether by range, sequences, UIDs or message infos,
     * since all of them return an IAsyncResult that is completed through endCommand.
     */
    public final void endMoveMessages(IAsyncResult asyncResult) {
        endCommand(asyncResult);
    }

    /**
     * Synchronous sequence-range move, which nests the begin call inside the end call. For
     * example, moveMessages(3, 5, "Archive") goes to moveMessages(null, 3, 5, "Archive", false)
     * and then to beginMoveMessages(null, 3, 5, "Archive", false, null, null).
     */
    public final void moveMessages(IConnection connection, int startSequence, int endSequence, String destinationFolder, boolean expunge) {
        endMoveMessages(beginMoveMessages(connection, startSequence, endSequence, destinationFolder, expunge, null, null));
    }

    public final void moveMessages(int startSequence, int endSequence, String destinationFolder, boolean expunge) {
        moveMessages(null, startSequence, endSequence, destinationFolder, expunge);
    }

    /**
     * Leaving out expunge means false. The same default holds for all the three- and four-argument
     * move overloads below.
     */
    public final void moveMessages(IConnection connection, int startSequence, int endSequence, String destinationFolder) {
        moveMessages(connection, startSequence, endSequence, destinationFolder, false);
    }

    public final void moveMessages(int startSequence, int endSequence, String destinationFolder) {
        moveMessages(null, startSequence, endSequence, destinationFolder, false);
    }

    /**
     * Synchronous move of an explicit set of sequence numbers, routed through
     * beginMoveMessagesBySequences with no callback or state.
     */
    public final void moveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet,
            String destinationFolder, boolean expunge) {
        endMoveMessages(
                beginMoveMessagesBySequences(connection, sequenceSet, destinationFolder, expunge, null, null));
    }

    /**
     * Forwards with a null connection, so the command is bound to the client rather than to a
     * caller-supplied connection.
     */
    public final void moveMessagesBySequences(Iterable<Integer> sequenceSet, String destinationFolder,
            boolean expunge) {
        moveMessagesBySequences(null, sequenceSet, destinationFolder, expunge);
    }

    public final void moveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet,
            String destinationFolder) {
        moveMessagesBySequences(connection, sequenceSet, destinationFolder, false);
    }

    public final void moveMessagesBySequences(Iterable<Integer> sequenceSet, String destinationFolder) {
        moveMessagesBySequences(null, sequenceSet, destinationFolder, false);
    }

    /**
     * Synchronous move of a UID range given as strings. These are the String-typed startUid/endUid
     * overloads, kept apart from the int sequence-range overloads only by parameter type.
     */
    public final void moveMessages(IConnection connection, String startUid, String endUid, String destinationFolder,
            boolean expunge) {
        endMoveMessages(beginMoveMessages(connection, startUid, endUid, destinationFolder, expunge, null, null));
    }

    /**
     * Java overload resolution tells moveMessages(String, String, String, boolean) apart from
     * moveMessages(int, int, String, boolean) by the type of the first two arguments.
     */
    public final void moveMessages(String startUid, String endUid, String destinationFolder, boolean expunge) {
        moveMessages(null, startUid, endUid, destinationFolder, expunge);
    }

    public final void moveMessages(IConnection connection, String startUid, String endUid, String destinationFolder) {
        moveMessages(connection, startUid, endUid, destinationFolder, false);
    }

    public final void moveMessages(String startUid, String endUid, String destinationFolder) {
        moveMessages(null, startUid, endUid, destinationFolder, false);
    }

    /**
     * Synchronous move of an explicit UID set. Unlike the message-info form, this path does no
     * local argument checks before beginMoveMessagesByUids.
     */
    public final void moveMessagesByUids(IConnection connection, Iterable<String> uidSet,
            String destinationFolder, boolean expunge) {
        endMoveMessages(beginMoveMessagesByUids(connection, uidSet, destinationFolder, expunge, null, null));
    }

    public final void moveMessagesByUids(Iterable<String> uidSet, String destinationFolder, boolean expunge) {
        moveMessagesByUids(null, uidSet, destinationFolder, expunge);
    }

    public final void moveMessagesByUids(IConnection connection, Iterable<String> uidSet,
            String destinationFolder) {
        moveMessagesByUids(connection, uidSet, destinationFolder, false);
    }

    public final void moveMessagesByUids(Iterable<String> uidSet, String destinationFolder) {
        moveMessagesByUids(null, uidSet, destinationFolder, false);
    }

    /**
     * Synchronous move by message infos. The null-set and empty-folder checks run inside the begin
     * overload, so they throw from this call before any command is built.
     */
    public final void moveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
            String destinationFolder, boolean expunge) {
        endMoveMessages(beginMoveMessages(connection, messageInfoSet, destinationFolder, expunge, null, null));
    }

    public final void moveMessages(Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder,
            boolean expunge) {
        moveMessages(null, messageInfoSet, destinationFolder, expunge);
    }

    public final void moveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
            String destinationFolder) {
        moveMessages(connection, messageInfoSet, destinationFolder, false);
    }

    /**
     * Shortest message-info form: no connection, and expunge false.
     */
    public final void moveMessages(Iterable<ImapMessageInfo> messageInfoSet, String destinationFolder) {
        moveMessages(null, messageInfoSet, destinationFolder, false);
    }

    /**
     * Every beginNoop overload forwards to the three-argument version, passing null for whatever
     * callback or state is left out.
     */
    public final IAsyncResult beginNoop(IConnection connection) {
        return beginNoop(connection, null, null);
    }

    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback) {
        return beginNoop(connection, callback, null);
    }

    /**
     * Chooses the command target: a null connection builds NoopCommand(this) so the client runs it
     * on its own, and otherwise the command is tied to the given connection. In both cases the
     * callback and state go to beginExecute.
     */
    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback, Object state) {
        return ((connection == null)
                    ? new NoopCommand(this)
                    : new NoopCommand(connection)).beginExecute(callback, state);
    }

    /**
     * Parameterless forms act like the IConnection forms called with a null connection.
     */
    public final IAsyncResult beginNoop() {
        return beginNoop(null, null, null);
    }

    public final IAsyncResult beginNoop(AsyncCallback callback) {
        return beginNoop(null, callback, null);
    }

    public final IAsyncResult beginNoop(AsyncCallback callback, Object state) {
        return beginNoop(null, callback, state);
    }

    /**
     * Completes any NOOP started by beginNoop by delegating to endCommand.
     */
    public final void endNoop(IAsyncResult asyncResult) {
        endCommand(asyncResult);
    }

    /**
     * Synchronous NOOP, made of one begin call nested in its end call, with no callback.
     */
    @Override
    public void noop(IConnection connection) {
        endNoop(beginNoop(connection, null, null));
    }

    @Override
    public void noop() {
        // The cast makes the null argument select noop(IConnection), and so the null-connection
        // path of beginNoop.
        noop((IConnection) null);
    }

    /**
     * Package-private NOOP variant that also sets a count on the command. Instead of calling
     * beginExecute, it passes command.getResult() to endNoop.
     */
    @Override
    void noopOn(Connection connection, int count) {
        // A non-null Connection must really be an ImapConnection, or this cast throws
        // ClassCastException before any command runs.
        NoopCommand command = (connection == null)
                                    ? new NoopCommand(this)
                                    : new NoopCommand((ImapConnection) connection);
        // The count is set after construction and before getResult is read, so the result reflects
        // the configured count.
        command.setCount(count);
        endNoop(command.getResult());
    }

    /**
     * Flag-removal overloads that take ImapMessageInfo all end at the six-argument version, with a
     * null callback and state when those are left out.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection,
            Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
            long unchangedSinceModSeq) {
        return beginRemoveMessageFlags(connection, messageInfoSet, flags, unchangedSinceModSeq, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection,
            Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long unchangedSinceModSeq,
            AsyncCallback callback) {
        return beginRemoveMessageFlags(connection, messageInfoSet, flags, unchangedSinceModSeq, callback, null);
    }

    /**
     * Full message-info flag removal. It collects unique ids into the framework List type and
     * builds an ImapFlagsCommand from them, with the client itself as target when the connection
     * is null.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection,
            Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long unchangedSinceModSeq,
            AsyncCallback callback, Object state) {
        // This framework list, filled through addItem, is what the ImapFlagsCommand constructor
        // receives here, unlike the java.util list used by the move path.
        com.aspose.email.system.collections.generic.List<String> list =
                new com.aspose.email.system.collections.generic.List<String>();
        for (ImapMessageInfo messageInfo : messageInfoSet) {
            list.addItem(messageInfo.getUniqueId());
        }
        // The literal 1 and the trailing true are passed unchanged by every UID-based and
        // message-info-based removal in this class, so those paths build the command the same way.
        return ((connection == null)
                    ? new ImapFlagsCommand(this, flags, 1, unchangedSinceModSeq, list, true)
                    : new ImapFlagsCommand(connection, flags, 1, unchangedSinceModSeq, list, true))
                .beginExecute(callback, state);
    }

    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet,
            ImapMessageFlags flags, long unchangedSinceModSeq) {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, unchangedSinceModSeq, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet,
            ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback) {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, unchangedSinceModSeq, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet,
            ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, unchangedSinceModSeq, callback, state);
    }

    /**
     * Without an unchangedSinceModSeq argument, 0 is passed in its place. All the overloads below
     * that leave out that parameter use the same default.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection,
            Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags) {
        return beginRemoveMessageFlags(connection, messageInfoSet, flags, 0, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection,
            Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
            AsyncCallback callback) {
        return beginRemoveMessageFlags(connection, messageInfoSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection,
            Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
            AsyncCallback callback, Object state) {
        return beginRemoveMessageFlags(connection, messageInfoSet, flags, 0, callback, state);
    }

    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet,
            ImapMessageFlags flags) {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, 0, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet,
            ImapMessageFlags flags, AsyncCallback callback) {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet,
            ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, 0, callback, state);
    }

    /**
     * UID-set removal with an explicit mod-sequence value. It forwards to the six-argument UID
     * version with a null callback and state.
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet,
            ImapMessageFlags flags, long unchangedSinceModSeq) {
        return beginRemoveMessageFlagsByUids(connection, uidSet, flags, unchangedSinceModSeq, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet,
            ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback) {
        return beginRemoveMessageFlagsByUids(connection, uidSet, flags, unchangedSinceModSeq, callback, null);
    }

    /**
     * Full UID-set removal. The caller's iterable goes straight to ImapFlagsCommand with no copy
     * into a list and no per-item check here.
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet,
            ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback, Object state) {
        return ((connection == null)
                    ? new ImapFlagsCommand(this, flags, 1, unchangedSinceModSeq, uidSet, true)
                    : new ImapFlagsCommand(connection, flags, 1, unchangedSinceModSeq, uidSet, true))
                .beginExecute(callback, state);
    }

    /**
     * Sequence-set removal with an explicit mod-sequence value, forwarded to the six-argument
     * sequence version.
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection,
            Iterable<Integer> sequenceSet, ImapMessageFlags flags, long unchangedSinceModSeq) {
        return beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, unchangedSinceModSeq, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection,
            Iterable<Integer> sequenceSet, ImapMessageFlags flags, long unchangedSinceModSeq,
            AsyncCallback callback) {
        return beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, unchangedSinceModSeq, callback, null);
    }

    /**
     * Full sequence-set removal. It matches the UID version except that the last constructor
     * argument is the int 1 instead of true, which, together with the Iterable<Integer> type,
     * selects a different constructor.
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection,
            Iterable<Integer> sequenceSet, ImapMessageFlags flags, long unchangedSinceModSeq,
            AsyncCallback callback, Object state) {
        return ((connection == null)
                    ? new ImapFlagsCommand(this, flags, 1, unchangedSinceModSeq, sequenceSet, 1)
                    : new ImapFlagsCommand(connection, flags, 1, unchangedSinceModSeq, sequenceSet, 1))
                .beginExecute(callback, state);
    }

    /**
     * Connection-less UID overloads pass null so the command is bound to this client.
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags,
            long unchangedSinceModSeq) {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, unchangedSinceModSeq, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags,
            long unchangedSinceModSeq, AsyncCallback callback) {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, unchangedSinceModSeq, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags,
            long unchangedSinceModSeq, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, unchangedSinceModSeq, callback, state);
    }

    /**
     * Connection-less sequence overloads follow the same pattern as the UID ones above.
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet,
            ImapMessageFlags flags, long unchangedSinceModSeq) {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, unchangedSinceModSeq, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet,
            ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback) {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, unchangedSinceModSeq, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet,
            ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, unchangedSinceModSeq, callback, state);
    }

    /**
     * UID-set overloads without unchangedSinceModSeq pass 0 and otherwise forward unchanged.
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet,
            ImapMessageFlags flags) {
        return beginRemoveMessageFlagsByUids(connection, uidSet, flags, 0, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet,
            ImapMessageFlags flags, AsyncCallback callback) {
        return beginRemoveMessageFlagsByUids(connection, uidSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet,
            ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlagsByUids(connection, uidSet, flags, 0, callback, state);
    }

    /**
     * Sequence-set overloads without unchangedSinceModSeq likewise pass 0.
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection,
            Iterable<Integer> sequenceSet, ImapMessageFlags flags) {
        return beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, 0, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection,
            Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback) {
        return beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection,
            Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback,
            Object state) {
        return beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, 0, callback, state);
    }

    /**
     * Shortest UID-set form: no connection, a mod-sequence of 0, and no callback or state.
     */
    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags) {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, 0, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags,
            AsyncCallback callback) {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags,
            AsyncCallback callback, Object state) {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, 0, callback, state);
    }

    /**
     * Shortest sequence-set form, the counterpart of the UID form above.
     */
    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet,
            ImapMessageFlags flags) {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, 0, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet,
            ImapMessageFlags flags, AsyncCallback callback) {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet,
            ImapMessageFlags flags, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, 0, callback, state);
    }

    /**
     * UID-range removal given by start and end UID strings, forwarded with a null callback and
     * state.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid,
            ImapMessageFlags flags, long unchangedSinceModSeq) {
        return beginRemoveMessageFlags(connection, startUid, endUid, flags, unchangedSinceModSeq, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid,
            ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback) {
        return beginRemoveMessageFlags(connection, startUid, endUid, flags, unchangedSinceModSeq, callback, null);
    }

    /**
     * Full UID-range removal. The start and end UIDs go to the ImapFlagsCommand constructor as two
     * strings, and no range is expanded here.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid,
            ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback, Object state) {
        return ((connection == null)
                    ? new ImapFlagsCommand(this, flags, 1, unchangedSinceModSeq, startUid, endUid)
                    : new ImapFlagsCommand(connection, flags, 1, unchangedSinceModSeq, startUid, 
                            endUid))
                .beginExecute(callback, state);
    }

    /**
     * Sequence-range removal given by int start and end numbers, forwarded with a null callback
     * and state.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence,
            ImapMessageFlags flags, long unchangedSinceModSeq) {
        return beginRemoveMessageFlags(connection, startSequence, endSequence, flags, unchangedSinceModSeq, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence,
            ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback) {
        return beginRemoveMessageFlags(connection, startSequence, endSequence, flags, unchangedSinceModSeq, callback,
                                       null);
    }

    /**
     * Full sequence-range removal, built like the UID-range form but with int bounds. Overload
     * resolution on the int parameters picks the constructor.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence,
            ImapMessageFlags flags, long unchangedSinceModSeq, AsyncCallback callback, Object state) {
        return ((connection == null)
                    ? new ImapFlagsCommand(this, flags, 1, unchangedSinceModSeq, startSequence, endSequence)
                    : new ImapFlagsCommand(connection, flags, 1, unchangedSinceModSeq, 
                            startSequence, endSequence))
                .beginExecute(callback, state);
    }

    /**
     * Connection-less UID-range forms pass a null connection, so the command runs on the client.
     */
    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags,
            long unchangedSinceModSeq) {
        return beginRemoveMessageFlags(null, startUid, endUid, flags, unchangedSinceModSeq, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags,
            long unchangedSinceModSeq, AsyncCallback callback) {
        return beginRemoveMessageFlags(null, startUid, endUid, flags, unchangedSinceModSeq, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags,
            long unchangedSinceModSeq, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlags(null, startUid, endUid, flags, unchangedSinceModSeq, callback, state);
    }

    /**
     * Connection-less sequence-range forms. For example, beginRemoveMessageFlags(1, 10, flags,
     * 42L) becomes beginRemoveMessageFlags(null, 1, 10, flags, 42L, null, null).
     */
    public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags,
            long unchangedSinceModSeq) {
        return beginRemoveMessageFlags(null, startSequence, endSequence, flags, unchangedSinceModSeq, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags,
            long unchangedSinceModSeq, AsyncCallback callback) {
        return beginRemoveMessageFlags(null, startSequence, endSequence, flags, unchangedSinceModSeq, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags,
            long unchangedSinceModSeq, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlags(null, startSequence, endSequence, flags, unchangedSinceModSeq, callback, state);
    }

    /**
     * UID-range removal on a given connection with no mod-sequence, so 0 is passed and there is no
     * callback or state.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid,
            ImapMessageFlags flags) {
        return beginRemoveMessageFlags(connection, startUid, endUid, flags, 0, null, null);
    }

}
