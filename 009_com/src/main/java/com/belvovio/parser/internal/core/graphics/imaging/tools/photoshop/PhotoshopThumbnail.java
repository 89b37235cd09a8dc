/*
 * Represents a Photoshop thumbnail resource as a 28-byte header followed by compressed image
 * bytes. An instance is built in one of two ways. The public constructor JPEG-encodes an image and
 * records its dimensions. parse2 checks every header field of raw resource bytes before keeping
 * the payload. toBytes writes the header fields back at the same offsets parse2 reads them from.
 * The format code, bits per pixel and planes are constants, and row and total sizes are recomputed
 * from width and height rather than stored, so the state is only width, height, compressedSize and
 * data.
 */
package com.belvovio.parser.internal.core.graphics.imaging.tools.photoshop;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.graphics.imaging.options.JpegOptions;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.core.graphics.imaging.tools.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.graphics.imaging.tools.conversion.BinaryConverter;
import com.belvovio.parser.internal.core.graphics.imaging.tools.endian.BigEndianReader;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.core.graphics.imaging.tools.util2.ShortConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class PhotoshopThumbnail {
    private int width;
    private int height;
    /**
     * Byte length of the compressed payload; it is taken from the encoded array or read from the
     * header, and toBytes writes it back unchanged.
     */
    private int compressedSize;
    /**
     * Compressed thumbnail bytes without the 28-byte header; getData returns this same array
     * rather than a copy.
     */
    private byte[] data;

    /**
     * Initializes new instance from given image
     */
    public PhotoshopThumbnail(Image2 image) {
        encode(image);
    }

    /**
     * Used only by parse2, which fills the fields itself.
     */
    private PhotoshopThumbnail() {
    }

    public int getHeader() {
        return 1;  // kJpegRGB
    }

    public short getBitsPerPixel() {
        return 24;
    }

    public short getPlanes() {
        return 1;
    }

    public int getWidthBytes() {
        // Row size for 24 bits per pixel, rounded up to a multiple of 4 bytes. Width 10 gives 240
        // bits; (240 + 31) / 32 = 8 words, and 8 × 4 = 32 bytes, which is 2 more than the 30 bytes
        // of pixel data.
        return (width * getBitsPerPixel() + 31) / 32 * 4;
    }

    public int getTotalSize() {
        // Uncompressed size implied by the header, e.g. 32 bytes per row × height 5 × 1 plane =
        // 160; parse2 requires the stored value to match this.
        return getWidthBytes() * height * getPlanes();
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Returns thumbnail metadata parsed from given raw bytes
     */
    public static PhotoshopThumbnail parse2(byte[] rawData) {
        // 28 bytes is the fixed header: six ints at offsets 0 to 20 and two shorts at 24 and 26,
        // so anything shorter cannot hold them.
        if (rawData == null || rawData.length < 28) {
            throw new ArgumentException2("Photoshop thumbnail resource byte array is null or smaller than header size");
        }
        PhotoshopThumbnail metadata = new PhotoshopThumbnail();
        int header = BigEndianReader.readInt(rawData, 0);
        if (header != metadata.getHeader()) {
            throw new ArgumentException2("Photoshop thumbnail resource format should be 1 for kJpegRGB");
        }
        metadata.width = BigEndianReader.readInt(rawData, 4);
        metadata.height = BigEndianReader.readInt(rawData, 8);
        int widthBytes = BigEndianReader.readInt(rawData, 12);
        // Width bytes and total size are not taken from the input; they must equal the values
        // derived from the width and height just read, so an inconsistent header is rejected.
        if (widthBytes != metadata.getWidthBytes()) {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{"Photoshop thumbnail resource WidthBytes value is invalid: ", IntConverter.toString(widthBytes)}));
        }
        int totalSize = BigEndianReader.readInt(rawData, 16);
        if (totalSize != metadata.getTotalSize()) {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{"Photoshop thumbnail resource TotalSize value is invalid: ", IntConverter.toString(totalSize)}));
        }
        metadata.compressedSize = BigEndianReader.readInt(rawData, 20);
        // The compressed size must describe exactly the bytes after the header, so trailing or
        // missing bytes make parsing fail.
        int targetThumbnailLength = rawData.length - 28;
        if (metadata.compressedSize != targetThumbnailLength) {
            throw new ArgumentException2("Photoshop thumbnail resource compressed size value differs from actual value");
        }
        short bitsPerPixel = BigEndianReader.readShort(rawData, 24);
        if (metadata.getBitsPerPixel() != bitsPerPixel) {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{"Photoshop thumbnail resource bits per pixel value should be 24 instead of: ", ShortConverter.toString(bitsPerPixel)}));
        }
        short planes = BigEndianReader.readShort(rawData, 26);
        if (planes != metadata.getPlanes()) {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{"Photoshop thumbnail resource number of planes value should be 1 instead of: ", ShortConverter.toString(planes)}));
        }

        // The payload is copied into a new array so the result does not share storage with the
        // caller's buffer.
        metadata.data = new byte[targetThumbnailLength];
        System.arraycopy(rawData, 28, metadata.data, 0, targetThumbnailLength);
        return metadata;
    }

    /**
     * Get bytes presentation of current object
     */
    public byte[] toBytes() {
        byte[] imageData = getData();
        // The offsets mirror those parse2 reads, and the derived fields are recomputed here, so
        // they stay consistent with width and height.
        byte[] rv = new byte[28 + imageData.length];
        BinaryConverter.ByteWriter.writeInt(getHeader(), rv, 0);
        BinaryConverter.ByteWriter.writeInt(width, rv, 4);
        BinaryConverter.ByteWriter.writeInt(height, rv, 8);
        BinaryConverter.ByteWriter.writeInt(getWidthBytes(), rv, 12);
        BinaryConverter.ByteWriter.writeInt(getTotalSize(), rv, 16);
        BinaryConverter.ByteWriter.writeInt(compressedSize, rv, 20);
        BinaryConverter.ByteWriter.writeShort(getBitsPerPixel(), rv, 24);
        BinaryConverter.ByteWriter.writeShort(getPlanes(), rv, 26);
        System.arraycopy(imageData, 0, rv, 28, imageData.length);
        return rv;
    }

    /**
     * JPEG-encodes the image into memory at quality 100, then keeps the encoded bytes together
     * with the image's dimensions.
     */
    private void encode(Image2 thumbnail) {
        MemoryStream stream = new MemoryStream();
        try {
            JpegOptions options = new JpegOptions();
            options.setRestartInterval(0);
            options.setPrecision((byte) 8);
            options.setSampling(4);
            options.setQuality(100);
            thumbnail.saveToSource(stream, options, Rectangle2.createEmpty());
            data = stream.toArray();
            setData(data, thumbnail.getWidth(), thumbnail.getHeight());
        } finally {
            // Disposed in finally, so the memory stream is released whether or not saving
            // succeeds.
            stream.dispose();
        }
    }

    /**
     * Keeps compressedSize equal to source.length, which is the relation parse2 checks between the
     * header and the payload.
     */
    private void setData(byte[] source, int width, int height) {
        data = source;
        this.height = height;
        this.width = width;
        compressedSize = source.length;
    }
}
