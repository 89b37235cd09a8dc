/*
 * Picks the reader for the GIF block that starts at the stream's current position. A static
 * registry of five readers is filled once. detectBlock wraps the stream in a StreamContainer and
 * asks each reader in turn whether it can read the bytes, resetting the container before each
 * probe. It resets the container once more before returning the first match, or null when no
 * reader accepts.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.raster.StreamContainer;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

public class GifBlockParsers {
    
    /**
     * Registration order matters: detectBlock probes from the last entry to the first, so
     * PlainTextExtensionReader is tried first and ImageDescriptorReader last, and the first reader
     * that accepts wins.
     */
    private static final List<ExtensionReader> parsers = new List<ExtensionReader>();
    
    static {
        parsers.addItem(new ImageDescriptorReader());
        parsers.addItem(new GifApplicationExtensionReader());
        parsers.addItem(new GifCommentExtensionParser());
        parsers.addItem(new GraphicsControlReader());
        parsers.addItem(new PlainTextExtensionReader());
    }
    
    public static ExtensionReader detectBlock(Stream stream) {
        ExtensionReader parser = null;
        StreamContainer streamContainer = new StreamContainer(stream);
        try {
            for (int i = parsers.size() - 1; i >= 0; i--) {
                ExtensionReader tryParser = parsers.get_Item(i);
                // Each probe starts after a reset because canRead reads from the container (the
                // application extension reader consumes two bytes), so without it later readers
                // would test shifted data.
                streamContainer.reset();
                if (tryParser.canRead(streamContainer)) {
                    parser = tryParser;
                    break;
                }
            }
            // Resetting after the loop lets the chosen reader's read start at the block's first
            // byte, where, for example, the application extension reader expects 0x21.
            streamContainer.reset();
            return parser;
        } finally {
            // The wrapper is disposed on every path, including when a canRead throws.
            if (streamContainer != null) {
                streamContainer.dispose();
            }
        }
    }

}
