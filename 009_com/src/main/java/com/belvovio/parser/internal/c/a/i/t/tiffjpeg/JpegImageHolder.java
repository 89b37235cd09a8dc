/*
 * Loads a JPEG image from TIFF page data at a given offset. If the first load fails with a
 * validation error whose scan entry is missing, it rebuilds the stream and loads once more. The
 * rebuilt stream is the page's JPEG data with a restart-interval segment and the raw strip bytes
 * inserted, the strips joined by cycling restart markers. The holder owns the source substream,
 * any rebuilt stream and the decoded image, and dispose releases all three. getJpegImage is valid
 * only between a successful load and dispose.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffjpeg;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.SegmentedStream;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.JpegLoader;
import com.belvovio.parser.internal.c.a.i.t.jpeg.ScanComponent;
import com.belvovio.parser.internal.codecs.raster.imaging.engine.metadata.ColorSet;
import com.belvovio.parser.internal.codecs.raster.imaging.engine.numerics.BitAlignment;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.TiffJpegPage;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.TiffValidationException;
import com.belvovio.parser.internal.graphics.ff.jpeg.JpegImage;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.BigEndianWriter;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.codecs.raster.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;

import java.util.Arrays;

public class JpegImageHolder implements Disposable {
    private JpegImage jpegImage;
    private OffsetStream sourceStream;
    private OffsetStream reconstructedStream;

    private JpegImageHolder() {
    }

    public JpegImage getJpegImage() {
        return jpegImage;
    }

    /**
     * Any exit other than one of the two returns runs dispose on the half-built holder, so a
     * substream opened before a failure is released. disposeNeeded is cleared only right before a
     * return.
     */
    public static JpegImageHolder load(TiffJpegPage tiffInfo, TiffDataReader source, long offset) {
        boolean disposeNeeded = true;
        JpegImageHolder holder = new JpegImageHolder();
        JpegLoader loader = new JpegLoader();
        try {
            holder.sourceStream = source.openSubStream(offset);
            try {
                holder.jpegImage = (JpegImage) loader.load(holder.sourceStream, null);
                disposeNeeded = false;
                return holder;
            } catch (ImageException2 ex) {
                // Recovery is tried only when the cause is a TiffValidationException with reason
                // code 1 and the cached 0xDA metadata entry is null or empty. Every other failure
                // rethrows the original exception unchanged.
                if (TypeHelper.isInstance(ex.getCause(), TiffValidationException.class)) {
                    TiffValidationException tiffError = (TiffValidationException) ex.getCause();
                    if (tiffError.getReason() == 1) {
                        ColorSet metadataSegment = JpegLoader.getMetadataEntry(
                                (byte) 0xDA, JpegLoader.getMetadataCache());
                        if (metadataSegment == null || metadataSegment.getCount() == 0) {
                            // Rebuild the JPEG stream with the scan data taken from the strips.
                            holder.reconstructedStream = reconstructJpeg(holder.sourceStream, (byte) 0xDA, tiffError.getErrors(), tiffInfo, source);
                            // reconstructJpeg returns null when the page lacks JPEG offset/length
                            // or strip tables. That case falls through to rethrowing the first
                            // exception.
                            if (holder.reconstructedStream != null) {
                                holder.jpegImage = (JpegImage) new JpegLoader().load(holder.reconstructedStream, null);
                                disposeNeeded = false;
                                return holder;
                            }
                        }
                    }
                }
                throw ex;
            }
        } finally {
            if (disposeNeeded) {
                holder.dispose();
            }
        }
    }

    @Override
    public final void dispose() {
        // Each field is nulled after disposal, so a second dispose call does nothing more.
        if (reconstructedStream != null) {
            reconstructedStream.dispose();
            reconstructedStream = null;
        }

        if (sourceStream != null) {
            sourceStream.dispose();
            sourceStream = null;
        }

        if (jpegImage != null) {
            jpegImage.dispose();
            jpegImage = null;
        }
    }

    /**
     * Builds the scan bytes in a memory stream and returns a SegmentedStream over the source with
     * those bytes inserted at the page's JPEG length. It returns null when the guard below fails.
     * It throws when a strip's offset or size is out of range or its bytes cannot all be read.
     */
    private static OffsetStream reconstructJpeg(OffsetStream source, byte marker, ScanComponent[] scanComponents,
                                                TiffJpegPage tiffInfo, TiffDataReader stripSource) {
        SegmentedStream result = null;

        // Only possible for the scan marker when the page carries JPEG and strip tables.
        if (marker == (byte) 0xDA
                && tiffInfo.getJpegOffset() != 0
                && tiffInfo.getJpegLength() != 0
                && tiffInfo.getStripOffsets() != null
                && tiffInfo.getStripByteCounts() != null) {
            OffsetStream scans = new OffsetStream(new MemoryStream(), true);
            BigEndianWriter bew = new BigEndianWriter(scans);

            // Both maxima start at 1, so a null or empty component list gives 8x8 MCUs. The & 0xFF
            // reads each sampling byte as unsigned.
            int maxHorizontalSampling = 1;
            int maxVerticalSampling = 1;
            if (scanComponents != null) {
                for (ScanComponent c : scanComponents) {
                    maxHorizontalSampling = MathHelper.max((c.getHorizontalSampling() & 0xFF), maxHorizontalSampling);
                    maxVerticalSampling = MathHelper.max((c.getVerticalSampling() & 0xFF), maxVerticalSampling);
                }
            }

            int alignedWidth = BitAlignment.alignTo(tiffInfo.getWidth(), maxHorizontalSampling * 8);
            int alignedHeight = BitAlignment.alignTo(tiffInfo.getRowsPerStrip(), maxVerticalSampling * 8);
            // The page's restart interval wins when it is nonzero. Otherwise, the number of MCUs
            // in the aligned strip is used.
            int expectedStripSize = tiffInfo.getRestartInterval() == 0 ?
                    (alignedWidth / (maxHorizontalSampling * 8)) * (alignedHeight / (maxVerticalSampling * 8))
                    : tiffInfo.getRestartInterval();

            // DRI segment
            bew.write(new byte[]{(byte) 0xFF, (byte) 0xDD});
            // The length 4 counts the two length bytes plus the two interval bytes. The interval
            // is cut to 16 bits, so 70000 is written as 4464.
            bew.writeUnsignedShort(0x4);
            bew.writeUnsignedShort(expectedStripSize & 0xFFFF);

            // Strips are joined with cycling RST0..RST7 markers.
            ItemList<byte[]> rstNPatterns = new ItemList<byte[]>();

            rstNPatterns.addItem(new byte[]{(byte) 0xFF, (byte) 0xD0});
            rstNPatterns.addItem(new byte[]{(byte) 0xFF, (byte) 0xD1});
            rstNPatterns.addItem(new byte[]{(byte) 0xFF, (byte) 0xD2});
            rstNPatterns.addItem(new byte[]{(byte) 0xFF, (byte) 0xD3});
            rstNPatterns.addItem(new byte[]{(byte) 0xFF, (byte) 0xD4});
            rstNPatterns.addItem(new byte[]{(byte) 0xFF, (byte) 0xD5});
            rstNPatterns.addItem(new byte[]{(byte) 0xFF, (byte) 0xD6});
            rstNPatterns.addItem(new byte[]{(byte) 0xFF, (byte) 0xD7});

            long[] offsets = tiffInfo.getStripOffsets();
            long[] sizes = tiffInfo.getStripByteCounts();

            // The loop count comes from the offsets alone. A strip with no matching byte count
            // gets size -1 and is rejected by the range check.
            int count = offsets.length;
            int index = 0;
            int mask = 7;

            // The substream starts at 0, so each strip offset is used directly as a position in
            // it. Strips are copied in 64 KiB chunks.
            OffsetStream dataStream = stripSource.openSubStream(0L);
            byte[] chunk = new byte[0x10000];
            for (int i = 0; i < count; i++) {
                long stripOffsetValue = offsets[i];
                long stripSizeValue = i < sizes.length ? sizes[i] : -1L;
                // The range check happens before the int casts, so negative values and values
                // above Integer.MAX_VALUE are rejected rather than wrapped.
                if (stripOffsetValue < 0 || stripOffsetValue > Integer.MAX_VALUE
                        || stripSizeValue < 0 || stripSizeValue > Integer.MAX_VALUE) {
                    throw new ImageException2(
                            "Invalid strip offset or byte count",
                            new UnsupportedFormatException("Failed to reconstruct JPEG scan data segment")
                    );
                }
                int stripOffset = (int) stripOffsetValue;
                int stripSize = (int) stripSizeValue;
                // Positioning and reading happen under the stream's sync root, so no other user of
                // that root can move the position between the seek and the reads.
                synchronized (dataStream.getSyncRoot()) {
                    dataStream.setPosition(stripOffset);
                    int bytesRead = 0;
                    while (bytesRead < stripSize) {
                        int read = dataStream.read(chunk, 0, Math.min(chunk.length, stripSize - bytesRead));
                        // A read of zero or less ends the copy early. The size check below then
                        // reports how many bytes were read against how many were expected.
                        if (read <= 0) {
                            break;
                        }
                        // A full chunk is written as is. A short read is copied so that only the
                        // bytes actually read reach the scan stream.
                        bew.write(read == chunk.length ? chunk : Arrays.copyOf(chunk, read));
                        bytesRead += read;
                    }
                    if (stripSize != bytesRead) {
                        throw new ImageException2(
                                StringHelper.formatWithArgs("Failed to read strip data. Bytes read = {0} from {1}",
                                        new Object[]{Integer.valueOf(bytesRead), Integer.valueOf(stripSize)}),
                                new UnsupportedFormatException("Failed to reconstruct JPEG scan data segment")
                        );
                    }
                }

                // A marker follows every strip except the last. The index wraps after 7, so strip
                // 0 is followed by RST0, strip 7 by RST7 and strip 8 by RST0 again.
                if (i != count - 1) {
                    bew.write(rstNPatterns.get_Item(index));
                }

                index = index == mask ? 0 : index + 1;
            }

            result = new SegmentedStream(source, true);
            result.insertStream(tiffInfo.getJpegLength(), scans, true);
        }

        return result;
    }
}
