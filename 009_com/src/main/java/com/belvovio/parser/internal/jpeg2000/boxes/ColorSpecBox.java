/*
 * Models a colour specification box whose payload is at least seven bytes, with the method at byte
 * 0. Method 1 stores an enumerated colour space as a uint32 at bytes 3 to 6. Method 2 exposes
 * everything from offset 3 as colour data. Boxes are built either from a colour space number
 * through encodeColorSpace or parsed from box data read from a file.
 */
package com.belvovio.parser.internal.jpeg2000.boxes;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.PsdException;
import com.belvovio.parser.internal.vendor.media.imaging.engine.boxwriters.BoxWriter;
import com.belvovio.parser.internal.vendor.media.imaging.engine.boxwriters.BoxWriterOptions;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Color specification box
 */
public class ColorSpecBox extends DataBox {
    //region Fields

    private Stream colorData;
    /**
     * Mirrors byte 0 of the payload; only 1 and 2 are accepted when parsing.
     */
    private int method;
    private int enumColorSpace = 16;

    //endregion

    //region Constructor

    /**
     * Initializes a new instance of the {@link ColorSpecBox}.
     */
    public ColorSpecBox() {
        // With no argument the colour space 16 is used, matching the field's default.
        this(16);
    }

    /**
     * Initializes a new instance of the {@link ColorSpecBox} class.
     *
     * @param colorSpace  The color space.
     */
    public ColorSpecBox(int colorSpace) {
        // box type 'colr'
        super(1668246642, encodeColorSpace(colorSpace));
        enumColorSpace = colorSpace;
        // Method 1 matches the leading byte that encodeColorSpace writes into the payload.
        method = 1;
    }

    /**
     * Initializes a new instance of the {@link ColorSpecBox} class.
     *
     * @param boxType   Type of the box.
     * @param boxData   The box data.
     */
    public ColorSpecBox(int boxType, byte[] boxData) {
        super(boxType, boxData);
        // data is the copy made by DataBox, so seven bytes are needed: one method byte, two
        // further bytes and a four-byte value.
        if (data.length < 7) {
            throw new PsdException(StringHelper.formatWithArgs("Invalid length of box data {0}", new Object[]{data.length}));
        }

        method = data[0] & 255;
        switch (method) {
            case 1:
                // The colour space is read from offset 3, skipping the method byte and the two
                // bytes after it.
                enumColorSpace = (int) (ByteConverter.readUint32(data, 3) & 0xffffffffL);
                break;
            case 2:
                // For a 20-byte payload this stream covers bytes 3 to 19, that is, 17 bytes.
                colorData = new MemoryStream(data, 3, data.length - 3);
                break;
            default:
                throw new PsdException(StringHelper.formatWithArgs("Invalid method identifier value {0}", new Object[]{method}));
        }
    }

    //endregion

    //region Properties

    /**
     * Gets the color data.
     */
    public Stream getColorData() {
        return this.colorData;
    }

    public static byte[] encodeColorSpace(int colorSpace) {
        // Zero is rejected; every other value, including negatives, is encoded.
        if (colorSpace == 0) {
            throw new PsdException(StringHelper.formatWithArgs("Invalid color space {0}", new Object[]{colorSpace}));
        } else {
            // Byte 0 is the method 1 marker, and bytes 3 to 6 are overwritten below with the
            // colour space value.
            byte[] buffer = new byte[]
                    {
                            1,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0
                    };

            long temp = colorSpace;
            MemoryStream writeStream = new MemoryStream(new byte[4]);
            try {
                BoxWriter writer = new BoxWriter(BoxWriterOptions.getDefault(), writeStream, true);
                try {
                    writer.writeUint32(temp);
                } finally {
                    writer.finish();
                }
                // The four bytes written by BoxWriter.writeUint32 are copied into bytes 3 to 6,
                // the same offset the parsing constructor reads from.
                System.arraycopy(writeStream.toArray(), 0, buffer, 3, 4);
                return buffer;
            } finally {
                writeStream.close();
            }
        }
    }

    //endregion
}
