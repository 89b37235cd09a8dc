/*
 * Holds comment text and writes it as a comment extension: 0x21, 0xFE, then the text's code page
 * bytes as sub-blocks via GifBlockIO. The default text is a single space.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.text.CodePage;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

import java.io.IOException;

class GifCommentExtension extends GifExtension {

    /**
     * The default single space gives the written comment one byte of data.
     */
    private String text = " ";
    
    public GifCommentExtension() {
    }
    
    public GifCommentExtension(String text) {
        this.text = text;
    }
    
    @Override
    public void write(Stream stream) throws IOException {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        } else {
            // Introducer.
            stream.writeByte((byte) 0x21);
            stream.writeByte((byte) 0xfe);
            GifBlockIO.writeSubBlocks(CodePage.getEncoding().getBytes(text), stream);
        }
    }
    
}
