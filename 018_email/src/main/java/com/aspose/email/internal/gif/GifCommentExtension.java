/*
 * Holds a comment string and writes it as a GIF comment extension: introducer 0x21, label 0xFE,
 * then the encoded text as sub-blocks.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class GifCommentExtension extends GifBlockBase
{
    /**
     * The default is a single space, so the no-argument constructor yields a non-empty comment.
     */
    private String comment = " ";

    public GifCommentExtension()
    {
    }

    public GifCommentExtension(String s)
    {
        comment = s;
    }

    @Override
    public void writeTo(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
        //Introducer;
        stream.writeByte((byte) 0x21);
        //Label;
        stream.writeByte((byte) 0xFE);
        //Data
        GifIo.writeSubBlocks(EncodingProvider.getEncoding().getBytes(comment), stream);
    }
}
