/*
 * A stream source backed by a byte array in memory, which opens a fresh MemoryStream over that
 * array each time a stream is asked for.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

import java.io.InputStream;

public class ByteSource extends StreamSource
{
    private byte[] data;
    
    private ByteSource()
    {
    }
    public ByteSource(byte[] data)
    {
        this.data = data;
    }
    @Override
    SeekableStream openSeekable()
    {
        // Every call makes a new stream, so each reader has its own position.
        return new MemoryStream(data);
    }
    @Override
    public InputStream openStream()
    {
        return SeekableStream.toJava(openSeekable());
    }
    @Override
    public Object deepCopy()
    {
        // The copy is built on the same array reference, not on a fresh array.
        return new ByteSource(this.data);
    }
}
