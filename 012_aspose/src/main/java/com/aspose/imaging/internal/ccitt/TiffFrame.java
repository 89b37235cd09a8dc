/*
 * Holds one TIFF page's options and size and writes that page as an image file directory. The
 * strip data is encoded first at a position reserved past the directory. Then the sorted directory
 * entries, their out-of-line values and any Exif and GPS sub-directories are written after the
 * strips. writeIfds ends the chain or points at the following page itself. writeIfdsWithOffsets
 * instead carries the previous page's pointer in offsets[0] and patches it on the next call.
 */
package com.aspose.imaging.internal.ccitt;

import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.imaging.internal.core.PartialPixelLoader;
import com.aspose.imaging.internal.core.PixelPoint;
import com.aspose.imaging.internal.core.PixelSource;
import com.aspose.imaging.internal.core.RasterFrame;
import com.aspose.imaging.internal.core.Region;
import com.aspose.imaging.internal.core.StripSink;
import com.aspose.imaging.internal.ms.System.ArrayHelper;
import com.aspose.imaging.internal.ms.lang.Operators;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.imaging.system.io.Stream;

final class TiffFrame extends RasterFrame {
    private Pen2 options;
    private int height;
    private int width;
    private ExtraIfds extras;

    public TiffFrame(Pen2 options, int width, int height) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        this.options = options;
        this.width = width;
        this.height = height;
    }

    public TiffFrame(Pen2 options, int width, int height, ScanComponents scanComponents) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        this.options = options;
        this.width = width;
        this.height = height;

        // Only this constructor registers a data loader, so only frames built with scan components
        // can serve pixels from it.
        setDataLoader(scanComponents);
    }

    public Pen2 getOptions() {
        verifyNotDisposed();
        return options;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public ExtraIfds getExtras() {
        return extras;
    }

    public void setExtras(ExtraIfds value) {
        extras = value;
    }

    @Override
    protected void release() {
        // Once options is cleared, getOptions and save fail through verifyNotDisposed rather than
        // returning null.
        options = null;
        super.release();
    }

    @Override
    protected void save(Stream stream) {
        verifyNotDisposed();

        // 18761 is the "II" (little-endian) byte order mark
        int byteOrder = 18761;
        // Little-endian is the default; a TiffImage container supplies its own byte order instead.
        if (getContainer() instanceof TiffImage) {
            byteOrder = Operators.cast(getContainer(), TiffImage.class).getByteOrder();
        }

        TiffStream writer = TiffStreamFactory.create(stream, byteOrder);
        writeIfds(this, writer, true, options, extras);
    }

    /**
     * Lays out the strip data, then the directory entries at the reserved slots, then the value
     * data at dataStart, then Exif and then GPS sub-directories. The next-IFD field gets 0 when
     * last is true, otherwise the computed end of this page's data.
     */
    public static void writeIfds(PixelSource image, TiffStream writer, boolean last, Pen2 options, ExtraIfds extras) {
        options.prepare();
        options.setImageWidth(image.getWidth());
        options.setImageLength(image.getHeight());

        TiffEntry[] exifEntries = null;
        TiffEntry[] gpsEntries = null;

        if (extras != null) {
            exifEntries = extras.getExifEntries();
            gpsEntries = extras.getGpsEntries();
        }

        LayoutWriter layoutWriter = new LayoutWriter(
                options,
                writer,
                image.getWidth(),
                image.getHeight(),
                gpsEntries != null,
                exifEntries != null);

        // Loading the pixels drives LayoutWriter.writeStrips, which encodes and stores the strips.
        // The strip offsets, byte counts and rows per strip are therefore known only after this
        // call.
        image.loadPartialPixels(image.getBounds().getRect(), layoutWriter);

        options.setStripByteCounts(layoutWriter.getLayout().getStripByteCounts());
        options.setStripOffsets(layoutWriter.getLayout().getStripOffsets());
        options.setRowsPerStrip(layoutWriter.getLayout().getRowsPerStrip());

        TiffEntry[] ifdEntries = options.getEntries();
        // The order comes from TiffEntry's own comparison; pointer entries added below go after
        // the sorted entries.
        ArrayHelper.sort(ifdEntries);

        // The strip writer's final position is the end of the strip data, so out-of-line values
        // start right after it.
        long dataStart = layoutWriter.getLayout().getPosition();
        long exifSize = 0;
        long gpsSize = 0;
        long exifDataSize = 0;
        TiffStream valueWriter = new TiffStream(new MemoryStream());

        if (extras != null) {
            int exifIndex = -1;
            int gpsIndex = -1;

            // 34665 is the Exif IFD pointer tag, 34853 the GPS IFD pointer tag
            for (int i = 0; i < ArrayHelper.asArray((Object) ifdEntries).getLength(); ++i) {
                if ((ifdEntries[i].getTagId() & 0xFFFF) == 34665) {
                    exifIndex = i;
                }
                if ((ifdEntries[i].getTagId() & 0xFFFF) == 34853) {
                    gpsIndex = i;
                }
            }

            if (exifEntries != null) {
                // Each sub-directory takes 2 bytes for its count and 4 for its next pointer, plus
                // 12 per entry and that entry's data; two entries with 8 data bytes each give 6 +
                // 20 + 20 = 46.
                exifSize = 6;
                for (TiffEntry item : exifEntries) {
                    exifSize += (item.getDataSize() & 0xFFFFFFFFL) + 12;
                }

                if (exifIndex < 0) {
                    exifIndex = ArrayHelper.asArray((Object) ifdEntries).getLength();

                    TiffEntry[][] ref = {ifdEntries};
                    ArrayHelper.resize(ref, ArrayHelper.asArray((Object) ref[0]).getLength() + 1);
                    ifdEntries = ref[0];

                    // The count that LayoutWriter wrote already includes this pointer entry,
                    // because hasExif added one when it was built.
                    ifdEntries[exifIndex] = new TiffLongEntry(34665);
                }
            }

            if (gpsEntries != null) {
                for (TiffEntry item : gpsEntries) {
                    gpsSize += (item.getDataSize() & 0xFFFFFFFFL) + 12;
                }
                gpsSize += 6;

                if (gpsIndex < 0) {
                    gpsIndex = ArrayHelper.asArray((Object) ifdEntries).getLength();

                    TiffEntry[][] ref = {ifdEntries};
                    ArrayHelper.resize(ref, ArrayHelper.asArray((Object) ifdEntries).getLength() + 1);
                    ifdEntries = ref[0];

                    ifdEntries[gpsIndex] = new TiffLongEntry(34853);
                }
            }

            // A dry run into a memory stream returns the offset just past the main value data,
            // where the Exif directory goes; GPS follows it. With dataStart 1000 and 40 value
            // bytes, Exif starts at 1040, and a 46-byte Exif block puts GPS at 1086.
            exifDataSize = writeValues(valueWriter, ifdEntries, dataStart);

            if (exifEntries != null && gpsEntries != null) {
                ((TiffLongEntry) ifdEntries[exifIndex]).setValues(new long[]{exifDataSize});
                ((TiffLongEntry) ifdEntries[gpsIndex]).setValues(new long[]{(exifDataSize & 0xFFFFFFFFL) + exifSize});
            } else if (exifEntries != null) {
                ((TiffLongEntry) ifdEntries[exifIndex]).setValues(new long[]{exifDataSize});
            } else if (gpsEntries != null) {
                ((TiffLongEntry) ifdEntries[gpsIndex]).setValues(new long[]{exifDataSize});
            }
        }

        long size = 0;

        size += exifSize + gpsSize;

        writer.seek(layoutWriter.getOffset(), 0);
        // getOffset points past the entry count, at the first entry slot. size becomes the end of
        // the main value data plus both sub-directory sizes, which is where this page's output
        // stops.
        size = (writeValues(writer, ifdEntries, dataStart) & 0xFFFFFFFFL) + size;

        if (last) {
            writer.writeUInt32(0);
        } else {
            writer.writeUInt32(size);
        }

        // writeValueData writes the values in the same order and with the same filter as
        // writeValues, so each value lands at the offset its entry recorded.
        writer.seek(dataStart & 0xFFFFFFFFL, 0);
        writeValueData(writer, ifdEntries);

        if (exifEntries != null) {
            writer.writeUInt16(ArrayHelper.asArray((Object) exifEntries).getLength());
            // This assumes writeValueData left the stream at exifDataSize. The Exif values start
            // after the count, the entries and the next pointer; with 1040 and 2 entries that is
            // 1040 + 6 + 24 = 1070.
            writeValues(writer, exifEntries, (exifDataSize & 0xFFFFFFFFL) + 6 + 12L * exifEntries.length);
            writer.writeUInt32(0);
            writeValueData(writer, exifEntries);
        }

        if (gpsEntries != null) {
            writer.writeUInt16(ArrayHelper.asArray((Object) gpsEntries).getLength());
            // GPS values follow the whole Exif block; without Exif, exifSize is 0 and GPS starts
            // at exifDataSize.
            writeValues(writer, gpsEntries, (exifDataSize & 0xFFFFFFFFL) + exifSize + 6 + 12L * gpsEntries.length);
            writer.writeUInt32(0);
            writeValueData(writer, gpsEntries);
        }
    }

    /**
     * Writes one page of a multi-page file. This page's next-IFD field is written as 0. Its
     * position, its intended value and the position after the page are kept in offsets[0], so the
     * following call can link to this page. The last page written keeps its 0 and ends the chain.
     */
    public static void writeIfdsWithOffsets(PixelSource image, TiffStream writer, Pen2 options, ExtraIfds extras, long[][] offsets) {
        options.prepare();

        // offsets[0] holds the position of the previous next-IFD field, its value and the position to return to
        if (offsets[0] != null) {
            if (offsets[0].length != 3) {
                throw new IllegalStateException("wrong nextIfdOffset data");
            }

            // The previous page's pointer is patched now, and the stream returns to where that
            // page ended so this page is written after it.
            writer.setPosition(offsets[0][0]);
            writer.writeUInt32(offsets[0][1]);
            writer.setPosition(offsets[0][2]);
        } else {
            // The first page has nothing to patch; it only allocates the slot that later calls
            // read.
            offsets[0] = new long[3];
        }

        options.setImageWidth(image.getWidth());
        options.setImageLength(image.getHeight());

        TiffEntry[] exifEntries = null;
        TiffEntry[] gpsEntries = null;

        if (extras != null) {
            exifEntries = extras.getExifEntries();
            gpsEntries = extras.getGpsEntries();
        }

        LayoutWriter layoutWriter = new LayoutWriter(
                options,
                writer,
                image.getWidth(),
                image.getHeight(),
                gpsEntries != null,
                exifEntries != null);

        image.loadPartialPixels(image.getBounds().getRect(), layoutWriter);

        options.setStripByteCounts(layoutWriter.getLayout().getStripByteCounts());
        options.setStripOffsets(layoutWriter.getLayout().getStripOffsets());
        options.setRowsPerStrip(layoutWriter.getLayout().getRowsPerStrip());

        TiffEntry[] ifdEntries = options.getEntries();
        ArrayHelper.sort(ifdEntries);

        long dataStart = layoutWriter.getLayout().getPosition();
        long exifSize = 0;
        long gpsSize = 0;
        long exifDataSize = 0;
        TiffStream valueWriter = new TiffStream(new MemoryStream());

        if (extras != null) {
            int exifIndex = -1;
            int gpsIndex = -1;

            for (int i = 0; i < ArrayHelper.asArray((Object) ifdEntries).getLength(); ++i) {
                if ((ifdEntries[i].getTagId() & 0xFFFF) == 34665) {
                    exifIndex = i;
                }
                if ((ifdEntries[i].getTagId() & 0xFFFF) == 34853) {
                    gpsIndex = i;
                }
            }

            if (exifEntries != null) {
                exifSize = 6;
                for (TiffEntry item : exifEntries) {
                    exifSize += (item.getDataSize() & 0xFFFFFFFFL) + 12;
                }

                if (exifIndex < 0) {
                    exifIndex = ArrayHelper.asArray((Object) ifdEntries).getLength();

                    TiffEntry[][] ref = {ifdEntries};
                    ArrayHelper.resize(ref, ArrayHelper.asArray((Object) ifdEntries).getLength() + 1);
                    ifdEntries = ref[0];

                    ifdEntries[exifIndex] = new TiffLongEntry(34665);
                }
            }

            if (gpsEntries != null) {
                for (TiffEntry item : gpsEntries) {
                    gpsSize += (item.getDataSize() & 0xFFFFFFFFL) + 12;
                }
                gpsSize += 6;

                if (gpsIndex < 0) {
                    gpsIndex = ArrayHelper.asArray((Object) ifdEntries).getLength();

                    TiffEntry[][] ref = {ifdEntries};
                    ArrayHelper.resize(ref, ArrayHelper.asArray((Object) ifdEntries).getLength() + 1);
                    ifdEntries = ref[0];

                    ifdEntries[gpsIndex] = new TiffLongEntry(34853);
                }
            }

            exifDataSize = writeValues(valueWriter, ifdEntries, dataStart);

            if (exifEntries != null && gpsEntries != null) {
                ((TiffLongEntry) ifdEntries[exifIndex]).setValues(new long[]{exifDataSize});
                ((TiffLongEntry) ifdEntries[gpsIndex]).setValues(new long[]{(exifDataSize & 0xFFFFFFFFL) + exifSize});
            } else if (exifEntries != null) {
                ((TiffLongEntry) ifdEntries[exifIndex]).setValues(new long[]{exifDataSize});
            } else if (gpsEntries != null) {
                ((TiffLongEntry) ifdEntries[gpsIndex]).setValues(new long[]{exifDataSize});
            }
        }

        long size = 0;

        size += exifSize + gpsSize;

        writer.seek(layoutWriter.getOffset(), 0);
        size = (writeValues(writer, ifdEntries, dataStart) & 0xFFFFFFFFL) + size;

        // This records where the zero pointer goes and what value it should get once another page
        // follows.
        offsets[0][0] = writer.getPosition();
        offsets[0][1] = size;
        writer.writeUInt32(0);

        writer.seek(dataStart & 0xFFFFFFFFL, 0);
        writeValueData(writer, ifdEntries);

        if (exifEntries != null) {
            writer.writeUInt16(ArrayHelper.asArray((Object) exifEntries).getLength());
            writeValues(writer, exifEntries, (exifDataSize & 0xFFFFFFFFL) + 6 + 12L * exifEntries.length);
            writer.writeUInt32(0);
            writeValueData(writer, exifEntries);
        }

        if (gpsEntries != null) {
            writer.writeUInt16(ArrayHelper.asArray((Object) gpsEntries).getLength());
            writeValues(writer, gpsEntries, (exifDataSize & 0xFFFFFFFFL) + exifSize + 6 + 12L * gpsEntries.length);
            writer.writeUInt32(0);
            writeValueData(writer, gpsEntries);
        }

        // The next page's directory begins here.
        offsets[0][2] = writer.getPosition();
    }

    /**
     * Writes each entry's 12-byte record, giving it the data offset that offset holds at that
     * moment. It returns the offset past all the data. Entries that are null, not writable or
     * TiffIgnoredEntry are skipped and do not advance the offset.
     */
    static long writeValues(TiffStream writer, TiffEntry[] ifd, long offset) {
        for (TiffEntry entry : ifd) {
            if (entry != null && entry.isWritable() && !(entry instanceof TiffIgnoredEntry)) {
                entry.writeEntry(writer, offset);
                offset = (offset & 0xFFFFFFFFL) + (entry.getDataSize() & 0xFFFFFFFFL);
            }
        }

        return offset;
    }

    /**
     * The filter must stay identical to writeValues, or the data would no longer line up with the
     * recorded offsets.
     */
    static void writeValueData(TiffStream writer, TiffEntry[] ifd) {
        for (TiffEntry entry : ifd) {
            if (entry != null && entry.isWritable() && !(entry instanceof TiffIgnoredEntry)) {
                entry.writeData(writer);
            }
        }
    }

    /**
     * Receives the image pixels and sends them to the strip encoder. Its constructor fixes the
     * directory layout: the entry count goes at the current position, and the strip data starts
     * after room for every entry.
     */
    private static class LayoutWriter implements PartialPixelLoader {
        private final StripOffsets layout;
        private final ScanWriter sink;
        private int offset;
        private final long stripStart;

        public LayoutWriter(Pen2 options, TiffStream writer, int width, int height, boolean hasGps, boolean hasExif) {
            // Despite its name, this local holds the rows per strip; it becomes StripOffsets'
            // rowsPerStrip.
            final long position = options.getRowsPerStrip();
            sink = ScanWriterFactory.create(options, width, height);
            offset = (int) writer.getPosition();

            int entriesCount = options.getEntryCount() + (hasGps ? 1 : 0) + (hasExif ? 1 : 0);

            // Three slots are always reserved for the strip tags, plus 2 bytes for the count. At
            // offset 8 with 10 entries, stripStart is 8 + 156 + 2 = 166.
            stripStart = (offset + (12 * (entriesCount + 3)) & 0xFFFFFFFFL) + 2;

            // The 4 bytes hold the next-IFD pointer, so in that example the strip data begins at
            // 170.
            long fieldsStart = (stripStart & 0xFFFFFFFFL) + 4;
            int extraEntries = 0;

            // strip tags 273, 279 and 278 are added when missing
            if (!options.containsTag(273)) {
                ++extraEntries;
            }

            if (!options.containsTag(279)) {
                ++extraEntries;
            }

            if (!options.containsTag(278)) {
                ++extraEntries;
            }

            entriesCount = entriesCount + extraEntries;

            writer.seek(offset, 0);
            // Unlike the reserved space, the count written here adds only the strip tags that are
            // actually missing.
            writer.writeUInt16(entriesCount);

            // getOffset then returns the first entry slot, which the writers use later.
            offset = offset + 2;

            // fill order 2 stores the bits of each byte in reverse order
            layout = new StripOffsets(
                    writer,
                    fieldsStart,
                    sink.getRowCount(),
                    position,
                    sink.getOptions().getFillOrder() == 2);
        }

        public StripOffsets getLayout() {
            return layout;
        }

        public int getOffset() {
            return offset;
        }

        @Override
        public void writeStrips(Region image, int[] buffer, PixelPoint writeCmd, PixelPoint writeBoundaryCmd) {
            try {
                sink.encode(buffer, image.getRect(), layout);
            } catch (OutOfMemoryError e) {
                // The rethrown error carries only the original message, not its stack or cause.
                throw new OutOfMemoryError(e.getMessage());
            }
        }
    }

    /**
     * Writes compressed strip bytes one after another from the data start and records each strip's
     * offset and byte count as rows finish.
     */
    private static class StripOffsets implements StripSink {
        private TiffStream out;
        private long rowsPerStrip;
        private long[] stripOffsets;
        private long[] stripByteCounts;
        private long rowCount;
        private boolean headerWritten;
        private long position;
        private long rowIndex;
        private long stripIndex;
        private long stripBytes;

        public StripOffsets(TiffStream out, long offset, long height, long rowsPerStrip, boolean headerWritten) {
            this.headerWritten = headerWritten;
            this.out = out;
            position = offset;

            // Zero rows per strip means the whole image forms one strip.
            if ((rowsPerStrip & 0xFFFFFFFFL) == 0) {
                rowsPerStrip = height;
            }

            this.rowsPerStrip = rowsPerStrip;

            // The count rounds up: 10 rows at 4 per strip gives 2 strips plus 1 for the remainder,
            // so 3.
            long stripCount = (height & 0xFFFFFFFFL) / (rowsPerStrip & 0xFFFFFFFFL);
            if ((height & 0xFFFFFFFFL) % (rowsPerStrip & 0xFFFFFFFFL) != 0) ++stripCount;

            stripOffsets = new long[(int) (stripCount & 0xFFFFFFFFL)];
            stripByteCounts = new long[(int) (stripCount & 0xFFFFFFFFL)];

            stripOffsets[0] = offset;
            rowCount = height;
        }

        public long[] getStripOffsets() {
            return stripOffsets;
        }

        public long[] getStripByteCounts() {
            return stripByteCounts;
        }

        public long getRowsPerStrip() {
            return rowsPerStrip;
        }

        public long getPosition() {
            return position;
        }

        @Override
        public void write(byte[] buffer, int len) {
            // The reversal flag is the fill-order test passed in by LayoutWriter; the bits are
            // reversed in the caller's buffer before writing.
            if (headerWritten) {
                BitReverser.reverse(buffer, 0, len);
            }

            // Seeking before every write keeps strips contiguous even if other writes moved the
            // stream.
            out.seek(position & 0xFFFFFFFFL, 0);
            out.write(buffer, 0, len);

            position = (position & 0xFFFFFFFFL) + (len & 0xFFFFFFFFL);
            stripBytes = (stripBytes & 0xFFFFFFFFL) + (len & 0xFFFFFFFFL);
        }

        @Override
        public void endRow() {
            ++rowIndex;

            // A strip closes on each multiple of rowsPerStrip or on the last row. With 10 rows at
            // 4 per strip, it closes after rows 4, 8 and 10.
            if (((rowIndex & 0xFFFFFFFFL) % (rowsPerStrip & 0xFFFFFFFFL)) == 0 || rowIndex == rowCount) {
                stripByteCounts[(int) stripIndex++] = stripBytes;

                // After the final strip there is no next slot, so no offset is stored.
                if ((stripIndex & 0xFFFFFFFFL) < stripOffsets.length) {
                    stripOffsets[(int) stripIndex] = position;
                }

                stripBytes = 0;
            }
        }

        @Override
        public void endRows(int height) {
            // Adding several rows at once can skip past a multiple of rowsPerStrip, in which case
            // that boundary is not detected.
            rowIndex = (rowIndex & 0xFFFFFFFFL) + (height & 0xFFFFFFFFL);

            if (((rowIndex & 0xFFFFFFFFL) % (rowsPerStrip & 0xFFFFFFFFL)) == 0 || rowIndex == rowCount) {
                stripByteCounts[(int) stripIndex++] = stripBytes;

                if ((stripIndex & 0xFFFFFFFFL) < stripOffsets.length) {
                    stripOffsets[(int) stripIndex] = position;
                }

                stripBytes = 0;
            }
        }
    }
}
