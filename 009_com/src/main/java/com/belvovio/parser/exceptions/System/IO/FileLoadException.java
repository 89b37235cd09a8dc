/*
 * Defines an IO exception for a file that was found but could not be loaded, optionally carrying
 * the file's name. The name is set only by the constructors that take it, and toString joins the
 * class name, message, file name, cause message and stack frames into one text.
 */
package com.belvovio.parser.exceptions.System.IO;

import com.belvovio.parser.internal.vendor.arrays.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.vendor.arrays.ms.System.Platform;

/**
 * An exception that is thrown when a managed assembly
 * is found but cannot be loaded.
 */
public class FileLoadException extends IOException {
    public FileLoadException() {
        super("Could not load the specified file.");
    }

    public FileLoadException(String message) {
        super(message);
    }

    public FileLoadException(String message, String fileName) {
        super(message);
        this.fileName = fileName;
    }

    public FileLoadException(String message, Throwable inner) {
        super(message, inner);
    }

    public FileLoadException(String message, String fileName, Throwable inner) {
        super(message, inner);
        this.fileName = fileName;
    }

    public String getFileName() {
        return this.fileName;
    }

    @Override
    public String toString() {
        TextBuilder sb = new TextBuilder(
                "com.belvovio.parser.exceptions.System.IO.FileLoadException");
        sb.appendFormat(": {0}", this.getMessage());
        if(this.fileName != null) {
            // A null name is skipped, but an empty name still adds a trailing " : ".
            sb.appendFormat(" : {0}",
                    this.fileName);
        }

        // Only the cause's message is appended, not its type or its stack.
        if(this.getCause() != null) {
            sb.appendFormat(" ----> {0}", this.getCause().getMessage());
        }

        if (this.getStackTrace() != null) {
            for (StackTraceElement st : this.getStackTrace()) {
                sb.append(Platform.NEW_LINE);
                sb.append(st.toString());
            }
        }

        return sb.toString();
    }

    /**
     * Stays null unless a constructor that takes a file name was used, so getFileName may return
     * null.
     */
    private String fileName;
}
