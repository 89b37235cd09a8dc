package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 A text buffer backed by a code page histogram.
 */
class TextBuffer
{
    
    private CodePageHistogram buffer;

    public TextBuffer()
    {
        buffer = new CodePageHistogram();
        buffer.allocate();
    }

    /**
     Appends a char to the end of this buffer.
     
     @param c The char to append.
     */
    public final void appendChar(char c)
    {
        buffer.countChar(c);
    }

    /**
     Appends a string to the end of this buffer.
     
     @param s String to append.
     */
    public final void appendString(String s)
    {
        if (s == null)
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        
        buffer.countString(s, 0, s.length());
    }

    /**
     Appends the specified character arguments to the buffer.
     
     @param c An array of characters to append.
     @param offset The starting position in c.
     @param limit The number of characters to append from c.
     */
    public final void appendChars(char[] c, int offset, int limit)
    {
        if (c == null)
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        
        if (offset < 0 || offset > c.length)
        {
            throw new ArgumentOutOfRangeException(ResourceStringReader.decodeString(new byte[]{}));
        }
        
        if (limit < 0 || limit > c.length)
        {
            throw new ArgumentOutOfRangeException(ResourceStringReader.decodeString(new byte[]{}));
        }
        
        if (c.length - offset < limit)
        {
            throw new ArgumentOutOfRangeException(ResourceStringReader.decodeString(new byte[]{}));
        }
        
        buffer.countChars(c, offset, limit);
    }

    /**
     Returns the histogram's code page selection for the buffered text.
     */
    public final int getLength()
    {
        return buffer.selectBestCodePage(false, false);
    }

    /**
     Reset the buffer to its initial state.
     */
    public final void reset()
    {
        buffer.reset();
    }
}
