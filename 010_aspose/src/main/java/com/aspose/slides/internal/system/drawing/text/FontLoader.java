/*
 * Reads TrueType font data from a file path, a seekable stream, an Identifier whose handle holds a
 * byte array, or a raw byte array, and registers each font under its family name in the inherited
 * map. The Identifier and whole-array overloads all end in loadFont(byte[], int), which reads only
 * the first length bytes. A failure while building or adding the font is rethrown as
 * MissingFileException. dispose drops the map, so getFamilies throws afterwards.
 */
package com.aspose.slides.internal.system.drawing.text;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.Identifier;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MissingFileException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

import java.awt.Font;
import java.io.ByteArrayInputStream;

public final class FontLoader extends BaseFontCollection
{

    public FontLoader()
    {
        super();
    }

    public void loadFont(String fontUri) throws MissingFileException
    {
        FileStream input = null;
        // Open the file for reading
        input = new FileStream(fontUri, 3, 1);
        try
        {
            Font hFont = Font.createFont(java.awt.Font.TRUETYPE_FONT, input.toInputStream());
            addFont(hFont);
        }
        catch (Exception exc)
        {
            // Only the message of the underlying exception is carried over, not the exception
            // itself.
            throw new MissingFileException(exc.getMessage());
        }
        finally
        {
            // If the file was opened, release it
            if (input != null)
                input.close();
        }
    }

    public void loadFont(SeekableStream memory)
    {
        if (memory == null)
            throw new ArgumentException("Value of parameter is incorrect");
        Font familyFont = null;
        try
        {
            familyFont = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, memory.toInputStream());
            addFont(familyFont);
        }
        catch (Exception exc)
        {
            throw new MissingFileException();
        }

    }

    public void loadFont(Identifier memory, int length)
    {
        if (memory == null)
            throw new ArgumentException("Value of parameter is incorrect");
        // The handle's data must be a byte array; otherwise the cast throws ClassCastException
        // before any font is read.
        loadFont((byte[])memory.getHandle().getData(), length);

    }

    public void loadFont(Identifier memory)
    {
        if (memory == null)
            throw new ArgumentException("Value of parameter is incorrect");
        loadFont( (byte[])memory.getHandle().getData());

    }

    public void loadFont(byte[] memory)
    {
        if (memory == null)
            throw new ArgumentException("Value of parameter is incorrect");
        // Passes the full array length, so every byte is offered to the font parser.
        loadFont(memory, memory.length); 
    }

    public void loadFont(byte[] memory, int length)
    {
        if (memory == null)
            throw new ArgumentException("Value of parameter is incorrect");
        Font hFont = null;
        // ByteArrayInputStream stops at the end of the array, so a length larger than the array
        // reads the whole array; for example 10 bytes with length 20 reads 10.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(memory, 0, length);
        try
        {
             hFont = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT,
                    byteArrayInputStream);
             addFont(hFont);
        }
        catch (Exception exc)
        {
            // Unlike the path and stream overloads, this one passes the original exception along
            // as the cause.
            throw new MissingFileException("Unable to create "
                    + "java.awt.Font.TRUETYPE_FONT", exc);
        }

    }

    @Override
    public void dispose()
    {
        // Of the inherited methods, only getFamilies checks for a null map; it throws
        // ArgumentException from now on.
        this.fontsByName = null;
    }

}
