/*
 * Retrieves several POP3 messages into a list of MailMessage, requested either by sequence numbers
 * or by unique ids. execute checks that pipelining is supported and gets the server's number and
 * id pairs, from the session cache or from UIDL. It then keeps the requested entries in
 * messageIdMap, keyed by number. With more than one request in mode 0, it spreads FetchMessageTask
 * runs over pooled sessions; otherwise it retrieves each message in turn on this session.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WorkItem;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class FetchMessagesTask extends Pop3Task {
    /**
     * Sequence number to unique id for each requested message found on the server; requests that
     * match nothing never get an entry and are never fetched.
     */
    private Dictionary<Integer, String> messageIdMap = new Dictionary<Integer, String>();
    /**
     * Exactly one of sequenceNumbers and uniqueIds is set, depending on the constructor used.
     */
    private List<Integer> sequenceNumbers;
    private List<String> uniqueIds;
    /**
     * The task's own session, cast in execute; fetchConcurrently uses its pool to borrow and later
     * close extra connections.
     */
    private Pop3Session session;

    /**
     * Copies the caller's sequence into a private list, so later changes to that sequence do not
     * affect this task.
     */
    private List<Integer> copyIds(Iterable<Integer> values) {
        List<Integer> ids = new List<Integer>();
        for (Integer value : values) {
            ids.add(value);
        }
        return ids;
    }

    private List<String> copyUids(Iterable<String> values) {
        List<String> ids = new List<String>();
        for (String value : values) {
            ids.add(value);
        }
        return ids;
    }

    public FetchMessagesTask(IConnection connection, Iterable<Integer> messageNumbers, int version) {
        super(zbpb.a(new byte[]{}), connection);
        {
            if (messageNumbers == null) {
                // A null sequence is rejected here, before the task can run.
                throw new AsposeException("Parameter '{0}' can not be null", zbpb.a(new byte[]{}));
            }
            this.sequenceNumbers = copyIds(messageNumbers);
        }

    }

    public FetchMessagesTask(EmailClient client, Iterable<Integer> messageNumbers, int version) {
        super(zbpb.a(new byte[]{}), client);
        {
            if (messageNumbers == null) {
                throw new AsposeException("Parameter '{0}' can not be null", zbpb.a(new byte[]{}));
            }
            this.sequenceNumbers = copyIds(messageNumbers);
        }

    }

    public FetchMessagesTask(IConnection connection, Iterable<String> uniqueIds, boolean isUid) {
        super(zbpb.a(new byte[]{}), connection);
        {
            if (uniqueIds == null) {
                throw new AsposeException("Parameter '{0}' can not be null", zbpb.a(new byte[]{}));
            }
            this.uniqueIds = copyUids(uniqueIds);
        }

    }

    public FetchMessagesTask(EmailClient client, Iterable<String> uniqueIds, boolean isUid) {
        super(zbpb.a(new byte[]{}), client);
        {
            if (uniqueIds == null) {
                throw new AsposeException("Parameter '{0}' can not be null", zbpb.a(new byte[]{}));
            }
            this.uniqueIds = copyUids(uniqueIds);
        }

    }

    @Override
    void execute() {
        // Sequence numbers win when they are set; otherwise the unique ids are used.
        List list = this.sequenceNumbers;
        if (list == null) {
            list = this.uniqueIds;
        }

        if (list == null) {
            return;
        }

        // With no requests, execute returns before any result is set.
        if (list.size() == 0) {
            return;
        }
        session = (Pop3Session) this.getSession();
        Pop3Service service = (Pop3Service) session.getContext();

        // Querying the value may open the default connection when it is not yet known; null or
        // false fails the whole operation.
        if (service.isPipeliningSupported2() == null || service.isPipeliningSupported2() == false) {
            throw new Pop3Exception("Operation failed.");
        }
        Iterable<Pop3MessageInfo> infos = Pop3UidMap.toMessageInfos(session.getConnection());

        // No cached map on the session, so a UIDL command is run to get the number and id pairs
        // from the server.
        if (infos == null) {
            Pop3UidlCommand uidlCmd = new Pop3UidlCommand(this);
            uidlCmd.run();
            infos = Pop3UidMap.toMessageInfos(uidlCmd.getUidMap());
        }

        // Map each requested number or unique id to the message found on the server.
        for (Object messageNumber : list) {
            // An element is matched on sequence number when it is an Integer and on unique id
            // otherwise; only the first matching info is taken.
            if (TypeConverter.isInstance(messageNumber, Integer.class)) {
                int id = TypeConverter.unbox(messageNumber, int.class).intValue();
                for (Pop3MessageInfo messageInfo : infos) {
                    if (messageInfo.getSequenceNumber() == id) {
                        messageIdMap.addItem(messageInfo.getSequenceNumber(), messageInfo.getUniqueId());
                        break;
                    }
                }
            } else {
                String uniqueId = (String) messageNumber;
                for (Pop3MessageInfo messageInfo : infos) {
                    if (StringExtensions.equals(messageInfo.getUniqueId(), uniqueId)) {
                        messageIdMap.addItem(messageInfo.getSequenceNumber(), messageInfo.getUniqueId());
                        break;
                    }
                }
            }
        }

        // This tests the request count, not how many entries were matched.
        if (list.size() > 1 && this.getExecutionMode() == 0) {
            this.fetchConcurrently();
        } else {
            this.fetchSequentially();
        }
    }

    /**
     * Fetches messages in parallel on borrowed connections. Each free session id sits in
     * sessionIds; a fetch takes one out and its callback puts it back and sets the signal. The
     * method returns once every id is back.
     */
    private void fetchConcurrently() {
        // Session count is the smaller of the matched count and getRetryCount: 5 messages with a
        // retry count of 3 gives 3 sessions.
        final int threadCount = messageIdMap.size() < session.getContext().getRetryCount() ? messageIdMap.size() : session.getContext().getRetryCount();
        final Dictionary<Integer, Pop3Session> sessionsById = new Dictionary<Integer, Pop3Session>();

        final List<Integer> sessionIds = new List<Integer>();
        final ManualResetEvent signal = new ManualResetEvent(false);

        final List<MailMessage> messages = new List<MailMessage>();
        // The list is set as the result before any fetch starts, and callbacks add messages in the
        // order they finish, not the order requested.
        this.setResult(messages);

        try {
            for (int i = 0; i < threadCount; i++) {
                Pop3Session session = TypeConverter.as(this.session.getContext().acquireConnection(false, null), Pop3Session.class);
                // Sessions are indexed by handle id, and the free list holds those ids.
                sessionsById.addItem(session.getHandleId(), session);
                sessionIds.addItem(session.getHandleId());
            }

            for (KeyValuePair<Integer, String> entry : messageIdMap) {
                // Wait until one of the sessions is free.
                int targetId = 0;
                do {
                    synchronized (sessionIds) {
                        if (sessionIds.size() > 0) {
                            targetId = sessionIds.get_Item(0);
                            sessionIds.removeAt(0);
                        }
                    }

                    // A targetId of 0 means no session was taken; reset then wait for a callback
                    // to return one, and throw TimeoutException if none comes within the timeout.
                    if (targetId == 0) {
                        signal.reset();
                        if (!signal.waitOne(this.getTimeout())) {
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", this.getOperationName(), this.getTimeoutValue());
                        }
                    }
                } while (targetId == 0);

                Pop3Session sess = sessionsById.get_Item(targetId);
                // The worker task gets the unique id, not the number, so it resolves the number on
                // its own session.
                FetchMessageTask task = new FetchMessageTask(sess.getStore(), entry.getValue());
                // Mode 1 marks the worker task; passing targetId as the async state lets the
                // callback know which session to free.
                task.setExecutionMode(1);
                task.beginExecute(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult ar) {
                        FetchMessageTask task = (FetchMessageTask) ar;
                        MailMessage message = (MailMessage) task.getResult();
                        synchronized (messages) {
                            messages.addItem(message);
                        }
                        int id = TypeConverter.unbox(task.getAsyncState(), int.class).intValue();
                        synchronized (sessionIds) {
                            // Returning the id and setting the signal under the same lock wakes a
                            // waiter after the id can be seen.
                            sessionIds.addItem(id);
                            signal.set();
                        }
                    }
                }, Integer.valueOf(targetId));
            }

            // Wait until every session has been given back.
            while (true) {
                synchronized (sessionIds) {
                    // Reset inside the lock before checking, so a set that arrives after the check
                    // still wakes the wait below.
                    signal.reset();
                    if (sessionIds.size() == sessionsById.size()) {
                        return;
                    }
                }

                if (!signal.waitOne(this.getTimeout())) {
                    throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", this.getOperationName(), this.getTimeoutValue());
                }
            }
        } catch (RuntimeException ex) {
            // AsposeException failures are rethrown unchanged; any other runtime error is wrapped
            // in a Pop3Exception.
            if (TypeConverter.isInstance(ex, AsposeException.class)) {
                throw ex;
            }
            throw new Pop3Exception("Operation failed.", ex);
        } finally {
            // Clean-up runs on a pool thread even after success. It closes the signal and then
            // each borrowed connection by handle id, ignoring errors.
            ThreadPool.queueUserWorkItem(new WorkItem() {
                @Override
                public void run(Object state) {
                    signal.close();
                    for (Pop3Session session : sessionsById.getValues()) {
                        try {
                            FetchMessagesTask.this.session.getContext().closeConnections(new int[]{session.getHandleId()});
                        } catch (RuntimeException ex2) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Retrieves each matched message by sequence number on this task's own session, adding them to
     * the result in messageIdMap order.
     */
    private void fetchSequentially() {
        final List<MailMessage> messages = new List<MailMessage>();
        this.setResult(messages);

        for (KeyValuePair<Integer, String> entry : messageIdMap) {
            MemoryStream hs = new MemoryStream();
            Pop3RetrCommand RETR = new Pop3RetrCommand(this, entry.getKey(), hs);
            RETR.run();
            // Rewind so the parser reads each message from its start.
            hs.seek(0L, 0);
            messages.addItem(MailMessage.loadFromStream(hs));
        }
    }
}
