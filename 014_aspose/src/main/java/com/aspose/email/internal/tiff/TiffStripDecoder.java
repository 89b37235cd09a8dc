/*
 * Decodes the pixel samples of one region of a TIFF image into an output context. It picks one of
 * three inner decoders by layout: tiled data, strips whose samples are stored together (chunky),
 * or strips stored as separate planes. Each inner decoder reads compressed bytes through a
 * PlaneReader and lets the subclass expand them through configureStrip and decompressStrip. A
 * Decompressor from createDecompressor then turns the bytes into sample values, and the decoder
 * applies the predictor step and reversal before writing to the output. A corrupt strip either
 * raises DecodeException or, when the options carry a nonzero tolerance, has its rows replaced
 * with a fill value.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.core.Alignment;
import com.aspose.email.internal.common.IntegerHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.imaging.DecodeOptions;
import com.aspose.email.internal.imaging.DecodeResult;
import com.aspose.email.internal.imaging.DefaultFill;
import com.aspose.email.internal.imaging.Dispatcher;
import com.aspose.email.internal.errors.DecodeException;
import com.aspose.email.internal.fa.ImageDecoder;
import com.aspose.email.internal.fa.TiffTags;
import com.aspose.email.internal.compression.Decompressor;
import com.aspose.email.internal.strips.PlaneReader;
import com.aspose.email.internal.tiles.TileDecoder;
import com.aspose.email.internal.scanline.ScanlineDispatcher;
import com.aspose.email.internal.scanline.ScanlineListener;
import com.aspose.email.internal.sources.DataSource;
import com.aspose.email.internal.streams.ImageStream;
import com.aspose.email.internal.predictor.PredictorDecoder;
import com.aspose.email.internal.predictor.PredictorTransform;
import com.aspose.email.internal.loaders.ImageContext;
import com.aspose.email.internal.loaders.Int16Sink;
import com.aspose.email.internal.loaders.StripSizer;
import com.aspose.email.internal.memory.BytePool;
import com.aspose.email.internal.drawing.Size;
import com.aspose.email.internal.drawing.TileRequest;
import com.aspose.email.internal.drawing.ValueItem;
import com.aspose.email.internal.runtime.Factory;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.OutOfMemoryException;

/**
 * Abstract base holding the options and geometry shared by the inner decoders. Origin, rows per
 * strip and bytes per row are filled through setters. Only bytesPerRow is read back here, and only
 * by the tiled path to size its tile buffer.
 */
abstract class TiffStripDecoder extends ImageDecoder {
    /**
     * Shared by every inner decoder through its owner reference. It may be null. In that case the
     * single-strip and direct plane paths use the default fill value and still apply the predictor
     * step.
     */
    private final DecodeOptions decodeOptions;

    private int originX;
    private int originY;
    private int rowsPerStrip;
    private int bytesPerRow;
    /**
     * Pixel cap for one region. It is checked only when positive, so its zero default turns the
     * check off.
     */
    private static int maxPixels;

    /**
     * Passes the stream and tile size to the base decoder and keeps the options for the inner
     * decoders.
     */
    public TiffStripDecoder(ImageStream stream, int tileWidth, int tileHeight, DecodeOptions decodeOptions) {
        super(stream, tileWidth, tileHeight);
        this.decodeOptions = decodeOptions;
    }

    public final void setOriginX(int value) {
        originX = value;
    }

    public final void setOriginY(int value) {
        originY = value;
    }

    public final void setRowsPerStrip(int value) {
        rowsPerStrip = value;
    }

    public final int getBytesPerRow() {
        return bytesPerRow;
    }

    public final void setBytesPerRow(int value) {
        bytesPerRow = value;
    }

    /**
     * Called with a reader already positioned at a strip or tile, before decompressStrip reads
     * from it. A seek must always come before this call so the subclass prepares the right data.
     */
    protected abstract void configureStrip(PlaneReader reader);

    /**
     * Fills buffer with up to byteCount decompressed bytes of the current strip or tile. The
     * result's success flag, byteCount and error decide whether the data is decoded, filled or
     * reported.
     */
    protected abstract DecodeResult decompressStrip(byte[] buffer, int byteCount);

    @Override
    public void decodeImage(DataSource source, TileRequest request, ImageContext output) {
        int planarConfig = getTags().getPlanarConfiguration();
        TileDecoder decoder;
        if (isTiled) {
            decoder = new TiffStripDecoder.TiffTileDecoder(this, source, output, request.getRegion());
        } else if (planarConfig == 1) {
            decoder = new TiffStripDecoder.SingleStripDecoder(this, source, output, request.getRegion());
        } else {
            decoder = new TiffStripDecoder.StripArrayDecoder(this, source, output, request.getRegion());
        }
        Dispatcher.dispatch(request.getRegion(), decoder);
    }

    /**
     * Decodes strips in which all samples of a pixel sit together. The Decompressor, the strip
     * byte total and stripRowLimit live in fields rather than locals, so they carry over between
     * decodeImage calls on the same instance.
     */
    private static class SingleStripDecoder extends TileDecoder {
        private final TiffStripDecoder owner;
        private final ImageContext output;
        private final PlaneReader planeReader;
        /**
         * Rows below this index belong to a strip that failed under tolerance and are filled
         * rather than decoded. It starts at zero, so no rows are skipped until a failure occurs.
         */
        private int stripRowLimit;
        private final TileRequest tempRegion = new TileRequest();
        private final int bytesPerRow;
        private final int rowsPerStrip;
        private final int[][] lookupTables;
        private final DecodeOptions options;
        /**
         * Set after a fill so the next decoded row reseeks its strip and gets a fresh
         * Decompressor, since the old position no longer matches the data.
         */
        private boolean needsReset;
        /**
         * Uncompressed bytes in the strip now open. Once the Decompressor's position reaches this
         * total, the next strip is opened.
         */
        private int bytesPerStrip;
        private Decompressor decoder;
        private PredictorTransform predictor;

