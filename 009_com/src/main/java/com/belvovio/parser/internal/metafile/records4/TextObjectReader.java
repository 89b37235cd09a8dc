/*
 * Reads a text object: a common header, a style, an unsigned text length, a color table, then
 * foreground and background index values.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.headers.HeaderReader;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.ColorTable;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.TextObject;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class TextObjectReader extends RecordReader
{
    public Record read(BinaryRecordReader reader)
    {
        TextObject textObject = new TextObject();
        textObject.setHeader(HeaderReader.read(reader));
        textObject.setStyle(reader.readInt32());
        // Only the length is read here; no text bytes are consumed in this method.
        textObject.setTextLength(reader.readUInt32() & 0xFFFFFFFFL);
        textObject.setColorTable((ColorTable)new ColorTableReader().read(reader));
        textObject.setForegroundIndex(reader.readInt32());
        textObject.setBackgroundIndex(reader.readInt32());
        return textObject;
    }
}
