package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

public final class ImapClient extends EmailClient {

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
        List<String> uids = new List<>();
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

        List<String> uids = new List<>();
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

}
