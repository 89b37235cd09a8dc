package com.aspose.email.internal.gif2;

import com.aspose.email.internal.decoding.DecodingException;
import com.aspose.email.internal.gifblocks.ImageFilter;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.buffers.IntBuffer;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.gif.GifBlock;
import com.aspose.email.internal.gif.GifFrame;
import com.aspose.email.internal.gif.GifUtils;
import com.aspose.email.internal.imaging2.ColorTable;
import com.aspose.email.internal.imaging2.DataStream;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Image Descriptor reader.
 */
public class ImageDescriptorReader extends GifBlockReader {
    /**
     * Indicates whether the data stream contains an image descriptor.
     *
     * @param stream The data stream.
     *
     * @return True if the data stream contains an image descriptor. Otherwise false.
     */
    @Override
    public boolean canRead(DataStream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringResources.getString(""));
        }

        // 0x2C is the image separator
        return stream.readByte() == 0x2C;
    }

    /**
     * Reads an image descriptor from the data stream.
     *
     * @param stream        The data stream.
     * @param globalPalette The global palette.
     *
     * @return The image descriptor.
     */
    @Override
    public GifBlock read(DataStream stream, IntBuffer globalPalette) {
        byte[] imageInfo = GifUtils.readExactBytes(stream, 10);
        if (Converter2.toInt32(Byte.valueOf(imageInfo[0]), 6) != 0x2C) {
            throw new DecodingException(StringResources.getString(""));
        }

        int imageLeft = BitConverter.readUInt16(imageInfo, 1);
        int imageTop = BitConverter.readUInt16(imageInfo, 3);
        int imageWidth = BitConverter.readUInt16(imageInfo, 5);
        int imageHeight = BitConverter.readUInt16(imageInfo, 7);
        byte packedFields = imageInfo[9];
        IntBuffer localPalette = null;
        // 0x80: local color table flag, low three bits: size of the local color table
        if ((Converter2.toInt32(Byte.valueOf(packedFields), 6) & 0x80) != 0) {
            localPalette = GifUtils.readPalette(stream, 2 << (Converter2.toInt32(Byte.valueOf(packedFields), 6) & 0x07));
        }

        byte minCodeSize = Converter2.toByte(Integer.valueOf(stream.readByte()), 9);

        long length = stream.length();
        long position = stream.position();
        long data = position;
        byte blockSize = 1;
        int nextByte;
        // skip the image data sub-blocks
        while (Converter2.toInt32(Byte.valueOf(blockSize), 6) != 0) {
            nextByte = stream.readByte();
            if (nextByte < 0) {
                // no block size byte
                break;
            }

            data += 1;
            blockSize = Converter2.toByte(Integer.valueOf(nextByte), 9);
            long newPosition = MathHelper.min(data + Converter2.toInt64(Byte.valueOf(blockSize), 6), length);
            long actualBlockSize = newPosition - data;
            if (Converter2.toInt32(Byte.valueOf(blockSize), 6) != actualBlockSize) {
                // no block size data
                stream.seek(actualBlockSize, 1);
                break;
            }

            stream.seek(Converter2.toInt64(Byte.valueOf(blockSize), 6), 1);
            data += Converter2.toInt64(blockSize, 6);
        }

        // 0x40: interlace flag, 0x20: sort flag
        GifFrame frame = new GifFrame(
            stream,
            position,
            (Converter2.toInt32(Byte.valueOf(packedFields), 6) & 0x40) != 0,
            new ColorTable(ImageFilter.createPalette(localPalette, globalPalette).toBytes()),
            imageWidth,
            imageHeight,
            Converter2.toInt32(Byte.valueOf(minCodeSize), 6));
        ImageFilter imageFilter = new ImageFilter(
            frame,
            imageLeft,
            imageTop,
            imageWidth,
            imageHeight,
            localPalette,
            (Converter2.toInt32(Byte.valueOf(packedFields), 6) & 0x20) > 0,
            (Converter2.toInt32(Byte.valueOf(packedFields), 6) & 0x40) > 0,
            minCodeSize);
        imageFilter.readData(stream);

        return imageFilter;
    }
}
