/*
 * Models the JFIF APP0 segment: density unit, X and Y densities, a version and an optional
 * uncompressed RGB thumbnail. read parses the segment after its marker, and write emits the
 * marker, length and body. Thumbnail limits are enforced both in setThumbnail and again in write,
 * because each thumbnail dimension is stored in one byte and the whole segment must fit its 16-bit
 * length. read returns a header only for a JFIF identifier; a JFXX segment is skipped and anything
 * else also yields null, which the caller must handle.
 */
package com.aspose.email.internal.ep;

import com.aspose.email.internal.text.Encoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.eh.RasterImage;
import com.aspose.email.internal.en.ImageException;
import com.aspose.email.internal.h.TileRequest;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.IDisposable;

public final class JfifHeader {
    /**
     * The five identifier bytes, including the trailing zero, which write emits byte by byte.
     */
    static final byte[] jfifSignature = new byte[]{(byte) 0x4A, (byte) 0x46, (byte) 0x49, (byte) 0x46, 0x00};

    private short version = 0x102;
    private byte densityUnits;
    private short xDensity;
    private short yDensity;
    private RasterImage thumbnail = null;

    public JfifHeader() {
    }

    public final byte getDensityUnits() {
        return densityUnits;
    }

    public final void setDensityUnits(byte value) {
        densityUnits = value;
    }

    public final RasterImage getThumbnail() {
        return thumbnail;
    }

    public final void setThumbnail(RasterImage value) {
        // The image being replaced is disposed first, and only when it implements IDisposable.
        IDisposable disposable = TypeHelper.as(thumbnail, IDisposable.class);
        if (disposable != null) {
            disposable.dispose();
        }

        RasterImage thumb = value;
        if (thumb != null) {
            // Each dimension is written as a single byte, so 255 is the largest allowed.
            if (thumb.getHeight() > 255 || thumb.getWidth() > 255) {
                throw new ImageException("Thumbnail width or height cannot be over 255 pixels.");
            }

            // The segment length is 16 fixed bytes plus 3 bytes per pixel and must fit 16 bits. A
            // 147x148 thumbnail gives 16+65268=65284 and passes; 255x255 gives 195091 and is
            // rejected.
            int maxBytes = 16 + (thumb.getWidth() * thumb.getHeight() * 3);
            if (maxBytes > 65535) {
                throw new ImageException("Thumbnail data cannot be over 21839 pixels. Please, consider smaller thumbnail image.");
            }
        }
        thumbnail = value;
    }

    public final void setVersion(short value) {
        version = value;
    }

    public final short getXDensity() {
        return xDensity;
    }

    public final void setXDensity(short value) {
        xDensity = value;
    }

    public final short getYDensity() {
        return yDensity;
    }

    public final void setYDensity(short value) {
        yDensity = value;
    }

    public static JfifHeader read(JpegReader reader) {
        JfifHeader result = null;
        int[] segmentLengthValue = new int[1];
        reader.readUInt16(segmentLengthValue);
        int segmentLength = segmentLengthValue[0];
        byte[] header = new byte[5];
        // The five identifier bytes follow the length. Only a prefix of their decoded text is
        // compared, so the trailing zero plays no part.
        reader.read(header, 0, 5);
        String headerAsString = Encoding.getStandardEncoding().getString(header, 0, header.length);

        if (StringHelper.startsWith(headerAsString, "JFIF")) {
            result = new JfifHeader();

            int version = 0;
            int densityUnits = 0;
            int xDensity = 0;
            int yDensity = 0;
            int thumbWidth = 0;
            int thumbHeight = 0;
            int[] versionValue = new int[1];
            reader.readUInt16(versionValue);
            version = versionValue[0];
            int[] densityUnitsValue = new int[1];
            reader.readByte(densityUnitsValue);
            densityUnits = densityUnitsValue[0];
            result.densityUnits = (byte) densityUnits;
            int[] xDensityValue = new int[1];
            reader.readUInt16(xDensityValue);
            xDensity = xDensityValue[0];
            int[] yDensityValue = new int[1];
            reader.readUInt16(yDensityValue);
            yDensity = yDensityValue[0];
            result.xDensity = (short) xDensity;
            result.yDensity = (short) yDensity;
            int[] thumbWidthValue = new int[1];
            reader.readByte(thumbWidthValue);
            thumbWidth = thumbWidthValue[0];
            int[] thumbHeightValue = new int[1];
            reader.readByte(thumbHeightValue);
            thumbHeight = thumbHeightValue[0];
            // A thumbnail is built only when both dimensions are non-zero; otherwise no pixel
            // bytes are read.
            if ((thumbHeight != 0) && (thumbWidth != 0)) {
                int red = 0;
                int green = 0;
                int blue = 0;
                int pixelsCount = thumbHeight * thumbWidth;
                int[] colors = new int[pixelsCount];
                for (int i = 0; i < pixelsCount; i++) {
                    int[] redValue = new int[1];
                    reader.readByte(redValue);
                    red = redValue[0];
                    int[] greenValue = new int[1];
                    reader.readByte(greenValue);
                    green = greenValue[0];
                    int[] blueValue = new int[1];
                    reader.readByte(blueValue);
                    blue = blueValue[0];
                    // Packs each triple with red shifted up 16 bits, green 8 bits and blue in the
                    // low bits, leaving the top byte zero.
                    colors[i] = (red << 16) + (green << 8) + blue;
                }
                // The thumbnail is assigned directly, so read bypasses setThumbnail's size checks
                // and disposal.
                result.thumbnail = new ArgbRasterImage(thumbWidth, thumbHeight);
                result.thumbnail.saveArgb32Pixels(new TileRequest(0, 0, thumbWidth, thumbHeight), colors);

            }
            // The stored version is kept here, although write emits its own fixed version bytes.
            result.version = (short) version;
        } else if (StringHelper.startsWith(headerAsString, "JFXX")) {
            // The length field (2) and identifier (5) are already consumed, hence length - 7: a
            // length of 20 skips 13 more bytes. The result stays null.
            reader.skip(segmentLength - 7);
        }
        return result;
    }

