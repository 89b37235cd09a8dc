/*
 * Creates the tag for a type code by comparing only its low 16 bits. For example, 0x1927c masks to
 * 0x927c and gives a MakerNoteTag, which takes no type. Any other code gives an UndefinedTag that
 * keeps the full, unmasked code.
 */
package com.belvovio.parser.internal.bundled.imaging.core.impl.tagfactories;

import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.instancefactory.TagFactory;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.UndefinedTag;
import com.belvovio.parser.internal.bundled.imaging.core.impl.exif.MakerNoteTag;

public class MakerNoteTagFactory implements TagFactory
{
    @Override
    public TiffTag create(int type)
    {
        // 0x927c = 37500
        return (type & 0xffff) == 37500 ? new MakerNoteTag() : new UndefinedTag(type);
    }
}
