/*
 * Models the JFIF APP0 segment with units, densities, version and an optional uncompressed RGB
 * thumbnail. read parses the segment body from a JpegInputStream and returns null unless the
 * identifier starts with JFIF. write emits marker, length and fields to a BinaryWriter. The
 * thumbnail size limits are checked both in setThumbnail and again in write, since read assigns
 * the field directly.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.RasterImage;
import com.aspose.email.internal.jpeg.JpegException;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.IDisposable;

public final class JfifHeader
{
    final static byte[] identifier = {0x4a, 0x46, 0x49, 0x46, 0x00};
    private byte units;
    private RasterImage thumbnail;
    /**
     * Constructor default; read replaces it with the parsed two-byte value, while write emits the
     * fixed version bytes 1 and 1 regardless of this field.
     */
    private short version = 0x102;
    private short xDensity;
    private short yDensity;

    public JfifHeader()
    {
        thumbnail = null;
    }

    public final byte getUnits()
    {
        return units;
    }

    public final void setUnits(byte units)
    {
        this.units = units;
    }

    public final RasterImage getThumbnail()
    {
        return thumbnail;
    }

    /**
     * Disposes any previous thumbnail that is IDisposable, then checks the new one before storing
     * it; null clears the thumbnail without checks.
     */
    public final void setThumbnail(RasterImage value)
    {
        IDisposable disposable = TypeCaster.castAs(this.thumbnail, IDisposable.class);
        if (disposable != null)
        {
            disposable.dispose();
        }

        if (value != null)
        {
            // write stores width and height in one byte each, so 255 is the ceiling.
            if (value.getHeight() > 255 || value.getWidth() > 255)
            {
                throw new JpegException("Thumbnail width or height cannot be over 255 pixels.");
            }
            else if (value.getWidth() * value.getHeight() * 3 + 16 > 65535)
            {
                throw new JpegException(
                        "Thumbnail data cannot be over 21839 pixels. Please, consider smaller thumbnail image.");
            }
        }
        this.thumbnail = value;
    }

    public final void setVersion(short value)
    {
        this.version = value;
    }

    public final short getXDensity()
    {
        return xDensity;
    }

    public final void setXDensity(short value)
    {
        this.xDensity = value;
    }

    public final short getYDensity()
    {
        return yDensity;
    }

    public final void setYDensity(short value)
    {
        this.yDensity = value;
    }

    /**
     * Expects the stream positioned just after the APP0 marker, so the first value read is the
     * segment length.
     */
    public static JfifHeader read(JpegInputStream stream)
    {
        JfifHeader header = null;

        // One-element arrays act as out parameters for the stream's read methods.
        int[] intTmp = new int[] {0};
        stream.readUInt16(intTmp);
        int length = intTmp[0];

        byte[] idField = new byte[5];
        stream.read(idField, 0, 5);
        String id = TextEncoding.getUtf8().getString(idField, 0, idField.length);
        // Any other identifier leaves header null; the JFXX branch skips length minus the 2 length
        // bytes and 5 identifier bytes already consumed.
        if (StringUtil.startsWith(id, "JFIF"))
        {
            header = new JfifHeader();

            int major;
            int minor;
            int units;
            int enc;
            int density;
            int width;
            int height;

            major = 0;
            minor = 0;
            units = 0;
            enc = 0;
            density = 0;
            width = 0;
            height = 0;

            intTmp = new int[] {major};
            // The whole two-byte version is read as one value into major, which becomes version at
            // the end; minor is never filled.
            stream.readUInt16(intTmp);
            major = intTmp[0];

            intTmp = new int[] {units};
            stream.readByte(intTmp);
            units = intTmp[0];
            header.units = (byte) units;

            intTmp = new int[] {enc};
            stream.readUInt16(intTmp);
            enc = intTmp[0];

            intTmp = new int[] {density};
            stream.readUInt16(intTmp);
            density = intTmp[0];

            // enc holds the X density and density the Y density, read in that order.
            header.xDensity = (short) enc;
            header.yDensity = (short) density;

            intTmp = new int[] {width};
            stream.readByte(intTmp);
            width = intTmp[0];

            intTmp = new int[] {height};
            stream.readByte(intTmp);
            height = intTmp[0];

            // A zero width or height means no pixel data follows, so thumbnail stays null.
            if (height != 0 && width != 0)
            {
                int[] buffer = new int[height * width];
                for (int i = 0; i < buffer.length; i++)
                {
                    int r;
                    int g;
                    int b;

                    r = 0;
                    g = 0;
                    b = 0;

                    intTmp = new int[] {r};
                    stream.readByte(intTmp);
                    r = intTmp[0];

                    intTmp = new int[] {g};
                    stream.readByte(intTmp);
                    g = intTmp[0];

                    intTmp = new int[] {b};
                    stream.readByte(intTmp);
                    b = intTmp[0];

                    // Packs three bytes as 0xRRGGBB, e.g. r=1, g=2, b=3 gives 0x010203.
                    buffer[i] = (r << 16) + (g << 8) + b;
                }

                // Assigns the field directly, bypassing setThumbnail; width and height came from
                // single bytes, so each is at most 255.
                header.thumbnail = new JpegImage(width, height);
                header.thumbnail.writeInts(new Rectangle2(0, 0, width, height), buffer);
            }

            header.version = (short) major;
        }
        else if (StringUtil.startsWith(id, "JFXX"))
        {
            //thumbnail, not supported
            stream.skip(length - 7);
        }

        return header;
    }

    /**
     * Repeats the setter's thumbnail checks before writing anything, so a header that fails them
     * leaves the writer untouched.
     */
    public static void write(JfifHeader header, BinaryWriter writer)
    {
        // check thumbnail
        if (header.thumbnail != null)
        {
            if (header.thumbnail.getHeight() > 255 || header.thumbnail.getWidth() > 255)
            {
                throw new JpegException("Thumbnail width or height cannot be over 255 pixels.");
            }
            else if (header.thumbnail.getWidth() * header.thumbnail.getHeight() * 3 + 16 > 65535)
            {
                throw new JpegException(
                        "Thumbnail data cannot be over 21839 bytes long. Please, consider smaller thumbnail image.");
            }
        }

        // header
        writer.writeByte((byte) 0xFF);
        writer.writeByte((byte) 0xE0);
        // The length counts itself (2), the identifier (5), version (2), units (1), densities (4)
        // and thumbnail size (2), which is 16, plus 3 per thumbnail pixel; e.g. a 10x10 thumbnail
        // gives 316.
        writer.writeUInt16(16 + ((header.thumbnail == null)
                ? 0
                : header.thumbnail.getWidth() * header.thumbnail.getHeight() * 3) & 0xFFFF);

        // identifier
        writer.writeByte((byte) 'J');
        writer.writeByte((byte) 'F');
        writer.writeByte((byte) 'I');
        writer.writeByte((byte) 'F');
        writer.writeByte((byte) 0);

        // version
        writer.writeByte((byte) 1);
        writer.writeByte((byte) 1);

        // density units
        writer.writeByte((byte) header.units);

        // density
        writer.writeUInt16(header.xDensity & 0xFFFF);
        writer.writeUInt16(header.yDensity & 0xFFFF);

        // thumbnail
        if (header.thumbnail != null)
        {
            writer.writeByte((byte) header.thumbnail.getWidth());
            writer.writeByte((byte) header.thumbnail.getHeight());

            // Pixels come back as packed ints and are split into R, G, B bytes in the order read
            // reassembles them.
            int[] buffer = header.getThumbnail().readPixels(
                    new Rectangle2(0, 0, header.thumbnail.getWidth(), header.thumbnail.getHeight()));
            for (int i = 0; i < buffer.length; i++)
            {
                int pixel = buffer[i];
                writer.writeByte((byte) ((pixel >> 16) & 0xFF));
                writer.writeByte((byte) ((pixel >> 8) & 0xFF));
                writer.writeByte((byte) (pixel & 0xFF));
            }
        }
        else
        {
            // Zero width and height tell read that no thumbnail data follows.
            writer.writeByte((byte) 0);
            writer.writeByte((byte) 0);
        }
    }
}
