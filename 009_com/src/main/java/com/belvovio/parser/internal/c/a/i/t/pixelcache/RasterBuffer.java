/*
 * Holds a width by height grid of int pixels either in memory, as an IntRectBuffer taken from the
 * MemoryScope, or in a stream container at four bytes per pixel. load picks the first location.
 * After that, the scope's size notifications arrive through a weakly held listener and drive
 * onSourceChanged, which spills the memory copy to the stream with writeBlock or pulls it back
 * with readBuffer. While the data lives in the stream, the buffer field is null. Releasing clears
 * the listener's reference and disposes the memory copy.
 */
package com.belvovio.parser.internal.c.a.i.t.pixelcache;

import com.belvovio.parser.internal.graphics.DefaultsKt;
import com.belvovio.parser.internal.graphics.CachedImage;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.t.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.t.Exceptions.OverflowException2;
import com.belvovio.parser.internal.buffer.ArrayBlock;
import com.belvovio.parser.internal.buffer.IntRectBuffer;
import com.belvovio.parser.internal.c.a.i.t.codec.ArrayCodec;
import com.belvovio.parser.internal.imaging.pixels.ElementVisitor;
import com.belvovio.parser.internal.imaging.pixels.StreamAllocator;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextAware;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.SizeInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class RasterBuffer extends CachedImage implements ElementVisitor, ContextAware {
    private final int width;
    private final int height;
    private final MemoryScope source;
    /**
     * Registered with the scope but holding this object only weakly, so the registration does not
     * keep the buffer reachable.
     */
    private WeakListener listener;
    private IBrushCollection target;
    private IntRectBuffer buffer;

    public RasterBuffer(int width, int height, MemoryScope source) {
        this.width = width;
        this.height = height;
        this.source = source;
        this.listener = new WeakListener(this);
        // A null scope fails here; the listener is registered before any storage exists, and
        // storage is only created by load.
        this.source.addLimitListener(this.listener);
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    @Override
    public final MemoryScope getContext() {
        return this.source;
    }

    @Override
    public final void setContext(MemoryScope context) {
        throw new NotSupportedException2();
    }

    public final IBrushCollection getTarget() {
        return this.target;
    }

    @Override
    public final void visit(IBrushCollection target) {
        this.target = target;
    }

    public final IntRectBuffer getBuffer() {
        return this.buffer;
    }

    @Override
    public boolean isCached() {
        throw new NotSupportedException2();
    }

    public final void load() {
        // Memory is tried only when the scope's disposeOnce returns false and the byte size fits.
        // Allocation failures leave the buffer null, so the stream store is created instead.
        if (!this.source.disposeOnce() && !this.isTooLarge()) {
            try {
                this.buffer = this.source.allocateIntBufferChecked(this.width * this.height, true);
            } catch (OutOfMemoryError | OverflowException2 e) {
                // falls back to a stream-backed store below
            }

            if (this.buffer == null) {
                this.allocate();
            }
        } else {
            this.allocate();
        }

    }

    @Override
    public void loadData() {
        throw new NotSupportedException2();
    }

    @Override
    protected void loadFromStream(Stream stream) {
        throw new NotSupportedException2();
    }

    @Override
    protected void releaseManagedResources() {
        if (this.listener != null) {
            // Clearing the weak reference makes later notifications find no owner and do nothing.
            this.listener.bufferRef.clear();
        }
        this.listener = null;
        if (this.buffer != null) {
            this.buffer.dispose();
            this.buffer = null;
        }

        super.releaseManagedResources();
    }

    private void onSourceChanged(Object sender, SizeInfo info) {
        IntRectBuffer current = this.buffer;
        // Spills when the data is in memory and either the notice is positive or the grid is too
        // large. Otherwise it reloads only for a non-positive notice on a grid that fits, when a
        // stream exists and there is no in-memory storage.
        if (!info.positive && !this.isTooLarge() || current == null || current.getIntStorage() == null) {
            if (!info.positive && !this.isTooLarge() && this.getStreamContainer() != null && (current == null || current.getIntStorage() == null)) {
                if (current != null) {
                    current.dispose();
                    this.buffer = null;
                }

                try {
                    // The new buffer is adopted only after readBuffer returns, so a failed
                    // allocation leaves the data in the stream and the buffer null; the stream
                    // itself is kept, which lets a later spill reuse it.
                    IntRectBuffer reloaded = this.source.allocateIntBufferChecked(this.width * this.height, true);
                    this.readBuffer(reloaded);
                    this.buffer = reloaded;
                } catch (OutOfMemoryError | OverflowException2 e) {
                    // keeps the data in the stream
                }
            }
        } else {
            // The stream container is created only on the first spill; later spills write into the
            // same container.
            if (this.getStreamContainer() == null) {
                this.allocate();
            }

            this.writeBlock(current);
            current.dispose();
            this.buffer = null;
        }

    }

    private void allocate() {
        // The byte size is computed in long so it cannot wrap: 100 by 50 pixels needs 20000 bytes.
        this.setStreamContainer(StreamAllocator.allocate((long) this.width * (long) this.height * 4L, 1L));
    }

    private boolean isTooLarge() {
        // When getDefaultKey returns 1, the grid always counts as too large, so memory storage is
        // never chosen; otherwise 30000 by 30000 pixels gives 3600000000 bytes, which wraps to a
        // negative int.
        if (DefaultsKt.getDefaultKey() == 1) {
            return true;
        } else {
            // a negative product means the byte size overflowed int
            return this.width * this.height * 4 < 0;
        }
    }

    // copies the buffer into the backing stream in chunks of at most 1 MiB
    private void writeBlock(IntRectBuffer data) {
        // Each block of n ints is n*4 bytes, packed and written in pieces of at most 1 MiB: a
        // block of 300000 ints goes out as 1048576 bytes, then 151424 bytes starting at int
        // 262144.
        byte[] chunk = new byte[MathHelper.min(1048576, data.getSize() * 4)];
        this.getStreamContainer().seek(0L, 0);
        this.getStreamContainer().seek(0L, 0);
        Iterator iterator = data.openAll(true).getGenericEnumerator();

        try {
            while (iterator.hasNext()) {
                ArrayBlock block = (ArrayBlock) iterator.next();
                int byteCount = (int) block.length * 4;

                for (int offset = 0; offset < byteCount; offset += MathHelper.min(byteCount - offset, 1048576)) {
                    ArrayCodec.codec.packInts(block.asIntArray(), offset / 4, chunk, 0, MathHelper.min(byteCount - offset, 1048576));
                    this.getStreamContainer().write(chunk, 0, MathHelper.min(byteCount - offset, 1048576));
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }

    }

    // fills the buffer from the backing stream, stopping at a short read
    private void readBuffer(IntRectBuffer data) {
        byte[] chunk = new byte[MathHelper.min(1048576, data.getSize() * 4)];
        this.getStreamContainer().seek(0L, 0);
        Iterator iterator = data.openAll(false).getGenericEnumerator();

        try {
            while (iterator.hasNext()) {
                ArrayBlock block = (ArrayBlock) iterator.next();
                int byteCount = (int) block.length * 4;

                for (int offset = 0; offset < byteCount; offset += MathHelper.min(byteCount - offset, 1048576)) {
                    // A read that returns fewer bytes than requested ends the copy; the finally
                    // block still disposes the iterator, and the remaining ints are left as
                    // allocated.
                    if (this.getStreamContainer().read(chunk, 0, MathHelper.min(byteCount - offset, 1048576)) != MathHelper.min(byteCount - offset, 1048576)) {
                        return;
                    }

                    ArrayCodec.codec.unpackInts(chunk, 0, block.asIntArray(), offset / 4, MathHelper.min(byteCount - offset, 1048576));
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }

    }

    /**
     * Static, so it holds no hidden reference to the outer buffer; handle forwards to
     * onSourceChanged only while the weakly referenced owner is still reachable and not cleared.
     */
    static class WeakListener extends TypedHandler<SizeInfo> {
        private final WeakReference<RasterBuffer> bufferRef;

        WeakListener(RasterBuffer owner) {
            this.bufferRef = new WeakReference<>(owner);
        }

        @Override
        public void handle(Object sender, SizeInfo info) {
            RasterBuffer owner = this.bufferRef.get();
            if (owner != null) {
                owner.onSourceChanged(sender, info);
            }

        }
    }
}
