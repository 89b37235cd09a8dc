/*
 * Holds an extension label and raw payload and writes them out as a GIF extension block: the 0x21
 * introducer, the label byte, then the payload as data sub-blocks, or a lone terminator byte when
 * the payload is null.
 */
package com.belvovio.parser.internal.c.a.e.i.gif;

import com.belvovio.parser.internal.gif.decoder.AbstractBlock;
import com.belvovio.parser.internal.gif.decoder.GifStreamUtils;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class GenericExtension extends AbstractBlock
{
    private byte label;
    private byte[] data;

    /**
     * Leaves the label at zero and the data null, so writeBlock on such an instance emits exactly
     * 0x21, 0x00, 0x00.
     */
    public GenericExtension() 
    {
    }

    public GenericExtension(byte label, byte[] data)
    {
        this.label = label;
        this.data = data;
    }

    @Override
    public void writeBlock(ByteStream stream)
    {
        if (stream == null)
            throw new ArgumentNullException2("stream");

        stream.writeByte((byte)0x21);
        stream.writeByte(this.label);
        if (this.data != null)
        {
            GifStreamUtils.writeDataBlocks(this.data, stream);
        }
        else
        {
            // Empty block terminator
            stream.writeByte((byte)0x00);
        }
    }
}
