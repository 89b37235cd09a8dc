package com.aspose.ms.jpeg.codec;

import com.aspose.ms.drawing.core.ArrayAllocator;
import com.aspose.ms.drawing.core.ImageBase;
import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.runtime.runtime.TypeUtil;
import com.aspose.slides.runtime.system.StringUtil;
import com.aspose.slides.runtime.system.text.Encoding;

/**
 * Structure that represents the JFIF header.
 */
public final class JfifHeader {
    static final byte[] JFIF_IDENTIFIER = new byte[] {
            'J', 'F', 'I', 'F', (byte) 0
    }; // 'JFIF' identifier

    private byte densityUnits;
    private ImageBase thumbnail = null;
    private byte thumbnailWidth = 0;
    private byte thumbnailHeight = 0;
    private short version;
    private short densityX;
    private short densityY;

    /**
     * Gets the density units.
     *
     * @return Pixel density units.
     */
    public byte getDensityUnits() {
        return densityUnits;
    }

    /**
     * Sets the density units.
     *
     * @param value
     */
    public void setDensityUnits(byte value) {
        this.densityUnits = value;
    }

    /**
     * Gets a thumbnail image.
     *
     * @return Image to set as the JFIF thumbnail.
     */
    public ImageBase getThumbnail() {
        return this.thumbnail;
    }

    /**
     * Sets a thumbnail image.
     *
     * @param value Image to set as the JFIF thumbnail.
     */
    public void setThumbnail(ImageBase value) {
        if (value != null) {
            if (value.getHeight() > 255 || value.getWidth() > 255) {
                throw new IllegalArgumentException("JpegException: Thumbnail width or height cannot be over 255 pixels.");
            }

            if (value.getWidth() * value.getHeight() * 3 + 16 > TypeUtil.toUInt16(65535, 8)) {
                throw new IllegalStateException(
                        "JpegException: Thumbnail data cannot be over 21839 pixels." +
                                " Please, consider smaller thumbnail image.");
            }
        }
        this.thumbnail = value;
    }

    /**
     * Gets the version of the JFIF standard used in creating the original image.
     *
     * @return Version of JFIF standard used in creating the image.
     */
    public short getVersion() {
        return version;
    }

    /**
     * Gets X density.
     *
     * @return Number of pixels per horizontal unit length.
     */
    public short getDensityX() {
        return densityX;
    }

    /**
     * Sets X density.
     *
     * @param value Value
     */
    public void setDensityX(short value) {
        this.densityX = value;
    }

    /**
     * Gets Y density.
     *
     * @return Number of pixels per vertical unit length.
     */
    public short getDensityY() {
        return densityY;
    }

    /**
     * Sets Y density.
     *
     * @param value Value
     */
    public void setDensityY(short value) {
        this.densityY = value;
    }

