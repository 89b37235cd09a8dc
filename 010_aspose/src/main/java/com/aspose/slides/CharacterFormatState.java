/*
 * Keeps a mutable set of character formatting values: spacing, kerning, case mode, size, fonts,
 * fill and outline colors, plus a FontProperties holder. The constructor gives fonts, fill and
 * outline new objects tied to the given parent. hasFormatting reports whether any of the fields it
 * checks has moved off its initial value.
 */
package com.aspose.slides;

class CharacterFormatState
{
    private FontProperties fontProperties = new FontProperties();
    /**
     * -1 is the unset value for spacing and kerning. hasFormatting compares against it, so
     * changing either initial value changes what counts as formatted.
     */
    private byte spacing = (byte)-1;
    private byte kerning = (byte)-1;
    private byte caseMode = 0;
    private IFonts fonts;
    private IColorFormat fill;
    /**
     * Size starts at 0 and, like fill and fonts, is never looked at by hasFormatting.
     */
    private int size = 0;
    private IColorFormat outline;
    
    public byte getSpacing()
    {
        return spacing;
    }

    public void setSpacing(byte value)
    {
        spacing = value;
    }

    public byte getKerning()
    {
        return kerning;
    }

    public void setKerning(byte value)
    {
        kerning = value;
    }

    public byte getCaseMode()
    {
        return caseMode;
    }

    public void setCaseMode(byte value)
    {
        caseMode = value;
    }

    public IFonts getFonts()
    {
        return fonts;
    }

    public void setFonts(IFonts value)
    {
        fonts = value;
    }

    public IColorFormat getFillFormat()
    {
        return fill;
    }

    public void setFillFormat(IColorFormat value)
    {
        fill = value;
    }

    public int getSize()
    {
        return size;
    }

    public void setSize(int value)
    {
        size = value;
    }

    public IColorFormat getOutlineFormat()
    {
        return outline;
    }

    public void setOutlineFormat(IColorFormat value)
    {
        outline = value;
    }

    /**
     * Fill and outline each get their own ColorFormat instance, both built on the same parent.
     */
    CharacterFormatState(ISlideComponent parent)
    {
        fonts = new Fonts();
        fill = new ColorFormat(parent);
        outline = new ColorFormat(parent);
    }

    public boolean hasFormatting()
    {
        // Outline must be non-null here because getColorType is called on it directly. An outline
        // color type of -1 and a case mode of 0 both count as unset.
        return (caseMode != 0) || (outline.getColorType() != -1) || (spacing != -1) || (kerning != -1) || (this.getFontProperties().getProperties() != null);
    }

    FontProperties getFontProperties()
    {
        return fontProperties;
    }
}
