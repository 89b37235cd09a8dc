/*
 * Fetches whole messages from a POP3 mailbox, given either sequence numbers or unique ids. run
 * resolves each requested item to a sequence-number and unique-id pair through the session's UID
 * listing, running UIDL when no cached listing exists. It then either retrieves the messages one
 * by one on this command's own connection, or spreads them over extra sessions. In the parallel
 * case the extra sessions are handed out through a shared free list and a reset event, which
 * completion callbacks on other threads update. The result is a list of MailMessage objects.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.threading.ResetEvent;
import com.aspose.email.internal.threading.ThreadPoolHelper;
import com.aspose.email.internal.threading.WorkItemCallback;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class Pop3FetchMessagesCommand extends AsyncCommand {
    /**
     * Requested sequence numbers, set only by the two int-flag constructors; when non-null, run
     * uses this list in preference to uniqueIds.
     */
    private List<Integer> sequenceNumbers;
    /**
     * Filled by run with the sequence number and unique id of each requested message found in the
     * UID listing. Both fetch paths iterate only this map, so a requested item with no listing
     * entry is silently not fetched.
     */
    private Dictionary<Integer, String> uniqueIdsBySequence = new Dictionary<Integer, String>();
    /**
     * Requested unique ids, set only by the two boolean-flag constructors.
     */
    private List<String> uniqueIds;
    /**
     * Connection captured by run so fetchInParallel can reach the client to open and release extra
     * sessions.
     */
    private Pop3Session session;

    /**
     * Copies the caller's iterable into a new list, so later changes to the caller's source do not
     * affect which messages run fetches.
     */
    private List<Integer> copySequenceNumbers(Iterable<Integer> items) {
        List<Integer> values = new List<Integer>();
        for (Integer value : items) {
            values.add(value);
        }
        return values;
    }

    private List<String> copyUniqueIds(Iterable<String> items) {
        List<String> values = new List<String>();
        for (String value : items) {
            values.add(value);
        }
        return values;
    }

    /**
     * The trailing int only selects this overload over the unique-id one and is not read. A null
     * sequence collection fails here rather than later in run.
     */
    public Pop3FetchMessagesCommand(IConnection connection, Iterable<Integer> sequenceNumbers, int _ignoreme) {
        super(zbfi.a(new byte[]{}), connection);
        if (sequenceNumbers == null) {
            throw new AsposeException("Parameter '{0}' can not be null", zbfi.a(new byte[]{}));
        }
        this.sequenceNumbers = copySequenceNumbers(sequenceNumbers);
    }

    public Pop3FetchMessagesCommand(EmailClient client, Iterable<Integer> sequenceNumbers, int _ignoreme) {
        super(zbfi.a(new byte[]{}), client);
        if (sequenceNumbers == null) {
            throw new AsposeException("Parameter '{0}' can not be null", zbfi.a(new byte[]{}));
        }
        this.sequenceNumbers = copySequenceNumbers(sequenceNumbers);
    }

    /**
     * The boolean only distinguishes this overload from the sequence-number ones and is not read.
     */
    public Pop3FetchMessagesCommand(IConnection connection, Iterable<String> uniqueIds, boolean _ignoreme) {
        super(zbfi.a(new byte[]{}), connection);
        if (uniqueIds == null) {
            throw new AsposeException("Parameter '{0}' can not be null", zbfi.a(new byte[]{}));
        }
        this.uniqueIds = copyUniqueIds(uniqueIds);
    }

    public Pop3FetchMessagesCommand(EmailClient client, Iterable<String> uniqueIds, boolean _ignoreme) {
        super(zbfi.a(new byte[]{}), client);
        if (uniqueIds == null) {
            throw new AsposeException("Parameter '{0}' can not be null", zbfi.a(new byte[]{}));
        }
        this.uniqueIds = copyUniqueIds(uniqueIds);
    }

    @Override
    void run() {
        // Exactly one of the two request lists is non-null, depending on the constructor used, so
        // a raw List covers both Integer and String elements. An empty request returns without
        // touching the connection and leaves the result unset.
        List sequencesList = this.sequenceNumbers != null ? (List) this.sequenceNumbers : this.uniqueIds;
        if (sequencesList == null || sequencesList.size() == 0) {
            return;
        }
        Pop3Session sess = (Pop3Session) getConnection();
        session = sess;
        Pop3ClientCore cl = (Pop3ClientCore) sess.getClient();
        // A null or false pipelining answer both reach the else branch and fail with
        // Pop3Exception, so nothing is fetched unless the client reports pipelining as true.
        if (cl.supportsPipelining() != null &&
                cl.supportsPipelining()) {
            // The session's cached UID listing is tried first. Only when that yields null is a
            // UIDL exchange run on this command and its list converted instead.
            Iterable info = Pop3UidListCache.toMessageInfoCollection(
                    sess.getProxyStream());
            if (info == null) {
                UidlResponseHandler cmd = new UidlResponseHandler(this);
                cmd.execute();
                info = Pop3UidListCache.toMessageInfoCollection(
                        cmd.getUidList());
            }
            // Each request is resolved by a linear scan of the listing, so the cost is requests
            // times listed messages. An Integer is matched by sequence number; anything else is
            // cast to String and matched ordinally by unique id. Either way the found pair is
            // recorded, keyed by sequence number.
            for (Object uidOrSeq : sequencesList) {
                if (TypeCast.isInstance(uidOrSeq, Integer.class)) {
                    int sequence = TypeCast.unbox(uidOrSeq, int.class).intValue();
                    for (Pop3MessageInfo i : (Iterable<Pop3MessageInfo>) info) {
                        if (i.getSequenceNumber() == sequence) {
                            uniqueIdsBySequence.addItem(Integer.valueOf(i.getSequenceNumber()), i.getUniqueId());
                            break;
                        }
                    }
                } else { // we should have a unique id
                    String uid = (String) uidOrSeq;
                    for (Pop3MessageInfo i : (Iterable<Pop3MessageInfo>) info) {
                        if (StringHelper.equalsOrdinal(i.getUniqueId(), uid)) {
                            uniqueIdsBySequence.addItem(Integer.valueOf(i.getSequenceNumber()), i.getUniqueId());
                            break;
                        }
                    }
                }
            }
            // fetch in parallel only when more than one message is requested
            if (sequencesList.size() > 1 &&
                    getFetchStrategy() == 0) {

                // The count tested is of requested items, not resolved ones. For example, two
                // requests of which only one resolves still take this parallel path.
                fetchInParallel();
            } else {

                fetchSequentially();
            }
        } else {
            throw new Pop3Exception("Operation failed.");
        }
    }

    /**
     * Opens extra sessions and hands each resolved message to a free session as an asynchronous
     * retrieve by unique id. It returns only after every session is back on the free list.
     * availableSessions and signal are shared with completion callbacks that run on other threads,
     * so every access to the list happens under its monitor.
     */
    private void fetchInParallel() {
        // number of connections should never exceed maximum possible
        final int connectionsNumber = uniqueIdsBySequence.size() < session.getClient().getMaxConnections() ? uniqueIdsBySequence.size() : session.getClient().getMaxConnections();
        final Dictionary<Integer, Pop3Session> sessions = new Dictionary<Integer, Pop3Session>();
        final List<Integer> availableSessions = new List<Integer>();
        final ResetEvent signal = new ResetEvent(false);

        final List<MailMessage> uniqueMessages = new List<MailMessage>();
        // The result is the live list that callbacks fill, so it is set before any retrieve
        // starts. Messages appear in completion order, not request order.
        setResult(uniqueMessages);

        try {
            for (int i = 0; i < connectionsNumber; i++) {
                // Each session is registered by id both in the lookup table and in the free list,
                // so the free list starts full.
                Pop3Session currentSession =
                        TypeCast.asType(session.getClient().createConnection(false, null), Pop3Session.class);
                sessions.addItem(currentSession.getId(), currentSession);
                availableSessions.addItem(Integer.valueOf(currentSession.getId()));
            }

            for (KeyValuePair<Integer, String> item : uniqueIdsBySequence) {
                // 0 stands for "no session taken yet", so this loop relies on session ids being
                // non-zero.
                int sessionId = 0;
                while (sessionId == 0) {
                    synchronized (availableSessions) {
                        // Taking from the head under the lock keeps one session from being handed
                        // to two retrieves at once.
                        if (availableSessions.size() > 0) {
                            sessionId = availableSessions.get_Item(0);
                            availableSessions.removeAt(0);
                        }
                    }
                    if (sessionId == 0) {
                        // we have exceeded an upper limit of currently opened connections
                        signal.reset();
                        // Each wait is bounded by getWaitTimeout(). If no callback frees a session
                        // in that time the whole fetch fails with TimeoutException, and the
                        // finally block still schedules release of every opened session.
                        if (!signal.waitOne(getWaitTimeout())) {
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                    getOperationName(),
                                    getTimeout());
                        }
                    }
                }
                Pop3Session currentSession = sessions.get_Item(sessionId);

                // The message is identified by the unique id from uniqueIdsBySequence and
                // retrieved over the borrowed session's proxy connection.
                Pop3RetrieveByUidCommand command = new Pop3RetrieveByUidCommand(currentSession.getProxyConnection(), item.getValue());
                command.setFetchStrategy(1);

                // The callback returns the session to the free list and sets the signal inside the
                // same locked block. A waiter that resets and checks under that lock therefore
                // cannot miss the release.
                command.beginExecute(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult result) {
                        MailMessage msg = (MailMessage) ((Pop3RetrieveByUidCommand) result).getResult();
                        synchronized (uniqueMessages) {
                            uniqueMessages.addItem(msg);
                        }

                        // The session id travels as the async state passed to beginExecute below;
                        // that is how the callback knows which session to free.
                        int connectionId =
                                TypeCast.unbox(result.getAsyncState(), int.class).intValue();

                        synchronized (availableSessions) {
                            availableSessions.addItem(Integer.valueOf(connectionId));
                            signal.set();
                        }
                    }
                }, Integer.valueOf(sessionId));
            }
            // Waits until every opened session is back in the free list, which happens only after
            // every retrieve callback has run.
            while (true) {
                synchronized (availableSessions) {
                    // Resetting inside the lock before the check means any later set comes from a
                    // release after the check, and that set wakes the wait below.
                    signal.reset();
                    if (availableSessions.size() == sessions.size()) {

                        break;
                    }
                }
                if (!signal.waitOne(getWaitTimeout())) {
                    throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
                            getOperationName(),
                            getTimeout());
                }

            }
        } catch (RuntimeException ex) {
            // Exceptions that are AsposeException instances pass through unchanged; any other
            // RuntimeException is wrapped in Pop3Exception with the original as its cause.
            if (TypeCast.isInstance(ex, AsposeException.class)) {
                throw ex;
            }
            throw new Pop3Exception("Operation failed.", ex);
        } finally {
            // Cleanup is queued on the thread pool, so this method does not wait for the sessions
            // to be released. It is queued on success, timeout and error alike, and it also closes
            // the signal.
            ThreadPoolHelper.queue(new WorkItemCallback() {
                // should close all connections
                @Override
                public void invoke(Object state) {
                    signal.close();
                    for (Pop3Session ses : sessions.getValues()) {
                        session.getClient().releaseConnections(new int[]{ses.getId()});
                    }
                }
            });
        }
    }

    /**
     * Fetches each resolved message in turn on this command's own connection, by sequence number.
     * Each is parsed into a MailMessage and appended, so the result keeps the iteration order of
     * uniqueIdsBySequence.
     */
    private void fetchSequentially() {
        final List<MailMessage> uniqueMessages = new List<MailMessage>();

        setResult(uniqueMessages);

        for (KeyValuePair<Integer, String> item : uniqueIdsBySequence) {
            MemoryStream ms = new MemoryStream();
            new Pop3RetrieveCommand(this, item.getKey().intValue(), ms).execute();
            // The retrieve leaves ms positioned at the end of what it wrote, so the stream is
            // rewound to 0 before MailMessage.fromStream reads it.
            ms.seek(0L, 0);
            uniqueMessages.addItem(MailMessage.fromStream(ms));
        }
    }
}
