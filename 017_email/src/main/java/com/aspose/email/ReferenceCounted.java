/*
 * Tracks holders with a count that starts at one; release calls the onReleased hook when the count
 * drops to zero.
 */
package com.aspose.email;

abstract class ReferenceCounted {
    private long refCount = 1;

    protected ReferenceCounted() {
    }

    public void retain() {
        refCount++;
    }

    protected void onReleased() {
    }

    public void release() {
        refCount--;
        if (refCount == 0) {
            onReleased();
        }
    }
}
