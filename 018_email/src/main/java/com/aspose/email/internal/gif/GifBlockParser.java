/*
 * Finds the registered reader that recognises the block at the stream's current position. The
 * wrapper is reset before each reader's signature check and again before returning, so the
 * caller's read starts at the block start. The method returns the matching reader, not a parsed
 * block, or null when no reader matches.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

public class GifBlockParser
{
    private final static List<GifBlockReader> READERS = new List<>();

    static
    {
        READERS.addItem(new ImageDescriptorParser());
        READERS.addItem(new GifApplicationExtensionParser());
        READERS.addItem(new GifCommentParser());
        READERS.addItem(new GraphicsControlParser());
        READERS.addItem(new GifExtensionBlockReader());
    }

    public static GifBlockReader readBlock(Stream iStream)
    {
        GifBlockReader reader = null;
        ByteStreamWrapper streamWrapper = new ByteStreamWrapper(iStream);
        try
        {
            // Readers are tried from last registered to first, so the last one registered gets the
            // first chance and the first match wins.
            for (int index = READERS.size() - 1; index >= 0; index--)
            {
                GifBlockReader r = READERS.get_Item(index);
                // Each signature check reads bytes, so reset is called before every attempt.
                streamWrapper.reset();
                if (r.matchesSignature(streamWrapper))
                {
                    reader = r;
                    break;
                }
            }
            streamWrapper.reset();
            return reader;
        }
        finally
        {
            if (streamWrapper != null)
                streamWrapper.dispose();
        }
    }
}
