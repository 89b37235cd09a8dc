/*
 * Reports whether an optional reference counter is in use, and throwIfLocked throws
 * OperationCanceledException when it is. The shared EMPTY guard holds no counter, so it is never
 * locked.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.OperationCanceledException;

public class LockGuard implements ILockable {
    private static final LockGuard EMPTY = new LockGuard(null);
    private final ReferenceCounter guard;

    public static LockGuard getEmpty() {
        return EMPTY;
    }

    LockGuard(ReferenceCounter lockable) {
        guard = lockable;
    }

    public final boolean isLocked() {
        return guard != null && guard.isReferenced();
    }

    public final void throwIfLocked() {
        if (isLocked()) throwError();
    }

    private void throwError() {
        throw new OperationCanceledException();
    }
}
