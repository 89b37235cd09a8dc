/*
 * Finds which registered reader recognizes the GIF block at the stream's current position,
 * returning that reader as a factory, or null when none matches. Readers are probed from the end
 * of the registration list backwards, so the plain text reader is tried first and the image
 * descriptor reader last, and the first match wins. Every probe runs on an OffsetStream wrapper
 * that is rewound first.
 */
package com.belvovio.parser.internal.core.imaging.graphics.ff.gif;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.lib.graphics.imaging.core.gifblocks.ApplicationExtensionReader;
import com.belvovio.parser.internal.lib.graphics.imaging.core.gifblocks.CommentExtensionReader;
import com.belvovio.parser.internal.lib.graphics.imaging.core.gifblocks.GraphicsControlReader;
import com.belvovio.parser.internal.lib.graphics.imaging.core.gifblocks.ImageDescriptorReader;
import com.belvovio.parser.internal.lib.graphics.imaging.core.gifblocks.PlainTextReader;

public final class GifBlockDetector {
    private final static ItemList<GifBlockFactory> BLOCK_TYPES;

    static {
        BLOCK_TYPES = new ItemList<GifBlockFactory>();
        BLOCK_TYPES.addItem(new ImageDescriptorReader());
        BLOCK_TYPES.addItem(new ApplicationExtensionReader());
        BLOCK_TYPES.addItem(new CommentExtensionReader());
        BLOCK_TYPES.addItem(new GraphicsControlReader());
        BLOCK_TYPES.addItem(new PlainTextReader());
    }

    public static GifBlockFactory detectBlock(Stream stream) {
        GifBlockFactory detectedBlockType = null;

        OffsetStream wrappedStream = new OffsetStream(stream);
        try {
            // Iterate through block readers
            for (int i = BLOCK_TYPES.size() - 1; i >= 0; i--) {
                GifBlockFactory blockType = BLOCK_TYPES.get_Item(i);
                // Rewinding before each probe means bytes consumed by a failed reader do not shift
                // where the next reader starts.
                wrappedStream.rewind();

                if (blockType.matchesBlock(wrappedStream)) {
                    detectedBlockType = blockType;
                    break;
                }
            }

            // Restore position
            wrappedStream.rewind();
        } finally {
            // The wrapper is closed even when a probe throws.
            wrappedStream.close();
        }

        return detectedBlockType;
    }
}
