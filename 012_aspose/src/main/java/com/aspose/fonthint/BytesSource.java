/*
 * Serves an in-memory byte array as a stream source; each openStream call wraps a new
 * ByteArrayStream that createStream builds over the same array.
 */
package com.aspose.fonthint;

import java.io.InputStream;
import com.aspose.slides.runtime.system.io.ByteArrayStream;
import com.aspose.slides.internal.system.io.ByteStream;

public class BytesSource extends StreamSource 
{

    private byte[] data;

    private BytesSource () {}

    public BytesSource (byte[] data) 
    {
        this.data = data;
    }

    @Override
    ByteStream createStream() 
    {
        return new ByteArrayStream(data);
    }

    @Override
    public InputStream openStream() 
    {
        return ByteStream.toInputStream(createStream());
    }

    @Override
    public Object copy() 
    {

        // The copy shares the same array rather than duplicating it.
        return new BytesSource(data);
    }
}