        /**
         * Copies the request into tempRegion, which later bounds each new Decompressor. Bytes per
         * row are rounded up to whole bytes: width 10 at 1 bit per sample gives (10*1+7)/8 = 2.
         */
        public SingleStripDecoder(TiffStripDecoder owner, DataSource source, ImageContext output, TileRequest request) {
            request.copyTo(tempRegion);
            this.output = output;
            this.owner = owner;
            rowsPerStrip = owner.getRowsPerStrip();
            int bitsPerSample = this.owner.getTags().getBitsPerSample();
            bytesPerRow = (this.owner.getWidth() * bitsPerSample + 7) / 8;
            // Single reader over the strip tags, given image height and rows per strip so it can
            // map an image row to its strip.
            planeReader = new PlaneReader(source, owner.getTags(), owner.getHeight(), rowsPerStrip);
            lookupTables = TiffStripDecoder.createLookupTables(owner.getTags());
            options = owner.decodeOptions;
        }

        /**
         * True only when the output accepts 16-bit samples and every entry of the directory's
         * bits-per-sample array is 16, each read as unsigned 16-bit. An empty array also gives
         * true for such an output.
         */
        private boolean hasSixteenBitSamples() {
            boolean result = false;
            if (TypeHelper.isInstance(output, Int16Sink.class)) {
                result = true;
                int[] bits = owner.getFile().getDirectory().getBitsPerSampleArray();
                for (int i = 0; i < bits.length; i++) {
                    if ((bits[i] & 0xffff) != 16) {
                        result = false;
                        break;
                    }
                }
            }
            return result;
        }

