/*
 * Defines an IO exception for a file that does not exist, optionally holding the file's name.
 * getMessage builds a default text from that name when no message was given, and toString uses
 * getMessage to assemble the class name, message, file name, cause message and stack frames.
 */
package com.belvovio.parser.exceptions.System.IO;

import com.belvovio.parser.internal.vendor.arrays.ms.System.Globalization.CultureInfo;
import com.belvovio.parser.internal.vendor.arrays.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.vendor.arrays.ms.System.Strings;
import com.belvovio.parser.internal.vendor.arrays.ms.System.Platform;

/**
 * The exception that is thrown when an attempt to access a file that does not exist on disk fails.
 */
public class FileNotFoundException extends IOException {
    public FileNotFoundException() {
        super("Unable to find the specified file.");
    }

    public FileNotFoundException(String message) {
        super(message);
    }

    public FileNotFoundException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public FileNotFoundException(String message, String fileName) {
        super(message);
        this.fileName = fileName;
    }

    public FileNotFoundException(String message, String fileName, Throwable innerException) {
        super(message, innerException);
        this.fileName = fileName;
    }

    public String getFileName() {
        return this.fileName;
    }

    @Override
    public String getMessage() {
        // The name-based text is used only when the stored message is null and a name exists. For
        // example, new FileNotFoundException(null, "a.txt") reports that 'a.txt' or one of its
        // dependencies cannot be found, while any non-null message, even an empty one, is returned
        // as is.
        if ((super.getMessage() == null) && (this.fileName != null)) {
            return Strings.formatWithCulture(CultureInfo.getCurrentCulture(),
                    Strings.concat("Could not load file or assembly '{0}' or one of", " its dependencies. The system cannot find the", " file specified."),
                    new Object[]{this.fileName});
        }

        return super.getMessage();
    }

    @Override
    public String toString() {
        TextBuilder sb = new TextBuilder("com.belvovio.parser.exceptions.System.IO.FileNotFoundException");
        sb.appendFormat(": {0}", this.getMessage());
        // Unlike the message fallback, this skips an empty name as well as a null one, and it puts
        // the name on its own line.
        if ((this.fileName != null) && (this.fileName.length() > 0)) {
            sb.append(Platform.NEW_LINE);
            sb.appendFormat("File name: '{0}'", this.fileName);
        }

        if (this.getCause() != null) {
            // Only the cause's message is appended, not its type or its stack.
            sb.appendFormat(" ---> {0}", this.getCause().getMessage());
        }

        if (this.getStackTrace() != null) {
            for (StackTraceElement st : this.getStackTrace()) {
                sb.append(Platform.NEW_LINE);
                sb.append(st.toString());
            }
        }

        return sb.toString();
    }

    private String fileName;
}
