/*
 * Decodes a region of a TIFF image whose samples are stored plane by plane into one byte buffer in
 * which the samples of each pixel sit side by side. The constructor splits the strip offset and
 * byte-count tags into one contiguous run per plane and gives each run its own BitReader. Each
 * decode loops until the decompressor reports the region's pixel count: it restarts the
 * decompressor at the strip holding the current row, reads up to one channel buffer from every
 * plane, interleaves those bytes and passes them to the decompressor. The result buffer is filled
 * in that order. The fields resumeRow, chunkSize, needsReset, decompressor and predictor carry
 * state between loop iterations and across calls. decodeWithPredictor follows the same path, but
 * reads planes 1 and 2 with a smaller block count and upsamples them before interleaving.
 */
package com.belvovio.parser.internal.core.engine.imaging.impl.strips;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ValidationException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.ExifCodeException;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.graphics.multithreading.InterruptFlag;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.c.a.i.t.util.ArrayUtils;
import com.belvovio.parser.internal.core.engine.imaging.impl.codec.StripDecompressor;
import com.belvovio.parser.internal.core.engine.imaging.impl.decoding.RawByteDecoderBase;
import com.belvovio.parser.internal.core.engine.imaging.impl.io.ByteCopier;
import com.belvovio.parser.internal.imaging.pixels.StrokeStyle;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.core.engine.imaging.impl.readers.BitReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.BaseRenderer;
import com.belvovio.parser.internal.core.engine.imaging.impl.storage.ByteArrayStorage;
import com.belvovio.parser.internal.common.core.imaging.impl.subsampling.SubsampledBase;
import com.belvovio.parser.internal.c.a.i.t.util2.AnnotationPredicate;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/*
 * Decodes the raw bytes of a tiff image whose samples are stored in separate planes.
 */
public class SeparatePlaneStripDecoder extends RawByteDecoderBase {
    private final BaseRenderer source;

    /**
     * Copy of the constructor's region; every new decompressor receives its own copy of it.
     */
    private final Rectangle2 buffer = new Rectangle2();

    /**
     * One reader per plane, indexed by plane number, each limited to that plane's strips.
     */
    private final BitReader[] stripDecoders;

    private final int stripHeight;
    /**
     * Bytes per row, rounded up to whole bytes: a width of 10 at 12 bits gives (120 + 7) / 8 = 15.
     */
    private final int bytesPerRow;

    /**
     * Rows above this value are passed through decompressNext on data already supplied, without
     * reading new strip bytes. Recovery mode sets it to the first row of the next strip.
     */
    private int resumeRow;
    /**
     * Bytes per plane in the current strip. The strip is used up when the decompressor position
     * reaches chunkSize * numberOfPlanes.
     */
    private int chunkSize;
    /**
     * When set, the next iteration recreates the decompressor at the strip that holds the current
     * row.
     */
    private boolean needsReset;
    /**
     * Rebuilt for every strip in decodeWithPredictor, so its block count matches that strip's row
     * count.
     */
    private SubsampledBase predictor;
    /**
     * Null until the first strip starts. It is replaced at every strip restart.
     */
    private StripDecompressor decompressor;