        @Override
        public void decodeImage(TileRequest request) {
            boolean useTwoByteSamples = hasSixteenBitSamples();
            long bytesCount;
            // Compression code 6 with a photometric value other than 6 and 7 sends decompressed
            // bytes through a PredictorTransform. That path has no long-sample form, so the wide
            // path is refused here before anything is allocated.
            boolean upsamplingRequired = owner.getTags().getCompression() == 6 && owner.getPhotometric() != 7
                    && owner.getPhotometric() != 6;
            if (useTwoByteSamples && upsamplingRequired) {
                throw new NotImplementedException("Upsampling 16-bit TIFF image data is not supported at the moment.");
            }
            // Sample count of the region. The byte estimate multiplies it by the element size of
            // the chosen array type, and a StripSizer output may add its own extra before
            // checkMemory runs.
            int size = request.getWidth() * request.getHeight();
            if (useTwoByteSamples) {
                bytesCount = size * TypeHelper.sizeOf(11);
            } else {
                bytesCount = size * TypeHelper.sizeOf(9);
                StripSizer sizer = TypeHelper.as(output, StripSizer.class);
                if (sizer != null) {
                    bytesCount += sizer.adjust(bytesCount);
                }
            }
            owner.checkMemory(bytesCount);
            // The pixel cap is enforced only after the memory check has passed.
            if (maxPixels > 0 && size > maxPixels) {
                throw new OutOfMemoryException();
            }
            // One-element holder through which each Decompressor call reads the next sample index
            // and returns the updated one.
            int[] curPos = new int[1];
            Object outValues = null;
            if (useTwoByteSamples) {
                outValues = new long[size];
            } else {
                outValues = new int[size];
            }
            int decodeIndex = 0;
            // A Decompressor kept from an earlier call gets the first chance to fill outValues
            // from index 0. decodeIndex then records how far it got.
            if (decoder != null) {
                curPos[0] = 0;
                decoder.decodeSamples(outValues, size, curPos);
                decodeIndex = curPos[0];
            }
            if (decodeIndex < size) {
                int sourceLength;
                byte[] tileBuf;
                // The read buffer is rented from the shared pool. It is sized to the transform's
                // decoded size on the predictor path, otherwise to one full strip, bytesPerRow *
                // rowsPerStrip.
                if (upsamplingRequired) {
                    predictor = PredictorDecoder.create(owner.getTags(), owner.getWidth(), rowsPerStrip);
                    tileBuf = BytePool.get(0).rent((int) predictor.getDecodedSize());
                } else {
                    tileBuf = BytePool.get(0).rent(bytesPerRow * rowsPerStrip);
                }
                // Fill value for skipped rows comes from options or the default item. DefaultFill
                // encodes the long form used by the wide path.
                int fillValue = options != null ? options.getFill().getValue() : ValueItem.getDefault().getValue();
                long longFillValue = DefaultFill.encode(fillValue);
                // Each pass either fills rows of a skipped strip or decodes one buffer's worth.
                // decodeIndex only moves forward, and the loop ends once every sample of the
                // region is set.
                while (decodeIndex < size) {
                    if (decoder != null) {
                        curPos[0] = decodeIndex;
                        decoder.decodeSamples(outValues, size, curPos);
                        decodeIndex = curPos[0];
                    }
                    // Image row of the next sample. With region width 100 starting at y 20,
                    // decodeIndex 250 gives 250/100 + 20 = 22.
                    int row = decodeIndex / request.getWidth() + request.getY();
                    // The fill count runs to the end of the skipped strip or of the region,
                    // whichever is nearer. With region y 20, width 100, limit 24 and decodeIndex
                    // 250, it is min((24-20)*100-250, size-250) = 150 when the region is large
                    // enough.
                    if (row < stripRowLimit) {
                        // Rows of a skipped corrupt strip are filled with the fill value.
                        int fillCount = Alignment.min(
                                (stripRowLimit - request.getY()) * request.getWidth() - decodeIndex, size - decodeIndex);
                        if (useTwoByteSamples) {
                            for (long[] lArray = TypeHelper.cast(outValues, long[].class); fillCount-- > 0;) {
                                lArray[decodeIndex++] = longFillValue;
                            }
                        } else {
                            for (int[] iArray = TypeHelper.cast(outValues, int[].class); fillCount-- > 0;) {
                                iArray[decodeIndex++] = fillValue;
                            }
                        }
                        // Forces a reseek and a fresh Decompressor when decoding resumes past the
                        // skipped rows.
                        needsReset = true;
                    } else {
                        // Covers the case where the Decompressor call at the top of the pass
                        // already finished the region.
                        if (decodeIndex >= size)
                            continue;
                        // A new strip is opened when none is open yet, when all bytes of the
                        // current strip are consumed, or after a fill.
                        if (decoder == null || decoder.position() == bytesPerStrip || needsReset) {
                            // seekStrip returns the first image row of the strip that contains
                            // row. configureStrip must follow the seek so the subclass reads the
                            // new strip.
                            int top = planeReader.seekStrip(row);
                            owner.configureStrip(planeReader);
                            // The last strip may be short. For height 100 and 16 rows per strip,
                            // the strip starting at row 96 holds min(100-96, 16) = 4 rows, so
                            // bytesPerStrip covers 4 rows.
                            int rows = Alignment.min(owner.getHeight() - top, rowsPerStrip);
                            bytesPerStrip = rows * bytesPerRow;
                            // A fresh Decompressor per strip, bounded by the original region and
                            // told which image row the strip starts at.
                            decoder = owner.createDecompressor(owner.getTags(), lookupTables, tempRegion.getRegion(),
                                    useTwoByteSamples);
                            decoder.setStartRow(top);
                            if (upsamplingRequired) {
                                // The transform is rebuilt for the actual row count of this strip,
                                // so a short last strip gets a smaller decoded size.
                                predictor = PredictorDecoder.create(owner.getTags(), owner.getWidth(), rows);
                            }
                            needsReset = false;
                        }
                        // The predictor path asks for the whole transformed size. The direct path
                        // asks only for the bytes left in the strip, capped by the buffer, so one
                        // read never crosses into the next strip.
                        if (upsamplingRequired) {
                            sourceLength = (int) predictor.getDecodedSize();
                        } else {
                            int remainingInStrip = bytesPerStrip - decoder.position();
                            sourceLength = Alignment.min(remainingInStrip, tileBuf.length);
                        }
                        DecodeResult result = owner.decompressStrip(tileBuf, sourceLength).complete();
                        // On the predictor path, bytes are transformed and decoded only on
                        // success; a failed read contributes nothing.
                        if (upsamplingRequired) {
                            if (result.success) {
                                byte[] unpacked = predictor.transform(tileBuf);
                                curPos[0] = decodeIndex;
                                decoder.decodeBytes(unpacked, unpacked.length, outValues, size, curPos);
                                decodeIndex = curPos[0];
                            }
                        } else {
                            // On the direct path, whatever bytes arrived are decoded, even from a
                            // failed read, before the failure is handled below.
                            int decompressed = result.byteCount;
                            if (decompressed > 0) {
                                curPos[0] = decodeIndex;
                                decoder.decodeBytes(tileBuf, decompressed, outValues, size, curPos);
                                decodeIndex = curPos[0];
                            }
                        }
                        // With a nonzero tolerance, stripRowLimit moves to the end of the failing
                        // strip, so the next pass fills its remaining rows. With no options or
                        // zero tolerance, the strip index and error are reported instead.
                        if (!result.success) {
                            if (options != null && options.getTolerance() != 0) {
                                stripRowLimit = planeReader.getStripEndRow(row);
                            } else {
                                throw new DecodeException(StringHelper.concat(new String[]{"The strip ",
                                        IntegerHelper.toString(planeReader.getStripIndex()),
                                        " has corrupt data and cannot be decoded. Error: ", result.error}));
                            }
                        }
                    }
                }
            }
            // The output is known to be an Int16Sink here because hasSixteenBitSamples checked it.
            // Samples are reversed if the owner asks, then written with the target stride and
            // output size.
            if (useTwoByteSamples) {
                long[] llArray = TypeHelper.cast(outValues, long[].class);
                if (options != null && options.shouldApplyPredictor()) {
                }
                if (owner.isReversed()) {
                    owner.reverseSamples(llArray, 0, llArray.length);
                }
                ((Int16Sink) output).write(
                        request.getRegion(),
                        llArray,
                        request.getTarget().getStride(),
                        new Size(request.getOutputWidth(), request.getOutputHeight()));
            } else {
                // The predictor step runs when options are absent or ask for it. It runs before
                // reversal and before the write.
                int[] iArray = TypeHelper.cast(outValues, int[].class);
                if (options == null || options.shouldApplyPredictor()) {
                    applyPredictor(owner.getTags(), iArray, request.getRegion(), options);
                }
                if (owner.isReversed()) {
                    owner.reverseSamples(iArray, 0, iArray.length);
                }
                output.write(request.getRegion(), iArray, request.getTarget().getStride(),
                        new Size(request.getOutputWidth(), request.getOutputHeight()));
            }
        }

    }

    /**
     * Decodes strips stored as separate colour planes. Each plane has its own PlaneReader, and for
     * each strip every plane is decompressed into its own buffer. The buffers are interleaved into
     * one buffer that a single Decompressor turns into pixel samples.
     */
    private static class StripArrayDecoder extends TileDecoder {
        private final TiffStripDecoder owner;
        private final ImageContext output;
        private final PlaneReader[] planeReaders;
        private final int rowsPerStrip;
        private int stripRowLimit;
        private final TileRequest tempRegion = new TileRequest();
        private final int bytesPerRow;
        private final int[][] lookupTables;
        private final DecodeOptions options;
        /**
         * Bytes one plane contributes to the current strip. The strip is treated as finished when
         * the Decompressor has consumed this times the plane count.
         */
        private int stripByteCount;
        private boolean needsReset;
        private Decompressor decoder;
        private PredictorDecoder predictor;

