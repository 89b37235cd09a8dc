/*
 * Holds text styling as string attributes plus underline, size and weight flags, with
 * field-by-field copying and a coarse test of whether two styles match.
 */
package com.aspose.charts.layout;

public class TextStyle
{
  public TextStyle()
  {
  }

  public TextStyle(TextStyle textStyle)
  {
    copyFrom(textStyle);
  }


/**
 * A null source resets every string field and underlined. fontSize and weight are neither reset
 * nor copied in either branch, so they keep this object's earlier values.
 */
public void copyFrom(TextStyle textStyle)
{
    if(textStyle == null)
    {
        fontName = null;
        fontFamily = null;
        fontStyle = null;
        underlined = false;
        color = null;
        backColor = null;
        outlineColor = null;
        alignment = null;
        language = null;
        shadowColor = null;
        highlight = null;
        direction = null;
        script = null;
        effect = null;
    }
    else
    {
        fontName = textStyle.fontName;
        fontFamily = textStyle.fontFamily;
        fontStyle = textStyle.fontStyle;
        color = textStyle.color;
        backColor = textStyle.backColor;
        outlineColor = textStyle.outlineColor;
        shadowColor = textStyle.shadowColor;
        highlight = textStyle.highlight;
        language = textStyle.language;
        alignment = textStyle.alignment;
        underlined = textStyle.underlined;
        direction = textStyle.direction;
        script = textStyle.script;
        effect = textStyle.effect;
    }
}

/**
 * Two nulls count as compatible. Otherwise the test compares only whether color is present (not
 * its value), the underline flag, and whether both backColor and outlineColor are set. For
 * example, red against blue with the same underline returns true. A style with only backColor
 * matches one with neither, since both count as not outlined.
 */
public static boolean isCompatible(TextStyle style1, TextStyle style2)
{
    if(style1 == null)
    {
        return style2 == null;
    }
    else
    {
        if(style2 == null)
        {
            return false;
        }
        else if((style1.color == null) != (style2.color == null))
        {
            return false;
        }
        else if(style1.underlined != style2.underlined)
        {
            return false;
        }
        else
        {
            boolean outlined1 = style1.backColor != null && style1.outlineColor != null;
            boolean outlined2 = style2.backColor != null && style2.outlineColor != null;
            return outlined1 == outlined2;
        }
    }
}


  public String fontName;
  public String fontFamily;
  public String fontStyle;
  public String color;
  public String backColor;
  public String outlineColor;
  public String shadowColor;
  public String highlight;
  public String language;
  public String alignment;
  public String direction;
  public String script;
  public String effect;
  public boolean underlined;
  public int fontSize;
  public int weight;
}
