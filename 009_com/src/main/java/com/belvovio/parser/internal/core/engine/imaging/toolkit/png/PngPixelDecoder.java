/*
 * Decodes PNG pixel data into a caller's pixel sink. The constructor copies every image data chunk
 * into one memory buffer. process then picks a row source for the colour type, wraps it through
 * UnpackerFactory when the bit depth needs it, and hands it to convertAndProcess. That method
 * inserts a colour converter when formats differ and branches on the interlace method.
 * Non-interlaced images are read through PngScanlineReader instances cached per sink under a lock,
 * so later calls for the same sink continue with the same reader until the sink's clear row is
 * reached or a read fails. Interlaced images are rebuilt pass by pass, and disposal releases the
 * cached readers and the shared buffer.
 */
package com.belvovio.parser.internal.core.engine.imaging.toolkit.png;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.ColorPalette;
import com.belvovio.parser.internal.core.engine.imaging.ColorSpace;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.IPixelLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.PositionException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ValidationException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.ExifException;
import com.belvovio.parser.internal.graphics.multithreading.InterruptFlag;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.engine.imaging.system.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.engine.imaging.system.collections.Generic.DictionaryEntry;
import com.belvovio.parser.internal.core.engine.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.Exceptions.OverflowException2;
import com.belvovio.parser.internal.buffer.ArrayBlock;
import com.belvovio.parser.internal.buffer.BufferStream;
import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.buffer.ByteRectBuffer;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.ColorConverter;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.PixelConverterRegistry;
import com.belvovio.parser.internal.core.engine.imaging.impl.png.Interlace;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.pngchunks.ImageDataChunk;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.pngformat.ImageEncoder;
import com.belvovio.parser.internal.imaging.pixels.BitCopier;
import com.belvovio.parser.internal.imaging.pixels.LongPixelLoader;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.RectangleConsumer;
import com.belvovio.parser.internal.imaging.pixels.RegionPixelBuffer;
import com.belvovio.parser.internal.imaging.pixels.StreamAllocator;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.rowsources.GrayAlphaRowSource;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.rowsources.GrayscaleRowSource;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.rowsources.IndexedRowSource;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.rowsources.RgbRowSource;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.rowsources.RgbaRowSource;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.rowsources.RowSource;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.scanlines.PixelConverter;
import com.belvovio.parser.internal.core.engine.imaging.impl.pngio.PngScanlineReader;
import com.belvovio.parser.internal.core.engine.imaging.impl.pngio.ReaderHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.codecs.imaging.graphics.core.unpacking.UnpackerFactory;

import java.util.Iterator;

public class PngPixelDecoder extends DisposableObject implements FrameSettings {
    /**
     * Settings built once from the header at construction and returned by getSettings;
     * convertAndProcess compares their pixel format against the target's.
     */
    private final ReaderHolder baseImageInfo;
    /**
     * May be null; when set, its tag is handed to the colour converter, and it is passed along to
     * every ScanlineWriter and PartialProcessing call.
     */
    private final RenderState paletteProvider;
    private final MemoryScope memoryManager;
    /**
     * Guards cacheByKey, which process and clearCache may touch from different threads.
     */
    private final Object syncLock = new Object();
    /**
     * Holds the data of all image data chunks back to back. Every PngScanlineReader made by
     * createCacheEntry reads from this one buffer, which is disposed in onDisposed.
     */
    private final ByteRectBuffer dataStream;
    /**
     * One reader per sink for non-interlaced images, so a sink that asks for successive regions
     * keeps reading from where its reader stopped instead of restarting at the first row. Entries
     * leave only through clearCache.
     */
    private final Dictionary<PixelSink, PngScanlineReader> cacheByKey = new Dictionary<>();
    /**
     * Bottom row of the sink most recently passed to process; once a decoded strip reaches it,
     * decodePass drops that reader from the cache. Starts at -1 and is overwritten by every
     * process call.
     */
    private int cacheClearRow = -1;
    private ImageEncoder header;

