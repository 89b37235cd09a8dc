/*
 * Recognizes GIF comment extensions, marked by introducer 0x21 and label 0xFE, and turns their
 * sub-block payload into a CommentExtension holding decoded text. canRead consumes the two bytes
 * it checks. readBlock expects to find those same two bytes at the current position, so the caller
 * must move the stream back between the two calls.
 */
package com.belvovio.parser.internal.imaging.core.engine.formats.gifreaders;

import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.errors.StreamStateException;
import com.belvovio.parser.internal.c.a.e.i.gif.CommentExtension;
import com.belvovio.parser.internal.gif.decoder.GifBlock;
import com.belvovio.parser.internal.gif.decoder.GifStreamUtils;
import com.belvovio.parser.internal.imaging.core.engine.formats.numerics.NumericConverter;
import com.belvovio.parser.internal.codec.jpeg.api.ScanState;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

public class CommentReader extends GifBlockReader
{
    @Override
    public boolean canRead(SliceStream streamContainer)
    {
        if (streamContainer == null)
            throw new ArgumentNullException2("streamContainer");

        boolean result = false;

        byte[] intro = new byte[2];
        // A short read, such as at the end of the stream, gives false without throwing.
        if (streamContainer.read(intro) == intro.length)
        {
            result = NumericConverter.toInt(intro[0], 6) == NumericConverter.toInt((byte)0x21, 6) && 
                     NumericConverter.toInt(intro[1], 6) == NumericConverter.toInt((byte)0xFE, 6);
        }

        return result;
    }

    @Override
    public GifBlock readBlock(SliceStream streamContainer, ScanState scanState)
    {
        // A comment extension has no fixed-size block after its label, so only the two-byte header
        // is read and the text sub-blocks follow directly.
        byte[] blockBuffer = GifStreamUtils.readBytes(streamContainer, 2);

        if (NumericConverter.toInt(blockBuffer[0], 6) != NumericConverter.toInt((byte)0x21, 6))
            throw new StreamStateException("Extension introducer is unexpected for gif comment block.");

        if (NumericConverter.toInt(blockBuffer[1], 6) != NumericConverter.toInt((byte)0xFE, 6))
            throw new StreamStateException("Extension label is unexpected for gif comment block.");

        byte[] rawText = GifStreamUtils.readDataBlocks(streamContainer);
        // The whole payload is decoded with the default encoding; bytes that are not valid text in
        // that encoding are not rejected here.
        String text = Encoding.getDefault().getString(rawText, 0, rawText.length);

        return new CommentExtension(text);
    }
}
