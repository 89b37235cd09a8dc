/*
 * Base for fixed-size 26-byte vector path records. It keeps the raw bytes in data, which toBytes
 * returns unless a subclass rebuilds them, and writeTo writes whatever toBytes gives.
 */
package com.belvovio.parser.internal.imaging.formats.psd.layers.layerresources.vectorpaths;

import com.belvovio.parser.internal.graphics.OffsetStream;

public abstract class VectorPathRecord
{

    protected byte[] data;

    public final int getSize()
    {
        return 26;
    }

    public byte[] toBytes()
    {
        return data;
    }

    public final void writeTo(OffsetStream stream)
    {
        stream.write(toBytes());
    }

}
