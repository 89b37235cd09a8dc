package com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators;

import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.TagFactory;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.ShortTagValue;

/**
 * Creates 16-bit (2-byte) unsigned integers tag.
 */

public class ShortTagCreator implements TagFactory {
    /**
     * Creates tag with specified id.
     *
     * @param tagId Tag id.
     * @return Created empty tag.
     */

    @Override
    public TiffTag create(int tagId) {
        // Registered under type code 3. Each call returns a new tag that carries only the given
        // id. Each value takes 2 bytes, ranging from 0 to 65535.
        return new ShortTagValue(tagId);
    }
}
