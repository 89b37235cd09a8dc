/*
 * Produces a separate SignedLongArrayTag carrying the requested tag type each time create is
 * called through the TagFactory interface.
 */
package com.belvovio.parser.internal.bundled.imaging.core.impl.tagfactories;

import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.instancefactory.TagFactory;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.SignedLongArrayTag;

public class SignedLongArrayTagFactory implements TagFactory
{
    @Override
    public TiffTag create(int type)
    {
        return new SignedLongArrayTag(type);
    }
}