        static {
            TypeHelper.register(DecodeResult.class, new Factory() {
                public DecodeResult createResult() {
                    return new DecodeResult();
                }

                @Override
                public Object create() {
                    return createResult();
                }
            });
        }

        /**
         * Splits the strip offsets and byte counts (tags 273 and 279) into equal runs, one per
         * sample plane. With 12 offsets and 3 samples per pixel, each plane gets 4 strips, and
         * plane 1 takes entries 4 to 7.
         */
        public StripArrayDecoder(TiffStripDecoder owner, DataSource source, ImageContext output, TileRequest request) {
            request.copyTo(tempRegion);
            this.output = output;
            this.owner = owner;
            long[] offsets = owner.getTags().getLongs(273);
            long[] byteCounts = owner.getTags().getLongs(279);
            rowsPerStrip = owner.getRowsPerStrip();
            int bitsPerSample = this.owner.getTags().getBitsPerSample();
            bytesPerRow = (this.owner.getWidth() * bitsPerSample + 7) / 8;
            // Samples per pixel, read as unsigned 16-bit. Zero would divide by zero just below, so
            // it is rejected first.
            int numPlanes = owner.getTags().getSamplesPerPixel() & 0xffff;
            if (numPlanes == 0) {
                throw new DecodeException(StringHelper.format("Invalid samples count {0}",
                        new Object[]{Integer.valueOf(owner.getTags().getSamplesPerPixel())}));
            }
            int numStripsPerPlane = offsets.length / numPlanes;
            // Both arrays must split evenly among the planes, otherwise the layout is rejected
            // before any reader is built.
            if (offsets.length % numPlanes != 0) {
                throw new DecodeException(StringHelper.format("Invalid strip offsets value {0} for samples count {1}",
                        new Object[]{Integer.valueOf(offsets.length),
                                Integer.valueOf(owner.getTags().getSamplesPerPixel())}));
            }
            if (byteCounts.length % numPlanes != 0) {
                throw new DecodeException(StringHelper.format("Invalid strip bytes count {0} for samples count {1}",
                        new Object[]{Integer.valueOf(byteCounts.length),
                                Integer.valueOf(owner.getTags().getSamplesPerPixel())}));
            }
            planeReaders = new PlaneReader[numPlanes];
            for (int i = 0; i < numPlanes; i++) {
                long[] planeOffsets = new long[numStripsPerPlane];
                long[] planeByteCounts = new long[numStripsPerPlane];
                // Plane i takes numStripsPerPlane entries starting at i * numStripsPerPlane of
                // each tag array.
                Array.copy(owner.getTags().getLongs(273), i * numStripsPerPlane, planeOffsets, 0, numStripsPerPlane);
                Array.copy(owner.getTags().getLongs(279), i * numStripsPerPlane, planeByteCounts, 0,
                        numStripsPerPlane);
                planeReaders[i] = new PlaneReader(source, owner.getTags(), owner.getHeight(), planeOffsets,
                        planeByteCounts, rowsPerStrip);
            }
            lookupTables = TiffStripDecoder.createLookupTables(owner.getTags());
            options = owner.decodeOptions;
        }

        private boolean hasSixteenBitSamples() {
            boolean result = false;
            if (TypeHelper.isInstance(output, Int16Sink.class)) {
                result = true;
                int[] bits = owner.getFile().getDirectory().getBitsPerSampleArray();
                for (int i = 0; i < bits.length; i++) {
                    if ((bits[i] & 0xffff) != 16) {
                        result = false;
                        break;
                    }
                }
            }
            return result;
        }

        @Override
        public void decodeImage(TileRequest request) {
            if (owner.getTags().getCompression() == 6 
                    && owner.getPhotometric() != 7 && owner.getPhotometric() != 6) {
                decodeStripsUpsampled(request.getRegion());
            } else {
                decodeStripsDirect(request.getRegion());
            }
        }

