/*
 * Runs when one sub-command of a parallel batch finishes: it appends that sub-command's message
 * list to the shared batch result, puts its client id back on the free list and sets doneEvent, so
 * the waiting runParallel loop rechecks whether every client has returned.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.internal.threading.Closeable;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

class BatchCallback extends AsyncCallback {
    
    final ImapBatchCommand owner;
    
    final List results;
    
    final List completedIds;
    
    final Closeable doneEvent;
    
    BatchCallback(ImapBatchCommand owner, List results, List completedIds, Closeable doneEvent) {
        super();
        this.owner = owner;
        this.results = results;
        this.completedIds = completedIds;
        this.doneEvent = doneEvent;	
    }
    
    @Override
    public void invoke(IAsyncResult ar) {
    	ImapBatchCommand worker = (ImapBatchCommand)ar;
    	// Locked because several sub-commands can finish at the same time and all add to one list.
    	synchronized (this.results) {
    		this.results.addRange((List)worker.getResult());
    	}
    	int clientId = (int)TypeCast.unbox(ar.getAsyncState(), java.lang.Integer.TYPE);
    	// The id add and the event set happen under the same lock the wait loop holds around its
    	// reset and count check.
    	synchronized (this.completedIds) {
    		this.completedIds.addItem(clientId);
    		this.doneEvent.set();
    	}	
    }
    
}
