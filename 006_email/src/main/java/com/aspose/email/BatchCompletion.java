/*
 * Releases what a parallel batch held once it ends: closes the shared completion event, then
 * returns every client allocated for the batch to the owner's pool by id. runParallel queues it
 * from its finally block, so it runs after success, failure or timeout.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.CloseHandler;
import com.aspose.email.internal.threading.Closeable;
import com.aspose.email.system.collections.generic.Dictionary;

class BatchCompletion extends CloseHandler {
    
    final ImapBatchCommand owner;
    
    final Closeable doneEvent;
    
    final Dictionary clients;
    
    BatchCompletion(ImapBatchCommand owner, Closeable doneEvent, Dictionary clients) {
        super();
        this.owner = owner;
        this.doneEvent = doneEvent;
        this.clients = clients;
    }
    
    @Override
    public void onComplete(java.lang.Object o) {
    	//Dispose the event
    	this.doneEvent.close();
    	for (PooledClient c : (Iterable<PooledClient>)this.clients.getValues()) {
    		owner.getPool().release(new int[] {c.getId()});
    	}	
    }
    
}
