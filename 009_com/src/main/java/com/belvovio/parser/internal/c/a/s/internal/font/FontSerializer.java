/*
 * Re-encodes every glyph charstring in a table and packs the results into one binary table. For
 * each index, table.computeBounds yields the glyph's byte range. A fresh CharStringBuilder then
 * parses that range with a Type1DictionaryHandler that writes into its own buffer, and the
 * buffer's bytes are appended to a TableBuilder. The built table is then written through
 * TableWriter into a memory stream whose bytes are returned.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.io.streams.MemoryStream;

class FontSerializer {
    public FontSerializer() {
    }

    public final byte[] serialize(Charstring charstring, GlyphTableData table) {
        int oldOffset = 0;
        int offset = 0;
        TableBuilder tableBuilder = new TableBuilder(table.getType());
        for (int i = 0; i < table.getCount(); i++) {
            // One-element arrays let computeBounds hand back both offsets, and the previous values
            // are passed in on each pass.
            final int[] oldOffset2 = {oldOffset};
            final int[] offset2 = {offset};
            table.computeBounds(i, oldOffset2, offset2);
            oldOffset = oldOffset2[0];
            offset = offset2[0];
            CharStringBuilder builder = new CharStringBuilder();
            DrawState state = new DrawState();
            Type1DictionaryHandler handler = new Type1DictionaryHandler(builder, state, true);
            handler.setStringTable(charstring);
            builder.setHandler(handler);

            SegmentedBytes bytes = new SegmentedBytes(table.getData(), oldOffset, offset);
            builder.parse(bytes);
            handler.getBuffer().seek(0L, 0);
            handler.getBuffer().close();
            byte[] glyph = handler.getBuffer().toArray();
            tableBuilder.appendData(glyph);
        }
        MemoryStream result = new MemoryStream();
        try {
            BinaryTableWriter writer = new BinaryTableWriter(result);
            TableWriter tableWriter = new TableWriter(writer);
            tableWriter.writeClassDef(tableBuilder.build(), 0L);
            result.close();
            return result.toArray();
        } finally {
            if (result != null) {
                result.dispose();
            }
        }
    }
}
