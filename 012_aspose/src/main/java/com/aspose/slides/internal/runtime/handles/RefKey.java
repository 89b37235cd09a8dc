/*
 * Pairs an object with an int handle from WeakRegistry and an int tag, and packs handle and tag
 * into one long key. of and ofTagged register the referent and build the concrete instance through
 * Brush.create. fromKey splits a key and asks WeakRegistry for the handle again, so it yields the
 * object only while the handle is still registered and the object has not been collected. release
 * removes the registration.
 */
package com.aspose.slides.internal.runtime.handles;

import com.aspose.slides.internal.base.HandleRef;

public abstract class RefKey {
    private Object referent;
    private final int handle;
    private final int tag;
    public static final RefKey empty = of(null);

    protected RefKey(Object referent, int handle, int tag) {
        this.referent = referent;
        this.handle = handle;
        this.tag = tag;
    }

    public Object getReferent() {
        return this.referent;
    }

    public int getHandle() {
        return this.handle;
    }

    public int getTag() {
        return this.tag;
    }

    public long getKey() {
        return pack(this.getHandle(), this.getTag());
    }

    public abstract long asKey();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        RefKey refKey = (RefKey) obj;
        // Equality compares the tag and the referent by identity but not the handle, while
        // hashCode hashes the packed handle and tag.
        return this.tag == refKey.tag && (this.referent == null ? refKey.referent == null : this.referent == refKey.referent);
    }

    @Override
    public int hashCode() {
        return Long.valueOf(this.getKey()).hashCode();
    }

    // Handle in the high 32 bits, tag in the low 32 bits.
    public static long pack(int handle, int tag) {
        return ((long) handle << 32) | tag;
    }

    public static RefKey fromKey(long key) {
        // The arithmetic shift gives back the high half as the handle, and the int cast keeps the
        // low half as the tag, e.g. key 0x0000000500000003 gives handle 5 and tag 3.
        int handle = (int) (key >> 32);
        return Brush.create(WeakRegistry.lookup(handle), handle, (int) key);
    }

    public static RefKey of(Object referent) {
        return ofTagged(referent, 0);
    }

    public static RefKey ofTagged(Object referent, int tag) {
        // A null referent gets handle 0 without touching the registry.
        return Brush.create(referent, referent == null ? 0 : WeakRegistry.registerObject(referent), tag);
    }

    public HandleRef toWrapper() {
        return new HandleRef(this);
    }

    public void release() {
        WeakRegistry.unregister(this.handle);
    }
}
