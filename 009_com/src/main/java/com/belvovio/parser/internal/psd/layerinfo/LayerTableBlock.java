/*
 * Writes version, matrix and flags, then three short-counted lists: layer records, 26-byte channel
 * entries and 4-byte sources. Image dimensions and grid fields sit between the channels and the
 * sources. A raw trailer with border values stamped into it comes last. getLength adds 54 fixed
 * bytes, each layer's getSize, 2 plus 26 per channel, 28, 4 plus 4 per source, and the trailer
 * length. It reads layers, sources and rawBytes without null checks, so all three must be set
 * first.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;

public class LayerTableBlock extends SignedRecord {
    private short version;
    private double[] matrix;
    private short flags;
    private LayerRecord[] layers;
    private ChannelInfo[] channels;
    private short depth;
    private int width;
    private int height;
    private int rowCount;
    private int colCount;
    private int pad1;
    private int pad2;
    private ChannelSourceRecord[] sources;
    private short borderTop;
    private short borderLeft;
    private short borderBottom;
    private short borderRight;
    private byte[] rawBytes;

    @Override
    public int getSignature() {
        return 943868237; // "8BIM"
    }

    @Override
    public int getId() {
        return 1954108264; // "tySh"
    }

    @Override
    public int getLength() {
        int size = 54;
        for (LayerRecord layer : layers) {
            size += layer.getSize();
        }

        // For example, three channels add 2 + 3 * 26 = 80 bytes, matching the 26 bytes each
        // ChannelInfo writes.
        size += 2 + getChannelCount() * 26;
        size += 28;

        size += 4 + 4 * getSources().length;
        size += getRawBytes().length;

        return size;
    }

    public double[] getMatrix() {
        return matrix;
    }

    public short getLayerCount() {
        // The array length is cast to short, so past 32767 the count wraps. For example, 40000
        // layers give -25536, and the write loop below then runs zero times.
        short count = 0;
        if (getLayers() != null) {
            count = (short) getLayers().length;
        }

        return count;
    }

    public LayerRecord[] getLayers() {
        return layers;
    }

    public short getChannelCount() {
        short count = 0;
        if (getChannels() != null) {
            count = (short) getChannels().length;
        }

        return count;
    }

    public ChannelInfo[] getChannels() {
        return channels;
    }

    public short getSourceCount() {
        short count = 0;

        if (getSources() != null) {
            count = (short) getSources().length;
        }
        return count;
    }

    public ChannelSourceRecord[] getSources() {
        return sources;
    }

    public short getBorderTop() {
        return borderTop;
    }

    public short getBorderLeft() {
        return borderLeft;
    }

    public short getBorderBottom() {
        return borderBottom;
    }

    public short getBorderRight() {
        return borderRight;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    @Override
    public void writeBody(OffsetStream stream, int depth) {
        writeHeader(stream);

        stream.write(ByteConverter.shortToBytes(version));

        if (getMatrix() != null && getMatrix().length == 6) {
            for (double val : getMatrix()) {
                stream.write(ByteConverter.doubleToBytes(val));
            }
        } else {
            stream.write(new byte[48]);
        }

        stream.write(ByteConverter.shortToBytes(flags));

        short layersCount = getLayerCount();
        stream.write(ByteConverter.shortToBytes(layersCount));

        // Loops are bounded by the short counts rather than the array lengths, so for a
        // non-negative count the number of records written equals the count just emitted.
        LayerRecord[] lcopy = getLayers();
        for (int i = 0; i < layersCount; i++) {
            lcopy[i].writeTo(stream);
        }

        short channelsCount = getChannelCount();
        stream.write(ByteConverter.shortToBytes(channelsCount));

        ChannelInfo[] chcopy = getChannels();
        for (int i = 0; i < channelsCount; i++) {
            // The depth argument is forwarded to each channel. This block's own depth field is
            // written separately, after the channels.
            chcopy[i].writeTo(stream, depth);
        }

        stream.write(ByteConverter.shortToBytes(this.depth));
        stream.write(ByteConverter.intToBytes(width));
        stream.write(ByteConverter.intToBytes(height));

        stream.write(ByteConverter.intToBytes(rowCount));
        stream.write(ByteConverter.intToBytes(colCount));
        stream.write(ByteConverter.intToBytes(pad1));
        stream.write(ByteConverter.intToBytes(pad2));

        short sourcesCount = getSourceCount();
        stream.write(ByteConverter.shortToBytes(sourcesCount));
        // Four zero bytes follow the source count and come before the source records.
        stream.write(new byte[4]);

        ChannelSourceRecord[] scopy = getSources();
        for (int i = 0; i < sourcesCount; i++) {
            scopy[i].writeTo(stream, depth);
        }

        // getRawBytes returns the stored array, so these edits stay in the block after writing.
        // The array must hold at least 33 bytes, since index 32 is set.
        byte[] raw = getRawBytes();
        // Each border's low byte is written twice in a row, here at indexes 25 through 32. For
        // example, borderTop 0x0105 puts 0x05 at both 25 and 26.
        raw[25] = (byte) borderTop;
        raw[26] = (byte) borderTop;
        raw[27] = (byte) borderLeft;
        raw[28] = (byte) borderLeft;
        raw[29] = (byte) borderBottom;
        raw[30] = (byte) borderBottom;
        raw[31] = (byte) borderRight;
        raw[32] = (byte) borderRight;

        // Bytes 0 and 1 are cleared, and the same border pairs are repeated at indexes 2 through
        // 9.
        raw[0] = 0;
        raw[1] = 0;
        raw[2] = (byte) borderTop;
        raw[3] = (byte) borderTop;
        raw[4] = (byte) borderLeft;
        raw[5] = (byte) borderLeft;
        raw[6] = (byte) borderBottom;
        raw[7] = (byte) borderBottom;
        raw[8] = (byte) borderRight;
        raw[9] = (byte) borderRight;

        stream.write(raw);
    }

}
