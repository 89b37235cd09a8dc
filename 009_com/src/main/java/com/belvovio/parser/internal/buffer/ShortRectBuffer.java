/*
 * A RectBuffer of shorts whose element access delegates to the base class storage viewed as a
 * ShortBuffer. It also serves rectangular sub-areas of its region: the request is clipped to the
 * region, and the clipped span is opened as one linear range and wrapped in a tile reader or a
 * scan iterator. A static copy moves runs of shorts between any two ShortBuffers, unwrapping
 * ShortRectBuffers first and picking the most direct path the concrete types allow.
 */
package com.belvovio.parser.internal.buffer;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.common.graphics.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.graphics.engine.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.arrays.ShortArray;
import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.core.common.graphics.engine.managed.ArrayBuffer;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.graphics.engine.storage.Storage;
import com.belvovio.parser.internal.c.a.i.t.tiles.EmptyIterator;
import com.belvovio.parser.internal.c.a.i.t.tiles.ShortScanIterator;
import com.belvovio.parser.internal.c.a.i.t.tiles.ShortTileReader;
import com.belvovio.parser.internal.imaging.pixels.BufferUtils;
import com.belvovio.parser.internal.core.common.graphics.system.collections.Generic.IEnumerable;

public class ShortRectBuffer extends RectBuffer<Short> implements ShortBuffer {

    public ShortRectBuffer(Context memoryScope, MemoryScope storage, long requiredLength, boolean allowUnboundedGrowth2, Short fillValue) {
        super(short.class, memoryScope, storage, requiredLength, allowUnboundedGrowth2, fillValue);
    }

    @Override
    public short getShort(int index) {
        return asShortBuffer().getShort(index);
    }

    @Override
    public void setShort(int index, short value) {
        asShortBuffer().setShort(index, value);
    }

    @Override
    public short getShortAt(long index) {
        return this.asShortBuffer().getShortAt(index);
    }

    @Override
    public void setShortAt(long index, short value) {
        this.asShortBuffer().setShortAt(index, value);
    }

    public ShortBuffer asShortBuffer() {
        // The cast throws ClassCastException if the base storage is not a ShortBuffer.
        return (ShortBuffer) super.getStorage2();
    }

    @Override
    public final IEnumerable<ArrayBlock<Short>> getRectangularRange(Rectangle2 range, boolean tiled) {
        Rectangle2 area = this.getRegion();
        // An empty region turns every rectangular request into an error.
        if (area.isEmpty()) {
            throw new NotSupportedException2("Current buffer does not support operations with rectangular areas.");
        }
        // A range entirely outside the region yields an empty iteration rather than an error.
        if (!range.intersects(area)) {
            return new EmptyIterator<>();
        }
        Rectangle2 intersection = Rectangle2.intersect(range, area);
        // When the clip equals the whole region, the entire buffer is opened and no offsets are
        // computed.
        if (Rectangle2.areEqual(intersection, area)) {
            return this.openAll(true);
        }
        // offsets of the first and last element of the intersection inside the row-major buffer
        int firstElementOffset = intersection.getLeft() - area.getLeft() + area.getWidth() * (intersection.getTop() - area.getTop());
        // With region right 10, clip bottom 5 and clip right 7, this gives 10 * 5 + (7 - 10) = 47,
        // a span of 15 from offset 32.
        int lastElementOffset = area.getWidth() * (intersection.getBottom() - area.getTop()) + (intersection.getRight() - area.getRight());
        // One contiguous run covering every row of the clip is opened, including the out-of-clip
        // columns between rows, and the wrappers below receive both rectangles.
        IEnumerable<ArrayBlock<Short>> elements = this.openRange(firstElementOffset, (long) lastElementOffset - firstElementOffset, true, false);
        if (tiled) {
            return new ShortTileReader(intersection, area, elements.getEnumerator(), this.getStorage());
        }
        return new ShortScanIterator(intersection, area, elements.getEnumerator());
    }

    public static void copy(ShortBuffer sourceBuffer, long sourceOffset, ShortBuffer destinationBuffer, long destinationOffset, long count) {
        if (sourceBuffer == null) {
            throw new ArgumentNullException2("sourceBuffer");
        }
        if (destinationBuffer == null) {
            throw new ArgumentNullException2("destinationBuffer");
        }
        // Both sides are unwrapped to their inner storage, so the type tests below see the
        // concrete stores.
        if (TypeHelper.isInstanceOf(sourceBuffer, ShortRectBuffer.class)) {
            sourceBuffer = ((ShortRectBuffer) sourceBuffer).asShortBuffer();
        }
        if (TypeHelper.isInstanceOf(destinationBuffer, ShortRectBuffer.class)) {
            destinationBuffer = ((ShortRectBuffer) destinationBuffer).asShortBuffer();
        }
        // When both are array-backed, one bulk array copy is made, with offsets and count narrowed
        // to int.
        if (TypeHelper.isInstanceOf(sourceBuffer, ArrayBuffer.class) && TypeHelper.isInstanceOf(destinationBuffer, ArrayBuffer.class)) {
            NetArray.copyObjectRange((Object) sourceBuffer.getArray(), (int) sourceOffset, (Object) destinationBuffer.getArray(), (int) destinationOffset, (int) count);
            return;
        }
        // Otherwise a ShortArray on either side performs the copy, the source side taking
        // precedence.
        if (TypeHelper.isInstanceOf(sourceBuffer, ShortArray.class)) {
            ((ShortArray) sourceBuffer).copyTo(sourceOffset, destinationBuffer, destinationOffset, count);
            return;
        }
        if (TypeHelper.isInstanceOf(destinationBuffer, ShortArray.class)) {
            ((ShortArray) destinationBuffer).copyFrom(destinationOffset, sourceBuffer, sourceOffset, count);
            return;
        }
        // Bounds of both buffers are checked only on this per-element path.
        BufferUtils.checkBounds(sourceBuffer, sourceOffset, count);
        BufferUtils.checkBounds(destinationBuffer, destinationOffset, count);
        // element-by-element fallback
        while (count-- > 0) {
            destinationBuffer.setShortAt(destinationOffset++, sourceBuffer.getShortAt(sourceOffset++));
        }
    }

    /**
     * asShortBuffer reads super.getStorage2(), so this override does not call itself.
     */
    @Override
    public Storage getStorage2() {
        return asShortBuffer();
    }
}
