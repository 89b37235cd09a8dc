/*
 * Static helpers for GIF byte-level I/O: RGB color tables, exact-length reads and data sub-block
 * chains. A chain is a series of blocks, each made of a length byte from 1 to 255 followed by that
 * many bytes, and it ends with a zero length byte. The readers throw DecodingException when the
 * stream yields fewer bytes than required.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.decoding.DecodingException;
import com.aspose.email.internal.imaging2.ArrayFactory;
import com.aspose.email.internal.imaging2.ColorTable;
import com.aspose.email.internal.imaging2.ColorUtil;
import com.aspose.email.internal.imaging2.DataStream;
import com.aspose.email.internal.raster.IntBuffer;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

public class GifUtils
{
    public static IntBuffer readColorTable(DataStream stream, int colorCount)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringTable.lookup(""));
        }

        if (colorCount <= 0)
        {
            throw new NotSupportedException(StringTable.lookup(""));
        }

        // Each entry takes three bytes, so 256 colors need 768 bytes.
        final int count = 3 * colorCount;
        int[] colors = ArrayFactory.createIntArray(colorCount);
        byte[] data = new byte[count];
        // A single read must return every byte; a partial read is treated as a decoding failure.
        if (count == stream.read(data))
        {
            for (int i = 0; i < colorCount; i++)
            {
                // Masking with 0xFF turns Java's signed bytes into channel values from 0 to 255.
                int red = data[3 * i] & 0xFF;
                int green = data[3 * i + 1] & 0xFF;
                int blue = data[3 * i + 2] & 0xFF;
                colors[i] = ColorUtil.toArgb(ColorUtil.fromRgb(red, green, blue));
            }
        }
        else
        {
            throw new DecodingException(StringTable.lookup(""));
        }

        return new ColorTable(colors);
    }

    public static void writeColorTable(DataStream stream, IntBuffer palette)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringResources.getString(""));
        }

        if (palette == null)
        {
            throw new ArgumentNullException(StringResources.getString(""));
        }

        int[] colors = palette.toArray();
        byte[] rgbBytes = new byte[colors.length * 3];
        int k = 0;
        for (int i = 0; i < colors.length; i++)
        {
            int color = colors[i];
            // Alpha is dropped; each entry becomes three bytes in red, green, blue order, matching
            // readColorTable.
            byte red = (byte)((color >> 0x10) & 0xFF);
            byte green = (byte)((color >> 8) & 0xFF);
            byte blue = (byte)(color & 0xFF);

            rgbBytes[k++] = red;
            rgbBytes[k++] = green;
            rgbBytes[k++] = blue;
        }

        stream.write(rgbBytes);
    }

    public static byte[] readBytes(DataStream stream, int size)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringTable.lookup(""));
        }

        // A negative size fails here with Java's NegativeArraySizeException.
        byte[] data = new byte[size];

        if (stream.read(data) != size)
        {
            throw new DecodingException(StringTable.lookup(""));
        }
        return data;
    }

    public static void writeSubBlocks(byte[] value, Stream stream)
    {
        if (value != null)
        {
            // Splits the data into blocks of at most 255 bytes: 600 bytes become blocks of 255,
            // 255 and 90. Null or empty data writes only the terminator.
            for (int n = 0; n < Array.boxing(value).getLength(); n += 255)
            {
                int blockLength = MathHelper.min(255, Array.boxing(value).getLength() - n);

                stream.writeByte((byte)blockLength);
                stream.write(value, n, blockLength);
            }
        }

        stream.writeByte((byte)0);
    }

    public static byte[] readSubBlockData(DataStream stream)
    {
        return readSubBlocks(stream.getStream());
    }

    public static byte[] readSubBlocks(Stream stream)
    {
        // Works in two passes: first it skips over the blocks to total their lengths, then it
        // seeks back to this position and copies the data.
        long startPosition = stream.getPosition();
        int blockLength = stream.readByte();
        if (blockLength == -1)
        {
            // An empty stream yields a single zero byte rather than an exception.
            return new byte[]{0};
        }
        int blockCount = 0;

        while (blockLength != 0)
        {
            blockCount += blockLength;
            // Skips this block's data relative to the current position.
            stream.seek(blockLength, 1);

            blockLength = stream.readByte();

            if (blockLength == -1)
            {
                // Unexpected end of stream
                return new byte[]{0};
            }
        }

        byte[] blocks = new byte[blockCount];
        stream.seek(startPosition, 0);
        int index = 0;

        while (index < blockCount)
        {
            // The second pass reads each length byte again and copies that block straight after
            // the previous one.
            blockLength = stream.readByte();

            if (stream.read(blocks, index, blockLength) != blockLength)
            {
                throw new DecodingException(StringTable.lookup(""));
            }
            index += blockLength;
        }

        // Consumes the zero terminator so the stream ends up just past the chain.
        stream.readByte();

        return blocks;
    }
}
