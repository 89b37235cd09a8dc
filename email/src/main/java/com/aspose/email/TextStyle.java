/*
 * Holds a text style made of two position values, a fill character, a font size, an italic flag
 * and a font name. duplicate, clone and Clone each build a fresh instance and fill it through
 * copyTo, and CloneTo fills a given target the same way. equals and hashCode use the same fields,
 * so equal styles hash alike, and a null font name hashes as 0.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ObjectUtil;
import com.aspose.email.system.Struct;

/**
 * A value struct; copying and equality both cover all six fields.
 */
class TextStyle extends Struct
{
    /**
     * Leaves every field at its Java default (0, the zero char, false and a null font name);
     * duplicate relies on this before copyTo overwrites them.
     */
    public TextStyle()
    {
    }

    TextStyle(short left, short top, char fillChar, short fontSize, boolean italic, String fontName)
    {
        this.left = left;
        this.top = top;
        this.fillChar = fillChar;
        this.fontSize = fontSize;
        this.italic = italic;
        this.fontName = fontName;
    }

    short left;
    short top;
    char fillChar;
    short fontSize;
    boolean italic;
    String fontName;

    public void copyTo(TextStyle target)
    {
        target.left = this.left;
        target.top = this.top;
        target.fillChar = this.fillChar;
        target.fontSize = this.fontSize;
        target.italic = this.italic;
        // The font name string is shared, not copied.
        target.fontName = this.fontName;
    }

    public TextStyle duplicate()
    {
        TextStyle target = new TextStyle();
        copyTo(target);
        return target;
    }

    @Override public Object clone()
    {
        return duplicate();
    }

    private boolean equalsFields(TextStyle fields)
    {
        // Two styles are equal only when all six fields match; fontName is compared with
        // ObjectUtil.equals, the rest with ==.
        return fields.left == this.left
            && fields.top == this.top
            && fields.fillChar == this.fillChar
            && fields.fontSize == this.fontSize
            && fields.italic == this.italic
            && ObjectUtil.equals(fields.fontName, this.fontName);
    }

    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled, null fails here before reaching the null check below.
        assert obj != null;
        if (ObjectUtil.referenceEquals(null, obj))
        {
            return false;
        }
        else if (ObjectUtil.referenceEquals(this, obj))
        {
            return true;
        }
        else if (!(obj instanceof TextStyle))
        {
            return false;
        }

        return equalsFields((TextStyle)obj);
    }

    @Override
    public int hashCode()
    {
        // Folds the fields in declaration order with multiplier 31, widening the shorts and the
        // char to int; overflow simply wraps. For left 1 and top 2 the first two steps give 31 * 1
        // + 2 = 33.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + fillChar;
        result = 31 * result + fontSize;
        result = 31 * result + (italic ? 1 : 0);
        result = 31 * result + (fontName != null ? fontName.hashCode() : 0);
        return result;
    }

    @Override
    public Object Clone()
    {
        return duplicate();
    }

    @Override
    public void CloneTo(Object target)
    {
        // The cast throws ClassCastException when target is not a TextStyle, whereas equals
        // returns false for other types.
        copyTo((TextStyle)target);
    }
}