        /**
         * Decodes a planar region without a predictor transform. Each plane's share of a strip is
         * read and the planes are interleaved sample by sample, with one Decompressor per strip.
         */
        private void decodeStripsDirect(TileRequest request) {
            boolean useTwoByteSamples = hasSixteenBitSamples();
            long bytesCount;
            int size = request.getWidth() * request.getHeight();
            if (useTwoByteSamples) {
                bytesCount = size * TypeHelper.sizeOf(11);
            } else {
                bytesCount = size * TypeHelper.sizeOf(9);
                StripSizer sizer = TypeHelper.as(output, StripSizer.class);
                if (sizer != null) {
                    bytesCount += sizer.adjust(bytesCount);
                }
                // On this path checkMemory runs only for the int array.
                owner.checkMemory(bytesCount);
            }
            if (maxPixels > 0 && size > maxPixels) {
                throw new OutOfMemoryException();
            }
            int[] curPos = new int[1];
            Object outValues = null;
            if (useTwoByteSamples) {
                outValues = new long[size];
            } else {
                outValues = new int[size];
            }
            int plane = 0;
            int decodeIndex = 0;
            int planeCount = owner.getTags().getSamplesPerPixel() & 0xffff;
            // tileBuf holds a full strip of interleaved bytes, and each plane buffer is requested
            // at a 1/planeCount share. For 300 bytes per row, 8 rows and 3 planes, that is 2400
            // and 800 bytes.
            int readSize = bytesPerRow * rowsPerStrip;
            byte[] tileBuf = BytePool.get(0).rent(readSize);
            byte[][] planes = new byte[planeCount][];
            for (int i = 0; i < planeCount; i++) {
                planes[i] = BytePool.get(0).rent(readSize / planeCount);
            }
            int fillValue = options != null ? options.getFill().getValue() : ValueItem.getDefault().getValue();
            long longFillValue = DefaultFill.encode(fillValue);
            while (decodeIndex < size) {
                int decompressed = 0;
                boolean decoderContinues = false;
                int row = decodeIndex / request.getWidth() + request.getY();
                // Before filling, the Decompressor may still emit samples into the skipped band.
                // The rest, up to the end of the failing plane's strip or of the region, gets the
                // fill value.
                if (row < stripRowLimit) {
                    if (decoder != null) {
                        curPos[0] = decodeIndex;
                        decoder.decodeSamples(outValues, size, curPos);
                        decodeIndex = curPos[0];
                        if (decodeIndex == size) {
                            continue;
                        }
                    }
                    int fillCount = Alignment.min(
                            (planeReaders[plane].getStripEndRow(row) - request.getY()) * request.getWidth()
                                    - decodeIndex,
                            size - decodeIndex);
                    if (useTwoByteSamples) {
                        for (long[] lArray = TypeHelper.cast(outValues, long[].class); fillCount-- > 0;) {
                            lArray[decodeIndex++] = longFillValue;
                        }
                    } else {
                        for (int[] iArray = TypeHelper.cast(outValues, int[].class); fillCount-- > 0;) {
                            iArray[decodeIndex++] = fillValue;
                        }
                    }
                    needsReset = true;
                } else {
                    // A new strip is opened after a fill. It is also opened when the
                    // Decompressor's position equals the strip's bytes across all planes and
                    // atEnd() returns false.
                    if (decoder != null) {
                        decompressed = decoder.position();
                        decoderContinues = decoder.atEnd();
                    }
                    boolean resetStreams = false;
                    if (needsReset || decompressed == stripByteCount * planeCount && !decoderContinues) {
                        resetStreams = true;
                        // Only the first plane's reader is seeked here, to learn the strip's top
                        // row. The other readers are seeked in the plane loop below when
                        // resetStreams is set.
                        int top = planeReaders[0].seekStrip(row);
                        decoder = owner.createDecompressor(owner.getTags(), lookupTables, tempRegion.getRegion(),
                                useTwoByteSamples);
                        int rows = Alignment.min(owner.getHeight() - top, rowsPerStrip);
                        // Per-plane share of the strip. Four rows of 300 bytes over 3 planes gives
                        // 4*300/3 = 400 bytes each.
                        stripByteCount = rows * bytesPerRow / planeCount;
                        decoder.setStartRow(top);
                        needsReset = false;
                    }
                    curPos[0] = decodeIndex;
                    decoder.decodeSamples(outValues, size, curPos);
                    decodeIndex = curPos[0];
                    if (decodeIndex < size) {
                        final int[] expectedDecompressed = new int[planeCount];
                        final DecodeResult[] decompResults = createResults(planeCount);
                        // Bytes each plane may still supply for this strip: the per-plane position
                        // plus one plane buffer, capped at stripByteCount, minus the per-plane
                        // position. Position 600 over 3 planes, buffer 800 and stripByteCount 400
                        // give min(200+800, 400) - 200 = 200.
                        int maxBytes = Alignment.min(decoder.position() / planeCount + planes[0].length, stripByteCount)
                                - decoder.position() / planeCount;
                        for (int i = 0; i < planeCount; i++) {
                            if (resetStreams) {
                                planeReaders[i].seekStrip(row);
                            }
                            owner.configureStrip(planeReaders[i]);
                            // Every plane reader is configured and read in plane order. copyTo
                            // keeps each plane's result so its error can be reported later.
                            owner.decompressStrip(planes[i], maxBytes).copyTo(decompResults[i]);
                            expectedDecompressed[i] = decompResults[i].byteCount;
                        }
                        // sameCount holds only when every plane returned exactly maxBytes.
                        boolean sameCount = Array.trueForAll(Array.boxing(expectedDecompressed),
                                new Predicate() {
                                    public boolean test(Integer n) {
                                        return n == maxBytes;
                                    }

                                    @Override
                                    public boolean invoke(Object param) {
                                        return test((Integer) param);
                                    }
                                });
                        final int[] minBytes = new int[1];
                        if (!sameCount) {
                            // When counts differ, minBytes becomes the smallest of the counts that
                            // differ from maxBytes. Interleaving then stops at that many bytes per
                            // plane.
                            Integer[] badPlanes = Array.findAll(Integer.class, Array.boxing(expectedDecompressed),
                                    new Predicate() {
                                        public boolean test(Integer n) {
                                            return n != maxBytes;
                                        }

                                        @Override
                                        public boolean invoke(Object param) {
                                            return test((Integer) param);
                                        }
                                    });
                            Array.sort(Array.boxing(badPlanes));
                            minBytes[0] = badPlanes[0];
                        } else {
                            minBytes[0] = maxBytes;
                        }
                        boolean interleave = true;
                        // Reads the tag array, not the directory array used by
                        // hasSixteenBitSamples. An empty array counts as all 16-bit here.
                        int[] bps = owner.getTags().getBitsPerSampleArray();
                        for (int i = 0; i < bps.length; i++) {
                            if ((bps[i] & 0xffff) != 16) {
                                interleave = false;
                                break;
                            }
                        }
                        // Interleave the separate planes; 16-bit samples are copied two bytes at a time.
                        if (interleave) {
                            int index = 0;
                            // For 16-bit planes A and B, bytes come out as A0 A1 B0 B1 A2 A3 B2
                            // B3.
                            for (int i = 0; i < minBytes[0]; i += 2) {
                                for (int p = 0; p < planeCount; p++) {
                                    tileBuf[index++] = planes[p][i];
                                    tileBuf[index++] = planes[p][i + 1];
                                }
                            }
                        } else {
                            int index = 0;
                            // For three 8-bit planes P, Q, R, bytes come out as P0 Q0 R0 P1 Q1 R1.
                            for (int i = 0; i < minBytes[0]; i++) {
                                for (int p = 0; p < planeCount; p++) {
                                    tileBuf[index++] = planes[p][i];
                                }
                            }
                        }
                        curPos[0] = decodeIndex;
                        // The Decompressor receives planeCount * maxBytes bytes of the interleaved
                        // buffer, starting at the current sample index.
                        decoder.decodeBytes(tileBuf, planeCount * maxBytes, outValues, size, curPos);
                        decodeIndex = curPos[0];
                        if (!sameCount) {
                            // The first plane whose count equals minBytes is taken as the failing
                            // one. Under tolerance its strip end becomes stripRowLimit and the
                            // next strip is reset. Otherwise its strip index, plane number and
                            // error are reported.
                            plane = Array.findIndex(Array.boxing(expectedDecompressed), new Predicate() {
                                public boolean test(Integer n) {
                                    return n == minBytes[0];
                                }

                                @Override
                                public boolean invoke(Object param) {
                                    return test((Integer) param);
                                }
                            });
                            if (options != null && options.getTolerance() != 0) {
                                stripRowLimit = planeReaders[plane].getStripEndRow(row);
                                needsReset = true;
                            } else {
                                throw new DecodeException(StringHelper
                                        .format("The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}",
                                                new Object[]{Integer.valueOf(planeReaders[plane].getStripIndex()),
                                                        Integer.valueOf(plane), decompResults[plane].error}));
                            }
                        }
                    }
                }
            }
            // Output steps match the single-strip path: optional predictor step and reversal, then
            // the write.
            if (useTwoByteSamples) {
                long[] llArray = TypeHelper.cast(outValues, long[].class);
                if (options != null && options.shouldApplyPredictor()) {
                }
                if (owner.isReversed()) {
                    owner.reverseSamples(llArray, 0, llArray.length);
                }
                ((Int16Sink) output).write(
                        request.getRegion(),
                        llArray,
                        request.getTarget().getStride(),
                        new Size(request.getOutputWidth(), request.getOutputHeight()));
            } else {
                int[] iArray = TypeHelper.cast(outValues, int[].class);
                if (options == null || options.shouldApplyPredictor()) {
                    applyPredictor(owner.getTags(), iArray, request.getRegion(), options);
                }
                if (owner.isReversed()) {
                    owner.reverseSamples(iArray, 0, iArray.length);
                }
                output.write(
                        request.getRegion(),
                        iArray,
                        request.getTarget().getStride(),
                        new Size(request.getOutputWidth(), request.getOutputHeight()));
            }
        }

