/*
 * Wraps a byte-row callback so that raw pixel data written for a rectangle is first checked
 * against the raw data settings. The data is then copied into the source image's region cache,
 * reported to the WriteTracker listener, and finally passed to the innermost callback that is not
 * itself a RawDataWriter. The constructor registers the writer with WriteTracker for its source,
 * and onDisposed removes that registration, so a writer stays attached until it is disposed.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.api.imaging.impl.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.imaging.impl.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.brush.RegionCache;
import com.belvovio.parser.internal.core.api.imaging.impl.tracking.WriteTracker;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class RawDataWriter extends DisposableObject implements ByteRowCallback {
    private final ByteRowCallback inner;
    private final RasterImage2 source;
    private final RawDataSettings rawSettings;

    /**
     * Only rawDataSettings is checked for null; source and inner are stored as given. attachSource
     * runs after the fields are set because it registers this writer with the stored source.
     */
    public RawDataWriter(RasterImage2 source, RawDataSettings rawDataSettings, ByteRowCallback inner) {
        if (rawDataSettings == null) {
            throw new ArgumentNullException("rawDataSettings");
        }

        this.inner = inner;
        this.source = source;
        this.rawSettings = rawDataSettings;
        attachSource();
    }

    @Override
    public void writeRegion(Rectangle2 rectangle, byte[] rawData, Point2 nwPoint, Point2 sePoint) {
        if (rawData == null) {
            throw new ArgumentNullException("data");
        }

        // Only whole-rectangle writes are accepted: the start point must equal the rectangle's
        // top-left location and the end point its right-bottom corner.
        if (Point2.notEqual(nwPoint, rectangle.getLocation())) {
            throw new ArgumentOutOfRangeException("start", "Start point should correspond to rectangle location. Other values currently not supported.");
        }

        if (Point2.notEqual(sePoint, new Point2(rectangle.getRight(), rectangle.getBottom()))) {
            throw new ArgumentOutOfRangeException("end", "End point should correspond to rectangle right bottom point. Other values currently not supported.");
        }

        // Counts the bytes one row actually touches, from the byte holding the first pixel's bits
        // to the byte holding the last bit. For depth 1, left 3 and right 10 this is (10*1-1)/8 -
        // (3*1)/8 + 1 = 1 - 0 + 1 = 2 bytes.
        int actualBytesInLine = (rectangle.getRight() * rawSettings.getPixelFormat().getDepth() - 1) / 8 - (rectangle.getLeft() * rawSettings.getPixelFormat().getDepth()) / 8 + 1;
        if (rawSettings.getRowBytes() < actualBytesInLine) {
            throw new ArgumentOutOfRangeException("rawDataSettings", StringHelper.concatAll(new String[]{"The line size for raw data settings is incorrect. Expected ", IntConverter.format(actualBytesInLine), " bytes at least."}));
        }

        int expectedBytes = rawSettings.getRowBytes() * rectangle.getHeight();
        // A single row needs only its used bytes, not a full stride. With rowBytes 8 and 2 used
        // bytes, height 1 expects 2 bytes, while height 3 expects 8*3 = 24.
        if (rectangle.getHeight() == 1) {
            expectedBytes = actualBytesInLine;
        }

        if (rawData.length < expectedBytes) {
            throw new ArgumentOutOfRangeException("data", StringHelper.concatAll(new String[]{"The raw data array cannot have less values than specified rectangle. Expected at least ",
                    IntConverter.format(expectedBytes), " raw data values."}));
        }

        // The cache is keyed by the source combined with RenderCache.lockToken. When the lookup
        // returns null, the cache write is skipped and the listener receives null as the cache.
        final RegionCache regionCache = RenderCache.getOrCreate(source, source.hashCode() ^ RenderCache.lockToken.hashCode());
        if (regionCache != null) {
            regionCache.writeBytePixels(rawData, rectangle.copy(), rawSettings);
        }

        (WriteTracker.getListener(this)).onRawDataWritten(source, rectangle, rawData, rawSettings, regionCache);

        // skip nested writers and hand the data to the innermost callback
        ByteRowCallback current = this.inner;
        while (TypeHelper.isInstance(current, RawDataWriter.class)) {
            current = ((RawDataWriter) TypeHelper.cast(current, RawDataWriter.class)).inner;
        }

        // The original, already validated arguments are forwarded unchanged to the innermost
        // callback.
        current.writeRegion(rectangle, rawData, nwPoint, sePoint);
    }

    @Override
    public void writeRegionClipped(Rectangle2 rectangle, byte[] rawData, Point2 nwPoint, Point2 sePoint, RenderState state) {
        // The render state is not used; the rectangle and both points are copied and sent through
        // the same validation as writeRegion.
        writeRegion(rectangle.copy(), rawData, nwPoint.copy(), sePoint.copy());
    }

    @Override
    protected void onDisposed() {
        // Removes this writer's WriteTracker registration before the base disposal runs.
        WriteTracker.detach(this);
        super.onDisposed();
    }

    private void attachSource() {
        WriteTracker.attach(this, source);
    }
}
