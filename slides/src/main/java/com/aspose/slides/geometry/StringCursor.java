/*
 * Presents a movable window over a string. offset marks the first character and length the window
 * size, so offset + length is the exclusive end. advance moves the start forward and keeps the
 * end, while retreat pulls the end back and keeps the start. Each length write is clipped against
 * the text length, and characters are read by index relative to offset.
 */
package com.aspose.slides.geometry;

import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

/**
 * A pointer over an immutable string.
 */
public class StringCursor implements Cloneable {

    private String text;

    private int length;

    private int offset;

    public StringCursor(String str)
    {
        if (str == null)
        {
            throw new ArgumentNullException("str");
        }

        // The text has to be set before setOffset and setLength, because both read its length.
        this.setText(str);

        this.setOffset(0);

        this.setLength(str.length());
    }

    @Override
    public String toString()
    {
        // Passes the offset and length fields to StringHelper.substring.
        return StringHelper.substring(text, offset, length);
    }

    public char indexer(int i)
    {
        if ((i < 0) || (i >= this.getLength()))
        {
            throw new ArgumentOutOfRangeException("index");
        }

        // Relative index i maps to absolute offset + i; with offset 4, indexer(1) reads character
        // 5.
        return this.getText().charAt(this.getOffset() + i);
    }

    public void advance(int offset)
    {
        // Example on "abcdefg" with the full window: advance(2) leaves offset 2 and length 5,
        // while advance(20) clamps offset to 7 with length 0.
        this.setOffset(this.getOffset() + offset);
    }

    public void retreat(int offset)
    {
        // Example: offset 2 and length 5 give end 7. retreat(3) moves the end to 4 and leaves
        // length 2; retreating below the offset gives length 0.
        this.setEnd(this.getEnd() - offset);
    }

    public StringCursor copy()
    {
        // Shallow clone: both cursors read the same String, which cannot change, while each keeps
        // its own offset and length.
        return (StringCursor) cloneInternal();
    }

    public char first()
    {
        return this.indexer(0);
    }

    public boolean hasChars()
    {
        return this.getLength() > 0;
    }

    public char last()
    {
        // On an empty window this asks for index -1 and indexer throws
        // ArgumentOutOfRangeException, just as first does with index 0.
        return this.indexer(this.getLength() - 1);
    }

    /**
     Absolute index of the first character.
     */
    public int getOffset()
    {
        return this.offset;
    }

    public void setOffset(int value)
    {
        // Captured before offset changes, so the new length keeps the end fixed.
        int lastItem = this.getEnd();
        if (value <= this.getEnd())
        {
            this.offset = value;
        }
        else
        {
            // An offset past the end clamps to the end and leaves an empty window.
            this.offset = this.getEnd();
        }

        this.setLength(lastItem - this.offset);
    }

    /**
     Absolute index of the end of the stream. It is an error to access this index.
    The last character has index getEnd() - 1.
     */
    public int getEnd()
    {
        return this.getOffset() + this.getLength();
    }

    public void setEnd(int value)
    {
        if (value < this.getOffset())
        {
            this.setLength(0);
        }
        else
        {
            this.setLength(value - this.offset);
        }
    }

    /**
     Number of characters in the stream.
     */
    public int getLength()
    {
        return this.length;
    }

    public void setLength(int value)
    {
        // Example: text length 10, offset 7 and value 6 give length 3.
        if (this.getOffset() + value > this.getText().length())
        {
            // Clip the part that overflows the string
            this.length = this.getText().length() - this.getOffset();
        }
        else
        {
            this.length = value;
        }
    }

    public String getText()
    {
        return this.text;
    }

    public void setText(String value)
    {
        this.text = value;
    }

    protected Object cloneInternal()
    {
        try
        {
            // The class implements Cloneable, so this call does not throw; the checked exception
            // is only wrapped as unchecked.
            return super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            throw new IllegalStateException(ex);
        }
    }
}
