/*
 * Holds one frame's file offset and its loaded data object, and releases that data on request or
 * on disposal.
 */
package com.belvovio.parser.internal.c.a.i.t.decoding;

import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.c.a.i.t.collections.Traversable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.runtime.Disposable;

import java.util.Iterator;

class DicomPage extends DisposableObject {
    private long dataOffset;
    private long dataLength;
    /**
     * Loaded frame content set by readPage; releaseData disposes it and resets it to null.
     */
    private Object data;

    public final long getDataOffset() {
        return dataOffset;
    }

    public final void setDataOffset(long value) {
        dataOffset = value;
    }

    public final void setDataLength(long value) {
        dataLength = value;
    }

    /**
     * Returns the held data as is, without releasing it.
     */
    public final Object disposeOnce() {
        return data;
    }

    public final void setData(Object value) {
        data = value;
    }

    /**
     * When the data is Traversable, each Disposable element is disposed first, then the data
     * itself if it is Disposable. A second call returns at once because data is then null.
     */
    public final void releaseData() {
        if (data == null) return;

        Traversable dataIt = TypeHelper.CastTo(data, Traversable.class);
        if (dataIt != null) {
            Iterator iter = dataIt.iterator2();
            while (iter.hasNext()) {
                Disposable obj = TypeHelper.CastTo(iter.next(), Disposable.class);

                if (obj != null) {
                    obj.dispose();
                }
            }
        }

        Disposable disposable = TypeHelper.CastTo(data, Disposable.class);
        if (disposable != null) {
            disposable.dispose();
        }

        data = null;
    }

    @Override
    protected void onDisposed() {
        releaseData();
        super.onDisposed();
    }
}
