/*
 * Holds font-style attributes: height, width, escapement, orientation, weight, and single-byte
 * flags for italic, underline, strike-out, character set, precisions and quality, plus a nibble
 * value and a name. Only setHeight changes its input; every other setter stores the value as
 * given. name starts as StringHelper.empty rather than null, but setName accepts null. copy()
 * defers to the base clone, and EmfPathObjectEx inherits all of this.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.emf.CloneableBase;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfNibbleValue;

public class EmfPathObject extends EmfItemBase
{
    private int height;
    private int width;
    private int escapement;
    private int orientation;
    private int weight;
    /**
     * Java bytes are signed, so a raw value above 127 comes back negative from the getter; for
     * example, 200 reads as -56.
     */
    private byte italic;
    private byte underline;
    private byte strikeOut;
    private byte charSet;
    private byte outPrecision;
    private byte clipPrecision;
    private byte quality;
    /**
     * Final and created with the object, so getNibbleValue always returns this one instance.
     */
    private final WmfNibbleValue nibbleValue = new WmfNibbleValue();
    private String name = StringHelper.empty;
    public int getHeight()
    {
        return height;
    }

    public void setHeight(int value)
    {
        if (value != 0)
        {
            // Any nonzero value is kept, negative ones included; for example, -16 stays -16.
            height = value;
        }
        else
        {
            // a zero height falls back to 12
            height = 12;
        }
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int value)
    {
        width = value;
    }

    public int getEscapement()
    {
        return escapement;
    }

    public void setEscapement(int value)
    {
        escapement = value;
    }

    public int getOrientation()
    {
        return orientation;
    }

    public void setOrientation(int value)
    {
        orientation = value;
    }

    public int getWeight()
    {
        return weight;
    }

    public void setWeight(int value)
    {
        weight = value;
    }

    public byte getItalic()
    {
        return italic;
    }

    public void setItalic(byte value)
    {
        italic = value;
    }

    public byte getUnderline()
    {
        return underline;
    }

    public void setUnderline(byte value)
    {
        underline = value;
    }

    public byte getStrikeOut()
    {
        return strikeOut;
    }

    public void setStrikeOut(byte value)
    {
        strikeOut = value;
    }

    public byte getCharSet()
    {
        return charSet;
    }

    public void setCharSet(byte value)
    {
        charSet = value;
    }

    public byte getOutPrecision()
    {
        return outPrecision;
    }

    public void setOutPrecision(byte value)
    {
        outPrecision = value;
    }

    public byte getClipPrecision()
    {
        return clipPrecision;
    }

    public void setClipPrecision(byte value)
    {
        clipPrecision = value;
    }

    public byte getQuality()
    {
        return quality;
    }

    public void setQuality(byte value)
    {
        quality = value;
    }

    public WmfNibbleValue getNibbleValue()
    {
        return nibbleValue;
    }

    public void copyNibbleValueTo(WmfNibbleValue dest)
    {
        dest.copyTo(nibbleValue);
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }

    @Override
    public CloneableBase copy()
    {
        // No field is copied explicitly here, so how nibbleValue and name are carried over rests
        // on CloneableBase.copy.
        return super.copy();
    }
}
