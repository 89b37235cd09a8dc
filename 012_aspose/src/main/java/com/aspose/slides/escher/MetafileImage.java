/*
 * Stores an EMF or WMF picture as an escher blip: a UID, a fixed block of size and bounds fields,
 * and the picture bytes, either compressed or raw. load builds one from a metafile stream by
 * compressing the bytes and taking the bounds from the placeable header. readFields and
 * writeFields move the same field sequence to and from a record, and copy clones one. On output,
 * writePixels turns the stored bytes back into plain metafile bytes, choosing the path by
 * compressionMethod, and toBytes or toRecord put a rebuilt 22-byte header in front when the
 * storage type is not 2.
 */
package com.aspose.slides.escher;

import com.aspose.slides.internal.escher.MetafileFormat;
import com.aspose.slides.internal.util.Compression;
import com.aspose.slides.ms.internal.runtime.ActionRunner;
import com.aspose.slides.ms.system.Guid;
import com.aspose.slides.ms.system.Strings;
import com.aspose.slides.ms.system.SystemException;
import com.aspose.slides.ms.system.UnsupportedOperation;
import com.aspose.slides.ms.system.drawing.Image;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.IntRect;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.TextSize;
import com.aspose.slides.ms.system.drawing.imaging.Metafile;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.util.LittleEndian;
import com.aspose.slides.util.Log;

import java.awt.geom.Dimension2D;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base class for EMF and WMF metafile records.
 */
public abstract class MetafileImage extends MetafileBase {

    /**
     * Length of the metafile before compression; load sets it to the full number of bytes read
     * from the stream.
     */
    protected long uncompressedSize;
    int boundsLeft, boundsTop, boundsRight, boundsBottom;
    int width, height;
    /**
     * 0 means the data was packed with Compression and is unpacked in writePixels, 0xFE means the
     * bytes are stored as they are, and any other value makes writePixels throw.
     */
    int compressionMethod;
    protected byte filtersIdentifier;

    /**
     * Passes contentSize both as the base-class argument and as the header record type, so the
     * subclass decides which record type this is.
     */
    MetafileImage(int contentSize, short compressedModifier) {
        super(contentSize, (byte) 0);
        getHeader().setRecordType(contentSize);
        getHeader().setOptions(compressedModifier);
    }

    /**
     * Chooses EmfBlip or WmfBlip from the source record type and throws UnsupportedOperation for
     * any other type. It then copies the data array and the UID bytes so the clone shares neither
     * with the source.
     */
    public static MetafileImage copy(MetafileImage other) {

        MetafileImage results;
        switch (other.getHeader().getRecordType()) {
            case 61466:
                results = new EmfBlip();
                break;
            case 61467:
                results = new WmfBlip();
                break;
            default:
                throw new UnsupportedOperation();
        }

        byte[] compressedData = new byte[other.getData().length];
        System.arraycopy(other.getData(), 0, compressedData, 0, compressedData.length);
        results.setData(compressedData);
        results.setUid(new Guid(other.getUid().toByteArray()));
        // Length set here is the serialized size of the fields and the data.
        results.getHeader().setLength(results.getSize());

        results.filtersIdentifier = other.filtersIdentifier;
        results.uncompressedSize = other.uncompressedSize;
        results.compressionMethod = other.compressionMethod;

        results.boundsLeft = other.boundsLeft;
        results.boundsRight = other.boundsRight;
        results.boundsTop = other.boundsTop;
        results.boundsBottom = other.boundsBottom;
        results.width = other.width;
        results.height = other.height;
        return results;
    }

    /**
     * Reads the whole stream into one array whose size is the stream length cast to int. Anything
     * not recognised as EMF is treated as WMF.
     */
    public static MetafileImage load(Metafile image, Stream stream) {

        byte data[] = new byte[(int) stream.getLength()];
        int offset = 0;

        stream.read(data, offset, data.length);
        byte metafileType[] = data;

        MetafileImage shape;
        if (MetafileFormat.isEmf(metafileType))
            shape = new EmfBlip();
        else {
            shape = new WmfBlip();
            // Reads the first two little-endian 16-bit words and compares them with the same key
            // that buildHeader writes at offset 0.
            int mfHeaderTypeLeft = LittleEndian.readUInt16(data, 0);
            int mfHeaderTypeRight = LittleEndian.readUInt16(data, 2);

            // skip the 22-byte header when the data starts with it
            if (mfHeaderTypeLeft == 0xCDD7 && mfHeaderTypeRight == 0x9AC6)
                offset = 22;
        }
        MemoryStream memoryStream = new MemoryStream(data, offset, data.length - offset, false);
        try {
            shape.setData(Compression.compress(memoryStream, 1));
        } finally {
            memoryStream.dispose();
        }

        // The full array length, including any 22-byte prefix that was skipped before compression.
        shape.uncompressedSize = data.length;

        IntRect bounds = image.getMetafileHeader().getPlaceableHeader().getBounds();
        shape.boundsLeft = bounds.getLeft();
        shape.boundsTop = bounds.getTop();
        shape.boundsRight = bounds.getRight();
        shape.boundsBottom = bounds.getBottom();

        // Each bounds unit is scaled by 12700, so a width of 100 becomes 1,270,000.
        shape.width = bounds.getWidth() * 12700;                //  Desired width and height
        shape.height = bounds.getHeight() * 12700;

        // Method 0 matches the compressed data just stored, so writePixels will unpack it.
        shape.compressionMethod = 0;
        shape.filtersIdentifier = (byte) -2;

        // Keeps the complete bytes as read, with any prefix, next to the compressed copy.
        shape.setOriginalData(data);

        return shape;
    }