    /**
     * Sets the header first, since createBaseImageInfo reads it. The chunk data is then copied in
     * two walks over the list: one to size the buffer, one to fill it. An unsupported colour type
     * already throws here, through createBaseImageInfo.
     */
    public PngPixelDecoder(ImageEncoder header, ItemList<ImageDataChunk> chunks, RenderState paletteProvider, MemoryScope memoryManager) {
        this.setHeader(header);
        this.paletteProvider = paletteProvider;
        this.memoryManager = memoryManager;
        this.baseImageInfo = this.createBaseImageInfo();

        // Lengths are summed in an int; for example, chunks of 8192, 8192 and 1500 bytes give a
        // buffer of 17884 bytes.
        int totalLength = 0;
        Iterator lengthIterator = chunks.getEnumerator();
        try {
            while (lengthIterator.hasNext()) {
                totalLength += ((ImageDataChunk) lengthIterator.next()).getLength();
            }
        } finally {
            // The enumerator is released only if it is Disposable.
            if (TypeHelper.isInstance(lengthIterator, Disposable.class)) {
                ((Disposable) lengthIterator).dispose();
            }
        }

        // Allocated through the memory manager and owned by this decoder until onDisposed.
        this.dataStream = this.memoryManager.allocateSignedByteBuffer(totalLength);
        BufferStream stream = new BufferStream(this.dataStream);
        try {
            stream.setPosition(0L);
            Iterator chunkIterator = chunks.getEnumerator();
            try {
                while (chunkIterator.hasNext()) {
                    ImageDataChunk chunk = (ImageDataChunk) chunkIterator.next();
                    // Each chunk's own stream is moved to the start of its payload before exactly
                    // getLength bytes are copied, so chunks land back to back in list order with
                    // nothing between them.
                    chunk.getStream().setPosition(chunk.getDataOffset());
                    stream.readFrom(chunk.getStream(), chunk.getLength());
                }
            } finally {
                ((Disposable) chunkIterator).dispose();
            }
        } finally {
            stream.dispose();
        }
    }

    @Override
    public boolean isDirect() {
        return false;
    }

    @Override
    public RawDataSettings getSettings() {
        return this.baseImageInfo;
    }

    /**
     * Entry point for a sink: records where the sink's rows end, attaches a cached reader for
     * non-interlaced images, builds the colour-type row source and passes it on, with a fresh
     * ReaderHolder serving as the target of convertAndProcess.
     */
    @Override
    public void process(Rectangle2 region, PixelSink sink) {
        // The clear row is the bottom of the sink's bounds when the sink is a RegionPixelBuffer or
        // LongPixelLoader, and the full image height otherwise. For example, a sink whose bounds
        // end at row 400 of an 800-row image releases its reader at row 400 rather than 800.
        RegionPixelBuffer regionBuffer = TypeHelper.castTo(sink, RegionPixelBuffer.class);
        if (regionBuffer != null) {
            this.cacheClearRow = regionBuffer.getBounds().getBottom();
        } else {
            LongPixelLoader longBuffer = TypeHelper.castTo(sink, LongPixelLoader.class);
            if (longBuffer != null) {
                this.cacheClearRow = longBuffer.getBounds().getBottom();
            } else {
                // Masking with 4294967295L reads the height as an unsigned 32-bit value before
                // narrowing to int; the same idiom recurs for width and height below.
                this.cacheClearRow = (int) (this.header.getHeight() & 4294967295L);
            }
        }

        // Built anew on each call. Its pixel format matches getSettings because both come from
        // createBaseImageInfo on the same header, so convertAndProcess inserts no colour
        // conversion on this path.
        ReaderHolder readerHolder = this.createBaseImageInfo();
        // Only non-interlaced data uses the per-sink cache; interlaced decoding makes its own
        // reader in decodeRows.
        if ((this.header.getInterlaceMethod() & 255) == 0) {
            PngScanlineReader reader;
            // Lookup and insert happen under one lock, so two concurrent calls for the same new
            // sink cannot create two readers for it.
            synchronized (this.syncLock) {
                if (!this.cacheByKey.containsKey(sink)) {
                    reader = this.createCacheEntry();
                    this.cacheByKey.addItem(sink, reader);
                } else {
                    reader = this.cacheByKey.get_Item(sink);
                }
            }
            readerHolder.setReader(reader);
        }

        RowSource rowSource = this.createRowHandler(sink);

        int bitDepth = this.header.getBitDepth() & 255;
        // Eight-bit rows, and 16-bit rows headed for an IPixelLoader, go to the row source
        // unchanged. Any other depth, such as 1, 2, 4, or 16 for other sinks, is routed through
        // UnpackerFactory, which is told whether the data is indexed (colour type 3).
        if (bitDepth == 8 || (bitDepth == 16 && TypeHelper.isInstance(sink, IPixelLoader.class))) {
            this.convertAndProcess(region, readerHolder, rowSource);
        } else {
            this.convertAndProcess(region, readerHolder, UnpackerFactory.create(bitDepth, this.header.getColorType() == 3, rowSource));
        }
    }

