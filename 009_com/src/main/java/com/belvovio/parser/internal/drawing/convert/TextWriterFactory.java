package com.belvovio.parser.internal.drawing.convert;

import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.api.impl.system.io.StreamWriter;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.core.api.impl.toolkit.writers.LineWriter;

/**
 * Writers from this factory always end lines with CR LF, whatever the platform line separator is.
 */
public final class TextWriterFactory
{
    /**
     * Creates the text writer.
     *
     * @param stream Base stream.
     * @param enc Encoding.
     * @return the LineWriter.
     */
    public static LineWriter createTextWriter(Stream stream, EncodingProvider enc)
    {
        StreamWriter writer = new StreamWriter(stream, enc);
        writer.setNewLine("\r\n");

        return new LineWriter(writer);
    }
}
