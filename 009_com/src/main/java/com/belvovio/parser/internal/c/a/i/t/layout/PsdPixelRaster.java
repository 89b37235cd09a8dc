/*
 * Reads planar PSD channel data for image regions and turns it into ARGB pixels or into converted
 * byte buffers. renderTo stores a target sink and hands the raster to PartialProcessing. accept
 * reads each channel through the subclass's readRow into a shared row buffer, converts the bytes
 * with the RowConverter, optionally converts colors to sRGB with ICC profiles, and writes the
 * result to the sink. decodeRegion reads whole channel slices, interleaves them and converts them
 * to a requested pixel format. reset must run first because it allocates the row buffer;
 * bufferPosition and pendingRegion carry leftover bytes from one accept call to the next.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.sources.StreamSource;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.CachingColorConverter;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.ColorConverter;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.PixelConverterRegistry;
import com.belvovio.parser.internal.annotation.appearance.ColorModeConverter;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.vendor.media.imaging.core.options.PsdLoadOptions;
import com.belvovio.parser.internal.imaging.pixels.ColorTintFilter;
import com.belvovio.parser.internal.imaging.pixels.IccProfiles;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.vendor.media.imaging.core.pixels.PixelSinkWrapper;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStreamRegistry;
import com.belvovio.parser.internal.psd.layers.PsdHeader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ValidationException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.WebpException;
import com.belvovio.parser.internal.graphics.multithreading.InterruptFlag;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.Stream;

public abstract class PsdPixelRaster extends PsdRasterBase implements TextStream {
    private final boolean hasPartialByte;
    /**
     * Channels read per pass: the header count capped at 4 for RGB and CMYK, otherwise 1.
     */
    private final int channelCount;
    private final RowConverter rowConverter;
    /**
     * Returned by getRowCache; decodeRegion sets its row bytes.
     */
    private final RawDataSettings rowCache = new RawDataSettings();

    private StreamSource cmykColorSpace;
    private StreamSource rgbColorSpace;
    /**
     * Tag from the load options, passed on to the color converters.
     */
    private Object loadContext;

    /**
     * When this is null, accept never unwraps the sink.
     */
    private PsdLoadOptions psdOptions;

    /*
    * Current pixel blocks row.
    */
    private byte[] rowBuffer;

    /*
    * Is used to store row's last position where is stored last read row to avoid storing width pad bytes in row buffer. 
    */
    private int rowBufferEnd;

    /*
    * This is current position within current pixel blocks row.
    */
    private int bufferPosition;


    /*
    * Region whose data is still left in the row buffer after the previous call.
    */
    private Rectangle2 pendingRegion = Rectangle2.createEmpty();

    /*
    * End of the valid data in the row buffer for the pending region.
    */
    private int pendingRowEnd;

    /*
    * Sink for the current raster data
    */
    private PixelSink imageSink;

    public PsdPixelRaster(OffsetStream streamContainer, long startOffset, PsdHeader psdHeader, RowConverter rowConverter,
                              StreamSource cmykColorSpace, StreamSource rgbColorSpace, RenderState loadOptions) {
        super(streamContainer, startOffset, psdHeader);

        this.rowConverter = rowConverter;
        hasPartialByte = psdHeader.getBitDepth() == 1 && (psdHeader.getWidth() % 8 != 0);

        this.cmykColorSpace = cmykColorSpace;
        this.rgbColorSpace = rgbColorSpace;

        // 4 is the CMYK color mode, 3 is the RGB color mode
        switch(getHeader().getColorMode()) {
            case 4:
            case 3:
                // The cap of four means any planes beyond the fourth are not read by accept or
                // decodeRegion.
                channelCount = MathHelper.min(getHeader().getChannelCount(), 4);
                break;

            default:
                channelCount = 1;
                break;
        }

        // Only the options' tag is kept here, as loadContext for color conversion.
        if (loadOptions != null) {
            setLoadContext(loadOptions);
        }

        psdOptions = TypeHelper.CastTo(loadOptions, PsdLoadOptions.class);

        if ((psdOptions == null) && (loadOptions != null) && !TypeHelper.IsInstance(loadOptions, RenderState.class)) {
            throw new WebpException("Must be specified only PsdLoadOptions for loading psd image");
        }
    }

    @Override
    public boolean isCmyk()
    {
        return getHeader() != null && getHeader().getColorMode() == 4;
    }

    @Override
    public RawDataSettings getRowCache()
    {
        return rowCache;
    }

    public StreamSource getDefaultColorSpace()
    {
        StreamSource result = null;

        switch (getHeader().getColorMode())
        {
            case 4:
                result = cmykColorSpace;
                // Without a supplied profile, CMYK falls back to loadRswopProfile and RGB to sRGB
                // v4; other color modes return null.
                if (result == null) {
                    result = IccProfiles.loadRswopProfile();
                }
                break;
            case 3:
                result = rgbColorSpace;
                if (result == null) {
                    result = IccProfiles.loadSrgbV4Profile();
                }
                break;
        }

        return result;
    }

    public StreamSource getAlternateColorSpace()
    {
        // A fresh sRGB v4 profile on each call; accept uses it as the conversion target.
        return IccProfiles.loadSrgbV4Profile();
    }

    @Override
    public void decodeRegion(Rectangle2 region, RawDataSettings rowCache, ByteRowCallback processCore)
    {
        // The caller's requested format falls back to the header's format when none is given.
        PixelFormat pixelFormat = rowCache.getPixelFormat();
        PsdHeader header = getHeader();
        if (pixelFormat == null) {
            pixelFormat = header.getPixelFormat();
        }

        int width = header.getWidth();
        // This raster's own cache gets row bytes for the full image width in the requested format,
        // while the parameter's format is set to the header format.
        this.rowCache.setRowBytes(width * pixelFormat.getChannelCount());

        rowCache.setPixelFormat(header.getPixelFormat());

        {
            OffsetStream stream = getStream();
            synchronized (stream.getSyncRoot())
            {
                // Seeking while holding the stream lock keeps other readers from moving the
                // position during the reads below.
                stream.seek(getStreamPosition(), 0);

                Point2 start = region.getLocation();
                Point2 end = new Point2(region.getRight(), region.getBottom());

                byte[][] destinations = new byte[channelCount][];
                for (int ch = 0; ch < channelCount; ch++)
                {
                    // Each slice holds region width times height samples at header depth; e.g.
                    // 10×4 at 16 bits is 80 bytes.
                    destinations[ch] = new byte[region.getWidth() * region.getHeight() * header.getBitDepth() / The8];
                    int[] bufferPos = { bufferPosition };
                    int[] startRebuf = { 0 };
                    // The one-element arrays act as out parameters; only the updated buffer
                    // position is kept.
                    readRow(start, end, ch, destinations[ch], rowBufferEnd, bufferPos, startRebuf);
                    bufferPosition = bufferPos[0];
                }

                byte[] buffer = new byte[channelCount * destinations[0].length];
                boolean condition = header.getColorMode() == 4;
                int index = 0;
                // Planes are interleaved byte by byte: with two channels, [a0,a1] and [b0,b1]
                // become [a0,b0,a1,b1].
                for (int j = 0; j < destinations[0].length; j++)
                {
                    for (int ch = 0; ch < channelCount; ch++)
                    {
                        buffer[index++] = destinations[ch][j];
                    }
                }

                PixelFormat sourcePixelFormat = header.getPixelFormat();
                // Any target other than the two CMYK formats goes through conversion; when a CMYK
                // profile is present, the interleaved bytes are first converted from CMYK32 to
                // RGB24 with both profiles.
                if (PixelFormat.notEqual(pixelFormat, PixelFormat.getCmyk32())
                        && PixelFormat.notEqual(pixelFormat, PixelFormat.getCmyk5Channel()))
                {
                    StreamSource cmykColorSpace = this.cmykColorSpace;
                    int height = header.getHeight();

                    final byte[] src = buffer;
                    if (cmykColorSpace != null)
                    {
                        buffer = new byte[3 * width * height];

                        ColorModeConverter.convertPlanes(region, src, buffer, cmykColorSpace, rgbColorSpace, PixelFormat.getCmyk32(),
                                PixelFormat.getRgb24(), loadContext, header);
                        sourcePixelFormat = PixelFormat.getRgb24();
                    }

                    // Converts from the source format to the requested one; the output is sized
                    // for the full image width times height, not for the region.
                    ColorConverter converter = PixelConverterRegistry.createConverter(width, height, sourcePixelFormat.getChannelCount() * width, null,
                            sourcePixelFormat, region, null, pixelFormat, pixelFormat.getChannelCount() * width, 0, null,
                            null, 0, null);

                    byte[] dist = new byte[pixelFormat.getChannelCount() * width * height];
                    converter.convert(region, buffer, 0, dist, 0);
                    buffer = dist;
                }
                else if (condition)
                {
                    // A CMYK target read from CMYK data gets every byte inverted; e.g. 0x10
                    // becomes 0xEF.
                    for (int j = 0; j < buffer.length; j++)
                    {
                        buffer[j] = ((byte)(~(buffer[j] & 0xFF) & 0xFF));
                    }
                }

                processCore.accept(region, buffer, start, end);
            }
        }
    }

    @Override
    public void renderTo(Rectangle2 area, PixelSink sink) {

        {
            synchronized(getSyncRoot()){
                // Holding the lock while storing the sink and processing keeps a second renderTo
                // from swapping the sink that accept writes to.
                imageSink = sink;
                PartialProcessing.process(area, this);
            }
        }
    }

    private final static int The8 = 8;


    /*
    * When this method returns, the positions of every channel are set to the start of the next row.
    */
    @Override
    public void accept(Rectangle2 region) {
                /*final*/ int[] pixels = new int[region.getWidth() * region.getHeight()];
                PsdHeader header = getHeader();

                short colorMode = header.getColorMode();
                // An RGB image without a fourth channel has no alpha plane to read, so its pixels
                // start fully opaque.
                if ((colorMode == 3) && (channelCount < 4)) {
                    for (int i = 0; i < pixels.length; i++) {
                        pixels[i] = 0xFF000000;
                    }
                }

                int width = header.getWidth();
                // Reads stop at the region's right edge, clipped to the image width.
                int clipRight = MathHelper.min(region.getRight(), width);

                int l = region.getLeft();
                // When the region spans whole rows, chunks may run across row ends without being
                // clamped.
                boolean condition = (l == 0) && (clipRight == width);

                // Holds the bit depth per sample, not a channel index.
                short ch = header.getBitDepth();

                InterruptFlag flag = InterruptFlag.current();

                {
                    OffsetStream stream = getStream();
                    synchronized (stream.getSyncRoot())
                    {
                        stream.seek(getStreamPosition(), 0);

                        int bottom = region.getBottom();
                        for (int c = 0; c < channelCount; c++)
                        {
                            if (flag.isInterrupted())
                            {
                                throw new ValidationException("The operation has been interrupted.");
                            }

                            int x = region.getX();
                            int y = region.getY();
                            Point2 end = new Point2(clipRight, bottom);

                            int i = 0;
                            int row_buf_end = rowBufferEnd;
                            // Leftover bytes are reused only if the previous call recorded a
                            // pending region that contains this start. Otherwise the position is
                            // set to the buffer end, which forces a fresh read on the first
                            // iteration.
                            if (!pendingRegion.isEmpty() && pendingRegion.contains(x, y))
                            {
                                row_buf_end = pendingRowEnd;
                            }
                            else
                            {
                                bufferPosition = rowBufferEnd;
                            }
                            // Clearing it makes a pending region usable exactly once.
                            Rectangle2.createEmpty().copyTo(pendingRegion);
                            while (i < pixels.length)
                            {
                                if (flag.isInterrupted())
                                {
                                    throw new ValidationException("The operation has been interrupted.");
                                }

                                // Refill: readRow loads bytes from (x, y) up to the end point,
                                // resets the position to the start of the data and sets
                                // row_buf_end to the bytes stored.
                                if (bufferPosition >= row_buf_end)
                                {
                                    int[] pos = { bufferPosition };
                                    int[] s1 = { row_buf_end };
                                    readRow(new Point2(x, y), end, c, rowBuffer, rowBufferEnd, pos, s1);
                                    bufferPosition = pos[0];
                                    row_buf_end = s1[0];
                                }

                                int x1 = x;
                                // Bit position of column x inside its byte for sub-byte depths.
                                int rowBit = (x1 * ch) % 8;
                                int readableColorLength = (((row_buf_end - bufferPosition) * 8 - rowBit) / ch);

                                if (hasPartialByte || !condition)
                                {
                                    // A chunk stops at the clip edge so columns to the right of
                                    // the region are not converted.
                                    readableColorLength = MathHelper.min(readableColorLength, clipRight - x1);
                                }

                                readableColorLength = MathHelper.min(readableColorLength, pixels.length - i);
                                rowConverter.convertRow(c, pixels, i, readableColorLength, rowBuffer, bufferPosition, rowBit);
                                i += readableColorLength;
                                // Only whole bytes are consumed; a partly read byte stays current.
                                bufferPosition += (rowBit + readableColorLength * ch) / 8;

                                // linear pixel index within the whole image
                                int linear = x + readableColorLength + y * width;
                                // e.g. width 100, x 90, y 2 and ten pixels read: linear 300 gives
                                // x 0, y 3.
                                x = linear % width;
                                y = linear / width;

                                if (hasPartialByte && (x1 + readableColorLength == width))
                                {
                                    // Steps past the padded last byte of a 1-bit row once its
                                    // final pixel is read.
                                    bufferPosition++;
                                }

                                // No skipping is needed when all pixels are done or the next
                                // position is still inside the region.
                                if (i >= pixels.length || region.contains(x, y))
                                {
                                    continue;
                                }

                                int offset1 = x;
                                if (x >= clipRight)
                                {
                                    // Skips the rest of the row: the byte index of the last column
                                    // minus that of x, plus one. e.g. 8-bit, width 100, x 60 gives
                                    // 99 − 60 + 1 = 40 bytes; linear then moves to the next row's
                                    // start.
                                    int startBuf = x * ch / 8;
                                    int amount = ((width - 1) * ch + ch - 1) / 8 - startBuf + 1;

                                    bufferPosition += amount;
                                    linear += width - x;
                                    offset1 = 0;
                                }

                                if (offset1 < l)
                                {
                                    // Skips the columns left of the region; e.g. 8-bit with left
                                    // edge 20, starting from column 0, skips 20 bytes and moves to
                                    // column 20.
                                    int startBuf = (offset1 * ch) / 8;
                                    int amount = (l * ch) / 8 - startBuf;

                                    bufferPosition += amount;
                                    linear += l;
                                }

                                x = linear % width;
                                y = linear / width;
                            }

                            if (channelCount == 1)
                            {
                                // With one channel, unread bytes are recorded as a one-row pending
                                // region starting at (x, y) and buf_diff samples wide, so a next
                                // call starting there reuses them. Multi-channel passes refill the
                                // buffer per channel, so nothing is kept.
                                if (bufferPosition < row_buf_end)
                                {
                                    int buf_diff = ((row_buf_end - bufferPosition) * 8 - x % 8) / ch;
                                    pendingRegion = new Rectangle2(x, y, buf_diff, 1);
                                    pendingRowEnd = row_buf_end;
                                }
                            }
                        }

                        {
                            StreamSource processor = rgbColorSpace;

                            // && binds tighter than ||: CMYK is always converted, RGB only when an
                            // RGB profile was supplied.
                            if (colorMode == 4 || colorMode == 3 && processor != null)
                            {
                                PixelProvider communicator = (PixelProvider)TypeHelper.CastTo(rowConverter, PixelProvider.class);
                                if (communicator == null) {
                                    throw new WebpException("The current color converter doesn't implement IColorToRawChannelConverter interface.");
                                }

                                // The row converter must also be a PixelProvider so the pixels can
                                // be turned back into raw bytes in the source format.
                                byte[] buffer = communicator.getPixels(pixels, 0, pixels.length);

                                PixelFormat sourcePixelFormat = colorMode == 4 ? PixelFormat.getCmyk32() : PixelFormat.getRgb24();

                                // Three output bytes per pixel; e.g. 10 CMYK pixels give 40 source
                                // bytes and 30 destination bytes.
                                byte[] dst = new byte[buffer.length / sourcePixelFormat.getChannelCount() * 3];

                                Stream sourceStream = getDefaultColorSpace().getStream();
                                Stream targetStream = getAlternateColorSpace().getStream();

                                OffsetStream sourceSynchronous = new OffsetStream(sourceStream);
                                OffsetStream targetSynchronous = new OffsetStream(targetStream);
                                // This local shadows the field and serves as the RGB24 byte stride
                                // below.
                                int channelCount = PixelFormat.getRgb24().getChannelCount();

                                try {
                                    CachingColorConverter converter = new CachingColorConverter();
                                    converter.initialize(region.getWidth(), region.getHeight(), sourcePixelFormat.getChannelCount() * region.getWidth(), null,
                                        sourcePixelFormat, region, null, PixelFormat.getRgb24(), channelCount * region.getWidth(),
                                        0, null, null, 0, loadContext);
                                    converter.configure(sourceSynchronous, targetSynchronous, true, true);

                                    converter.convert(region, buffer, 0, dst, 0);
                                }
                                finally {
                                    // Both profile streams are released even when conversion
                                    // throws.
                                    SynchronizedStreamRegistry.releaseStream(sourceSynchronous);
                                    SynchronizedStreamRegistry.releaseStream(targetSynchronous);
                                }

                                for (int i = 0; i < pixels.length; i++)
                                {
                                    int index = i * channelCount;
                                    // Each converted RGB triple is packed into an opaque ARGB
                                    // pixel.
                                    pixels[i] = 0xFF000000 | (dst[index++] & 0xFF) << 16 | (dst[index++] & 0xFF) << 8 | (dst[index] & 0xFF);
                                }
                            }
                        }

                        {
                            PixelSink sink = this.imageSink;
                            boolean disposeSink = false;

                            PsdLoadOptions options = this.psdOptions;
                            // With enabled PsdLoadOptions, a ColorTintFilter around the sink is
                            // bypassed, whether it is the sink itself or the inner sink of a
                            // PixelSinkWrapper.
                            if ((options != null) && options.isEnabled() )
                            {
                                if (TypeHelper.IsInstance(this.imageSink, ColorTintFilter.class))
                                {
                                    ColorTintFilter control = (ColorTintFilter)this.imageSink;
                                    if (control != null) {
                                        sink = control.getWrapped();
                                    }
                                }

                                if (TypeHelper.IsInstance(this.imageSink, PixelSinkWrapper.class))
                                {
                                    PixelSinkWrapper wrapper = (PixelSinkWrapper)this.imageSink;
                                    if (wrapper != null)
                                    {
                                        PixelSink inner = wrapper.getInner();
                                        if (TypeHelper.IsInstance(inner, ColorTintFilter.class))
                                        {
                                            ColorTintFilter layer = (ColorTintFilter)inner;
                                            // This wrapper is created here, so it is flagged to be
                                            // disposed after the write.
                                            sink = new PixelSinkWrapper(wrapper.getRaster(), layer.getWrapped());
                                            disposeSink = true;
                                        }
                                    }
                                }
                            }

                            // The end point passed to the sink is clipped to the image width.
                            sink.writeRegion(region, pixels, region.getLocation(), new Point2(clipRight, bottom));
                            if (disposeSink && (sink instanceof Disposable))
                            {
                                ((Disposable)sink).dispose();
                            }
                        }
                    }
                }
            }

            @Override
            public final void reset() {
                int size = getRowBytes() * getHeader().getHeight();
                // accept and decodeRegion read through rowBuffer state set here, so reset has to
                // run before them.
                rowBuffer = (byte[]) AllocatorFactory.getAllocator(0).allocate(byte.class, size);
                rowBufferEnd = rowBuffer.length;
                if (getHeader().getBitDepth() > 8) {
                    int align = getHeader().getBitDepth() / 8;

                    // align the usable length to whole samples

                    rowBufferEnd = rowBuffer.length / align * align;
                    if (rowBufferEnd == 0) {
                        throw new ImageException2("Too small bytes allocated. Cannot continue execution.");
                    }
                }

                onAllocated();
            }

            protected void onAllocated()
            {
                // do nothing
            }

            /*
            * Reads data of the region from current channel.

            * @param start Left top pixel from the region.
            * @param end Right bottom pixel from the region.
	        * @param channel Current channel.
            * @param rowBuffer Buffer used to store the read data.
	        * @param rowBufferEnd Represent last row's position to avoid storing width pad bytes in row buffer.
            * @param offset When this method returns this is set to start position within the buffer.
            * @param endUsedBufferIndex When this method returns contains the amount of bytes stored in the buffer.
            */
            protected abstract void readRow(Point2 start, Point2 end, int channel, byte[] rowBuffer, int rowBufferEnd, int[] offset,
                int[] endUsedBufferIndex);

    /*
     * Stores the tag of the load options.
     */
    private void setLoadContext(RenderState loadOptions) {
        // Only the tag is kept; it is passed to color conversion as loadContext.
        loadContext = loadOptions.getTag();
    }
}
