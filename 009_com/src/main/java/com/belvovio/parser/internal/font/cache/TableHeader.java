/*
 * Reads a table header from the reader's current position: a four-character tag, then version,
 * checksum and length as integers, in that order.
 */
package com.belvovio.parser.internal.font.cache;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.util.ByteStreamReader;

// A table header: a four-character tag followed by three integers.
public class TableHeader
{
    public String tag;
    public int version;
    public int checksum;
    public int length;

    public TableHeader(ByteStreamReader reader)
    {
        // The read order must match the stream layout, since each read advances the reader.
        this.tag = StringHelper.charsToString(reader.readChars(4));
        this.version = reader.readInt();
        this.checksum = reader.readInt();
        this.length = reader.readInt();
    }
}