    public static MetafileImage loadFromStream(Metafile image, InputStream stream) {
        return load(image, Stream.fromInputStream(stream));
    }

    /**
     * Creates a metafile header for the metafile
     */
    byte[] buildHeader() {
        // Rebuilds the 22-byte prefix that load strips: key, zero handle, four bounds words, 96, a
        // zero word, a reserved zero word and a checksum.
        byte[] winMetaFileReservedFields = new byte[22];
        int checkDigit = 0;

        LittleEndian.writeUInt32(winMetaFileReservedFields, 0, 0x9AC6CDD7L);
        // checkDigit is the XOR of every 16-bit word written before offset 18. With bounds
        // 0,0,100,50 it is 0x5711 ^ 100 ^ 50 ^ 96 = 0x5727.
        checkDigit ^= 0xCDD7 ^ 0x9AC6;

        LittleEndian.writeUInt16(winMetaFileReservedFields, 4, 0);
        checkDigit ^= 0;

        LittleEndian.writeUInt16(winMetaFileReservedFields, 6, boundsLeft);
        checkDigit ^= boundsLeft;

        LittleEndian.writeUInt16(winMetaFileReservedFields, 8, boundsTop);
        checkDigit ^= boundsTop;

        LittleEndian.writeUInt16(winMetaFileReservedFields, 10, boundsRight);
        checkDigit ^= boundsRight;

        LittleEndian.writeUInt16(winMetaFileReservedFields, 12, boundsBottom);
        checkDigit ^= boundsBottom;

        LittleEndian.writeUInt16(winMetaFileReservedFields, 14, 96);
        checkDigit ^= 96;

        LittleEndian.writeUInt16(winMetaFileReservedFields, 16, 0);
        checkDigit ^= 0;

        // Left out of the checksum; since it is written as zero, leaving it out changes nothing.
        LittleEndian.writeUInt16(winMetaFileReservedFields, 18, 0);

        // Masking keeps the low 16 bits, which matters when a negative bound has set the high bits
        // through sign extension.
        LittleEndian.writeUInt16(winMetaFileReservedFields, 20, 0xffff & checkDigit);

        return winMetaFileReservedFields;
    }

    /**
     * Returns a byte array that represents the EMF or WMF image.
     * If the image is compressed it is decompressed.
     */
    public byte[] toBytes() {
        // Storage type 2 gets no prefix; every other type gets the rebuilt header before the
        // unpacked picture bytes.
        MemoryStream mstm = new MemoryStream();
        if (getStorageType() != 2) {
            byte[] mfHdr = buildHeader();
            mstm.write(mfHdr, 0, mfHdr.length);
        }
        writePixels(mstm);
        return mstm.toArray();
    }

    /**
     * Builds the same bytes as toBytes and rewinds the stream so Metafile.fromStream parses from
     * the start. A SystemException is logged and the method returns null.
     */
    public Metafile toRecord() {
        MemoryStream mstm = new MemoryStream();
        if (getStorageType() != 2) {
            byte[] mfHdr = buildHeader();
            mstm.write(mfHdr, 0, mfHdr.length);
        }
        writePixels(mstm);
        mstm.setPosition(0L);
        Metafile result = null;
        try {
            result = (Metafile) Metafile.fromStream(mstm);
        } catch (SystemException e) {
            Log.error(e);
        }
        return result;
    }

