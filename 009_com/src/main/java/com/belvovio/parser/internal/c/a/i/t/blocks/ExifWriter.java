/*
 * Turns the held entries into EXIF bytes. toByteArray copies groups 0 and 1, appends defaults for
 * absent tags, lays out all three groups in an ExifLayout, and writes the header and then the
 * layout into an in-memory writer. If a sink has been set first, a second six-entry layout
 * follows. The sink writes its data at a four-byte-aligned offset after that layout's reserved
 * space, and that offset and length are stored in entries 513 and 514. The writer then seeks back
 * and writes the second layout into the gap.
 */
package com.belvovio.parser.internal.c.a.i.t.blocks;

import com.belvovio.parser.internal.buffers.ByteSink;
import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.external.engine.imaging.formats.binary.ByteWriter;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.external.engine.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.tiff.ExifEntry;
import com.belvovio.parser.internal.tiff.ExifLayout;
import com.belvovio.parser.internal.tiff.RationalLong;
import com.belvovio.parser.internal.tiff.values.ByteArrayValue;
import com.belvovio.parser.internal.tiff.values.LongTag;
import com.belvovio.parser.internal.tiff.values.RationalArrayValue;
import com.belvovio.parser.internal.tiff.values.UnsignedShortArrayValue;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class ExifWriter extends ExifEntryHolder
{
    public int getResolutionUnit() {
        // The mask keeps the low 16 bits, so the stored value is read as unsigned, in the range 0
        // to 65535.
        return this.getIntBlockValue(296, 2) & 65535;
    }

    public void setResolutionUnit(int value) {
        this.addIntBlock(296, value, -1);
    }

    /**
     * While null, toByteArray writes only the main layout. When it is set, toByteArray also writes
     * the second layout and the sink's data.
     */
    private ByteSink sink;

    public void setSink(ByteSink value) {
        this.sink = value;
    }

    public RationalLong getXResolution() {
        return this.getFirstPixelData(282);
    }

    public void setXResolution(RationalLong value) {
        this.addPixelDataBlock(282, value, -1);
    }

    public RationalLong getYResolution() {
        return this.getFirstPixelData(283);
    }

    public void setYResolution(RationalLong value) {
        this.addPixelDataBlock(283, value, -1);
    }

    public byte[] toByteArray() {
        ByteWriter bw = new ByteWriter(new MemoryStream());
        // Groups 0 and 1 are wrapped in ItemList so that addMissingEntries can append defaults to
        // them before the layout is built.
        ItemList<ExifEntry> entries0 = new ItemList<ExifEntry>(NetArray.<ExifEntry>asGenericList(this.getEntries0()));
        ItemList<ExifEntry> entries1 = new ItemList<ExifEntry>(NetArray.<ExifEntry>asGenericList(this.getEntries1()));
        final ExifEntry[] entries2 = this.getEntries2();

        this.addMissingEntries(entries0, entries1);

        ExifLayout l = new ExifLayout(entries0.toArray(new ExifEntry[0]), entries1.toArray(new ExifEntry[0]), entries2);

        ExifLayout.writeHeader(bw);

        final long maxSize = l.getSize();
        // The data area starts just after the header and the whole layout. For example, with the
        // writer at position 8 and a layout size of 100, pos is 108.
        long pos = TypeHelper.convert(Long.valueOf(TypeHelper.convert(Long.valueOf(TypeHelper.convert(Long.valueOf(bw.getPosition()),
                11)), 10) + TypeHelper.convert(Long.valueOf(maxSize), 10)), 10);

        // The third argument is true only when no sink will write after this layout.
        l.write(bw, pos, this.sink == null);

        if (this.sink != null) {
            ExifEntry[] entries3 = new ExifEntry[6];

            UnsignedShortArrayValue v0209 = new UnsignedShortArrayValue(259);
            v0209.setValue(new int[] {6});

            RationalArrayValue v0282 = new RationalArrayValue(282);
            v0282.setValue(new RationalLong[] {new RationalLong(72L, 1L)});

            RationalArrayValue v0283 = new RationalArrayValue(283);
            v0283.setValue(new RationalLong[] {new RationalLong(72L, 1L)});

            UnsignedShortArrayValue v0296 = new UnsignedShortArrayValue(296);
            v0296.setValue(new int[] {2});

            // Entries 513 and 514 start at 0 so that l2 can be sized with them present. They get
            // their real values once the sink has written.
            LongTag tag0513 = new LongTag(513);
            tag0513.setValue(new long[] {0L});

            LongTag tag0514 = new LongTag(514);
            tag0514.setValue(new long[] {0L});

            entries3[0] = v0209;
            entries3[1] = v0282;
            entries3[2] = v0283;
            entries3[3] = v0296;
            entries3[4] = tag0513;
            entries3[5] = tag0514;

            ExifLayout l2 = new ExifLayout(entries3, null, null);

            long maxSize2 = l2.getSize();
            // The current position is kept as start because l2 is written here only after the
            // sink's data is in place.
            long start = TypeHelper.convert(Long.valueOf(bw.getPosition()), 11);
            long pos2 = TypeHelper.convert(Long.valueOf(TypeHelper.convert(Long.valueOf(start),
                    10) + TypeHelper.convert(Long.valueOf(maxSize2), 10)), 10);

            // pad the data offset to a four-byte boundary
            long pp = 4L
                    - TypeHelper.convert(Long.valueOf(TypeHelper.convert(Long.valueOf(pos2),
                    10) % 4L), 10);
            // pp is 4 when pos2 is already aligned, and then nothing is added. For example, pos2 =
            // 110 gives 110 % 4 = 2 and pp = 2, so pos2 becomes 112; pos2 = 112 gives pp = 4 and
            // stays at 112.
            if (TypeHelper.convert(Long.valueOf(pp), 10) != 4L)
                pos2 = TypeHelper.convert(Long.valueOf(TypeHelper.convert(Long.valueOf(pos2),
                        10) + TypeHelper.convert(Long.valueOf(pp), 10)), 10);

            // The mask treats pos2 as an unsigned 32-bit offset. The bytes from start up to pos2
            // stay free for l2.
            bw.seek(pos2 & 0xffffffffL, 0);

            this.sink.write(OffsetStream.unwrap(bw));

            // The sink's data length is the writer's end position minus pos2, where the sink
            // began.
            long length = TypeHelper.convert(Long.valueOf(TypeHelper.convert(Long.valueOf(TypeHelper.convert(Long.valueOf(bw.getPosition()),
                    11)), 10) - TypeHelper.convert(Long.valueOf(pos2), 10)), 10);

            // The real offset and length go into 513 and 514 before l2 is written, so the layout
            // records where the sink's data sits.
            tag0513.setValue(new long[] {pos2});
            tag0514.setValue(new long[] {length});

            // pos3 is just past the sink's data, and l2 puts its own data area there.
            long pos3 = TypeHelper.convert(Long.valueOf(TypeHelper.convert(Long.valueOf(pos2),
                    10) + TypeHelper.convert(Long.valueOf(length), 10)), 10);
            bw.seek(start & 0xffffffffL, 0);

            l2.write(bw, pos3, true);
        }

        return bw.readAllBytes();
    }

    /**
     * Each check uses hasBlock, so a tag already held is never overwritten. Resolutions, 296 and
     * 531 go into group 0, while 36864, 37121 and 40961 go into group 1. The resolution default is
     * RationalLong(96L), not the 72/1 used in the sink's layout.
     */
    private void addMissingEntries(ItemList<ExifEntry> entries0, ItemList<ExifEntry> entries1) {
        RationalArrayValue v0282;
        if (!this.hasBlock(282)) {
            v0282 = new RationalArrayValue(282);
            v0282.setValue(new RationalLong[] {new RationalLong(96L)});
            entries0.addItem(v0282);
        }

        if (!this.hasBlock(283)) {
            v0282 = new RationalArrayValue(283);
            v0282.setValue(new RationalLong[] {new RationalLong(96L)});
            entries0.addItem(v0282);
        }

        if (!this.hasBlock(296)) {
            UnsignedShortArrayValue tag = new UnsignedShortArrayValue(296);
            tag.setValue(new int[] {2});
            entries0.addItem(tag);
        }

        if (!this.hasBlock(531)) {
            UnsignedShortArrayValue v0531 = new UnsignedShortArrayValue(531);
            v0531.setValue(new int[] {1});
            entries0.addItem(v0531);
        }

        // 36864 and 37121 are added with empty byte arrays as their values.
        if (!this.hasBlock(36864)) {
            ByteArrayValue v9000 = new ByteArrayValue(36864);
            v9000.setValue(new byte[] {});
            entries1.addItem(v9000);
        }

        if (!this.hasBlock(37121)) {
            ByteArrayValue v9001 = new ByteArrayValue(37121);
            v9001.setValue(new byte[] {});
            entries1.addItem(v9001);
        }

        if (!this.hasBlock(40961)) {
            UnsignedShortArrayValue v0561 = new UnsignedShortArrayValue(40961);
            v0561.setValue(new int[] {1});
            entries1.addItem(v0561);
        }
    }
}
