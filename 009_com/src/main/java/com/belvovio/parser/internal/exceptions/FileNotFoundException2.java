/*
 * I/O exception for a missing file that can carry the file name. When no message was given,
 * getMessage falls back to a "could not load file" text built from the name. toString assembles a
 * multi-line report: a fixed type label, the message, the file name, the cause's message and the
 * stack frames.
 */
package com.belvovio.parser.internal.exceptions;

import com.belvovio.parser.internal.ported.net.runtime.lib.globalization.Culture;
import com.belvovio.parser.internal.conversion.Constants;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;

public class FileNotFoundException2 extends IoException
{
    public FileNotFoundException2()
    {
        super("Unable to find the specified file.");
    }
    
    public FileNotFoundException2(String message)
    {
        super(message);
    }
    
    public FileNotFoundException2(String message, String fileName)
    {
        super(message);

        this.fileName = fileName;
    }

    public FileNotFoundException2(String message, String fileName, Throwable inner)
    {
        super(message, inner);

        this.fileName = fileName;
    }

    @Override
    public String getMessage()
    {
        // Only a null message with a known name triggers the fallback; constructing with (null,
        // "a.dll") puts a.dll into the quoted slot, formatted with the current culture.
        if (super.getMessage() == null && this.fileName != null)
        {
            return InternalStrings.formatWithProvider(Culture.getCurrentCulture(), InternalStrings.concatAll(new String[] { "Could not load file or assembly '{0}' or one of", " its dependencies. The system cannot find the", " file specified." }), this.fileName);
        }
        else
        {
            return super.getMessage();
        }
    }

    @Override
    public String toString()
    {
        TextBuffer buffer = new TextBuffer("com.belvovio.parser.internal.c.a.e.s.exceptions.FileNotFoundException");
        buffer.appendFormat(": {0}", getMessage());
        // A null or empty name leaves out the file-name line.
        if (this.fileName != null && this.fileName.length() > 0)
        {
            buffer.append(Constants.newLine);
            buffer.appendFormat("File name: '{0}'", fileName);
        }
        if (getCause() != null)
        {
            // Only the cause's message is shown here, not its type or its trace.
            buffer.appendFormat(" ---> {0}", getCause().getMessage());
        }

        if (getStackTrace() != null)
        {
            for (StackTraceElement line : getStackTrace())
            {
                buffer.append(Constants.newLine);
                buffer.append(line.toString());
            }
        }

        return buffer.toString();
    }

    /**
     * Null unless it was passed to a two- or three-argument constructor.
     */
    private String fileName;
}
