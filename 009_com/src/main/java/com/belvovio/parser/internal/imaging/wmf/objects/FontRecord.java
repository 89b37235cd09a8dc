/*
 * WMF font record holding height, weight, escapement, orientation, italic, underline, strike-out,
 * character set and output precision as plain settable fields, plus a WmfBitmapInfo for the face.
 * Height is an int while every other numeric field is a short, so an int value must be narrowed to
 * short before passing it to those setters.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class FontRecord extends WmfRecord
{
    private int height;

    public int getHeight()
    {
        return this.height;
    }

    public void setHeight(int value)
    {
        this.height = value;
    }

    private short weight;

    public short getWeight()
    {
        return this.weight;
    }

    public void setWeight(short value)
    {
        this.weight = value;
    }

    private short escapement;

    public short getEscapement()
    {
        return this.escapement;
    }

    public void setEscapement(short value)
    {
        this.escapement = value;
    }

    private short orientation;

    public short getOrientation()
    {
        return this.orientation;
    }

    public void setOrientation(short value)
    {
        this.orientation = value;
    }

    /**
     * Italic, like underline and strike-out below, is kept as a short value rather than a boolean.
     */
    private short italic;

    public short getItalic()
    {
        return this.italic;
    }

    public void setItalic(short value)
    {
        this.italic = value;
    }

    private short underline;

    public short getUnderline()
    {
        return this.underline;
    }

    public void setUnderline(short value)
    {
        this.underline = value;
    }

    private short strikeOut;

    public short getStrikeOut()
    {
        return this.strikeOut;
    }

    public void setStrikeOut(short value)
    {
        this.strikeOut = value;
    }

    private short charSet;

    public short getCharSet()
    {
        return this.charSet;
    }

    public void setCharSet(short value)
    {
        this.charSet = value;
    }

    private short outPrecision;

    public short getOutPrecision()
    {
        return this.outPrecision;
    }

    public void setOutPrecision(short value)
    {
        this.outPrecision = value;
    }

    private WmfBitmapInfo face;

    public WmfBitmapInfo getFace()
    {
        return this.face;
    }

    public void setFace(WmfBitmapInfo value)
    {
        this.face = value;
    }

    public FontRecord()
    {
        // The face starts as a fresh object, so a newly built record returns a non-null face until
        // setFace stores something else, including null.
        face = new WmfBitmapInfo();
    }
}
