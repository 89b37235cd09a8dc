/*
 * Decodes a TIFF stream into a multi-page TiffImage. load reads the header through TiffReader,
 * then loadPages follows the chain of image file directories until a pointer is zero, lies past
 * the end of the stream, or was already visited. For each directory it builds TiffOptions, fills
 * in estimated strip byte counts, and collects EXIF sub-directories and XMP. It then decodes the
 * page either through a Bitmap, copied rectangle by rectangle by BitmapRenderSource, or through a
 * TiffRasterImage reading the base stream. JPEG tables found on one page stay in use for later
 * pages that have none of their own.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.components.media.imaging.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.ExifCodeException;
import com.belvovio.parser.internal.components.media.imaging.exif.ExifDirectory;
import com.belvovio.parser.internal.fileformats.tiff.DpiInfo;
import com.belvovio.parser.internal.fileformats.tiff.TiffFrame;
import com.belvovio.parser.internal.components.media.imaging.fileformats.tiff.TiffImage;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.BigEndianReader;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.ShortArrayTag;
import com.belvovio.parser.internal.components.media.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.components.media.imaging.system.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.components.media.imaging.system.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.components.media.imaging.system.bitmapaccess.BitmapPixelReader;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.geometry3.FrameDimension;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.TypeSizes;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.RectangleMeasurer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.components.media.imaging.system.text.TextStreamReader;
import com.belvovio.parser.internal.external.libs.imaging.core.tiffjpeg.TiffTagApplier;
import com.belvovio.parser.internal.c.a.i.t.tiffwriter.TiffRasterImage;
import com.belvovio.parser.internal.components.media.imaging.system.tiffwriter.TiffStripHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.components.media.imaging.system.xmpreader.XmpPacketReader;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.xmp.XmpMeta2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TiffImageLoader implements ImageLoader {

    /**
     * Returns the parsed XMP packet from the tag with id 700, or null when there is no such tag or
     * its value is not a NetArray. When several tags share the id, the last one wins. The packet
     * text is read with the default encoding, for the tag's raw byte size treated as an unsigned
     * 32-bit value.
     */
    private static XmpMeta2 readXmpMetadata(TiffTag[] tiffTags) {
        final int XmpPacket = 0x02BC;
        TiffTag xmpTag = null;
        for (TiffTag tiffTag : tiffTags) {
            if ((tiffTag.getId() & 0xFFFF) == 700) xmpTag = tiffTag;
        }

        XmpMeta2 metadata = null;
        if (xmpTag != null && xmpTag.getValue() != null && TypeHelper.isInstanceOf(xmpTag.getValue(), NetArray.class)) {
            MemoryStream ms = new MemoryStream(TypeHelper.castTo(xmpTag.getValue(), byte[].class));
            try {
                String xmlData = new TextStreamReader(EncodingProvider.getDefaultEncoding()).readString(ms, (int) (xmpTag.getRawByteSize() & 0xFFFFFFFFL));
                metadata = new XmpPacketReader(xmlData).readMetadata();
            } finally {
                ms.close();
            }
        }

        return metadata;
    }

    /**
     * Works as an out-parameter: it writes the first matching tag's bytes into jpegTables[0] and
     * returns. When no tag matches, the slot keeps whatever the caller put there, which lets
     * loadPages carry tables forward from an earlier page.
     */
    private static void readJpegTables(TiffTag[] tiffTags, byte[] jpegTables[]) {
        final int JpegTables = 347;
        for (TiffTag tiffTag : tiffTags) {
            if ((tiffTag.getId() & 0xFFFF) == JpegTables) {
                jpegTables[0] = TypeHelper.castTo(tiffTag.getValue(), byte[].class);
                return;
            }
        }
    }

    // Fills in strip byte counts that are missing or zero, estimated from the file layout.
    private static void calculateStripOffsets(TiffOptions imageTags, TiffDataReader reader,
                                              long nextIfd, long ifdOffset) {
        long num;
        TiffTag[] tags = imageTags.getTags();
        long numTags = tags.length & 0xFFFFFFFFL;
        long[] qByteCounts = imageTags.getLongArrayTag(279);
        long[] qStripOffsets = imageTags.getLongArrayTag(273);
        // Nothing is estimated without a non-zero first strip offset.
        if ((qStripOffsets == null) || (qStripOffsets.length <= 0) || ((qStripOffsets[0] & 0xFFFFFFFFL) == 0L))
            return;
        // Existing counts are kept unless the first one is zero; an absent array is replaced by
        // one zero slot per strip offset.
        if (qByteCounts != null) {
            if ((qByteCounts.length <= 0) || ((qByteCounts[0] & 0xFFFFFFFFL) != 0L))
                return;
        } else {
            qByteCounts = new long[qStripOffsets.length];
        }
        // loadPages passes the position of the next-directory pointer as ifdOffset, so this reads
        // the next directory's offset and uses it as the upper bound for this page's data. Zero,
        // or a value past the stream end, falls back to the stream length.
        long qMaxBlockBytes = reader.readLong(ifdOffset);
        if (((qMaxBlockBytes & 0xFFFFFFFFL) == 0) || ((qMaxBlockBytes & 0xFFFFFFFFL) > reader.getLength()))
            qMaxBlockBytes = reader.getLength() & 0xFFFFFFFFL;
        // For compressed data the count comes from the space left after the directory: its start,
        // the 2-byte count, 12 bytes per entry, the 4-byte next pointer and every tag's byte size.
        // For example, a directory at 8 with 10 tags totalling 50 bytes gives 8+2+120+4+50 = 184,
        // and a bound of 10184 leaves 10000.
        if (imageTags.getCompression() != 1) {
            long qBlockBytes = (((((nextIfd & 0xFFFFFFFFL) + 2) & 0xFFFFFFFFL) + (((numTags & 0xFFFFFFFFL) * 12) & 0xFFFFFFFFL) & 0xFFFFFFFFL) + 4) & 0xFFFFFFFFL;
            for (TiffTag qTag : tags) {
                qBlockBytes = ((qBlockBytes & 0xFFFFFFFFL) + (qTag.getByteSize() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
            }

            long totalBytes = ((qMaxBlockBytes & 0xFFFFFFFFL) - (qBlockBytes & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
            // With separate planes the space is divided by the sample count, using integer
            // division: 10000 bytes with 3 samples gives 3333.
            if (imageTags.getPlanarConfiguration() == 2) {
                totalBytes /= (imageTags.getSamplesPerPixel() & 0xFFFF);
            }

            long qBytesPerValue = totalBytes;
            // Every strip receives the full estimate, not a share of it.
            for (int i = 0; i < qByteCounts.length; i++) {
                qByteCounts[i] = qBytesPerValue;
            }

            // The last strip is clipped so that its offset plus count stays within the bound:
            // offset 9000 with count 3333 and bound 10184 becomes 1184.
            if ((((qStripOffsets[qByteCounts.length - 1] & 0xFFFFFFFFL) + (qByteCounts[qByteCounts.length - 1] & 0xFFFFFFFFL)) & 0xFFFFFFFFL) > (qMaxBlockBytes & 0xFFFFFFFFL)) {
                qByteCounts[qByteCounts.length - 1] = ((qMaxBlockBytes & 0xFFFFFFFFL) - (qStripOffsets[qByteCounts.length - 1] & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
            }

        } else {
            // Uncompressed data gets an exact size, scan-line bytes times rows per strip, written
            // into every strip.
            num = (getScanLineSize(imageTags) & 0xFFFFFFFFL) * (TiffStripHelper.getRowsPerStrip(imageTags) & 0xFFFFFFFFL);
            Arrays.fill(qByteCounts, num & 0xFFFFFFFFL);
        }
        imageTags.setStripByteCounts(qByteCounts);
    }

    /**
     * Returns the bytes per row, using only the first bits-per-sample value. With planar
     * configuration 1 a row holds all samples; otherwise only the width is used. Each step is
     * masked to stay in the unsigned 32-bit range.
     */
    private static long getScanLineSize(TiffOptions imageTags) {
        long width;
        int[] num = imageTags.getBitsPerSample();
        if ((num == null) || (num.length == 0)) {
            throw new ExifCodeException("Cannot estimate scan line size for YcBcR since bits per sample is not specified.");
        }
        if (imageTags.getPlanarConfiguration() == 1) {
            // Photometric interpretation 6 is YCbCr. Rows are counted in blocks of qMcuSize
            // pixels, and the subsampling defaults to 2 when the tag is absent.
            if (imageTags.getPhotometricInterpretation() == 6) {
                TiffTag qYcbcrSubSampling = imageTags.getTag(530);
                if (qYcbcrSubSampling == null) {
                    qYcbcrSubSampling = new ShortArrayTag(530);
                    qYcbcrSubSampling.setValue(new int[]{2});
                }
                if (!TypeHelper.isInstanceOf(qYcbcrSubSampling.getValue(), int[].class)) {
                    throw new ExifCodeException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag is not short type.");
                }
                int[] data1 = TypeHelper.castTo(qYcbcrSubSampling.getValue(), int[].class);
                if ((data1 == null) || (data1.length == 0)) {
                    throw new ExifCodeException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains empty array.");
                }

                int qMcuSize = data1[0];
                if ((qMcuSize & 0xFFFF) == 0) {
                    throw new ExifCodeException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains invalid value.");
                }

                // The width is rounded up to whole blocks; a block count above Integer.MAX_VALUE
                // is forced to zero.
                width = (((imageTags.getImageWidth() & 0xFFFFFFFFL) + ((qMcuSize & 0xFFFFL) - 1)) / (qMcuSize & 0xFFFFL));
                if (width > Integer.MAX_VALUE) {
                    width = 0L;
                }

                // Luma bytes come from the padded width, then two chroma bytes are added per
                // block. Width 101 with block 2 and 8 bits gives 51 blocks, 102 luma bytes and 102
                // + 2*51 = 204.
                long num5 = (((((width & 0xFFFFFFFFL) * (qMcuSize & 0xFFFF) & 0xFFFFFFFFL) * (num[0] & 0xFFFF) & 0xFFFFFFFFL) + 7 & 0xFFFFFFFFL) / 8) & 0xFFFFFFFFL;
                return ((num5 & 0xFFFFFFFFL) + ((2 * ((num5 & 0xFFFFFFFFL) / (qMcuSize & 0xFFFF))) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
            }

            width = ((imageTags.getImageWidth() & 0xFFFFFFFFL) * (imageTags.getSamplesPerPixel() & 0xFFFF)) & 0xFFFFFFFFL;
        } else {
            width = imageTags.getImageWidth();
        }

        // Bits are rounded up to whole bytes: width 100 with 3 samples of 8 bits gives (2400+7)/8
        // = 300.
        long num8 = ((((width & 0xFFFFFFFFL) * (num[0] & 0xFFFF)) & 0xFFFFFFFFL) + 7) & 0xFFFFFFFFL;
        return ((num8 & 0xFFFFFFFFL) / 8) & 0xFFFFFFFFL;
    }

    @Override
    public Image2 load(OffsetStream stream, RenderState loadOptions) {
        TiffDataReader reader = TiffReader.readTiffHeader(stream, true);
        TiffFrame[] frames = loadPages(stream, reader, loadOptions);
        return new TiffImage(frames);
    }


    /**
     * Any RuntimeException during the walk is rethrown as UnsupportedFormatException carrying the
     * original message, so no partial page list is ever returned. The null check sits outside that
     * wrapping.
     */
    private static TiffFrame[] loadPages(OffsetStream streamContainer, TiffDataReader reader, RenderState loadingOptions) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        ItemList<TiffFrame> pages = new ItemList<TiffFrame>();
        try {
            long nextIfd;
            byte[] header = new byte[2];
            // The first two bytes must be the byte-order mark II or MM; the matching value is
            // stored on each page's options.
            reader.readBytes(header, 0, 0, header.length);

            int format;
            if (((header[0] & 0xff) == 0x49) && ((header[1] & 0xff) == 0x49))
                format = 0x4949;
            else if (((header[0] & 0xff) == 0x4D) && ((header[1] & 0xff) == 0x4D))
                format = 0x4D4D;
            else
                throw new ExifCodeException("Tiff file header is corrupted.");


            byte[] jpegTables = null;
            Set<Long> visitedIfds = new HashSet<Long>();
            // Offset 4 holds the first directory pointer. Each iteration reads a 32-bit pointer at
            // nextIfd, then moves nextIfd to the current directory's own next pointer.
            nextIfd = 4;

            do {
                nextIfd = (reader.readLong(nextIfd) & 0xFFFFFFFFL);
                // A pointer past the stream end stops the walk instead of failing the read.
                if (nextIfd >= reader.getLength()) {
                    break;
                }
                // A repeated directory means the chain loops back on itself, so stopping here
                // keeps the walk finite.
                if (!visitedIfds.add(nextIfd)) {
                    break;
                }

                // A zero pointer skips the body and ends the loop at the while test.
                if (nextIfd > 0) {
                    TiffReader.IfdResult ifd;
                    // Invalid entry counts are tolerated for this one read; the reader goes back
                    // to throwing even if readIfd fails.
                    reader.setThrowOnInvalidCount(false);
                    try {
                        ifd = TiffReader.readIfd(reader, loadingOptions, nextIfd);
                    } finally {
                        reader.setThrowOnInvalidCount(true);
                    }

                    TiffOptions imageTags = new TiffOptions(ifd.entries);
                    try {
                        imageTags.setByteOrder(format);

                        TiffReader.TagGroups exifTagGroups = TiffReader.readSubIfds(ifd.entries, reader, nextIfd, loadingOptions);

                        XmpMeta2 xmpData = readXmpMetadata(ifd.entries);

                        long ifdOffset = nextIfd;
                        // Here ifd.offset serves as the entry count. With 12 bytes per entry after
                        // a 2-byte count, nextIfd now points at the next-directory pointer. Each
                        // continue below jumps to the while test with this value, so the chain
                        // still advances.
                        nextIfd += 12L * ifd.offset + 2L;
                        calculateStripOffsets(imageTags, reader, ifdOffset, nextIfd);

                        if (ifd.entries.length > 0) {
                            int height = (int) (imageTags.getImageLength() & 0xFFFFFFFFL);
                            int width = (int) (imageTags.getImageWidth() & 0xFFFFFFFFL);
                            // A one-slot array lets readJpegTables keep the previous page's tables
                            // when this directory has none.
                            byte[][] borrow = new byte[][]{jpegTables};
                            readJpegTables(ifd.entries, borrow);
                            jpegTables = borrow[0];

                            // When the compression tag is present and the supportedTags comparison
                            // is negative, the page is first tried through a Bitmap over the whole
                            // base stream, locked on the stream's sync root.
                            if (imageTags.hasTag(259) && TiffReader.supportedTags.compare(imageTags.getCompression()) < 0) {
                                boolean gdiPlusError = false;
                                try {
                                    synchronized (streamContainer.getSyncRoot()) {
                                        Bitmap bitmap = new Bitmap(streamContainer.getBaseStream());
                                        try {
                                            // This path runs only when the bitmap has more frames
                                            // than pages built so far; pages.size() is passed to
                                            // setFrameCount to match this directory. Otherwise
                                            // control leaves the block and takes the raster path
                                            // below.
                                            if (bitmap.getFrameCount(FrameDimension.page()) > pages.size()) {
                                                bitmap.setFrameCount(FrameDimension.page(), pages.size());
                                                TiffOptions options = new TiffOptions(ifd.entries);
                                                boolean ownsOptions = true;
                                                try {
                                                    // The copy is stored as uncompressed RGB with three
                                                    // 8-bit samples and the bitmap's DPI, since its
                                                    // pixels come from the bitmap's ARGB data.
                                                    options.setPhotometricInterpretation(2);
                                                    options.setCompression(1);

                                                    options.setXResolution(new DpiInfo(TypeHelper.toDouble(bitmap.getDpiX()), 1L));
                                                    options.setYResolution(new DpiInfo(TypeHelper.toDouble(bitmap.getDpiY()), 1L));
                                                    options.setBitsPerSample(new int[]{8, 8, 8});

                                                    TiffFrame page2 = new TiffFrame(options, bitmap.getWidth5(), bitmap.getHeight5());
                                                    // If anything fails, the page and its options are
                                                    // closed; once the page is in the list, neither is
                                                    // closed here.
                                                    boolean ownsPage = true;
                                                    try {
                                                        PartialProcessing.processAll(new Rectangle2(0, 0, bitmap.getWidth5(), bitmap.getHeight5()), new BitmapRenderSource(bitmap, page2), loadingOptions);
                                                        pages.addItem(page2);
                                                        ownsPage = false;
                                                    } finally {
                                                        if (ownsPage) {
                                                            page2.close();
                                                        }
                                                    }
                                                    ownsOptions = false;
                                                } finally {
                                                    if (ownsOptions && options != null) {
                                                        options.close();
                                                    }
                                                }
                                                // continue skips the raster path, and the finally
                                                // below still disposes the bitmap.
                                                continue;
                                            }
                                        } finally {
                                            bitmap.dispose();
                                        }
                                    }
                                } catch (RuntimeException e) {
                                    // Any runtime failure in the bitmap path, including the pixel
                                    // copy, is recorded rather than rethrown.
                                    gdiPlusError = true;
                                }

                                if (gdiPlusError) {
                                    // Add an empty page in place of the one that could not be decoded.
                                    pages.addItem(new TiffFrame(new TiffOptions(ifd.entries), width, height));
                                    continue;
                                }
                            }

                            // In the raster path, pixels are read from the base stream with a copy
                            // of this page's options. JPEG tables and directory entries are
                            // applied to the pixel source before the frame is created.
                            TiffOptions options = new TiffOptions(imageTags);
                            try {
                                TiffRasterImage image = new TiffRasterImage(options, width, height, streamContainer.getBaseStream(), loadingOptions);
                                TiffTagApplier.applyTagData(image.getPixelSource(), null, jpegTables, ifd.entries);
                                TiffFrame tiffImage = TiffFrame.create(imageTags, width, height, image);
                                // The frame is built around the image, and the image is then given
                                // the frame back.
                                image.setImage(tiffImage);

                                if (exifTagGroups.hasTags()) {
                                    ExifDirectory dir = new ExifDirectory();
                                    dir.setIfd0Entries(exifTagGroups.getMainTags());
                                    dir.setExifIfdEntries(exifTagGroups.getExifTags());
                                    dir.setGpsIfdEntries(exifTagGroups.getGpsTags());
                                    // The directory is flagged as loaded only when the reader is a
                                    // BigEndianReader.
                                    dir.setIfdLoaded(TypeHelper.isInstanceOf(
                                            reader,
                                            BigEndianReader.class
                                    ));
                                    tiffImage.setDirectory(dir);
                                }
                                // XMP is assigned even when it is null.
                                tiffImage.setXmp(xmpData);
                                pages.addItem(tiffImage);
                            } finally {
                                options.close();
                            }
                        } else {
                            // A directory with no entries ends the walk, and any later directories
                            // in the chain are ignored.
                            break;
                        }
                    } finally {
                        // imageTags is closed for every directory, whichever path was taken.
                        imageTags.close();
                    }
                }
            } while (nextIfd > 0);

            TiffFrame[] frames = new TiffFrame[pages.size()];
            pages.copyToTArray(frames, 0);
            return frames;
        } catch (RuntimeException ex) {
            throw new UnsupportedFormatException(StringHelper.concatAll(new String[]{"Unable to read file. Exception: ", ex.getMessage()}));
        }
    }

    /**
     * Adapter that lets PartialProcessing copy a Bitmap into a TiffFrame one rectangle at a time.
     * Its size methods report byte sizes counted in ints, one per pixel.
     */
    private static class BitmapRenderSource implements RectangleMeasurer {
        private final Bitmap imageReader;
        private final TiffFrame tiffBitmap;

        BitmapRenderSource(Bitmap imageReader, TiffFrame tiffBitmap) {
            this.imageReader = imageReader;
            this.tiffBitmap = tiffBitmap;
        }

        @Override
        public final MemoryScope getContext() {
            // The frame's memory region is the context, and replacing it is not supported.
            return tiffBitmap.getRegion();
        }

        @Override
        public final void setContext(MemoryScope value) {
            throw new NotSupportedException();
        }

        @Override
        public void accept(Rectangle2 rectangle) {
            // Uses one packed ARGB int per pixel, so a 16x4 rectangle needs 64 ints.
            int arrayLength = rectangle.getWidth() * rectangle.getHeight();
            int[] argb = new int[arrayLength];
            BitmapPixelReader.readArgb(imageReader, argb, rectangle);

            tiffBitmap.writePixels(rectangle, argb);
        }

        @Override
        public long measureSpan(Rectangle2 rect) {
            // Gives the byte size of the whole rectangle; measureOffset gives a single row and
            // getTotal a single pixel.
            long rowLength = TypeSizes.totalByteSize(Integer.class, rect.getWidth() * rect.getHeight());
            return rowLength;
        }

        @Override
        public long measureOffset(Rectangle2 rect) {
            long rowLength = TypeSizes.totalByteSize(Integer.class, rect.getWidth());
            return rowLength;
        }

        @Override
        public long getTotal() {
            long rowLength = TypeSizes.totalByteSize(Integer.class, 1);
            return rowLength;
        }
    }
}
