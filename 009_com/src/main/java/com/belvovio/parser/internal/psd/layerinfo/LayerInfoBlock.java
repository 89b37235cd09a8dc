/*
 * Writes a block made of a format short, a six-double matrix, blend mode, flags, a Unicode name,
 * the name identifier and a counted list of post-blocks, then alpha mode, color space, a Unicode
 * tag, the extra identifier and a counted list of pre-blocks, then four trailing ints, padded at
 * the end. getLength adds a fixed 78 to the string, identifier and sub-block sizes and aligns the
 * total. Both methods dereference nameBlock and extraBlock, so those two must be set before either
 * is called.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.layout.PascalString;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;

public class LayerInfoBlock extends SignedRecord {
    private ClassIdentifier nameBlock;
    private ClassIdentifier extraBlock;
    private String name;
    private int flags;
    private short blendMode;
    private double[] matrix;
    private int opacity;
    private int fillOpacity;
    private int clipping;
    private int channelFlags;
    private short format;
    private int colorSpace;
    private short alphaMode;
    private String tag;
    private KeyedBlock[] preBlocks;
    private KeyedBlock[] postBlocks;

    public KeyedBlock[] getPreBlocks() {
        return preBlocks;
    }

    public double[] getMatrix() {
        return matrix;
    }

    public void setMatrix(double[] value) {
        this.matrix = value;
    }

    @Override
    public int getSignature() {
        return 943868237; // "8BIM"
    }

    @Override
    public int getId() {
        return 1417237352; // "TySh"
    }

    @Override
    public int getLength() {
        int size = 78; // base size
        size += PascalString.getPascalSize(name);
        size += 4;
        size += nameBlock.getSize();
        size += PascalString.getPascalSize(tag);
        size += 4;
        size += extraBlock.getSize();

        // Null entries inside either array are skipped when sizes are summed.
        if (getPostBlocks() != null) {
            for (KeyedBlock item : getPostBlocks()) {
                if (item != null) {
                    size += item.getSize();
                }
            }
        }

        if (getPreBlocks() != null) {
            for (KeyedBlock item : getPreBlocks()) {
                if (item != null) {
                    size += item.getSize();
                }
            }
        }

        return AlignmentUtil.align4(size);
    }

    public KeyedBlock[] getPostBlocks() {
        return postBlocks;
    }

    @Override
    public void writeBody(OffsetStream stream, int depth) {
        writeHeader(stream);
        // Taken after the header and handed to padTo4 at the end, so the trailing padding is
        // measured from where the body begins.
        long start = stream.getPosition();

        stream.write(ByteConverter.shortToBytes(format));

        // Only a matrix of exactly six values is written as doubles. Null or any other length
        // yields 48 zero bytes, so the field width never changes.
        if (getMatrix() != null && getMatrix().length == 6) {
            for (double val : getMatrix()) {
                stream.write(ByteConverter.doubleToBytes(val));
            }
        } else {
            stream.write(new byte[48]); // 6 * 8 = 48 bytes
        }

        stream.write(ByteConverter.shortToBytes(blendMode));
        stream.write(ByteConverter.intToBytes(flags));
        PascalString.writeUnicodeString(stream, name);
        nameBlock.write(stream);

        // The count is written as an int before the blocks. With no array, four zero bytes are
        // written where the count would go.
        if (getPostBlocks() != null) {
            stream.write(ByteConverter.intToBytes(getPostBlocks().length));
            for (KeyedBlock block : getPostBlocks()) {
                block.writeTo(stream);
            }
        } else {
            stream.write(new byte[4]); // no blocks
        }

        stream.write(ByteConverter.shortToBytes(alphaMode));
        stream.write(ByteConverter.intToBytes(colorSpace));
        PascalString.writeUnicodeString(stream, tag);
        extraBlock.write(stream);

        // Pre-blocks use the same count-then-items layout and come after the extra identifier
        // block.
        if (getPreBlocks() != null) {
            stream.write(ByteConverter.intToBytes(getPreBlocks().length));
            for (KeyedBlock block : getPreBlocks()) {
                block.writeTo(stream);
            }
        } else {
            stream.write(new byte[4]);
        }

        stream.write(ByteConverter.intToBytes(channelFlags));
        stream.write(ByteConverter.intToBytes(clipping));
        stream.write(ByteConverter.intToBytes(fillOpacity));
        stream.write(ByteConverter.intToBytes(opacity));

        AlignmentUtil.padTo4(stream, start);
    }
}
