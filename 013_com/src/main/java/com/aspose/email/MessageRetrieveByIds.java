/*
 * Downloads complete messages for a set of sequence numbers or unique ids and sets the result to
 * the list of loaded MailMessage objects. execute requires a secure connection pool and resolves
 * each requested id to a sequence-number and unique-id pair, using cached infos or a UIDL command.
 * It then downloads either in parallel on extra pooled connections or one message at a time on
 * this session. Requested ids that match no message are skipped, so the result can be shorter than
 * the request.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.threading.DeferredAction;
import com.aspose.email.internal.threading.DeferredCallback;
import com.aspose.email.internal.threading.ResetEvent;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class MessageRetrieveByIds extends Pop3Operation {
    /**
     * Each constructor sets exactly one of these two lists, and execute takes whichever is
     * non-null.
     */
    private List<Integer> sequenceNumbers;
    private List<String> uniqueIds;
    private Pop3Connection session;

    /**
     * Copies the caller's iterable into a new list, so later changes to the source do not affect
     * this operation.
     */
    private List<Integer> toIntegerList(Iterable<Integer> source) {
        List<Integer> result = new List<Integer>();
        for (Integer item : source) {
            result.add(item);
        }

        return result;
    }

    private List<String> toStringList(Iterable<String> source) {
        List<String> result = new List<String>();
        for (String item : source) {
            result.add(item);
        }

        return result;
    }

    /**
     * Resolved requests keyed by sequence number; both download paths iterate this map, so only
     * ids found on the server are fetched.
     */
    private Dictionary<Integer, String> uniqueIdBySequence = new Dictionary<Integer, String>();

    /**
     * Initializes a new instance of the {@link com.aspose.email.MessageRetrieveByIds} class.
     *
     * @param session         A connection.
     * @param sequenceNumbers A sequence numbers.
     * @param parameterByIds  Ignored.
     */
    public MessageRetrieveByIds(IConnection session, Iterable<Integer> sequenceNumbers, int parameterByIds) {
        super(zblm.a(new byte[]{}), session);
        if (sequenceNumbers == null) {
            throw new AsposeException("Parameter '{0}' can not be null", zblm.a(new byte[]{}));
        }

        this.sequenceNumbers = this.toIntegerList(sequenceNumbers);
    }

    /**
     * Initializes a new instance of the {@link com.aspose.email.MessageRetrieveByIds} class.
     *
     * @param client          A {@link com.aspose.email.EmailClient} instance.
     * @param sequenceNumbers A sequence numbers.
     * @param parameterByIds  Ignored.
     */
    public MessageRetrieveByIds(EmailClient client, Iterable<Integer> sequenceNumbers, int parameterByIds) {
        super(zblm.a(new byte[]{}), client);
        if (sequenceNumbers == null) {
            throw new AsposeException("Parameter '{0}' can not be null", zblm.a(new byte[]{}));
        }

        this.sequenceNumbers = this.toIntegerList(sequenceNumbers);
    }

    /**
     * Initializes a new instance of the {@link com.aspose.email.MessageRetrieveByIds} class.
     *
     * @param session   A connection.
     * @param uniqueIds A unique identifiers.
     * @param parameter Ignored.
     */
    public MessageRetrieveByIds(IConnection session, Iterable<String> uniqueIds, boolean parameter) {
        super(zblm.a(new byte[]{}), session);
        if (uniqueIds == null) {
            throw new AsposeException("Parameter '{0}' can not be null", zblm.a(new byte[]{}));
        }

        this.uniqueIds = this.toStringList(uniqueIds);
    }

    public MessageRetrieveByIds(EmailClient client, Iterable<String> uniqueIds, boolean parameter) {
        super(zblm.a(new byte[]{}), client);
        if (uniqueIds == null) {
            throw new AsposeException("Parameter '{0}' can not be null", zblm.a(new byte[]{}));
        }

        this.uniqueIds = this.toStringList(uniqueIds);
    }

    @Override
    void execute() {
        // A raw List lets either list type be walked; an empty or missing request returns before
        // any connection is used and leaves no result set.
        List ids = this.sequenceNumbers != null ? this.sequenceNumbers : this.uniqueIds;
        if (ids == null || ids.size() == 0) {
            return;
        }

        this.session = getConnection();

        Pop3ConnectionPool last_cmd = (Pop3ConnectionPool) session.getConnectionPool();
        // A pool that is not explicitly secure, whether null or false, makes the whole retrieval
        // fail.
        if (last_cmd.isSecure() == null || !last_cmd.isSecure()) {
            throw new Pop3Exception("Operation failed.");
        }

        // Infos cached on the transport are reused; otherwise a UIDL command supplies the id list.
        Iterable<Pop3MessageInfo> messageInfos = Pop3MessageInfoHelper.toCollection(session.getTransport());
        if (messageInfos == null) {
            Pop3UidlCommand uidl_command = new Pop3UidlCommand(this);
            uidl_command.run();
            messageInfos = Pop3MessageInfoHelper.toCollection(uidl_command.getUidList());
        }

        // Each id is matched by a linear scan that takes only the first match, so n requested ids
        // against m messages can cost n times m comparisons.
        for (Object id : ids) {
            if (TypeCaster.isInstance(id, Integer.class)) {
                int sequenceNumber = TypeCaster.unbox(id, int.class).intValue();
                for (Pop3MessageInfo item : messageInfos) {
                    if (item.getSequenceNumber() == sequenceNumber) {
                        this.uniqueIdBySequence.addItem(item.getSequenceNumber(), item.getUniqueId());
                        break;
                    }
                }
            } else {
                String uid = (String) id;
                for (Pop3MessageInfo item : messageInfos) {
                    if (StringHelper.areEqual(item.getUniqueId(), uid)) {
                        this.uniqueIdBySequence.addItem(item.getSequenceNumber(), item.getUniqueId());
                        break;
                    }
                }
            }
        }

        // The choice counts requested ids, not resolved ones: parallel download needs more than
        // one and multi-connection mode 0, and any other case uses the current session.
        if (ids.size() > 1 && this.getMultiConnectionMode() == 0) {
            this.retrieveParallel();
        } else {
            this.retrieveSequential();
        }
    }

    private void retrieveParallel() {
        // One worker per resolved message up to the pool maximum, so 3 resolved messages with a
        // maximum of 5 give 3 workers.
        int workers = this.uniqueIdBySequence.size() < this.session.getConnectionPool().getMaxConnections()
                ? this.uniqueIdBySequence.size()
                : this.session.getConnectionPool().getMaxConnections();
        final Dictionary<Integer, Pop3Connection> workerMap = new Dictionary<Integer, Pop3Connection>();
        // Ids of workers not currently running a loader; once loaders start, the completion
        // callbacks and the wait loops touch it only under its own lock.
        final List<Integer> freeWorkers = new List<Integer>();
        // Set by each completion callback, so waiting code wakes whenever a worker comes back.
        final ResetEvent resetEvent = new ResetEvent(false);
        final List<MailMessage> result = new List<MailMessage>();
        // The result list is published before downloads start and is filled in completion order,
        // so messages can arrive in a different order from the request.
        setResult(result);
        try {
            for (int i = 0; i < workers; i++) {
                Pop3Connection worker = TypeCaster.asType(this.session.getConnectionPool().createConnection(false, null),
                        Pop3Connection.class);
                workerMap.addItem(Integer.valueOf(worker.getId()), worker);
                freeWorkers.addItem(worker.getId());
            }

            for (KeyValuePair uid : this.uniqueIdBySequence) {
                // 0 marks that no free worker has been taken yet
                int workerSlot = 0;
                // Waits for a free worker, and if none comes back within the operation timeout a
                // TimeoutException ends the operation.
                while (workerSlot == 0) {
                    synchronized (freeWorkers) {
                        if (freeWorkers.size() > 0) {
                            workerSlot = freeWorkers.get_Item(0);
                            freeWorkers.removeAt(0);
                        }
                    }

                    if (workerSlot == 0) {
                        resetEvent.reset();
                        if (!resetEvent.waitOne(this.getTimeout())) {
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                    this.getOperationName(), this.getTimeoutDisplay());
                        }
                    }
                }

                Pop3Connection worker = workerMap.get_Item(workerSlot);
                // Each loader runs on the chosen worker's context in mode 1 and carries the worker
                // id as its async state, which the callback uses to return that worker.
                Pop3MessageLoader loader = new Pop3MessageLoader(worker.getContext(), (String) uid.getValue());
                loader.setMode(1);
                loader.beginRun(
                        new AsyncCallback() {
                            @Override
                            public void invoke(IAsyncResult ar) {
                                Pop3MessageLoader loader = (Pop3MessageLoader) ar;
                                MailMessage message = (MailMessage) loader.getResult();

                                synchronized (result) {
                                    result.addItem(message);
                                }

                                // The worker goes back on the free list and the event is set
                                // inside the same lock that the final wait loop uses.
                                int workerSlot = TypeCaster.unbox(ar.getAsyncState(), int.class).intValue();
                                synchronized (freeWorkers) {
                                    freeWorkers.addItem(workerSlot);

                                    resetEvent.set();
                                }
                            }
                        }
                        , Integer.valueOf(workerSlot));
            }

            // Waits until every worker is back on the free list, which means every loader has
            // finished. Because the event is reset under the lock before the check, a callback
            // that frees a worker after the check sets it again, and waitOne cannot miss that
            // signal.
            do {
                synchronized (freeWorkers) {
                    resetEvent.reset();
                    if (freeWorkers.size() == workerMap.size()) {
                        return;
                    }
                }
            } while (resetEvent.waitOne(this.getTimeout()));

            // Reached only when waitOne times out before all workers are free.
            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
                    this.getOperationName(), this.getTimeoutDisplay());
        } catch (RuntimeException ex) {
            if (TypeCaster.isInstance(ex, AsposeException.class)) {
                throw ex;
            }

            throw new Pop3Exception("Operation failed.", ex);
        } finally {
            // Cleanup closes the event and releases every worker connection through
            // DeferredAction, ignoring failures of single releases.
            DeferredAction.run(
                    new DeferredCallback() {
                        @Override
                        public void invoke(Object state) {
                            resetEvent.close();
                            for (Pop3Connection worker : workerMap.getValues()) {
                                try {
                                    MessageRetrieveByIds.this.session.getConnectionPool()
                                            .releaseConnections(new int[]{worker.getId()});
                                } catch (RuntimeException exc) {
                                }
                            }
                        }
                    }
            );
        }
    }

    private void retrieveSequential() {
        // Downloads on this session one message at a time, with one RETR command per sequence
        // number; each message is buffered in memory, rewound and parsed before the next one
        // starts.
        List<MailMessage> result = new List<MailMessage>();
        setResult(result);
        for (KeyValuePair uid : this.uniqueIdBySequence) {
            MemoryStream stream = new MemoryStream();
            Pop3RetrCommand retr_command = new Pop3RetrCommand(this, (Integer) uid.getKey(), stream);
            retr_command.run();
            stream.seek(0L, 0);
            result.addItem(MailMessage.loadFromStream(stream));
        }
    }
}
