/*
 * Serializes a header as an int count followed by two sprite blocks, width first and then height.
 * Reading and writing use the same order; swapping the two calls on either side would exchange the
 * width and height values.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p573.DataReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p573.DataWriter;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.Header;

public final class HeaderCodec2 {
    public static Header readHeader(DataReader loader) {
        Header header = new Header();
        // The count must come before the sprite blocks, matching writeHeader.
        header.setCount(loader.readInt());
        header.setWidth(SpriteBlockCodec.readSprite(loader));
        header.setHeight(SpriteBlockCodec.readSprite(loader));
        return header;
    }

    public static void writeHeader(Header header, DataWriter writer) {
        writer.writeInt(header.getCount());
        SpriteBlockCodec.writeSprite(header.getWidth(), writer);
        SpriteBlockCodec.writeSprite(header.getHeight(), writer);
    }
}
