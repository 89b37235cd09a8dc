/*
 * Recognises and reads GIF comment extension blocks. matchesSignature looks for introducer 0x21
 * and label 0xFE. readBlock rechecks both bytes, joins the following sub-blocks into one byte
 * array, and decodes that array with the shared encoding into a GifCommentExtension.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.internal.imaging.ColorPalette;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.IOException;

class GifCommentParser extends GifBlockReaderBase
{

    @Override
    public boolean matchesSignature(ByteStreamWrapper streamWrapper)
    {
        if (streamWrapper == null)
        {
            throw new ArgumentNullException("streamContainer");
        }
        boolean matches = false;
        byte[] hdr = new byte[2];
        // Reading fewer than 2 bytes means no match. The bytes read are consumed either way, so
        // the caller must rewind before reading the block.
        if (streamWrapper.read(hdr) == Array.boxing(hdr).getLength())
        {
            matches = hdr[0] == (byte) 0x21 && hdr[1] == (byte) 0xFE;
        }
        return matches;
    }

    @Override
    public GifBlock readBlock(ByteStreamWrapper streamWrapper, ColorPalette ctx)
            throws IOException
    {
        // Only the introducer and label come before the data, because comment extensions have no
        // fixed-size header.
        byte[] hdr = GifIo.readBlock(streamWrapper, 2);
        if (hdr[0] != (byte) 0x21)
        {
            throw new IllegalArgumentException(
                    "Extension introducer is unexpected for gif comment block.");
        }
        if (hdr[1] != (byte) 0xFE)
        {
            throw new IllegalArgumentException(
                    "Extension label is unexpected for gif comment block.");
        }
        byte[] soc = GifIo.readSubBlocks(streamWrapper);
        // The whole payload is decoded in one call, so a multibyte character split across two
        // sub-blocks is rejoined before decoding.
        String comment = EncodingProvider.getEncoding().getString(soc, 0, Array.boxing(soc).getLength()
                );
        return new GifCommentExtension(comment);
    }
}
