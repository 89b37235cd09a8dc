/*
 * Builds a fill, either by completing a fill that was passed in or by starting a fresh one, then
 * loads dataOffset bytes from the stream into its payload.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.emfplus.records.Fill;

class FillReader {
    public FillReader(Fill brush, int dataOffset, int defaultColorARGB) {
        this.brush = brush;
        this.dataOffset = dataOffset;
        this.defaultColorARGB = defaultColorARGB;
    }

    private final Fill brush;
    private final int dataOffset;
    private final int defaultColorARGB;

    public final Fill readFill(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        // A supplied fill is reused and keeps its own color; the default ARGB color is applied
        // only when brush is null. The dataOffset bytes are consumed from the stream whether or
        // not tryLoad accepts them.
        Fill fill = brush;
        if (brush == null)
        {
            fill = new Fill();
            fill.setColor(new com.belvovio.parser.internal.emfplus.records.ArgbColor(defaultColorARGB));
        }

        // A stream over the loaded bytes is opened and released right away.
        if (fill.getPayload().tryLoad(binaryReader.readBytes(dataOffset)))
        {
            com.belvovio.parser.internal.c.a.e.system.Disposable stream = new com.belvovio.parser.internal.system.io.MemoryObjectStream(fill.getPayload().getBytes());
            stream.dispose();
        }

        return fill;
    }
}
