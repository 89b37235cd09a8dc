/*
 * Carries a Uuid together with an index and major and minor numbers. The only public constructor
 * sets both numbers to 1 and stores the given Uuid and index, and dispose calls a release that
 * does nothing.
 */
package com.belvovio.parser.internal.c.a.i.t.geometry3;

import com.belvovio.parser.internal.runtime.Disposable;

public final class Descriptor implements Disposable {
    private Uuid uuid;

    public Uuid getUuid() {
        return uuid;
    }

    private int index;

    @Deprecated
    public int getIndex() {
        return index;
    }

    private int major;

    public int getMajor() {
        return major;
    }

    private int minor;

    public int getMinor() {
        return minor;
    }

    private Descriptor() {
    }

    @Deprecated
    public Descriptor(Uuid uuid, int index) {
        this.uuid = uuid;
        this.major = 1;
        this.minor = 1;
        this.index = index;
    }

    private void release(boolean disposing) {

    }

    public void dispose() {
        release(true);
    }
}