    public SeparatePlaneStripDecoder(final BaseRenderer source, final TiffDataReader reader, RawDataSettings settings,
                                     final ByteRowCallback callback, Rectangle2 region) {
        super(reader, settings, callback, source);
        this.source = source;

        // Keeps the region in a field so that each strip restart can hand a copy to
        // createDecompressor.
        region.copyTo(buffer);

        final TiffOptions imagingSettings = source.getOptions();
        // tag 273: strip offsets, tag 279: strip byte counts
        long[] stripOffset = imagingSettings.getLongArrayTag(273);
        long[] stripBytesSize = imagingSettings.getLongArrayTag(279);
        stripHeight = source.getRowsPerStrip();

        final int bitsPerSample = getImageInfo().bitsPerSample;

        // The mask reads the sample count as an unsigned 16-bit value.
        final int numberOfPlanes = getImageInfo().samplesPerPixel & 0xffff;
        bytesPerRow = ((this.source.getWidth() * bitsPerSample) + 7) / 8;

        // Zero planes must be rejected here, because the strip count is divided by the plane count
        // below.
        if (numberOfPlanes == 0)
            throw new ExifCodeException(StringHelper
                    .formatWithArgs("Invalid samples count {0}",
                            new Object[]{Integer.valueOf(imagingSettings.getSamplesPerPixel())}));

        // Each offset needs a byte count at the same index, or the per-plane slices would
        // disagree.
        if (stripOffset.length != stripBytesSize.length)
            throw new ExifCodeException(StringHelper
                    .formatWithArgs("Strip offsets count {0} does not match strip bytes count {1}",
                            new Object[]{Integer.valueOf(stripOffset.length),
                                    Integer.valueOf(stripBytesSize.length)}));

        //how many strips per plane
        int planeStripLength = stripOffset.length / numberOfPlanes;

        // Offsets must split evenly across planes: 12 offsets and 3 planes give 4 strips per
        // plane, and plane 1 takes entries 4 to 7.
        if (stripOffset.length % numberOfPlanes != 0)
            throw new ExifCodeException(StringHelper
                    .formatWithArgs("Invalid strip offsets value {0} for samples count {1}",
                            new Object[]{Integer.valueOf(stripOffset.length),
                                    Integer.valueOf(imagingSettings.getSamplesPerPixel())}));

        if (stripBytesSize.length % numberOfPlanes != 0)
            throw new ExifCodeException(StringHelper
                    .formatWithArgs("Invalid strip bytes count {0} for samples count {1}",
                            new Object[]{Integer.valueOf(stripBytesSize.length),
                                    Integer.valueOf(imagingSettings.getSamplesPerPixel())}));

        stripDecoders = new BitReader[numberOfPlanes];
        for (int plane = 0; plane < numberOfPlanes; plane++) {
            // Fresh arrays per plane, so each BitReader sees only the strip indexes of its own
            // plane.
            long[] stripOffsetForPlane = new long[planeStripLength];
            long[] stripByteSizeForPlane = new long[planeStripLength];
            System.arraycopy(imagingSettings.getLongArrayTag(273), (plane * planeStripLength),
                    stripOffsetForPlane, 0, planeStripLength);
            System.arraycopy(imagingSettings.getLongArrayTag(279), (plane * planeStripLength),
                    stripByteSizeForPlane, 0, planeStripLength);

            // The reader gets the image height and the strip height, so it can map a row to a
            // strip inside this plane.
            stripDecoders[plane] = new BitReader(reader, imagingSettings, source.getHeight(), stripOffsetForPlane,
                    stripByteSizeForPlane, stripHeight);
        }
    }