        /**
         * Decodes planar data that needs the predictor transform. Planes 1 and 2 are read at the
         * transform's row-byte size and expanded through predictDecode, while other planes are
         * read at the full per-plane size. All planes are then interleaved byte by byte. The wide
         * path is refused here.
         */
        private void decodeStripsUpsampled(TileRequest request) {
            boolean useTwoByteSamples = hasSixteenBitSamples();
            if (useTwoByteSamples) {
                throw new NotImplementedException(
                        "Upsampling 16-bit TIFF data is not supported at the moment. Please use IPartialArgb32PixelLoader instead.");
            }
            int size = request.getWidth() * request.getHeight();
            long bytesCount = size * TypeHelper.sizeOf(9);
            StripSizer sizer = TypeHelper.as(output, StripSizer.class);
            if (sizer != null) {
                bytesCount += sizer.adjust(bytesCount);
            }
            owner.checkMemory(bytesCount);
            if (maxPixels > 0 && size > maxPixels) {
                throw new OutOfMemoryException();
            }
            int plane = 0;
            int decodeIndex = 0;
            int[] curPos = new int[1];
            int[] outValues = new int[size];
            // Plane count and buffer sizes follow decodeStripsDirect.
            int planeCount = owner.getTags().getSamplesPerPixel() & 0xffff;
            int readSize = bytesPerRow * rowsPerStrip;
            byte[] interleaved = BytePool.get(0).rent(readSize);
            byte[][] planes = new byte[planeCount][];
            for (int i = 0; i < planeCount; i++) {
                planes[i] = BytePool.get(0).rent(readSize / planeCount);
            }
            while (decodeIndex < size) {
                int decompressed = 0;
                boolean decoderContinues = false;
                int row = decodeIndex / request.getWidth() + request.getY();
                if (row < stripRowLimit) {
                    if (decoder != null) {
                        curPos[0] = decodeIndex;
                        decoder.decodeSamples(outValues, size, curPos);
                        decodeIndex = curPos[0];
                        if (decodeIndex == size) {
                            continue;
                        }
                    }
                    // On this path the fill value is read from options.
                    int fillValue = options.getFill().getValue();
                    int fillCount = Alignment.min(
                            (planeReaders[plane].getStripEndRow(row) - request.getY()) * request.getWidth()
                                    - decodeIndex,
                            size - decodeIndex);
                    while (fillCount-- > 0) {
                        outValues[decodeIndex++] = fillValue;
                    }
                    needsReset = true;
                } else {
                    if (decoder != null) {
                        decompressed = decoder.position();
                        decoderContinues = decoder.atEnd();
                    }
                    boolean resetStreams = false;
                    // Opening a strip mirrors decodeStripsDirect and also builds a
                    // PredictorDecoder for the strip's actual row count.
                    if (needsReset || decompressed == stripByteCount * planeCount && !decoderContinues) {
                        resetStreams = true;
                        int top = planeReaders[0].seekStrip(row);
                        decoder = owner.createDecompressor(owner.getTags(), lookupTables, tempRegion.getRegion(),
                                useTwoByteSamples);
                        int rows = Alignment.min(owner.getHeight() - top, rowsPerStrip);
                        stripByteCount = rows * bytesPerRow / planeCount;
                        decoder.setStartRow(top);
                        needsReset = false;
                        predictor = new PredictorDecoder(owner.getTags(), owner.getWidth(), rows);
                    }
                    curPos[0] = decodeIndex;
                    decoder.decodeSamples(outValues, size, curPos);
                    decodeIndex = curPos[0];
                    if (decodeIndex < size) {
                        int[] expectedDecompressed = new int[planeCount];
                        int[] actualDecompressed = new int[planeCount];
                        final DecodeResult[] decompResults = createResults(planeCount);
                        // Per-plane byte budget is computed as in decodeStripsDirect.
                        int maxBytes = Alignment.min(decoder.position() / planeCount + planes[0].length, stripByteCount)
                                - decoder.position() / planeCount;
                        for (int i = 0; i < planeCount; i++) {
                            if (resetStreams) {
                                planeReaders[i].seekStrip(row);
                            }
                            owner.configureStrip(planeReaders[i]);
                            // The chroma planes (1 and 2) are subsampled and have their own size.
                            expectedDecompressed[i] = i != 1 && i != 2 ? maxBytes : predictor.getRowBytes();
                            owner.decompressStrip(planes[i], expectedDecompressed[i]).copyTo(decompResults[i]);
                            actualDecompressed[i] = decompResults[i].byteCount;
                        }
                        // The first plane whose actual count differs from its expected count sets
                        // minBytes and becomes the plane named in any error.
                        boolean sameCount = true;
                        int minBytes = maxBytes;
                        for (int i = 0; i < planeCount; i++) {
                            if (actualDecompressed[i] != expectedDecompressed[i]) {
                                minBytes = actualDecompressed[i];
                                sameCount = false;
                                plane = i;
                                break;
                            }
                        }
                        byte[][] unpacked = new byte[planeCount][];
                        // Planes 1 and 2 are expanded by predictDecode; the other planes are used
                        // as read.
                        for (int i = 0; i < planeCount; i++) {
                            if (i == 1 || i == 2) {
                                unpacked[i] = predictor.predictDecode(planes[i]);
                            } else {
                                unpacked[i] = planes[i];
                            }
                        }
                        // Byte index line of every plane is written in plane order. With three
                        // planes, entries 0, 1 and 2 hold byte 0 of planes 0, 1 and 2.
                        for (int line = 0; line < minBytes; line++) {
                            for (int c = 0; c < planeCount; c++) {
                                interleaved[line * planeCount + c] = unpacked[c][line];
                            }
                        }
                        curPos[0] = decodeIndex;
                        decoder.decodeBytes(interleaved, planeCount * maxBytes, outValues, size, curPos);
                        decodeIndex = curPos[0];
                        if (!sameCount) {
                            if (options == null || options.getTolerance() == 0) {
                                throw new DecodeException(StringHelper
                                        .format("The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}",
                                                new Object[]{Integer.valueOf(planeReaders[plane].getStripIndex()),
                                                        Integer.valueOf(plane), decompResults[plane].error}));
                            } else {
                                stripRowLimit = planeReaders[plane].getStripEndRow(row);
                                needsReset = true;
                            }
                        }
                    }
                }
                if (options == null || options.shouldApplyPredictor()) {
                    applyPredictor(owner.getTags(), outValues, request.getRegion(), options);
                }
                if (owner.isReversed()) {
                    owner.reverseSamples(outValues, 0, outValues.length);
                }

                output.write(request.getRegion(), outValues, request.getTarget().getStride(),
                        new Size(request.getOutputWidth(), request.getOutputHeight()));
            }
        }

