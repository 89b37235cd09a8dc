/*
 * A body that Parallelizer.forEach runs once per Slot, possibly on pool threads.
 */
package com.belvovio.parser.internal.licensing.internal.parallel;

public interface ParallelBody {
    void apply(Slot handle);
}
