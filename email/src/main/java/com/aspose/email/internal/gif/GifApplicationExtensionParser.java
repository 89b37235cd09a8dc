/*
 * Recognises and reads GIF application extension blocks. matchesSignature checks only the
 * introducer 0x21 and label 0xFF, consuming those two bytes. readBlock reads and checks the fixed
 * 14-byte header, then reads the payload sub-blocks and builds a GifApplicationExtension from the
 * parts.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.internal.imaging.ColorPalette;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.IOException;

class GifApplicationExtensionParser extends GifBlockReaderBase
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
        // A short read, such as at end of stream, counts as no match rather than an error.
        if (streamWrapper.read(hdr) == hdr.length)
        {
            matches = hdr[0] == (byte) 0x21
                    && hdr[1] == (byte) 0xFF;
        }
        return matches;
    }

    @Override
    public GifBlock readBlock(ByteStreamWrapper streamWrapper, ColorPalette ctx) throws IOException
    {
        // The 14 bytes are the introducer, label, block size, 8 identifier bytes and 3
        // authentication bytes (1 + 1 + 1 + 8 + 3).
        byte[] hdr = GifIo.readBlock(streamWrapper, 14);
        if (hdr[0] != 0x21)
        {
            throw new IllegalArgumentException(
                    "Extension introducer is unexpected for gif application extension block.");
        }
        if (hdr[1] != (byte) 0xFF)
        {
            throw new IllegalArgumentException(
                    "Extension label is unexpected for gif application extension block.");
        }
        // The block size must be 11, covering the 8 identifier bytes and 3 authentication bytes
        // that follow it.
        if (hdr[2] != 11)
        {
            throw new IllegalArgumentException(
                    "Block size is incorrect for gif application extension block.");
        }
        // Bytes 3 to 10 are decoded with the shared encoding, and any zero padding stays in the
        // resulting string.
        String appId = EncodingProvider.getEncoding().getString(hdr, 3, 8);
        byte[] authCode = new byte[3];
        Array.copy(Array.boxing(hdr), 11, Array.boxing(authCode), 0, 3);
        // The constructor used here clears the modified flag, so a parsed block starts unmodified.
        byte[] data = GifIo.readSubBlocks(streamWrapper);
        return new GifApplicationExtension(appId, authCode, data);
    }

}
