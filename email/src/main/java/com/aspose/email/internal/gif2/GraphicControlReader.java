package com.aspose.email.internal.gif2;

import com.aspose.email.internal.decoding.DecodingException;
import com.aspose.email.internal.gif.GraphicsControlBlock;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.gif.GifBlock;
import com.aspose.email.internal.gif.GifUtils;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.raster.IntBuffer;
import com.aspose.email.internal.imaging2.DataStream;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Graphic Control Extension reader.
 */
public class GraphicControlReader extends GifBlockReader {
    /**
     * Indicates whether the data stream contains a graphic control extension.
     *
     * @param stream The data stream.
     *
     * @return True if the data stream contains a graphic control extension. Otherwise false.
     */
    @Override
    public boolean canRead(DataStream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringResources.getString(""));
        }

        boolean status = false;
        byte[] headerBytes = new byte[0x02];
        if (stream.read(headerBytes) == headerBytes.length) {
            // extension introducer 0x21 followed by the graphic control label 0xF9
            status = Converter2.toInt32(Byte.valueOf(headerBytes[0]), 6) == 0x21
                && Converter2.toInt32(Byte.valueOf(headerBytes[1]), 6) == 0xF9;
        }

        return status;
    }

    /**
     * Reads a graphic control extension from the data stream.
     *
     * @param stream The data stream.
     * @param palette The palette.
     *
     * @return The graphic control extension.
     */
    @Override
    public GifBlock read(DataStream stream, IntBuffer palette) {
        byte[] bytes = GifUtils.readBytes(stream, 8);
        if (Converter2.toInt32(Byte.valueOf(bytes[0x00]), 6) != Converter2.toInt32(Byte.valueOf((byte) 0x21), 6)) {
            throw new DecodingException(StringResources.getString(""));
        }

        if (Converter2.toInt32(Byte.valueOf(bytes[0x01]), 6) != Converter2.toInt32(Byte.valueOf((byte) -7), 6)) {
            throw new DecodingException(StringResources.getString(""));
        }

        if (Converter2.toInt32(Byte.valueOf(bytes[0x02]), 6) != Converter2.toInt32(Byte.valueOf((byte) 0x04), 6)) {
            throw new DecodingException(StringResources.getString(""));
        }

        if (Converter2.toInt32(Byte.valueOf(bytes[0x07]), 6) != 0) {
            throw new DecodingException(StringResources.getString(""));
        }

        byte packedFields = bytes[0x03];
        int delayTimeCentiseconds = BitConverter.readUInt16(bytes, 0x04);
        byte transparentColorIndex = bytes[0x06];

        return new GraphicsControlBlock(packedFields, delayTimeCentiseconds, transparentColorIndex);
    }
}
