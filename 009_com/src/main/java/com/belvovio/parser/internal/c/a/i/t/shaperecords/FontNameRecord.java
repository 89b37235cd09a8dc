/*
 * Reads a list of entries and adds one PageState per entry, holding a page count and a title, to
 * the output. The next-record offset comes from a length field that follows the record id.
 */
package com.belvovio.parser.internal.c.a.i.t.shaperecords;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.runtime.model.PageState;

public class FontNameRecord extends MetafileRecord {
    @Override
    public void read(CmxReadContext context) {
        // Steps back over the size byte that readRecord consumed, so the length is read right
        // after the 4-byte id.
        context.getStream().seek(-1, 1);

        // Id and length take 8 bytes, so the next record starts 8 + length bytes after the record
        // start.
        setOffset(8 + context.getReader().readInt32());
        int size = context.getReader().readInt32();
        // A count of zero or below adds no entries.
        for (int i = 0; i < size; i++) {
            context.getStream().seek(4, 1);

            int style = context.getReader().readInt32();
            short pageCount = context.getReader().readInt16();
            context.getStream().seek(2, 1);

            int titleLen = context.getReader().readInt32();
            // Rejects a title longer than the bytes left in the stream before any string is read.
            if (titleLen > context.getStream().getLength() - context.getStream().getPosition()) {
                throw new UnsupportedFormatException("Title length exceeds the remaining record data.");
            }
            String title = context.getReader().readString(titleLen);
            context.getStream().seek(1, 1);

            PageState state = new PageState();
            state.setPageCount(pageCount);
            state.setTitle(title);
            context.getOutput().addPageState(state);
        }
    }
}
