/*
 * Collects mutation records for one delivery and hands them to a MutationHandler. addRecord queues
 * records, and getRecords drains the queue into a new list. invoke drains the queue and detaches
 * this batch from the mutation observers of every node in observers. It then passes the records,
 * with this batch as sender, to the dispatcher, unless there are none.
 */
package com.belvovio.parser.internal.html.dom.mutations;

import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.RecordQueue;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.ReadOnlyList;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.core.engine.pd.internal.runtime.TypeCasts;

import java.util.Iterator;

public class MutationBatch extends EventDispatcher {
    private MutationHandler dispatcher;

    private RecordQueue<MutationRecord> pendingRecords;

    private Future2<Node2> observers;

    public ReadOnlyList<MutationRecord> getRecords() {
        // Copies before clearing, so the caller owns the returned list and a second call right
        // afterwards returns an empty one.
        Future2<MutationRecord> records = new Future2<MutationRecord>(pendingRecords);
        pendingRecords.clear();
        return records;
    }

    public void invoke() {
        Future2<MutationRecord> records = new Future2<MutationRecord>(getRecords());
        Iterator<Node2> iterator = observers.getEnumerator();
        try {
            while (iterator.hasNext()) {
                // Detaching runs before the empty check, so even a batch with no records is
                // removed from every observed node.
                iterator.next().getMutationObservers().detach(this);
            }
        } finally {
            if (TypeCasts.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        if (records.size() == 0) {
            return;
        }
        dispatcher.dispatch(records, this);
    }

    public void addRecord(MutationRecord record) {
        pendingRecords.enqueue(record);
    }
}
