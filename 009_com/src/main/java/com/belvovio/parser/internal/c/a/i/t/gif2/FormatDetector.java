/*
 * Picks the parser for the block at the stream's current position by asking each registered parser
 * whether it accepts the data. Five GIF block parsers are registered once in a static list, and
 * detect probes them from last registered to first, so the plain text parser is tried first and
 * the image descriptor parser last.
 */
package com.belvovio.parser.internal.c.a.i.t.gif2;

import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.c.a.i.t.gifblocks.GifApplicationExtensionParser;
import com.belvovio.parser.internal.c.a.i.t.gifblocks.GifCommentExtensionParser;
import com.belvovio.parser.internal.c.a.i.t.gifblocks.GifGraphicsControlParser;
import com.belvovio.parser.internal.c.a.i.t.gifblocks.GifImageDescriptorParser;
import com.belvovio.parser.internal.c.a.i.t.gifblocks.GifPlainTextParser;
import com.belvovio.parser.internal.core.lib.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;

/**
 Provides a collection of blocks and allows to detect block type.
 */
public class FormatDetector {
    private static final ItemList<BlockCreator> handlers = new ItemList<BlockCreator>();

    static {
        handlers.addItem(new GifImageDescriptorParser());
        handlers.addItem(new GifApplicationExtensionParser());
        handlers.addItem(new GifCommentExtensionParser());
        handlers.addItem(new GifGraphicsControlParser());
        handlers.addItem(new GifPlainTextParser());
    }

    public static BlockCreator detect(Stream stream) {
        BlockCreator result = null;
        OffsetStream offsetStream = new OffsetStream(stream);
        try {
            // Rewinding before each probe gives every parser the same starting bytes, however far
            // the previous one read; rewinding again after the loop leaves the wrapper at its
            // start before disposal. Returns null when no parser accepts.
            for (int i = handlers.size() - 1; i >= 0; i--) {
                BlockCreator handler = handlers.get_Item(i);
                offsetStream.rewind();
                if (handler.accepts(offsetStream)) {
                    result = handler;
                    break;
                }
            }
            offsetStream.rewind();
        }
        finally {
            if (offsetStream != null)
                offsetStream.dispose();
        }
        return result;
    }
}
