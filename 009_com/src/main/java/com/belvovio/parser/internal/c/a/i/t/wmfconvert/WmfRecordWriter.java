/*
 * Serializes metafile records as little-endian bytes into an OffsetStream, and returns nothing to
 * the caller. writeMetafile first writes the header through beginHeader. It then writes each
 * record through writeRecord, which reserves a 32-bit size, lets a RecordCodec write the body,
 * pads the record to an even length and back-patches the size in 16-bit words. finalizeHeader then
 * patches the header's size fields. Records come either from the image's in-memory list or, for an
 * uncached image, from its base stream read under a lock, optionally followed by text-drawing
 * records built by createRecords. The fields header and maxRecordSize link these steps, so calls
 * must run in the order beginHeader, writeRecord, finalizeHeader.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfconvert;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.emf.EmfRecordList;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfBrushObject;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfFontObject;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject;
import com.belvovio.parser.internal.core.api.imaging.ff.wmf.WmfImage;
import com.belvovio.parser.internal.imaging.wmf.objects.PaletteRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDibRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfIndexHolder;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMatrixRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMetaRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMoveTo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfObjectSelectB;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPaletteRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetBkMode;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetMapMode;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetOrigin;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfTextRecord;
import com.belvovio.parser.internal.core.api.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.core.engine.imaging.tools.metafile.MetafileHeader;
import com.belvovio.parser.internal.metafile.paths.RecordIndexer;
import com.belvovio.parser.internal.core.api.imaging.tools.layout.BaseLayoutBuilder;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.recordhandlers.RecordCodec;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.render2.RecordRegistry;
import com.belvovio.parser.internal.core.api.imaging.tools.text.Encoding;

public class WmfRecordWriter {
    /**
     * Destination of every write. writeRecord and finalizeHeader also move its position and read
     * its length to back-patch earlier bytes.
     */
    private final OffsetStream stream;

    /**
     * Set only by beginHeader. finalizeHeader reads it for the checksum flag and flags, so calling
     * finalizeHeader first would dereference null.
     */
    private MetafileHeader header;

    /**
     * Largest record length seen, in 16-bit words. beginHeader resets it to 0, each writeRecord
     * raises it, and finalizeHeader stores it in the header.
     */
    private long maxRecordSize;

    public WmfRecordWriter(OffsetStream stream) {
        this.stream = stream;
    }

    public OffsetStream getStream() {
        return this.stream;
    }

    /**
     * Low byte first, so 0x1234 is written as 34 12.
     */
    public void writeShort(short value) {
        stream.write(new byte[]{(byte) value, (byte) (value >> 8)}, 0, 2);
    }

    /**
     * Only the low 16 bits survive. For example 0x12345 is written as 45 23, and bit 16 is lost.
     */
    public void writeShort(int value) {
        stream.write(new byte[]{(byte) value, (byte) (value >> 8)}, 0, 2);
    }

    public void writeInt(int value) {
        stream.write(new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)}, 0, 4);
    }

    /**
     * Each value goes through writeInt, so it produces four little-endian bytes and one stream
     * write per element.
     */
    public void writeInts(int[] values) {
        for (int value : values) {
            writeInt(value);
        }
    }

    /**
     * Builds one buffer and writes it once. An empty array leads to a zero-length write.
     */
    public void writeShorts(short[] values) {
        final byte[] bs = new byte[values.length * 2];

        int ptr = 0;
        for (int value : values) {
            bs[ptr++] = (byte) value;
            bs[ptr++] = (byte) (value >> 8);
        }

        stream.write(bs, 0, bs.length);
    }

    /**
     * Casts truncate each coordinate to 16 bits. Output order is left, top, right, bottom.
     */
    public void writeRect(Rectangle2 rect) {
        short[] bounds = new short[4];

        bounds[0] = (short) rect.getX();
        bounds[1] = (short) rect.getY();
        bounds[2] = (short) rect.getRight();
        bounds[3] = (short) rect.getBottom();

        writeShorts(bounds);
    }

    /**
     * Only the low 32 bits are written, so values up to 0xFFFFFFFF fit. Higher bits are dropped.
     */
    public void writeUInt32(long value) {
        stream.write(new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)}, 0, 4);
    }

    public void writeByte(byte value) {
        stream.write(new byte[]{value}, 0, 1);
    }

    public void writeBytes(byte[] bytes) {

        stream.write(bytes, 0, bytes.length);
    }

    /**
     * Y comes before X, the opposite of writePoint.
     */
    public void writePointYX(Point2 point) {
        writeShort((short) point.getY());
        writeShort((short) point.getX());
    }

    public void writePoint(Point2 point) {
        writeShort((short) point.getX());
        writeShort((short) point.getY());
    }

    /**
     * Same X-then-Y order as writePoint, but all points go out in a single buffered write through
     * writeShorts.
     */
    public void writePoints(Point2[] points) {
        short[] values = new short[points.length * 2];
        int ptr = 0;

        for (Point2 pt : points) {
            values[ptr++] = (short) pt.getX();
            values[ptr++] = (short) pt.getY();
        }

        writeShorts(values);
    }

    /**
     * Exact reverse of writeRect's order: bottom, right, top, left.
     */
    public void writeRectReversed(Rectangle2 rect) {
        short[] bounds = new short[4];
        bounds[0] = (short) rect.getBottom();
        bounds[1] = (short) rect.getRight();
        bounds[2] = (short) rect.getY();
        bounds[3] = (short) rect.getX();

        writeShorts(bounds);
    }

    /**
     * Big-endian, unlike the other writers, with a zero fourth byte. For example 0x0A0B0C is
     * written as 0A 0B 0C 00, and bits above 24 are dropped.
     */
    public void writeUInt24(int value) {
        byte[] bytes = new byte[]{(byte) (value >> 16), (byte) (value >> 8), (byte) value, 0};

        writeBytes(bytes);
    }

    /**
     * Same byte layout as writeUInt24, except the caller's tag replaces the trailing zero.
     */
    public void writeUInt24Tagged(int value, byte tag) {
        byte[] bytes = new byte[]{(byte) (value >> 16), (byte) (value >> 8), (byte) value, tag};

        writeBytes(bytes);
    }

    /**
     * Encodes with the encoding returned for 1250. It appends the padding byte when the byte count
     * is odd, so "abc" occupies 4 bytes. This keeps record lengths a whole number of 16-bit words.
     */
    public void writeAnsiString(String s, byte padding) {
        byte[] data = Encoding.getEncoding(1250).getBytes(s);

        stream.write(data, 0, data.length);

        if (data.length % 2 != 0) {
            stream.writeByte(padding);
        }
    }

    /**
     * Writes no even-length padding, only a terminating zero byte after the default-encoding
     * bytes.
     */
    public void writeNullTerminatedString(String s) {
        byte[] data = EncodingProvider.getDefaultEncoding().getBytes(s);

        stream.write(data, 0, data.length);
        stream.writeByte((byte) 0);
    }

    /**
     * The checksum is computed and stored on the device before the prefix is written, so the
     * emitted checksum is the fresh one. The prefix is 4+2+8+2+4+2 = 22 bytes, or 11 words. The
     * standard header that follows is 18 bytes, and its size field sits at offset 6, which is
     * where finalizeHeader's offsets 6 and 28 come from.
     */
    public void writeHeader(final MetafileHeader header) {
        if (header.isChecksumEnabled()) {
            header.getDevice().setChecksum(
                    (int) header.getDevice().computeChecksum()
            );

            // placeable header key
            writeUInt32(2596720087L);
            writeShort(header.getDevice().getHandle());
            writeRect(header.getDevice().getBounds());
            writeShort(header.getDevice().getInch());
            writeInt(header.getDevice().getReserved());
            writeShort(header.getDevice().getChecksum());
        }

        writeShort(header.getType());
        writeShort(header.getHeaderSize());
        writeShort(header.getVersion());
        writeUInt32(header.getSize());
        writeShort(header.getFlags());
        writeUInt32(header.getMaxRecord());
        writeShort(header.getMemberCount());
    }

    /**
     * The size fields written here are placeholders that finalizeHeader overwrites. Resetting
     * maxRecordSize after the header keeps the header itself out of the largest-record count.
     */
    public void beginHeader(final MetafileHeader header) {
        this.header = header;
        this.writeHeader(header);
        this.maxRecordSize = 0;
    }

    /**
     * The size is first written as 0 and patched after the body. The measured length includes the
     * 6-byte size and type prefix. For example, a 5-byte body gives 11 bytes, padded to 12, which
     * is stored as 6 words. The final seek to the stream length makes the next record append after
     * this one.
     */
    public void writeRecord(RecordCodec recordReader, WmfRecord r) {
        long startPosition = getStream().getPosition();
        writeUInt32(0);
        writeShort(RecordRegistry.findRecordType(r));

        recordReader.write(r, this);

        long endPosition = getStream().getPosition();
        long length = endPosition - startPosition;

        if (length % 2 != 0) {
            getStream().writeByte((byte) 0);
            length++;
        }

        long wordCount = length / 2;
        maxRecordSize = Math.max(wordCount, maxRecordSize);

        getStream().setPosition(startPosition);
        writeUInt32(wordCount);
        getStream().setPosition(getStream().getLength());
    }

    /**
     * The total word count leaves out the 11-word placeable prefix when one was written. For
     * example, a 122-byte stream with a checksum stores 61 - 11 = 50. The next 16-bit field is the
     * one writeHeader filled from getFlags(), followed by the max-record field.
     */
    void finalizeHeader(int maxFunction) {
        long length = getStream().getLength();

        // patch file size, object count and largest record size in the standard header
        getStream().setPosition(header.isChecksumEnabled() ? 28 : 6);
        writeUInt32(length / 2 - (header.isChecksumEnabled() ? 11 : 0));

        // When maxFunction is 0 and the flags are positive, the seek call replaces the write, so
        // the value written from getFlags() is not overwritten.
        if (maxFunction == 0 && header.getFlags() > maxFunction) {
            getStream().seek(2L, 1);
        } else {
            writeShort(maxFunction);
        }

        writeUInt32(maxRecordSize);
    }

    /**
     * An uncached image is read from its base stream. Holding the container's sync root keeps
     * other code that takes the same lock from using the stream during the copy.
     */
    public void writeMetafile(WmfImage image) {
        if (image.isCached()) {
            writeCachedMetafile(image);
        } else {
            synchronized (image.getStreamContainer().getSyncRoot()) {
                writeUncachedMetafile(image);
            }
        }
    }

    /**
     * The list is made to end in a PaletteRecord, which is appended when the list is empty or ends
     * in something else. With no extra records, every record is written. Otherwise the loop stops
     * before the last element, and the extra records, which end in their own PaletteRecord,
     * follow.
     */
    void writeCachedMetafile(WmfImage image) {
        EmfRecordList records = image.getRecords();
        if (records.size() == 0 || !(records.get(records.size() - 1) instanceof PaletteRecord))
            image.addRecord(new PaletteRecord());

        this.beginHeader(image.getWmfRecords());
        int maxIndex;

        final WmfRecord[] extraRecords = createRecords(image);

        if (extraRecords == null) {
            for (WmfRecord r : (Iterable<WmfRecord>) records) {
                writeRecord(RecordReaderFactory.createReader(r), r);
            }

            maxIndex = RecordIndexer.maxIndex(image.getRecords());
        } else {
            RecordIndexer.IndexState indexState = new RecordIndexer.IndexState();

            for (int i = 0, length = records.size() - 1; i < length; i++) {
                WmfRecord r = (WmfRecord) records.get(i);
                RecordIndexer.assignIndex(r, indexState);
                writeRecord(RecordReaderFactory.createReader(r), r);
            }

            // A WmfObjectSelectB takes the index of the most recent WmfIndexHolder, read after
            // assignIndex has run on it. A select that comes before any holder gets -1.
            int lastSelectedObjectIndex = -1;

            for (WmfRecord r : extraRecords) {
                RecordIndexer.assignIndex(r, indexState);

                if (r instanceof WmfIndexHolder) {
                    lastSelectedObjectIndex = ((WmfIndexHolder) r).getIndex();
                } else if (r instanceof WmfObjectSelectB) {
                    ((WmfObjectSelectB) r).setIndex(lastSelectedObjectIndex);
                }

                writeRecord(RecordReaderFactory.createReader(r), r);
            }

            maxIndex = RecordIndexer.maxIndexOf(extraRecords);
        }

        finalizeHeader(maxIndex);
    }

    /**
     * Reading is bracketed by cells.begin and cells.end. Null reads are skipped on both paths.
     */
    void writeUncachedMetafile(WmfImage image) {
        this.beginHeader(image.getWmfRecords());

        int maxIndex;
        CellsProduct cells = new CellsProduct(image.getStreamContainer().getBaseStream());
        cells.begin();

        final WmfRecord[] extraRecords = createRecords(image);

        if (extraRecords == null) {
            maxIndex = 0;
            while (!cells.isEnd()) {
                WmfRecord r = cells.readRecord();
                if (r != null) {
                    writeRecord(RecordReaderFactory.createReader(r), r);

                    WmfIndexHolder index = TypeHelper.tryCast(r, WmfIndexHolder.class);
                    if (index != null && index.getIndex() > maxIndex) {
                        maxIndex = index.getIndex();
                    }
                }
            }

            // Stores the highest holder index plus one. A highest index of 3 gives 4, and no
            // holders at all gives 1.
            maxIndex++;
        } else {
            RecordIndexer.IndexState indexState = new RecordIndexer.IndexState();

            while (!cells.isEnd()) {
                WmfRecord r = cells.readRecord();
                // Source palette records are dropped here because the extra list supplies its own
                // closing PaletteRecord.
                if (r == null || r instanceof PaletteRecord)
                    continue;

                RecordIndexer.assignIndex(r, indexState);
                writeRecord(RecordReaderFactory.createReader(r), r);
            }

            int lastSelectedObjectIndex = -1;

            for (WmfRecord r : extraRecords) {
                RecordIndexer.assignIndex(r, indexState);

                if (r instanceof WmfIndexHolder) {
                    lastSelectedObjectIndex = ((WmfIndexHolder) r).getIndex();
                } else if (r instanceof WmfObjectSelectB) {
                    ((WmfObjectSelectB) r).setIndex(lastSelectedObjectIndex);
                }

                writeRecord(RecordReaderFactory.createReader(r), r);
            }

            maxIndex = RecordIndexer.maxIndexOf(extraRecords);
        }

        cells.end();

        finalizeHeader(maxIndex);
    }

    /**
     * Returns null when buildTextLayout returns false, and both writers read null as "no extra
     * records". Otherwise it returns a fixed set of setup records, one text record per layout
     * line, and a closing PaletteRecord. fm, fontColor and brushColor are dereferenced without
     * checks on that path.
     */
    private static WmfRecord[] createRecords(WmfImage image) {
        Bounds bounds = new Bounds();

        // Single-slot arrays act as out parameters that buildTextLayout fills.
        String[][] lines_ = new String[][]{null};
        int[] offsetX_ = new int[]{0}, offsetY_ = new int[]{0};
        FontMetrics2[] fm_ = new FontMetrics2[]{null};
        Bounds[] inf_ = new Bounds[]{bounds};
        FloatPoint[][] pos_ = new FloatPoint[][]{null};
        Color2[] outFontColor = new Color2[]{null};
        Color2[] outBrushColor = new Color2[]{null};

        boolean cached = BaseLayoutBuilder.buildTextLayout(new Bounds(image.getWidth(), image.getHeight()), image,
            new Color2(image.getPalette().toArgb()),
            lines_, offsetX_, offsetY_, fm_, inf_, pos_, outFontColor, outBrushColor);

        String[] lines = lines_[0];
        int offsetX = offsetX_[0], offsetY = offsetY_[0];
        FontMetrics2 fm = fm_[0];
        // inf_[0] starts as bounds itself, so this copies onto itself unless buildTextLayout
        // placed a different Bounds in the slot.
        inf_[0].copyTo(bounds);
        FloatPoint[] pos = pos_[0];
        Color2 fontColor = outFontColor[0];
        Color2 brushColor = outBrushColor[0];

        if (cached) {
            ItemList<WmfRecord> list = new ItemList<WmfRecord>();

            WmfSetMapMode mapModeUnits = new WmfSetMapMode();
            mapModeUnits.setMode((short) 8);
            list.add(mapModeUnits);

            list.add(new WmfPaletteRecord());

            WmfFontRecord font = new WmfFontRecord();
            font.setSource(new Point2(image.getWmfRecords().getWidth4(), image.getWmfRecords().getHeight4()));
            list.add(font);

            WmfSetBkMode mode = new WmfSetBkMode();
            mode.setMode(brushColor.getArgb());
            list.addItem(mode);

            WmfMoveTo move = new WmfMoveTo();
            move.setX((short) 1);
            list.addItem(move);

            // Objects are created with indices 0, 1 and 2, and each is followed by a
            // WmfObjectSelectB with the same index. The writers later reset each select's index
            // from the preceding holder.
            WmfMetaRecord r = new WmfMetaRecord();
            r.setIndex(0);
            r.setObject(new EmfFontObject());
            r.getInfo().setColor(fontColor.getArgb());
            r.getInfo().setPenStyle(0);
            r.getInfo().setWidth(new Point2(0, 0));
            list.addItem(r);

            WmfObjectSelectB s = new WmfObjectSelectB();
            s.setIndex(0);
            list.addItem(s);

            WmfDibRecord dibRecord = new WmfDibRecord();
            dibRecord.setIndex(1);
            dibRecord.setObject(new EmfBrushObject());
            dibRecord.getData().setColor(brushColor.getArgb());
            dibRecord.getData().setBrushStyle(0);
            list.addItem(dibRecord);

            WmfObjectSelectB s1 = new WmfObjectSelectB();
            s1.setIndex(1);
            list.addItem(s1);

            WmfBitmapRecord btm = new WmfBitmapRecord();
            btm.setIndex(2);
            btm.setFontObject(new EmfPathObject());
            btm.getInfo().setFaceName(fm.getFamilyName());
            btm.getInfo().setHeight(TypeHelper.toInt(bounds.getHeight()));
            list.addItem(btm);

            WmfObjectSelectB s2 = new WmfObjectSelectB();
            s2.setIndex(2);
            list.addItem(s2);

            WmfMatrixRecord bs = new WmfMatrixRecord();
            // Adding 0.5 and truncating rounds the extents. For example, offsetX 10 and descent
            // 3.6 give 14.1, which becomes 14.
            bs.setRectangle(new Rectangle2(0, 0, (int) (offsetX + fm.getDescent() + 0.5f), (int) (offsetY + fm.getDescent() + 0.5f)));
            list.addItem(bs);

            WmfSetOrigin origin = new WmfSetOrigin();
            origin.setX(24);
            list.add(origin);

            WmfFontRecord2 fontRecord = new WmfFontRecord2();
            fontRecord.setHeight(fontColor.getArgb());
            list.addItem(fontRecord);

            // pos must hold at least lines.length entries. Each position is converted to int
            // through TypeHelper.toInt.
            for (int i = 0; i < lines.length; i++) {
                WmfTextRecord tr = new WmfTextRecord();
                tr.setText(lines[i]);
                tr.setLocation(new Point2(TypeHelper.toInt(pos[i].getX()), TypeHelper.toInt(pos[i].getY())));
                list.addItem(tr);
            }

            // This closing PaletteRecord stands in for the source palette record that both writers
            // leave out when extras exist.
            list.addItem(new PaletteRecord());

            return (WmfRecord[]) list.toArray(new WmfRecord[0]);
        } else {
            return null;
        }
    }
}
