/*
 * Font description held mostly in shorts: height, weight, style flags, character set, precisions,
 * quality and pitch-and-family, plus int escapement and orientation. Every setter stores its value
 * as given, with no range check and no default other than zero.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

public final class EmfFontDetails extends EmfItemBase
{
    /**
     * Negative heights are stored as given; nothing here changes their sign.
     */
    private short height;
    private int escapement;
    private int orientation;
    private short weight;
    /**
     * These single-attribute values are shorts rather than bytes, so an unsigned byte value from 0
     * to 255 fits without turning negative, unlike the byte fields of Font2 and EmfPathObject.
     */
    private short italic;
    private short underline;
    private short strikeOut;
    private short charSet;
    private short outPrecision;
    private short clipPrecision;
    private short quality;
    /**
     * The combined pitch-and-family value stays as one short; nothing here splits it.
     */
    private short pitchAndFamily;

    public short getHeight()
    {
        return height;
    }

    public void setHeight(short value)
    {
        height = value;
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

    public short getWeight()
    {
        return weight;
    }

    public void setWeight(short value)
    {
        weight = value;
    }

    public short getItalic()
    {
        return italic;
    }

    public void setItalic(short value)
    {
        italic = value;
    }

    public short getUnderline()
    {
        return underline;
    }

    public void setUnderline(short value)
    {
        underline = value;
    }

    public short getStrikeOut()
    {
        return strikeOut;
    }

    public void setStrikeOut(short value)
    {
        strikeOut = value;
    }

    public short getCharSet()
    {
        return charSet;
    }

    public void setCharSet(short value)
    {
        charSet = value;
    }

    public short getOutPrecision()
    {
        return outPrecision;
    }

    public void setOutPrecision(short value)
    {
        outPrecision = value;
    }

    public short getClipPrecision()
    {
        return clipPrecision;
    }

    public void setClipPrecision(short value)
    {
        clipPrecision = value;
    }

    public short getQuality()
    {
        return quality;
    }

    public void setQuality(short value)
    {
        quality = value;
    }

    public short getPitchAndFamily()
    {
        return pitchAndFamily;
    }

    public void setPitchAndFamily(short value)
    {
        pitchAndFamily = value;
    }
}
