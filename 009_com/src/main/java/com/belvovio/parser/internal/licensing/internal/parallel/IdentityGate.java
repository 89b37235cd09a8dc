/*
 * An ErrorFilter that returns the given list itself, so every collected exception reaches the
 * caller.
 */
package com.belvovio.parser.internal.licensing.internal.parallel;

import com.belvovio.parser.internal.licensing.internal.collections.PointList;

class IdentityGate implements ErrorFilter {
    @Override
    public PointList<Exception> filter(PointList<Exception> other) {
        return other;
    }
}