    // Writes the metafile data, decompressed if needed, to the specified stream.
    @Override
    void writePixels(Stream stream) {

        Log.debug("[+] Saving Image:");
        byte[] decompressed;
        // Dispatches on compressionMethod: 0 unpacks with Compression, 0xFE copies the stored
        // bytes unchanged, and any other value throws.
        switch (compressionMethod) {
            case 0:
                Log.debug(Strings.concat("[+] Decompression... source: ", getData().length, " byte(s)"));
                decompressed = Compression.decompress(getData(), 0, 1);
                Log.debug(Strings.concat("[+] decompressed: ", decompressed.length));
                stream.write(decompressed, 0, decompressed.length);
                break;

            case 0xFE:
                Log.debug("[+] Direct processing...");
                stream.write(getData(), 0, getData().length);
                break;

            default:
                throw new SystemException("Unknown metafile compression method.");
        }
    }

    @Override
    public void writeTo(OutputStream output) {
        ActionRunner.run(new MetafileSaveAction(this, output));
    }

    /**
     * Uses the same dispatch as writePixels but returns null for an unknown method instead of
     * throwing.
     */
    @Override
    public byte[] getImageData() {
        byte[] decompressed;
        switch (compressionMethod) {
            case 0:
                decompressed = Compression.decompress(getData(), 0, 1);
                break;
            case 0xfe: //raw bits
                decompressed = getData();
                break;
            default:
                decompressed = null;
        }

        return decompressed;
    }

    /**
     * Builds an image from the decompressed metafile data.
     */
    @Override
    Image toImage(TextSize imageBounds) {
        // The data is unpacked into a memory stream and rewound before being parsed; a
        // SystemException from corrupt data is logged and null is returned.
        try {
            MemoryStream stream = new MemoryStream();
            writePixels(stream);

            stream.setPosition(0L);

            // This can fail if data is corrupt.
            return new Metafile(stream);
        } catch (SystemException ex) {
            Log.error(ex);
            return null;
        }
    }

    @Override
    public Image toImageWithSize(Dimension2D imageSize) {
        return toImage(TextSize.fromDimension(imageSize));
    }

    @Override
    protected void readFields(BinaryReader reader) {

        // start marks the beginning of the fields, so the header length can bound the data and fix
        // the final stream position.
        int bottom = 0, top = 0, start = (int) reader.getBaseStream().getPosition();

        // when the lowest option bit is set, 16 extra bytes precede the fields
        if ((getHeader().getOptions() & 0x1) > 0) {
            // Skips the 16 extra bytes and clears the bit, because writeFields writes only one
            // UID; a stale bit would make a later read skip real field bytes.
            reader.readBytes(16);
            getHeader().setOptions((short) (getHeader().getOptions() & ~0x1));
        }

        setUid(readUid(reader).toGuid());

        uncompressedSize = reader.readUInt32();
        boundsLeft = reader.readInt32();
        top = reader.readInt32();
        boundsRight = reader.readInt32();
        bottom = reader.readInt32();
        width = reader.readInt32();
        height = reader.readInt32();
        // Read before the method and filter bytes, but it counts only the picture bytes that
        // follow them.
        final int dataLength = reader.readInt32();

        boundsTop = top;
        boundsBottom = bottom;
        compressionMethod = reader.readByte() & 0xFF;
        filtersIdentifier = reader.readByte();
        // Bytes left inside this record. With a header length of 100, after a 16-byte UID and 34
        // field bytes 50 remain, so a dataLength of 60 throws.
        long remaining = (long) start + getHeader().getLength() - reader.getBaseStream().getPosition();
        if (dataLength < 0 || dataLength > remaining)
            throw new SystemException("Invalid metafile data length.");
        setData(reader.readBytes(dataLength));

        // Jumps to the end of the record as given by the header length, so any trailing bytes are
        // skipped and the next record starts in the right place.
        reader.getBaseStream().setPosition(start + getHeader().getLength());
    }

    @Override
    public void writeFields(BinaryWriter writer) {
        writer.write(getUid().toByteArray());
        // Mirrors the readFields order without the 16-byte prefix; the mask keeps uncompressedSize
        // within an unsigned 32-bit value.
        writer.writeUInt32(uncompressedSize & 0xffffffffL);
        writer.writeInt32(boundsLeft);
        writer.writeInt32(boundsTop);
        writer.writeInt32(boundsRight);
        writer.writeInt32(boundsBottom);
        writer.writeInt32(width);
        writer.writeInt32(height);
        writer.writeInt32(getData().length);
        writer.writeByte((byte) compressionMethod);
        writer.writeByte(filtersIdentifier);
        // now drop image data to stream
        writer.write(getData());
    }

    @Override
    public int getSize() {
        // UID bytes plus 32 for the eight 4-byte fields plus 2 for the method and filter bytes
        // plus the data, so a 16-byte UID with 1000 data bytes gives 1050.
        return getUid().toByteArray().length + 32 + 2 + getData().length;
    }

    /**
     * Returns the compression method.
     */
    int getCompression() {
        return compressionMethod;
    }
}
