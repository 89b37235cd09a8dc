/*
 * IO exception for a missing file that may carry the file name, supplying a default message built
 * from that name and a multi-line toString.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.globalization.CultureInfo;

@ClassMarker
public class FileNotFoundException extends IOException {
	
	private String fileName;

	public FileNotFoundException(){
		super("Unable to find the specified file.");
	}
	
	public FileNotFoundException(String msg) {
		super(msg);
	}
	
	public FileNotFoundException(String msg,Throwable innerException) {
		super(msg,innerException);
	}
	
	public FileNotFoundException(String msg, String fileName) {
		super(msg);
	    this.fileName = fileName;	
	}
	
	public FileNotFoundException(String msg, String fileName, Throwable innerException) {
		super(msg,innerException);
	    this.fileName = fileName;
	}
	
    public String getFileName()
    {
        return fileName;
    }
    
	/**
	 * The default text is used only when the message is null and a file name is set, which needs a
	 * constructor given a null msg, since the no-argument one sets its own message. For example,
	 * msg null with file "a.txt" gives "Could not load file or assembly 'a.txt' or one of its
	 * dependencies. The system cannot find the file specified.", formatted with the invariant
	 * culture.
	 */
	@Override
	public String getMessage()
    {
    	if (super.getMessage() == null && fileName != null)
        {
        	return StringUtil.format(
        			CultureInfo.getInvariantCulture(),
        			StringUtil.concat(new String[]{"Could not load file or assembly '{0}' or one of"," its dependencies. The system cannot find the"," file specified."}), 
        			new Object[]{fileName});
        }
  
        return super.getMessage();
      
    }
	@Override
	public String toString()
    {
		TextBuilder builder = new TextBuilder("com.aspose.email.system.exceptions.FileNotFoundException");
        builder.append(": {0}", new Object[]{getMessage()});
        // An empty file name is skipped like a null one; otherwise it goes on its own line after
        // the message.
        if (fileName != null && fileName.length() > 0)
        {
            builder.append(EnvironmentInfo.LINE_SEPARATOR);
            builder.append("File name: '{0}'", new Object[]{fileName});
        }
        if (getCause() != null)
            builder.append(" ---> {0}", new Object[]{getCause().getMessage()});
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
