/*
 * IO exception that can also carry the name of the missing file. When no message was supplied but
 * a file name was, getMessage builds a default message from the name. toString renders a report: a
 * fixed type name, the message, a file-name line, the cause's message, and each stack frame on its
 * own line.
 */
package com.belvovio.parser.internal.system.Exceptions.IO;

import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.util2.PlatformInfo;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class FileNotFoundException2 extends IOFailureException {

    private String fileName;

    public FileNotFoundException2() {
        // Because this message is non-null, getMessage never uses the file-name fallback for this
        // constructor.
        super("Unable to find the specified file.");
    }

    /**
     * Initializes a new instance of the System.IO.FileNotFoundException class
     * with its message string set to message.
     */
    public FileNotFoundException2(String message) {
        super(message);
    }

    public FileNotFoundException2(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Initializes a new instance of the System.IO.FileNotFoundException class
     * with its message string set to message and fileName.
     */
    public FileNotFoundException2(String message, String fileName) {
        super(message);
        this.fileName = fileName;
    }

    public FileNotFoundException2(String message, String fileName, Throwable cause) {
        super(message, cause);
        this.fileName = fileName;
    }

    @Override
    public String getMessage() {
        // For example, new FileNotFoundException2(null, "a.dll") gets the joined template
        // formatted with "a.dll" as the argument for {0}.
        if (super.getMessage() == null && fileName != null) {
            return StringHelper.formatWithProvider(CultureInfo.getCurrentCulture(),
                    StringHelper.concatAll(new String[]{"Could not load file or assembly '{0}' or one of",
                                           " its dependencies. The system cannot find the",
                                           " file specified."}),
                    fileName);
        }
        return super.getMessage();
    }

    @Override
    public String toString() {
        // The report always starts with this fixed type name, whatever subclass is actually
        // thrown.
        TextBuffer sb = new TextBuffer("com.aspose.tmp.ms.System.IO.FileNotFoundException");
        sb.appendFormat(": {0}", getMessage());
        // An empty name is skipped here, but getMessage's fallback checks only for null.
        if (fileName != null && fileName.length() > 0) {
            sb.appendString(PlatformInfo.lineSeparator);
            sb.appendFormat("File name: '{0}'", fileName);
        }
        if (getCause() != null) {
            // Only the cause's message is appended, not its type or stack trace.
            sb.appendFormat(" ---> {0}", getCause().getMessage());
        }
        if (getStackTrace() != null) {
            for (StackTraceElement st : getStackTrace()) {
                sb.appendString(PlatformInfo.lineSeparator);
                sb.appendString(st.toString());
            }
        }
        return sb.toString();
    }
}