    /**
     * Depending on the color type chosen pick proper row source.
     */
    private RowSource createRowHandler(PixelSink sink) {
        RowSource rowSource;
        // The cases are the PNG colour types: 0 grayscale, 2 RGB, 3 palette index, 4 grayscale
        // with alpha and 6 RGB with alpha. Only the indexed source receives the header's palette.
        switch (this.header.getColorType()) {
            case 0:
                rowSource = new GrayscaleRowSource(sink, this.header);
                break;
            case 2:
                rowSource = new RgbRowSource(sink, this.header);
                break;
            case 3:
                rowSource = new IndexedRowSource(sink, this.header.getPalette(), this.header);
                break;
            case 4:
                rowSource = new GrayAlphaRowSource(sink, this.header);
                break;
            case 6:
                rowSource = new RgbaRowSource(sink, this.header);
                break;
            default:
                // Any other colour type ends decoding with an ExifException wrapping an
                // out-of-range cause, the same rule createBaseImageInfo applies.
                throw new ExifException("Unsupported color mode.", new ArgumentOutOfRangeException2("Unsupported color mode."));
        }
        return rowSource;
    }

    /**
     * Decodes region into callback, either as-is or through a colour converter, then dispatches on
     * the interlace method. target supplies the wanted format and, when it is a ReaderHolder that
     * carries a reader, the reader to continue from.
     */
    @Override
    public void convertAndProcess(Rectangle2 region, RawDataSettings target, ByteRowCallback callback) {
        RawDataSettings settings = this.getSettings();
        ImageEncoder header = this.header;
        ByteRowCallback rowCallback;
        PixelFormat sourceFormat = settings.getPixelFormat();
        PixelFormat targetFormat = target.getPixelFormat();
        // Formats count as equal only when kind, bits per pixel and channel count all match; then
        // rows go to callback untouched.
        if (sourceFormat.getPixelFormat() == targetFormat.getPixelFormat()
                && sourceFormat.getBitsPerPixel() == targetFormat.getBitsPerPixel()
                && sourceFormat.getChannelCount() == targetFormat.getChannelCount()) {
            rowCallback = callback;
        } else {
            Object paletteInfo = null;
            if (this.paletteProvider != null) {
                paletteInfo = this.paletteProvider.getTag();
            }

            // The converter gets the full source width and its row byte count, but the target
            // stride is computed from the region: a region 100 pixels wide with a 32-bit target
            // format gives 100 * 32 / 8 = 400 bytes per row.
            ColorConverter converter = PixelConverterRegistry
                    .createConverter((int) (this.header.getWidth() & 4294967295L), region.getHeight(),
                            this.header.getRowByteCount((int) (this.header.getWidth() & 4294967295L)),
                            header.getPalette(), sourceFormat, region, target.getRasterData(), targetFormat,
                            region.getWidth() * targetFormat.getBitsPerPixel() / 8,
                            target.getBitsPerPixel(), target.getPalette(),
                            target.getColorSpace(), target.getPixelOffset(),
                            paletteInfo);
            rowCallback = new PixelConverter(converter, callback);
        }
        // Method 0 is sequential rows and 1 is the seven-pass Adam7 scheme of PNG; any other value
        // throws ImageException2 with a NotSupportedException2 cause.
        switch (header.getInterlaceMethod()) {
            case 0:
                // A reader carried by the target is reused so its position continues across calls;
                // otherwise a new reader starts two bytes into the shared data.
                ReaderHolder holder = TypeHelper.castTo(target, ReaderHolder.class);
                PngScanlineReader newReader = (holder != null && holder.getReader() != null)
                        ? holder.getReader()
                        : this.createCacheEntry();
                this.decodeRegion(region, rowCallback, newReader);
                break;
            // Interlaced decoding first tries a single rectangular row buffer. On OutOfMemoryError
            // it retries with one small stream per row and tries that once more; only a third
            // failure becomes an ImageException2 carrying the last error.
            case 1:
                try {
                    this.decodeRows(region, rowCallback, false);
                } catch (OutOfMemoryError e) {
                    try {
                        this.decodeRows(region, rowCallback, true);
                    } catch (OutOfMemoryError finalError) {
                        try {
                            this.decodeRows(region, rowCallback, true);
                        } catch (OutOfMemoryError veryFinalError) {
                            throw new ImageException2("PNG decoder out of memory.", veryFinalError);
                        }
                    }
                }
                break;
            default:
                throw new ImageException2(
                        StringHelper.formatWithArgs("This interlace {0} method is not supported yet.", new Object[]{this.header.getInterlaceMethod()}),
                        new NotSupportedException2()
                );
        }

    }

    /**
     * Passing null makes clearCache dispose every cached reader before the shared buffer is
     * released. The readers wrap that buffer through BufferStream, so they are finished first.
     */
    @Override
    protected void onDisposed() {
        this.clearCache((PngScanlineReader) null);
        this.dataStream.dispose();
        super.onDisposed();
    }

