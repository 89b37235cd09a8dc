package com.aspose.email.system.exceptions;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.util.Environment;
import com.aspose.email.internal.util.StringUtils;

/**
 * The exception that is thrown when an attempt to access a file that does not exist
 * fails.
 * 
 */
public class FileNotFoundException extends IOException {
    /**
     * The name of the file that cannot be found.
     */
    private String fileName;
    
    /**
     * Initializes a new instance of the FileNotFoundException class with its message string
     * set to the default message.
     */
    public FileNotFoundException() {
        super(DecoderFallbackException$InvalidEnumArgumentException.decrypt(""));
    }
    
    /**
     * Initializes a new instance of the FileNotFoundException class with its message string
     * set to message.
     * 
     * @param message
     *            The error message that explains the reason for the exception.
     */
    public FileNotFoundException(String message) {
        super(message);
    }
    
    /**
     * Initializes a new instance of the FileNotFoundException class with its message string
     * set to message and a reference to the inner exception that is the cause of this exception.
     * 
     * @param cause
     *            The exception that is the cause of the current exception.
     * @param message
     *            The error message that explains the reason for the exception.
     */
    public FileNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
    
    /**
     * Initializes a new instance of the FileNotFoundException class with its message string
     * set to message and the name of the file that cannot be found.
     * 
     * @param fileName
     *            The fully qualified name of the file that cannot be found.
     * @param message
     *            The error message that explains the reason for the exception.
     */
    public FileNotFoundException(String message, String fileName) {
        super(message);
        this.fileName = fileName;
    }
    
    /**
     * Initializes a new instance of the FileNotFoundException class with the messages and
     * the name of the file that cannot be found.
     * 
     * @param cause
     *            The exception that is the cause of the current exception.
     * @param fileName
     *            The fully qualified name of the file that cannot be found.
     * @param message
     *            The error message that explains the reason for the exception.
     */
    public FileNotFoundException(String message, String fileName, Throwable cause) {
        super(message, cause);
        this.fileName = fileName;
    }
    
    /**
     * Gets the name of the file that cannot be found.
     */
    public String getFileName() {
        return fileName;
    }
    
    /**
     * Gets the error message and the name of the file that caused this exception
     */
    @Override
    public String getMessage() {
        if (super.getMessage() == null && fileName != null) {
            return StringUtils.format(CultureInfo.getUserCulture(),
                    StringUtils.concat(new String[] { DirectoryNotFoundException$ExternalException.decrypt(""),
                            DirectoryNotFoundException$ExternalException.decrypt(""),
                            DirectoryNotFoundException$ExternalException.decrypt("") }),
                    new Object[] { fileName });
        }
        return super.getMessage();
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
        if (fileName != null && fileName.length() > 0) {
            builder.append(Environment.newLine);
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
