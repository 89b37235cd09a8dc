/*
 * IO exception for a file that could not be loaded, optionally carrying the file's name, with a
 * toString that lays out message, name, cause and stack.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.b.EnvironmentInfo;

@ClassMarker
public class FileLoadException extends IOException
{
	private String fileName;
  	public FileLoadException()
    {
        super("Could not load the specified file.");
    }

	 public FileLoadException(String msg)
    {
        super(msg);
    }

    public FileLoadException(String msg, String fileName)
    {
        super(msg);
        this.fileName = fileName;
    }

    public FileLoadException(String msg, Throwable inner)
    {
        super(msg,inner);
    }

    public FileLoadException(String msg, String fileName, Throwable inner)
    {
        super(msg,inner);
        this.fileName = fileName;
    }
   
    public String getFileName()
    {
        return fileName;
    }
   
    /**
     * Builds the text without calling the inherited toString: the fixed class name, then the
     * message, then the file name and the cause's message only when present, then each stack frame
     * on its own line. For example, message "bad" and file "a.dll" with no cause start as
     * "com.aspose.email.system.exceptions.FileLoadException: bad : a.dll".
     */
    @Override
    public String toString()
    {
    	TextBuilder builder = new TextBuilder("com.aspose.email.system.exceptions.FileLoadException");
        builder.append(": {0}", new Object[]{this.getMessage()});
        if (fileName != null)
            builder.append(" : {0}", new Object[]{fileName});
        if (getCause() != null)
            builder.append(" ----> {0}", new Object[]{getCause().getMessage()});
        StackTraceElement[] stack = getStackTrace();
        if (stack != null)
        {
        	for (StackTraceElement le : stack)
            {
                builder.append(EnvironmentInfo.LINE_SEPARATOR);
                builder.append(le.toString());
            }
        }
        return builder.toString();
    }
}