    /**
     * Each call wraps the shared buffer in its own stream, so readers keep independent positions
     * over the same bytes.
     */
    private PngScanlineReader createCacheEntry() {
        Stream stream = new BufferStream(this.dataStream);
        // Reading starts two bytes into the combined chunk data, so those first two bytes are
        // never handed to the scanline reader.
        stream.seek(2L, 0);
        return new PngScanlineReader(stream, this.header);
    }

    /**
     * Calculates decoded data size taking interlacing into account
     */
    private int calcDecodedSize(Rectangle2 region) {
        // Returns the number of bytes the reader must produce for region's rows, counting one
        // filter byte per scanline. The width used is always the full image width; only the height
        // comes from region.
        ImageEncoder header = this.header;
        int width = (int) (header.getWidth() & 4294967295L);
        int height = region.getHeight();
        if ((header.getInterlaceMethod() & 255) == 0) {
            // For example, if getRowByteCount gives 300 for the full width, a 20-row region needs
            // 20 * 301 = 6020 bytes. The int product can wrap around, which decodePass detects as
            // a negative result.
            return height * (this.header.getRowByteCount(width) + 1);
        } else if ((header.getInterlaceMethod() & 255) == 1) {
            int total = 0;

            // For interlaced data the seven passes are summed, each with its own reduced width and
            // row count from Interlace; a pass with zero rows adds nothing.
            for (int pass = 0; pass < 7; ++pass) {
                int passWidth = Interlace.offsetX(width, pass);
                total += Interlace.offsetY(height, pass) * (this.header.getRowByteCount(passWidth) + 1);
            }

            return total;
        } else {
            throw new ImageException2("Interlace not supported.", new ExifException(StringHelper.formatWithArgs("Interlace {0} method is not supported.", new Object[]{header.getInterlaceMethod()})));
        }
    }

    private void setHeader(ImageEncoder header) {
        this.header = header;
    }

