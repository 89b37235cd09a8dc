/*
 * Holds GIF logical screen settings as plain mutable fields on top of ImageInput: an enabled flag,
 * background index, pixel aspect ratio, sort flag, color resolution and global palette use. Of the
 * setters, only the color resolution setter checks its input.
 */
package com.aspose.ms.gif;

import com.aspose.ms.palette.ImageInput;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;

public class GifScreenDescriptor extends ImageInput
{
    private boolean enabled;
    private byte backgroundIndex;
    private byte pixelAspectRatio;
    private boolean sortFlag;
    private byte colorResolution;
    private boolean usesGlobalPalette;

    public GifScreenDescriptor()
    {
        // A new descriptor starts enabled, while every other field keeps its Java default of zero
        // or false.
        enabled = true;
    }

    public GifScreenDescriptor(GifScreenDescriptor imageInfo)
    {
        // The base state is copied first, then each field of this class, so the copy matches the
        // source field for field.
        super(imageInfo);
        enabled = imageInfo.enabled;
        backgroundIndex = imageInfo.backgroundIndex;
        pixelAspectRatio = imageInfo.pixelAspectRatio;
        sortFlag = imageInfo.sortFlag;
        colorResolution = imageInfo.colorResolution;
        usesGlobalPalette = imageInfo.usesGlobalPalette;
    }

    //region Properties

    public byte getColorResolution()
    {
        return colorResolution;
    }
    public void setColorResolution(byte value)
    {
        // Masking with 0xFF reads the byte as unsigned, so (byte)0x80 counts as 128 and is
        // rejected rather than passing as negative; 0 through 7 are accepted.
        if ((value & 0xFF) > 7)
        {
            throw new ArgumentOutOfRangeException("value", "The maximal value for color resolution is 7.");
        }

        colorResolution = value;
    }

    public boolean getSortFlag()
    {
        return sortFlag;
    }
    public void setSortFlag(boolean value)
    {
        sortFlag = value;
    }

    public byte getPixelAspectRatio()
    {
        return pixelAspectRatio;
    }
    public void setPixelAspectRatio(byte value)
    {
        pixelAspectRatio = value;
    }

    public byte getBackgroundIndex()
    {
        return backgroundIndex;
    }
    public void setBackgroundIndex(byte value)
    {
        backgroundIndex = value;
    }

    public boolean getEnabled()
    {
        return enabled;
    }
    public void setEnabled(boolean value)
    {
        enabled = value;
    }

    public boolean getUsesGlobalPalette()
    {
        return usesGlobalPalette;
    }
    public void setUsesGlobalPalette(boolean value)
    {
        usesGlobalPalette = value;
    }

    //endregion

}
