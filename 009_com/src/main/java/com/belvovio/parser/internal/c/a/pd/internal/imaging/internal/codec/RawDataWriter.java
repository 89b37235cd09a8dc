/*
 * Checks a rectangle of raw pixel bytes against the line size and pixel format in its settings,
 * runs an optional filter and the registered rendering hook over it, then passes it to the first
 * handler down the chain that is not a RawDataWriter. The writer registers itself with
 * RenderingHooks when constructed and unregisters on dispose, and write looks up its hook by this
 * instance between those two points.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.pdf.annotations.internal.drawing2.DisposableObject;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.pdf.annotations.internal.drawing2.RawDataHandler;
import com.belvovio.parser.internal.pdf.annotations.internal.drawing2.RawDataSettings;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.ArgumentException3;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.filters.RawDataFilter;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.rendering.RenderingHooks;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.runtime.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.NumberFormatter;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.Strings;

public class RawDataWriter extends DisposableObject implements RawDataHandler
{
    /**
     * Next handler in the chain; write steps past any RawDataWriter instances here, so their own
     * filters and hooks do not run.
     */
    private final RawDataHandler innerHandler;
    private final TiffMetadata metadata;
    private final RawDataSettings rawDataSettings;

    /**
     * Only the settings argument is null-checked; construction ends by registering this writer and
     * its metadata with RenderingHooks.
     */
    public RawDataWriter(TiffMetadata aTiffMetadata, RawDataSettings aRawDataSettings, RawDataHandler tiffWriter)
    {
        if (aRawDataSettings == null)
        {
            throw new ArgumentNullException2("rawDataSettings");
        }

        innerHandler = tiffWriter;
        metadata = aTiffMetadata;
        rawDataSettings = aRawDataSettings;

        initialize();
    }

    @Override
    public void write(RectangleBase rect, byte[] data, Vertex start, Vertex end)
    {
        if (data == null)
        {
            throw new ArgumentNullException2("data");
        }

        // Only whole-rectangle writes are accepted: start must equal the rectangle's location and
        // end its right-bottom point.
        if (Vertex.notEquals(start, rect.getLocation()))
        {
            throw new ArgumentException3("start", "Start point should correspond to rectangle location. Other values currently not supported.");
        }

        if (Vertex.notEquals(end, new Vertex(rect.getRight(), rect.getBottom())))
        {
            throw new ArgumentException3("end", "End point should correspond to rectangle right bottom point. Other values currently not supported.");
        }

        // Byte offset of the left pixel, then the count of bytes up to the one holding the last
        // bit before the right edge; for 24 bits per pixel, left 2 and right 5 give offset 48/8 =
        // 6 and size (120 - 1)/8 - 6 + 1 = 9, three pixels of three bytes.
        int dataOffset = rect.getLeft() * rawDataSettings.getPixelDataFormat().getBitsPerPixel() / 8;
        int totalSize = (rect.getRight() * rawDataSettings.getPixelDataFormat().getBitsPerPixel() - 1) / 8 - dataOffset + 1;
        if (rawDataSettings.getLineSize() < totalSize)
        {
            throw new ArgumentException3("rawDataSettings", Strings.concat("The line size for raw data settings is incorrect. Expected ", NumberFormatter.format(totalSize), " bytes at least."));
        }

        // Every row needs a full line stride, but a single row needs only the bytes it spans, so a
        // one-row buffer may be shorter than the line size.
        int inputDataLength = rawDataSettings.getLineSize() * rect.getHeight();
        if (rect.getHeight() == 1)
        {
            inputDataLength = totalSize;
        }

        if (data.length < inputDataLength)
        {
            throw new ArgumentException3("data", Strings.concat("The raw data array cannot have less values than specified rectangle. Expected at least ", NumberFormatter.format(inputDataLength), " raw data values."));
        }

        // The factory may return null; then no filter runs and the hook receives null as the
        // filter.
        RawDataFilter rawDataFilter = RawDataFilterFactory.create(metadata, metadata.hashCode() ^ RawDataFilterFactory.filterKey.hashCode());
        if (rawDataFilter != null)
        {
            rawDataFilter.apply(data, rect.copy(), rawDataSettings);
        }

        RenderingHooks.getHook(this).process(metadata, rect, data, rawDataSettings, rawDataFilter);

        // Unwrap nested writers so the data goes straight to the innermost handler.
        RawDataHandler currentWriter;
        // The loop body is empty; the update clause moves to each RawDataWriter's innerHandler
        // until it reaches a handler of another type.
        for (currentWriter = innerHandler; ImageHelper.isInstance(currentWriter, RawDataWriter.class); currentWriter = ((RawDataWriter)ImageHelper.cast(currentWriter, RawDataWriter.class)).innerHandler)
        {
        }

        currentWriter.write(rect, data, start, end);
    }

    @Override
    public void write(RectangleBase rect, byte[] rawData, Vertex beginPoint, Vertex endPoint, LoadOptions2 loadOptions)
    {
        // Load options are ignored, and the call goes through the four-argument overload and its
        // checks.
        write(rect, rawData, beginPoint, endPoint);
    }

    @Override
    protected void dispose()
    {
        // Unregistering before the base dispose matches the registration made in initialize.
        RenderingHooks.unregister(this);

        super.dispose();
    }

    private void initialize()
    {
        RenderingHooks.register(this, metadata);
    }
}
