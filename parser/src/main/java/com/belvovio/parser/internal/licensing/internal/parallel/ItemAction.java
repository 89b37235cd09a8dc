/*
 * One unit of work that Parallelizer runs once, receiving the shared Holder.
 */
package com.belvovio.parser.internal.licensing.internal.parallel;

public interface ItemAction {
    void apply(Holder box);
}
