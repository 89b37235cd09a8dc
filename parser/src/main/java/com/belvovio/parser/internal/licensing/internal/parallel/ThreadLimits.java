/*
 * Supplies Parallelizer's cap on runs and its budget for pool steps in flight.
 */
package com.belvovio.parser.internal.licensing.internal.parallel;

interface ThreadLimits {
    int getMaxThreads();

    int getMinThreads();
}
