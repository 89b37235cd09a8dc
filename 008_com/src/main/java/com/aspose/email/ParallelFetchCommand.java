/*
 * Fetches a set of messages by number or by identifier and parses each into a MailMessage. execute
 * either issues one FetchStreamsCommand on the current connection, or spreads the items
 * round-robin over pooled connections and runs a child command of depth 1 on each; the second path
 * is taken for several items at depth 0. Child results are merged into one shared list that
 * becomes this operation's result. The pooled connections are returned to the limit afterwards.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class ParallelFetchCommand extends MailOperation
{
    /**
     * Holds the caller's identifiers, either Integer or String values, matching numeric.
     */
    private final List items;
    /**
     * True for the integer constructors and false for the string ones; it decides which
     * FetchStreamsCommand and child constructors are used.
     */
    private final boolean numeric;
    
    /**
     * Builds a new list by iterating, so later changes to the caller's iterable do not alter
     * items.
     */
    private List<Integer> copyIntegers(final Iterable<Integer> iterable) {
        final List<Integer> list = new List<Integer>();
        for (final Integer n : iterable) {
            list.add(n);
        }
        return list;
    }
    
    private List<String> copyStrings(final Iterable<String> iterable) {
        final List<String> list = new List<String>();
        for (final String s : iterable) {
            list.add(s);
        }
        return list;
    }
    
    public ParallelFetchCommand(final IConnection connection, final Iterable<Integer> iterable, final int kind) {
        super(StringDecoder.decode(new byte[]{}), connection);
        // A null sequence is rejected up front; the int kind argument only selects this overload.
        if (iterable == null) {
            throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
        }
        this.items = this.copyIntegers(iterable);
        this.numeric = true;
    }
    
    public ParallelFetchCommand(final EmailClient emailClient, final Iterable<Integer> iterable, final int kind) {
        super(StringDecoder.decode(new byte[]{}), emailClient);
        if (iterable == null) {
            throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
        }
        this.items = this.copyIntegers(iterable);
        this.numeric = true;
    }
    
    public ParallelFetchCommand(final CompletableImapOperation taskContainer, final Iterable<Integer> iterable, final int kind) {
        super(StringDecoder.decode(new byte[]{}), taskContainer);
        if (iterable == null) {
            throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
        }
        this.items = this.copyIntegers(iterable);
        this.numeric = true;
    }
    
    public ParallelFetchCommand(final IConnection connection, final Iterable<String> iterable, final boolean flag) {
        super(StringDecoder.decode(new byte[]{}), connection);
        if (iterable == null) {
            throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
        }
        this.items = this.copyStrings(iterable);
        this.numeric = false;
    }
    
    public ParallelFetchCommand(final EmailClient emailClient, final Iterable<String> iterable, final boolean flag) {
        super(StringDecoder.decode(new byte[]{}), emailClient);
        if (iterable == null) {
            throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
        }
        this.items = this.copyStrings(iterable);
        this.numeric = false;
    }
    
    @Override
    void execute() {
        // An empty item list returns without setting any result.
        if (this.items == null || this.items.size() == 0) {
            return;
        }
        // Child commands have depth 1, so they fetch serially instead of splitting again; a single
        // item is also fetched serially.
        if (this.items.size() <= 1 || this.getDepth() != 0) {
            this.fetchSerially();
        }
        else if (this.numeric) {
            this.fetchInParallel(this.items);
        }
        else {
            this.fetchInParallel(this.items);
        }
    }
    
    // Distributes the items round-robin over the given connection ids.
    private <T> Dictionary<Integer, List<T>> groupByConnection(final List<T> list, final List<Integer> list2) {
        final Dictionary dictionary = new Dictionary();
        int index = -1;
        for (final Object next : list) {
            ++index;
            // Wraps the index back to 0 after the last id; for example five items over ids [7, 9]
            // give 7 the items 1, 3 and 5, and 9 the items 2 and 4.
            if (index >= list2.size()) {
                index = 0;
            }
            final int intValue = list2.get_Item(index);
            // Creates the bucket on the first use of an id, then appends the item.
            final List list3 = dictionary.containsKey(intValue) ? (List) dictionary.get_Item(intValue) : new List();
            if (!dictionary.containsKey(intValue)) {
                dictionary.addItem(intValue, list3);
            }
            list3.addItem(next);
        }
        return dictionary;
    }
    
    private <T> void fetchInParallel(final List<T> list) {
        // Uses as many connections as there are items, capped by the limit's capacity; e.g. 3
        // items with capacity 5 take 3 connections.
        final int count = (list.size() < this.getConnectionLimit().getCapacity()) ? list.size() : this.getConnectionLimit().getCapacity();
        final Dictionary<Integer, ImapFolder> dictionary = (Dictionary<Integer, ImapFolder>)new Dictionary();
        final List<Integer> list2 = new List<Integer>();
        final com.aspose.email.internal.threading.ResetEvent event = new com.aspose.email.internal.threading.ResetEvent(false);
        new Dictionary<>();
        final List<Object> results = new List<Object>();
        // The shared list is set as the result before any work starts, and callbacks add to it
        // under its own lock.
        this.setResult((Object) results);
        try {
            for (int i = 0; i < count; ++i) {
                // Each acquired connection is cast to ImapFolder and tracked by id: dictionary
                // keeps every acquired folder for release, and list2 holds the ids currently idle.
                final ImapFolder imapFolder = com.aspose.email.internal.hu.ResponseCodeFormatter.cast(this.getConnectionLimit().acquire(false, null), ImapFolder.class);
                dictionary.addItem(imapFolder.getId(), imapFolder);
                list2.addItem(imapFolder.getId());
            }
            for (final Iterator iterator = this.groupByConnection(list, list2).iterator(); iterator.hasNext();) {
                final KeyValuePair pair = (KeyValuePair) iterator.next();
                final int intValue = (Integer) pair.getKey();
                final ImapFolder imapFolder2 = dictionary.get_Item(intValue);
                // Removing the id marks that connection busy; the callback adds it back when its
                // child finishes.
                synchronized (list2) {
                    list2.removeItem(intValue);
                }
                final List list3 = (List) pair.getValue();
                // The child runs on the folder's client with its share of the items, and the
                // connection id is passed as the async state so the callback returns the right
                // one.
                final ParallelFetchCommand parallelFetchCommand = this.numeric ? new ParallelFetchCommand(imapFolder2.getClient(), list3, 1) : new ParallelFetchCommand(imapFolder2.getClient(), list3, true);
                parallelFetchCommand.setDepth(1);
                final AsyncCallback asyncCallback = new AsyncCallback() {
                    @Override
                    public void invoke(final IAsyncResult asyncResult) {
                        final ParallelFetchCommand completed = (ParallelFetchCommand)asyncResult;
                        synchronized (results) {
                            results.addRange((List) completed.getResult());
                        }
                        final int connectionId = com.aspose.email.internal.hu.ResponseCodeFormatter.unbox(asyncResult.getAsyncState(), Integer.TYPE);
                        synchronized (list2) {
                            list2.addItem(connectionId);
                            event.set();
                        }
                    }
                };
                parallelFetchCommand.beginExecute(asyncCallback, intValue);
            }
            // Waits until every acquired id is idle again. The event is reset and the count is
            // checked under the same lock the callbacks hold while adding ids and setting the
            // event. A completion after the check therefore leaves the event set, and waitOne
            // returns at once.
            while (true) {
                synchronized (list2) {
                    event.reset();
                    if (list2.size() == dictionary.size()) {
                        break;
                    }
                }
                // If no completion arrives within the wait timeout, a TimeoutException names this
                // operation and the timeout value.
                if (!event.waitOne(this.getWaitTimeout())) {
                    throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", this.getName(), this.getTimeoutValue());
                }
            }
        }
        catch (RuntimeException ex) {
            // AsposeException instances pass through unchanged; any other runtime failure is
            // wrapped in an ImapException.
            if (com.aspose.email.internal.hu.ResponseCodeFormatter.isInstanceOf(ex, AsposeException.class)) {
                throw ex;
            }
            throw new ImapException("Operation failed.", ex);
        }
        finally {
            // Cleanup is handed to ActionRunner as an action that closes the event and releases
            // every acquired connection id back to the limit, on success and on failure alike.
            com.aspose.email.internal.threading.ActionRunner.run(new com.aspose.email.internal.threading.ObjectAction() {
                @Override
                public void invoke(final Object o) {
                    event.close();
                    final Iterator<ImapFolder> iterator = dictionary.getValues().iterator();
                    while (iterator.hasNext()) {
                        ParallelFetchCommand.this.getConnectionLimit().release(new int[] { iterator.next().getId() });
                    }
                }
            });
        }
    }
    
    private void fetchSerially() {
        final List<Object> results = new List<Object>();
        this.setResult((Object) results);
        // One FetchStreamsCommand on this operation covers all items, with the constructor chosen
        // by numeric, and run executes it in place.
        final FetchStreamsCommand fetchStreamsCommand = this.numeric ? new FetchStreamsCommand(this, this.items, true) : new FetchStreamsCommand(this, this.items, 1);
        fetchStreamsCommand.run();
        final Stream[] streams = fetchStreamsCommand.getStreams();
        for (int length = streams.length, i = 0; i < length; ++i) {
            // Each returned stream is parsed into a MailMessage, in stream order.
            results.addItem(MailMessage.parse(streams[i]));
        }
    }
}
