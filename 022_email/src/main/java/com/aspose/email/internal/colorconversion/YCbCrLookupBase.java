/*
 * Precomputes 16.16 fixed-point tables that turn RGB samples into YCbCr, for scanline writers
 * built on this base. The weights default to 0.299, 0.587 and 0.114. Exactly three coefficients
 * from the image options can replace them, and buildTables uses whichever set applies once, in the
 * constructor.
 */
package com.aspose.email.internal.colorconversion;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.jpeg.JpegCodeException;
import com.aspose.email.internal.tiff2.ChannelCoefficient;

public abstract class YCbCrLookupBase extends com.aspose.email.internal.tiffwriter.TiffPixelWriter.ScanlineWriter
{
    protected double yWeight = 0.299;
    protected double cbWeight = 0.587;
    protected double crWeight = 0.114;
    protected int[] lookupTable;

    protected YCbCrLookupBase(int bandCount, int w, int h, int bandWidth, ImageOptions options)
    {
        super(options, bandCount, w, h, bandWidth);
        double[] param = null;
        ChannelCoefficient[] coefficients = options.getChannelCoefficients();
        if (coefficients != null)
        {
            param = new double[coefficients.length];
            for (int i = 0; i < coefficients.length; i++)
                param[i] = coefficients[i].getValue();
        }

        initCoefficients(param);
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
        // With the default weights the Cb factors are about 0.169, 0.331 and 0.5, and the Cr
        // factors about 0.5, 0.419 and 0.081.
        final double cbB = yWeight / (2 - 2 * crWeight);
        final double cbG = cbWeight / (2 - 2 * crWeight);
        final double cbR = (1 - crWeight) / (2 - 2 * crWeight);

        final double crB = (1 - yWeight) / (2 - 2 * yWeight);
        final double crG = cbWeight / (2 - 2 * yWeight);
        final double crR = crWeight / (2 - 2 * yWeight);

        // Nine blocks of 256 entries, indexed by block * 256 + sample: blocks 0 to 2 feed Y, and
        // blocks 3 to 5 and 6 to 8 feed the two chroma sums.
        final int[] tab = new int[256 * 9];

        for (int i = 0; i < 256; i++)
        {
            tab[i + 0 * 256] = toFixedPoint(yWeight) * i; // R.y tab
            tab[i + 1 * 256] = toFixedPoint(cbWeight) * i; // G.y tab
            tab[i + 2 * 256] = toFixedPoint(crWeight) * i; // B.y tab
            tab[i + 6 * 256] = -toFixedPoint(cbB) * i; // R.cb tab
            tab[i + 7 * 256] = -toFixedPoint(cbG) * i; // G.cb tab
            // The 128 << 16 bias is added once per chroma sum so that the result is centred at
            // 128. For white (255, 255, 255) the three Cb terms cancel to about 0, leaving 128.
            tab[i + 8 * 256] = toFixedPoint(cbR) * i + (128 << 16); // B.cb tab

            tab[i + 256 * 3] = toFixedPoint(crB) * i; // R.cr tab
            tab[i + 256 * 4] = -toFixedPoint(crG) * i; // G.cr tab
            tab[i + 256 * 5] = -toFixedPoint(crR) * i + (128 << 16); // B.cr tab
        }

        lookupTable = tab;
    }

    /**
     * Scales by 65536 with 0.5 added for rounding, so 0.299 becomes about 19595.
     */
    private static int toFixedPoint(double val)
    {
        return TypeCaster.toInt(Double.valueOf(val * (1 << 16) + 0.5), 14);
    }

}
