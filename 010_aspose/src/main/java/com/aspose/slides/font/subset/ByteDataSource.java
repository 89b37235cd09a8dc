/*
 * Serves font bytes held in memory: openStream wraps the array in a MemoryStream, and a null array
 * counts as having no data, with length zero.
 */
package com.aspose.slides.font.subset;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class ByteDataSource
    extends FontSource
{
    private final byte[] data;

    public byte[] getData() {
        return data;
    }

    public ByteDataSource(byte[] data)
    {
        this.data = data;
    }

    @Override
    public SeekableStream openStream()
    {
        return new MemoryStream(getData());
    }

    @Override
    public int getLength()
    {
        if (!hasData())
            return 0;

        // Reached only when the array is non-null, so the wrap never sees null.
        return ArrayUtil2.wrap(getData()).getLength();
    }

    @Override
    public boolean hasData()
    {
        return getData() != null;
    }
}
