/*
 * Parses the body of a JFIF application segment: a 16-bit length, then a 5-byte identifier. A
 * "JFIF" identifier yields a JfifHeader with version, units, densities and an optional RGB
 * thumbnail. A "JFXX" identifier skips the rest of the segment. Any other identifier returns null
 * and leaves the stream just after the identifier.
 */
package com.aspose.email.internal.imaging3;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.jpeg2.JfifHeader;
import com.aspose.email.internal.jpeg2.JpegImage;
import com.aspose.email.internal.jpeg2.JpegInputStream;
import com.aspose.email.internal.text.TextEncoding;

public class JpegHeaderReader {
    public static JfifHeader parse(JpegInputStream stream) {
        JfifHeader res = null;
        int length = 0;
        int version = 0;
        int densityWidth = 0;
        int densityHeight = 0;
        int thumbWidth = 0;
        int thumbHeight = 0;

        {
            // Each read fills a one-element array that serves as an out parameter.
            int[] tmpVal = new int[1];
            stream.readUInt16(tmpVal);
            length = tmpVal[0];
        }
        // The standard identifier is four letters and a zero byte, so startsWith ignores the fifth
        // byte.
        byte[] bytes = new byte[5];
        stream.read(bytes, 0, 5);
        String format = TextEncoding.getAscii().getString(bytes, 0, bytes.length);
        if (StringUtil.startsWith(format, "JFIF")) {
            res = new JfifHeader();
            {
                int[] tmpVal = new int[1];
                stream.readUInt16(tmpVal);
                version = tmpVal[0];
            }
            {
                int[] tmpVal = new int[1];
                stream.readByte(tmpVal);
                res.setUnits((byte) tmpVal[0]);
            }
            {
                int[] tmpVal = new int[1];
                stream.readUInt16(tmpVal);
                densityWidth = tmpVal[0];
            }
            {
                int[] tmpVal = new int[1];
                stream.readUInt16(tmpVal);
                densityHeight = tmpVal[0];
            }
            // Densities are narrowed to short, so a value such as 40000 is stored as -25536.
            res.setXDensity((short) densityWidth);
            res.setYDensity((short) densityHeight);

            {
                int[] tmpVal = new int[1];
                stream.readByte(tmpVal);
                thumbWidth = tmpVal[0];
            }
            {
                int[] tmpVal = new int[1];
                stream.readByte(tmpVal);
                thumbHeight = tmpVal[0];
            }

            // A thumbnail is read only when both dimensions are nonzero; each pixel takes three
            // bytes.
            if (thumbHeight != 0 && thumbWidth != 0) {
                // For example, a 16 by 8 thumbnail gives 128 pixels and consumes 384 bytes.
                int length1 = (thumbHeight * thumbWidth);
                int red;
                int green;
                int blue;
                int[] data = new int[length1];
                for (int i = 0; i < length1; i++) {
                    {
                        int[] tmpVal = new int[1];
                        stream.readByte(tmpVal);
                        red = tmpVal[0];
                    }
                    {
                        int[] tmpVal = new int[1];
                        stream.readByte(tmpVal);
                        green = tmpVal[0];
                    }
                    {
                        int[] tmpVal = new int[1];
                        stream.readByte(tmpVal);
                        blue = tmpVal[0];
                    }
                    // Packs the pixel as 0xRRGGBB with zero alpha bits; red 255, green 128, blue 0
                    // gives 0xFF8000.
                    data[i] = (red << 16) + (green << 8) + blue;
                }
                res.setThumbnail(new JpegImage(thumbWidth, thumbHeight));
                res.getThumbnail().writeInts(
                        new Rectangle2(0, 0, thumbWidth, thumbHeight),
                        data);
            }
            res.setVersion((short) version);
        } else if (StringUtil.startsWith(format, "JFXX")) {
            // The length counts its own two bytes plus the five identifier bytes already read, so
            // length minus 7 bytes remain.
            stream.skip(length - 7);
        }
        return res;
    }
}
