package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.fileformats.gif;

import com.belvovio.parser.internal.common.adapter.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.common.adapter.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.OffsetStream;

/**
 * Gets suitable loader for targer GIF blocks.
 */
public class GifLoaderSelector {

    /**
     * Shared by every call; the same reader instances are returned each time a block matches.
     */
    private static final GenericList<GifBlockReader> descriptors = new GenericList<GifBlockReader>();

    static {
        // Order matters: detect probes from the end, so the plain-text loader is tried first and
        // the image descriptor loader last.
        descriptors.addItem(new com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.loaderdescriptors.ImageDescriptorLoader());
        descriptors.addItem(new com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.loaderdescriptors.ApplicationExtensionLoader());
        descriptors.addItem(new com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.loaderdescriptors.CommentBlockLoader());
        descriptors.addItem(new com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.loaderdescriptors.GraphicControlLoader());
        descriptors.addItem(new com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.loaderdescriptors.PlainTextLoaderDescriptor());
    }

    /**
     * Detects the most suitable loader for target binary data stream.
     *
     * @param stream The source binary data stream.
     *
     * @return Returns the most suitable for data stream loader for the data stream.
     */
    public static GifBlockReader detect(BinaryStream stream) {
        // Stays null when no reader accepts the data.
        GifBlockReader reader = null;
        OffsetStream offsetStream = new OffsetStream(stream);
        try {
            // Descriptors are probed from the last one to the first one.
            for (int i = descriptors.size() - 1; i >= 0; i--) {
                GifBlockReader candidate = descriptors.get_Item(i);
                // Each probe starts from the block start, because canRead may consume bytes.
                offsetStream.rewind();
                if (candidate.canRead(offsetStream)) {
                    reader = candidate;
                    break;
                }
            }

            // Rewound again so the chosen reader sees the block from its first byte.
            offsetStream.rewind();
            return reader;
        } finally {
            if (offsetStream != null)
                offsetStream.dispose();
        }
    }

}
