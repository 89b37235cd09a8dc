/*
 * Represents an FGBZ chunk whose palette is decoded lazily. Parse only remembers where the body
 * starts and skips it; the first getImage call then cuts that range from the chunk's stream and
 * builds a DjvuPalette from it.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;
import com.belvovio.parser.internal.core.common.palettes.DjvuPalette;

public class ImageBlock extends Chunk {
    private long dataOffset;
    private DjvuPalette image;

    public ImageBlock(StreamReader reader, Chunk parent, DjvuImage context) {
        super(reader, parent, context);
    }

    @Override
    public int getType() {
        return ChunkType.FGBZ;
    }

    public DjvuPalette getImage() {
        if (image == null) {
            image = loadImage();
        }
        return image;
    }

    public final void setImage(DjvuPalette value) {
        // Because the comparison goes through getImage, setting a value first decodes the stored
        // palette if it has not been loaded yet.
        if (!(getImage() == value)) {
            image = value;
        }
    }

    @Override
    protected void parse(StreamReader reader) {
        dataOffset = reader.getPosition();
        reader.setPosition(reader.getPosition() + getSize());
    }

    private DjvuPalette loadImage() {
        StreamReader sourceReader = getStream().readSubStreamAt(dataOffset, getSize());
        try {
            return new DjvuPalette(sourceReader);
        } finally {
            if (sourceReader != null) {
                sourceReader.close();
            }
        }
    }
}
