/*
 * Flat record of font metrics: a short height and version, escapement, one-byte style and
 * precision fields, pitch and family, twelve reserved bytes and three pixel dimensions. Every
 * setter except setVersion stores its value unchanged, and setVersion accepts only 1. Fields have
 * no explicit defaults, so a new instance reads version 0 until setVersion(1) is called.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

import com.belvovio.parser.internal.imaging.core.graphics.system.Exceptions.ArgumentOutOfRangeException2;

public final class Font2 extends EmfItemBase
{
    /**
     * As a short, height is limited to -32768..32767, so a wider value must be narrowed by the
     * caller before setHeight.
     */
    private short height;
    private short version;
    private int escapement;
    /**
     * These byte fields are signed in Java, so a stored 0xFF reads back as -1.
     */
    private byte italic;
    private byte underline;
    private byte strikeOut;
    private byte charSet;
    private byte outPrecision;
    private byte clipPrecision;
    private byte quality;
    private byte pitchAndFamily;
    /**
     * The twelve reserved bytes each have a plain getter and setter with no check, and they read 0
     * until set.
     */
    private byte reserved1;
    private byte reserved2;
    private byte reserved3;
    private byte reserved4;
    private byte reserved5;
    private byte reserved6;
    private byte reserved7;
    private byte reserved8;
    private byte reserved9;
    private byte reserved10;
    private byte reserved11;
    private byte reserved12;
    /**
     * The pixel width, height and depth are plain ints with no range check, so zero or negative
     * values are stored as given.
     */
    private int pixelWidth;
    private int pixelHeight;
    private int pixelDepth;

    public short getHeight()
    {
        return height;
    }

    public void setHeight(short value)
    {
        height = value;
    }

    public short getVersion()
    {
        return version;
    }

    public void setVersion(short value)
    {
        // For example, setVersion((short) 2) throws and leaves the previous version in place.
        if (value != 1)
        {
            throw new ArgumentOutOfRangeException2("value");
        }
        version = value;
    }

    public int getEscapement()
    {
        return escapement;
    }

    public void setEscapement(int value)
    {
        escapement = value;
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

    public byte getPitchAndFamily()
    {
        return pitchAndFamily;
    }

    public void setPitchAndFamily(byte value)
    {
        // Kept as one combined byte; nothing here splits it into pitch and family parts.
        pitchAndFamily = value;
    }

    public byte getReserved1()
    {
        return reserved1;
    }

    public void setReserved1(byte value)
    {
        reserved1 = value;
    }

    public byte getReserved2()
    {
        return reserved2;
    }

    public void setReserved2(byte value)
    {
        reserved2 = value;
    }

    public byte getReserved3()
    {
        return reserved3;
    }

    public void setReserved3(byte value)
    {
        reserved3 = value;
    }

    public byte getReserved4()
    {
        return reserved4;
    }

    public void setReserved4(byte value)
    {
        reserved4 = value;
    }

    public byte getReserved5()
    {
        return reserved5;
    }

    public void setReserved5(byte value)
    {
        reserved5 = value;
    }

    public byte getReserved6()
    {
        return reserved6;
    }

    public void setReserved6(byte value)
    {
        reserved6 = value;
    }

    public byte getReserved7()
    {
        return reserved7;
    }

    public void setReserved7(byte value)
    {
        reserved7 = value;
    }

    public byte getReserved8()
    {
        return reserved8;
    }

    public void setReserved8(byte value)
    {
        reserved8 = value;
    }

    public byte getReserved9()
    {
        return reserved9;
    }

    public void setReserved9(byte value)
    {
        reserved9 = value;
    }

    public byte getReserved10()
    {
        return reserved10;
    }

    public void setReserved10(byte value)
    {
        reserved10 = value;
    }

    public byte getReserved11()
    {
        return reserved11;
    }

    public void setReserved11(byte value)
    {
        reserved11 = value;
    }

    public byte getReserved12()
    {
        return reserved12;
    }

    public void setReserved12(byte value)
    {
        reserved12 = value;
    }

    public int getPixelWidth()
    {
        return pixelWidth;
    }

    public void setPixelWidth(int value)
    {
        pixelWidth = value;
    }

    public int getPixelHeight()
    {
        return pixelHeight;
    }

    public void setPixelHeight(int value)
    {
        pixelHeight = value;
    }

    public int getPixelDepth()
    {
        return pixelDepth;
    }

    public void setPixelDepth(int value)
    {
        pixelDepth = value;
    }
}
