package com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators;

import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.TagFactory;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.UndefinedTagValue;

/**
 * Creates an 8-bit byte that may contain anything, depending on the definition of the field.
 */
public class UndefinedTagCreator implements TagFactory {
    /**
     * Creates tag with specified id.
     *
     * @param tagId Tag id.
     * @return Created empty tag.
     */
    @Override
    public TiffTag create(int tagId) {
        // Registered under type code 7. The bytes are kept without interpretation, since their
        // meaning depends on the tag id. Each call returns a new tag.
        return new UndefinedTagValue(tagId);
    }
}
