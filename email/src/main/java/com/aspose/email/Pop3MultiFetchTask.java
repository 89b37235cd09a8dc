/*
 * Downloads several messages, given either sequence numbers or unique ids, and sets a list of
 * MailMessage objects as the result. startCore maps each requested item to a sequence-number and
 * uid pair, using the worker's cached message infos or a UIDL command. It then fetches either in
 * parallel over extra pool connections or one by one on this task's connection. In the parallel
 * path, each uid goes to a Pop3MessageFetchTask on a free connection; completion callbacks return
 * connections to a shared free list and signal an event the main loop waits on. The extra
 * connections are removed afterwards on a thread-pool thread.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.ResetEvent;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class Pop3MultiFetchTask extends Pop3Operation {
    private List<Integer> sequenceNumbers;
    private List<String> uniqueIds;
    /**
     * Filled by startCore; each requested item that matched a message info appears as a sequence
     * number mapped to its uid.
     */
    private Dictionary<Integer, String> uidBySequence = new Dictionary<Integer, String>();
    private Pop3ConnectionWorker worker;

    /**
     * The input is copied, so later changes to the caller's iterable do not affect the fetch.
     */
    private List<Integer> copyIntegers(Iterable<Integer> numbers) {
        List<Integer> sequence = new List<Integer>();
        for (Integer value : numbers) {
            sequence.add(value);
        }
        return sequence;
    }

    private List<String> copyStrings(Iterable<String> uids) {
        List<String> sequence = new List<String>();
        for (String value : uids) {
            sequence.add(value);
        }
        return sequence;
    }

    /**
     * The int and boolean parameters only select the overload for numbers or for uids.
     */
    public Pop3MultiFetchTask(IConnection connection, Iterable<Integer> msgNumbers, int dummy) {
        super(zblm.a(new byte[]{}), connection);
        if (msgNumbers == null) {
            throw new AsposeException("Parameter '{0}' can not be null", zblm.a(new byte[]{}));
        }
        sequenceNumbers = copyIntegers(msgNumbers);
    }

    public Pop3MultiFetchTask(EmailClient client, Iterable<Integer> msgNumbers, int dummy) {
        super(zblm.a(new byte[]{}), client);
        if (msgNumbers == null) {
            throw new AsposeException("Parameter '{0}' can not be null", zblm.a(new byte[]{}));
        }
        sequenceNumbers = copyIntegers(msgNumbers);
    }

    public Pop3MultiFetchTask(IConnection connection, Iterable<String> uniqueIds, boolean uidMarker) {
        super(zblm.a(new byte[]{}), connection);
        if (uniqueIds == null) {
            throw new AsposeException("Parameter '{0}' can not be null", zblm.a(new byte[]{}));
        }
        this.uniqueIds = copyStrings(uniqueIds);
    }

    public Pop3MultiFetchTask(EmailClient client, Iterable<String> uniqueIds, boolean uidMarker) {
        super(zblm.a(new byte[]{}), client);
        if (uniqueIds == null) {
            throw new AsposeException("Parameter '{0}' can not be null", zblm.a(new byte[]{}));
        }
        this.uniqueIds = copyStrings(uniqueIds);
    }

    /**
     * Start core.
     */
    @Override
    void startCore() {
        // Sequence numbers win if both lists are set; an empty or missing list ends the task
        // without setting any result.
        List targets = null;
        if (sequenceNumbers != null) {
            targets = sequenceNumbers;
        } else if (uniqueIds != null) {
            targets = uniqueIds;
        }
        if (targets == null || targets.size() == 0) {
            return;
        }

        worker = getWorker();
        Pop3ClientSession client = (Pop3ClientSession) (worker.getOwner());
        // The fetch runs only when the session flag read through getApopSupported is true, and
        // reading it may open the default connection.
        if (client.getApopSupported() == null || !client.getApopSupported())
            throw new Pop3Exception("Operation failed.");

        // Retrieve Message Uids.
        Iterable<Pop3MessageInfo> messageInfos = IndexedEntryList
                .toCollection(worker.getMessageInfos());
        // Without cached infos from this session, a UIDL command supplies the number-to-uid map.
        if (messageInfos == null) {
            UidlCommand command = new UidlCommand(this);
            command.execute();
            messageInfos = IndexedEntryList.toCollection(command.getUidlMap());
        }

        // Items with no matching message are skipped silently, so the result can hold fewer
        // messages than requested; for example, numbers 1, 2 and 9 against a three-message mailbox
        // yield two entries.
        for (Object item : targets) {
            if (TypeHelper.isInstance(item, Integer.class)) {
                int seq = TypeHelper.unbox(item, int.class).intValue();
                for (Pop3MessageInfo info : messageInfos) {
                    if (info.getSequenceNumber() == seq) {
                        uidBySequence.addItem(info.getSequenceNumber(), info.getUniqueId());
                        break;
                    }
                }
            } else {
                String uid = (String) item;
                for (Pop3MessageInfo info : messageInfos) {
                    if (StringHelper.areEqual(info.getUniqueId(), uid)) {
                        uidBySequence.addItem(info.getSequenceNumber(), info.getUniqueId());
                        break;
                    }
                }
            }
        }

        // Parallel fetching is used only for more than one requested item at nesting level 0; the
        // fetch tasks it spawns run at level 1.
        if (targets.size() > 1 && getNestingLevel() == 0) {
            fetchParallel();
        } else {
            fetchSequential();
        }
    }

    private void fetchParallel() {
        // The number of extra connections is the smaller of the matched uid count and the owner's
        // retry limit; for example, 5 uids and a limit of 3 open 3 connections.
        int retryLimit = (uidBySequence.size() < worker.getOwner().getRetryLimit())
                ? uidBySequence.size()
                : worker.getOwner().getRetryLimit();

        final Dictionary<Integer, Pop3ConnectionWorker> cache = new Dictionary<Integer, Pop3ConnectionWorker>();
        final List<Integer> freeConnections = new List<Integer>();
        final ResetEvent available = new ResetEvent(false);
        // The output list is shared with the callbacks and filled in completion order, not request
        // order.
        final List<MailMessage> output = new List<MailMessage>();
        setResult(output);
        try {
            for (int idx = 0; idx < retryLimit; idx++) {
                Pop3ConnectionWorker conn = TypeHelper.tryCast(
                        worker.getOwner().openConnection(false, null), Pop3ConnectionWorker.class);
                cache.addItem(conn.getConnectionId(), conn);
                freeConnections.addItem(conn.getConnectionId());
            }

            for (KeyValuePair<Integer, String> pair : uidBySequence) {
                // Channel 0 marks that no connection has been taken yet; when none is free, the
                // loop waits on the event for up to the timeout and then checks again.
                int channel = 0;
                while (channel == 0) {
                    synchronized (freeConnections) {
                        if (freeConnections.size() > 0) {
                            channel = freeConnections.get_Item(0);
                            freeConnections.removeAt(0);
                        }
                    }

                    if (channel == 0) {
                        available.reset();
                        if (!available.waitOne(getTimeout())) {
                            throw new TimeoutException(
                                    "The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                    getOperationName(), getTimeoutInterval());
                        }
                    }
                }

                Pop3ConnectionWorker cachedWorker = cache.get_Item(channel);
                // Each message is fetched by uid on its own connection, and the channel id is
                // passed as async state so the callback can return it.
                Pop3MessageFetchTask fetchTask = new Pop3MessageFetchTask(cachedWorker.getConnection(), pair.getValue());
                fetchTask.setNestingLevel(1);
                fetchTask.beginExecute(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult ar) {
                        // Runs when a fetch finishes: the message is added under the output lock,
                        // then the connection id goes back on the free list and the event wakes
                        // the waiting loop.
                        Pop3MessageFetchTask task = (Pop3MessageFetchTask) ar;
                        MailMessage result = (MailMessage) task.getResult();
                        synchronized (output) {
                            output.addItem(result);
                        }

                        int conn = TypeHelper.unbox(ar.getAsyncState(), int.class).intValue();
                        synchronized (freeConnections) {
                            freeConnections.addItem(conn);
                            available.set();
                        }
                    }
                }, channel);
            }

            // The fetch is complete when every opened connection is back on the free list; the
            // event is reset under the same lock as this count check.
            for (; ; ) {
                synchronized (freeConnections) {
                    available.reset();
                    if (freeConnections.size() == cache.size()) {
                        return;
                    }
                }
                if (!available.waitOne(getTimeout())) {
                    throw new TimeoutException(
                            "The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(),
                            getTimeoutInterval());
                }
            }
        } catch (RuntimeException ex) {
            // Check for some exceptions
            if (TypeHelper.isInstance(ex, AsposeException.class)) {
                // AsposeException instances pass through unchanged; other runtime errors are
                // wrapped in a Pop3Exception.
                throw ex;
            }
            throw new Pop3Exception("Operation failed.", ex);
        } finally {
            // Cleanup runs on a thread-pool thread: it closes the event and removes each extra
            // connection, ignoring errors from removal.
            ThreadPool.queueUserWorkItem(new WaitCallback() {
                @Override
                public void invoke(Object state) {
                    available.close();
                    for (Pop3ConnectionWorker conn : cache.getValues()) {
                        try {
                            worker.getOwner().removeConnections(new int[]{conn.getConnectionId()});
                        } catch (RuntimeException ex) {
                        }
                    }
                }
            });
        }
    }

    private void fetchSequential() {
        // Messages are retrieved by sequence number on this task's own connection, in the map's
        // iteration order; each one is rewound and parsed before the next.
        List<MailMessage> output = new List<MailMessage>();
        setResult(output);
        for (KeyValuePair<Integer, String> pair : uidBySequence) {
            MemoryStream stream = new MemoryStream();
            new Pop3RetrieveTask(this, pair.getKey(), stream).execute();
            stream.seek(0, 0);
            output.addItem(MailMessage.loadFromStream(stream));
        }
    }
}
