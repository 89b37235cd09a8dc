package com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators;

import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.TagFactory;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.TiffAsciiTag;

/**
 * Creates 1-byte ASCII C strings with terminating Nul bytes tag.
 */
public class AsciiTagCreator implements TagFactory {
    /**
     * Creates tag with specified id.
     *
     * @param tagId Tag id.
     * @return Created empty tag.
     */
    @Override
    public TiffTag create(int tagId) {
        // Registered under type code 2. Each call returns a new tag that carries only the given
        // id. Values are NUL-terminated 1-byte ASCII strings.
        return new TiffAsciiTag(tagId);
    }
}