    /**
     * With a reader, removes the map entry whose value is that same object and disposes the reader
     * whether or not an entry was found. With null, disposes every cached reader and empties the
     * map. Both paths run under syncLock.
     */
    private void clearCache(PngScanlineReader reader) {
        synchronized (this.syncLock) {
            Iterator iterator = this.cacheByKey.getEntryEnumerator();
            if (reader != null) {
                try {
                    while (iterator.hasNext()) {
                        DictionaryEntry entry = (DictionaryEntry) iterator.next();
                        // Values are compared by reference, and the loop stops at the first match
                        // because process inserts each reader under one sink only.
                        if (entry.getValue() == reader) {
                            this.cacheByKey.removeItemByKey(entry.getKey());
                            break;
                        }
                    }
                } finally {
                    if (TypeHelper.isInstance(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }

                }

                reader.dispose();
            } else {
                try {
                    while (iterator.hasNext()) {
                        ((PngScanlineReader) ((DictionaryEntry) iterator.next()).getValue()).dispose();
                    }
                } finally {
                    if (TypeHelper.isInstance(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }

                this.cacheByKey.clear();
            }

        }
    }

    /**
     * Describes the decoded data as it comes out of the reader: the row byte count for the full
     * width and a pixel format chosen from colour type and bit depth. Colour space and palette are
     * left null and the pixel offset is 0.
     */
    private ReaderHolder createBaseImageInfo() {
        ImageEncoder header = this.header;
        ReaderHolder info = new ReaderHolder();
        info.setRasterData(header.getPalette());
        info.setColorSpace((ColorSpace) null);
        info.setPixelOffset(0);
        info.setPalette((ColorPalette) null);
        info.setRowBytes(header.getRowByteCount((int) (this.header.getWidth() & 4294967295L)));
        int bitDepth = this.header.getBitDepth() & 255;
        switch (header.getColorType()) {
            case 0:
                info.setPixelFormat(PixelFormat.ofGrayscale(bitDepth));
                break;
            case 2:
                info.setPixelFormat(PixelFormat.ofRgb(bitDepth));
                break;
            case 3:
                // Indexed data is always described as 8-bit indexed, whatever the header's bit
                // depth.
                info.setPixelFormat(PixelFormat.getIndexed8());
                break;
            case 4:
                info.setPixelFormat(PixelFormat.ofGrayscaleAlpha(bitDepth));
                break;
            case 6:
                info.setPixelFormat(PixelFormat.ofRgba(bitDepth));
                break;
            default:
                throw new ExifException("Unsupported color mode.", new ArgumentOutOfRangeException2("Unsupported color mode."));
        }
        return info;
    }

    /**
     * Reads region from reader, in horizontal strips when a memory limit is in force and the
     * region is large. If decoding does not complete and the reader has moved, the reader is
     * dropped from the cache and disposed, so the next process call for that sink gets a new
     * reader.
     */
    private void decodeRegion(Rectangle2 region, ByteRowCallback callback, final PngScanlineReader reader) {
        int restoreNeeded = 1;
        // The pixel count above which a limited memory scope switches to strip-by-strip decoding.
        int blockLimit = 87040;
        int pixelCount = region.getWidth() * region.getHeight();
        int width = (int) this.header.getWidth();
        int height = (int) this.header.getHeight();
        // The starting position lets the cleanup tell whether any bytes were consumed; a reader
        // that never moved stays cached.
        final long startPosition = reader.getPosition();
        Runnable restoreReader = new Runnable() {
            public void run() {
                if (reader.getPosition() != startPosition) {
                    PngPixelDecoder.this.clearCache(reader);
                }

            }
        };

        try {
            int decodedSize = this.calcDecodedSize(new Rectangle2(0, 0, width, height));
            Rectangle2 chunkRegion;
            // Example: a 1000 x 500 region holds 500000 pixels, above 87040, so rowsPerChunk =
            // 87040 / 1000 = 87. Five strips of 87 rows are decoded, and the last strip is trimmed
            // to 500 - 435 = 65 rows.
            if (memoryManager.getEffectiveLimit() > 0 && pixelCount > blockLimit) {
                int rowsPerChunk = blockLimit / region.getWidth();
                // rows wider than the block limit still advance one row at a time
                if (rowsPerChunk < 1) {
                    rowsPerChunk = 1;
                }
                int rowStart = 0;

                while (rowStart < region.getHeight()) {
                    // Trims the final strip so it ends exactly at the region's bottom.
                    if (rowsPerChunk + rowStart > region.getHeight()) {
                        rowsPerChunk = region.getHeight() - rowStart;
                    }

                    chunkRegion = new Rectangle2(region.getX(), region.getY() + rowStart, region.getWidth(), rowsPerChunk);
                    rowStart += rowsPerChunk;
                    this.decodePass(chunkRegion, callback, reader, width, decodedSize);
                }
            } else {
                this.decodePass(region, callback, reader, width, decodedSize);
            }

            // Reached only when every strip decoded, so the finally block then leaves the reader
            // alone.
            restoreNeeded = 0;
        } catch (OutOfMemoryError e) {
            restoreReader.run();
            throw new PositionException("Out of memory", e, 2147483647);
        } catch (ArithmeticException e) {
            restoreReader.run();
            throw new PositionException("Buffer overflow", e, 4);
        } finally {
            if (restoreNeeded != 0) {
                restoreReader.run();
            }
        }

    }

    /**
     * Decodes one strip. It reads the strip's rows from reader and lets go of the reader once the
     * strip reaches the clear row. It then splits the bytes into rectangles through
     * PartialProcessing, each written by a ScanlineWriter.
     */
    private void decodePass(Rectangle2 region, ByteRowCallback callback, PngScanlineReader reader, int width, int decodedSize) {
        int regionSize = this.calcDecodedSize(region);
        // A negative size means the int computation in calcDecodedSize wrapped around; this is
        // reported as OverflowException2 before any read.
        if (regionSize < 0) {
            throw new OverflowException2();
        } else {
            // The stride passed includes the filter byte. decodedSize is the byte count for the
            // whole image and regionSize the count for this strip only.
            byte[] rawBytes = reader.readRows(this.header.getRowByteCount(width) + 1, region.copy(), decodedSize, regionSize);
            // Once the strip's bottom reaches cacheClearRow, set by process from the sink's
            // bounds, the reader is removed from the cache and disposed; the bytes already
            // returned in rawBytes are processed afterwards.
            if (region.getBottom() >= this.cacheClearRow) {
                this.clearCache(reader);
            }
            PartialProcessing.processAll(region, new ScanlineWriter(rawBytes, region, this.header, this.paletteProvider, callback, this.memoryManager), this.paletteProvider);
        }
    }

    /**
     * Decodes an interlaced image by running through all seven passes with one fresh reader and
     * scattering each pass pixel that falls in region into a per-row destination. That destination
     * is a single rectangular buffer or, when useTempStreams is true, one stream per region row,
     * created when the row first receives data. The assembled rows are then written to callback.
     */
    private void decodeRows(Rectangle2 region, ByteRowCallback callback, boolean useTempStreams) {
        int width = (int) (this.header.getWidth() & 4294967295L);
        int height = (int) (this.header.getHeight() & 4294967295L);
        int regionHeight = region.getHeight();
        int bitDepth = this.header.getBitDepth() & 255;
        int channels = this.header.getChannelCount();
        // Bits per pixel drive the sub-byte path: 2-bit grayscale gives 2, 16-bit RGB gives 48.
        int bitsPerPixel = bitDepth * channels;
        int pendingBytes = 0;
        // Destination rows are sized from the region's width, not the image's.
        int rowBytes = this.header.getRowByteCount(region.getWidth());
        ByteRectBuffer rowBuffer = null;
        OffsetStream[] streams = null;
        InterruptFlag interrupt = InterruptFlag.current();

        try {
            if (useTempStreams) {
                streams = new OffsetStream[regionHeight];
            } else {
                rowBuffer = this.memoryManager.allocateRectBuffer(new Rectangle2(Point2.getEmpty(), new Size2(rowBytes, regionHeight)));
            }

            // A new reader is used and disposed here, so interlaced decoding never touches the
            // per-sink cache.
            PngScanlineReader scanlines = this.createCacheEntry();
            int top = region.getTop();
            int bottom = region.getBottom();

            try {
                for (int pass = 0; pass < 7; ++pass) {
                    final int passRows = Interlace.offsetY(height, pass);
                    int passColumns = Interlace.offsetX(width, pass);
                    int passRowBytes = this.header.getRowByteCount(passColumns);
                    int filterRowBytes = passRowBytes + 1;
                    int rowShift = Interlace.shiftY(pass);
                    int rowStart = Interlace.startY(pass);
                    final int columnShift = Interlace.shiftX(pass);
                    final int columnStart = Interlace.startX(pass);
                    int rowStride = 1 << rowShift;
                    // A pass whose row stride exceeds the region height is skipped when this test
                    // finds none of its rows inside. For stride 8 and start row 0 with top 3 and
                    // bottom 5, bottom - (5 % 8 - 0) = 0 and 3 > 0, so the pass is skipped. Its
                    // filterRowBytes * passRows bytes are only counted here.
                    if (regionHeight < rowStride && top > bottom - (bottom % rowStride - rowStart)) {
                        pendingBytes += filterRowBytes * passRows;
                    } else {
                        // Counted bytes from skipped passes are discarded before this pass is
                        // read, keeping the reader aligned to its first row.
                        if (pendingBytes > 0) {
                            scanlines.readRaw(pendingBytes);
                            pendingBytes = 0;
                        }

                        // Passes with no rows or no columns, which occur for very small images,
                        // carry no data and are passed over.
                        if (passRows != 0 && passColumns != 0) {
                            // Filter state is set up per pass with that pass's row length, bit
                            // depth and channel count.
                            scanlines.initFilter(passRowBytes, bitDepth, channels);

                            for (int passRow = 0; passRow < passRows; ++passRow) {
                                // The flag is checked before every pass row, so a long decode
                                // stops with a ValidationException.
                                if (interrupt != null && interrupt.isInterrupted()) {
                                    throw new ValidationException("The operation has been interrupted.");
                                }

                                // Pass row n maps to image row (n << rowShift) + rowStart; with
                                // shift 3 and start 4, pass row 2 is image row 20.
                                int row = (passRow << rowShift) + rowStart;
                                // Every row of the pass is read, even those outside region, so the
                                // reader stays on the next pass row.
                                byte[] lineBytes = scanlines.readRemaining(filterRowBytes);
                                if (row >= top && row < bottom) {
                                    final int localRow = row - top;
                                    if (!useTempStreams) {
                                        // Eight-bit samples are copied as whole bytes, channels
                                        // bytes per pixel; every other depth, 16 included, goes
                                        // through bit copying.
                                        if (bitDepth == 8) {
                                            copyPassBytes(passColumns, columnShift, columnStart, channels, localRow * rowBytes, region, lineBytes, rowBuffer);
                                        } else {
                                            // The destination offset is given in bits: the row's
                                            // byte offset times 8.
                                            copyPassSubByte(passColumns, columnShift, columnStart, bitsPerPixel, localRow * rowBytes * 8, region, lineBytes, rowBuffer);
                                        }
                                    } else {
                                        // A row's stream is created on its first pixel and sized
                                        // to rowBytes.
                                        if (streams[localRow] == null) {
                                            streams[localRow] = StreamAllocator.allocateDefault(rowBytes);
                                        }

                                        if (bitDepth == 8) {
                                            writePassBytes(passColumns, columnShift, columnStart, channels, region, lineBytes, streams[localRow]);
                                        } else {
                                            mergeSubByteStream(passColumns, columnShift, columnStart, bitsPerPixel, region, lineBytes, streams[localRow]);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } finally {
                scanlines.dispose();
            }

            // Each region row is read back from its stream into one reused array, written as a
            // one-row rectangle starting at the region's top, and then disposed.
            if (useTempStreams) {
                byte[] rowData = new byte[rowBytes];
                Rectangle2 rowRegion = new Rectangle2(region.getX(), top, region.getWidth(), 1);

                for (int row = 0; row < regionHeight; ++row) {
                    streams[row].setPosition(0L);
                    streams[row].getBaseStream().read(rowData, 0, rowBytes);
                    callback.write(rowRegion, rowData, rowRegion.getLocation(), new Point2(rowRegion.getRight(), rowRegion.getBottom()));
                    streams[row].dispose();
                    // Nulling the slot keeps the finally block from disposing the stream a second
                    // time.
                    streams[row] = null;
                    rowRegion.setY(rowRegion.getY() + 1);
                }
            } else {
                int offsetY = 0;
                // The buffer is walked block by block; each block's top is the region's top plus
                // the heights of the blocks before it.
                Iterator blockIterator = rowBuffer.openAll(true).getGenericEnumerator();

                try {
                    while (blockIterator.hasNext()) {
                        ArrayBlock block = (ArrayBlock) blockIterator.next();
                        Rectangle2 blockRegion = new Rectangle2(region.getX(), region.getY() + offsetY, region.getWidth(), block.region.getHeight());
                        callback.write(blockRegion, block.asByteArray(), blockRegion.getLocation(), new Point2(blockRegion.getRight(), blockRegion.getBottom()));
                        offsetY += block.region.getHeight();
                    }
                } finally {
                    if (TypeHelper.isInstance(blockIterator, Disposable.class)) {
                        ((Disposable) blockIterator).dispose();
                    }
                }
            }
        } catch (ArithmeticException e) {
            // Arithmetic overflow during decoding is reported as PositionException with code 4, as
            // in decodeRegion.
            throw new PositionException("Buffer overflow", e, 4);
        } finally {
            // Runs on every exit, releasing streams and the row buffer still held, for example
            // after an interrupt or an out-of-memory error that convertAndProcess then retries.
            if (streams != null) {
                for (OffsetStream stream : streams) {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
            }

            if (rowBuffer != null) {
                rowBuffer.dispose();
            }

        }

    }

    /**
     * Copy bytes from pass to image
     */
    private static void copyPassBytes(int rowCount, int shift, int offset, int bytesPerPixel, int destOffset, Rectangle2 region, byte[] src, ByteBuffer2 dest) {
        int left = region.getLeft();
        int right = region.getRight();

        for (int row = 0; row < rowCount; ++row) {
            // Here rowCount is the pixel count of one pass line and row indexes a pixel in it.
            // Pass pixel n sits at image column (n << shift) + offset, and only columns in [left,
            // right) are copied, to byte destOffset + (column - left) * bytesPerPixel. With shift
            // 3, offset 0, left 8 and 3 bytes per pixel, pass pixel 2 is column 16 and lands 24
            // bytes into the row.
            int column = (row << shift) + offset;
            if (column >= left && column < right) {
                ByteRectBuffer.copyFromArray(src, (long) row * (long) bytesPerPixel, dest, (long) destOffset + (column - left) * bytesPerPixel, bytesPerPixel);
            }
        }
    }

    /**
     * Write pass bytes to allocated pass stream.
     */
    private static void writePassBytes(int rowCount, int shift, int offset, int bytesPerPixel, Rectangle2 region, byte[] src, OffsetStream stream) {
        int right = region.getRight();
        int left = region.getLeft();

        for (int row = 0; row < rowCount; ++row) {
            int column = (row << shift) + offset;
            if (column >= left && column < right) {
                // Each pixel is written at its own position, so pixels from earlier passes in the
                // same row stay in place.
                stream.setPosition((long) (column - left) * (long) bytesPerPixel);
                stream.write(src, row * bytesPerPixel, bytesPerPixel);
            }
        }
    }

    /**
     * Copy sub byte pixels from pass data to image
     */
    private static void copyPassSubByte(int rowCount, int shift, int offset, int bitsPerPixel, int destBitOffset, Rectangle2 region, byte[] src, ByteBuffer2 dest) {
        int left = region.getLeft();
        int right = region.getRight();

        for (int row = 0; row < rowCount; ++row) {
            int column = (row << shift) + offset;
            if (column >= left && column < right) {
                // Same column mapping as copyPassBytes, but source and destination are addressed
                // in bits so pixels narrower than a byte can sit mid-byte.
                BitCopier.copyBitsToStream(src, row * bitsPerPixel, dest, destBitOffset + (column - left) * bitsPerPixel, bitsPerPixel);
            }
        }

    }

    /**
     * Merge sub byte pixels with pass data
     */
    private static void mergeSubByteStream(int rowCount, int shift, int offset, int bitsPerPixel, Rectangle2 region, byte[] src, OffsetStream stream) {
        // Holds every byte one pixel can span plus one more; for 2 bits per pixel that is 2 bytes.
        byte[] buffer = new byte[1 + (bitsPerPixel + 7) / 8];
        int right = region.getRight();
        int left = region.getLeft();

        for (int row = 0; row < rowCount; ++row) {
            int column = (row << shift) + offset;
            if (column >= left && column < right) {
                int srcOffset = row * bitsPerPixel;
                int destBit = (column - left) * bitsPerPixel;
                int endBit = destBit + bitsPerPixel;
                int startByte = destBit / 8;
                // Read-modify-write: the bytes covering the pixel are read, its bits are set at
                // destBit % 8, and the bytes are written back, so neighbouring pixels from other
                // passes keep their bits. With 2 bits per pixel and column - left = 5: destBit 10,
                // endBit 12, startByte 1, byteCount 19 / 8 - 1 + 1 = 2, bit position 2.
                int byteCount = (endBit + 7) / 8 - startByte + 1;
                stream.setPosition(startByte);
                stream.read(buffer, 0, byteCount);
                BitCopier.copyBits(src, srcOffset, buffer, destBit % 8, bitsPerPixel);
                stream.setPosition(startByte);
                stream.write(buffer, 0, byteCount);
            }
        }

    }

    /**
     * Wraps data block and provides callback for blocks.
     */
    private static class ScanlineWriter implements RectangleConsumer {
        /**
         * Decoded bytes for the strip, read as rows of getRowByteCount(full image width) bytes
         * starting at the top row of bounds.
         */
        private final byte[] pixels;
        private final Rectangle2 bounds;
        private final ImageEncoder header;
        private final RenderState colorSource;
        private final ByteRowCallback rowSink;
        private final MemoryScope frameMemoryManager;

        public ScanlineWriter(byte[] pixels, Rectangle2 region, ImageEncoder header, RenderState colorSource, ByteRowCallback rowSink, MemoryScope frameMemoryManager) {
            this.bounds = new Rectangle2();
            this.pixels = pixels;
            region.copyTo(this.bounds);
            this.header = header;
            this.colorSource = colorSource;
            this.rowSink = rowSink;
            this.frameMemoryManager = frameMemoryManager;
        }

        /**
         * Writes one sub-rectangle of the strip to rowSink, together with colorSource.
         */
        @Override
        public void accept(Rectangle2 region) {
            int fullWidth = (int) (this.header.getWidth() & 4294967295L);
            int fullHeight = (int) (this.header.getHeight() & 4294967295L);
            int height = region.getHeight();
            byte[] sub;
            // A region covering the whole image from the origin reuses the decoded array as it is;
            // any other region is copied row by row into a tightly packed array.
            if (height == fullHeight && region.getWidth() == fullWidth && region.getX() == 0 && region.getY() == 0) {
                this.rowSink.writeWithState(region, this.pixels, new Point2(region.getX(), region.getY()), new Point2(region.getRight(), region.getBottom()), this.colorSource);
            } else {
                sub = new byte[height * this.header.getRowByteCount(region.getWidth())];
                int fullStride = this.header.getRowByteCount(fullWidth);
                int stride = this.header.getRowByteCount(region.getWidth());
                // The first source byte skips the strip rows above region and the bytes before its
                // left column. With 300-byte full rows, a strip starting at row 40, a region at
                // row 42 and x 10, and getRowByteCount giving 3 bytes per pixel, srcOffset is 2 *
                // 300 + 30 = 630.
                int srcOffset = (region.getY() - this.bounds.getY()) * fullStride + this.header.getRowByteCount(region.getX());
                int dstOffset = 0;

                for (int row = 0; row < height; ++row) {
                    System.arraycopy(this.pixels, srcOffset, sub, dstOffset, stride);
                    srcOffset += fullStride;
                    dstOffset += stride;
                }

                this.rowSink.writeWithState(region, sub, new Point2(region.getX(), region.getY()), new Point2(region.getRight(), region.getBottom()), this.colorSource);
            }

            // Under a memory limit, the scope is asked to reclaim memory if it is low after each
            // rectangle.
            if (this.frameMemoryManager.getEffectiveLimit() > 0) {
                this.frameMemoryManager.collectIfLowMemory();
            }

        }
    }
}