        /**
         * Creates a fresh DecodeResult for each plane so copyTo has a distinct target for every
         * plane.
         */
        private DecodeResult[] createResults(int count) {
            DecodeResult[] results = new DecodeResult[count];
            for (int i = 0; i < count; i++) {
                results[i] = new DecodeResult();
            }
            return results;
        }
    }

    /**
     * Decodes tiled images. ScanlineDispatcher splits the region into tile-sized requests and
     * calls back readRows. readRows uses y as the index into the tile offset list, decompresses
     * that tile (or one tile per plane) and converts it to int samples.
     */
    private static class TiffTileDecoder extends TileDecoder implements ScanlineListener {
        private final TiffStripDecoder owner;
        private final ImageContext output;
        private final PlaneReader planeReader;
        private final int rowsPerStrip;
        private final TileRequest tempRegion = new TileRequest();
        private final int bytesPerRow;
        private final int[][] lookupTables;
        private final DecodeOptions options;
        private Decompressor decoder;
        /**
         * Same compression and photometric test as the strip decoders, fixed once for this
         * decoder.
         */
        private final boolean hasPredictor;
        private PredictorTransform predictor;

        public TiffTileDecoder(TiffStripDecoder owner, DataSource source, ImageContext output, TileRequest request) {
            request.copyTo(tempRegion);
            this.output = output;
            this.owner = owner;
            rowsPerStrip = owner.getRowsPerStrip();
            int bitsPerSample = this.owner.getTags().getBitsPerSample();
            bytesPerRow = (this.owner.getWidth() * bitsPerSample + 7) / 8;
            // Reader built over the owner's tile offsets and byte counts instead of the strip
            // tags.
            planeReader = new PlaneReader(source, owner.getTags(), owner.getHeight(), owner.tileOffsets,
                    owner.tileByteCounts, rowsPerStrip);
            lookupTables = TiffTags.createLookupTables(owner.getTags());
            options = owner.decodeOptions;
            hasPredictor = owner.getTags().getCompression() == 6 && owner.getPhotometric() != 7
                    && owner.getPhotometric() != 6;
            if (hasPredictor) {
                // One transform sized to a whole tile serves every chunky tile.
                predictor = PredictorDecoder.create(owner.getTags(), owner.tileWidth, owner.tileHeight);
            }
        }

        @Override
        public void decodeImage(TileRequest request) {
            // The dispatcher gets the image width, tile size and output, and calls readRows for
            // each piece of the region.
            new ScanlineDispatcher(owner.getWidth(), owner.tileWidth, owner.tileHeight, output).dispatch(
                    request.getRegion(), this);
        }

