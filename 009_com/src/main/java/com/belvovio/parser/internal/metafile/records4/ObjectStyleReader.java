/*
 * Reads an object style whose parts are each optional: palette info first, then either text
 * content or a bitmap pair, then a color style, in that stream order.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.records.AbstractImage;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.BitmapPair;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.ColorStyle;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.ObjectStyle;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.PaletteInfo;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.TextContent;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

// Each flag bit selects an optional part of the style to read.
public class ObjectStyleReader extends RecordReader
{
    private final long flags;

    public ObjectStyleReader(long flags)
    {
        this.flags = flags;
    }

    public Record read(BinaryRecordReader reader)
    {
        ObjectStyle objectStyle = new ObjectStyle();
        if ((flags & 2) == 2)
            objectStyle.setPaletteInfo((PaletteInfo)new PaletteInfoReader().read(reader));

        AbstractImage imageAbstract = null;
        // When bits 4 and 8 are both set, only text is read; flags 12 yields text content and no
        // bitmap pair.
        if ((flags & 4) != 0 || (flags & 8) != 0)
        {
            if ((flags & 4) == 4)
                imageAbstract = (TextContent)new TextReader2().read(reader);
            else if ((flags & 8) == 8)
                imageAbstract = (BitmapPair)new BitmapPairReader().read(reader);
        }

        // Set even when neither bit is present, leaving the image null.
        objectStyle.setImage(imageAbstract);

        // Bit 64 is tested on its own, so flags 66 reads palette info and color style but no
        // image.
        if ((flags & 64) == 64)
            objectStyle.setColorStyle((ColorStyle)new ColorStyleReader().read(reader));

        return objectStyle;
    }
}
