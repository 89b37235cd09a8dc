package com.aspose.email.internal.gif;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

import java.io.IOException;

/**
 * Represents a generic GIF extension block.
 */
public class GenericExtension extends GifExtension {
    /**
     * Any label is accepted and written back unchanged. It is not checked against known extension
     * types.
     */
    private byte label;
    private byte[] data;

    /**
     * Initializes a new instance of the <see cref="GenericExtension"/> class.
     */
    public GenericExtension() {
        super();
    }

    /**
     * Initializes a new instance of the <see cref="GenericExtension"/> class.
     *
     * @param label The label.
     * @param data  The application data.
     */
    public GenericExtension(byte label, byte[] data) {
        this.label = label;
        this.data = data;
    }

    /**
     * Writes the current graphic extension into the specified stream.
     *
     * @param stream The stream to write to.
     */
    @Override
    public void write(Stream stream) throws IOException {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // Writes introducer 0x21, then the stored label, then the payload.
        stream.writeByte((byte) 0x21);
        stream.writeByte(this.label);
        if (this.data != null) {
            GifBlockIO.writeSubBlocks(data, stream);
        }
        else {
            // A lone zero byte is the GIF block terminator. A null payload therefore still ends
            // the extension as an empty block.
            stream.writeByte((byte) 0);
        }
    }
}
