/*
 * Supplies a new StringTag holding the requested tag type every time create is called, with no
 * state kept.
 */
package com.belvovio.parser.internal.bundled.imaging.core.impl.tagfactories;

import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.instancefactory.TagFactory;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.StringTag;

public class StringTagFactory implements TagFactory
{
    @Override
    public TiffTag create(int type)
    {
        return new StringTag(type);
    }
}
