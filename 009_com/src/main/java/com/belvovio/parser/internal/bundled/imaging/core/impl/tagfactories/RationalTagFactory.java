/*
 * Hands back a new RationalTag for the given tag type whenever create is called, with nothing kept
 * between calls.
 */
package com.belvovio.parser.internal.bundled.imaging.core.impl.tagfactories;

import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.instancefactory.TagFactory;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.RationalTag;

public class RationalTagFactory implements TagFactory
{
    @Override
    public TiffTag create(int type)
    {
        return new RationalTag(type);
    }
}
