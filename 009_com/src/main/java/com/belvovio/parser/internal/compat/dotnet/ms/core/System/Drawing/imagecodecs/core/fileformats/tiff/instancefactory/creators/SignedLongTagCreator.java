package com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators;

import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.TagFactory;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.SignedLongTagValue;

/**
 * Creates 32-bit (4-byte) signed  integers (2's complement) tag.
 */

public class SignedLongTagCreator implements TagFactory {
    /**
     * Creates tag with specified id.
     *
     * @param tagId Tag id.
     * @return Created empty tag.
     */
    @Override
    public TiffTag create(int tagId) {
        // Registered under type code 9. Each call returns a new tag that carries only the given
        // id. Each value takes 4 bytes, from -2147483648 to 2147483647.
        return new SignedLongTagValue(tagId);
    }
}
