/*
 * Carries one page of a paged array: its data object, a private lock object that the typed get and
 * set methods synchronize on, and dirty, version and accessed fields with plain getters and
 * setters and no logic of their own.
 */
package com.belvovio.parser.internal.c.a.i.t.buffer;

public class Page2 {
    private final Object lock = new Object();

    public Object getLock() { return lock; }

    /**
     * Null means the page has no data; the typed getters then return the store's default value.
     */
    private Object data;

    public final <T> T getData() {
        return (T) data;
    }

    public final <T> void setData(T value) {
        this.data = value;
    }

    private boolean dirty;

    public final boolean isDirty() {
        return dirty;
    }

    public final void setDirty(boolean value) {
        this.dirty = value;
    }

    private long version;

    public final long getVersion() {
        return version;
    }

    public final void setVersion(long value) {
        this.version = value;
    }

    private long accessed;

    public final long getAccessed() {
        return accessed;
    }

    public final void setAccessed(long value) {
        this.accessed = value;
    }
}
