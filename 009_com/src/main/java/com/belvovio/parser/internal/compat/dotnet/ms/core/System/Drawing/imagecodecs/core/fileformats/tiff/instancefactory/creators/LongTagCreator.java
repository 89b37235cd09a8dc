package com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators;

import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.TagFactory;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.TiffUintTag;

/**
 * Creates 32-bit (4-byte) unsigned integers tag.
 */
public class LongTagCreator implements TagFactory {
    /**
     * Creates tag with specified id.
     *
     * @param tagId Tag id.
     * @return Created empty tag.
     */
    @Override
    public TiffTag create(int tagId) {
        // Registered under type code 4. TIFF LONG is unsigned, ranging from 0 to 4294967295, which
        // is wider than Java int. That is why an unsigned tag is built here.
        return new TiffUintTag(tagId);
    }
}
