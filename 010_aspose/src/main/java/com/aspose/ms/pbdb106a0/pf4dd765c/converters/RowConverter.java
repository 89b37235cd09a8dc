/*
 * Base for converters that decode a rectangle of pixels through a byte writer; subclasses
 * implement decodePixels and inherit the tag checks and converter factories.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ExtendedByteWriter;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection;

public abstract class RowConverter extends ColorConverterBase {
    protected RowConverter(TiffTagCollection options, int width, int height) {
        super(options, width, height);
    }

    public abstract void decodePixels(int[] pixels, Rectangle2 area, ExtendedByteWriter painter);
}
