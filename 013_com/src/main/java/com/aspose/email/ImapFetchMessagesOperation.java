/*
 * Fetches whole messages by sequence number or by string id and loads each into a MailMessage,
 * collecting them in a list that becomes the operation's result. A top-level operation with
 * several items acquires up to the manager's maximum connections, deals the items round-robin over
 * them and starts one asynchronous child per connection. Each child's list is merged into the
 * shared result as that child finishes. The caller waits until every connection id has been handed
 * back or the timeout passes, and the connections are then released on a pool thread.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;

class ImapFetchMessagesOperation extends ImapOperation {
	/**
	 * Copies the caller's items into a new list, so later changes to the source do not alter what
	 * is fetched.
	 */
	private List<Integer> copyIntegers(java.lang.Iterable<Integer> source) {
        List copy = new List();
        for (Integer item : source) {
            copy.add(item);
        }
        
        return copy;
	}
	
	private List<String> copyStrings(java.lang.Iterable<String> source) {
        List copy = new List();
        for (String item : source) {
            copy.add(item);
        }
        
        return copy;
	}
	
    /**
     * These constructors reject a null iterable and mark the ids as numeric, which later selects
     * the casts in execute and the stream command overload.
     */
    public ImapFetchMessagesOperation(IConnection connection, java.lang.Iterable<Integer> items, int flags) {
    	super(zbmn.a(new byte[]{}), connection);
    	if (items == null)
    		throw new AsposeException("Parameter '{0}' can not be null", zbmn.a(new byte[]{}));
    	
        this.items = copyIntegers(items);
        this.numericIds = true;
    }
    
    public ImapFetchMessagesOperation(EmailClient client, java.lang.Iterable<Integer> items, int flags) {
        super(zbmn.a(new byte[]{}), client);
    	if (items == null)
    		throw new AsposeException("Parameter '{0}' can not be null", zbmn.a(new byte[]{}));
    	
        this.items = copyIntegers(items);
        this.numericIds = true;
    }
        
    public ImapFetchMessagesOperation(ImapSession session, java.lang.Iterable<Integer> items, int flags) {
        super(zbmn.a(new byte[]{}), session);
    	if (items == null)
    		throw new AsposeException("Parameter '{0}' can not be null", zbmn.a(new byte[]{}));
    	
        this.items = copyIntegers(items);
        this.numericIds = true;
    }    
    
    /**
     * Same checks as the numeric constructors, but for string ids, so numericIds is cleared.
     */
    public ImapFetchMessagesOperation(IConnection connection, java.lang.Iterable<String> items, boolean flags) {
        super(zbmn.a(new byte[]{}), connection);
    	if (items == null)
    		throw new AsposeException("Parameter '{0}' can not be null", zbmn.a(new byte[]{}));
    	
        this.items = copyStrings(items);
        this.numericIds = false;
    }

    public ImapFetchMessagesOperation(EmailClient client, java.lang.Iterable<String> items, boolean flags) {
        super(zbmn.a(new byte[]{}), client);
    	if (items == null)
    		throw new AsposeException("Parameter '{0}' can not be null", zbmn.a(new byte[]{}));
    	
        this.items = copyStrings(items);
        this.numericIds = false;
    }
    
    
    private final List items;
    private final boolean numericIds;

    @Override
    void execute() {
        if (items == null || items.size() == 0)
            return;

        // Only a top-level operation splits the work; children are given depth 1, so they take the
        // single-connection branch, as does any list of exactly one item.
        if (items.size() > 1 && this.getDepth() == 0) {
        	if (numericIds)
        		fetchInParallel((List<Integer>)items);
        	else
        		fetchInParallel((List<String>)items);
        } else {
            fetchMessages();
        }
    }
    
    // Distributes the items round-robin over the given connection ids.
    private <T> Dictionary<Integer, List<T>> groupByConnection(List<T> items, List<Integer> connections) {
        Dictionary<Integer, List<T>> result = new Dictionary<Integer, List<T>>();
        // Starting at -1 sends the first item to the first connection: for items a,b,c,d,e and
        // connections 7,9 the result is 7 -> a,c,e and 9 -> b,d.
        int pos = -1;
        for (Object object : items) {
            pos++;
            if (pos >= connections.size())
                pos = 0;

            int id = connections.get_Item(pos);
            List<T> list = result.containsKey(Integer.valueOf(id)) ? result.get_Item(id) : new List<T>();
            if (!result.containsKey((int)id))
                result.addItem(id, list);
            list.addItem((T)object);
        }

        return result;
    }
    
    private <T> void fetchInParallel(final List<T> items) {
        // Never acquires more connections than there are items: with a maximum of 5, three items
        // use 3 connections and ten items use 5.
        int size = items.size() < getConnectionManager().getMaxConnections() ? items.size() : getConnectionManager().getMaxConnections();
        final Dictionary<Integer, ImapCommandRequest> requests = new Dictionary<Integer, ImapCommandRequest>();
        final List<Integer> requestIds = new List<Integer>();
        
        final ManualResetEvent event = new ManualResetEvent(false);
        
        final Dictionary<Integer, MailMessage> results = new Dictionary<Integer, MailMessage>();
        final List list = new List();
        // The shared list is set as the result before any child starts, and children append to it
        // in completion order, so messages need not follow the input order.
        setResult((Object) list);
        try {
            for (int i = 0; i < size; i++)
            {
                ImapCommandRequest request = TypeCaster.cast(getConnectionManager().acquireConnection(false, null), ImapCommandRequest.class);
                requests.addItem(request.getId(), request);
                requestIds.addItem(request.getId());
            }

            for (KeyValuePair<Integer, List<T>> pair : groupByConnection(items, requestIds)) {
                int requestId = pair.getKey();
                ImapCommandRequest request = requests.get_Item(requestId);
                // Removing the id marks its connection busy; the callback adds it back, so the
                // list regains its full size only after every child has reported.
                synchronized (requestIds) {
                	requestIds.removeItem(requestId);
                }
                
                List list2 = pair.getValue();
                ImapFetchMessagesOperation command = null;
                if (numericIds)
                	command = new ImapFetchMessagesOperation(request.getConnection(), (java.lang.Iterable<Integer>)list2, 1);
                else
                	command = new ImapFetchMessagesOperation(request.getConnection(), (java.lang.Iterable<String>)list2, true);

                // Depth 1 keeps the child from splitting its share again.
                command.setDepth(1);
                command.beginExecute(new AsyncCallback()
                {

					@Override
					public void invoke(IAsyncResult ar) {
						ImapFetchMessagesOperation cmd = (ImapFetchMessagesOperation)ar;
						synchronized(list) {
							list.addRange((List) cmd.getResult());
						}
						
						// The request id passed as async state names the connection to hand back;
						// adding it and setting the event happen under the same lock the waiting
						// loop uses.
						int reqId = TypeCaster.unbox(ar.getAsyncState(), int.class).intValue();
						synchronized(requestIds) {
							requestIds.addItem(reqId);
							event.set();
						}
					} 
                }, requestId);
            }
            
            // All connections are back once every request id has been returned to the list.
            do {
            	// Resetting the event and checking the count under one lock means a callback
            	// finishing after the check sets the event again, so the wait below cannot miss
            	// it.
            	synchronized (requestIds) {
	                event.reset();
	
	                if (requestIds.size() == requests.size())
	                    return;
            	}
            } while (event.waitOne(getTimeoutMilliseconds()));

            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
                    getOperationName(),
                    getTimeout());
        } catch (RuntimeException ex) {
            // AsposeException instances pass through unchanged; any other runtime failure is
            // wrapped in an ImapException.
            if (TypeCaster.isInstance(ex, AsposeException.class))
                throw ex;
            throw new ImapException("Operation failed.", ex);
        } finally {
        	// The finally block also runs after the successful return, so every acquired
        	// connection is released on a pool thread; a failure releasing one is ignored and the
        	// rest are still released.
        	ThreadPool.queueUserWorkItem(new WaitCallback() {
		        @Override
				public void invoke(Object obj) {
        			event.close();
        			for (ImapCommandRequest imapCommandRequest : requests.getValues()) {
		                try {
		                    ImapFetchMessagesOperation.this.getConnectionManager().releaseConnections(new int[]{imapCommandRequest.getId()});
		                }
		                catch (RuntimeException ignored) {
		                }
	                }
		        }
            
        	});
        }
    }

    /**
     * Fetches all items through one stream command on this operation and parses each returned
     * stream into a MailMessage, in the order the streams come back.
     */
    private void fetchMessages() {
    	List messages = new List();
    	setResult((Object) messages);
    	
        ImapStreamCommand command = null;
        if (numericIds)
        	command = new ImapStreamCommand(this, items, true);
        else
        	command = new ImapStreamCommand(this, items, 1);
        
        command.run();
        Stream[] streams = command.getStreams();

        for (Stream stream : streams) {
        	messages.addItem(MailMessage.loadFromStream(stream));
        }
    }
}
