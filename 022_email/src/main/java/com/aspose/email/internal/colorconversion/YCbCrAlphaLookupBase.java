/*
 * Precomputes 16.16 fixed-point lookup tables that turn YCbCr samples back into RGB, for raster
 * converters that subclasses build on. The three weights default to 0.299, 0.587 and 0.114.
 * Exactly three channel coefficients from the image options can replace them, and the constructor
 * builds the table from whichever set applies.
 */
package com.aspose.email.internal.colorconversion;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.jpeg.JpegCodeException;
import com.aspose.email.internal.tiff2.ChannelCoefficient;

public abstract class YCbCrAlphaLookupBase extends com.aspose.email.internal.tiff2.RasterConverters.RasterConverterBase
{
    protected double yWeight = 0.299;
    protected double cbWeight = 0.587;
    protected double crWeight = 0.114;
    protected int[] lookupTable;

    protected YCbCrAlphaLookupBase(int pWidth, int pHeight, int stride, Rectangle2 bounds, ImageOptions options)
    {
        super(pWidth, pHeight, stride, bounds.getRegion());
        double[] coeffList = null;
        ChannelCoefficient[] coefficients = options.getChannelCoefficients();
        if (coefficients != null)
        {
            coeffList = new double[coefficients.length];
            for (int i = 0; i < coefficients.length; i++)
                coeffList[i] = coefficients[i].getValue();
        }

        initCoefficients(coeffList);
    }

    private void initCoefficients(double[] yCbCrCoefficients)
    {
        if (yCbCrCoefficients != null)
        {
            // A null array keeps the defaults; any length other than three, including an empty
            // array, throws JpegCodeException.
            if (yCbCrCoefficients.length != 3)
                throw new JpegCodeException(StringUtil.format("Invalid length of yCbCrCoefficients={0}. The lenght must be equal to 3.",
                    yCbCrCoefficients.length));
            this.yWeight = yCbCrCoefficients[0];
            this.cbWeight = yCbCrCoefficients[1];
            this.crWeight = yCbCrCoefficients[2];
        }

        buildTables();
    }

    private void buildTables()
    {
        // With the default weights these come to about 1.402, 0.344, 0.714 and 1.772, the usual
        // YCbCr-to-RGB factors.
        final double cbB = (2 - 2 * yWeight);
        final double cbG = crWeight * (2 - 2 * crWeight) / cbWeight;
        final double cbR = yWeight * (2 - 2 * yWeight) / cbWeight;

        final double crB = (2 - 2 * crWeight);

        // Seven blocks of 256 entries, indexed by block * 256 + sample; the first three blocks
        // hold the sample shifted into fixed point.
        int[] tab = new int[256 * 7];

        for (int i = 0; i < 256; i++)
        {
            tab[i + 0 * 256] = i << 16; // R.y tab
            tab[i + 1 * 256] = i << 16; // G.y tab
            tab[i + 2 * 256] = i << 16; // B.y tab
            // Chroma is centred by subtracting 128, so sample 128 contributes zero and sample 255
            // gives 127 times the scaled factor.
            tab[i + 3 * 256] = toFixedPoint(cbB) * (i - 128); // R.cr tab
            tab[i + 4 * 256] = -toFixedPoint(cbG) * (i - 128); // G.cb tab
            tab[i + 5 * 256] = -toFixedPoint(cbR) * (i - 128); // G.cr tab

            tab[i + 256 * 6] = toFixedPoint(crB) * (i - 128); // B.cb tab
        }

        lookupTable = tab;
    }

    /**
     * Scales by 65536 into 16.16 fixed point, adding 0.5 for rounding, so 1.402 becomes about
     * 91881.
     */
    private static int toFixedPoint(double val)
    {
        return TypeCaster.toInt(Double.valueOf(val * (1 << 16) + 0.5), 14);
    }

}