        @Override
        public final int[] readRows(int y, int rows, int stride, TileRequest request) {
            // Planar configuration 1 reads one interleaved tile. Any other value reads one tile
            // per plane and interleaves them.
            return owner.getTags().getPlanarConfiguration() == 1 ? readChunky(y, rows, stride, request.getRegion())
                    : readPlanar(y, rows, stride, request.getRegion());
        }

        /**
         * Seeks the reader to tile index y, decompresses the whole tile, transforms it when
         * needed, then decodes every byte into ints. Any decompression failure throws, since this
         * path has no tolerance handling.
         */
        private int[] readChunky(int y, int rows, int stride, TileRequest request) {
            int[] values;
            int size = request.getWidth() * request.getHeight();
            long bytesCount = size * TypeHelper.sizeOf(9);
            StripSizer sizer = TypeHelper.as(output, StripSizer.class);
            if (sizer != null) {
                bytesCount += sizer.adjust(bytesCount);
            }
            owner.checkMemory(bytesCount);
            values = new int[size];
            stride = 0;
            // Buffer size is tile width * tile height * the owner's bytesPerRow, as set through
            // setBytesPerRow.
            final int bytesPerStrip = owner.tileWidth * owner.tileHeight * owner.getBytesPerRow();
            byte[] tileBuf = BytePool.get(0).rent(bytesPerStrip);
            planeReader.setRow(y);
            owner.configureStrip(planeReader);
            int readSize = hasPredictor ? (int) predictor.getDecodedSize() : tileBuf.length;
            DecodeResult result = owner.decompressStrip(tileBuf, readSize).complete();
            if (result.success) {
                tileBuf = hasPredictor ? predictor.transform(tileBuf) : tileBuf;
                // A new Decompressor per tile, starting at row 0 of that tile.
                decoder = owner.createDecompressor(owner.getTags(), lookupTables, request.getRegion(), false);
                decoder.setStartRow(0);
                final int[] curPos = new int[1];
                curPos[0] = 0;
                decoder.decodeBytes(tileBuf, tileBuf.length, values, size, curPos);
                stride = curPos[0];
            } else {
                throw new DecodeException(result.error);
            }
            // Here the predictor step runs whatever the options say, before the optional reversal.
            applyPredictor(owner.getTags(), values, request.getRegion(), options);
            if (owner.isReversed()) {
                owner.reverseSamples(values, 0, values.length);
            }

            return values;
        }

        /**
         * Reads one tile from each plane; plane p's tile for index y is entry p * tilesPerPlane +
         * y. With 30 tiles and 3 samples, plane 2 of tile 4 is entry 2*10 + 4 = 24.
         */
        private int[] readPlanar(int y, int rows, int stride, TileRequest request) {
            int values[];
            int size = request.getWidth() * request.getHeight();
            long bytesCount = size * TypeHelper.sizeOf(9);
            StripSizer sizer = TypeHelper.as(output, StripSizer.class);
            if (sizer != null) {
                bytesCount += sizer.adjust(bytesCount);
            }
            owner.checkMemory(bytesCount);
            values = new int[size];
            stride = 0;
            // Each plane tile is sized at one byte per pixel, tileWidth * tileHeight.
            final int bytesPerStrip = owner.tileHeight * owner.tileWidth;
            final int numSamples = owner.getTags().getSamplesPerPixel() & 0xffff;
            if (numSamples == 0) {
                throw new DecodeException(StringHelper.format("Invalid samples count {0}",
                        new Object[]{Integer.valueOf(owner.getTags().getSamplesPerPixel())}));
            }
            final byte[][] outPlanes = new byte[numSamples][];
            PredictorDecoder predictor = null;
            if (hasPredictor) {
                predictor = new PredictorDecoder(owner.getTags(), owner.tileWidth, owner.tileHeight);
            }
            int tilesPerPlane = owner.tileOffsets.length / numSamples;
            for (int p = 0; p < numSamples; p++) {
                planeReader.setRow(p * tilesPerPlane + y);
                owner.configureStrip(planeReader);
                int readSize = bytesPerStrip;
                // With a predictor, planes 1 and 2 are read at the predictor's row-byte size and
                // expanded by predictDecode. Without one, they use the full tile size like the
                // other planes.
                if (p == 1 || p == 2) {
                    readSize = hasPredictor ? predictor.getRowBytes() : bytesPerStrip;
                }
                byte[] buf = BytePool.get(0).rent(readSize);
                final DecodeResult result = owner.decompressStrip(buf, readSize).complete();
                if (result.success) {
                    if (p == 1 || p == 2) {
                        outPlanes[p] = hasPredictor ? predictor.predictDecode(buf) : buf;
                    } else {
                        outPlanes[p] = buf;
                    }
                } else {
                    throw new DecodeException(result.error);
                }
            }
            long pixels = bytesPerStrip;
            byte[] interleaved = BytePool.get(0).rent((int) (pixels * numSamples));
            // Gathers byte pix of every plane in plane order, so each pixel's samples sit together
            // before decoding.
            for (long pix = 0; pix < pixels; pix++) {
                for (long p = 0; p < numSamples; p++) {
                    interleaved[(int) (pix * numSamples + p)] = outPlanes[(int) p][(int) pix];
                }
            }
            // Decodes the interleaved tile with a fresh Decompressor starting at row 0, and
            // returns the int samples.
            decoder = owner.createDecompressor(owner.getTags(), lookupTables, request.getRegion(), false);
            decoder.setStartRow(0);
            final int[] curPos = new int[1];
            curPos[0] = 0;
            decoder.decodeBytes(interleaved, interleaved.length, values, size, curPos);
            stride = curPos[0];
            return values;
        }

    }
}
