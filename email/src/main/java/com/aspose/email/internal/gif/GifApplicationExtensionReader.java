/*
 * Recognizes and parses application extension blocks. canRead accepts when the first two bytes are
 * 0x21 and 0xFF. read takes a 14-byte header, validates the introducer, the label and the size 11,
 * then splits out the identifier and auth code. It reads the data with GifBlockIO and builds a
 * GifApplicationExtension.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.raster.Palette;
import com.aspose.email.internal.raster.StreamContainer;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.IOException;

class GifApplicationExtensionReader implements ExtensionReader {

    @Override
    public boolean canRead(StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        boolean canRead = false;
        byte[] intro = new byte[2];
        // A short read yields false rather than an exception.
        if (streamContainer.read(intro) == intro.length) {
            canRead = intro[0] == 0x21 && intro[1] == (byte) 0xff;
        }
        return canRead;
    }

    @Override
    public ExtensionWriter read(StreamContainer streamContainer, Palette palette) throws IOException {
        // 14 bytes: introducer, label, size byte, 8 identifier bytes and 3 auth code bytes.
        byte[] header = GifBlockIO.readBytes(streamContainer, 14);
        if (header[0] != 0x21) {
            throw new IllegalArgumentException("Extension introducer is unexpected for gif application extension block.");
        }
        if (header[1] != (byte) 0xff) {
            throw new IllegalArgumentException("Extension label is unexpected for gif application extension block.");
        }
        if (header[2] != (byte) 11) {
            throw new IllegalArgumentException("Block size is incorrect for gif application extension block.");
        }
        // Bytes 3–10, decoded with the code page GifApplicationExtension encodes with.
        String appIdentifier = CodePage.getEncoding().getString(header, 3, 8);
        byte[] authCode = new byte[3];
        // Bytes 11–13.
        Array.copy(Array.boxing(header), 11, Array.boxing(authCode), 0, 3);
        byte[] data = GifBlockIO.readApplicationData(streamContainer);
        // The constructor leaves the result marked not dirty.
        return new GifApplicationExtension(appIdentifier, authCode, data);
    }

}
