package com.aspose.email;

import com.aspose.email.system.IDisposable;

/**
 * Base for objects that release their resources through IDisposable. Sharers count themselves in with
 * addReference(); the resources go (disposeCore) when the last reference is released.
 */
abstract class DisposableBase implements IDisposable {
    private int references = 1;

    public final void addReference() {
        references++;
    }

    public final void release() {
        references--;
        if (references == 0) {
            disposeCore();
        }
    }

    /**
     * Releases the reference that the creator holds.
     */
    public void dispose() {
        release();
    }

    protected void disposeCore() {
    }
}