    @Override
    protected byte[] decodeImage(Rectangle2 region) {
        // subsampled planes are read with their own sizes, so special handling
        // is needed
        if (getImageInfo().photometric == 6 && (source.getCompression() != 7 && source.getCompression() != 6)) {
            return decodeWithPredictor(region.copy());
        }
        byte[] resultBuffer = allocateResult(region.copy());

        int resultOffset = 0;
        // Pixel count of the region. decodedLength is the count the decompressor reports, and the
        // loop ends when it reaches this value.
        final int size = region.getWidth() * region.getHeight();
        final int numberOfPlanes = getImageInfo().samplesPerPixel & 0xffff;

        int decodedLength = 0;
        // Room for one full strip of all planes together.
        final int maxInterleavedSize = bytesPerRow * stripHeight;

        /*
         * Use the allocator to indicate a requested allocation.
         */
        byte[] interleaved = (byte[]) AllocatorFactory.getAllocator(0).allocate(byte.class,
                maxInterleavedSize);
        // Each plane gets an equal share of one strip: bytesPerRow 30, stripHeight 8 and 3 planes
        // give 240 interleaved bytes and 80 per channel.
        byte[][] channels = new byte[numberOfPlanes][];
        for (int i = 0; i < numberOfPlanes; i++) {
            /*
             * Use the allocator to indicate a requested allocation.
             */
            channels[i] = (byte[]) AllocatorFactory.getAllocator(0)
                    .allocate(byte.class, maxInterleavedSize / numberOfPlanes);
        }

        // The interrupt flag may be absent. When present, it is checked once per loop iteration.
        final InterruptFlag currentThreadState = InterruptFlag.current();

        while (decodedLength < size) {
            // check interrupted
            if (currentThreadState != null) {
                if (currentThreadState.isInterrupted()) {
                    throw new ValidationException("The operation has been interrupted.");
                }
            }

            // calculate the current row by the processed length
            int reinitFlag = 0;
            // Row reached so far: with a width of 100, top 20 and 250 decoded, this gives row 22.
            int currentRow = decodedLength / region.getWidth() + region.getTop();

            // resume decoding if neccessary
            if (currentRow < resumeRow) {
                // Rows before resumeRow are skipped by draining the current decompressor. If that
                // completes the region, continue re-tests the loop condition and ends it.
                if (decompressor != null) {
                    // call the helper decompress() function but without any
                    // additional
                    // parameters to simply decompress the next part of the
                    // already
                    // supplied data stream
                    int[] zeroRowParam = {decodedLength};
                    decompressor.decompressNext(size, zeroRowParam);
                    decodedLength = zeroRowParam[0];

                    // terminate the loop only if the required amount of data has
                    // been
                    // decoded
                    if (decodedLength == size) {
                        continue;
                    }
                    // otherwise reset all status flags and decode normally
                }

                // reset internal flags
                needsReset = true;
                // Setting resumeRow to the current row makes the next iteration pass the check
                // above and restart normally at this row's strip.
                resumeRow = currentRow;
                continue;
            }

            // initialize the status flags
            int endOfCodeBlockFoundFlag = 0;
            boolean eof = false;
            // With no decompressor yet, the position stays 0 and chunkSize is 0, so the restart
            // test below holds on the first iteration.
            if (decompressor != null) {
                // get the current decompression status from the decompressor
                endOfCodeBlockFoundFlag = decompressor.getPosition();
                // get the current EOF-Flag from the decompressor instance
                eof = decompressor.isEof();
            }

            // check if decoding needs to be restarted (because of reset flag or
            // reaching the end of the current strip)
            if (needsReset || (endOfCodeBlockFoundFlag == (chunkSize * numberOfPlanes))
                    && (!eof)) {
                // Tells the plane loop below to move every plane reader to the current row.
                reinitFlag = 1;

                final int stripStart;
                // Plane 0's reader gives the first row of the strip that contains currentRow;
                // decompression starts from that row.
                stripStart = stripDecoders[0].seekRow(currentRow);
                decompressor = source.createDecompressor(decoderSettings, getImageInfo(), buffer.copy());

                // The last strip may be shorter: with a height of 100, 16 rows per strip and a
                // strip start of 96, rows is 4.
                final int rows = MathHelper.min(source.getHeight() - stripStart,
                        stripHeight);
                // With 4 rows, 30 bytes per row and 3 planes, chunkSize is 40 bytes per plane.
                chunkSize = (rows * bytesPerRow)
                        / numberOfPlanes;
                decompressor.startAtRow(stripStart);
                needsReset = false;
            }
            final int[] maxOffsetParam = {decodedLength};
            // First lets the decompressor produce output from data it already holds. New strip
            // bytes are read only if the region is still incomplete.
            decompressor.decompressNext(size, maxOffsetParam);
            decodedLength = maxOffsetParam[0];
            if (decodedLength < size) {
                final int[] byteCounts = new int[numberOfPlanes];
                final StrokeStyle[] readResults = (StrokeStyle[]) NetArray
                        .toArray(NetArray.createInstance(
                                TypeHelper.EmfAdapter(StrokeStyle.class),
                                numberOfPlanes));
                // bytes per plane: a full channel buffer or what is left
                // of the current chunk
                final int[] plannarToDecode = {
                        MathHelper.min(
                                ((decompressor.getPosition() / numberOfPlanes) + channels[0].length),
                                chunkSize)
                                - (decompressor.getPosition() / numberOfPlanes)};

                for (int plane = 0; plane < numberOfPlanes; plane++) {
                    if (reinitFlag != 0) {
                        // Without a restart, each plane reader continues from where its previous
                        // read stopped.
                        stripDecoders[plane].seekRow(currentRow);
                    }
                    // slice current bit stream
                    source.prepare(stripDecoders[plane]);
                    source.decodeBytes(channels[plane],
                                    plannarToDecode[0])
                            .copyTo(readResults[plane]);

                    // The read result's weight is the number of bytes this plane actually
                    // delivered.
                    byteCounts[plane] = readResults[plane].getWeight();
                }

                // True only when every plane delivered exactly the expected byte count.
                boolean eq = NetArray.trueForAllList(NetArray.wrap(byteCounts),
                        new AnnotationPredicate<Integer>() {
                            @Override
                            public boolean matches(Integer i) {
                                return (i.intValue() == plannarToDecode[0]);
                            }
                        });

                final int[] minLen = {plannarToDecode[0]};

                if (!eq) {
                    // Smallest count among the planes that fell short; planes that delivered the
                    // full amount are skipped by the combiner.
                    minLen[0] = ArrayUtils
                            .reduceInts(
                                    byteCounts,
                                    new ArrayUtils.IntCombiner() {

                                        @Override
                                        public int combine(int left, int right) {
                                            if (right == plannarToDecode[0]) {
                                                return left;
                                            }
                                            return Math.min(left, right);
                                        }
                                    });
                }
                // Treated as 16-bit only if every entry of sampleBitDepths has 16 in its low 16
                // bits.
                boolean sixteenBit = true;
                int[] arrSixteenBit = getImageInfo().sampleBitDepths;
                for (int i : arrSixteenBit) {
                    if ((i & 0xffff) != 16) {
                        sixteenBit = false;
                        break;
                    }
                }

                if (sixteenBit) {
                    int interleaveOffset = 0;
                    // Two bytes per plane per step keep each 16-bit sample's bytes together, for
                    // example R0 R1 G0 G1 B0 B1.
                    for (int b = 0; b < minLen[0]; b += 2) {
                        for (int f = 0; f < numberOfPlanes; f++) {
                            interleaved[interleaveOffset++] = channels[f][b];
                            interleaved[interleaveOffset++] = channels[f][b + 1];
                        }
                    }
                } else {
                    int interleaveOffset = 0;
                    // Otherwise one byte per plane per step, for example R0 G0 B0 R1 G1 B1.
                    for (int b = 0; b < minLen[0]; b++) {
                        for (int f = 0; f < numberOfPlanes; f++) {
                            interleaved[interleaveOffset++] = channels[f][b];
                        }
                    }
                }
                // Sized from the expected per-plane count, even when minLen is smaller.
                int interleavedSize = numberOfPlanes * plannarToDecode[0];

                final int[] maxOffsetParam2 = {decodedLength};
                // The decompressor consumes the interleaved bytes and returns the new decoded
                // count through the array.
                decompressor.decompress(
                        interleaved, interleavedSize, size, maxOffsetParam2);
                decodedLength = maxOffsetParam2[0];
                ByteCopier.copy(new ByteArrayStorage(interleaved), 0L,
                        new ByteArrayStorage(resultBuffer),
                        resultOffset,
                        interleavedSize);

                // resultOffset moves forward by the same amount that was just copied, so the next
                // chunk lands directly after this one.
                resultOffset += interleavedSize;

                if (!eq) {
                    // single error
                    int errorIndex = NetArray.findIndex(
                            NetArray.wrap(byteCounts),
                            new AnnotationPredicate<Integer>() {
                                @Override
                                public boolean matches(Integer i) {
                                    return (i.intValue() == minLen[0]);
                                }
                            });

                    // A non-zero recovery mode skips to the first row of the failing plane's next
                    // strip, and the loop restarts there.
                    if (loadOptions != null && loadOptions.getDataRecoveryMode() != 0) {
                        // continue with the next strip
                        resumeRow = stripDecoders[errorIndex].getNextStripRow(currentRow);

                        // reset internal flags
                        needsReset = true;
                        continue;
                    }

                    // Without recovery, a short read aborts decoding and reports the strip index,
                    // the plane index and the read result's label.
                    throw new ExifCodeException(
                            StringHelper
                                    .formatWithArgs("The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}",
                                            new Object[]{Integer.valueOf(stripDecoders[errorIndex].getStripIndex()),
                                                    Integer.valueOf(errorIndex),
                                                    readResults[errorIndex].getLabel()}));
                }
            }
        }
        return resultBuffer;
    }

