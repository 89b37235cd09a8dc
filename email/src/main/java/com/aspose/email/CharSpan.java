package com.aspose.email;

import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.email.internal.lang.CharHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Struct;

import java.util.Arrays;

/// Represents a region of a char array, given by an offset and a length.
/**
 Represents a region of a char array, given by an offset and a length.
 */
class CharSpan extends Struct
{
    private char[] chars;

    private int offset;

    private int length;

    /// An empty span of chars.
    /**
     An empty span of chars.
     */
    public static final CharSpan EMPTY = new CharSpan();

    /// Creates a null span of chars.
    /**
     Creates a null span of chars.
     */
    public CharSpan()
    {
        super();
    }

    /// Creates a span over the given chars without copying them.
    /**
     Creates a span over the given chars without copying them.

     @param chars
     The chars the span refers to.

     @param offset
     Zero-based offset within the chars where the span starts.

     @param length
     The number of chars in the span.
     */
    public CharSpan(char[] chars, int offset, int length)
    {
        super();
        this.chars = chars;
        this.offset = offset;
        this.length = length;
    }

    /// Gets a char value at a specified index.
    /**
     Gets a char value at a specified index.
     */
    public final char charAt(int index)
    {
        return chars[offset + index];
    }

    /// Gets the number of chars in the span.
    /**
     Gets the number of chars in the span.
     */
    public final int getLength()
    {
        return length;
    }

    public final CharSpan slice(int offset, int length)
    {
        return new CharSpan(chars, this.offset + offset, length);
    }

    /// Remove any whitespaces from the beginning and end.
    /**
     Remove any whitespaces from the beginning and end.
     */
    public final void trim()
    {
        while (length != 0 && CharHelper.isWhitespace(chars[offset]))
        {
            offset++;
            length--;
        }

        if (length != 0)
        {
            int last = offset + length - 1;
            while (CharHelper.isWhitespace(chars[last--]))
            {
                length--;
            }
        }
    }

    /// Returns if the value of this span of chars equals to a given text.
    /**
     Returns if the value of this span of chars equals to a given text.

     @param ansiText
     the text to compare with
     @return whether the span matches the text
     */
    public final boolean equalsText(String ansiText)
    {
        if (length != ansiText.length())
        {
            return false;
        }

        for (int i = 0; i < ansiText.length(); i++)
        {
            if (CharHelper.toLower(chars[offset + i]) != ansiText.charAt(i))
            {
                return false;
            }
        }

        return true;
    }

    /// Returns if the value of this span of chars starts with a given text.
    /**
     Returns if the value of this span of chars starts with a given text.

     @param ansiText
     the text to compare with
     @return whether the span starts with the text
     */
    public final boolean startsWithText(String ansiText)
    {
        if (length < ansiText.length())
        {
            return false;
        }

        for (int i = 0; i < ansiText.length(); i++)
        {
            if (CharHelper.toLower(chars[offset + i]) != ansiText.charAt(i))
            {
                return false;
            }
        }

        return true;
    }

    /// Returns a string that represents the current object.
    /**
     Returns a string that represents the current object.
     */
    public String toString()
    {
        if (this.chars == null)
        {
            return "";
        }
        else
            if (this.length != 0)
            {
                return StringHelper.newString(this.chars, this.offset, this.length);
            }

        return StringHelper.EMPTY;
    }

    public void copyTo(CharSpan obj)
    {
        obj.chars = this.chars;
        obj.offset = this.offset;
        obj.length = this.length;
    }

    public CharSpan copy()
    {
        CharSpan result = new CharSpan();
        copyTo(result);
        return result;
    }

    public Object clone()
    {
        return copy();
    }

    private boolean sameRange(CharSpan other)
    {
        return (EncodingComparer.areEqual(other.chars, this.chars) && other.offset == this.offset && other.length == this.length);
    }

    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(this.chars);
        result = prime * result + this.length;
        result = prime * result + this.offset;
        return result;
    }

    public boolean equals(Object obj)
    {
        assert (obj != null);

        if (EncodingComparer.referenceEquals(null, obj))
        {
            return false;
        }
        else
            if (EncodingComparer.referenceEquals(this, obj))
            {
                return true;
            }
            else
                if (!(obj instanceof CharSpan))
                {
                    return false;
                }

        CharSpan otherRange = (CharSpan)obj;
        return this.sameRange(otherRange);
    }

    public Object Clone()
    {
        return this.copy();
    }

    public void CloneTo(Object obj)
    {
        this.copyTo((CharSpan)obj);
    }
}
