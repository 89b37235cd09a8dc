/*
 * Adapts a BinaryStream to java.io input or output streams. Both methods first rewind the stream
 * to position 0, so reading and writing start at its beginning.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream;

import java.io.InputStream;
import java.io.OutputStream;

class StreamConverter
{
    public static InputStream toInputStream(BinaryStream stream)
    {
        stream.setPosition(0L);
        return stream.toInputStream();
    }

    public static OutputStream toOutputStream(BinaryStream stream)
    {
        stream.setPosition(0L);
        return stream.toOutputStream();
    }
}
