/*
 * Wraps a fixed-size Descriptor array whose slots all start null, with one slot by default.
 * getItems returns the stored array itself, and dispose only suppresses finalization.
 */
package com.belvovio.parser.internal.c.a.i.t.geometry3;

import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.c.a.i.t.util2.NullSink;

public final class DescriptorList implements Disposable {
    private Descriptor[] items;

    public Descriptor[] getItems() {
        return items;
    }

    public DescriptorList() {
        items = new Descriptor[1];
    }

    public DescriptorList(int count) {
        items = new Descriptor[count];
    }

    public void dispose() {
        NullSink.suppressFinalize(this);
    }
}
