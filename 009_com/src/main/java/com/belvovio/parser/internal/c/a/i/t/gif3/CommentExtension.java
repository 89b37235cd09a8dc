/*
 * Holds comment text, a single space by default, and writes it as a GIF comment extension whose
 * text is encoded with the default encoding and handed to BlockWriter.writeSubBlocks.
 */
package com.belvovio.parser.internal.c.a.i.t.gif3;

import com.belvovio.parser.internal.ext.lib.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.gif2.BlockWriter;
import com.belvovio.parser.internal.c.a.i.t.gif2.FrameBase;
import com.belvovio.parser.internal.io2.Stream;

public class CommentExtension extends FrameBase {
    private String text = " ";

    public CommentExtension() {
    }

    public CommentExtension(String text) {
        this.text = text;
    }

    @Override
    public void writeTo(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }
        // extension introducer, comment extension label
        stream.writeByte((byte) 0x21);
        stream.writeByte((byte) 0xFE);
        // Encoding happens at write time, so each call uses the text as it is then.
        BlockWriter.writeSubBlocks(EncodingProvider.getDefault().getBytes(text), stream);
    }

}
