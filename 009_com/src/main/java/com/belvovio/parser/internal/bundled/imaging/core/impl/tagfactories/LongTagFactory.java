/*
 * Produces a new LongTag for the requested tag type on each call, so each created tag is a
 * distinct object.
 */
package com.belvovio.parser.internal.bundled.imaging.core.impl.tagfactories;

import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.instancefactory.TagFactory;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.LongTag;

public class LongTagFactory implements TagFactory
{
    @Override
    public TiffTag create(int type)
    {
        return new LongTag(type);
    }
}
