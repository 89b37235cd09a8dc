/*
 * Recognises and parses a GIF application extension block, which begins with the introducer 0x21
 * and the label 0xFF. matches checks only those two bytes. read validates a fixed 14-byte header
 * and takes an 8-byte identifier string and three trailing bytes from it. It then reads the
 * following sub-blocks and returns all three parts in a TagSignature. read consumes the header
 * itself, so it needs the stream at the block start.
 */
package com.aspose.email.internal.signature;

import com.aspose.email.internal.blocks.TagSignature;
import com.aspose.email.internal.errors.InvalidFormatException;
import com.aspose.email.internal.text.EncodingBase;
import com.aspose.email.internal.imaging.OffsetStream;
import com.aspose.email.internal.gif.GifBlock;
import com.aspose.email.internal.gif.GifBlocks;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.internal.convert.BitHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class TagHeaderReader extends HeaderReader {
    @Override
    public boolean matches(OffsetStream stream) {
        if (stream == null) {
            throw new ArgumentNullException(MessageStrings.get(""));
        }
        // A short read leaves this false, so a stream with fewer than two bytes never matches.
        boolean result = false;

        byte[] buff = new byte[2];

        // the block starts with the bytes 0x21 0xFF
        if (stream.readInto(buff) == buff.length) {
            result =
                    BitHelper.castTo(buff[0], 6) ==
                            BitHelper.castTo((byte) (0x21), 6) &&
                            BitHelper.castTo(buff[1], 6) ==
                                    BitHelper.castTo((byte) (0xFF), 6);
        }

        return result;
    }

    @Override
    public GifBlock read(OffsetStream stream, Palette palette) {
        // The 14 bytes are 2 header bytes, 1 size byte, 8 identifier bytes and 3 trailing bytes.
        // The size byte must be 11, which covers the last two parts.
        byte[] header = GifBlocks.readBytes(stream, 14);

        if (BitHelper.castTo(header[0], 6) !=
                BitHelper.castTo((byte) (0x21), 6)) {
            throw new InvalidFormatException(MessageStrings.get(""));
        }

        if (BitHelper.castTo(header[1], 6) !=
                BitHelper.castTo((byte) (0xFF), 6)) {
            throw new InvalidFormatException(MessageStrings.get(""));
        }

        if (BitHelper.castTo(header[2], 6) !=
                BitHelper.castTo((byte) 11, 6)) {
            throw new InvalidFormatException(MessageStrings.get(""));
        }

        // The identifier occupies offsets 3 through 10 and is decoded with the default encoding.
        String text = EncodingBase.getDefault().getString(header, 3, 8);

        byte[] data = new byte[3];
        Array.copy(Array.boxing(header), 11, Array.boxing(data), 0, 3);
        // The sub-blocks begin right after the fixed header, at stream offset 14 from the block
        // start.
        byte[] footer = GifBlocks.readSubBlocks(stream);
        return new TagSignature(text, data, footer);
    }

}