    public static void write(JfifHeader jfifHeader, JpegWriter writer) {
        // Repeats the setter's limits, because a header filled by read never passed through them.
        if (jfifHeader.thumbnail != null) {
            if (jfifHeader.thumbnail.getHeight() > 255 || jfifHeader.thumbnail.getWidth() > 255) {
                throw new ImageException("Thumbnail width or height cannot be over 255 pixels.");
            }

            int maxBytes = 16 + (jfifHeader.thumbnail.getWidth() * jfifHeader.thumbnail.getHeight() * 3);
            if (maxBytes > 65535) {
                throw new ImageException("Thumbnail data cannot be over 21839 bytes long. Please, consider smaller thumbnail image.");
            }
        }

        // The 16 fixed bytes counted by the length are: length 2, identifier 5, version 2, units
        // 1, two densities 4 and thumbnail dimensions 2.
        writer.writeByte((byte) 0xff);
        writer.writeByte((byte) 0xe0); // APP0 marker

        // Segment Length:   Exactly 16 + (3 * thumbnail.Width * thumbnail.Height)
        writer.writeUInt16((16 + (jfifHeader.thumbnail != null ? (jfifHeader.thumbnail.getWidth() * jfifHeader.thumbnail.getHeight() * 3) : 0)) & 0xffff);

        // identifier: JFIF\0  Note the closing zero byte.
        writer.writeByte((byte) 0x4A);
        writer.writeByte((byte) 0x46);
        writer.writeByte((byte) 0x49);
        writer.writeByte((byte) 0x46);
        writer.writeByte((byte) 0x00);

        writer.writeByte((byte) 0x01); // major version
        writer.writeByte((byte) 0x01); // minor version

        // Units for the X and Y densities.
        writer.writeByte(jfifHeader.densityUnits);

        // Densities are held as signed shorts, so masking turns a short of -1 back into 65535 and
        // keeps values above 32767 intact.
        writer.writeUInt16(jfifHeader.xDensity & 0xffff);
        writer.writeUInt16(jfifHeader.yDensity & 0xffff);

        if (jfifHeader.thumbnail != null) {
            // Thumbnail width and height.
            writer.writeByte((byte) jfifHeader.thumbnail.getWidth());
            writer.writeByte((byte) jfifHeader.thumbnail.getHeight());

            // Pixels come back as ARGB ints in row order. The alpha byte is dropped when each is
            // split into three bytes, which matches the 3 bytes per pixel counted in the length.
            int[] tn = jfifHeader.getThumbnail().loadArgb32Pixels(new TileRequest(0, 0, jfifHeader.thumbnail.getWidth(), jfifHeader.thumbnail.getHeight()));

            for (int i = 0; i < tn.length; i++) {
                int rgb = tn[i];
                writer.writeByte((byte) ((rgb >> 16) & 0xff)); // red
                writer.writeByte((byte) ((rgb >> 8) & 0xff)); // green
                writer.writeByte((byte) (rgb & 0xff)); //        blue
            }

        } else {
            // no thumbnail data is contained in the file
            writer.writeByte((byte) 0);
            writer.writeByte((byte) 0);
        }
    }
}
