/*
 * Reference counter that starts at one: retain increments it, and release decrements it and calls
 * onRelease when the count reaches zero.
 */
package com.aspose.email;

abstract class RefCounted {
    private long count;

    protected RefCounted() {
        this.count = 1L;
    }

    public final void retain() {
        this.count++;
    }

    protected void onRelease() {

    }

    public final void release() {
        this.count--;
        if (this.count == 0L)
            onRelease();
    }
}
