/*
 * Post-processes the exception list Parallelizer collects before returning it.
 */
package com.belvovio.parser.internal.licensing.internal.parallel;

import com.belvovio.parser.internal.licensing.internal.collections.PointList;

interface ErrorFilter {
    PointList<Exception> filter(PointList<Exception> list);
}
