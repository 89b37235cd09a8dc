package com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.creators;

import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.instancefactory.TagFactory;
import com.belvovio.parser.internal.compat.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.TiffByteTag;

/**
 * Creates 8-bit unsigned integers tag.
 */
public class ByteTagCreator implements TagFactory {
    /**
     * Creates tag with specified id.
     *
     * @param tagId Tag id.
     * @return Created empty tag.
     */
    @Override
    public TiffTag create(int tagId) {
        // Registered under type code 1. Each call returns a new tag that carries only the given
        // id. Each value is one unsigned byte, 0 to 255.
        return new TiffByteTag(tagId);
    }
}