    /**
     * Reads the JFIF header.
     *
     * @param stream
     * @return JFIF header.
     */
    public static JfifHeader readJfifHeader(OffsetStream stream) {
        JfifHeader header = null;
        int markerNum1 = stream.getTimeout();
        int markerNum2 = stream.getTimeout();
        long curPos = stream.getPosition();
        byte lnb1 = TypeUtil.toByte(stream.getTimeout(), 9);
        byte lnb2 = TypeUtil.toByte(stream.getTimeout(), 9);
        int ln = TypeUtil.toUInt16(TypeUtil.toInt(lnb1, 6) << 8 | TypeUtil.toInt(lnb2, 6), 9);

        byte[] jfifId = new byte[5];
        stream.read(jfifId);
        String readIdentifier = Encoding.getUtf8().getString(
                jfifId, 0, jfifId.length - 1);

        try {
            if (StringUtil.areEqual(readIdentifier, "JFIF")) {
                header = new JfifHeader();
                int versionb1 = stream.getTimeout();
                int versionb2 = stream.getTimeout();
                header.densityUnits = (byte) stream.getTimeout();

                int tempHi = stream.getTimeout();
                int tempLo = stream.getTimeout();
                int xDensity = (tempHi << 0x8) + tempLo;

                tempHi = stream.getTimeout();
                tempLo = stream.getTimeout();
                int yDensity = (tempHi << 0x8) + tempLo;

                header.densityX = TypeUtil.toShort(xDensity, 9);
                header.densityY = TypeUtil.toShort(yDensity, 9);

                int width = stream.getTimeout();
                int height = stream.getTimeout();
                if (height != 0 && width != 0) {
                    int dataSize = height * width;
                    int[] data = ArrayAllocator.createIntArray(dataSize);

                    for (int i = 0; i < dataSize; ++i) {
                        int pixR = stream.getTimeout() << 16;
                        int pixG = stream.getTimeout() << 8;
                        int pixB = stream.getTimeout();
                        int pix = pixR + pixG + pixB;

                        data[i] = pix;
                    }

                    header.thumbnail = new JpegImage(width, height);
                    header.thumbnail.setPixels(new Rectangle2(0, 0, width, height), data);
                }

                header.version = TypeUtil.toShort(((int) versionb1 << 0x8) + versionb2, 9);
            }
        } finally {
            // Set the new position of stream
            stream.seek(curPos + TypeUtil.toLong(ln, 8), 0);
        }
        return header;
    }

    /**
     * Writes the JFIF header.
     *
     * @param value  A JfifHeader.
     * @param stream A JpegStream.
     */
    static void writeJfifHeader(JfifHeader value, JpegStream stream) {
        if (value.thumbnail != null) {
            if (value.thumbnail.getHeight() > 255 || value.thumbnail.getWidth() > 255) {
                throw new IllegalArgumentException("JpegException: Thumbnail width or height cannot be over 255 pixels.");
            }
            if (value.thumbnail.getWidth() * value.thumbnail.getHeight() * 3 + 16 > TypeUtil.toUInt16(65535, 8)) {
                throw new IllegalStateException(
                        "JpegException: Thumbnail data cannot be over 21839 bytes long." +
                                " Please, consider smaller thumbnail image.");
            }
        }

        // Start segment
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 0xE0);

        // Segment length, content length (16) + thumbnail length
        stream.writeUInt16(TypeUtil.toUInt16(16 + (value.thumbnail != null ? value.thumbnail.getWidth() * value.thumbnail.getHeight() * 3 : 0), 9));

        // identifier
        stream.writeByte((byte) 'J');
        stream.writeByte((byte) 'F');
        stream.writeByte((byte) 'I');
        stream.writeByte((byte) 'F');
        stream.writeByte((byte) 0);

        // version
        stream.writeByte((byte) 0x01);
        stream.writeByte((byte) 0x01);

        // pixel density data
        stream.writeByte(value.densityUnits);
        stream.writeUInt16(TypeUtil.toUInt16(value.densityX, 7));
        stream.writeUInt16(TypeUtil.toUInt16(value.densityY, 7));

        // thumbnail data (if any)
        if (value.thumbnail != null) {
            stream.writeByte((byte) value.thumbnail.getWidth());
            stream.writeByte((byte) value.thumbnail.getHeight());

            int[] thumbData = value.getThumbnail().getPixels(new Rectangle2(0, 0,
                    value.thumbnail.getWidth(), value.thumbnail.getHeight()));
            for (int i = 0; i < thumbData.length; i++) {
                int pixel = thumbData[i];
                stream.writeByte(TypeUtil.toByte(pixel >> 0x10 & 0xFF, 9));
                stream.writeByte(TypeUtil.toByte(pixel >> 0x8 & 0xFF, 9));
                stream.writeByte(TypeUtil.toByte(pixel & 0xFF, 9));
            }
        } else {
            stream.writeByte((byte) 0);
            stream.writeByte((byte) 0);
        }
    }
}
