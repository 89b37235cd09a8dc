/*
 * Recognises and parses a GIF comment extension block, which begins with the introducer 0x21 and
 * the label 0xFE. matches reads two bytes to decide whether this reader applies. read takes the
 * whole block and wraps its sub-block payload, decoded as text, in a ShortSignature. read consumes
 * the two header bytes itself, so it needs the stream at the block start.
 */
package com.aspose.email.internal.signature;

import com.aspose.email.internal.blocks.ShortSignature;
import com.aspose.email.internal.errors.InvalidFormatException;
import com.aspose.email.internal.text.EncodingBase;
import com.aspose.email.internal.imaging.OffsetStream;
import com.aspose.email.internal.gif.GifBlock;
import com.aspose.email.internal.gif.GifBlocks;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.internal.convert.BitHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class ShortHeaderReader extends HeaderReader {
    @Override
    public boolean matches(OffsetStream stream) {
        if (stream == null) {
            throw new ArgumentNullException(MessageStrings.get(""));
        }
        // Stays false when fewer than two bytes can be read, so a truncated or empty stream never
        // matches.
        boolean result = false;

        byte[] buff = new byte[2];

        // the block starts with the bytes 0x21 0xFE
        if (stream.readInto(buff) == buff.length) {
            result =
                    BitHelper.castTo(buff[0], 6) ==
                            BitHelper.castTo((byte) (0x21), 6) &&
                            BitHelper.castTo(buff[1], 6) ==
                                    BitHelper.castTo((byte) (0xFE), 6);
        }

        return result;
    }

    @Override
    public GifBlock read(OffsetStream stream, Palette palette) {
        byte[] header = GifBlocks.readBytes(stream, 2);

        // read checks both header bytes itself and does not rely on an earlier matches call.
        if (BitHelper.castTo(header[0], 6) !=
                BitHelper.castTo((byte) (0x21), 6)) {
            throw new InvalidFormatException(MessageStrings.get(""));
        }

        if (BitHelper.castTo(header[1], 6) !=
                BitHelper.castTo((byte) (0xFE), 6)) {
            throw new InvalidFormatException(MessageStrings.get(""));
        }

        byte[] footer = GifBlocks.readSubBlocks(stream);

        // Decodes the payload returned by readSubBlocks with the default encoding.
        String text = EncodingBase.getDefault().getString(footer, 0, footer.length);
        return new ShortSignature(text);
    }

}
