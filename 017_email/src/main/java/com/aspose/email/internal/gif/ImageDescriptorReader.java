package com.aspose.email.internal.gif;

import com.aspose.email.internal.raster.ArrayPalette;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.internal.raster.StreamContainer;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
  Represents helper class for loading frame descriptor data blocks.
*/
class ImageDescriptorReader implements ExtensionReader {

    /**
     Determines if stream on current position has data block that can be read by this parser.

     @param streamContainer Stream to check for parseable data.
     @return True if stream has data that can be read by this parser. Otherwise False.
    */
    @Override
    public boolean canRead(StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        // Reading the byte advances the stream, so the caller must restore the position before
        // read, which expects to see the 0x2c separator again.
        return (streamContainer.readByte() == 0x2c);
    }

    /**
     Deserializes image descriptor data block from stream.

     @param streamContainer Stream to read data block from.
     @param palette Current global palette for which this data block is parsed.

     @return Data block details.
    */
    @Override
    public ExtensionWriter read(StreamContainer streamContainer, Palette palette) {
        // Ten bytes: the separator, then left, top, width and height as 16-bit values, then the
        // packed flags byte.
        byte[] bytes = GifBlockIO.readBytes(streamContainer, 10);

        if ((bytes[0] & 0xff) != 0x2c) {
            throw new IllegalArgumentException("Extension label is unexpected for image descriptor block.");
        }

        int left = BitConverter.readUInt16(bytes, 1);
        int top = BitConverter.readUInt16(bytes, 3);
        int width = BitConverter.readUInt16(bytes, 5);
        int height = BitConverter.readUInt16(bytes, 7);

        byte packedFields = bytes[9];
        Palette localPalette = null;
        if (((packedFields & 0xff) & 0x80) != 0) {
            // The local table has 2 << n entries, so n = 0 gives 2 and n = 7 gives 256; it comes
            // directly after the descriptor, ahead of the LZW code size.
            localPalette = GifBlockIO.readPalette(streamContainer, 2 << ((packedFields & 0xff) & 0x7));
        }

        byte lzwCodeSize = (byte) streamContainer.readByte();
        // Points at the first sub-block length byte, which is where GifFrameData seeks to when it
        // decodes.
        long dataOffset = streamContainer.getPosition();

        long dataLength = 0;
        byte blockSize = 1;
        // Each length byte is followed by that many data bytes, and a zero length ends the data;
        // the stream is left just past that terminator.
        while (blockSize != 0) {
            blockSize = (byte) streamContainer.readByte();
            dataLength++;

            streamContainer.seek(blockSize & 0xff, 1);
            dataLength += (blockSize & 0xff);
        }

        // Bit 0x40 is the interlace flag and bit 0x20 is the sort flag; the frame data gets its
        // own ArrayPalette built from the entries of the resolved palette.
        GifFrameData frameData = new GifFrameData(streamContainer, dataOffset,
                ((packedFields & 0xff) & 0x40) != 0, new ArrayPalette(
                        GifFrameBlock.resolvePalette(localPalette, palette).copyEntries()), width, height,
                (lzwCodeSize & 0xff));
        GifFrameBlock frame = new GifFrameBlock(frameData, left, top, width, height, localPalette,
                ((packedFields & 0xff) & 0x20) > 0, ((packedFields & 0xff) & 0x40) > 0, lzwCodeSize);
        // Runs only after the stream has been moved past the pixel data.
        frame.readFrom(streamContainer);

        return frame;
    }

}
