/*
 * Matches futures that have finished, so PoolDrainTask can prune completed jobs from the shared
 * pending task list.
 */
package com.belvovio.parser.internal.system.Threading;

import com.belvovio.parser.internal.c.a.i.t.util2.AnnotationPredicate;

import java.util.concurrent.Future;

class DonePredicate extends AnnotationPredicate<Future<?>>
{
    final PoolDrainTask owner;
    
    DonePredicate( PoolDrainTask task)
    {
        super();
        this.owner = task;
    }
    
    @Override
    public boolean test( Future<?> f)
    {
        // True for normal completion, a thrown exception or cancellation alike.
        return f.isDone();
    }
}