    /**
     * Same loop as decodeImage, except that planes 1 and 2 are read with the predictor's block
     * count and upsampled before they are interleaved.
     */
    private byte[] decodeWithPredictor(final Rectangle2 region) {
        final int size = region.getWidth() * region.getHeight();
        final int numberOfPlanes = getImageInfo().samplesPerPixel & 0xffff;

        int decodedLength = 0;
        final int maxInterleavedSize = bytesPerRow * stripHeight;

        /*
         * Use the allocator to indicate a requested allocation.
         */
        byte[] interleaved = (byte[]) AllocatorFactory.getAllocator(0).allocate(byte.class,
                maxInterleavedSize);
        byte[][] channels = new byte[numberOfPlanes][];
        for (int i = 0; i < numberOfPlanes; i++) {
            /*
             * Use the allocator to indicate a requested allocation.
             */
            channels[i] = (byte[]) AllocatorFactory.getAllocator(0)
                    .allocate(byte.class, maxInterleavedSize / numberOfPlanes);
        }

        byte[] resultBuffer = allocateResult(region.copy());
        int resultOffset = 0;

        // ///////////////////////////////////////////
        //
        // * planes 1 and 2 are subsampled: each of them is read with its *
        // * own block count and upsampled before the planes are interleaved *
        //
        // `predictor` handles the subsampled planes
        // ///////////////////////////////////////////

        final InterruptFlag currentThreadState = InterruptFlag.current();

        while (decodedLength < size) {
            // check interrupted
            if (currentThreadState != null) {
                if (currentThreadState.isInterrupted()) {
                    throw new ValidationException("The operation has been interrupted.");
                }
            }

            // calculate the current row by the processed length
            int reinitFlag = 0;
            int currentRow = decodedLength / region.getWidth() + region.getTop();

            // resume decoding if necessary
            if (currentRow < resumeRow) {
                if (decompressor != null) {
                    // call the helper decompress() function but without any
                    // additional
                    // parameters to simply decompress the next part of the
                    // already
                    // supplied data stream
                    int[] zeroRowParam = {decodedLength};
                    decompressor.decompressNext(size, zeroRowParam);
                    decodedLength = zeroRowParam[0];

                    // terminate the loop only if the required amount of data has
                    // been
                    // decoded
                    if (decodedLength == size) {
                        continue;
                    }
                    // otherwise reset all status flags and decode normally
                }

                // reset internal flags
                needsReset = true;
                resumeRow = currentRow;
                continue;
            }

            // initialize the status flags
            int endOfCodeBlockFoundFlag = 0;
            boolean eof = false;
            if (decompressor != null) {
                // get the current decompression status from the decompressor
                endOfCodeBlockFoundFlag = decompressor.getPosition();
                // get the current EOF-Flag from the decompressor instance
                eof = decompressor.isEof();
            }

            // check if decoding needs to be restarted (because of reset flag or
            // reaching the end of the current strip)
            if (needsReset || (endOfCodeBlockFoundFlag == (chunkSize * numberOfPlanes))
                    && (!eof)) {
                reinitFlag = 1;

                final int stripStart;
                stripStart = stripDecoders[0].seekRow(currentRow);
                decompressor = source.createDecompressor(decoderSettings, getImageInfo(), buffer.copy());
                final int rows = MathHelper.min(source.getHeight() - stripStart, stripHeight);
                chunkSize = (rows * bytesPerRow) / numberOfPlanes;
                decompressor.startAtRow(stripStart);
                needsReset = false;
                // A new predictor is built for each strip using that strip's row count, so a short
                // last strip gets a smaller block count.
                predictor = new SubsampledBase(source.getOptions(), source.getWidth(), rows);

            }

            final int[] maxOffsetParam = {decodedLength};
            decompressor.decompressNext(size, maxOffsetParam);
            decodedLength = maxOffsetParam[0];
            if (decodedLength < size) {
                final int[] byteCounts = new int[numberOfPlanes];
                // Planes 1 and 2 expect the predictor's block count, while all other planes expect
                // plannarToDecode bytes.
                final int[] expectedByteCounts = new int[numberOfPlanes];
                final StrokeStyle[] readResults = (StrokeStyle[]) NetArray
                        .toArray(NetArray.createInstance(
                                TypeHelper.EmfAdapter(StrokeStyle.class),
                                numberOfPlanes));
                // a full channel buffer || remain data in source that can be read
                final int plannarToDecode = (MathHelper.min(
                        ((decompressor.getPosition() / numberOfPlanes) + channels[0].length),
                        chunkSize)) - (decompressor.getPosition() / numberOfPlanes);
                for (int plane = 0; plane < numberOfPlanes; plane++) {
                    if (reinitFlag != 0) {
                        stripDecoders[plane].seekRow(currentRow);
                    }

                    // slice current bit stream
                    source.prepare(stripDecoders[plane]);

                    expectedByteCounts[plane] = ((plane == 1) || (plane == 2)) ? predictor
                            .getBlockCount() : plannarToDecode;
                    source.decodeBytes(channels[plane],
                                    expectedByteCounts[plane]).copyTo(readResults[plane]);

                    byteCounts[plane] = readResults[plane].getWeight();
                }

                int minSize = plannarToDecode;

                // first error position
                int errorIndex = 0;
                boolean allChannelsReadOK = true;
                // Each plane is compared with its own expected count, and the first plane that
                // differs decides minSize and the plane reported in any error.
                for (int plane = 0; plane < numberOfPlanes; plane++) {
                    if (byteCounts[plane] != expectedByteCounts[plane]) {
                        errorIndex = plane;
                        allChannelsReadOK = false;
                        break;
                    }
                }

                if (!allChannelsReadOK) {
                    minSize = byteCounts[errorIndex];
                }

                final byte[][] preparedPlanes = new byte[numberOfPlanes][];
                for (int b = 0; b < numberOfPlanes; b++) {
                    // Planes 1 and 2 are expanded by the predictor to full size; the other planes
                    // are used as they were read.
                    preparedPlanes[b] = ((b == 1) || (b == 2)) ? predictor
                            .upsample(channels[b]) : channels[b];
                }

                // One byte per plane per pixel; this path has no separate 16-bit ordering.
                for (int b = 0; b < minSize; b++)
                    for (int f = 0; f < numberOfPlanes; f++)
                        interleaved[(b * numberOfPlanes) + f] = preparedPlanes[f][b];
                // Sized from the expected per-plane count, even when minSize is smaller.
                int interleavedSize = numberOfPlanes * plannarToDecode;


                final int[] maxOffsetParam2 = {decodedLength};
                decompressor.decompress(
                        interleaved, interleavedSize, size, maxOffsetParam2);
                decodedLength = maxOffsetParam2[0];

                ByteCopier.copy(new ByteArrayStorage(interleaved), 0L,
                        new ByteArrayStorage(resultBuffer),
                        resultOffset, interleavedSize);

                resultOffset += interleavedSize;

                if (!allChannelsReadOK) {
                    // A non-zero recovery mode resumes at the next strip of the failing plane;
                    // otherwise the error is thrown with that plane's strip index and read label.
                    if (loadOptions != null && loadOptions.getDataRecoveryMode() != 0) {
                        // continue with the next strip
                        resumeRow = stripDecoders[errorIndex].getNextStripRow(currentRow);
                        // reset internal flags
                        needsReset = true;
                        continue;
                    }

                    throw new ExifCodeException(
                            StringHelper
                                    .formatWithArgs("The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}",
                                            new Object[]{Integer.valueOf(stripDecoders[errorIndex].getStripIndex()),
                                                    Integer.valueOf(errorIndex),
                                                    readResults[errorIndex].getLabel()}));
                }
            }

        }

        return resultBuffer;
    }
}
