/*
 * Collects interleaved pixel regions for one bounding rectangle and encodes them as a single
 * frame. A region equal to the bounds is encoded at once. Other regions are copied into a cached
 * buffer, and the region ending at the bounds' bottom-right corner triggers encoding of the cache.
 * Encoding splits the pixels into component planes with ComponentResampler, then decodeTiles
 * writes the frame header and scans to the JpegMarkerStream.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.lib.imaging.impl.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.buffer.ByteRectBuffer;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.core.lib.imaging.impl.storage.ByteArrayStorage;

public class TileImage extends DisposableObject implements ByteRowCallback {
    private final JpegMarkerStream sink;
    private final DecodeParams params;
    private final Rectangle2 bounds = new Rectangle2();
    private final MemoryScope bufferFactory;
    /**
     * Allocated on the first partial region and released in onDisposed.
     */
    private ByteRectBuffer cachedBuffer;

    public TileImage(JpegMarkerStream sink, DecodeParams params, Rectangle2 area, MemoryScope bufferFactory) {
        this.sink = sink;
        this.params = params;
        area.copyTo(this.bounds);
        this.bufferFactory = bufferFactory;
    }

    /**
     * Writes a frame header built from params. Mode 0 then writes one scan per component at that
     * component's offset, while any other mode writes all components in one call. finish comes
     * last.
     */
    public static void decodeTiles(ByteBuffer2[] components, int[] offsets, JpegMarkerStream sink, DecodeParams params) {
        ScanEncoder scanEncoder = new ScanEncoder(sink);
        int componentCount = params.getComponentCount();
        scanEncoder.writeHeader(FrameHeaderBuilder.build(params.getWidth(), params.getHeight(), params.getBitDepth(), componentCount, params.getHorizontalFactors(), params.getVerticalFactors()));
        if (params.getMode() == 0) {
            for (int i = 0; i < componentCount; i++) {
                scanEncoder.writeComponent(i, components[i], offsets[i], params);
            }
        } else {
            scanEncoder.writeComponents(components, offsets, params);
        }
        scanEncoder.finish();
    }

    @Override
    public void writeRegion(Rectangle2 area, byte[] data, Point2 start, Point2 end, RenderState renderState) {
        // Only the overload without a render state is supported; this one always throws.
        throw new NotImplementedException2();
    }

    @Override
    public void writeRegion(Rectangle2 area, byte[] data, Point2 start, Point2 end) {
        // A single region covering the whole bounds skips the cache.
        if (Rectangle2.areEqual(area, this.bounds)) {
            decodeSource(new ByteArrayStorage(data));
            return;
        }
        copyRegion(data, area);
        // the whole image is collected once its bottom right part has arrived
        if (area.getRight() == this.bounds.getRight() && area.getBottom() == this.bounds.getBottom()) {
            decodeSource(this.cachedBuffer);
        }
    }

    @Override
    protected void onDisposed() {
        if (this.cachedBuffer != null) {
            this.cachedBuffer.dispose();
            this.cachedBuffer = null;
        }
        super.onDisposed();
    }

    private void copyRegion(byte[] data, Rectangle2 area) {
        if (this.cachedBuffer == null) {
            this.cachedBuffer = this.bufferFactory.allocateRectBuffer(new Rectangle2(Point2.getEmpty(), new Size2(this.bounds.getWidth() * this.params.getComponentCount(), this.bounds.getHeight())));
        }
        int height = area.getHeight();
        // A full-width region is one contiguous range. Example: bounds 100 wide at top 0, 3
        // components, and a region at top 10 with height 5. The destination offset is 10*100*3 =
        // 3000 and the length is 1500.
        if (area.getLeft() == this.bounds.getLeft() && area.getWidth() == this.bounds.getWidth()) {
            ByteRectBuffer.copyRange(new ByteArrayStorage(data), 0L, this.cachedBuffer, (long) (area.getTop() - this.bounds.getTop()) * area.getWidth() * this.params.getComponentCount(), (long) area.getWidth() * height * this.params.getComponentCount());
            return;
        }
        // Otherwise each row gets its own offset. With bounds at (0,0) and 100 wide, and a region
        // at left 40, top 10, width 20, row 0 goes to (10*100+40)*3 = 3120 for 60 bytes.
        for (int i = 0; i < height; i++) {
            ByteRectBuffer.copyRange(new ByteArrayStorage(data), (long) i * area.getWidth() * this.params.getComponentCount(), this.cachedBuffer, (long) ((area.getTop() + i - this.bounds.getTop()) * this.bounds.getWidth() + area.getLeft() - this.bounds.getLeft()) * this.params.getComponentCount(), (long) area.getWidth() * this.params.getComponentCount());
        }
    }

    private void decodeSource(ByteBuffer2 source) {
        ComponentResampler componentResampler = new ComponentResampler();
        componentResampler.setContext(this.bufferFactory);
        ByteRectBuffer[] components = componentResampler.decodeComponents(source, 0, this.params, this.bounds.copy());
        ByteBuffer2[] byteBuffer2Arr = new ByteBuffer2[components.length];
        System.arraycopy(components, 0, byteBuffer2Arr, 0, components.length);
        // The planes start at index 0, so every offset is zero. The planes are disposed after
        // decodeTiles returns.
        decodeTiles(byteBuffer2Arr, new int[this.params.getComponentCount()], this.sink, this.params);
        for (ByteRectBuffer component : components) {
            component.dispose();
        }
    }
}
