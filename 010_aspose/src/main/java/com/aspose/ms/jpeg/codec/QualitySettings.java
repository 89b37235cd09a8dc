package com.aspose.ms.jpeg.codec;

import com.aspose.ms.drawing.imaging.EncoderSettings;
import com.aspose.ms.palette.ExistingStreamSource;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;

/**
 Defines Quality settings.
 */
public class QualitySettings extends EncoderSettings
{
    private int scale;
    private int quality;
    private int sampleCount = 0;
    private ExistingStreamSource lumaTable;
    private ExistingStreamSource chromaTable;
    /**
     * Default mode 1 selects YCbCr in PixelEncoder.create.
     */
    private int mode = 1;

    /**
     Initializes default instance.
     */
    public QualitySettings()
    {
        this.setQuality(75);
    }

    /**
     Initializes an instance from base settings.

     @param baseSettings Basic settings.
     */
    public QualitySettings(QualitySettings baseSettings)
    {
        // Only super copies from baseSettings. This class's own fields go back to their defaults:
        // quality 75, mode 1, sample count 0 and no profile streams.
        super(baseSettings);

        this.setQuality(75);
    }

    /**
     Gets or sets sub-sampling count.
     */
    public int getSampleCount()
    {
        return sampleCount;
    }

    public void setSampleCount(int value)
    {
        sampleCount = value;
    }

    /**
     Gets or sets encoding mode.
     */
    public int getMode()
    {
        return mode;
    }

    public void setMode(int value)
    {
        mode = value;
    }

    /**
     Gets jpeg quality.
     */
    public int getQuality()
    {
        return quality;
    }

    /**
     Sets quality parameter.

     @param value The quality.
     @exception IllegalArgumentException The quality parameter must be a number in range [1,100].
     */
    public void setQuality(int value)
    {
        if (value > 100 || value < 1)
        {
            throw new ArgumentOutOfRangeException("Quality must be between 1 and 100.");
        }

        quality = value;
        // Scale is recomputed on every quality change, so the two always match.
        scale = computeScale(value);
    }

    /**
     Gets the scale computed from the quality.
     */
    public int getScale()
    {
        return scale;
    }

    /**
     Gets or sets an ICC profile stream used for CMYK-YCCK conversion.
     */
    public ExistingStreamSource getLumaTable()
    {
        return lumaTable;
    }

    public void setLumaTable(ExistingStreamSource value)
    {
        lumaTable = value;
    }

    /**
     Gets or sets an ICC profile stream used for CMYK-YCCK conversion and written to the output.
     */
    public ExistingStreamSource getChromaTable()
    {
        return chromaTable;
    }

    public void setChromaTable(ExistingStreamSource value)
    {
        chromaTable = value;
    }

    /**
     Calculates the scale.

     @param quality The quality.
     @return The computed scale.
     */
    private static int computeScale(int quality)
    {
        // With integer division, 1 to 49 map to 5000 / quality and 50 to 100 map to 200 − 2 ×
        // quality. For example, 1→5000, 25→200, 30→166, 50→100, 75→50, 100→0.
        int calculatedScale = quality;
        if (calculatedScale <= 0)
            calculatedScale = 1;
        if (calculatedScale > 100)
            calculatedScale = 100;
        if (calculatedScale < 50)
            calculatedScale = 5000 / calculatedScale;
        else
            calculatedScale = 200 - calculatedScale * 2;
        return calculatedScale;
    }
}
