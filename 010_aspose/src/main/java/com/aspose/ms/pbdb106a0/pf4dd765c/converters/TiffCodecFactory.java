/*
 * Chooses the row converter for a TIFF frame from the compression value in its tag collection,
 * building it with the frame's width and height; only the palette converter gets extra settings
 * copied from the tags.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.core.graphics.imaging.tiff.codec.impl.BilevelRowConverter;
import com.aspose.ms.core.graphics.imaging.tiff.codec.impl.ChunkyRowConverter;
import com.aspose.ms.core.graphics.imaging.tiff.codec.impl.PaletteRowConverter;
import com.aspose.ms.core.graphics.imaging.tiff.enums.TiffCompression;
import com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

//The class provides a codec for TiffTagCollection.
class TiffCodecFactory {
    /**
     * Compression 1 gives a bilevel converter, 2 to 4 share the chunky converter and 5 gives a
     * palette converter; any other value throws ArgumentOutOfRangeException carrying that value's
     * TiffCompression name.
     */
    public static RowConverter createCodec(TiffTagCollection tagCollection, int width, int height) {
        RowConverter codec;
        switch (tagCollection.getCompression()) {
            case 1:
                codec = new BilevelRowConverter(tagCollection, width, height);
                break;

            case 2:
            case 3:
            case 4:
                codec = new ChunkyRowConverter(tagCollection, width, height);
                break;

            case 5: {
                PaletteRowConverter result = new PaletteRowConverter(tagCollection, width, height);
                result.setPredictor(tagCollection.getPredictor());
                result.setSamplesPerPixel(tagCollection.getSamplesPerPixel());
                result.setBitsPerSample(tagCollection.getBitsPerSample()[0]);
                // Samples per pixel is masked to an unsigned 16-bit value before multiplying, so a
                // width of 100 with 3 samples gives 300 row bytes.
                result.setRowBytes(width * (tagCollection.getSamplesPerPixel() & 0xffff));
                result.setBitDepth(8);
                codec = result;
                break;
            }

            default:
                throw new ArgumentOutOfRangeException(StringHelper.concat("codec not supported - Codec #", EnumBase.getName(TiffCompression.class, tagCollection.getCompression())));
        }

        return codec;
    }
}
