/*
 * Walks the segments the array factory returns for the scan's offset range and exposes each one as
 * the source's current tile while holding a monitor on the segment's sync root. Before moving on,
 * hasMore finishes the previous segment with consume, releases its monitor and, unless the
 * factory's flag is set, runs a garbage collection.
 */
package com.belvovio.parser.internal.c.a.i.t.tiles;

import com.belvovio.parser.internal.arrays.ArrayBase;
import com.belvovio.parser.internal.core.engine.graphics.raster.buffer.ArrayBlock;
import com.belvovio.parser.internal.core.engine.graphics.raster.gc.GarbageCollector;
import com.belvovio.parser.internal.c.a.i.t.segments.Segment;
import com.belvovio.parser.internal.core.engine.graphics.system.Threading.Monitor;
import com.belvovio.parser.internal.core.engine.graphics.system.collections.Generic.GenericEnumerator;

public abstract class TileReader<T> extends TileBase<T> {
    private final GenericEnumerator<Segment> inner;
    private final ArrayBase factory;
    private boolean hasPending;
    private Object pinned;

    protected TileReader(ArrayBase factory, GenericScanIterator<T> scanIterator) {
        super(scanIterator);
        this.factory = factory;
        inner = factory.getSections(scanIterator.startOffset, scanIterator.length, scanIterator.writeBack).getEnumerator();
    }

    @Override
    public final boolean hasMore() {
        // consume runs before the monitor is released, so the previous segment is finished while
        // it is still held.
        if (hasPending) {
            consume(inner.next());
            disposeOnce();
            if (!factory.isFlagSet()) {
                GarbageCollector.collect();
            }
        }
        hasPending = inner.hasNext();
        if (hasPending) {
            pin(inner.next().getSyncRoot());
            source.setCurrent(toTile(inner.next()));
        }
        return hasPending;
    }

    @Override
    protected void onDisposed() {
        inner.dispose();
        super.onDisposed();
    }

    @Override
    protected void onDisposing() {
        disposeOnce();
        super.onDisposing();
    }

    protected abstract ArrayBlock<T> toTile(Segment segment);

    protected abstract void consume(Segment segment);

    /**
     * pin and disposeOnce pair Monitor.enter with Monitor.exit; clearing pinned makes a second
     * release a no-op, so hasMore and onDisposing can both call it.
     */
    private void pin(Object pinnedObject) {
        Monitor.enter(pinnedObject);
        pinned = pinnedObject;
    }

    private void disposeOnce() {
        Object pinnedObject = pinned;
        if (pinnedObject != null) {
            Monitor.exit(pinnedObject);
            pinned = null;
        }
    }
}
