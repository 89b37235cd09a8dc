package com.aspose.email.system.exceptions;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.Environment;

/**
 * The exception that is thrown when a file is found but cannot be loaded.
 * 
 */
public class FileLoadException extends IOException {
    /**
     * The name of the file that causes this exception.
     */
    private String fileName;
    
    /**
     * Initializes a new instance of the FileLoadException class with its message string
     * set to a system-supplied message.
     */
    public FileLoadException() {
        super(DirectoryNotFoundException$ExternalException.decrypt(""));
    }
    
    /**
     * Initializes a new instance of the FileLoadException class with its message string
     * set to message.
     * 
     * @param message
     *            The error message that explains the reason for the exception.
     */
    public FileLoadException(String message) {
        super(message);
    }
    
    /**
     * Initializes a new instance of the FileLoadException class with the message string
     * and the name of the file that cannot be loaded.
     * 
     * @param message
     *            The error message that explains the reason for the exception.
     * @param fileName
     *            The full name of the file that was being loaded
     */
    public FileLoadException(String message, String fileName) {
        super(message);
        this.fileName = fileName;
    }
    
    /**
     * Initializes a new instance of the FileLoadException class with its message string set
     * to message and a reference to the inner exception that is the cause of this exception.
     * 
     * @param cause
     *            The exception that is the cause of the current exception.
     * @param message
     *            The error message that explains the reason for the exception.
     */
    public FileLoadException(String message, Throwable cause) {
        super(message, cause);
    }
    
    /**
     * Initializes a new instance of the FileLoadException class with the messages and the
     * exception that caused the error.
     * 
     * @param cause
     *            The exception that is the cause of the current exception.
     * @param fileName
     *            The full name of the file that was being loaded
     * @param message
     *            The error message that explains the reason for the exception.
     */
    public FileLoadException(String message, String fileName, Throwable cause) {
        super(message, cause);
        this.fileName = fileName;
    }
    
    /**
     * Gets the name of the file that causes this exception.
     */
    public String getFileName() {
        return fileName;
    }
    
    /**
     * Gets the string representation of this exception.
     * 
     * @return A string that represents this exception
     */
    @Override
    public String toString() {
        TextBuilder builder = new TextBuilder(HttpListenerException$IndexOutOfRangeException.decrypt(""));
        builder.appendFormat(HttpListenerException$IndexOutOfRangeException.decrypt(""), new Object[] { getMessage() });
        if (fileName != null) {
            builder.appendFormat(HttpListenerException$IndexOutOfRangeException.decrypt(""), new Object[] { fileName });
        }
        if (getCause() != null) {
            builder.appendFormat(HttpListenerException$IndexOutOfRangeException.decrypt(""), new Object[] { getCause().getMessage() });
        }
        if (getStackTrace() != null) {
            for (StackTraceElement element : getStackTrace()) {
                builder.append(Environment.newLine);
                builder.append(element.toString());
            }
        }
        return builder.toString();
    }
}
