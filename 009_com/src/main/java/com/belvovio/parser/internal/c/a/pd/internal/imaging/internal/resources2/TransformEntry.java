/*
 * Layer resource holding a transform record: a six-value matrix, two titled sections, and four
 * bound ints. Each section is followed by a DiagramProduct block and a counted TransformItem
 * array. save writes the header, records the stream position, and writes the fields in a fixed
 * order. It then hands that position to LengthUtils.writeLength. getDataLength sums the same
 * layout and passes the total through LengthUtils.padLength.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codec.SheetContext;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.matrix.LayerResource;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.text.UnicodeStrings;

public class TransformEntry extends LayerResource {
    private DiagramProduct primaryBlock;
    private DiagramProduct secondaryBlock;
    private String title;
    private int mode;
    private short kindId;
    private double[] matrix;
    private int bottom;
    private int right;
    private int top;
    private int left;
    private short leadId;
    private int trailingCount;
    private short trailingId;
    private String subtitle;
    private TransformItem[] subItems;
    private TransformItem[] targets;

    public TransformItem[] getSubItems() {
        return subItems;
    }

    public double[] getMatrix() {
        return this.matrix;
    }

    public void setMatrix(double[] value) {
        this.matrix = value;
    }

    @Override
    public int getSignature() {
        return 943868237;
    }

    @Override
    public int getKey() {
        return 1417237352;
    }

    @Override
    public int getDataLength() {
        // 78 is the total of the fixed fields written by save: leadId 2, matrix 48, kindId 2, mode
        // 4, trailingId 2, trailingCount 4 and the four bounds 16. Each separate +4 is an item
        // count. primaryBlock and secondaryBlock must be non-null here and in save.
        int resultlength = 78 + UnicodeStrings.getEncodedLength(this.title) + 4 + this.primaryBlock.getSize() + UnicodeStrings.getEncodedLength(this.subtitle) + 4 + this.secondaryBlock.getSize();
        if (getTargets() != null) {
            for (TransformItem entry : getTargets()) {
                if (entry != null) {
                    resultlength += entry.getSize();
                }
            }
        }
        if (getSubItems() != null) {
            for (TransformItem entry : getSubItems()) {
                if (entry != null) {
                    resultlength += entry.getSize();
                }
            }
        }
        return LengthUtils.padLength(resultlength);
    }

    public TransformItem[] getTargets() {
        return this.targets;
    }

    @Override
    public void save(OffsetStream stream, int version) {
        writeHeader(stream);
        // Recorded after the header, so LengthUtils.writeLength receives the position where this
        // record's own fields begin.
        long sizeStartPos = stream.getPosition();
        stream.write(SheetContext.shortToBytes(this.leadId));
        // A missing matrix, or one whose length is not exactly six, is written as 48 zero bytes
        // (six 8-byte doubles), so the field keeps the size counted in getDataLength.
        if (getMatrix() == null || getMatrix().length != 6) {
            stream.write(new byte[48]);
        } else {
            for (double item : getMatrix()) {
                stream.write(SheetContext.doubleToBytes(item));
            }
        }
        stream.write(SheetContext.shortToBytes(this.kindId));
        stream.write(SheetContext.intToBytes(this.mode));
        UnicodeStrings.write(stream, this.title);
        this.primaryBlock.write(stream);
        if (getTargets() != null) {
            stream.write(SheetContext.intToBytes(getTargets().length));
            for (TransformItem entry : getTargets()) {
                entry.write(stream);
            }
        } else {
            // A null targets array is written as a zero count in 4 bytes, which matches the +4
            // counted for it.
            stream.write(new byte[4]);
        }
        stream.write(SheetContext.shortToBytes(this.trailingId));
        stream.write(SheetContext.intToBytes(this.trailingCount));
        UnicodeStrings.write(stream, this.subtitle);
        this.secondaryBlock.write(stream);
        if (getSubItems() != null) {
            stream.write(SheetContext.intToBytes(getSubItems().length));
            for (TransformItem entry2 : getSubItems()) {
                entry2.write(stream);
            }
        } else {
            stream.write(new byte[4]);
        }
        // The bounds are written as left, top, right, bottom, which is the reverse of their
        // declaration order.
        stream.write(SheetContext.intToBytes(this.left));
        stream.write(SheetContext.intToBytes(this.top));
        stream.write(SheetContext.intToBytes(this.right));
        stream.write(SheetContext.intToBytes(this.bottom));
        LengthUtils.writeLength(stream, sizeStartPos);
    }
}
