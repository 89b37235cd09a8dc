/*
 * Recognizes and parses GIF application extension blocks, marked by introducer 0x21 and label
 * 0xFF, into ApplicationExtension objects holding an identifier, an authentication code and the
 * concatenated application data. canRead consumes the two bytes it inspects, while readBlock
 * checks those same two bytes again from the current position. The stream must therefore be moved
 * back to the introducer between the two calls. Any mismatch in the header raises
 * StreamStateException.
 */
package com.belvovio.parser.internal.imaging.core.engine.formats.gifreaders;

import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.errors.StreamStateException;
import com.belvovio.parser.internal.c.a.e.i.gif.ApplicationExtension;
import com.belvovio.parser.internal.gif.decoder.GifBlock;
import com.belvovio.parser.internal.gif.decoder.GifStreamUtils;
import com.belvovio.parser.internal.imaging.core.engine.formats.numerics.NumericConverter;
import com.belvovio.parser.internal.codec.jpeg.api.ScanState;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

public class ApplicationExtensionReader extends GifBlockReader
{
    @Override
    public boolean canRead(SliceStream streamContainer)
    {
        if (streamContainer == null)
            throw new ArgumentNullException2("streamContainer");

        boolean result = false;

        byte[] intro = new byte[2];
        // A stream with fewer than two bytes left yields false instead of an exception.
        if (streamContainer.read(intro) == intro.length)
        {
            result = NumericConverter.toInt(intro[0], 6) == NumericConverter.toInt((byte)0x21, 6) && 
                     NumericConverter.toInt(intro[1], 6) == NumericConverter.toInt((byte)0xFF, 6);
        }

        return result;
    }

    @Override
    public GifBlock readBlock(SliceStream streamContainer, ScanState scanState)
    {
        // Fourteen bytes cover the introducer, the label, the block-size byte, an 8-byte
        // identifier and a 3-byte authentication code, which is the whole header when the block
        // size is the usual 11.
        byte[] blockBuffer = GifStreamUtils.readBytes(streamContainer, 14);

        if (NumericConverter.toInt(blockBuffer[0], 6) != NumericConverter.toInt((byte)0x21, 6))
            throw new StreamStateException("Extension introducer is unexpected for gif application extension block.");

        if (NumericConverter.toInt(blockBuffer[1], 6) != NumericConverter.toInt((byte)0xFF, 6))
            throw new StreamStateException("Extension label is unexpected for gif application extension block.");

        int blockSize = NumericConverter.toInt(blockBuffer[2], 6);
        if (blockSize != NumericConverter.toInt((byte)0x0B, 6))
        {
            // A larger block is accepted only for the ICC profile identifier; its extra bytes are skipped
            if (!Encoding.getDefault().getString(blockBuffer, 3, 11).equals("ICCRGBG1012") ||
                blockSize <= 11)
                throw new StreamStateException("Block size is incorrect for gif application extension block.");

            // Only the bytes past the 11 already read are skipped; for example, a block size of 13
            // skips 2 bytes, leaving the stream at the first data sub-block.
            streamContainer.seek(blockSize - 11, 1);
        }

        // For the accepted larger block the identifier still takes only the first 8 characters,
        // "ICCRGBG1", and the authentication code gets the remaining "012" bytes.
        String applicationId = Encoding.getDefault().getString(blockBuffer, 3, 8);

        byte[] authenticationCode = new byte[3];
        SystemArray.copyRange(SystemArray.wrap(blockBuffer), 11, SystemArray.wrap(authenticationCode), 0, 3);

        // Reading continues with the sub-blocks after the fixed header, so it depends on the seek
        // above having skipped any surplus header bytes.
        byte[] applicationData = GifStreamUtils.readDataBlocks(streamContainer);

        return new ApplicationExtension(applicationId, authenticationCode, applicationData);
    }
}
