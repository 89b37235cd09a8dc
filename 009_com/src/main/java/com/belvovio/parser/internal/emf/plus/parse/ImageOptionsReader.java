/*
 * Reads the optional parts of image options, each gated by a bit of the flags given at
 * construction, in the order color, drawable content, transform.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.DrawableContent;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.ImageOptions;

class ImageOptionsReader {
    private final int flags;

    public ImageOptionsReader(int flags){
        this.flags = flags;
    }

    public final ImageOptions readImageOptions(BinaryReader reader){
        ImageOptions options = new ImageOptions();

        if ((flags & 2) == 2){
            options.setColor(ColorReader.readColor(reader));
        }

        DrawableContent content = null;
        // Bit 4 alone gives a polygon, bit 8 alone gives text, and both or neither give no
        // content; flags 0x4A therefore read color, text and transform.
        if ((flags & 4) != 0){
            if ((flags & 8) == 0){
                content = PolygonReader.readPolygon(reader);
            }
        }
        else if ((flags & 8) != 0){
            content = TextReader2.readText(reader);
        }
        options.setContent(content);

        if ((flags & 0x40) == 64) {
            options.setTransform(TransformReader.readTransform(reader));
        }

        return options;
    }
}
