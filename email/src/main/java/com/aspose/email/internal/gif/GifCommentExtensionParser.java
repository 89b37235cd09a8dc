/*
 * Recognizes and parses a GIF comment extension block. canRead reports whether the next two bytes
 * are the 0x21 introducer and the 0xFE label. read consumes that header, rejects any other values,
 * and gathers the remaining block data. It then decodes that data into a GifCommentExtension.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.raster.Palette;
import com.aspose.email.internal.raster.StreamContainer;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.IOException;

class GifCommentExtensionParser implements ExtensionReader {

    @Override
    public boolean canRead(StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        boolean canRead = false;
        byte[] intro = new byte[2];
        // A short read of fewer than two bytes leaves canRead false instead of throwing.
        if (streamContainer.read(intro) == Array.boxing(intro).getLength()) {
            // The cast is needed because Java bytes are signed. The int 0xfe is 254, which no byte
            // equals, while (byte) 0xfe is -2 and matches the label.
            canRead = intro[0] == 0x21 && intro[1] == (byte) 0xfe;
        }
        return canRead;
    }

    @Override
    public ExtensionWriter read(StreamContainer streamContainer, Palette palette) throws IOException {
        // Two header bytes: the 0x21 introducer and the 0xFE label.
        byte[] header = GifBlockIO.readBytes(streamContainer, 2);
        if (header[0] != 0x21) {
            throw new IllegalArgumentException("Extension introducer is unexpected for gif comment block.");
        }
        if (header[1] != (byte) 0xfe) {
            throw new IllegalArgumentException("Extension label is unexpected for gif comment block.");
        }
        // The comment text is the rest of the block, read as sub-blocks.
        byte[] data = GifBlockIO.readApplicationData(streamContainer);
        String comment = CodePage.getEncoding().getString(data, 0, Array.boxing(data).getLength());
        return new GifCommentExtension(comment);
    }

}
