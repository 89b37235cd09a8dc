/*
 * Describes a font by a float size, integer style and unit codes, and a family name string, beside
 * the inherited header. Setters assign without validation, and a new instance reports 0, 0, 0 and
 * a null name until set.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

public final class EmfPlusFont extends EmfPlusTypedObject
{
    private float fontSize;
    private int fontStyle;
    private int fontUnit;
    private String familyName;

    public EmfPlusFont()
    {
    }

    public String getFamilyName()
    {
        return familyName;
    }

    public void setFamilyName(String value)
    {
        familyName = value;
    }

    public int getFontUnit()
    {
        return fontUnit;
    }

    public void setFontUnit(int value)
    {
        fontUnit = value;
    }

    public int getFontStyle()
    {
        return fontStyle;
    }

    public void setFontStyle(int value)
    {
        fontStyle = value;
    }

    public float getFontSize()
    {
        return fontSize;
    }

    public void setFontSize(float value)
    {
        fontSize = value;
    }
}
