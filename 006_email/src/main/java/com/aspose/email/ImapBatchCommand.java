/*
 * Fetches messages for a list of integer ids or strings and turns the returned streams into
 * MailMessage objects, published as the command result. A top-level command with several items
 * deals them round-robin across clients acquired from the pool. It then runs one level-1
 * sub-command per client asynchronously: BatchCallback gathers each sub-result and BatchCompletion
 * later releases the clients. Any other command sends a single ImapBodyStreamCommand itself. The
 * shared free-id list and doneEvent are how the waiting thread learns that every sub-command has
 * reported back.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.internal.threading.Closeable;
import com.aspose.email.internal.threading.ThreadHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class ImapBatchCommand extends PooledCommand {
    /**
     * Items to fetch, converted once by the constructor to Integer or String elements; never null
     * after construction because each constructor rejects a null source.
     */
    private final List items;

    /**
     * Records which constructor family was used, so runParallel and runSingle can build
     * sub-commands of the same kind.
     */
    private final boolean integerMode;

    // region utility methods
    
    private List toIntList(Iterable enumerable) {
        // The cast unboxes each element, so a null element throws NullPointerException and a
        // non-Integer one ClassCastException here rather than later.
        List ints = new List();
        for(java.lang.Object portion:enumerable) {
            ints.add((int)portion);
        }
        return ints;
    }
    
    private List toStringList(Iterable enumerable) {
        List strings = new List();
        for(String portion:(Iterable<String>)enumerable) {
            strings.add(portion);
        }
        return strings;
    }
    
    // endregion
    
    // region Constructors
    
    public ImapBatchCommand(IConnection parent, Iterable items, int selector) {
        // The int selector only chooses this overload over the boolean ones; its value is never
        // read.
        super(StringDecoder.decode(new byte[]{}), parent);

        // A null source is rejected before any field is set.
        if (items == null)
            throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));

        this.items = toIntList(items);
        this.integerMode = true;
    }
    
    public ImapBatchCommand(EmailClient owner, Iterable items, int selector) {
        super(StringDecoder.decode(new byte[]{}), owner);

        if (items == null)
            throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));

        this.items = toIntList(items);
        this.integerMode = true;
    }
    
    public ImapBatchCommand(CompletableCommand parent, Iterable items, int selector) {
        super(StringDecoder.decode(new byte[]{}), parent);

        if (items == null)
            throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));

        this.items = toIntList(items);
        this.integerMode = true;
    }
    
    // string constructors
    
    public ImapBatchCommand(IConnection parent, Iterable items, boolean selector) {
        super(StringDecoder.decode(new byte[]{}), parent);

        if (items == null)
            throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));

        this.items = toStringList(items);
        this.integerMode = false;
    }
    
    public ImapBatchCommand(EmailClient owner, Iterable items, boolean selector) {
        super(StringDecoder.decode(new byte[]{}), owner);

        if (items == null)
            throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));

        this.items = toStringList(items);
        this.integerMode = false;
    }
    
    // endregion

    // region Methods
    
    @Override
    void run()
    {
    	// An empty batch returns without calling setResult, so no result list is created.
    	if (items == null || items.size() == 0)
        {
            return;
        }
        
        // Only a level-0 command with more than one item is split; sub-commands built by
        // runParallel are set to level 1, so they take runSingle and never split again.
        if (items.size() > 1 && getLevel() == 0)
        {
        	if (this.integerMode)
        	{
                runParallel(items);
        	}
	        else
	        {
	            runParallel(items);
	        }
        }
        else
        {
            runSingle();
        }
    }
    
    /**
     * Deals items to clients round-robin in input order and returns a map from client id to that
     * client's items. With five items and client ids [7, 9], idx runs 0, 1, 0, 1, 0, so client 7
     * gets items 1, 3 and 5 and client 9 gets items 2 and 4.
     */
    private Dictionary groupByIndex(List items, List clients) {
        Dictionary clientDic = new Dictionary();
        int idx = -1;
        for(java.lang.Object portion:items) {
            idx++;
            if(idx >= clients.size()) {
                idx = 0;
            }
            int clientId = (int)clients.get_Item(idx);
            List clientItems = clientDic.containsKey(clientId)
                ? (List)clientDic.get_Item(clientId)
                : new List();
            if (!clientDic.containsKey(clientId))
                clientDic.addItem(clientId, clientItems);
            clientItems.addItem(portion);
        }
        return clientDic;
    }

    private void runParallel(List items)
    {
		java.lang.Object syncRoot;	

    	// Uses at most the pool capacity: 10 items with capacity 4 give batchSize 4, while 3 items
    	// give 3, so every acquired client receives at least one item.
    	int batchSize = (items.size() < getPool().getCapacity()) ? items.size() : getPool().getCapacity();
    	
    	Dictionary AllocatedClients = new Dictionary(); // clients by id
    	
    	List AvailableClientIDs = new List();
    	
        Closeable doneEvent = new Closeable(false);
        
        Dictionary clientDic = new Dictionary();
        
        List batchResponse = new List();
        
        // The list is published before any work starts; BatchCallback appends each sub-command's
        // messages to it in completion order, not input order.
        setResult((java.lang.Object) batchResponse);
    	
        try
        {
        	for(int i = 0; i < batchSize; i++)
	    	{
	    		PooledClient allocatedClient = (PooledClient) TypeCast.cast(getPool().acquire(false, null), PooledClient.class);
	    		AllocatedClients.addItem(allocatedClient.getId(), allocatedClient);
	    		AvailableClientIDs.addItem(allocatedClient.getId());
	    	}

	        clientDic = groupByIndex(items, AvailableClientIDs);

	        Iterator iterator = clientDic.iterator();
        	while (iterator.hasNext())
	    	{
	    		KeyValuePair clientAssignment = (KeyValuePair) iterator.next();

	    		int clientId = (Integer) clientAssignment.getKey();

	    		PooledClient allocatedClient = (PooledClient) AllocatedClients.get_Item(clientId);
	    		
	    		// Remove it from the list free ones. no one else can take it
	                synchronized(syncRoot = AvailableClientIDs) {
	                    AvailableClientIDs.removeItem(clientId);
	                }
	                ImapBatchCommand command = null;

	    		if(integerMode)
	    			command = new ImapBatchCommand(allocatedClient.getConnection(), (List) clientAssignment.getValue(), 1);
	    		else
	    			command = new ImapBatchCommand(allocatedClient.getConnection(), (List) clientAssignment.getValue(), true);
	    		
	    		command.setLevel(1);
	    		
	    		//Execute the command under allocated client
	    		command.beginExecute(new BatchCallback(this, batchResponse, AvailableClientIDs, doneEvent), clientId);
	    	}

            // Each dispatched client left the free-id list, and BatchCallback adds its id back
            // when its sub-command finishes, so equal counts mean all sub-commands have reported.
            do
            {
            	synchronized(syncRoot = AvailableClientIDs)
            	{
            		// Resetting under the same lock that BatchCallback holds while adding an id
            		// and setting the event means a completion after the count check still sets
            		// the event, so the next wait wakes instead of sleeping through it.
            		doneEvent.reset();
	    		
            		if((AvailableClientIDs.size() == AllocatedClients.size()))
            				return;
            	}
	    		
	    	} while(doneEvent.waitOne(getWaitInterval()) == true);
            
            // Reached only when waitOne returns false, meaning an interval passed with no
            // completion signalled.
            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeout());
        	
        }
        catch(RuntimeException ex)
        {
        	// Library exceptions pass through unchanged; any other runtime failure is wrapped in
        	// an ImapException with the cause attached.
        	if(TypeCast.isInstance(ex, AsposeException.class))
        		throw ex;	
        	else
        		throw new ImapException("Operation failed.", ex);
        }
        finally
        {
            // Free all allocated resources
            ThreadHelper.queue(new BatchCompletion(this, doneEvent, AllocatedClients));
        }
    }
    
    private void runSingle()
    {
        List fetchedItems = new List();
        
        // The result list is published first, then filled with one MailMessage per returned
        // stream, in the order the sub-command collected them.
        setResult((java.lang.Object) fetchedItems);
        
        ImapBodyStreamCommand subCommand = null;
        
        // Integer mode uses the constructor taking ids and a boolean, string mode the one taking
        // an int dummy; both receive the same items list.
        if(this.integerMode)
        {
            subCommand = new ImapBodyStreamCommand(this, items, true);
        }
        else
        {
            subCommand = new ImapBodyStreamCommand(this, items, 1);
        }
        
        subCommand.execute();
        
        for(Stream stream: subCommand.getStreams())
        {
            fetchedItems.addItem(MailMessage.loadFromStream(stream));
        }
    }

	// endregion

}
