package com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators;

import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.TagFactory;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.SignedRationalTagValue;

/**
 * Creates two 32-bit signed integers (2's complement) tag: the first represents the numerator of a fraction; the second, the denominator.
 */

public class SignedRationalTagCreator implements TagFactory {
    /**
     * Creates tag with specified id.
     *
     * @param tagId Tag id.
     * @return Created empty tag.
     */

    @Override
    public TiffTag create(int tagId) {
        // Registered under type code 10. Both numerator and denominator are signed 32-bit
        // integers, so a value such as -1/3 fits. Each value takes 8 bytes.
        return new SignedRationalTagValue(tagId);
    }
}
